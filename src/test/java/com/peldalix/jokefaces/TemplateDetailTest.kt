/*
 * Drives the template detail screen end to end under Robolectric, against a local BackendServer
 * whose data folder holds the files the app downloads. Each test starts with returningUser() and
 * opens a template through AppTestBase helpers, which give back the AppDriver and the detail
 * activity. It then checks the outcome in the downloaded files, the intents started, events on
 * AresBus or toasts. The last test changes the server's data before the app starts, so the same
 * template fails in two ways.
 */
package com.peldalix.jokefaces

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peldalix.jokefaces.api.models.VideoTemplateLite
import com.peldalix.jokefaces.ui.activity.LottieAnimationDetailActivity
import com.peldalix.jokefaces.ui.activity.MainActivity
import com.peldalix.jokefaces.ui.activity.ShareAnimationActivity
import com.peldalix.jokefaces.ui.adapter.FaceListAdapter
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingResult
import com.teldetro.aresbus.AresBus
import com.teldetro.aresbus.AresBusListener
import com.teldetro.backend.BackendServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** A template opened from the main screen's grid downloads its files, previews, switches faces and shares. */
class TemplateDetailTest : AppTestBase() {

    /**
     * The templates as the server holds them, found through BackendServer's data-dir property or
     * its default; downloads are compared with these byte for byte.
     */
    private val served = File(System.getProperty(BackendServer.DATA_DIR_PROPERTY, BackendServer.DEFAULT_DATA_DIR), "files/templates")

