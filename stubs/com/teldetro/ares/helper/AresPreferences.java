// Stand-in for the maker SDK's cache (com.teldetro.ares.helper.CacheManager): the part written in
// Java, so that Kotlin callers may use the language and premium flag both as properties
// (cacheManager.language, cacheManager.isUserPremium = ...) and as calls (getLanguage(),
// setUserPremium(...)), as the app does.
package com.teldetro.ares.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The SDK's SharedPreferences file, shared by every CacheManager and by the network Utils.
 */
public abstract class AresPreferences {
    public static final String PREFERENCES_NAME = "ares_cache";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_USER_PREMIUM = "user_premium";

    protected final SharedPreferences preferences;

    protected AresPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The chosen language code; until one is chosen, the device's.
     */
    public String getLanguage() {
        return preferences.getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public void setLanguage(String language) {
        preferences.edit().putString(KEY_LANGUAGE, language).apply();
    }

    public boolean isUserPremium() {
        return preferences.getBoolean(KEY_USER_PREMIUM, false);
    }

    public void setUserPremium(boolean userPremium) {
        preferences.edit().putBoolean(KEY_USER_PREMIUM, userPremium).apply();
    }
}
