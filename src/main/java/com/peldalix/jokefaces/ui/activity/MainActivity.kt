/*
 * The main screen: it fetches template categories over the network and shows the chosen category's
 * templates, and it keeps a slide-up list of face images stored on disk. Choosing a face saves it
 * as the last selected face, shows it in the head image, copies it as face1.png into every poster
 * folder and reloads the list from disk. The faces list and its adapter, the current category and
 * the panel's open flag are shared across these steps. The adapter exists only after
 * getFacesFromDisk finds the faces folder. The category area shows content through
 * fillCategoryList and showPageByCategory, and shows errors through showErrorUI.
 */
package com.peldalix.jokefaces.ui.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.api.models.TemplateGroups
import com.peldalix.jokefaces.api.models.VideoTemplate
import com.peldalix.jokefaces.api.models.VideoTemplateLite
import com.peldalix.jokefaces.databinding.ActivityMainBinding
import com.peldalix.jokefaces.helper.customOnClickListener
import com.peldalix.jokefaces.helper.withContext
import com.peldalix.jokefaces.ui.adapter.FaceListAdapter
import com.peldalix.jokefaces.ui.adapter.TemplateCategoriesListAdapter
import com.peldalix.jokefaces.ui.fragment.CommonErrorFragment
import com.peldalix.jokefaces.ui.fragment.TemplateGroupsListFragment
import com.peldalix.jokefaces.viewmodel.MainActivityViewModel
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity
import com.teldetro.ares.helper.dialog.ProgressDialogModule
import com.teldetro.ares.network.NetworkFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_main.*
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import com.peldalix.jokefaces.utils.ANIMATION_DETAIL_REQUEST_CODE
import com.peldalix.jokefaces.utils.EVENT_LANGUAGE_CHANGE
import com.peldalix.jokefaces.utils.NEW_FACE_REQUEST_CODE

/**
 * The face list, the category page and the results of the camera, detail and settings screens all
 * meet here.
 */
class MainActivity : AresViewModelActivity<ActivityMainBinding, BaseNavigator, MainActivityViewModel>() {

    override val vm: MainActivityViewModel by inject{ parametersOf(binding,this) }

    lateinit var currentCategory: TemplateGroups
    /**
     * Assigned only in getFacesFromDisk, and only when the faces folder can be listed.
     * hideFacesList, the delete toggle and handleFaceClick all use it directly.
     */
    lateinit var faceListAdapter: FaceListAdapter
    /**
     * Stays null until getFacesFromDisk lists the faces folder. While it is null, new camera
     * images are ignored and handleFaceClick skips reordering.
     */
    var faceSampleList: MutableList<FaceListAdapter.FaceSample>? = null
    /**
     * True while the faces panel is raised. The head tap, the shadow tap and back all read or
     * reset it.
     */
    private var isShowingHeads: Boolean = false
    private var bottomViewAnimationHeight: Int = 0
    lateinit var faceFromIntro: FaceListAdapter.FaceSample
    private var fromIntro: Boolean = false

    val progress: ProgressDialogModule by inject()

