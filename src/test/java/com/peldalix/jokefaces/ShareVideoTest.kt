/*
 * Saves, shares and rates the face video rendered from the free template t101. shareScreen opens
 * the template from the main screen, taps Share, then waits until save is enabled and the Lottie
 * composition is loaded. Each test then taps save or share and waits out the render with
 * driver.settle. The made video is the single new file in the gallery folder. assertFrames decodes
 * its first frame with JCodec and compares chosen pixels with the source clip, the face image, the
 * mouth drawable and the watermark. A first save shows the rating dialog unless didRateUsShowed is
 * already set.
 */
package com.peldalix.jokefaces

import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import com.peldalix.jokefaces.host.AppDriver
import com.peldalix.jokefaces.ui.activity.ShareAnimationActivity
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import org.jcodec.api.FrameGrab
import org.jcodec.common.io.NIOUtils
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.jcodec.scale.ColorUtil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.math.abs

/** Saving the face video, sharing it and rating the app, from the detail screen of the free template t101. */
class ShareVideoTest : AppTestBase() {

    /**
     * The template's folder; it holds clip.mp4, the video the render draws over.
     */
    private val poster get() = poster("t101")
    /**
     * The folder the app writes made videos into; a getter, so every use sees the current state.
     */
    private val madeDir get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "JokeFace")

    /**
     * listFiles gives null when the folder is missing or is a file; an empty set then keeps the
     * before/after difference working.
     */
    private fun madeVideos(): Set<File> = madeDir.listFiles()?.toSet() ?: emptySet()

    /** From the start through the main screen's first template and its Share, to the share screen ready to save. */
    private fun shareScreen(): Pair<AppDriver, ShareAnimationActivity> {
        val (driver, _) = openFirstTemplate(null, "t101")
        driver.click("shareTV")
        val share = driver.waitFor(ShareAnimationActivity::class.java) ?: error("no share screen: ${driver.current}")
        // Up to 20 seconds for both the save button and the loaded composition, since a render
        // needs the animation.
        driver.settle(20000) { share.binding.saveTV.isEnabled && share.syncVideoWithAnimation?.lottieDrawable?.composition != null }
        assertTrue("save is enabled", share.binding.saveTV.isEnabled)
        return driver to share
    }

    /** The first frame of [video] as a colour lookup (x, y) -> colour. */
    private fun frame(video: File): (Int, Int) -> Int {
        // nativeFrame is the first frame in the codec's own colour space; `use` closes the channel
        // afterwards.
        val picture = NIOUtils.readableChannel(video).use { FrameGrab.createFrameGrab(it).nativeFrame }
        val rgb = Picture.create(picture.width, picture.height, ColorSpace.RGB)
        ColorUtil.getTransform(picture.color, ColorSpace.RGB).transform(picture, rgb)
        // Plane 0 of the RGB picture holds interleaved red, green and blue bytes, three per pixel.
        val data = rgb.getPlaneData(0)
        return { x, y ->
            val i = (y * picture.width + x) * 3
            // The plane's bytes hold each 0..255 sample minus 128, so adding 128 restores the
            // channel value.
            Color.rgb(data[i] + 128, data[i + 1] + 128, data[i + 2] + 128)
        }
    }

    /** Same colour within the codec's loss. */
    private fun near(a: Int, b: Int) = listOf(16, 8, 0).all { abs((a shr it and 255) - (b shr it and 255)) <= 30 }

    /**
     * Keeps only the low 24 bits, so alpha is dropped and the colour prints as six hex digits.
     */
    private fun hex(c: Int) = "#%06X".format(c and 0xFFFFFF)

    /**
     * The made video shows the source where nothing is drawn (top-left corner), the template's layers (the user's
     * face in the upper middle, the mouth layer over the frame's middle), and in the bottom-right corner the
     * joke_filigran watermark when [watermark], else the source.
     */
    private fun assertFrames(made: File, watermark: Boolean) {
        val source = frame(File(poster, "clip.mp4"))
        val out = frame(made)
        // The face and mouth are sampled at (4, 4) and the watermark at its centre, giving one
        // reference colour each.
        val face = BitmapFactory.decodeFile(File(facesDir, "face_1000.png").path).getPixel(4, 4)
        val mouth = BitmapFactory.decodeResource(app.resources, R.drawable.mouth1).getPixel(4, 4)
        val filigran = BitmapFactory.decodeResource(app.resources, R.mipmap.joke_filigran).let { it.getPixel(it.width / 2, it.height / 2) }
        assertTrue("source ${hex(source(4, 4))} vs ${hex(out(4, 4))}", near(source(4, 4), out(4, 4)))
        assertTrue("face ${hex(face)} vs ${hex(out(26, 20))}", near(face, out(26, 20)))
        // The mouth pixel must also differ from the source, so a mouth colour that matches the
        // clip can't pass by chance.
        assertTrue("mouth ${hex(mouth)} vs ${hex(out(32, 50))}", near(mouth, out(32, 50)) && !near(source(32, 50), out(32, 50)))
        val corner = out(55, 76)
        // The watermark check likewise demands a change from the source at that corner.
        if (watermark) assertTrue("watermark ${hex(filigran)} vs ${hex(corner)}", near(filigran, corner) && !near(source(55, 76), corner))
        else assertTrue("no watermark: ${hex(source(55, 76))} vs ${hex(corner)}", near(source(55, 76), corner))
    }

    /** Waits for the render to end in the first save's rate prompt. */
    private fun rateDialog(driver: AppDriver): Dialog {
        // The last dialog still showing that holds the rating bar; any other dialog is passed
        // over.
        fun shown() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.rateUsRB) != null }
        // Sixty seconds, because the prompt only comes after the whole render.
        driver.settle(60000) { shown() != null }
        return shown() ?: error("no rate prompt: ${driver.texts()}")
    }

    @Test
    fun saveRendersTheTemplateOverTheVideoWithTheWatermarkIntoTheGallery() {
        returningUser()
        // Asked to rate before: the save ends in the success card.
        BaseApplication.mInstance.didRateUsShowed = true
        val (driver, share) = shareScreen()
        val before = madeVideos()

        driver.click("saveTV")
        val card = share.findViewById<View>(R.id.shareSaveSuccessCV)
        driver.settle(60000) { card.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, card.visibility)
        assertTrue(driver.texts().toString(), key("SAVE_SUCCESS_MESSAGE") in driver.texts())
        assertTrue(ShadowToast.showedToast(key("JOKEFACES_VIDEO_SAVED")))

        // Exactly one new file; single fails if the save wrote none or several.
        val made = (madeVideos() - before).single()
        // The name must be JokeFace_, eight digits, an underscore, six digits and .mp4.
        assertTrue(made.name, Regex("JokeFace_\\d{8}_\\d{6}\\.mp4").matches(made.name))
        // The media scanner was handed the made file, so the gallery can list it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().toString(), made in ShadowMediaScannerConnection.getSavedPaths().map(::File))
        assertFrames(made, watermark = true)
    }

    @Test
    fun firstShareTapSendsTheMadeVideoByFileProviderAndAPremiumUsersVideoHasNoWatermark() {
        returningUser()
        val (driver, _) = shareScreen()
        // Set after the share screen is ready but before the tap, so the render starts with the
        // user already premium and leaves out the watermark.
        BaseApplication.mInstance.cacheManager.isUserPremium = true
        val before = madeVideos()

        driver.click("shareTV")
        // driver.external collects the intents the app sends outside itself; the share ends in one
        // chooser.
        driver.settle(60000) { driver.external.isNotEmpty() }
        val chooser = driver.external.single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("video/*", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream is a content URI from the app's own FileProvider authority, not a file path.
        assertEquals("content://com.peldalix.jokefaces.fileprovider", "${uri.scheme}://${uri.authority}")

        val made = (madeVideos() - before).single()
        val shared = File(app.cacheDir, "shared.mp4")
        // Copied to a file through the content resolver because frame() reads from a file.
        shared.writeBytes(app.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
        // Byte-identical to the gallery file, so sharing sends the video that was saved.
        assertArrayEquals(made.readBytes(), shared.readBytes())
        assertFrames(shared, watermark = false)
    }

    @Test
    fun firstSaveAsksForARatingAndFourStarsSendTheWrittenFeedback() {
        returningUser()
        val (driver, share) = shareScreen()
        driver.click("saveTV")
        val dialog = rateDialog(driver)
        // The flag is set once the prompt shows, so later saves skip it.
        assertTrue(BaseApplication.mInstance.didRateUsShowed)

        dialog.findViewById<MaterialRatingBar>(R.id.rateUsRB).rating = 4f
        val message = dialog.findViewById<EditText>(R.id.dialogMessageET)
        // A rating of 4 reveals the message field for written feedback.
        assertEquals(View.VISIBLE, message.visibility)
        dialog.findViewById<View>(R.id.sendTV).performClick()
        // With the message empty, send leaves the dialog open.
        assertTrue("an empty message is refused", dialog.isShowing)
        message.setText("More faces, please")
        dialog.findViewById<View>(R.id.sendTV).performClick()
        assertFalse(dialog.isShowing)
        // After sending, the save still ends in its success card.
        assertEquals(View.VISIBLE, share.findViewById<View>(R.id.shareSaveSuccessCV).visibility)

        // The feedback is posted in the background; settle waits until the server holds it.
        driver.settle(10000) { server.feedback().any { it["feedback"] == "More faces, please" } }
        // The server stores the rating as the string "4".
        assertEquals(listOf("4"), server.feedback().filter { it["feedback"] == "More faces, please" }.map { it["rate"] })
    }

    @Test
    fun fiveStarsOpenTheStorePage() {
        returningUser()
        val (driver, share) = shareScreen()
        driver.click("saveTV")
        val dialog = rateDialog(driver)

        dialog.findViewById<MaterialRatingBar>(R.id.rateUsRB).rating = 5f
        // Setting five stars closes the dialog at once, without a send tap.
        assertFalse(dialog.isShowing)
        val store = shadowOf(share).peekNextStartedActivityForResult()
        assertEquals(Intent.ACTION_VIEW, store.intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", store.intent.dataString)
        assertEquals(110, store.requestCode)
    }

    @Test
    fun aRenderThatCannotWriteItsVideoGivesTheButtonsBackWithAnError() {
        returningUser()
        val (driver, share) = shareScreen()
        // A file stands where the videos' folder goes, so the render can't write.
        val aside = File(madeDir.parentFile, "JokeFace.aside")
        // renameTo moves any existing folder aside and does nothing if there is none; an empty
        // file then takes the folder's name.
        madeDir.parentFile!!.mkdirs()
        madeDir.renameTo(aside)
        madeDir.writeText("")
        try {
            driver.click("saveTV")
            // Save is enabled again once the failed render gives the buttons back.
            driver.settle(30000) { share.binding.saveTV.isEnabled }
            assertTrue(share.binding.saveTV.isEnabled)
            assertEquals(key("JOKEFACES_ERROR_OCCURED"), ShadowToast.getTextOfLatestToast())
            // busy is false, so no progress state is left behind after the error.
            assertFalse(driver.busy())
        } finally {
            // Removes the blocking file and puts the folder back so later tests can save.
            madeDir.delete()
            aside.renameTo(madeDir)
        }
    }
}
