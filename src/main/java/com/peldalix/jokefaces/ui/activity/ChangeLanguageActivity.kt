/*
 * Hosts either the language picker or a PDF viewer in mainContainerFL, chosen by the isForLanguage
 * extra. It hands the last chosen language back to the caller when it closes. onLanguageChangedTo
 * records the name, caches it and publishes the change event, and onBackPressed turns the recorded
 * name into the activity result.
 */
package com.peldalix.jokefaces.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.databinding.ActivityChangeLanguageBinding
import com.peldalix.jokefaces.helper.customOnClickListener
import com.peldalix.jokefaces.ui.fragment.PdfFragment
import com.peldalix.jokefaces.view.fragment.LanguageFragment
import com.peldalix.jokefaces.viewmodel.ChangeLanguageViewModel
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity
import com.teldetro.ares.helper.dialog.ProgressDialogModule
import com.teldetro.aresbus.AresBus

import java.lang.ref.WeakReference

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.peldalix.jokefaces.utils.EVENT_LANGUAGE_CHANGE

class ChangeLanguageActivity : AresViewModelActivity<ActivityChangeLanguageBinding, BaseNavigator, ChangeLanguageViewModel>() {

    /**
     * The view model receives this activity's binding and the activity itself as injection
     * parameters.
     */
    override val vm: ChangeLanguageViewModel by inject { parametersOf(binding, this@ChangeLanguageActivity) }
    private val progress: ProgressDialogModule by inject()

    var lastLanguage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = vm
        progress.setConfig(lifecycleRegistry, false, iconColor = R.color.colorProgress)

        // When the intent has no extras, no fragment is placed at all.
        intent!!.apply {
            extras?.apply {
                if (this.getBoolean("isForLanguage")) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.mainContainerFL, LanguageFragment())
                        .commitAllowingStateLoss()
                } else {
                    val pdfFragment = PdfFragment()
                    pdfFragment.arguments = this@ChangeLanguageActivity.intent.extras
                    // The link falls back to an empty string when the extra is absent.
                    pdfFragment.link = this.getString("link", "")
                    supportFragmentManager.beginTransaction().replace(R.id.mainContainerFL, pdfFragment)
                        .commitAllowingStateLoss()
                }
            }
        }

        // Routing the close icon through onBackPressed means the result is set there too.
        findViewById<ImageView>(R.id.closeIV).customOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The name is kept here and handed back to the caller when the screen closes; it is also
     * stored as "language_name", which the settings screen shows.
     */
    fun onLanguageChangedTo(selectedLanguageName: String) {
        lastLanguage = selectedLanguageName
        cacheManager.write("language_name", selectedLanguageName)
        AresBus.publish<String>(EVENT_LANGUAGE_CHANGE)
    }

    fun showProgress() {
        progress.show(WeakReference(this))
    }

    fun hideProgress() {
        progress.dismiss()
    }

    override fun getLayoutResId() = R.layout.activity_change_language

    override fun onBackPressed() {
        // The result is always RESULT_OK. didLanguageChanged is true only if a non-empty name was
        // passed to onLanguageChangedTo during this instance; with no selection, lastLanguage
        // stays "" and the flag is false. finish is called instead of super.onBackPressed, so the
        // fragment back stack is not popped.
        val data = Intent()
        data.putExtra("lastLanguage", lastLanguage)
        data.putExtra("didLanguageChanged", lastLanguage.isNotEmpty())
        setResult(Activity.RESULT_OK, data)
        finish()
    }

}
