package com.peldalix.jokefaces.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.databinding.ActivitySettingsBinding
import com.peldalix.jokefaces.helper.GenericActionInterface
import com.peldalix.jokefaces.helper.Utils
import com.peldalix.jokefaces.helper.customOnClickListener
import com.peldalix.jokefaces.viewmodel.SettingsViewModel
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LandingType
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Account state and the entries to language, terms of use, intro, support and subscriptions. It is
 * opened from the main screen under request 111; a language change is handed back there.
 */
class SettingsActivity : AresViewModelActivity<ActivitySettingsBinding, BaseNavigator, SettingsViewModel>(),
        GenericActionInterface<Any> {

    override val vm: SettingsViewModel by inject {
        parametersOf(binding, this)
    }

    val aresLanding: AresLanding by inject()

    override fun getLayoutResId(): Int {
        return R.layout.activity_settings
    }

    /**
     * SettingsViewModel only supplies texts and reports no actions; the entries are joined in
     * onCreate.
     */
    override fun onAction(action: Any?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = vm
        showAccountState()

        binding.backIV.customOnClickListener {
            onBackPressed()
        }

        binding.goPremiumCV.customOnClickListener {
            showLanding()
        }

        binding.premiumManageSubsTV.customOnClickListener {
            openSubscriptions()
        }

        binding.aboutSubsRL.customOnClickListener {
            openSubscriptions()
        }

        binding.languageRL.customOnClickListener {
            val intent = Intent(this, ChangeLanguageActivity::class.java)
            intent.putExtra("isForLanguage", true)
            // The result comes back under 112 with "didLanguageChanged".
            startActivityForResult(intent, 112)
        }

        binding.termOfUseRL.customOnClickListener {
            val intent = Intent(this, ChangeLanguageActivity::class.java)
            intent.putExtra("isForLanguage", false)
            // The page address is served as a static key, so it follows the language.
            intent.putExtra("link", Utils.getStaticString("TERMS_OF_USE_LINK"))
            startActivity(intent)
        }

        binding.showIntroRL.customOnClickListener {
            val intent = Intent(this, IntroActivity::class.java)
            // The intro then closes on its last page instead of opening the camera.
            intent.putExtra("fromSettings", true)
            startActivity(intent)
        }

        binding.contactUsRL.customOnClickListener {
            startActivity(Intent(this, SupportActivity::class.java))
        }
    }

    /**
     * The premium card shows for premium users, the standard card with its go premium button for
     * everyone else.
     */
    private fun showAccountState() {
        if (cacheManager.isUserPremium) {
            binding.premiumUserHeaderCV.visibility = View.VISIBLE
            binding.standartUserHeaderCV.visibility = View.GONE
            binding.goPremiumCV.visibility = View.GONE
        } else {
            binding.premiumUserHeaderCV.visibility = View.GONE
            binding.standartUserHeaderCV.visibility = View.VISIBLE
            binding.goPremiumCV.visibility = View.VISIBLE
        }
    }

    private fun showLanding() {
        aresLanding.showLanding("Premium", LandingType.OTHER, this, 105) { response ->
            Toast.makeText(this, response, Toast.LENGTH_SHORT).show()
        }
    }

    override fun listenSubscriptionState(
        isPremium: Boolean,
        expire: String,
        data: BackendSubscriptionResult
    ) {
        super.listenSubscriptionState(isPremium, expire, data)
        // Stored before the cards are redrawn from it.
        cacheManager.isUserPremium = isPremium
        aresLanding.closeLanding()
        showAccountState()
    }

    /**
     * Subscriptions are bought and cancelled in the store, so both entries open its subscriptions
     * page for this app.
     */
    private fun openSubscriptions() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=$packageName")))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A new language is handed on to the main screen, which relaunches through the splash.
        if (requestCode == 112 && resultCode == Activity.RESULT_OK && data != null
                && data.getBooleanExtra("didLanguageChanged", false)) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
