/*
 * Drives the settings screen through AppDriver, which launches the app, taps views by their id
 * names, waits for activities and gathers the texts on screen. Each test first makes a returning
 * user. openSettings then walks from the start to the main screen and taps its settings button,
 * keeping that main screen in `main`. Later asserts use it to check that back returns to the same
 * instance, or that a language change finishes it. Expected texts come from the served static keys
 * through key(). Premium cases edit the init response's JSON through withInit before settings is
 * opened.
 */
package com.peldalix.jokefaces

import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import com.google.gson.JsonParser
import com.peldalix.jokefaces.api.response.JokeInitResponse
import com.peldalix.jokefaces.host.AppDriver
import com.peldalix.jokefaces.ui.activity.ChangeLanguageActivity
import com.peldalix.jokefaces.ui.activity.MainActivity
import com.peldalix.jokefaces.ui.activity.SettingsActivity
import com.peldalix.jokefaces.ui.activity.SplashActivity
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingResult
import com.teldetro.aresbus.AresBus
import com.teldetro.aresbus.AresBusListener
import com.teldetro.backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** Going premium, settings, the language and the terms of use, each from the main screen's settings button. */
class SettingsTest : AppTestBase() {

    /**
     * A getter, so the system property is read again on every use. The language test reads tr.json
     * from this folder to learn which Turkish texts the server serves.
     */
    private val dataDir get() = File(System.getProperty(BackendServer.DATA_DIR_PROPERTY, BackendServer.DEFAULT_DATA_DIR))

    /**
     * Set only by openSettings; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    /** A returning user from the start to the main screen, then its settings button. */
    private fun openSettings(): Pair<AppDriver, SettingsActivity> {
        val (driver, mainScreen) = openMain()
        main = mainScreen
        driver.click("settings")
        // waitFor gives null when settings never comes up; error then fails the test and names the
        // screen showing instead.
        return driver to (driver.waitFor(SettingsActivity::class.java) ?: error("no settings: ${driver.current}"))
    }

    private fun visibility(driver: AppDriver, id: String) = driver.view(id).visibility

    @Test
    fun settingsShowTheStandardAccountAndEveryEntryInTheServedTexts() {
        returningUser()
        val (driver, _) = openSettings()

        assertEquals(View.VISIBLE, visibility(driver, "standartUserHeaderCV"))
        assertEquals(View.VISIBLE, visibility(driver, "goPremiumCV"))
        assertEquals(View.GONE, visibility(driver, "premiumUserHeaderCV"))
        // Each key is mapped to its served text, and the current language's name is added; a
        // returning user starts in English.
        val expected = listOf("SETTINGS_SCREEN_STANDART_ACCOUNT_LABEL", "SETTINGS_SCREEN_STANDART_ACCOUNT_DESCRIPTION",
            "SETTINGS_SCREEN_GO_PREMIUM_ACCOUNT_LABEL", "OTHERS_SCREEN_SELECT_LANGUAGE", "SUPPORT_LISTING_TITLE",
            "OTHERS_SCREEN_PREMIUM_MANAGE_SUBSCRIPTIONS_BUTTON", "SETTINGS_SCREENT_TERMSOFUSE", "OTHERS_SCREEN_REPEAT_INTRO_LABEL").map { key(it) } + "English"
        // containsAll ignores order and any extra texts; on failure the message prints every text
        // found.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(expected))

        driver.click("backIV")
        // Back closes settings and leaves the very same main screen on top, not a new one.
        assertSame(main, driver.current)
    }

    @Test
    fun goPremiumShowsTheLandingAndTheUserStaysUnpaid() {
        returningUser()
        val (driver, settings) = openSettings()
        // The bus can add events while settle's condition is iterating the list; a copy-on-write
        // list lets both run without ConcurrentModificationException.
        val events = CopyOnWriteArrayList<Any>()
        val bus = object : AresBusListener {
            override fun listener(event: Any) {
                events.add(event)
            }
        }
        AresBus.register(bus)
        try {
            // settle gives the landing up to 3000 ms to post a LandingResult wrapper to the bus.
            driver.click("goPremiumCV").settle(3000) { events.any { it is AresModelWrapper && it.name == "LandingResult" } }
        } finally {
            // Unregistered in finally, so a failed wait doesn't leave the listener on the bus for
            // later tests.
            AresBus.unregister(bus)
        }
        // single fails if no LandingResult arrived or more than one did.
        val landing = events.filterIsInstance<AresModelWrapper>().single { it.name == "LandingResult" }.model as LandingResult
        assertEquals("Premium", landing.place)
        assertEquals(LANDINGSTATUS.CLOSED, landing.status)
        assertSame(settings, driver.current)
        // The landing closed without a purchase, so the cached premium flag stays false and the
        // standard card still shows.
        assertFalse(BaseApplication.mInstance.cacheManager.isUserPremium)
        assertEquals(View.VISIBLE, visibility(driver, "standartUserHeaderCV"))
        assertEquals(View.GONE, visibility(driver, "premiumUserHeaderCV"))
    }