    /**
     * Refetches the categories when the app-wide event equals EVENT_LANGUAGE_CHANGE, so the
     * category names are loaded again.
     */
    override fun listener(event: Any) {
        super.listener(event)
        if(event == EVENT_LANGUAGE_CHANGE){
            getTemplateGroups()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = this.vm

        // The category fetch starts before face setup. Its reply comes back through a
        // GetTemplateGroupsListener that holds this activity.
        getTemplateGroups()

        progress.setConfig(lifecycleRegistry, color = R.color.colorProgress)
        // hasExtra guards the !! so the forced unwrap only runs when the key is present. Without
        // the extra, the screen loads faces from disk.
        fromIntro = if(intent.hasExtra("fromIntro")) intent.extras?.getBoolean("fromIntro")!! else false

        if(fromIntro){
            // A face taken before this screen opened arrives as a File. It is selected through
            // handleFaceClick, which ends in getFacesFromDisk, so both branches load the list from
            // disk.
            val imageFile = intent.extras?.get("faceFile") as File
            faceFromIntro = FaceListAdapter.FaceSample(true,imageFile.absolutePath,0)
            handleFaceClick(faceFromIntro)
        }else{
            getFacesFromDisk()
        }


        // Tapping the head toggles the panel and keeps isShowingHeads in step with its position.
        image_main_head.customOnClickListener {
            if (isShowingHeads) {
                isShowingHeads = false
                hideFacesList()
            } else {
                isShowingHeads = true
                showFacesList()
            }
        }

        // Tapping the dimmed backdrop closes the panel.
        faceListBgShadowRL.customOnClickListener {
            hideFacesList()
            isShowingHeads = false
        }

        // Park the faces container below the screen, leaving only the head visible.
        facesContainerRL.post {
            // Example: a 600 px container with a 150 px head gives 600 - 150 - 100 = 350. The
            // panel is shifted down 350 px, and showFacesList later raises it by the same 350 px.
            bottomViewAnimationHeight = facesContainerRL.height - image_main_head.height - 100
            facesContainerRL.y = facesContainerRL.y + bottomViewAnimationHeight
        }

        // Toggles delete mode on the adapter and swaps the icon. notifyDataSetChanged makes every
        // row redraw with the new mode.
        deleteHead.customOnClickListener {
            if (!faceListAdapter.isDeleteActive) {
                faceListAdapter.isDeleteActive = true
                deleteHead.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.cancel, 0, 0)
                faceListAdapter.notifyDataSetChanged()
            } else {
                faceListAdapter.isDeleteActive = false
                deleteHead.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.joke_delete, 0, 0)
                faceListAdapter.notifyDataSetChanged()
            }
        }

        image_add_new_head.customOnClickListener {
            startCameraActivity()
        }

