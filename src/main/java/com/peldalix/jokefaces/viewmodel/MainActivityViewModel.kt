/*
 * Gives the main screen's binding one text, fetched by key HOMEPAGE_DELETE_FACE on every read, so
 * each binding refresh shows the current value.
 */
package com.peldalix.jokefaces.viewmodel

import androidx.databinding.Bindable
import com.peldalix.jokefaces.databinding.ActivityMainBinding
import com.peldalix.jokefaces.helper.Utils
import com.peldalix.jokefaces.ui.activity.MainActivity
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator

class MainActivityViewModel(val binding: ActivityMainBinding, activity: MainActivity) : AresViewModel<BaseNavigator>() {

    @get:Bindable
    val delete: String
        get() = Utils.getStaticString("HOMEPAGE_DELETE_FACE")
}
