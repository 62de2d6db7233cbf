/*
 * Checks where a launch leads and what the splash caches from the init response. Each test starts
 * the app with AppDriver().launch() and waits for the screen it routes to. A new install goes to
 * the intro, a saved first open without a face goes to the camera, and a returning user goes to
 * the main screen. Update flags are added to the init JSON through withInit and stop the splash at
 * its dialogs.
 */
package com.peldalix.jokefaces

import androidx.appcompat.app.AlertDialog
import com.peldalix.jokefaces.host.AppDriver
import com.peldalix.jokefaces.ui.activity.CustomCameraActivity
import com.peldalix.jokefaces.ui.activity.IntroActivity
import com.peldalix.jokefaces.ui.activity.MainActivity
import com.peldalix.jokefaces.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The splash gets the init response from the backend stand-in, caches it and routes on. */
class StartTest : AppTestBase() {

    @Test
    fun newInstallCachesTheInitResponseAndGoesToTheIntro() {
        // No setup first, so this launch is a new install.
        val driver = AppDriver().launch()
        assertNotNull(driver.waitFor(IntroActivity::class.java))
        val cache = BaseApplication.mInstance.cacheManager
        assertNotNull(BaseApplication.mInstance.initResponse?.meta)
        assertFalse(cache.isUserPremium())
        assertEquals("English", cache.read("language_name", ""))
        // isFirstOpen is cleared once the first start has run.
        assertFalse(BaseApplication.mInstance.isFirstOpen)
        assertTrue(key("COMMON_OK_BUTTON").isNotEmpty())
    }

    @Test
    fun returningUserGoesToTheMainScreenWithAFaceAndToTheCameraWithout() {
        // The first open is saved but no face exists yet, so the start routes to the camera.
        BaseApplication.mInstance.saveFirstOpen()
        assertNotNull(AppDriver().launch().waitFor(CustomCameraActivity::class.java))
        // Closes every screen so the next launch starts over, this time with a face.
        AppDriver.closeAll()
        returningUser()
        assertNotNull(AppDriver().launch().waitFor(MainActivity::class.java))
    }

    @Test
    fun forceUpdateStopsAtItsDialogUntilTheServerNoLongerAsksForIt() {
        returningUser()
        withInit({ it.getAsJsonObject("meta").addProperty("force_update", true) }) {
            // With no condition, settle waits the full 4000 ms; the splash must still be showing
            // then.
            val driver = AppDriver().launch().settle(4000)
            assertTrue(driver.current is SplashActivity)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            assertTrue(driver.texts(dialog.window!!.decorView).contains(key("ALERT_NOT_USE_APPLICATION_UPDATING")))
        }
        AppDriver.closeAll()
        // The next start's response is saved over the cached one and lets the user in.
        assertNotNull(AppDriver().launch().waitFor(MainActivity::class.java))
    }

    @Test
    fun softUpdateCanBeDeclined() {
        returningUser()
        withInit({ it.getAsJsonObject("meta").addProperty("soft_update", true) }) {
            val driver = AppDriver().launch().settle(4000)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(driver.texts(dialog.window!!.decorView).contains(key("ALERT_INSTALL_NEW_VERSION")))
            // The negative button declines the update, and the start goes on to the main screen.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            assertNotNull(driver.waitFor(MainActivity::class.java))
        }
    }
}
