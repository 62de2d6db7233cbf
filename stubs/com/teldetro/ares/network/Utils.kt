// Stand-in for the maker SDK's network helper (com.teldetro.ares.network.Utils): only the members
// the app calls.
package com.teldetro.ares.network

import android.content.Context
import android.provider.Settings
import com.google.gson.Gson
import com.teldetro.ares.helper.AresPreferences
import com.teldetro.ares.helper.mobileCountryCode
import java.util.UUID

/**
 * Device identity and the user token the backend issued on init, kept in the SDK's preferences.
 */
class Utils(context: Context) {
    private val context: Context = context.applicationContext
    private val preferences = this.context.getSharedPreferences(AresPreferences.PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The device's ANDROID_ID; where there is none, an id made once and kept.
     */
    fun readDeviceUDID(): String {
        val androidId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) return androidId
        val kept = preferences.getString(KEY_DEVICE_UDID, null)
        if (kept != null) return kept
        val made = UUID.randomUUID().toString()
        preferences.edit().putString(KEY_DEVICE_UDID, made).apply()
        return made
    }

    /**
     * The api_token of the last init reply, or "" before the first one.
     */
    fun readUserToken(): String = preferences.getString(KEY_USER_TOKEN, "") ?: ""

    internal fun saveUserToken(token: String) {
        preferences.edit().putString(KEY_USER_TOKEN, token).apply()
    }

    fun mobileCountryCode(): String = context.mobileCountryCode()

    companion object {
        private const val KEY_DEVICE_UDID = "device_udid"
        private const val KEY_USER_TOKEN = "user_token"

        @JvmField
        val gson: Gson = Gson()
    }
}
