/*
 * Holds no state; on creation it only asks data binding to refresh all bound properties.
 */
package com.peldalix.jokefaces.viewmodel

import androidx.databinding.library.baseAdapters.BR
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator

class  ChangeLanguageViewModel : AresViewModel<BaseNavigator>() {
    init {
        notifyPropertyChanged(BR._all)

    }
}
