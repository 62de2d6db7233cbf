// Stand-in for the maker SDK's landing (com.teldetro.ares.landing.AresLanding), its paywall. No store
// is reachable here, so a landing is closed without a purchase: the user stays unpaid. Only a
// test's own call (answerBought) makes it report a purchase.
package com.teldetro.ares.landing

import android.app.Activity
import com.teldetro.ares.base.AresActivity
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.aresbus.AresBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Results reach the screens on the bus: init publishes AresModelWrapper("LandingReady", null);
 * each landing shown ends with AresModelWrapper("LandingResult", LandingResult(...)).
 */
class AresLanding {
    var language: String = ""
        private set
    var country: String = ""
        private set
    var deviceId: String = ""
        private set
    var isLandingOpen = false
        private set
    private var skuErrorListener: ((sku: String, error: String) -> Unit)? = null

    fun configure(activity: Activity, language: String, country: String, deviceId: String) {
        this.language = language
        this.country = country
        this.deviceId = deviceId
    }

    /**
     * Prepares the landing (the flags choose the backend's offer services) and reports
     * "LandingReady".
     */
    fun init(kairosEnabled: Boolean, ploutosEnabled: Boolean) {
        AresBus.publish(AresModelWrapper(LANDING_READY, null))
    }

    fun setSkuErrorListener(listener: (sku: String, error: String) -> Unit) {
        skuErrorListener = listener
    }

    fun setLandingOpen(open: Boolean) {
        isLandingOpen = open
    }

    /**
     * Shows the landing for place. It ends CLOSED, as no purchase can be made; while one landing
     * is open another is not shown. onError gets the store's error text, which cannot occur here.
     */
    fun showLanding(place: String, type: LandingType, activity: Activity, requestCode: Int, onError: (String) -> Unit) {
        if (isLandingOpen) return
        isLandingOpen = true
        if (answerBought) {
            val expire = Calendar.getInstance()
            expire.add(Calendar.MONTH, 1)
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(expire.time)
            AresBus.publish(BackendSubscriptionResult(true, date, "test"))
            finish(LandingResult(LANDINGSTATUS.BOUGHT, place, type))
        } else {
            finish(LandingResult(LANDINGSTATUS.CLOSED, place, type))
        }
    }

    fun showLanding(place: String, type: LandingType, aresActivity: AresActivity<*>, resultCode: Int, onError: (String) -> Unit) {
        showLanding(place, type, aresActivity as Activity, resultCode, onError)
    }

    fun closeLanding() {
        isLandingOpen = false
    }

    private fun finish(result: LandingResult) {
        isLandingOpen = false
        AresBus.publish(AresModelWrapper(LANDING_RESULT, result))
    }

    companion object {
        const val LANDING_READY = "LandingReady"
        const val LANDING_RESULT = "LandingResult"

        /**
         * Tests only: true makes the next landings report a purchase. Nothing in the app sets it.
         */
        @JvmStatic
        var answerBought = false
    }
}
