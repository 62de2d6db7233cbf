/*
 * Gives the share screen's data binding its button and message texts, each fetched by a fixed key
 * through Utils.getStaticString; the init block marks every bindable property changed.
 */
package com.peldalix.jokefaces.viewmodel

import androidx.databinding.Bindable
import com.peldalix.jokefaces.BR
import com.peldalix.jokefaces.databinding.ActivityShareAnimationBinding
import com.peldalix.jokefaces.helper.GenericActionInterface
import com.peldalix.jokefaces.helper.Utils
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator

class ShareAnimationActivityViewModel(binding: ActivityShareAnimationBinding, onActionListener: GenericActionInterface<Any>) : AresViewModel<BaseNavigator>() {
    init {
        notifyPropertyChanged(BR._all)
    }

    @Bindable
    fun getPremiumButtonText() = Utils.getStaticString("SHARE_WITHOUT_WATERMARK_DESCRIPTION") + "\n" + Utils.getStaticString("COMMON_PREMIUM_BUTTON")

    @Bindable
    fun getSaveButtonText() = Utils.getStaticString("COMMON_SAVE_BUTTON")

    @Bindable
    fun getShareButtonText() = Utils.getStaticString("COMMON_SHARE_BUTTON")

    @Bindable
    fun getSaveSuccessText() = Utils.getStaticString("SAVE_SUCCESS_MESSAGE")
}
