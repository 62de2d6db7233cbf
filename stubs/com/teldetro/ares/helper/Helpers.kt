// Stand-in for the maker SDK's top-level helpers (com.teldetro.ares.helper): mobileCountryCode,
// screenWidth/screenHeight, toBoolean, toast and withContext, in the call forms the app uses.
package com.teldetro.ares.helper

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.widget.Toast
import java.util.Locale

/**
 * The country of the mobile network, else of the SIM, else of the device locale, upper case
 * (e.g. "TR").
 */
fun Context.mobileCountryCode(): String {
    val telephony = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    val network = telephony?.networkCountryIso
    val sim = telephony?.simCountryIso
    val code = when {
        !network.isNullOrEmpty() -> network
        !sim.isNullOrEmpty() -> sim
        else -> Locale.getDefault().country
    }
    return code.uppercase(Locale.US)
}

@JvmName("screenWidthOf")
fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels

@JvmName("screenHeightOf")
fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

fun Context.screenHeight(): Int = resources.displayMetrics.heightPixels

/**
 * "true" (any case) and "1" are true; anything else, null included, is false.
 */
fun String?.toBoolean(): Boolean = this != null && (equals("true", ignoreCase = true) || this == "1")

@JvmName("toastOn")
fun toast(context: Context, message: CharSequence) {
    context.toast(message)
}

/**
 * A short toast, shown from the main thread whichever thread calls.
 */
fun Context.toast(message: CharSequence) {
    runOnMain { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
}

/**
 * Runs block on the main thread while the activity is usable; nothing happens for a null or
 * destroyed activity. A finishing activity still runs it, so a screen can clean up as it closes.
 */
fun Activity?.withContext(block: () -> Unit) {
    if (this == null || isDestroyed) return
    runOnMain(block)
}

/**
 * As Activity.withContext; a context that is not an activity only has to be non-null.
 */
fun withContext(context: Context?, block: () -> Unit) {
    if (context == null) return
    if (context is Activity) context.withContext(block) else runOnMain(block)
}

internal fun runOnMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}
