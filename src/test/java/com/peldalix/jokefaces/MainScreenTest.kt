/*
 * Tests the main screen against the local backend. The first category's templates 101 and 102 and
 * Party's 201 and 202 get poster folders under filesDir/JFPosters/t<id>/poster, and the chosen
 * face is copied into each as images/face1.png. Error handling is driven by pointing ares.base.url
 * at a closed port and then at a path answering 404, with retry through okTV. The faces drawer is
 * tested for choosing, adding through a camera result and deleting, with the chosen face read back
 * from the JSON FaceSample that the cache manager stores under lastSelectedFace.
 */
package com.peldalix.jokefaces

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.peldalix.jokefaces.host.AppDriver
import com.peldalix.jokefaces.ui.activity.CustomCameraActivity
import com.peldalix.jokefaces.ui.activity.MainActivity
import com.peldalix.jokefaces.ui.adapter.FaceListAdapter
import com.peldalix.jokefaces.ui.fragment.CommonErrorFragment
import com.peldalix.jokefaces.ui.fragment.TemplateGroupsListFragment
import com.peldalix.jokefaces.utils.EVENT_LANGUAGE_CHANGE
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket

/** The categories, the previews' poster files, error and retry, and the faces drawer. */
class MainScreenTest : AppTestBase() {

    /**
     * Returns whatever fragment sits in mainContainerFL: the template grid, or the error screen
     * after a failed load.
     */
    private fun fragment(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.mainContainerFL)

    private fun lastSelectedFace(): String =
        Gson().fromJson(BaseApplication.mInstance.cacheManager.read("lastSelectedFace", ""), FaceListAdapter.FaceSample::class.java).path

    /** From the start with the given faces on disk, to the main screen with the first category's posters ready. */
    private fun mainScreen(): Pair<AppDriver, MainActivity> {
        val (driver, main) = openMain()
        // Both of the first category's templates must have their face1.png before the screen
        // counts as ready.
        driver.settle(30000) { File(poster("t101"), "images/face1.png").exists() && File(poster("t102"), "images/face1.png").exists() }
        return driver to main
    }

    /** Every cell of the template grid, as drawn, shows [face]'s colour (a solid image) over a hundredth of it or more. */
    private fun cellsShowFace(main: MainActivity, face: File): Boolean {
        // The face is a single colour, so its top-left pixel is the colour to look for.
        val colour = BitmapFactory.decodeFile(face.path).getPixel(0, 0)
        val grid = main.findViewById<RecyclerView>(R.id.tamplePreviewsRV)
        return grid.childCount > 0 && (0 until grid.childCount).map { grid.getChildAt(it) }.all { cell ->
            val bitmap = Bitmap.createBitmap(cell.width, cell.height, Bitmap.Config.ARGB_8888)
            cell.draw(Canvas(bitmap))
            val pixels = IntArray(cell.width * cell.height).also { bitmap.getPixels(it, 0, cell.width, 0, 0, cell.width, cell.height) }
            // At least one pixel in a hundred must match exactly: a 200 by 300 cell has 60000
            // pixels and passes with 600.
            pixels.count { it == colour } * 100 >= pixels.size
        }
    }

    /** Taps a view of the drawer row that shows [face]. */
    private fun tapFace(driver: AppDriver, face: File, viewId: Int) {
        val heads = driver.view("jokeHeadsRecycler") as RecyclerView
        // Rows are matched through the FaceSample the adapter keeps as faceIV's tag, whose path is
        // compared with the file's absolutePath.
        val row = (0 until heads.childCount).map { heads.getChildAt(it) }
            .first { (it.findViewById<View>(R.id.faceIV).tag as FaceListAdapter.FaceSample).path == face.absolutePath }
        row.findViewById<View>(viewId).performClick()
        driver.settle(1500)
    }

    @Test
    fun startListsCategoriesWhoseTemplatesGetPosterFilesWithTheFace() {
        val face = returningUser()
        val (driver, main) = mainScreen()

        // Both category names must be among the texts on the current screen.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Funny", "Party")))
        assertEquals(listOf(101, 102), (fragment(main) as TemplateGroupsListFragment).templateGroups.templates.map { it.id })
        // The poster folder holds the template's json, preview and images, not only the face.
        for (file in listOf("poster.json", "preview.png", "images/img_0.png", "assets/img_0.png", "images/mouth1.png")) {
            assertTrue(file, File(poster("t101"), file).isFile)
        }
        // images/face1.png must match the returning user's face byte for byte.
        assertArrayEquals(face.readBytes(), File(poster("t101"), "images/face1.png").readBytes())
        // The poster (t101) and the video template (t102) each show the face in their animation, no longer the loader.
        driver.settle(15000) { cellsShowFace(main, face) }
        assertTrue("every cell shows the face", cellsShowFace(main, face))

        chooseCategory(driver, "Party")
        driver.settle(30000) { File(poster("t201"), "images/face1.png").exists() }
        assertEquals(listOf(201, 202), (fragment(main) as TemplateGroupsListFragment).templateGroups.templates.map { it.id })
        assertArrayEquals(face.readBytes(), File(poster("t201"), "images/face1.png").readBytes())
    }