        // Request code 111 is matched by the settings branch in onActivityResult.
        settings.customOnClickListener {
            startActivityForResult(Intent(this,SettingsActivity::class.java),111)
        }

    }

    private fun startCameraActivity() {
        val intent = Intent(this, CustomCameraActivity::class.java)
        // isAddFace tells the camera screen this is an extra face. The new path comes back under
        // newImagePath to the NEW_FACE_REQUEST_CODE branch.
        intent.putExtra("isAddFace", true)
        startActivityForResult(intent, NEW_FACE_REQUEST_CODE)
        // The broadcast is sent right after the camera screen is started.
        sendBroadcast(Intent("cameraOpenedFromMain"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are acted on. Cancelled returns from the camera, the detail
        // screen or settings change nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                NEW_FACE_REQUEST_CODE -> {
                    // A missing path is skipped, so an OK result with no image leaves the list as
                    // it was.
                    val imagePath = data?.extras?.getString("newImagePath")
                    if (imagePath != null) {
                        updateUIWithNewImage(imagePath)
                    }
                }

                ANIMATION_DETAIL_REQUEST_CODE -> {
                    if (data != null) {
                        if (data.hasExtra("list")) {
                            // The detail screen returns a Bundle under list, holding the whole
                            // edited list under newFacesList. It replaces the local list, and the
                            // last entry flagged isSelected wins.
                            faceSampleList = (data.extras?.get("list") as Bundle)
                                .get("newFacesList") as MutableList<FaceListAdapter.FaceSample>
                            var selectedModel: FaceListAdapter.FaceSample? = null
                            faceSampleList!!.forEach {
                                if (it.isSelected) {
                                    selectedModel = it
                                }
                            }
                            // handleFaceClick already stores the selection. The call after it
                            // writes the same face again.
                            if(selectedModel != null){
                                handleFaceClick(selectedModel!!)
                                updateLastSelectedFace(selectedModel!!)
                            }
                        }
                    }

                    // This runs whether or not a list came back, so the category page is rebuilt
                    // after every OK return from the detail screen.
                    if(::currentCategory.isInitialized){
                        showPageByCategory(currentCategory)
                    }
                }
                // If either flag is set, the app restarts through SplashActivity and closes this
                // screen, so the new settings apply from a fresh start.
                111 -> {
                    if(data!=null){
                        if(data.hasExtra("didLanguageChanged") && data.getBooleanExtra("didLanguageChanged",false)){
                            startActivity(Intent(this,SplashActivity::class.java))
                            finish()
                        }
                        if(data.hasExtra("restart") && data.getBooleanExtra("restart",false)){
                            startActivity(Intent(this,SplashActivity::class.java))
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Clearing the bundle before super means only what the superclass writes afterwards is
        // saved.
        outState.clear()
        super.onSaveInstanceState(outState)
    }

    /**
     * If the path is already in the list, that entry is reselected. Otherwise a new selected
     * sample is built. Either way handleFaceClick then persists the face, copies it into the
     * posters and reloads from disk.
     */
    private fun updateUIWithNewImage(newImagePath: String) {
        if (faceSampleList != null) {
            var selectedModel: FaceListAdapter.FaceSample? = null
            var alreadyAdded = false
            faceSampleList!!.forEach {
                if (it.path == newImagePath) {
                    alreadyAdded = true
                    selectedModel = it
                }
            }
            if (alreadyAdded) {
                faceSampleList!!.forEach {
                    // Exactly the entries whose path matches become selected, and all the others
                    // are cleared.
                    it.isSelected = it.path == selectedModel?.path
                }
                handleFaceClick(selectedModel!!)
            } else {
                // The new sample is not in the list yet. handleFaceClick inserts it at index 0,
                // and the reload from disk picks up its file.
                val newFace = FaceListAdapter.FaceSample(true, newImagePath, 0)
                faceSampleList!!.forEach {
                    if (it.path != newImagePath) {
                        it.isSelected = false
                    }
                }
                handleFaceClick(newFace)
            }
        }
    }

    override fun onBackPressed() {
        // Back first closes an open panel. Only a back press with the panel closed leaves the
        // screen.
        if (isShowingHeads) {
            isShowingHeads = false
            hideFacesList()
        } else {
            Koin().close()
            super.onBackPressed()

        }
    }

    /**
     * Raises the panel from its current y by the measured height over 500 ms. Callers set
     * isShowingHeads themselves.
     */
    private fun showFacesList() {
        faceListBgShadowRL.visibility = View.VISIBLE
        deleteHead.visibility = View.VISIBLE
        ValueAnimator.ofFloat(
            facesContainerRL.y, facesContainerRL.y
                    - bottomViewAnimationHeight
        ).apply {
            addUpdateListener { animation ->
                facesContainerRL.y = animation.animatedValue as Float
            }
            duration = 500
            start()
        }
    }

    /**
     * Hiding also turns off delete mode and resets its icon, so the panel always reopens in normal
     * mode.
     */
    private fun hideFacesList() {
        deleteHead.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.joke_delete, 0, 0)
        isShowingHeads = false
        faceListAdapter.isDeleteActive = false
        faceListAdapter.notifyDataSetChanged()
        faceListBgShadowRL.visibility = View.GONE
        deleteHead.visibility = View.GONE
        ValueAnimator.ofFloat(
            facesContainerRL.y, facesContainerRL.y
                    + bottomViewAnimationHeight
        ).apply {
            addUpdateListener { animation ->
                facesContainerRL.y = animation.animatedValue as Float
            }
            duration = 500
            start()
        }
    }

    /**
     * Rebuilds the list from the files under filesDir/JokeFace/faces. A single file is selected
     * and stored. With several files, the one whose path matches the stored face is selected.
     * Example: files a.png and b.png with b stored gives b selected, stored again and shown. The
     * order follows listFiles.
     */
    private fun getFacesFromDisk() {
        val dir = File(filesDir, "/JokeFace/faces")
        val lastSelectedFace = readLastSelectedFace()
        if (lastSelectedFace != null) {
            // Shows the stored face first. A file matched below replaces this image.
            val bitmap = BitmapFactory.decodeFile(lastSelectedFace.path)
            image_main_head.setImageBitmap(bitmap)
        }
        val files = dir.listFiles()
        if (files != null) {
            faceSampleList = arrayListOf()
            // With one face there is nothing to choose, so it is selected and stored whatever was
            // stored before.
            if (files.size == 1) {
                val file = files[0]
                val displayModel = FaceListAdapter.FaceSample(true, file.absolutePath, 0)
                faceSampleList?.add(displayModel)
                val bitmap = BitmapFactory.decodeFile(displayModel.path)
                image_main_head.setImageBitmap(bitmap)
                updateLastSelectedFace(displayModel)
            } else {
                for (file in files) {
                    val displayModel = FaceListAdapter.FaceSample(false, file.absolutePath, 0)
                    // This is read on every pass. The only write inside the loop stores the same
                    // path, so every pass sees the same value.
                    val lastSelectedFace = readLastSelectedFace()
                    if (lastSelectedFace != null) {
                        displayModel.isSelected = lastSelectedFace.path == file.absolutePath
                    }
                    if (displayModel.isSelected) {
                        updateLastSelectedFace(displayModel)
                        val bitmap = BitmapFactory.decodeFile(displayModel.path)
                        image_main_head.setImageBitmap(bitmap)
                    }
                    faceSampleList?.add(displayModel)
                }
            }

            // Each rebuild creates a new adapter over the new list and links its taps to
            // handleFaceClick and handleFaceDelete.
            jokeHeadsRecycler.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            faceListAdapter = FaceListAdapter(this, faceSampleList!!)
            faceListAdapter.onFaceClickedListener = object : FaceListAdapter.OnFaceClickedListener {
                override fun OnFaceClicked(faceSample: FaceListAdapter.FaceSample) {
                    handleFaceClick(faceSample)
                }

                override fun OnDeleteFaceClicked(faceSample: FaceListAdapter.FaceSample) {
                    handleFaceDelete(faceSample)
                }
            }
            // Added once: a rebuild finds the adapter already set.
            if (jokeHeadsRecycler.adapter == null) jokeHeadsRecycler.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
            jokeHeadsRecycler.adapter = faceListAdapter


        }
    }

    /**
     * Does nothing if the file is already gone, and refuses to remove the only face. Example: for
     * [A selected, B, C], deleting A moves selection to B, which is stored and copied into the
     * posters; then A is removed from the list and from disk.
     */
    private fun handleFaceDelete(faceSample: FaceListAdapter.FaceSample) {
        val fileToDelete = File(faceSample.path)
        if (fileToDelete.exists()) {
            // If we delete this only head, we should keep it, because at least there should be one head selected.
            if (faceSampleList?.size == 1) {
                showLastFaceDialog()
                return
            }

            // If we are deleting last selected head, we need to pick another selected one and we need to copy that selected head to all the poster directories.
            if (faceSample.isSelected && faceSampleList != null) {
                // If the first (should be current selected one too) is not the head we wanna delete, set first one as selected.
                if (faceSampleList!![0].path != faceSample.path) {
                    faceSampleList!![0].isSelected = true
                    updateLastSelectedFace(faceSampleList!![0])
                    // We should also copy this head to poster dirs.
                    copySelectedFaceIntoAllDirs(faceSampleList!![0])
                } else {
                    // If the first is the head we want to delete, pick second as selected and copy it into poster dirs.
                    faceSampleList!![1].isSelected = true
                    updateLastSelectedFace(faceSampleList!![1])
                    copySelectedFaceIntoAllDirs(faceSampleList!![1])
                }
            }
            // The entry is removed from the list before its file is deleted, and then the rows are
            // redrawn.
            faceSampleList?.remove(faceSample)

            fileToDelete.delete()
            faceListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The message and button text are looked up in staticKeys by key. The OK button only closes
     * the dialog.
     */
    private fun showLastFaceDialog() {
        AlertDialog.Builder(this).setMessage(BaseApplication.mInstance.staticKeys.get("ALERT_MESSAGE_AT_LEAST_ONE_FACE")).setPositiveButton(BaseApplication.mInstance.staticKeys.get("COMMON_OK_BUTTON")) { _, _ -> }.show()
    }

    /**
     * Order matters here. The selection is persisted before getFacesFromDisk runs, because the
     * rebuild reads the stored face to decide which entry is selected.
     */
    private fun handleFaceClick(faceSample: FaceListAdapter.FaceSample) {
        if (faceSampleList != null) {
            faceSampleList?.forEach {
                it.isSelected = it.path == faceSample.path
            }
            // Removing and reinserting at index 0 moves the chosen face to the front. A face not
            // yet in the list is simply added there.
            faceSampleList!!.remove(faceSample)
            faceSampleList!!.add(0, faceSample)
            faceListAdapter.notifyDataSetChanged()
        }
        updateLastSelectedFace(faceSample)
        var bitmap = BitmapFactory.decodeFile(faceSample.path)
        image_main_head.setImageBitmap(bitmap)

        // The progress indicator is dismissed later, in showPageByCategory or showErrorUI.
        withContext {
            progress.show(WeakReference(this))
        }
        copySelectedFaceIntoAllDirs(faceSample)
        // The list is rebuilt from disk last, after the stored selection and the poster copies are
        // updated.
        getFacesFromDisk()
    }

    private fun readLastSelectedFace(): FaceListAdapter.FaceSample? {
        val faceSampleJsonString = BaseApplication.mInstance.cacheManager.read(
            "lastSelectedFace", ""
        )
        return Gson().fromJson(faceSampleJsonString, FaceListAdapter.FaceSample::class.java)
    }

    /**
     * Saves the face as JSON and also puts its image in the head view, so any call here updates
     * the screen as well.
     */
    private fun updateLastSelectedFace(faceSample: FaceListAdapter.FaceSample) {
        val faceSampleAsJson = Gson().toJson(faceSample, FaceListAdapter.FaceSample::class.java)
        BaseApplication.mInstance.cacheManager.write("lastSelectedFace",
            faceSampleAsJson)
        val bitmap = BitmapFactory.decodeFile(faceSample.path)
        image_main_head.setImageBitmap(bitmap)
    }

    /**
     * Works over every folder under filesDir/JFPosters that has both poster/images and
     * poster/assets. Each one gets a fresh face1.png in both places. Folders missing either
     * subfolder are skipped.
     */
    private fun copySelectedFaceIntoAllDirs(faceSample: FaceListAdapter.FaceSample) {
        val dirs = File(filesDir, "/JFPosters").listFiles()
        if (dirs != null) {
            for (dir in dirs) {
                val posterDir = File(dir, "/poster")
                val assetsDir = File(posterDir, "/assets")
                val imagesDir = File(posterDir, "/images")
                if (imagesDir.exists() && assetsDir.exists()) {
                    val inStream = FileInputStream(File(faceSample.path))
                    val imageOutStream: FileOutputStream
                    val assetOutStream: FileOutputStream
                    // Any old face1.png is deleted before its output stream is opened.
                    if (File(imagesDir, "/face1.png").exists()) {
                        File(imagesDir, "/face1.png").delete()
                    }
                    imageOutStream = FileOutputStream(File(imagesDir, "/face1.png"))

                    if (File(assetsDir, "/face1.png").exists()) {
                        File(assetsDir, "/face1.png").delete()
                    }
                    assetOutStream = FileOutputStream(File(assetsDir, "/face1.png"))

                    // Transfer bytes from in to out
                    val buf = ByteArray(1024)
                    var len: Int
                    // The face file is read once in 1024-byte chunks. Each chunk goes to both
                    // outputs until read returns -1.
                    while ((inStream.read(buf)).also { len = it } != -1) {
                        imageOutStream.write(buf, 0, len)
                        assetOutStream.write(buf, 0, len)
                    }
                    inStream.close()
                    imageOutStream.close()
                    assetOutStream.close()
                }
            }
            if (faceSampleList != null) {
                faceSampleList!!.add(0, faceSample)
                faceSampleList!!.remove(faceSample)
                faceListAdapter.notifyDataSetChanged()
            }

            // Reloads the category page so the templates show the new face. This only runs when
            // JFPosters could be listed.
            if(this::currentCategory.isInitialized){
                showPageByCategory(currentCategory)
            }
        }
    }

    /**
     * Sends a GET to template_groups with the header page=true and no body.
     */
    private fun getTemplateGroups() {
        val headers: HashMap<String, String> = hashMapOf()
        headers["page"] = "true"
        BaseApplication.mInstance.networkFactory.call("template_groups",NetworkFactory.RequestType.GET,null,headers,null,GetTemplateGroupsListener(this))
    }

    /**
     * Puts the retry fragment in the main container, and retry fetches the categories again.
     * commitAllowingStateLoss lets this run even after the state has been saved.
     */
    fun showErrorUI(){
        val errorFragment = CommonErrorFragment.newInstance()
        errorFragment.listener = object: CommonErrorFragment.onRetryClickedListener{
            override fun onRetryClicked() {
                getTemplateGroups()
            }
        }
        supportFragmentManager.beginTransaction().replace(R.id.mainContainerFL, errorFragment).commitAllowingStateLoss()
        withContext {
            progress.dismiss()
        }
    }

    /**
     * The list must not be empty, because entry 0 becomes the current category. It is highlighted
     * and its page is shown right away.
     */
    fun fillCategoryList(validCategoryList : ArrayList<TemplateGroups>){
        jokeCategoryRecycler.layoutManager = LinearLayoutManager(applicationContext,RecyclerView.HORIZONTAL,false)
        val adapter = TemplateCategoriesListAdapter(validCategoryList, applicationContext)
        adapter.onCategoryClickedListener = onCategoryClickedListener
        jokeCategoryRecycler.adapter = adapter
        currentCategory = validCategoryList[0]
        adapter.simulateClickByIndex(0)
        showPageByCategory(currentCategory)
    }

    /**
     * This is a property, so it is set up when the activity is built and is ready before
     * fillCategoryList uses it.
     */
    private val onCategoryClickedListener = object : TemplateCategoriesListAdapter.OnCategoryClickedListener{
        override fun OnCategoryClicked(category: TemplateGroups) {
            currentCategory = category
            showPageByCategory(currentCategory)
        }
    }

    /**
     * After logging the reason and result, it fetches the categories again.
     */
    override fun needToChangeView(reason: String?, result: String?) {
        super.needToChangeView(reason, result)
        Log.e("DIL", "$result $reason?:degisti")
        getTemplateGroups()
    }

    /**
     * A category with no templates shows the error screen instead of an empty page.
     */
    private fun showPageByCategory(currentCategory: TemplateGroups) {
        if(currentCategory.templates.isEmpty()){
            showErrorUI()
        }
        else{
            supportFragmentManager.beginTransaction().replace(R.id.mainContainerFL,TemplateGroupsListFragment.newInstance(currentCategory)).commitAllowingStateLoss()
            withContext {
                progress.dismiss()
            }
        }
    }

    /**
     * Only templates with a background image path open the detail screen. They are passed as a
     * VideoTemplateLite, and the result comes back in the ANIMATION_DETAIL_REQUEST_CODE branch.
     */
    fun onAnimationClicked(videoTamplate: VideoTemplate){
        if(videoTamplate.backGroundImagePath != null){
            Log.e("ActivityAnimationClick",videoTamplate.backGroundImagePath!!)
            val videoTemplate = VideoTemplateLite(videoTamplate.type, videoTamplate.is_free, videoTamplate.backGroundImagePath!!,videoTamplate.dirName, videoTamplate.background_image_url, videoTamplate.animations)

            startActivityForResult(Intent(this,LottieAnimationDetailActivity::class.java).apply {
                putExtra("videoTemplateLite",videoTemplate)
            }, ANIMATION_DETAIL_REQUEST_CODE)
        }

    }

    /**
     * Gives the base activity this screen's layout to inflate.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }
}
