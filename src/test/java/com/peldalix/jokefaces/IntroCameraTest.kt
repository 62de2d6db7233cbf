/*
 * Runs the first-run and add-face flows from launch: the intro pages, the camera, the gallery pick
 * and the crop screen that saves a face in facesDir. A capture returns the picture named by the
 * jokefaces.camera.image property, which tests set and noCameraImage clears. AppDriver records
 * each start request, so tests read request codes (107 for the camera from the main screen, 108
 * for the gallery pick, 109 for the crop) and extras from it. A saved face is judged by its file
 * name and its centre pixel, which a solid-colour source keeps through the crop.
 */
package com.peldalix.jokefaces

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.peldalix.jokefaces.host.AppDriver
import com.peldalix.jokefaces.ui.activity.CustomCameraActivity
import com.peldalix.jokefaces.ui.activity.EditImageActivity
import com.peldalix.jokefaces.ui.activity.IntroActivity
import com.peldalix.jokefaces.ui.activity.MainActivity
import com.peldalix.jokefaces.ui.activity.SettingsActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** The intro, the camera capture, the gallery pick, and cropping and saving the face (or returning it). */
class IntroCameraTest : AppTestBase() {

    @After
    fun noCameraImage() {
        System.clearProperty("jokefaces.camera.image")
    }

    /** Taps once the app's 800 ms guard against a second tap on the same view has passed. */
    private fun tap(driver: AppDriver, id: String): AppDriver {
        // The main looper's clock moves on one second before each click, past the 800 ms guard, so
        // taps in a row all count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return driver.click(id)
    }

    /**
     * Gives the newest request for that class; last throws when the class was never started.
     */
    private fun request(driver: AppDriver, cls: Class<*>) = driver.requests.last { it.intent.component?.className == cls.name }

    /** The page the pager shows: pages are laid out one pager width apart. */
    private fun page(pager: ViewPager): View =
        (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.currentItem * pager.width }

    private fun walkIntro(driver: AppDriver) {
        driver.waitFor(IntroActivity::class.java) ?: error("no intro: ${driver.current}")
        // One Next per intro page; the third tap leaves the intro.
        repeat(3) { tap(driver, "nextTV") }
    }

    /** Once the camera is bound (its preview reached the view finder), takes a picture. */
    private fun capture(driver: AppDriver): EditImageActivity {
        driver.waitFor(CustomCameraActivity::class.java) ?: error("no camera: ${driver.current}")
        // A surface texture on the view finder means the preview is running, so the capture button
        // has a bound camera behind it.
        driver.settle(5000) { it.current.findViewById<TextureView>(R.id.view_finder)?.surfaceTexture != null }
        tap(driver, "camera_capture_button")
        return driver.waitFor(EditImageActivity::class.java) ?: error("no crop screen: ${driver.current}")
    }

    /** Taps the crop's Next and waits, while the crop runs on its thread, for [next] to show. */
    private fun <T : android.app.Activity> cropNext(driver: AppDriver, next: Class<T>): T {
        tap(driver, "btnNextFromCrop")
        return driver.waitFor(next) ?: error("no ${next.simpleName} after the crop: ${driver.current}")
    }

    private fun savedFace(): File {
        // listFiles gives null if the folder was never made, which fails here; exactly one face
        // must exist.
        val faces = facesDir.listFiles()!!.toList()
        assertEquals(faces.toString(), 1, faces.size)
        // The name must be face_ followed by exactly 13 digits. returningUser's face_1000.png
        // fails this, so only a face saved by the crop passes.
        assertTrue(faces[0].name, Regex("face_\\d{13}\\.png").matches(faces[0].name))
        return faces[0]
    }

    /**
     * With a solid source, the centre pixel equals the source colour wherever the crop fell.
     */
    private fun centre(file: File): Int = BitmapFactory.decodeFile(file.path).let { it.getPixel(it.width / 2, it.height / 2) }