    @Test
    fun aSavedFaceWhoseFileIsGoneGivesWayToAFaceOnDisk() {
        val kept = returningUser()
        val (driver, _) = mainScreen()
        // The saved face's file goes; the next category's posters take a face still on disk.
        val gone = image("gone.png", Color.BLUE).copyTo(File(facesDir, "face_500.png"))
        BaseApplication.mInstance.cacheManager.write("lastSelectedFace", Gson().toJson(FaceListAdapter.FaceSample(true, gone.absolutePath, 0)))
        gone.delete()
        chooseCategory(driver, "Party")
        val face1 = File(poster("t201"), "images/face1.png")
        // length() is 0 while the file is absent, so this waits for a non-empty copy.
        driver.settle(30000) { face1.length() > 0 }
        assertArrayEquals(kept.readBytes(), face1.readBytes())
    }

    @Test
    fun unreachableOrUnreadableTemplateGroupsShowTheErrorScreenWhoseRetryRecovers() {
        returningUser()
        val (driver, main) = mainScreen()
        val base = System.getProperty("ares.base.url")
        // Binding port 0 on loopback takes a free port, and use closes the socket at once, leaving
        // a port that nothing listens on.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        try {
            // The language-change event reloads the groups; nothing listens on this port.
            System.setProperty("ares.base.url", "http://${InetAddress.getLoopbackAddress().hostAddress}:$closedPort/")
            main.listener(EVENT_LANGUAGE_CHANGE)
            driver.settle(15000) { fragment(main) is CommonErrorFragment }
            val unreachable = fragment(main)
            assertTrue(unreachable is CommonErrorFragment)
            // An unreachable server shows the COMMON_UNAUTHORIZED_ALERT_MESSAGE text.
            assertEquals(key("COMMON_UNAUTHORIZED_ALERT_MESSAGE"), (driver.view("messageTV") as TextView).text.toString())

            // The server answers, but with a 404 and no "data".
            System.setProperty("ares.base.url", base + "missing/")
            // Retry must put a new error fragment in place. Checking identity against the first
            // one tells a fresh failed load apart from the old screen.
            driver.click("okTV").settle(15000) { fragment(main) is CommonErrorFragment && fragment(main) !== unreachable }
            assertTrue(fragment(main) is CommonErrorFragment && fragment(main) !== unreachable)

            System.setProperty("ares.base.url", base)
            driver.click("okTV").settle(15000) { fragment(main) is TemplateGroupsListFragment }
        } finally {
            // The URL is restored even if an assertion fails, so later tests reach the working
            // server.
            System.setProperty("ares.base.url", base)
        }
        assertEquals(listOf(101, 102), (fragment(main) as TemplateGroupsListFragment).templateGroups.templates.map { it.id })
    }

    @Test
    fun choosingAFaceSavesItAndCopiesItIntoEveryPosterDir() {
        returningUser()
        image("other.png", Color.BLUE).copyTo(File(facesDir, "face_2000.png"))
        val (driver, _) = mainScreen()
        // Picks whichever face is not in the posters now, so the test does not depend on which of
        // the two the app chose at start.
        val chosen = facesDir.listFiles()!!.first { !it.readBytes().contentEquals(File(poster("t101"), "images/face1.png").readBytes()) }

        driver.click("imageMainHead")
        tapFace(driver, chosen, R.id.faceIV)

        assertEquals(chosen.absolutePath, lastSelectedFace())
        for (dir in listOf("t101", "t102")) {
            assertArrayEquals(dir, chosen.readBytes(), File(poster(dir), "images/face1.png").readBytes())
            // The face is copied into both images/ and assets/ of every poster folder.
            assertArrayEquals(dir, chosen.readBytes(), File(poster(dir), "assets/face1.png").readBytes())
        }
    }

    @Test
    fun addedFaceIsChosenDeletingTheChosenFallsBackAndTheLastFaceIsKept() {
        val first = returningUser()
        val (driver, main) = mainScreen()

        driver.click("imageMainHead")
        driver.view("imageAddNewHead").performClick()
        // The camera is a device: take its request and answer as its crop screen does, with the saved face.
        val camera = shadowOf(main).nextStartedActivityForResult
        assertEquals(CustomCameraActivity::class.java.name, camera.intent.component!!.className)
        assertTrue(camera.intent.getBooleanExtra("isAddFace", false))
        assertEquals(107, camera.requestCode)
        val added = image("new.png", Color.BLUE).copyTo(File(facesDir, "face_3000.png"))
        // The added face becomes the chosen one and is copied into the posters.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("newImagePath", added.absolutePath))
        driver.settle(1500)
        assertEquals(added.absolutePath, lastSelectedFace())
        assertArrayEquals(added.readBytes(), File(poster("t102"), "images/face1.png").readBytes())

        driver.click("deleteHead")
        // Deleting the chosen face removes its file and falls back to the remaining face, which
        // takes its place in the posters.
        tapFace(driver, added, R.id.deleteFaceIV)
        assertFalse(added.exists())
        assertEquals(first.absolutePath, lastSelectedFace())
        assertArrayEquals(first.readBytes(), File(poster("t101"), "images/face1.png").readBytes())

        tapFace(driver, first, R.id.deleteFaceIV)
        // The last face on disk is kept, and an alert says that at least one face must remain.
        assertTrue(first.exists())
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(alert.isShowing)
        assertEquals(key("ALERT_MESSAGE_AT_LEAST_ONE_FACE"), shadowOf(alert).message.toString())
    }
}
