/*
 * Groups app-wide helpers on the Utils singleton, which reads system services through
 * BaseApplication.mInstance and gets the CacheManager from Koin, so both must be set up before any
 * call. The click listener uses the network check and the string lookup together to show an
 * offline alert.
 */
package com.peldalix.jokefaces.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import com.peldalix.jokefaces.BaseApplication
import com.teldetro.ares.helper.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import com.peldalix.jokefaces.utils.PLAYSTORE_RETURN

object Utils : KoinComponent {


    /**
     * Internet connection control
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = BaseApplication.mInstance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Returns false when no network is active, so having no connection reports unavailable
        // instead of throwing.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * Get static string from the cache manager, or an empty string if missing
     */

    fun getStaticString(key: String): String {

        val cacheManager = getKoin().get<CacheManager>()

        // A missing key gives an empty string rather than null, so callers can pass the result
        // straight to text views.
        return cacheManager.getStaticKey(key) ?: ""
    }

    fun Activity.openPlayStorePage() {
        val appPackageName = packageName
        // PLAYSTORE_RETURN is the request code handed back to this activity's onActivityResult.
        startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")), PLAYSTORE_RETURN)
    }

    fun clearCache(delay: Long = 0, after: () -> Unit) {
        // Runs on GlobalScope, so the work is tied to no lifecycle; after the delay, after() is
        // switched to the main thread, where it may touch views.
        GlobalScope.launch {
            System.runFinalization()
            Runtime.getRuntime().gc()
            System.gc()
            delay(delay)
            withContext(Dispatchers.Main) { after() }
        }
    }
}
