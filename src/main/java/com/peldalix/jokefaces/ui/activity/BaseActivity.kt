/*
 * Provides a base activity for screens using the activity_base layout, with helpers that show or
 * hide its loadingLAV animation.
 */
package com.peldalix.jokefaces.ui.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.airbnb.lottie.LottieAnimationView
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.databinding.ActivityBaseBinding
import com.teldetro.ares.base.AresActivity

open class BaseActivity: AresActivity<ActivityBaseBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
    }

    /**
     * The view is looked up in the activity passed in, not in this one, so that activity's layout
     * must contain loadingLAV.
     */
    fun showLoading(activity: AppCompatActivity) {
        activity.findViewById<LottieAnimationView>(R.id.loadingLAV).visibility = View.VISIBLE
    }

    fun hideLoading(activity: AppCompatActivity) {
        activity.findViewById<LottieAnimationView>(R.id.loadingLAV).visibility = View.GONE
    }

    override fun getLayoutResId() = R.layout.activity_base

}
