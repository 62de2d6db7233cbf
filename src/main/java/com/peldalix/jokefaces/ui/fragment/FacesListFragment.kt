/*
 * Lists the face images saved in the app's files directory in a horizontal RecyclerView and keeps
 * one of them selected. A click from FaceListAdapter goes first to onFaceClickedListener and then
 * to handleFaceClick, which marks only the clicked sample as selected. It then calls
 * updateLastSelectedFace, which saves the sample as JSON under "lastSelectedFace", publishes it on
 * AresBus and refreshes the adapter. A new image returned through onActivityResult either selects
 * the existing entry with the same path or reloads the list from disk and selects the new path.
 */
package com.peldalix.jokefaces.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.helper.customOnClickListener
import com.peldalix.jokefaces.ui.adapter.FaceListAdapter
import com.teldetro.aresbus.AresBus
import java.io.File
import com.peldalix.jokefaces.utils.NEW_FACE_REQUEST_CODE

/**
 * A simple [Fragment] subclass.
 *
 */
class FacesListFragment : Fragment() {

    /**
     * Stays null until the faces directory is listed, and is replaced with a new list on each
     * getFacesFromSdCard call.
     */
    var faceSampleList: MutableList<FaceListAdapter.FaceSample>?=null
    var onFaceClickedListener:OnFaceClickedListener? = null
    /**
     * Set in onCreateView before the list is built, because getFacesFromSdCard looks up its views
     * here.
     */
    lateinit var mView:View
    /**
     * Set only when the faces directory can be listed. Before that, updateLastSelectedFace throws
     * UninitializedPropertyAccessException when it reads it.
     */
    lateinit var faceListAdapter:FaceListAdapter

    companion object {
        @JvmStatic
        fun newInstance(): FacesListFragment {
            return FacesListFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mView=inflater.inflate(R.layout.fragment_faces_list, container, false)
        getFacesFromSdCard()

        return mView
    }

    /**
     * Builds the list from files in filesDir/JokeFace/faces. If listFiles returns null, for
     * example because the directory is missing, only the add button is set up and
     * faceListAdapter stays uninitialized.
     */
    private fun getFacesFromSdCard() {
        // A child path with a leading slash still resolves under filesDir. A null context gives a
        // null parent, and the path becomes /JokeFace/faces.
        val facesDirPath = File(context?.filesDir, "/JokeFace/faces")
        val files = facesDirPath.listFiles()
        if (files!=null)
        {
            faceSampleList= mutableListOf<FaceListAdapter.FaceSample>()

            for (file in files)
            {
                // Each file starts unselected with id 0, in the order listFiles returns.
                val faceSample = FaceListAdapter.FaceSample(false, file.absolutePath,0)
                faceSampleList?.add(faceSample)
            }
            // Exactly one file means it is preselected. With two or more files, none is selected
            // until one is clicked.
            if (faceSampleList?.size==1)
                faceSampleList?.get(0)?.isSelected= true


            mView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.facesRV).layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
            faceListAdapter=FaceListAdapter(context!!,faceSampleList!!)
            // The outer listener hears about the click before the selection is changed and saved.
            faceListAdapter.onFaceClickedListener = object :FaceListAdapter.OnFaceClickedListener{
                override fun OnFaceClicked(faceSample: FaceListAdapter.FaceSample) {
                    onFaceClickedListener?.onFaceClicked(faceSample)
                    handleFaceClick(faceSample)
                }

                override fun OnDeleteFaceClicked(faceSample: FaceListAdapter.FaceSample) {
                    deleteSelectedFace(faceSample)
                }

            }
            mView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.facesRV).adapter=faceListAdapter


        }
        // Adding a face works with no faces listed too.
        val addnewFaceIV = mView.findViewById<ImageView>(R.id.addnewFaceIV)
        addnewFaceIV.customOnClickListener{
            onFaceClickedListener?.onAddFaceClickled()
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("XXXX","FacelistFragment onactivityResut -> resultCode = $resultCode" +
                "  requestCode = $requestCode")
        // Only NEW_FACE_REQUEST_CODE with RESULT_OK is handled. The path is read from the "newImagePath"
        // extra.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == NEW_FACE_REQUEST_CODE))
        {
            val newImagePath = data?.extras?.getString("newImagePath")
            updateUIWithNewImage(newImagePath)

        }

    }

    /**
     * Does nothing if faceSampleList is null. Entries are matched by path with equals.
     */
    private fun updateUIWithNewImage(newImagePath: String?) {
        var isThisImageAlreadyExists=false
        var targetFaceSample:FaceListAdapter.FaceSample?= null
        faceSampleList?.let {list ->
            for (face in list)
            {
                if (face.path.equals(newImagePath))
                {
                    isThisImageAlreadyExists=true
                    targetFaceSample = face
                }

            }

            if (isThisImageAlreadyExists)
            {
                for (face in list)
                {
                    if (face.path.equals(targetFaceSample?.path))
                        face.isSelected = true
                    else
                        face.isSelected = false

                }
                // handleFaceClick repeats the selection pass and then saves and publishes the
                // sample.
                handleFaceClick(targetFaceSample = targetFaceSample!!)

            }
            else
            {
                // One less than the old list size, so 3 listed faces give id 2.
                val id =list.size-1
                // newImagePath!! throws if the result carried no "newImagePath" extra.
                val newFaceSample = FaceListAdapter.FaceSample(true, newImagePath!!, id)
                for (face in list)
                {
                    if (!face.path.equals(newImagePath))
                    {
                        face.isSelected=false
                    }
                }
                // Reloading replaces faceSampleList with fresh unselected samples, discarding the
                // flags just set. The new image shows up only if its file is already in the faces
                // directory. handleFaceClick then selects it by path in the new list.
                getFacesFromSdCard()
                handleFaceClick(targetFaceSample = newFaceSample)
            }
        }


    }

    /**
     * Matching by path lets a sample that is not in the list, such as a newly built one, select
     * the entry with the same path. Every other entry is cleared.
     */
    private fun handleFaceClick(targetFaceSample: FaceListAdapter.FaceSample) {

        for (face in faceSampleList!!)
        {
            face.isSelected = face.path.equals(targetFaceSample.path)

        }

        updateLastSelectedFace(targetFaceSample)
    }

    private fun deleteSelectedFace(faceSample: FaceListAdapter.FaceSample) {

    }
    /**
     * Runs after the flags are set, so notifyDataSetChanged redraws the new selection.
     */
    private fun updateLastSelectedFace(targetFaceSample: FaceListAdapter.FaceSample) {
        val gson = Gson()
        val jsonInString = gson.toJson(targetFaceSample, FaceListAdapter.FaceSample::class.java)
        BaseApplication.mInstance.getCacheManager().write("lastSelectedFace", jsonInString)
        AresBus.publish(targetFaceSample)
        faceListAdapter.notifyDataSetChanged()

    }

    /**
     * The fragment calls onFaceClicked before updating its own selection, and calls
     * onAddFaceClickled when the add button is tapped.
     */
    interface OnFaceClickedListener{
        fun onFaceClicked(faceSample: FaceListAdapter.FaceSample)
        fun onAddFaceClickled()

    }

}
