/*
 * Drives the whole app under Robolectric from its launch through AppDriver, against a
 * BackendServer on loopback. Helpers seed disk state (a recorded first open, one face in facesDir,
 * solid-colour PNGs) and then walk forward: main screen, optional category, first template, then
 * the detail playing in step. Each step waits with driver.settle on a file or view condition
 * before it acts, and the assertion after a wait repeats that condition. withInit points the
 * ares.base.url property at a second server with an edited init.json for one block, and restores
 * it afterwards.
 */
package com.peldalix.jokefaces

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.peldalix.jokefaces.ui.activity.LottieAnimationDetailActivity
import com.peldalix.jokefaces.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.peldalix.jokefaces.host.AppDriver
import com.teldetro.backend.BackendServer
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files

/** Tests run the app from its start (AppDriver) against the backend stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTestBase {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val facesDir: File get() = File(app.filesDir, "JokeFace/faces")
    /**
     * Each read calls AppDriver.startServer(); withInit reads it only to learn the base URL it
     * must restore.
     */
    val server get() = AppDriver.startServer()

    @After
    fun closeScreens() = AppDriver.closeAll()

    /** A solid-colour image file, as a camera or a gallery would give. */
    fun image(name: String, color: Int = Color.rgb(230, 180, 140)): File {
        val file = File(app.cacheDir, name)
        // One colour over 120 by 120 pixels in lossless PNG, so every decoded pixel equals [color]
        // and tests can compare colours exactly; the same [name] overwrites the earlier file.
        val bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** A returning user: first open saved and one face on disk. */
    fun returningUser(): File {
        // A recorded first open makes the launch skip the intro, and the face on disk sends it to
        // the main screen instead of the camera.
        BaseApplication.mInstance.saveFirstOpen()
        facesDir.mkdirs()
        return image("face.png").copyTo(File(facesDir, "face_1000.png"), true)
    }

    /** From the start to the main screen: a returning user's run. */
    fun openMain(): Pair<AppDriver, MainActivity> {
        val driver = AppDriver().launch()
        return driver to (driver.waitFor(MainActivity::class.java) ?: error("no main screen: ${driver.current}"))
    }

    fun poster(dir: String) = File(app.filesDir, "JFPosters/$dir/poster")

    /**
     * From the start to the main screen, [category] chosen (null: the first one, shown at start), then taps the grid's
     * first template ([dir]) once its poster is ready, and waits until the detail has downloaded the video and plays
     * it in step with the animation.
     */
    fun openFirstTemplate(category: String?, dir: String): Pair<AppDriver, LottieAnimationDetailActivity> {
        val driver = tapFirstTemplate(openMain(), category, dir)
        val detail = detail(driver)
        playsInStep(driver, detail)
        return driver to detail
    }

    fun detail(driver: AppDriver) = driver.waitFor(LottieAnimationDetailActivity::class.java) ?: error("no detail: ${driver.current}")

    /** Waits until [detail] has downloaded the video and plays it in step with the animation. */
    fun playsInStep(driver: AppDriver, detail: LottieAnimationDetailActivity) {
        val animation = detail.findViewById<LottieAnimationView>(R.id.animationDetailLAV)
        // The frame leaves 0 only once the downloaded video plays, because the animation follows
        // it; 20 seconds allows for the download.
        driver.settle(20000) { animation.frame > 0 }
        assertTrue("the animation follows the video", animation.frame > 0)
        driver.settle(5000) { detail.findViewById<View>(R.id.loading).visibility == View.GONE }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.loading).visibility)
        assertEquals(1000, detail.findViewById<SeekBar>(R.id.animationSB).max)
    }

    /** On the main screen, [category] chosen (null: the one shown), taps the first template ([dir]) once its poster is ready. */
    fun tapFirstTemplate(start: Pair<AppDriver, MainActivity>, category: String?, dir: String): AppDriver {
        val (driver, main) = start
        if (category != null) chooseCategory(driver, category)
        // The poster counts as ready once the face has been copied in as images/face1.png, and
        // only then is the grid tapped.
        driver.settle(30000) { File(poster(dir), "images/face1.png").exists() }

        // RecyclerView children need not follow adapter order, so the cell clicked below is the
        // attached child at adapter position 0; first throws when no attached child is at that
        // position.
        val grid = main.findViewById<RecyclerView>(R.id.tamplePreviewsRV)
        (0 until grid.childCount).map { grid.getChildAt(it) }.first { grid.getChildAdapterPosition(it) == 0 }.performClick()
        return driver
    }

    /** On the main screen, taps the chip of [category] once it shows. */
    fun chooseCategory(driver: AppDriver, category: String) {
        driver.settle(15000) { category in it.texts() }
        // Chips arrive with the backend's answer, hence the wait above; the row whose
        // categoryNameTV text equals [category] exactly is clicked.
        val chips = driver.view("jokeCategoryRecycler") as RecyclerView
        (0 until chips.childCount).map { chips.getChildAt(it).findViewById<TextView>(R.id.categoryNameTV) }
            .first { it.text == category }.performClick()
    }

    /** Runs [block] against a second backend whose init response is changed by [edit] and its data folder by [files]. */
    fun withInit(edit: (JsonObject) -> Unit, files: (File) -> Unit = {}, block: () -> Unit) {
        val dir = Files.createTempDirectory("backend").toFile()
        // The data folder (the DATA_DIR_PROPERTY property, else the default) is copied to a temp
        // dir so edits never reach the shared one. [files] runs before init.json is read, so it
        // may even replace that file and [edit] still applies.
        File(System.getProperty(BackendServer.DATA_DIR_PROPERTY, BackendServer.DEFAULT_DATA_DIR)).copyRecursively(dir)
        files(dir)
        val init = File(dir, "init.json")
        val json = JsonParser.parseString(init.readText()).asJsonObject
        edit(json)
        init.writeText(json.toString())
        val other = BackendServer(dir)
        // The first server's URL is read before the property changes so that it can be restored.
        // Port 0 lets the second server take any free port.
        val url = server.baseUrl()
        System.setProperty("ares.base.url", other.start(0))
        try {
            block()
        } finally {
            // This runs even when [block] throws, so later tests reach the first server and the
            // temp copy is removed.
            System.setProperty("ares.base.url", url)
            other.stop()
            dir.deleteRecursively()
        }
    }

    fun key(name: String): String = BaseApplication.mInstance.staticKeys[name] ?: error("no static key $name")
}
