/*
 * Shows one template, either a video with an animation over it or a still poster, and lets the
 * user swap the face image used by its Lottie animation, then share the result or open a premium
 * landing screen. onCreate builds the face list fragment, sizes the views and shows the loading
 * video. onResume then reads the template from the intent into the view model's file paths, wires
 * the buttons and, through playLottieAnimation, builds the SyncVideoWithAnimation that drives
 * playback. A face choice copies that image over face1.png in the template folders, and
 * updateLottie reloads the composition so the new face appears. The screen switches between a
 * playback mode and a face-editing mode; previewIV's visibility tells onResume which mode is
 * active.
 */
package com.peldalix.jokefaces.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.api.models.VideoTemplateLite
import com.peldalix.jokefaces.databinding.ActivityLottieAnimationDetailBinding
import com.peldalix.jokefaces.helper.Handling
import com.peldalix.jokefaces.helper.ISyncVideoAnimationListener
import com.peldalix.jokefaces.helper.SyncVideoWithAnimation
import com.peldalix.jokefaces.helper.Utils
import com.peldalix.jokefaces.helper.customOnClickListener
import com.peldalix.jokefaces.helper.getStringFromJsonFile
import com.peldalix.jokefaces.helper.ifMkir
import com.peldalix.jokefaces.helper.toJSONObject
import com.peldalix.jokefaces.ui.adapter.FaceListAdapter
import com.peldalix.jokefaces.ui.fragment.FacesListFragment
import com.peldalix.jokefaces.viewmodel.LottieAnimationDetailViewModel
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.helper.listener.ProgressListener
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LandingType

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

import kotlinx.android.synthetic.main.activity_lottie_animation_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.peldalix.jokefaces.utils.NEW_FACE_REQUEST_CODE
import com.peldalix.jokefaces.utils.SHAREANIMATION_REQUEST_CODE

