// Stand-in for the maker SDK's cache (com.teldetro.ares.helper.CacheManager): only the members the
// app calls, stored in SharedPreferences; objects are kept as Gson JSON.
package com.teldetro.ares.helper

import android.content.Context
import com.google.gson.reflect.TypeToken

/**
 * Every instance reads and writes the same preferences file, so instances made in different places
 * see the same values.
 */
class CacheManager(context: Context) : AresPreferences(context) {

    /**
     * Stores value under key: a String as it is, anything else as JSON. null removes the key.
     */
    fun write(key: String, value: Any?) {
        val editor = preferences.edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            else -> editor.putString(key, Utils.gson.toJson(value))
        }
        editor.apply()
    }

    /**
     * The value stored under key, or defaultValue when there is none. A non-String default gives
     * the stored JSON read back as the default's class.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> read(key: String, defaultValue: T): T {
        val stored = preferences.getString(key, null) ?: return defaultValue
        return if (defaultValue == null || defaultValue is String) {
            stored as T
        } else {
            Utils.gson.fromJson(stored, (defaultValue as Any).javaClass) as T
        }
    }

    /**
     * Stores value as JSON under its class name, where readObject looks for it.
     */
    fun writeObject(value: Any) {
        write(objectKey(value.javaClass), Utils.gson.toJson(value))
    }

    /**
     * The object last stored with writeObject for clazz, or null.
     */
    fun <T> readObject(clazz: Class<T>): T? {
        val stored = preferences.getString(objectKey(clazz), null) ?: return null
        return Utils.gson.fromJson(stored, clazz)
    }

    /**
     * The text for a static key in the current language, or "" when the key is unknown.
     */
    fun getStaticKey(key: String): String {
        return getStaticKeys()[key] ?: ""
    }

    fun getStaticKeys(): HashMap<String, String> {
        val stored = preferences.getString(KEY_STATIC_KEYS, null) ?: return HashMap()
        return Utils.gson.fromJson(stored, object : TypeToken<HashMap<String, String>>() {}.type)
    }

    /**
     * Merges keys into the stored static keys; a key already there takes the new text.
     */
    fun saveStaticKeys(keys: Map<*, *>) {
        val merged = getStaticKeys()
        for ((key, value) in keys) {
            if (key != null && value != null) merged[key.toString()] = value.toString()
        }
        write(KEY_STATIC_KEYS, merged)
    }

    private fun objectKey(clazz: Class<*>) = "object:" + clazz.name

    companion object {
        private const val KEY_STATIC_KEYS = "static_keys"
    }
}
