/*
 * Shows the intro screen with a lazily injected view model, built from this activity, its binding
 * and this activity again. When onAction receives "IntroEnds", the activity opens the camera
 * screen unless it was launched with a true fromSettings extra, then finishes either way.
 */
package com.peldalix.jokefaces.ui.activity

import android.content.Intent
import android.os.Bundle
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.databinding.ActivityIntroBinding
import com.peldalix.jokefaces.helper.GenericActionInterface
import com.peldalix.jokefaces.viewmodel.IntroActivityViewModel
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class IntroActivity : AresViewModelActivity<ActivityIntroBinding, BaseNavigator, IntroActivityViewModel>(),
        GenericActionInterface<Any> {

    /**
     * Stays false without extras, so the camera screen opens by default.
     */
    var fromSettings = false

    override val vm: IntroActivityViewModel by inject {
        parametersOf(this, binding, this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_intro
    }

    /**
     * Any other action, including null, is ignored.
     */
    override fun onAction(action: Any?) {
        when (action) {
            "IntroEnds" -> {
                startNextActivity()
            }
        }
    }

    private fun startNextActivity() {
        if (!fromSettings) {
            val intent = Intent(this, CustomCameraActivity::class.java)
            intent.putExtra("fromIntro", true)
            startActivity(intent)
        }
        // Runs on both paths, so the intro never stays on the back stack.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.vm = vm

        val extras = intent.extras
        if (extras != null) {
            fromSettings = extras.getBoolean("fromSettings")
        }

        // Called on every creation, not just the first.
        BaseApplication.mInstance.saveFirstOpen()
    }

}