    @Test
    fun newInstallWalksTheIntroPagesAndTheLastNextOpensTheCameraFromTheIntro() {
        val driver = AppDriver().launch()
        val intro = driver.waitFor(IntroActivity::class.java) ?: error("no intro: ${driver.current}")
        val pager = driver.view("pager") as ViewPager
        assertEquals(key("COMMON_NEXT_BUTTON"), (driver.view("nextTV") as TextView).text.toString())
        // Pages 0, 1 and 2 show the static keys numbered 1, 3 and 4.
        for ((index, n) in listOf(1, 3, 4).withIndex()) {
            assertEquals(index, pager.currentItem)
            val header = page(pager).findViewById<TextView>(R.id.introHeaderTV)
            val description = page(pager).findViewById<TextView>(R.id.introDescTV)
            assertEquals(key("INTRO_${n}_TITLE"), header.text.toString())
            assertEquals(key("INTRO_${n}_DESCRIPTION"), description.text.toString())
            // Both texts lie on the screen, within the page.
            assertTrue(header.height > 0 && header.top >= 0 && description.bottom <= pager.height)
            assertTrue(driver.current is IntroActivity)
            tap(driver, "nextTV")
        }
        val camera = driver.waitFor(CustomCameraActivity::class.java) ?: error("no camera: ${driver.current}")
        // The camera knows it came from the intro, and the intro finishes behind it.
        assertTrue(request(driver, CustomCameraActivity::class.java).intent.getBooleanExtra("fromIntro", false))
        assertTrue(intro.isFinishing)
        // Coming from the intro the camera has no way back.
        assertEquals(View.GONE, camera.findViewById<View>(R.id.imgBackFromCustomCamera).visibility)
    }

    @Test
    fun introFromSettingsEndsBackInTheSettings() {
        returningUser()
        val driver = openMain().first
        tap(driver, "settings")
        driver.waitFor(SettingsActivity::class.java) ?: error("no settings: ${driver.current}")
        tap(driver, "showIntroRL")
        walkIntro(driver)
        driver.settle(3000) { it.current is SettingsActivity }
        assertTrue(driver.current.toString(), driver.current is SettingsActivity)
        // From settings, the intro ends back in settings and never asks for the camera.
        assertFalse(driver.requests.any { it.intent.component?.className == CustomCameraActivity::class.java.name })
    }

    @Test
    fun firstRunCaptureIsCroppedIntoASavedFaceAndTheMainScreenOpensWithIt() {
        val selfie = image("selfie.png")
        System.setProperty("jokefaces.camera.image", selfie.path)
        val driver = AppDriver().launch()
        walkIntro(driver)
        capture(driver)

        val crop = request(driver, EditImageActivity::class.java)
        // The crop is requested with 109 here, and with the same code from the gallery below.
        assertEquals(109, crop.requestCode)
        assertTrue(crop.intent.getBooleanExtra("fromIntro", false))
        // The capture hands the crop, as a Uri extra, a copy in filesDir that has the given
        // picture's bytes.
        val photo = File(crop.intent.getParcelableExtra<Uri>("uriOfCustomCams")!!.path!!)
        assertEquals(app.filesDir, photo.parentFile)
        assertArrayEquals(selfie.readBytes(), photo.readBytes())

        val main = cropNext(driver, MainActivity::class.java)
        val face = savedFace()
        // This is image()'s default colour, so the saved face is the cropped selfie.
        assertEquals(Color.rgb(230, 180, 140), centre(face))
        assertTrue(main.intent.getBooleanExtra("fromIntro", false))
        assertEquals(face, main.intent.getSerializableExtra("faceFile"))
        assertEquals(listOf(face.absolutePath), main.faceSampleList!!.filter { it.isSelected }.map { it.path })
    }

