/*
 * Base class for view models. Each subclass must implement onLanguageChanged, and each instance
 * holds one StateObservable for data binding.
 */
package com.peldalix.jokefaces.ui.views

import androidx.databinding.BaseObservable
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    protected abstract fun onLanguageChanged()

    fun getStaticKeys(code: String) {

    }

    inner class StateObservable : BaseObservable()

    val stateObservableVariables = StateObservable()

}