class LottieAnimationDetailActivity : AresViewModelActivity<ActivityLottieAnimationDetailBinding, BaseNavigator, LottieAnimationDetailViewModel>(),
    ProgressListener {

    override fun getLayoutResId(): Int =
        R.layout.activity_lottie_animation_detail
    /**
     * Created only in playLottieAnimation, and only when the video file exists, so every use
     * outside that method first checks isInitialized.
     */
    private lateinit var animationSync: SyncVideoWithAnimation
    /**
     * Set true by playLottieAnimation and false by onPause; hideLoading reads it to pause the
     * video if the screen was paused while loading.
     */
    private var isPlaying = false
    /**
     * itemWidth and itemHeight are filled by setViewSizes in onCreate; readVariables later reuses
     * itemHeight for the preview image.
     */
    private var itemHeight = 0
    private var itemWidth = 0
    /**
     * The view model is given this screen's binding and the activity itself as injection
     * parameters.
     */
    override val vm: LottieAnimationDetailViewModel by inject {
        parametersOf(binding, this@LottieAnimationDetailActivity)
    }
    /**
     * Replaced in updateLottie by the view's own drawable, so the clearComposition calls in the
     * button handlers and onDestroy act on what is on screen.
     */
    var lottieDrawable = LottieDrawable()
    /**
     * Collects faces returned by the camera screen under NEW_FACE_REQUEST_CODE.
     */
    private var newAddedFaces: MutableList<FaceListAdapter.FaceSample> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = vm
        // setBottomLayout must run first because it creates facesListFragment, which onBackPressed
        // reads.
        setBottomLayout()
        setViewSizes()
        loadingVisibiltyOn()

        // checkPremium pushes a value on every call, so this observer runs each time. It tests
        // cacheManager rather than the emitted value and only ever hides the watermark and the
        // premium icon.
        premiumLiveData.observe(this, Observer<Boolean> {
            if (cacheManager.isUserPremium) {
                binding.filigranIV.visibility = View.INVISIBLE
                binding.premiumIconIV.visibility = View.INVISIBLE
            }
        })
    }

    private fun initViews() {
        animationDetailLAV.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        andVV.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        animationDetailLAV.enableMergePathsForKitKatAndAbove(true)

        closeIV.customOnClickListener {
            // isVideoLoading stays true until the first loadingVisibilityOff, so closing is
            // ignored while the first load is still showing.
            if (!isVideoLoading)
                onBackPressed()
        }

        // Share and make-your-video are ignored until playLottieAnimation has made the video sync.
        shareTV.customOnClickListener {
            if (!::animationSync.isInitialized) return@customOnClickListener
            animationSync.resetAnimation()
            // A template that is not free sends a user who is not premium to the landing screen
            // instead of the share screen.
            if (!vm.videoTemplateLite.isFree && !cacheManager.isUserPremium)
                startLanding()
            else {
                val intent = Intent(this, ShareAnimationActivity::class.java)
                intent.putExtra("videoTemplateLite", vm.videoTemplateLite)
                intent.putExtra("videoFilePath", vm.videoFile.absolutePath)
                intent.putExtra("jsonFilePath", vm.jsonFile.absolutePath)
                // The result comes back under SHAREANIMATION_REQUEST_CODE and may carry "toMain".
                startActivityForResult(intent, SHAREANIMATION_REQUEST_CODE)
            }
        }

        makeYourVideoTV.customOnClickListener {
            if (!::animationSync.isInitialized) return@customOnClickListener
            // Switches to face-editing mode: the player is hidden, the preview and back button
            // appear, and the container fades in over 600 ms.
            animationSync.resetAnimation()
            playerLL.visibility = View.INVISIBLE
            animationDetailLAV.clearAnimation()
            lottieDrawable.clearComposition()
            previewIV.visibility = View.VISIBLE
            backIV.visibility = View.VISIBLE
            binding.videoContainerRL.alpha = 0f
            binding.videoContainerRL.animate().alpha(1f).setDuration(600)
            closeIV.visibility = View.GONE
            filigranIV.visibility = View.GONE

            // For video templates the poster animation replaces the paused video view while faces
            // are being edited.
            if (vm.videoTemplateLite.type == "VIDEO") {
                showPosterLottie()
                binding.animationDetailLAV.animate().alpha(1.0f).setDuration(800)
                binding.animationDetailLAV.visibility = View.VISIBLE
                andVV.visibility = View.GONE
                andVV.pause()
            }
            bottomLL.visibility = View.GONE
            animationOptionRL.visibility = View.VISIBLE
            makeYourVideoRL.visibility = View.GONE
        }
        // Restores playback mode. Calling loadingVisibiltyOn and then loadingVisibilityOff shows
        // the loader and schedules its removal after the default 800 ms, while playLottieAnimation
        // rebuilds animationSync.
        backIV.customOnClickListener {
            loadingVisibiltyOn()
            loadingVisibilityOff()
            playPauseIV.setImageDrawable(resources.getDrawable(R.mipmap.joke_pause, theme))
            backIV.visibility = View.GONE
            filigranIV.visibility = View.VISIBLE
            closeIV.visibility = View.VISIBLE
            previewIV.visibility = View.GONE
            andVV.visibility = View.VISIBLE
            animationDetailLAV.clearAnimation()
            lottieDrawable.clearComposition()
            if (vm.videoTemplateLite.type == "VIDEO")
                playerLL.visibility = View.VISIBLE
            playLottieAnimation()
            animationOptionRL.visibility = View.GONE
            makeYourVideoRL.visibility = View.VISIBLE
            bottomLL.visibility = View.VISIBLE
            checkPremium()
        }
        andVV.setInList(false)

    }

    /**
     * Calls checkPremium first so the observer can hide the watermark early. The video area is a
     * 4:5 box as wide as the screen, and the bottom panel takes the height that is left.
     */
    private fun setViewSizes() {
        checkPremium()
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        itemWidth = displayMetrics.widthPixels
        // The division runs first, so a width of 1080 gives 270 * 5 = 1350, and 1081 also gives
        // 1350. A screen 2200 px tall then leaves 850 px for the bottom panel.
        itemHeight = itemWidth / 4 * 5
        videoContainerRL.layoutParams.height = itemHeight
        videoContainerRL.layoutParams.width = itemWidth
        andVV.layoutParams.height = itemHeight
        andVV.layoutParams.width = itemWidth

        animationDetailLAV.layoutParams.height = itemHeight
        animationDetailLAV.layoutParams.width = itemWidth

        val heightOfBottom = displayMetrics.heightPixels - itemHeight
        bottomLL.layoutParams.height = heightOfBottom
    }

    val aresLanding: AresLanding by inject()

    private fun checkPremium() {
        premiumLiveData.value = cacheManager.isUserPremium
        Log.e("PREMIUM", premiumLiveData.value.toString())
    }

    private fun setBottomLayout() {
        // The click listener is attached before the fragment is committed, so face taps reach
        // onFaceClickedListener from the first one.
        facesListFragment = FacesListFragment.newInstance()
        facesListFragment.onFaceClickedListener = onFaceClickedListener
        supportFragmentManager.beginTransaction()
            .replace(R.id.faceListContainerFL, facesListFragment)
            .commitAllowingStateLoss()
    }

    private fun startLanding() {
        progress.setConfig(colorProgressId = R.color.colorProgress)
        // The progress view is shown before the landing opens.
        showProgress(lifecycleRegistry)
        aresLanding.setLandingOpen(false)
        showLanding()
    }

    /**
     * A subscription result is stored, the landing is closed, and checkPremium pushes the new
     * state to the observer.
     */
    override fun listenSubscriptionState(
        isPremium: Boolean,
        expire: String,
        data: BackendSubscriptionResult
    ) {
        super.listenSubscriptionState(isPremium, expire, data)
        cacheManager.isUserPremium = isPremium
        aresLanding.closeLanding()
        checkPremium()

    }

    /**
     * Set by face taps and by camera results; onBackPressed hands it back to the caller as "face".
     */
    var lastSelectedFace: FaceListAdapter.FaceSample? = null
    override fun onBackPressed() {
        if (::animationSync.isInitialized)
            animationSync.pauseAnimation()

        val intent = Intent()
        val bundle = Bundle()
        // The caller receives the fragment's full face list under "newFacesList" inside the "list"
        // bundle.
        bundle.putParcelableArrayList("newFacesList", facesListFragment.faceSampleList as ArrayList<FaceListAdapter.FaceSample>)
        intent.putExtra("face", lastSelectedFace)
        intent.putExtra("list", bundle)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }


    /**
     * Builds the template tree filesDir/JFPosters/<dirName>/poster with assets and images below
     * it. Video templates use video.json there and posters use poster.json. Nothing happens when
     * the intent has no "videoTemplateLite" extra.
     */
    private fun readVariables(intent: Intent) {
        val vtlite: VideoTemplateLite? = intent.extras?.getParcelable("videoTemplateLite")
        vtlite?.let {
            vm.videoTemplateLite = it
            vm.mainDir = File(filesDir, "/JFPosters")
            vm.templateDir = File(vm.mainDir, "/${vm.videoTemplateLite.dirName}")
            vm.posterDir = File(vm.templateDir, "/poster")
            if (vm.videoTemplateLite.type == "VIDEO")
                vm.jsonFile = File(vm.posterDir, "/video.json")
            else
                vm.jsonFile = File(vm.posterDir, "/poster.json")
            vm.assetsDir = File(vm.posterDir, "/assets")
            vm.imagesDir = File(vm.posterDir, "/images")


            vm.mainDir.ifMkir()
            vm.templateDir.ifMkir()
            vm.posterDir.ifMkir()
            vm.assetsDir.ifMkir()
            vm.imagesDir.ifMkir()
            loadingVisibiltyOn()

            // The premium badge shows only for a template that is not free when the user is not
            // premium.
            if (!cacheManager.isUserPremium) {
                if (vm.videoTemplateLite.isFree)
                    premiumIconIV.visibility = View.GONE
                else
                    premiumIconIV.visibility = View.VISIBLE
            } else premiumIconIV.visibility = View.GONE
            // Video templates show their background image as a still preview before the view model
            // prepares the animation. A missing image file ends the screen with a toast.
            if (vm.videoTemplateLite.type == "VIDEO") {
                try {
                    previewIV.layoutParams.height = itemHeight
                    val file = File(vm.videoTemplateLite.backGroundImagePath)
                    val stream = FileInputStream(file)
                    val bitmap = BitmapFactory.decodeStream(stream)
                    previewIV.setImageBitmap(bitmap)
                    stream.close()
                    vm.prepareLottieAnimation()
                } catch (e: FileNotFoundException) {
                    toast("Error occured.")
                    this.finish()
                }
            } else {
                // Poster templates take the video name from the "nm" field of posterJson and look
                // for <nm>.mp4 in the poster folder. Only a Success result is handled here.
                when (val handle = vm.posterJson.toJSONObject()) {
                    is Handling.Success -> {
                        vm.videoFile =
                            File(vm.posterDir, "${handle.model.getString("nm")}.mp4")
                        playerLL.visibility = View.INVISIBLE
                        bottomLL.visibility = View.VISIBLE
                        loadingTV.visibility = View.GONE
                        playLottieAnimation()
                        loadingVisibilityOff()

                    }
                }
            }
        }
    }

    /**
     * Parses vm.posterJson under a random cache key, so each call builds a fresh composition
     * instead of reusing one from Lottie's cache. Image assets are decoded from the poster folder
     * using the asset's dirName and fileName, which is how a copied face1.png is shown. Parse
     * failures are only logged.
     */
    private fun showPosterLottie() {
        try {
            LottieCompositionFactory.fromJsonString(vm.posterJson, Math.random().toString())
                .addListener { composition ->
                    animationDetailLAV.setComposition(composition)
                    animationDetailLAV.setImageAssetDelegate { asset ->
                        return@setImageAssetDelegate BitmapFactory.decodeFile(
                            File(
                                filesDir,
                                "/JFPosters/${vm.videoTemplateLite.dirName}/poster/" +
                                        "${asset?.dirName}${asset?.fileName}"
                            ).absolutePath
                        )
                    }
                }.addFailureListener { e ->
                    Log.e("ZZZZ", "Lottiecompsitionfactoru fail : ${e.localizedMessage}")
                }
        } catch (e: Exception) {
            toast(Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
            finish()
        }
    }

    /**
     * Does nothing while vm.videoFile is null. A missing video file ends the screen.
     * prepareForAnimate is called before sync.
     */
    private fun playLottieAnimation() {
        isPlaying = true
        vm.videoFile?.let { videoFile ->
            if (videoFile.exists()) {
                animationSync = SyncVideoWithAnimation(
                    this,
                    animationDetailLAV,
                    andVV,
                    vm.videoTemplateLite,
                    vm.videoFile,
                    animationSB,
                    playerLL,
                    playPauseIV,
                    videoContainerRL,
                    vm.jsonFile,
                    binding.backgroundImage,

                    object : ISyncVideoAnimationListener {
                        override fun showLoading() {
                            loadingVisibiltyOn()
                        }

                        override fun hideLoading() {
                            loadingVisibilityOff()
                            // If onPause ran during loading, the video is paused again once
                            // loading ends.
                            if(!isPlaying) binding.andVV.pause()
                        }

                    }
                )
                animationSync.prepareForAnimate()
                animationSync.sync()
            } else {
                toast(Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
                finish()
            }
        }
    }

    /**
     * Removing all callbacks from mHandler stops the seekbarUpdater loop, which would otherwise
     * keep posting itself.
     */
    override fun onDestroy() {
        andVV.stopPlayback()
        animationDetailLAV.cancelAnimation()
        mHandler.removeCallbacksAndMessages(null)
        lottieDrawable.clearComposition()
        super.onDestroy()
    }

    var lastPosition = 0
    val mHandler = Handler(Looper.getMainLooper())

    /**
     * The seekbar counts in 10 ms steps: a 12345 ms video gives a maximum of 1234.
     */
    private fun startSeekbar(duration: Int) {
        animationSB.max = duration / 10
        runOnUiThread(seekbarUpdater)
    }

    /**
     * Reads the video position, sets the seekbar and posts itself again every 10 ms until
     * onDestroy clears mHandler.
     */
    val seekbarUpdater = object : Runnable {
        override fun run() {
            lastPosition = andVV.currentPosition
            animationSB.progress = (lastPosition / 10)
            mHandler.postDelayed(this, 10L)
        }
    }

    private lateinit var facesListFragment: FacesListFragment

    /**
     * Walks every template folder under JFPosters, not just the current one. In each folder
     * face1.png in images and in assets is overwritten only where it already exists. One stream of
     * the chosen image is opened per folder and reused for both copies. updateLottie then reloads
     * the current template.
     */
    val onFaceClickedListener = object : FacesListFragment.OnFaceClickedListener {
        override fun onFaceClicked(faceSample: FaceListAdapter.FaceSample) {
            val localDir = File(filesDir, "/JFPosters")
            lastSelectedFace = faceSample

            localDir.listFiles()?.forEach {
                val templateDir = File(it, "/poster")
                val assetsDir = File(templateDir, "/assets")
                val imagesDir = File(templateDir, "/images")
                val selectedFaceFile = File(faceSample.path)
                val stream = FileInputStream(selectedFaceFile)
                val imagesFaceFile = File(imagesDir, "/face1.png")

                // The copy reads 1024-byte chunks until read returns -1; a 2500-byte image takes
                // reads of 1024, 1024 and 452 bytes.
                if (imagesFaceFile.exists()) {
                    val buffer = ByteArray(1024)
                    val fs = FileOutputStream(imagesFaceFile)
                    while (true) {
                        val i = stream.read(buffer)
                        if (i != -1) {
                            fs.write(buffer, 0, i)
                        } else {
                            fs.close()
                            break
                        }
                    }
                }

                val assetsFaceFile = File(assetsDir, "/face1.png")
                if (assetsFaceFile.exists()) {
                    // read the face image again from its start
                    stream.channel.position(0)
                    val fs = FileOutputStream(assetsFaceFile)
                    val buffer = ByteArray(1024)
                    while (true) {
                        val i = stream.read(buffer)
                        if (i != -1) {
                            fs.write(buffer, 0, i)
                        } else {
                            fs.close()
                            break
                        }
                    }
                }
                stream.close()
            }
            updateLottie()
        }

        override fun onAddFaceClickled() {
            //Open Camera
            val customCameraIntent = Intent(applicationContext, CustomCameraActivity::class.java)
            customCameraIntent.putExtra("isAddFace", true)
            startActivityForResult(customCameraIntent, NEW_FACE_REQUEST_CODE)
        }
    }

    /**
     * Video templates reload from vm.posterJson and posters from vm.jsonFile. If the file cannot
     * be read, the error is logged and the old composition stays.
     */
    private fun updateLottie() {
        animationDetailLAV.visibility = View.VISIBLE
        var animStr: String? = null

        if (vm.videoTemplateLite.type == "VIDEO") {
            animStr = vm.posterJson
        } else {
            when (val handle = getStringFromJsonFile(vm.jsonFile)) {
                is Handling.Success -> {
                    animStr = handle.model
                }
                is Handling.Error -> {
                    Log.e("updateLottie",handle.message)
                }
            }

        }

        if (animStr!=null){
            // The random cache key makes Lottie parse the JSON again, so the just-copied face
            // image is picked up.
            LottieCompositionFactory.fromJsonString(animStr, Math.random().toString())
                .addListener { composition ->
                    animationDetailLAV.setComposition(composition)
                    animationDetailLAV.setImageAssetDelegate { asset ->
                        return@setImageAssetDelegate BitmapFactory.decodeFile(
                            File(
                                filesDir,
                                "/JFPosters/${vm.videoTemplateLite.dirName}/poster/" +
                                        "${asset?.dirName}${asset?.fileName}"
                            ).absolutePath
                        )
                    }

                    lottieDrawable = animationDetailLAV.drawable as LottieDrawable
                    // Starting and then pausing right away shows the new composition without
                    // letting it run.
                    animationDetailLAV.playAnimation()
                    animationDetailLAV.pauseAnimation()
                }
                .addFailureListener { e ->
                    Log.e("ZZZZ", "Lottiecompsitionfactoru fail : ${e.localizedMessage}")
                }

        }
    }

    /**
     * Starts as false; checkPremium replaces the value from cacheManager.
     */
    private var premiumLiveData = MutableLiveData<Boolean>(false)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("XXXX", "FacelistFragment onactivityResut -> resultCode = $resultCode  requestCode = $requestCode")
        when (requestCode) {
            // face added from the camera screen
            NEW_FACE_REQUEST_CODE -> {
                val newImagePath: String? = data?.extras?.getString("newImagePath")
                // Only a result that carries "newImagePath" is used. The image is copied into the
                // current template and remembered as the selected face, and the result is
                // forwarded so the fragment can update its own list.
                if (newImagePath != null) {
                    updateUIWithNewImage(newImagePath)
                    lastSelectedFace = FaceListAdapter.FaceSample(true, newImagePath, 0)
                    newAddedFaces.add(lastSelectedFace!!)
                    facesListFragment.onActivityResult(requestCode, resultCode, data)
                }
            }
            SHAREANIMATION_REQUEST_CODE -> {
                // A true "toMain" flag from the share screen closes this screen too, through
                // onBackPressed, so the caller still gets the face result.
                if (data != null && data.hasExtra("toMain")) {
                    val goBackToMain: Boolean? = data.extras?.getBoolean("toMain")
                    goBackToMain?.let {
                        if (it) onBackPressed()
                    }

                }
            }

        }
    }

    //copy the image at the given path into the template dir 'images' && 'assets'
    private fun updateUIWithNewImage(newImagePath: String) {
        // Any failure while copying ends the screen with a generic error toast.
        try {
            copyFacesIntoTemplateDir(newImagePath)
        } catch (e: Exception) {
            toast(Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
            finish()
        }
    }

    //copy the image to the template dir 'images' && 'assets' and reload the lottie file
    private fun copyFacesIntoTemplateDir(imageFilePath: String) {
        // Unlike a face tap, this writes only to the current template's images and assets folders
        // and creates face1.png even when it did not exist. A single read loop writes each chunk
        // to both outputs.
        val inputFile = File(imageFilePath)

        val inputStream = FileInputStream(inputFile)
        val imagesFaceOutput = FileOutputStream(File(vm.imagesDir, "/face1.png"))
        val assetsFaceOutput = FileOutputStream(File(vm.assetsDir, "/face1.png"))

        val buffer = ByteArray(1024)
        while (true) {
            val i = inputStream.read(buffer)
            if (i != -1) {
                imagesFaceOutput.write(buffer, 0, i)
                assetsFaceOutput.write(buffer, 0, i)
            } else {
                inputStream.close()
                imagesFaceOutput.close()
                assetsFaceOutput.close()
                break
            }
        }
        updateLottie()

    }

    /**
     * Called through ProgressListener: rebuilds the video sync and hides the loader.
     */
    override fun requestReload() {
        playLottieAnimation()
        loadingVisibilityOff()
    }

    /**
     * Starts true so the close button is ignored until loading first ends.
     */
    private var isVideoLoading = true
    /**
     * The flag and animationRL's visibility change at once. The loader is stopped and hidden only
     * after the delay, 800 ms by default, on the main thread.
     */
    private fun loadingVisibilityOff(delay: Long = 800) {
        animationRL.visibility = View.VISIBLE
        isVideoLoading = false
        GlobalScope.launch {
            delay(delay)

            withContext(Dispatchers.Main) {
                loading.stopPlayback()
                binding.animationRL.animate().alpha(1f).setDuration(200)
                binding.loading.animate().alpha(0f).setDuration(200)
                loading.visibility = View.GONE
            }
        }
    }

    /**
     * Plays the bundled loading video on a loop in place of the animation area. The fades run only
     * when withAnimation is true.
     */
    private fun loadingVisibiltyOn(withAnimation: Boolean = true) {
        if (withAnimation) {
            binding.animationRL.animate().alpha(0f).setDuration(200)
            binding.loading.animate().alpha(1f).setDuration(200)
        }
        loading.visibility = View.VISIBLE
        animationRL.visibility = View.GONE
        val video = "android.resource://$packageName/${R.raw.loading}"


        loading.setVideoURI(Uri.parse(video))
        loading.setOnPreparedListener { player ->
            player.isLooping = true
            player.start()
        }
    }

    /**
     * readVariables and initViews run only while the preview is hidden, so returning in
     * face-editing mode keeps that state. Each resume in playback mode rebuilds the paths, the
     * handlers and the video sync.
     */
    override fun onResume() {
        super.onResume()
        checkPremium()
        intent?.let { local ->
            if (previewIV.visibility != View.VISIBLE) {
                readVariables(local)
                initViews()
            }
            playPauseIV.setImageDrawable(resources.getDrawable(R.mipmap.joke_pause, theme))
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared before pausing so a later hideLoading keeps the video paused.
        isPlaying = false
        if (::animationSync.isInitialized)
            animationSync.pauseAnimation()
    }

    fun showLanding() {
        // The landing response text is shown to the user as a short toast.
        aresLanding.showLanding("Premium", LandingType.OTHER, this, 105) { response ->
            Toast.makeText(this, response, Toast.LENGTH_SHORT).show()
        }
    }

}