    @Test
    fun galleryPickIsCopiedAndCroppedIntoASavedFace() {
        // With no face on disk the launch goes to the camera, and the recorded first open skips
        // the intro.
        BaseApplication.mInstance.saveFirstOpen()
        val picked = image("picked.png", Color.BLUE)
        val driver = AppDriver(picked).launch()
        driver.waitFor(CustomCameraActivity::class.java) ?: error("no camera: ${driver.current}")
        tap(driver, "btnGalleryCustom")
        driver.waitFor(EditImageActivity::class.java) ?: error("no crop screen: ${driver.current}")

        // single fails if the pick was requested twice.
        val pick = driver.requests.single { it.intent.action == Intent.ACTION_GET_CONTENT }
        assertEquals("image/*", pick.intent.type)
        assertEquals(108, pick.requestCode)
        val crop = request(driver, EditImageActivity::class.java)
        assertEquals(109, crop.requestCode)
        val copy = File(crop.intent.getStringExtra("bitmapImagePathJoke")!!)
        // The crop gets a copy at another path, never the picked file itself.
        assertTrue(copy.path, copy != picked)
        assertArrayEquals(picked.readBytes(), copy.readBytes())

        val main = cropNext(driver, MainActivity::class.java)
        val face = savedFace()
        assertEquals(Color.BLUE, centre(face))
        assertEquals(listOf(face.absolutePath), main.faceSampleList!!.filter { it.isSelected }.map { it.path })
    }

    @Test
    fun addedFaceGoesBackThroughTheCameraToTheMainScreen() {
        val first = returningUser()
        System.setProperty("jokefaces.camera.image", image("selfie.png", Color.GREEN).path)
        val (driver, main) = openMain()
        tap(driver, "imageMainHead")
        tap(driver, "imageAddNewHead")
        // Opening the camera from the drawer uses request code 107, and the crop is told
        // isAddFace.
        assertEquals(107, request(driver, CustomCameraActivity::class.java).requestCode)
        capture(driver)
        assertTrue(request(driver, EditImageActivity::class.java).intent.getBooleanExtra("isAddFace", false))

        // Next returns to the same MainActivity object rather than starting a new one.
        assertTrue(main === cropNext(driver, MainActivity::class.java))
        val added = facesDir.listFiles()!!.single { it != first }
        assertEquals(Color.GREEN, centre(added))
        assertEquals(listOf(added.absolutePath), main.faceSampleList!!.filter { it.isSelected }.map { it.path })
    }

    @Test
    fun frontLensCaptureIsMirroredBackFromTheCropKeepsTheCameraAndTheBackLensIsNot() {
        BaseApplication.mInstance.saveFirstOpen()
        // A JPEG, red on the left and blue on the right.
        val halves = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // JPEG is lossy, so leftIsRed compares the red channel against the blue one rather than
        // exact colours.
        for (x in 60 until 120) for (y in 0 until 120) halves.setPixel(x, y, Color.BLUE)
        val selfie = File(app.cacheDir, "halves.jpg")
        FileOutputStream(selfie).use { halves.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        System.setProperty("jokefaces.camera.image", selfie.path)
        val driver = AppDriver().launch()

        fun leftIsRed(crop: EditImageActivity): Boolean {
            val shown = (crop.findViewById<ImageView>(R.id.myZoomageView).drawable as BitmapDrawable).bitmap
            // This point is a quarter in from the left and halfway down: red there means the image
            // is as taken, blue means it was mirrored.
            val left = shown.getPixel(shown.width / 4, shown.height / 2)
            return Color.red(left) > Color.blue(left)
        }

        assertFalse("front lens: mirrored", leftIsRed(capture(driver)))
        // Going back from the crop returns to the camera and saves nothing.
        tap(driver, "imgBackFromCrop")
        assertTrue(driver.current.toString(), driver.current is CustomCameraActivity)
        assertTrue(facesDir.listFiles().isNullOrEmpty())

        // The first capture used the front lens; after the switch, the back lens takes the
        // picture.
        tap(driver, "camera_switch_button")
        assertTrue("back lens: as taken", leftIsRed(capture(driver)))
    }
}
