// Stand-in for Anko's system-service properties (org.jetbrains.anko.sdk27.services), as the app
// uses them.
package org.jetbrains.anko.sdk27.services

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.view.WindowManager

/**
 * Context extensions casting getSystemService results to typed managers.
 */
val Context.activityManager: ActivityManager
    get() = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

val Context.connectivityManager: ConnectivityManager
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
