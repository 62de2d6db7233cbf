/*
 * Drives the detail screen for one video template: it fetches the template's Lottie JSON, takes
 * the background video's file name from it, downloads that video with progress and then updates
 * the bound views. The template and directory fields must be set before prepareLottieAnimation
 * starts the chain. A background coroutine writes the JSON into jsonFile and hands off to
 * afterJsonDownloaded on the main thread. For VIDEO templates a Retrofit callback starts
 * DownloadVideoTask, which streams the video into videoFile and publishes percent progress to
 * loadingTV. Network and parse failures toast an error and finish the activity, while a failed
 * stream deletes the partial file before the navigator reload.
 */
package com.peldalix.jokefaces.viewmodel

import android.os.AsyncTask
import android.util.Log
import android.view.View
import androidx.databinding.Bindable
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.api.RetrofitFactory
import com.peldalix.jokefaces.api.response.JokeInitResponse
import com.peldalix.jokefaces.api.models.VideoTemplateLite
import com.peldalix.jokefaces.databinding.ActivityLottieAnimationDetailBinding
import com.peldalix.jokefaces.helper.Handling
import com.peldalix.jokefaces.helper.Utils
import com.peldalix.jokefaces.helper.getStringFromJsonFile
import com.peldalix.jokefaces.helper.readHandling
import com.peldalix.jokefaces.helper.toJSONObject
import com.peldalix.jokefaces.ui.activity.LottieAnimationDetailActivity
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LottieAnimationDetailViewModel(
    val binding: ActivityLottieAnimationDetailBinding,
    val activity: LottieAnimationDetailActivity
) : AresViewModel<BaseNavigator>() {


    /**
     * Recomputed from the static string table on every read rather than stored.
     */
    @get:Bindable
    val makeYourVideoButtonText: String
        get() = Utils.getStaticString("VIDEO_DETAIL_PAGE_BUTTON")

    @get:Bindable
    val shareButtonText: String
        get() = Utils.getStaticString("SHARE_NAVIGATION_TITLE")

    /**
     * Set only in afterJsonDownloaded, once its path is checked to lie inside posterDir, and
     * deleted again if the stream fails.
     */
    lateinit var videoFile: File

    /**
     * These lateinit fields must be assigned before prepareLottieAnimation, since the download
     * chain reads videoTemplateLite, jsonFile and posterDir without checks.
     */
    lateinit var videoTemplateLite: VideoTemplateLite
    lateinit var templateDir: File
    lateinit var posterDir: File
    lateinit var assetsDir: File
    lateinit var imagesDir: File
    lateinit var jsonFile: File
    lateinit var mainDir: File

    /**
     * A new task is stored here just before execute, because saveVideoToDisk reports progress
     * through this field rather than through a parameter.
     */
    lateinit var downloadVideoTask: DownloadVideoTask
    private var jsonDownloadJob: Job? = null

    private fun downloadJson(){
        // The async blocks its worker with runBlocking until the JSON is written, then switches to
        // the main dispatcher so afterJsonDownloaded can touch views.
        jsonDownloadJob = GlobalScope.launch {
            async {
                runBlocking {
                    getJsonFromService().await()

                    withContext(Dispatchers.Main) {
                        afterJsonDownloaded()
                    }
                }
            }
        }
    }

    private fun getJsonFromService(): Deferred<Unit> {
        return GlobalScope.async {
            try {
                val baseInitResponse = cacheManager.readObject(JokeInitResponse::class.java)
                // A missing cached init response or base URL throws here and lands in the generic
                // catch, which finishes the activity.
                val baseImageUrl = baseInitResponse?.meta?.base_image_url!!
                val retrofitService = RetrofitFactory(baseImageUrl).makeRetrofitService()

                // The synchronous execute call is run on a background dispatcher; only the first
                // animation's JSON URL is fetched, and an empty animations list throws into the
                // catch below.
                val response = retrofitService.downloadFileByUrl(videoTemplateLite.animations[0].json_file_url).execute()

                // The file is created or truncated even when the body is null, so a failed status
                // leaves jsonFile empty.
                FileOutputStream(jsonFile).use { fileOutputStream ->
                    response.body()?.bytes()?.let {
                        fileOutputStream.write(it)
                        fileOutputStream.flush()
                    }
                }

            } catch (socketException: SocketException) {
                // Each failure only finishes the activity; the Deferred still completes normally,
                // so afterJsonDownloaded runs on the main thread afterwards anyway.
                activity.finish()
            } catch (timeoutException: SocketTimeoutException) {
                activity.finish()
            } catch (unknownHostException: UnknownHostException) {
                activity.finish()
            } catch (ex: Exception) {
                activity.finish()
            }
        }
    }

    private fun afterJsonDownloaded() {
        // Only VIDEO templates download a background video; other types just hide the player.
        if (videoTemplateLite.type == "VIDEO") {
            when(val jsonRead = getStringFromJsonFile(jsonFile)) {
                is Handling.Success -> {
                    when (val jsonObject = jsonRead.model.toJSONObject()) {
                        is Handling.Success -> {
                            // The video file is named after the JSON's top-level "nm" value, so
                            // "intro" gives posterDir/intro.mp4.
                            val candidate =
                                File(posterDir, "${jsonObject.model.getString("nm")}.mp4")

                            // A name that leaves posterDir, such as "../x", fails the check and
                            // ends the flow here with no download and no message.
                            if (isInsideDir(posterDir, candidate)) {
                                videoFile = candidate
                                downloadBackGroundVideo()
                            }
                        }
                        is Handling.Error -> {
                            activity.toast(Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
                            activity.finish()
                        }
                    }
                }
                is Handling.Error -> {
                    activity.toast(Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
                    activity.finish()
                }
            }

        }else {
            binding.playerLL.visibility = View.GONE

        }
    }

    /**
     * Compares canonical paths, so "..", "." and symlinks are resolved first; appending the
     * separator stops a sibling such as /data/posterX from matching /data/poster and means the
     * directory itself does not count as inside. An IOException while resolving counts as outside.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            val basePath = dir.canonicalPath
            val targetPath = file.canonicalPath
            targetPath.startsWith(basePath + File.separator)
        } catch (e: java.io.IOException) {
            false
        }
    }

    private fun downloadBackGroundVideo() {
        val cacheManager = BaseApplication.mInstance.cacheManager
        val baseInitResponse = cacheManager.readObject(JokeInitResponse::class.java)
        val baseImageUrl = baseInitResponse?.meta?.base_image_url!!
        val retrofitService = RetrofitFactory(baseImageUrl).makeRetrofitService()
        // The video comes from background_image_url and is fetched with enqueue, whose callbacks
        // Retrofit delivers on the main thread on Android.
        val call = retrofitService.downloadFileByUrl(videoTemplateLite.background_image_url)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                downloadVideoTask = DownloadVideoTask()
                // A body that is null (an error status) makes saveVideoToDisk fail on its first
                // pass, so no video file is left and the reload reports the error.
                downloadVideoTask.execute(response.body())
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                activity.toast(Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
                activity.finish()
            }
        })
    }

    /**
     * Takes the response body as input, reports (bytes written, total length) pairs as progress
     * and returns an empty string.
     */
    inner class DownloadVideoTask : AsyncTask<ResponseBody, Pair<Int, Long>, String>() {
        override fun doInBackground(vararg params: ResponseBody?): String {
            saveVideoToDisk(params[0])
            return ""

        }

        /**
         * publishProgress is protected, so this wrapper lets saveVideoToDisk call it from the
         * background thread; AsyncTask then delivers each pair to onProgressUpdate on the main
         * thread.
         */
        fun doProgress(pair: Pair<Int, Long>) {
            publishProgress(pair)
        }

        /**
         * Runs on the main thread after the download ends: hides the loading text, shows the
         * bottom bar and asks the navigator to reload, which reports a missing video file.
         */
        override fun onPostExecute(result: String?) {
            downloadFinished()
            navigator.requestReload()
            super.onPostExecute(result)
        }

        override fun onProgressUpdate(vararg values: Pair<Int, Long>?) {
            super.onProgressUpdate(*values)

            // The second value is the content length, which is -1 when unknown; the check below
            // skips that case and leaves the text unchanged.
            val total = values[0]?.second!!
            if (total > 0) {
                values[0]?.first?.let { current ->
                    val progress = (current.toDouble() / total.toDouble()) * 100

                    // Example: 2048 of 8192 bytes gives 25.0, formatted as "%25" and put in place
                    // of {percent}; the closing pair (100, 100) gives "%100". A missing
                    // LOADING_PERCENT_VALUE key sets the text to null.
                    val loadingText =
                        BaseApplication.mInstance.staticKeys["LOADING_PERCENT_VALUE"]?.replace(
                            "{percent}",
                            "%${String.format("%.0f", progress)}"
                        )

                    binding.loadingTV.text =  loadingText
                }
            }

        }
    }

    private fun downloadFinished() {
        binding.loadingTV.visibility = View.GONE

        // The player is shown only for VIDEO templates, matching the branch in
        // afterJsonDownloaded.
        if (
            videoTemplateLite.type == "VIDEO"
        ) {
            binding.playerLL.visibility = View.VISIBLE
        } else {
            binding.playerLL.visibility = View.GONE
        }
        binding.bottomLL.visibility = View.VISIBLE
    }

    private fun saveVideoToDisk(responseBody: ResponseBody?) {
        // Opening the stream creates or truncates videoFile before any byte arrives.
        val fileOutputStream = FileOutputStream(videoFile)
        val inputStream: InputStream? = responseBody?.byteStream()
        val data = ByteArray(8192)
        // Holds the last byte count read from the stream, or the error that ended the read
        var read: Any? = 0
        var total = 0
        val fileSize = responseBody?.contentLength()

        do {
            // A null input stream makes handling null, which falls to the last branch and is
            // treated as a read error.
            val handling = inputStream?.readHandling(data)
            if (handling is Handling.Success) {
                read = handling.model
                // -1 marks end of stream and leaves read as an Int, so the success branch below
                // runs.
                if (handling.model == -1) break
                fileOutputStream.write(data, 0, handling.model)
                total += handling.model

                // fileSize is null only with a null body; an unknown length of -1 is still sent
                // and is filtered out in onProgressUpdate.
                if (fileSize != null) {
                    downloadVideoTask.doProgress(Pair(total, fileSize))
                }
            } else if (handling is Handling.Error) {
                read = Handling.Error("Error")
                break
            } else {
                read = Handling.Error("Error")
                break
            }
        } while (true)

        // A failed read leaves no partial video behind, so the reload finds no file and reports
        // the error.
        if (read is Handling.Error) {
            Log.e("DetailViewModel", "Data is null: ${videoFile.absolutePath}")
            fileOutputStream.close()
            inputStream?.close()
            videoFile.delete()
        } else {
            fileOutputStream.flush()
            fileOutputStream.close()
            inputStream?.close()
            // Forces the label to 100 percent, since the last chunk need not match a reported
            // length.
            downloadVideoTask.doProgress(Pair(100, 100L))
        }
    }


    /**
     * Returns at once; everything after it runs from the coroutine and the Retrofit callbacks.
     */
    internal fun prepareLottieAnimation() {
        downloadJson()

    }

    @get:Throws(FileNotFoundException::class)
    internal val posterJson: String get() {
        // Reads poster.json under posterDir fully on the calling thread; a missing file makes
        // inputStream throw FileNotFoundException, as declared for the getter.
        val cacheFile = File(posterDir, "/poster.json")
        return cacheFile.inputStream().bufferedReader().use { it.readText() }
    }

}
