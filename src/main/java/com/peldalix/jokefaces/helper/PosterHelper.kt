/*
 * Downloads and assembles the files for one template's poster animation under
 * filesDir/JFPosters/<dirName>/poster: a JSON description, a poster file, asset images, and a face
 * plus two mouth images. preparePosterAnimation creates the folders and, if isPosterReady finds
 * something missing, starts a chain of steps. downloadJson writes poster.json, downloadPosterImage
 * fetches the poster, downloadAssets fetches and resizes each image, and copyFacesIntoTemplateDir
 * adds the face and mouths, then calls checkIfPosterReady, which notifies onPosterReadyListener.
 * Readiness is always recomputed from the files on disk, and the boolean fields only hold the last
 * result.
 */
package com.peldalix.jokefaces.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.google.gson.Gson
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.api.RetrofitFactory
import com.peldalix.jokefaces.api.models.VideoTemplate
import com.peldalix.jokefaces.api.response.JokeInitResponse
import com.peldalix.jokefaces.ui.adapter.FaceListAdapter
import com.teldetro.ares.helper.CacheManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.net.SocketException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PosterHelper(val videoTamplate: VideoTemplate, val context: Context) : KoinComponent {

    val TAG = "POSTER_HELPER"
    /**
     * Results of the last readiness checks. The check methods overwrite them, and downloadJson and
     * copyFacesIntoTemplateDir also set two of them directly.
     */
    private var isJsonDataReady = false
    private var isPosterImageReady = false
    private var isAssetsReady = false
    internal var isFaceAndMouthReady = false
    /**
     * Resulting layout for dirName "abc": filesDir/JFPosters/abc/poster holds poster.json plus the
     * assets and images folders. The leading slash in each child name still resolves under the
     * parent File.
     */
    private var mainDir = File(context.filesDir, "/JFPosters")
    private var templateDir = File(mainDir, "/${videoTamplate.dirName}")
    private var posterDir = File(templateDir, "/poster")
    private var jsonFile = File(posterDir, "/poster.json")
    internal val assetsDir = File(posterDir, "/assets")
    internal val imagesDir = File(posterDir, "/images")
    var onPosterReadyListener: OnPosterReadyListener? = null
    /**
     * Shared by downloadJson and downloadPosterImage and never reset in this class. That allows at
     * most four restarts over the helper's whole life, not four per step.
     */
    private var retryCount = 0
    private var downloadedAssestCount = 0
    /**
     * Resolved lazily through Koin on first use. It supplies the cached JokeInitResponse whose
     * meta.base_image_url is the base for every download.
     */
    private val cacheManager: CacheManager by inject()

    fun preparePosterAnimation() {
        mainDir.ifMkir()
        templateDir.ifMkir()
        posterDir.ifMkir()
        assetsDir.ifMkir()
        imagesDir.ifMkir()
        // isPosterReady also has side effects: it sets videoTamplate.animationJson and
        // backGroundImagePath whenever the JSON parses.
        if (!isPosterReady()) {
            Log.e("XXXX", "${videoTamplate.dirName} poster is preparing")
            downloadJson()
        }
    }

    private fun isJsonDataReady(): Boolean {
        isJsonDataReady = jsonFile.exists()
        return isJsonDataReady
    }

    /**
     * Parses poster.json and takes its "nm" value as the poster's base name. For example, nm "bg"
     * with type "VIDEO" gives poster/bg.png, and any other type gives poster/bg.mp4.
     * backGroundImagePath is set even when that file does not exist yet. getString throws
     * JSONException if "nm" is absent.
     */
    private fun isPosterImageReady(): Boolean {
        if (!jsonFile.exists()) return false
        val response = getStringFromJsonFile(jsonFile)
         response.let {
             if (it is Handling.Success) {
                val jsonObject = it.model.toJSONObject()
                 if (jsonObject is Handling.Success) {
                    val posterImageName = jsonObject.model.getString("nm")
                    videoTamplate.animationJson = it.model
                    val extension = if (videoTamplate.type == "VIDEO") ".png" else ".mp4"
                    val posterImageFile = posterFile(posterImageName, extension)
                    isPosterImageReady = posterImageFile?.exists() ?: false
                    posterImageFile?.let { file ->
                        videoTamplate.backGroundImagePath = file.absolutePath
                    }
                }
                else if (jsonObject is Handling.Error) { isPosterImageReady = false
                }
            }
        }
        return isPosterImageReady
    }

    /**
     * An empty assets folder still counts, since listFiles only returns null on an I/O error. The
     * images folder must hold names containing "face", "mouthblack1" and another "mouth".
     */
    private fun isAssestsReady(): Boolean {
        return if (assetsDir.exists()) {
            isAssetsReady = assetsDir.listFiles() != null
            if (!imagesDir.exists()) return false
            val listFiles = imagesDir.listFiles()
            listFiles?.let {
                var face = 0
                var mouth1 = 0
                var mouth2 = 0

                for (file in listFiles) {
                    // The "mouthblack1" test comes before the plain "mouth" test because
                    // "mouthblack1" also contains "mouth". For example, face1.png, mouthblack1.png
                    // and mouth1.png set all three flags. mouthblack1.png alone would not satisfy
                    // mouth2.
                    if (file.name.contains("face")) {
                        face = 1
                    } else if (file.name.contains("mouthblack1")) {
                        mouth1 = 1
                    } else if (file.name.contains("mouth")) {
                        mouth2 = 1
                    }
                }
                isFaceAndMouthReady = (face == 1 && mouth1 == 1 && mouth2 == 1)
            } ?: run {
                isFaceAndMouthReady = false
            }
            isAssetsReady && isFaceAndMouthReady
        } else false
    }

    /**
     * The optional callback receives the same boolean that is returned, synchronously on the
     * calling thread.
     */
    fun isPosterReady(response: ((isPosterReady :Boolean) -> Unit)? = null): Boolean {
        mainDir.ifMkir()
        templateDir.ifMkir()
        posterDir.ifMkir()
        assetsDir.ifMkir()
        // Short-circuit order matters. The JSON check runs first so the image check reads an
        // existing file, and the assets check runs only if both earlier checks pass.
        val isReady = isJsonDataReady() && isPosterImageReady() && isAssestsReady()
        val extension = if (videoTamplate.type == "VIDEO") ".png" else ".mp4"

        if (isReady) {
            val response = getStringFromJsonFile(jsonFile)
            response.let {
                if (it is Handling.Success) {
                    val jsonObject = it.model.toJSONObject()
                    if (jsonObject is Handling.Success) {
                        val posterImageName = jsonObject.model.getString("nm")
                        val posterImage = posterFile(posterImageName, extension)
                        if (posterImage != null) {
                            videoTamplate.backGroundImagePath = posterImage.absolutePath
                        }
                    }
                }
            }
        }
        Log.e("XXXXX", "${videoTamplate.dirName} poster is ready : ${isReady}")
        response?.invoke(isReady)
        return isReady
    }

    /**
     * Parses the cached "lastSelectedFace" string with Gson into a FaceSample. Its path is matched
     * against the files in JokeFace/faces.
     */
    internal fun readLastSelectedFace(): FaceListAdapter.FaceSample? {
        return Gson().fromJson(
            BaseApplication.mInstance.cacheManager.read("lastSelectedFace", ""),
            FaceListAdapter.FaceSample::class.java
        )
    }

    private fun copyFacesIntoTemplateDir() {
        // async has no dispatcher of its own, so it inherits Dispatchers.Main. The file copy and
        // the bitmap decoding therefore run on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            val job = async {
                val facesDir = File(context.filesDir, "/JokeFace/faces")
                facesDir.listFiles()?.takeIf { it.isNotEmpty() }?.let { listFiles ->
                    val selectedFace = readLastSelectedFace()
                    // This uses the face saved as lastSelectedFace. With none saved, or its file
                    // gone, it takes the last entry of listFiles, whose order File.listFiles does
                    // not define.
                    val selectedFile = if (selectedFace != null) {
                        listFiles.find { it.absolutePath == selectedFace.path } ?: listFiles[listFiles.size - 1]
                    } else {
                        listFiles[listFiles.size - 1]
                    }
                    val inputStream = FileInputStream(selectedFile!!)
                    // The copy is named face1.png so that it satisfies the "face" name test in
                    // isAssestsReady.
                    val outputStream = FileOutputStream(File(imagesDir, "/face1.png"))
                    val buffer = ByteArray(1024)
                    var read = 0
                    while (true) {
                        read = inputStream.read(buffer)
                        if (read != -1) {
                            outputStream.write(buffer, 0, read)
                        } else {
                            break
                        }
                    }
                    inputStream.close()
                    outputStream.close()

                    context.resources.let {
                        var originalImage = BitmapFactory.decodeResource(it, R.drawable.mouth1)
                        // Both mouth images are scaled to 176 x 246 px.
                        originalImage = Bitmap.createScaledBitmap(originalImage, 176, 246, false)
                        // images/mouth1.png satisfies the plain "mouth" test, and
                        // images/mouthblack1.png below satisfies the "mouthblack1" test. The
                        // assets copies get different names.
                        StickerUtils.saveImageToGallery(File(imagesDir, "/mouth1.png"), originalImage)
                        StickerUtils.saveImageToGallery(File(assetsDir, "/mouth2.png"), originalImage)
                    }
                    context.resources.let {
                        var originalImage =
                            BitmapFactory.decodeResource(it, R.drawable.mouthblack1)
                        originalImage = Bitmap.createScaledBitmap(originalImage, 176, 246, false)
                        StickerUtils.saveImageToGallery(File(imagesDir, "/mouthblack1.png"), originalImage)
                        StickerUtils.saveImageToGallery(File(assetsDir, "/mouthblack2.png"), originalImage)
                    }

                    isFaceAndMouthReady = true
                } ?: run {
                    // No face on disk. checkIfPosterReady still runs afterwards and recomputes
                    // this flag from the files on disk.
                    isFaceAndMouthReady = false
                }
            }
            // Waiting for the copy ensures checkIfPosterReady sees the new face and mouth files.
            job.await()
            checkIfPosterReady()

        }
    }

    /**
     * Requires a cached JokeInitResponse with meta.base_image_url, otherwise it only logs. It
     * downloads videoTamplate.preview_image_url and writes the body to the file named by the
     * JSON's "nm". A PNG is then resized to the JSON's "w" and "h", any other type sets
     * backGroundImagePath directly, and downloadAssets follows.
     */
    private fun downloadPosterImage(jsonObj: JSONObject) {
        val cacheManager = getKoin().get<CacheManager>()
        val initResponse = cacheManager.readObject(clazz = JokeInitResponse::class.java)
        initResponse?.meta?.let { meta ->
            meta.base_image_url?.let { baseImageUrl ->
                val rf =
                    RetrofitFactory(baseImageUrl).makeRetrofitService()
                try {
                    var file: File? = null
                    val response =
                        rf.downloadFileByUrl(videoTamplate.preview_image_url).executeWithTimeOutLog()
                    val posterImageName = jsonObj.getString("nm")
                    val extension = if (videoTamplate.type == "VIDEO") ".png" else ".mp4"
                    file = posterFile(posterImageName, extension)
                    // posterFile returns null when "nm" would point outside the poster folder. In
                    // that case the chain stops here, and the assets are not downloaded.
                    if (file == null) {
                        Log.e("PosterHelper", "Invalid poster name: $posterImageName")
                        return
                    }
                    val out = FileOutputStream(file)
                    response?.body()?.bytes()?.let {
                        out.write(it)
                    }
                    out.close()
                    if (extension == ".png") {
                        scalePosterImage(posterImageName)
                    } else videoTamplate.backGroundImagePath = file!!.absolutePath

                    downloadAssets()
                } catch (e: SocketTimeoutException) {
                    // Each caught exception restarts the whole chain through
                    // preparePosterAnimation, which checks readiness first. For example, a failure
                    // at retryCount 3 raises it to 4 and restarts once more, and the next failure
                    // is dropped silently. Exception types not listed here are not caught.
                    if (retryCount < 4) {
                        retryCount++
                        preparePosterAnimation()
                    }
                } catch (e: IllegalStateException) {
                    if (retryCount < 4) {
                        retryCount++
                        preparePosterAnimation()
                    }
                } catch (e: SocketException) {
                    if (retryCount < 4) {
                        retryCount++
                        preparePosterAnimation()
                    }
                } catch (e: SSLException) {
                    if (retryCount < 4) {
                        retryCount++
                        preparePosterAnimation()
                    }
                } catch (e: FileNotFoundException) {
                    if (retryCount < 4) {
                        retryCount++
                        preparePosterAnimation()
                    }
                }

            }
        } ?: Log.e("PosterHelper", "Server base url is null")
    }

    /**
     * The JSON comes from the first animation's preview_image_url, and an empty animations list
     * does nothing. After poster.json is written and parses, the chain continues into
     * downloadPosterImage on the same thread.
     */
    private fun downloadJson() {
        val initResponse = cacheManager.readObject(clazz = JokeInitResponse::class.java)
        initResponse?.meta?.let { meta ->
            meta.base_image_url?.let { baseImageUrl ->
                val rf =
                    RetrofitFactory(baseImageUrl)
                        .makeRetrofitService()
                if (videoTamplate.animations.size > 0) {
                    try {
                        val response =
                            rf.downloadFileByUrl(videoTamplate.animations.get(0).preview_image_url).executeWithTimeOutLog()
                        val out = FileOutputStream(jsonFile)
                        val bytes = response?.body()?.bytes()
                        if (bytes != null) {
                            out.write(bytes)
                            out.close()
                            // Set as soon as the bytes are on disk, before the content is parsed.
                            isJsonDataReady = true
                            val response = getStringFromJsonFile(jsonFile)
                            response.let { result ->
                                if (result is Handling.Success) {
                                    val jsonObject = result.model.toJSONObject()
                                    if (jsonObject is Handling.Success) {
                                        downloadPosterImage(jsonObject.model)
                                    }
                                }
                            }

                        } else out.close()

                    } catch (e: SocketTimeoutException) {
                        if (retryCount < 4) {
                            retryCount++
                            preparePosterAnimation()
                        }
                    } catch (e: IllegalStateException) {
                        if (retryCount < 4) {
                            retryCount++
                            preparePosterAnimation()
                        }
                    } catch (e: SocketException) {
                        if (retryCount < 4) {
                            retryCount++
                            preparePosterAnimation()
                        }
                    } catch (e: SSLException) {
                        if (retryCount < 4) {
                            retryCount++
                            preparePosterAnimation()
                        }
                    } catch (e: FileNotFoundException) {
                        if (retryCount < 4) {
                            retryCount++
                            preparePosterAnimation()
                        }
                    }
                }
            }
        } ?: Log.e("PosterHelper", "Server base url is null")
    }

    /**
     * Reads animations[0] without a size check. Through this chain it is only reached after
     * downloadJson has confirmed the list is not empty.
     */
    private fun downloadAssets() {
        val initResponse = cacheManager.readObject(clazz = JokeInitResponse::class.java)
        val baseImageUrl = initResponse?.meta?.base_image_url
        var assetNamesList = videoTamplate.animations.get(0).images
        for (i in assetNamesList.indices) {
            // With no base URL, every download is skipped, but copyFacesIntoTemplateDir still runs
            // after the loop.
            baseImageUrl?.let {
                val rf = RetrofitFactory(it).makeRetrofitService()
                // runCatching absorbs any failure of the blocking execute(), including timeouts.
                // That asset is then skipped with no retry.
                val response = runCatching {
                    rf.downloadFileByUrl(assetNamesList.get(i).image).execute()
                }.getOrElse {
                    Log.e("PosterHelper", "Server TimeOut")
                    null
                }
                if (response != null) {
                    // The file name is the URL's last path segment. For example,
                    // ".../img/img_0.png" is written to both assets/img_0.png and images/img_0.png
                    // from one pass over the stream.
                    val urlSegments = assetNamesList.get(i).image.split("/")
                    val assetName = urlSegments[urlSegments.size - 1]
                    val inputStream: InputStream? = response.body()?.byteStream()
                    val assetFile = File(assetsDir, "/${assetName}")
                    val imageFile = File(imagesDir, "/${assetName}")
                    val assetOut = FileOutputStream(assetFile)
                    val imageOut = FileOutputStream(imageFile)
                    val buffer = ByteArray(4096)
                    var read = 0
                    try {
                        if (inputStream != null) {
                            while (true) {
                                read = inputStream.read(buffer)
                                if (read != -1) {
                                    assetOut.write(buffer, 0, read)
                                    imageOut.write(buffer, 0, read)
                                } else {
                                    break
                                }
                            }
                        }
                    } finally {
                        assetOut.close()
                        imageOut.close()
                        inputStream?.close()
                    }

                    // poster.json is parsed again for each asset so that the asset's target size
                    // can be looked up.
                    val response = getStringFromJsonFile(jsonFile)
                    response.let {
                        if (it is Handling.Success) {
                            val jsonObject = it.model.toJSONObject()
                            if (jsonObject is Handling.Success) {
                                val assets = jsonObject.model.getJSONArray("assets")
                                for (k in 0 until assets.length()) {
                                    val asset = assets.getJSONObject(k)
                                    // Precomposition assets carry layers, not an image "p".
                                    if (!asset.has("p")) continue
                                    val name = asset.getString("p")
                                    // Both copies are rescaled to the "w" and "h" of the JSON
                                    // asset whose "p" equals the downloaded file name. A file that
                                    // fails to decode yields null and is left as downloaded.
                                    if (name == assetName) {
                                        var assetBitmap = BitmapFactory.decodeFile(assetFile.absolutePath)
                                        Log.e("XXXX", assetBitmap.toString())
                                        var imageBitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
                                        Log.e("XXXX", imageBitmap.toString())
                                        assetBitmap?.let {
                                            StickerUtils.saveImageToGallery(assetFile, Bitmap.createScaledBitmap(
                                                it,
                                                asset.getInt("w"),
                                                asset.getInt("h"),
                                                false
                                            ))
                                        }
                                        imageBitmap?.let {
                                            StickerUtils.saveImageToGallery(imageFile, Bitmap.createScaledBitmap(
                                                it,
                                                asset.getInt("w"),
                                                asset.getInt("h"),
                                                false
                                            ))
                                        }

                                    }
                                }
                                downloadedAssestCount++
                            }
                        }
                    }
                }
            }
        }
        copyFacesIntoTemplateDir()
    }

    /**
     * Rewrites the downloaded PNG at the top-level JSON "w" and "h", then points
     * backGroundImagePath at it. Any exception, such as a missing key or an image that does not
     * decode, is logged, and the path stays unset here.
     */
    private fun scalePosterImage(posterImageName: String) {
        val posterImage =
            posterFile(posterImageName, ".png") ?: return


        if (posterImage.exists() && jsonFile.exists()) {
            try {
                val response = getStringFromJsonFile(jsonFile)
                response.let {
                    if (it is Handling.Success) {
                        val jsonObject = it.model.toJSONObject()
                        if (jsonObject is Handling.Success) {
                            StickerUtils.saveImageToGallery(posterImage, Bitmap.createScaledBitmap(
                                BitmapFactory.decodeFile(posterImage.absolutePath),
                                jsonObject.model.getInt("w"),
                                jsonObject.model.getInt("h"),
                                false
                            ))
                            videoTamplate.backGroundImagePath = posterImage.absolutePath
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("JSON", e.message ?: "JSON hatasi")
            }
        }
    }

    /**
     * The listener fires only when all three checks pass, and it receives the template with
     * animationJson freshly set. Otherwise the three checks are run again for the log line.
     */
    internal fun checkIfPosterReady() {
        if (isAssestsReady() && isJsonDataReady() && isPosterImageReady()) {
            val response = getStringFromJsonFile(jsonFile)
            response.let {
                if (it is Handling.Success) {
                    videoTamplate.animationJson = it.model
                    onPosterReadyListener?.onPosterReady(videoTamplate)
                }
            }
        } else {
            Log.e(
                "checkIfPosterReady",
                "hazir degil ${isAssestsReady()} - ${isJsonDataReady()} - ${isPosterImageReady()} "
            )
        }
    }

    /**
     * Rejects names that escape the poster folder. For example, "bg" gives poster/bg.png, while
     * "../x" resolves to the template folder, fails the canonical prefix test and returns null.
     */
    private fun posterFile(posterImageName: String, extension: String): File? {
        val file = File(posterDir, "/${posterImageName}$extension")
        val basePath = posterDir.canonicalPath + File.separator
        return if (file.canonicalPath.startsWith(basePath)) file else null
    }

    private fun getStringFromJsonFile1(jsonFile : File) : String{
        // Reads the whole file as UTF-8 text, and use closes the reader even if reading throws.
        return  FileInputStream(jsonFile).bufferedReader().use { it.readText() }
    }

    /**
     * When reached through copyFacesIntoTemplateDir, onPosterReady is called on the main
     * dispatcher.
     */
    interface OnPosterReadyListener {
        fun onPosterReady(videoTamplate: VideoTemplate)
    }
}
