/*
 * Shows face images decoded from file paths and has two modes, chosen by isDeleteActive. In delete
 * mode each row shakes, the face cannot be clicked and a delete icon appears. Otherwise, selected
 * samples show a marker. Each bound view carries its FaceSample as a tag, so the click handlers
 * read the sample from the clicked view itself. Clicks go to onFaceClickedListener. A change to
 * isDeleteActive or to a sample's isSelected shows only after its rows are bound again.
 */
package com.peldalix.jokefaces.ui.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.helper.customOnClickListener
import kotlinx.parcelize.Parcelize

class FaceListAdapter(val context: Context, val faceList: MutableList<FaceSample>): RecyclerView.Adapter<FaceListAdapter.FaceListItemHolder>() {

    /**
     * The host assigns this listener. It is read only inside the click lambdas, so if it was never
     * set, UninitializedPropertyAccessException is thrown on the first click, not during binding.
     */
    lateinit var onFaceClickedListener : OnFaceClickedListener
    /**
     * One flag sets the mode for every row. It is a plain var, so after changing it the owner must
     * refresh the rows.
     */
    var isDeleteActive = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceListItemHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_face_list, parent, false)
        return FaceListItemHolder(view)
    }

    override fun getItemCount(): Int = faceList.size

    override fun onBindViewHolder(holder: FaceListItemHolder, position: Int) {
        val faceSample = faceList[position]

        // The whole file is decoded again on every bind.
        holder.faceIV.setImageBitmap(BitmapFactory.decodeFile(faceSample.path))
        // The tag holds the sample, so a click reports the item last bound to this view even after
        // the holder has been recycled for another position.
        holder.faceIV.tag = faceSample
        holder.faceIV.customOnClickListener {
            onFaceClickedListener.OnFaceClicked(it.tag as FaceSample)
        }
        holder.deleteFaceIV.tag = faceSample
        holder.deleteFaceIV.customOnClickListener {
            onFaceClickedListener.OnDeleteFaceClicked(it.tag as FaceSample)
        }
        // Each branch sets the animation, the face's clickability and the delete icon's
        // visibility, so a recycled holder does not keep these from the other mode.
        if(isDeleteActive){
            val shake: android.view.animation.Animation = AnimationUtils.loadAnimation(context, R.anim.animation_shake)
            holder.mainRL.startAnimation(shake)

            holder.faceIV.isClickable = false
            holder.deleteFaceIV.visibility = View.VISIBLE

            // The selection marker is hidden in delete mode whatever isSelected says.
            holder.isSelectedIV.visibility = View.GONE
        }else{
            holder.mainRL.clearAnimation()

            holder.faceIV.isClickable = true
            holder.deleteFaceIV.visibility = View.GONE

            // this is for applying margins
            val params = holder.isSelectedIV.layoutParams as RelativeLayout.LayoutParams

            // Selected rows get a top margin of 30 pixels, since setMargins takes pixels.
            // Unselected rows go back to zero, so a recycled view loses the offset. The same
            // params object is assigned to both the face and the marker.
            if(faceSample.isSelected){
                holder.isSelectedIV.visibility = View.VISIBLE

                params.setMargins(0, 30, 0, 0)
                holder.faceIV.layoutParams = params
                holder.isSelectedIV.layoutParams = params
            }else {
                holder.isSelectedIV.visibility = View.GONE

                params.setMargins(0, 0, 0, 0)
                holder.faceIV.layoutParams = params
                holder.isSelectedIV.layoutParams = params
            }
        }
    }

    interface OnFaceClickedListener{
        fun OnFaceClicked(faceSample: FaceSample)
        fun OnDeleteFaceClicked(faceSample: FaceSample)
    }

    class FaceListItemHolder(view: View):RecyclerView.ViewHolder(view){
        val faceIV: ImageView = view.findViewById(R.id.faceIV)
        val isSelectedIV: ImageView = view.findViewById(R.id.isSelectedIV)
        val deleteFaceIV: ImageView = view.findViewById(R.id.deleteFaceIV)
        val mainRL: RelativeLayout = view.findViewById(R.id.mainRL)
    }

    @Parcelize
    data class FaceSample(var isSelected: Boolean = false, var path: String, var position: Int): Parcelable
}
