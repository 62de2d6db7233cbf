/*
 * Supplies the settings screen's data binding with display texts: every @Bindable getter looks up
 * a fixed key through cacheManager, inherited from AresViewModel, and the init block tells the
 * binding to read them all at once. The language name and renewal text instead read a stored
 * value, with a second argument drawn from the cached JokeInitResponse.
 */
package com.peldalix.jokefaces.viewmodel

import androidx.databinding.Bindable
import com.peldalix.jokefaces.BR
import com.peldalix.jokefaces.api.response.JokeInitResponse
import com.peldalix.jokefaces.databinding.ActivitySettingsBinding
import com.peldalix.jokefaces.helper.GenericActionInterface
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator

class SettingsViewModel(binding: ActivitySettingsBinding, onActionListener: GenericActionInterface<Any>) : AresViewModel<BaseNavigator>() {


    init {
        // BR._all marks every bindable property as changed, so the bound views call each getter
        // again together rather than one at a time.
        notifyPropertyChanged(BR._all)
    }

    @Bindable
    fun getOthersViewTitle(): String {
        return cacheManager.getStaticKey("OTHERS_SCREEN_NAVIGATION_TITLE")
    }

    @Bindable
    fun getPremiumTV(): String {

        return cacheManager.getStaticKey("SETTINGS_SCREEN_GO_PREMIUM_ACCOUNT_LABEL")
    }

    @Bindable
    fun getSelectLanguage(): String {
        return cacheManager.getStaticKey("OTHERS_SCREEN_SELECT_LANGUAGE")
    }


    @Bindable
    fun getLastSelectLanguage(): String? {
        // The stored language_name is read with the user language name from the cached
        // JokeInitResponse as its second argument; if the response, meta, user_language or name is
        // null, that argument is "".
        return cacheManager.read(
            "language_name",
            cacheManager.readObject(
                JokeInitResponse::class.java
            )?.meta?.user_language?.name ?: ""
        )
    }


    @Bindable
    fun getContactUS(): String {
        return cacheManager.getStaticKey("SUPPORT_LISTING_TITLE")
    }

    @Bindable
    fun getAboutSubs(): String {
        return cacheManager.getStaticKey("OTHERS_SCREEN_PREMIUM_MANAGE_SUBSCRIPTIONS_BUTTON")
    }

    @Bindable
    fun getTermsOfUSe(): String {
        return cacheManager.getStaticKey("SETTINGS_SCREENT_TERMSOFUSE")
    }

    @Bindable
    fun getShowIntro(): String {
        return cacheManager.getStaticKey("OTHERS_SCREEN_REPEAT_INTRO_LABEL")
    }

    @Bindable
    fun getStandartUserHeader(): String {
        return cacheManager.getStaticKey("SETTINGS_SCREEN_STANDART_ACCOUNT_LABEL")
    }

    @Bindable
    fun getStandartUserDesc(): String {
        return cacheManager.getStaticKey("SETTINGS_SCREEN_STANDART_ACCOUNT_DESCRIPTION")
    }

    @Bindable
    fun getPremiumUserHeader(): String {
        return cacheManager.getStaticKey("SETTINGS_SCREEN_PREMIUM_ACCOUNT_LABEL")
    }

    @Bindable
    fun getPremiumtUserDesc(): String {
        return cacheManager.getStaticKey("SETTINGS_SCREEN_PREMIUM_ACCOUNT_DESCRIPTION")
    }

    fun getSubsRenewText(): String {
        val renewDate = cacheManager.read(
            "current_subscription_expiration_date",
            (cacheManager.readObject(
                JokeInitResponse::class.java
            ) as JokeInitResponse?)?.meta?.current_subscription_expiration_date
        )
        // A null or whitespace-only date yields "", so the label never shows an empty date;
        // otherwise a label such as "Renews {x}" with date D becomes "Renews D", with every {x}
        // replaced.
        if (renewDate == null || renewDate.isBlank()) return ""
        return cacheManager.getStaticKey("SETTINGS_SCREEN_PREMIUM_ACCOUNT_STATUS_LABEL")
            .replace("{x}", renewDate)
    }
}