    @Test
    fun freeTemplateDownloadsItsFilesPreviewsAndOpensTheShareScreen() {
        returningUser()
        val (_, detail) = openFirstTemplate(null, "t101")

        // A download must equal the served file exactly, with no partial or re-encoded copy;
        // poster("t101") is the folder the app's copy is read from.
        assertArrayEquals(File(served, "t101/video.json").readBytes(), File(poster("t101"), "video.json").readBytes())
        assertArrayEquals(File(served, "t101/clip.mp4").readBytes(), File(poster("t101"), "clip.mp4").readBytes())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.premiumIconIV).visibility)

        detail.findViewById<View>(R.id.shareTV).performClick()
        // peek leaves the start queued on the shadow and nothing settles afterwards, so the share
        // screen is checked from its intent and never opened.
        val share = shadowOf(detail).peekNextStartedActivityForResult()
        assertEquals(ShareAnimationActivity::class.java.name, share.intent.component!!.className)
        assertEquals(111, share.requestCode)
        assertEquals("t101", share.intent.getParcelableExtra<VideoTemplateLite>("videoTemplateLite")!!.dirName)
        // The share screen gets absolute paths to the app's downloaded copies, not to the server's
        // files.
        assertEquals(File(poster("t101"), "clip.mp4").absolutePath, share.intent.getStringExtra("videoFilePath"))
        assertEquals(File(poster("t101"), "video.json").absolutePath, share.intent.getStringExtra("jsonFilePath"))
    }

    @Test
    fun switchingAFaceRewritesTheTemplatesFaceAndMainTakesTheChoice() {
        returningUser()
        // A blue face is added, so at least one saved face differs from the template's current
        // face1.
        image("other.png", Color.BLUE).copyTo(File(facesDir, "face_2000.png"))
        val (driver, _) = openFirstTemplate(null, "t101")
        val face1 = File(poster("t101"), "images/face1.png")
        // Any face whose bytes differ from face1 will do: the rewrite can then be seen in face1's
        // bytes alone.
        val chosen = facesDir.listFiles()!!.first { !it.readBytes().contentEquals(face1.readBytes()) }

        driver.click("makeYourVideoTV")
        val faces = driver.view("facesRV") as RecyclerView
        (0 until faces.childCount).map { faces.getChildAt(it).findViewById<View>(R.id.faceIV) }
            .first { (it.tag as FaceListAdapter.FaceSample).path == chosen.absolutePath }.performClick()
        // Gives the tap a second to copy the chosen face over the template's face1.
        driver.settle(1000)
        assertArrayEquals(chosen.readBytes(), face1.readBytes())

        // Back returns to MainActivity, whose list must mark exactly one face as selected, the
        // chosen one.
        driver.current.onBackPressed()
        val main = driver.waitFor(MainActivity::class.java)!!
        assertEquals(listOf(chosen.absolutePath), main.faceSampleList!!.filter { it.isSelected }.map { it.path })
    }

    @Test
    fun nonFreeTemplateShowsThePremiumIconAndItsShareOnlyOpensTheLanding() {
        returningUser()
        val (driver, detail) = openFirstTemplate("Party", "t201")
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.premiumIconIV).visibility)

        // The listener may run on another thread while settle's predicate reads the list; a
        // copy-on-write list can be read while it is written.
        val events = CopyOnWriteArrayList<Any>()
        val bus = object : AresBusListener {
            override fun listener(event: Any) {
                events.add(event)
            }
        }
        AresBus.register(bus)
        // Unregistered in finally, so a failed wait leaves no listener on the bus for later tests.
        try {
            detail.findViewById<View>(R.id.shareTV).performClick()
            // Waits up to 3 s, stopping as soon as a LandingResult wrapper arrives; single() below
            // then requires exactly one.
            driver.settle(3000) { events.any { it is AresModelWrapper && it.name == "LandingResult" } }
        } finally {
            AresBus.unregister(bus)
        }
        val landing = events.filterIsInstance<AresModelWrapper>().single { it.name == "LandingResult" }.model as LandingResult
        assertEquals("Premium", landing.place)
        assertEquals(LANDINGSTATUS.CLOSED, landing.status)
        // The landing closed without a purchase: the detail stays in front, the user is still not
        // premium and the icon still shows.
        assertSame(detail, driver.current)
        assertFalse(BaseApplication.mInstance.cacheManager.isUserPremium)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.premiumIconIV).visibility)
    }

    @Test
    fun editingWaitsForTheVideoAndAVideoTheServerLacksOrABrokenAnimationEndsTheDetailWithAnError() {
        returningUser()
        lateinit var data: File
        // The files lambda runs before the app starts; deleting t201's clip under the data folder
        // makes the server answer it with 404.
        withInit({}, files = { data = it; File(it, "files/templates/t201/clip.mp4").delete() }) {
            // Make your video, tapped while the video still downloads, waits for it.
            val driver = tapFirstTemplate(openMain(), null, "t101")
            val detail = detail(driver)
            detail.findViewById<View>(R.id.makeYourVideoTV).performClick()
            // The animation options stay hidden until the video has arrived.
            assertEquals(View.GONE, detail.findViewById<View>(R.id.animationOptionRL).visibility)
            playsInStep(driver, detail)
            driver.current.onBackPressed()
            val main = driver.waitFor(MainActivity::class.java)!!

            // The server answers t201's video with 404: no empty video is kept, the user is told.
            fun endsWithAnError(category: String?) {
                // Toasts counted before the tap, so exactly one new toast can be required.
                val toasts = ShadowToast.shownToastCount()
                // A second past the last tap, which the cell's listener would drop.
                ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
                // Opens t201 from main, in the given category, and settles up to 20 s until a new
                // toast shows and main is in front again.
                tapFirstTemplate(driver to main, category, "t201").settle(20000) { ShadowToast.shownToastCount() > toasts && it.current === main }
                // The detail was started, the last start the driver followed, but it has already
                // finished.
                assertEquals(LottieAnimationDetailActivity::class.java.name, driver.requests.last().intent.component!!.className)
                assertSame(main, driver.current)
                assertEquals(toasts + 1, ShadowToast.shownToastCount())
                assertEquals(key("JOKEFACES_ERROR_OCCURED"), ShadowToast.getTextOfLatestToast())
            }
            endsWithAnError("Party")
            // After the 404 no clip.mp4, empty or partial, is left in the template's folder.
            assertFalse(File(poster("t201"), "clip.mp4").exists())

            // Its animation can't be read: the same.
            File(data, "files/templates/t201/video.json").writeText("{")
            endsWithAnError(null)
        }
    }
}
