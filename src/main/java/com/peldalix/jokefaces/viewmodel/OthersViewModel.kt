/*
 * A base view model whose language-change callback does nothing.
 */
package com.peldalix.jokefaces.viewmodel

import com.peldalix.jokefaces.ui.views.BaseViewModel

class OthersViewModel : BaseViewModel() {

    override fun onLanguageChanged() {
    }
}