    @Test
    fun aPremiumUserSeesThePremiumCardWithTheRenewalDateAndNoGoPremium() {
        returningUser()
        withInit({
            // is_premium sits under data and the expiration date under meta; the premium card
            // needs both.
            it.getAsJsonObject("data").addProperty("is_premium", true)
            it.getAsJsonObject("meta").addProperty("current_subscription_expiration_date", "2031-05-04")
        }) {
            val (driver, _) = openSettings()
            assertEquals(View.VISIBLE, visibility(driver, "premiumUserHeaderCV"))
            assertEquals(View.GONE, visibility(driver, "standartUserHeaderCV"))
            assertEquals(View.GONE, visibility(driver, "goPremiumCV"))
            // The label's {x} placeholder is filled with the served expiration string exactly as
            // sent.
            assertEquals(key("SETTINGS_SCREEN_PREMIUM_ACCOUNT_STATUS_LABEL").replace("{x}", "2031-05-04"),
                (driver.view("subsRenewDateTV") as TextView).text.toString())
        }
    }

    @Test
    fun aChosenLanguageIsSavedAndTheAppRelaunchesInItWhileClosingWithoutAChoiceChangesNothing() {
        returningUser()
        val (driver, settings) = openSettings()
        // Parsed before the switch so the cache and the relaunched screens can be checked against
        // the served Turkish texts.
        val turkish = JsonParser.parseString(File(dataDir, "static_keys/tr.json").readText()).asJsonObject

        driver.click("languageRL")
        assertNotNull(driver.waitFor(ChangeLanguageActivity::class.java))
        // closeIV leaves without a choice, so the stored language name must still be English.
        driver.click("closeIV")
        assertSame(settings, driver.current)
        assertEquals("English", BaseApplication.mInstance.cacheManager.read("language_name", ""))

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the entry drops a second tap within 800 ms
        driver.click("languageRL")
        assertNotNull(driver.waitFor(ChangeLanguageActivity::class.java))
        val list = driver.view("languagesList") as ListView
        // Finds the Turkish row by its code, not a fixed position, so the order of the served
        // languages doesn't matter.
        val tr = (0 until list.count).first { (list.getItemAtPosition(it) as JokeInitResponse.ApplicationLanguage).code == "tr" }
        list.performItemClick(list.getChildAt(tr), tr, list.getItemIdAtPosition(tr))

        // Choosing a language relaunches the app from the splash; settle allows up to 15 seconds
        // for it.
        driver.settle(15000) { it.current is SplashActivity }
        assertTrue(driver.current is SplashActivity)
        // The main screen from before the switch is finishing, so the relaunch is a fresh start.
        assertTrue(main.isFinishing)
        val cache = BaseApplication.mInstance.cacheManager
        assertEquals("tr", cache.language)
        assertEquals("Türkçe", cache.read("language_name", ""))
        assertEquals(turkish["OTHERS_SCREEN_SELECT_LANGUAGE"].asString, cache.getStaticKeys()["OTHERS_SCREEN_SELECT_LANGUAGE"])

        // A new main screen instance comes up once the splash routes on.
        assertNotSame(main, driver.waitFor(MainActivity::class.java))
        driver.click("settings")
        assertNotNull(driver.waitFor(SettingsActivity::class.java))
        // After the relaunch, settings shows the Turkish texts and the language's own name.
        val shown = listOf("SETTINGS_SCREEN_STANDART_ACCOUNT_LABEL", "OTHERS_SCREEN_SELECT_LANGUAGE", "SETTINGS_SCREENT_TERMSOFUSE").map { turkish[it].asString } + "Türkçe"
        assertTrue(driver.texts().toString(), driver.texts().containsAll(shown))
    }

    @Test
    fun termsOfUseLoadsTheServedLinkInTheWebViewAndCloseReturnsToSettings() {
        returningUser()
        val (driver, settings) = openSettings()

        driver.click("termOfUseRL")
        // Terms of use opens in the same activity class as the language picker, which holds the
        // web view.
        assertNotNull(driver.waitFor(ChangeLanguageActivity::class.java))
        // The URL loaded is the server's base URL with files/terms.html appended.
        assertEquals(server.baseUrl() + "files/terms.html", shadowOf(driver.view("webview") as WebView).lastLoadedUrl)

        driver.click("closeIV")
        assertSame(settings, driver.current)
    }
}
