/*
 * Runs the splash screen: it waits for events from the Ares base activity, then decides where the
 * user goes next. An "InitResponse" event is parsed and merged with the cached one, and its fields
 * are written to the cache manager and the application. Next come the force and soft update
 * checks. A user who is not premium is then taken through the Ares landing, whose "LandingReady"
 * and "LandingResult" events come back through listener. Every finishing path ends in chekSteps,
 * which opens the intro, camera or main screen and finishes this activity. Premium state is shared
 * through the cache manager, and several of these paths, including listenSubscriptionState, can
 * each reach chekSteps.
 */
package com.peldalix.jokefaces.ui.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.api.response.JokeInitResponse
import com.peldalix.jokefaces.databinding.ActivitySplashBinding
import com.teldetro.ares.base.AresActivity
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.helper.Utils
import com.teldetro.ares.helper.listener.DialogListener
import com.teldetro.ares.helper.mobileCountryCode
import com.teldetro.ares.helper.toBoolean
import com.teldetro.ares.helper.toast
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingResult
import com.teldetro.ares.landing.LandingType
import com.teldetro.ares.network.AresApiCallException
import com.teldetro.ares.network.DeepLinkResponse
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SplashActivity : AresActivity<ActivitySplashBinding>(), DialogListener {
    private var language: String = ""
    var initJob: Job? = null
    var devId: String = ""
    private var initresponseReaded: Boolean = false
    var didDeeplinkResponseReaded: Boolean = false
    lateinit var deepLinkResponse: DeepLinkResponse
    /**
     * Latest parsed init response. It stays null when parsing fails, and
     * startLandingWithDeepLinkResponse then reads both landing flags as false.
     */
    private var jokeInitResponse: JokeInitResponse? = null

    val utils: com.teldetro.ares.network.Utils by inject()
    val aresLanding: AresLanding by inject()

    override fun getLayoutResId(): Int {
        return R.layout.activity_splash
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // The lazy value is only computed when it is assigned to devId below.
        val deviceId by lazy {
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        }
        language = getCacheManager().getLanguage()
        // A cached "iw" is rewritten to "he", but the language field still holds the value read
        // before the rewrite, and that value is the one passed to the landing configuration.
        if (language == "iw") {
            getCacheManager().setLanguage("he")
        }

        devId = deviceId

        BaseApplication.mInstance.networkFactory.init()
    }

    /**
     * Stores the premium flag reported by the subscription check and then routes at once through
     * chekSteps.
     */
    override fun listenSubscriptionState(isPremium: Boolean, expire: String, data: BackendSubscriptionResult) {
        super.listenSubscriptionState(isPremium, expire, data)
        getCacheManager().setUserPremium(isPremium)
        chekSteps()
    }

    override fun listener(event: Any) {
        super.listener(event)

        // Only exceptions whose message is exactly "timeout" produce a toast. runOnUiThread puts
        // it on the main thread whatever thread delivered the event.
        if (event is AresApiCallException) {
            if (event.message == "timeout") {
                this@SplashActivity.runOnUiThread {
                    this@SplashActivity.toast("Network Timeout")
                }
            }
        }

        if (event is AresModelWrapper) {
            if (event.name == "InitResponse") {
                val initResponse = BaseApplication.mInstance.initResponse
                // The model may come as a JSON string or as a ready object. A string that fails to
                // parse gives null, while a model of any other type makes the cast throw.
                jokeInitResponse = if (event.model is String) {
                    try {
                        Utils.gson.fromJson(event.model as String, JokeInitResponse::class.java)
                    } catch (e: Exception) {
                        null
                    }
                } else event.model as JokeInitResponse

                if (jokeInitResponse != null) {
                    // When meta is null this is null, and the null is still written under the key.
                    val cseds: String? =
                        jokeInitResponse?.let { if (it.meta != null) it.meta!!.current_subscription_expiration_date else null }

                    getCacheManager().write(
                        "current_subscription_expiration_date",
                        cseds
                    )

                    jokeInitResponse?.let { res ->
                        res.meta?.let { it.user_language?.let { userLanguage -> getCacheManager().write("language_name", userLanguage.name) } }
                    }

                    jokeInitResponse?.let { res ->
                        res.meta?.let { it.updated_static_keys?.let { updatedStaticKeys -> BaseApplication.mInstance.setStaticKeys(updatedStaticKeys) } }
                    }

                    // The new response is always saved. When a cached one exists and the new one
                    // brings updated static keys, the cached keys are kept under the new ones;
                    // new values replace old ones under the same key.
                    if (initResponse != null) {
                        // Example: cached keys {A:1, B:2} and new keys {B:3, C:4}. putAll turns
                        // the cached map into {A:1, B:3, C:4}, and that map is then set on the new
                        // response before it is saved.
                        if (jokeInitResponse?.meta?.updated_static_keys != null) {
                            initResponse.meta?.updated_static_keys?.putAll(jokeInitResponse?.meta!!.updated_static_keys!!)
                            initResponse.meta?.updated_static_keys?.let { jokeInitResponse?.meta!!.updated_static_keys = it }
                            BaseApplication.mInstance.saveInitResponse(jokeInitResponse)
                        } else {
                            BaseApplication.mInstance.saveInitResponse(jokeInitResponse)
                        }
                    } else {
                        BaseApplication.mInstance.saveInitResponse(jokeInitResponse)
                    }

                    jokeInitResponse?.let {
                        // Premium is true only when data is non-null and is_premium converts to
                        // true; otherwise the flag is reset to false.
                        getCacheManager().setUserPremium(it.data.let { data -> data != null && data.is_premium.toBoolean() })
                    }

                    initresponseReaded = true
                    checkUpdateStatus()
                } else {
                    // The update check runs even when no response could be parsed, so startup
                    // continues using whatever is already cached.
                    checkUpdateStatus()
                }
            }
            // DO_NOT_OPEN always routes. CLOSED and CANCELED route only for a non-premium user.
            // BOUGHT marks the user premium and closes the landing before routing. Any other
            // status does nothing here.
            if (event.name == "LandingResult") {
                val data = event.model as LandingResult
                if (data.status == LANDINGSTATUS.DO_NOT_OPEN) {
                    Log.d("USERPREMIUM", getCacheManager().isUserPremium().toString())
                    chekSteps()

                } else if (data.status == LANDINGSTATUS.CLOSED || data.status == LANDINGSTATUS.CANCELED) {
                    if (!getCacheManager().isUserPremium()) {
                        chekSteps()
                    }

                } else if (data.status == LANDINGSTATUS.BOUGHT) {
                    getCacheManager().setUserPremium(true)
                    aresLanding.closeLanding()
                    chekSteps()
                }

            } else if (event.name == "LandingReady") {
                // Once the landing reports it is ready, only non-premium users see it; premium
                // users skip straight to routing.
                if (!getCacheManager().isUserPremium()) {
                    startLanding()
                } else {
                    chekSteps()
                }
            }
        }
    }

    private fun checkUpdateStatus() {
        // Reads the cached response, not the field. Force update is checked first and wins over
        // soft update, and either dialog returns before the landing flow starts.
        var initResponse = getCacheManager().readObject(clazz = JokeInitResponse::class.java)
        if (initResponse != null) {
            if (initResponse.meta != null && initResponse.meta!!.force_update) {
                openDialogForceUpdate()
                return
            }
        }
        initResponse = getCacheManager().readObject(clazz = JokeInitResponse::class.java)
        if (initResponse != null) {
            if (initResponse.meta != null && initResponse.meta!!.soft_update) {
                openDialogSoftUpdate()
                return
            }
        }
        startDeeplinkParse()
    }

    private fun openDialogForceUpdate( ) {
        // A static key that is missing or empty falls back to the English default.
        var positivebutton = getCacheManager().getStaticKey("COMMON_OK_BUTTON")
        if (positivebutton.isNullOrEmpty()) {
            positivebutton = "Go To Play Store!"
        } else {
            positivebutton = getCacheManager().getStaticKey("COMMON_OK_BUTTON")
        }
        var message = getCacheManager().getStaticKey("ALERT_NOT_USE_APPLICATION_UPDATING")
        if (message.isNullOrEmpty()) {
            message = "You Have To Update Your App !"
        } else {
            message = getCacheManager().getStaticKey("ALERT_NOT_USE_APPLICATION_UPDATING")
        }
        // Finishes the splash and then opens the store page.
        val okClick: (() -> Unit) = {
            this.finish()
            com.peldalix.jokefaces.helper.Utils.run { this@SplashActivity.openPlayStorePage() }
        }
        // The force-update dialog has only a positive button, so from here startup never goes on
        // to routing.
        dialog.set(message, lifecycleRegistry, positiveButton = positivebutton, positiveClick = okClick)
        showDialog()
    }

    private fun openDialogSoftUpdate( ) {
        var positivebutton = getCacheManager().getStaticKey("COMMON_OK_BUTTON")
        if (positivebutton.isNullOrEmpty()) {
            positivebutton = "Go To Play Store!"
        } else {
            positivebutton = getCacheManager().getStaticKey("COMMON_OK_BUTTON")
        }
        var negativeButton = getCacheManager().getStaticKey("COMMON_CANCEL_BUTTON")
        if (negativeButton.isNullOrEmpty()) {
            negativeButton = "Cancel"
        } else {
            negativeButton = getCacheManager().getStaticKey("COMMON_CANCEL_BUTTON")
        }
        var message = getCacheManager().getStaticKey("ALERT_INSTALL_NEW_VERSION")
        if (message.isNullOrEmpty()) {
            message = "You Have To Update Your App !"
        } else {
            message = getCacheManager().getStaticKey("ALERT_INSTALL_NEW_VERSION")
        }
        val okClick: (() -> Unit) = {
            this.finish()
            com.peldalix.jokefaces.helper.Utils.run { this@SplashActivity.openPlayStorePage() }
        }

        // Cancelling carries on with startup as if no update had been offered.
        val cancelClick: (() -> Unit) = {
            startDeeplinkParse()
            dismissDialog()
        }

        dialog.set(message, lifecycleRegistry, positiveButton = positivebutton, negativeButton = negativeButton, positiveClick = okClick, negativeClick = cancelClick)
        // The soft-update dialog is shown from a coroutine on lifecycleScope, tied to this
        // activity's lifecycle.
        lifecycleScope.launch {
            this@SplashActivity.showDialog()
        }
    }

    private fun startDeeplinkParse() {
        // Premium users route at once; everyone else goes through the landing setup.
        if (getCacheManager().isUserPremium()) {
            chekSteps()
        } else {
            startLandingWithDeepLinkResponse()
        }
    }

    private fun startLandingWithDeepLinkResponse() {
        // The landing is configured before init. Each flag is true only when the response, its
        // meta and the flag itself are all present and true.
        aresLanding.configure(activity = this, language = language, country = mobileCountryCode(), deviceId = utils.readDeviceUDID())
        aresLanding.init(jokeInitResponse?.meta?.kairos_enabled == true, jokeInitResponse?.meta?.ploutos_enabled == true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 105 is the request code passed to showLanding. Only a closed or cancelled result routes
        // here; other result codes are ignored.
        if (requestCode == 105) {
            if (resultCode == LANDINGSTATUS.CLOSED.resultCode || resultCode == LANDINGSTATUS.CANCELED.resultCode) {
                chekSteps()
            }
        }
    }

    /**
     * On first open the flag is saved so later launches skip the intro. Otherwise listFiles
     * returns null when the faces folder does not exist. An empty or missing folder sends the user
     * to the camera, and any file present sends them to the main screen.
     */
    private fun chekSteps() {
        if (BaseApplication.mInstance.isFirstOpen) {
            BaseApplication.mInstance.saveFirstOpen()
            startIntroActivity()
        } else {
            val files = File(
                filesDir, "/JokeFace/faces"
            ).listFiles()
            if (files == null || files.size == 0) {
                startCameraActivity()
            } else startMainActivity()
        }
    }

    private fun startMainActivity() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        // Each start method finishes the splash, so Back does not return to it.
        finish()
    }

    private fun startCameraActivity() {
        val intent = Intent(this@SplashActivity, CustomCameraActivity::class.java)
        // The camera is told it was not opened from the intro.
        intent.putExtra("fromIntro", false)
        startActivity(intent)
        finish()
    }

    private fun startIntroActivity() {
        startActivity(Intent(this@SplashActivity, IntroActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels initJob if one was assigned.
        initJob?.cancel()
    }

    private fun startLanding() {
        // SKU errors from the landing are only logged.
        aresLanding.setSkuErrorListener{ sku, error ->
            Log.e("YYYY", "Sku Error : ${error} + ${sku}")
        }
        // Uses the "AppLaunch" placement and request code 105, which onActivityResult matches;
        // landing errors are shown as a short toast.
        aresLanding.showLanding(place = "AppLaunch", type = LandingType.OTHER, activity = this@SplashActivity, requestCode = 105, onError = { message -> Toast.makeText(this@SplashActivity, message, Toast.LENGTH_SHORT).show() })
    }
}
