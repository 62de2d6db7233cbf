/*
 * Passes a language change on to the given timer listener by calling its onFinished; with a null
 * listener the change does nothing.
 */
package com.peldalix.jokefaces.viewmodel

import com.peldalix.jokefaces.helper.Communication
import com.peldalix.jokefaces.ui.views.BaseViewModel

class LanguageViewModel  constructor(languageChangelistener: Communication.CountDownTimerListener?) : BaseViewModel() {

    private var countDownTimerListener: Communication.CountDownTimerListener? = languageChangelistener
    override fun onLanguageChanged() {
        countDownTimerListener?.onFinished()
    }
}
