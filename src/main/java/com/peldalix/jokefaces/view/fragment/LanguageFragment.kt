/*
 * Lists the app languages from the cached init response and switches the app to the one the user
 * taps. A tap requests the new language's static keys, stores the language code in cacheManager
 * and reconfigures aresLanding. The reply comes back through listener as an AresModelWrapper named
 * "STATIC_KEYS_RESPONSE"; the keys are then applied and saved, the host activity is told the new
 * language name, and the screen closes. The binding outlives view recreation, and a later
 * onCreateView only raises isFragmentCreated so that onViewCreated does not register the click
 * handler again. The host activity must be a ChangeLanguageActivity, because several calls cast to
 * it.
 */
package com.peldalix.jokefaces.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.snackbar.Snackbar
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.api.response.JokeInitResponse
import com.peldalix.jokefaces.databinding.FragmentLanguageBinding
import com.peldalix.jokefaces.helper.Communication
import com.peldalix.jokefaces.helper.Dialogs
import com.peldalix.jokefaces.ui.activity.ChangeLanguageActivity
import com.peldalix.jokefaces.ui.adapter.LanguageAdapter
import com.peldalix.jokefaces.ui.fragment.BaseFragment
import com.peldalix.jokefaces.viewmodel.LanguageViewModel
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.Utils
import com.teldetro.ares.helper.withContext
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.network.NetworkFactory

import org.koin.android.ext.android.inject

/**
 * A simple [Fragment] subclass.
 */
class LanguageFragment : BaseFragment(), Communication.CountDownTimerListener, Dialogs {


    private var binding: FragmentLanguageBinding? = null
    /**
     * Set on the first accepted tap so that later taps do not start another language request.
     */
    var isClicked: Boolean = false
    /**
     * Becomes true only when onCreateView runs again with the binding already inflated.
     */
    private var isFragmentCreated: Boolean = false
    private var languageList: List<JokeInitResponse.ApplicationLanguage>? = null
    val aresLanding: AresLanding by inject()
    val utils: com.teldetro.ares.network.Utils by inject()
    private val networkFactory: NetworkFactory by inject()
    /**
     * Holds the tapped language's name until the static-keys reply arrives, where it is passed to
     * onLanguageChangedTo.
     */
    var selectedLanguageName: String=""


    /**
     * NewInstanceFactory can only build view models through a no-argument constructor, so this
     * factory passes the fragment in as the countdown listener. The unchecked cast assumes that
     * LanguageViewModel is the only class requested.
     */
    inner class LanguageViewModelFactory(private val countDownTimerListener: Communication.CountDownTimerListener) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LanguageViewModel(countDownTimerListener) as T

        }
    }

    override fun listener(event: Any) {
        super.listener(event)
        if (event is AresModelWrapper) {
            // Only the static-keys reply is handled here; every other event is left to
            // super.listener.
            if (event.name == "STATIC_KEYS_RESPONSE") {
                (activity as ChangeLanguageActivity).hideProgress()
                // The model is turned into a string and parsed by Gson into a map, which is
                // applied in memory and also saved.
                val staticKeys = Utils.gson.fromJson(event.model.toString(), HashMap::class.java) as HashMap<Any, Any>
                BaseApplication.mInstance.setStaticKeys(staticKeys)
                BaseApplication.mInstance.saveStaticKeys(staticKeys)
                (activity as ChangeLanguageActivity).onLanguageChangedTo(selectedLanguageName)
                (activity as ChangeLanguageActivity).onBackPressed()
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflation, the adapter and the enter animation happen only on the first call; later
        // calls return the same root view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_language, container, false)
            languageList = BaseApplication.mInstance.getInitResponse()?.meta?.languages
            val languageViewModel = ViewModelProviders.of(this@LanguageFragment, LanguageViewModelFactory(this@LanguageFragment)).get(LanguageViewModel::class.java)
            baseViewModel = languageViewModel
            // The !! throws if the init response has no meta or languages.
            binding!!.languagesList.adapter = LanguageAdapter(languageList!!)
            val animation = AnimationUtils.loadAnimation(activity, R.anim.fragment_enter)
            binding!!.root.startAnimation(animation)
        } else {
            isFragmentCreated = true
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isFragmentCreated) return

        // The network check comes first, so an offline tap only shows the alert Snackbar and
        // leaves isClicked false.
        binding!!.languagesList.setOnItemClickListener { parent, itemView, position, id ->
            if (!com.peldalix.jokefaces.helper.Utils.isNetworkAvailable()) {
                Snackbar.make(itemView, com.peldalix.jokefaces.helper.Utils.getStaticString("COMMON_INTERNET_CONNECTION_ALERT_MESSAGE_DESCRIPTION"),
                        Snackbar.LENGTH_SHORT).show()
            } else if (!isClicked) {
                isClicked = true
                (activity as ChangeLanguageActivity).showProgress()
                // The position indexes languageList directly, which matches the order given to the
                // adapter.
                BaseApplication.mInstance.networkFactory.getNewLanguage(languageList!![position].code)
                cacheManager.language = languageList!![position].code
                selectedLanguageName=languageList!![position].name
                aresLanding.configure(requireActivity(), cacheManager.language, utils.mobileCountryCode(), utils.readDeviceUDID())
            }
        }
    }


    /**
     * Returns RESULT_OK with the "didLanguageChanged" extra to the caller before closing the
     * activity.
     */
    private fun finishWithLanguageChanged() {
        val mainIntent = Intent()
        mainIntent.putExtra("didLanguageChanged", true)
        activity?.setResult(Activity.RESULT_OK, mainIntent)
        activity?.finish()
    }

    override fun onPause() {
        // Re-enables the list and hides progress only while isResumed is still true.
        binding!!.languagesList.isEnabled = true
        if (isResumed) {
            activity?.also {
                withContext(it) {
                    hideProgress()
                }
            }
        }
        super.onPause()
    }

    override fun onDestroy() {
        binding!!.languagesList.isEnabled = true
        // Clears the listener and adapter so the retained list view drops its references to this
        // fragment and its data.
        binding!!.languagesList.onItemClickListener = null
        binding!!.languagesList.adapter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Called when the view model's countdown ends: goes back, then hides progress if the fragment
     * is still resumed.
     */
    override fun onFinished() {
        activity?.onBackPressed()
        if (isResumed) {
            activity?.also {
                withContext(it) {
                    hideProgress()
                }
            }
        }
    }
}
