/*
 * Collects project-wide extension functions and top-level helpers for views, bitmaps, dates,
 * networking and view models. Several rely on global state: BaseApplication.mInstance supplies the
 * context for screen and density reads, Koin's GlobalContext supplies the CacheManager for the
 * premium check, and GlobalScope runs the repeating and main-thread launches outside any
 * lifecycle. The Retrofit helpers either block or wrap the asynchronous callback. The parsing
 * helpers return Handling Success or Error values instead of throwing.
 */
package com.peldalix.jokefaces.helper

import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AnticipateOvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import android.content.ContextWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.google.android.material.snackbar.Snackbar
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.api.response.JokeInitResponse
import com.peldalix.jokefaces.ui.fragment.BaseFragment
import com.orhanobut.logger.Logger
import com.teldetro.ares.helper.CacheManager

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.jetbrains.anko.sdk27.services.activityManager
import org.jetbrains.anko.sdk27.services.connectivityManager
import org.jetbrains.anko.sdk27.services.windowManager
import org.json.JSONObject
import org.koin.core.context.GlobalContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

var mLastClickTime: Long = 0

/**
 * Parses in UTC with the device locale, so month names must be in that language. A mismatch throws
 * ParseException.
 */
fun String.defaultToDate(dateFormat: String = "dd MMMM yyyy", timeZone: TimeZone = TimeZone.getTimeZone("UTC")): Date {
    val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
    simpleDateFormat.timeZone = timeZone
    return simpleDateFormat.parse(this)
}

fun Date.formatToNewLang(
    lang: String,
    dateFormat: String = "dd MMMM yyyy",
    timeZone: TimeZone = TimeZone.getDefault()
): String {
    // Month names follow the language tag, and time follows the default zone.
    val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.forLanguageTag(lang))
    simpleDateFormat.timeZone = timeZone
    return simpleDateFormat.format(this)
}

/**
 * Runs until the returned Job is cancelled. It waits the delay before the first action, and the
 * action runs on the default dispatcher, not the main thread.
 */
fun repeatForever(delay: Long = 10, action: () -> Unit) = GlobalScope.launch {
    // delay is where cancellation is noticed, so a cancelled Job stops at its next wait. An
    // exception thrown by action ends the loop for good.
    while (true) {
        kotlinx.coroutines.delay(delay)
        action()
    }
}

/**
 * Waits until both dimensions are positive, then removes itself, so f runs at most once.
 * Exceptions from f are logged and not rethrown.
 */
fun <T : View> T.afterMeasured(f: T.() -> Unit) {
    viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                // The listener is removed before f runs, so layout changes that f makes cannot
                // trigger it again. While the view stays zero-sized, the listener remains
                // registered.
                viewTreeObserver?.removeOnGlobalLayoutListener(this)
                try {
                    f()
                } catch (e: Exception) {
                    Logger.e(e, "global layout crash")
                }
            }
        }
    })
}

var staticUniqInt: Int? = 0

/**
 * Reads the default display through BaseApplication.mInstance, so the application must already be
 * created; the result is in pixels.
 */
fun screenWidth(): Int {
    val metrics = DisplayMetrics()
    BaseApplication.mInstance.applicationContext.windowManager.defaultDisplay.getMetrics(metrics)
    return metrics.widthPixels
}

/**
 * Uses the same source as screenWidth and returns the default display's height in pixels.
 */
fun screenHeight(): Int {
    val metrics = DisplayMetrics()
    BaseApplication.mInstance.applicationContext.windowManager.defaultDisplay.getMetrics(metrics)
    return metrics.heightPixels
}

/**
 * The view must already have layout params. Reassigning them requests a new layout, which mutating
 * them in place would not.
 */
fun View.setHeight(height : Int){
    val params=  this.layoutParams
    params.height = height
    this.layoutParams = params
}

/**
 * Follows the same rule as setHeight: layout params must already exist, and reassigning them
 * requests a new layout.
 */
fun View.setWidth(width : Int){
    val params=  this.layoutParams
    params.width = width
    this.layoutParams = params
}

/**
 * 16 dp at density 2.75 gives 44 px.
 */
fun Int.dpToPx(): Int {
    val displayMetrics = BaseApplication.mInstance.resources.displayMetrics
    // Math.round rounds halves up, so 3 dp at density 1.5 (4.5 px) gives 5.
    return Math.round(this * displayMetrics.density)
}

fun Activity.toast(message: String) {
    // runOnUiThread shows the toast at once when called on the main thread and posts it from any
    // other thread, so callers may run on a worker thread.
    runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
}

fun Activity.callTo(clazz: Class<out Activity>) {
    // Builds a plain explicit intent with no extras or flags.
    startActivity(Intent(this, clazz))
}

fun View.showKeyboard(show:Boolean){
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if(show){
        // The keyboard is shown only if the view actually took focus.
        if (this.requestFocus()) {
            imm.showSoftInput(this, 0)
        }
    }else{
        // Hiding uses the view's window token, so the view must be attached for the call to have
        // any effect.
        imm.hideSoftInputFromWindow(this.windowToken, 0)
    }

}

fun Dialog.showKeyboard(){
    // Asks for the keyboard to be visible whenever the dialog's window takes focus; a dialog
    // without a window is left unchanged.
    this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
}

/**
 * Returns the same LiveData so the call can end a declaration, as in MutableLiveData<Int>()
 * default_ 0. Setting value this way must happen on the main thread.
 */
infix fun <T> MutableLiveData<T>.default_(initialValue: T): MutableLiveData<T> {
    value = initialValue
    return this
}

/**
 * Android log tags are limited to 23 characters. A 30-character class name keeps only its first
 * 23.
 */
fun getTag(clazz: Class<*>): String {
    if (clazz.simpleName.length > 23) {
        return clazz.simpleName.substring(0, 23)
    }
    return clazz.simpleName
}

/**
 * The source bitmap is not recycled here. A 100x40 bitmap rotated by 90 degrees comes back 40x100,
 * and filtering smooths the resampled edges.
 */
fun Bitmap.rotate(degrees: Float): Bitmap {
    val matrix = Matrix().apply {
        postRotate(degrees)
    }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/**
 * Applies any matrix, such as a scale, flip or rotation, across the full bitmap with filtering on.
 */
fun Bitmap.rotatedMatrix(matrix: Matrix): Bitmap {
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

fun Bitmap.writeInternal(context: Context, fileName: String) {
    try {
        val fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)
        // PNG is lossless, so the quality value of 100 has no effect. MODE_PRIVATE replaces any
        // earlier file with this name in the app's files directory.
        compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Activity.startCamera() {

}

fun Fragment.runAndUiRun(backgroundUnit: () -> Unit, uiUnit: () -> Unit) {
    // backgroundUnit runs on a pool thread and uiUnit follows on the main thread. If
    // backgroundUnit throws, uiUnit is never reached.
    doAsync {
        //arka planda yapılacak işlemler
        backgroundUnit()
        uiThread {
            //ui yapılacak işlemler
            uiUnit()
            // The progress dialog is hidden only while the fragment is resumed.
            if (isResumed) Loading().hideProgressDialog()
        }
    }
}

/**
 * Seconds since this epoch-millisecond time, truncated toward zero. 90,500 ms ago gives 90, and a
 * future time gives a negative value.
 */
fun Long.differenceTime(): Int {
    return ((System.currentTimeMillis() - this) / 1000).toInt()
}

fun RecyclerView.itemAnimationOff() {
    // Only a SimpleItemAnimator has this switch. Turning off change animations stops a row from
    // cross-fading on notifyItemChanged, while add, remove and move animations remain; other
    // animators are left untouched.
    when (val animator = this.itemAnimator) {
        is SimpleItemAnimator -> {
            animator.supportsChangeAnimations = false
        }
    }
}

@Throws(Resources.NotFoundException::class)
fun Uri.getUriToResource(resId: Int): Uri {
    val context: Context = BaseApplication.mInstance.applicationContext
    val res: Resources = context.resources
    // Joins the android.resource scheme with the resource's package, type and entry names, so a
    // drawable named logo ends in /drawable/logo. An unknown resId throws NotFoundException.
    return Uri.parse(
            (ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://" + res.getResourcePackageName(resId)
                    + '/' + res.getResourceTypeName(resId)
                    + '/' + res.getResourceEntryName(resId))
    )
}

/**
 * Connectivity is read once, when this is called. The result emits a single true and completes, or
 * completes empty when offline.
 */
fun Activity.isInternetOn(): Observable<Boolean> {
    val cm = this.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val activeNetwork = cm.activeNetworkInfo
    // A null activeNetworkInfo, meaning no network at all, counts as offline.
    val isConnected = activeNetwork != null && activeNetwork.isConnected

    return Observable
            .just(isConnected)
            .filter { it }
}

/**
 * Returns null when there is no active network.
 */
fun Context.isConnected(): Boolean? {
    val activeNetwork = this.connectivityManager.activeNetworkInfo
    return activeNetwork?.isConnected
}

/**
 * Case-sensitive exact match, so "True" gives false.
 */
fun String.toBoolean(): Boolean{
    return this == "true"
}



/**
 * Jumps to within 10 items of the target before smooth scrolling, so a long list is not animated
 * item by item. With first visible 50 and target 5, the range is 45, so it jumps to 15 and then
 * animates from 15 to 5.
 */
fun RecyclerView.betterSmoothScrollToPosition(targetItem: Int) {
    layoutManager?.run {
        if (this is LinearLayoutManager) {
            val firstVisibleItem = findFirstVisibleItemPosition()
            val visibleRange = firstVisibleItem - targetItem
            val notInterestingItem = when {
                visibleRange > 10 -> {
                    targetItem + 10
                }
                visibleRange < -10 -> {
                    targetItem - 10
                }
                else -> {
                    firstVisibleItem
                }
            }
            // Inside the 10-item window nothing jumps, because the chosen item equals
            // firstVisibleItem. Scrolling down, a first visible item of 5 and a target of 40 give
            // a range of -35, so it jumps to 30 before animating.
            if (notInterestingItem != firstVisibleItem) scrollToPosition(
                notInterestingItem
            )
            // Posted so the smooth scroll starts after the jump has been laid out.
            post { smoothScrollToPosition(targetItem) }
        } else {
            smoothScrollToPosition(targetItem)
        }
    }
}

/**
 * Any Throwable, not only a timeout, turns into null. execute() blocks, so this must not run on
 * the main thread.
 */
fun <T> Call<T>.executeWithTimeOutLog(): Response<T>? {
    try {
        return execute()
    } catch (t: Throwable) {
        Log.e("SERVER_TIMEOUT", request().url().url().toString())
        Log.e("SERVER_TIMEOUT_RETRY", request().url().url().toString())

        return null
    }
}

fun File.ifMkir(){
    // mkdir creates only the last path segment, so nothing is created if a parent directory is
    // missing.
    if(!this.exists()) this.mkdir()
}

fun Activity?.withContext(block: () -> Unit){
    try {
        // A null receiver, or a finishing activity, skips the block.
        if (!(this?.getActivity()?.isFinishing ?: this?.isFinishing ?: true)){
            // Dispatchers.Main posts the block instead of running it inline. It therefore runs
            // after this call returns, and the finishing check is not repeated at that point.
            GlobalScope.launch(Dispatchers.Main) { block() }
        }
    } catch (e: Exception) {
        Logger.e(e.localizedMessage, "Has Context Error!")
    }
}
fun checkPremium(
    isFree: Int,
    callFunc: () -> Unit,
    elseFunc: (() -> Unit)? = null
) {

    // A value of 1 runs callFunc without reading the cache. Otherwise the cached premium flag
    // decides.
    if (isFree == 1){
        callFunc()
    }else{
        // The progress dialog is hidden only on this branch, before the cached init response is
        // read.
        Loading().hideProgressDialog()
        val initResponse = GlobalContext.get().get<CacheManager>().readObject(clazz = JokeInitResponse::class.java)
        val isPaid = initResponse?.data?.is_premium()?.toBoolean()!!
        if(isPaid) callFunc() else elseFunc?.invoke()
    }
}

fun Context.clearAppData() {
    try {
        // clearing app data
        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
            // The process is killed once the data is cleared.
            applicationContext.activityManager.clearApplicationUserData() // note: it has a return value!
        } else {
            val packageName: String = applicationContext.packageName
            val runtime = Runtime.getRuntime()
            // On versions before KitKat, the package manager shell command clears this package's
            // data instead. A failure on either path is printed rather than thrown.
            runtime.exec("pm clear $packageName")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Guarded so repeated calls are harmless.
 */
fun Disposable.safelyDispose() {
    if (!this.isDisposed) this.dispose()
}

fun Dialog.safelyDismiss(){
    // Dialogs that are not showing are skipped, so this can be called from several teardown paths.
    if (this.isShowing) this.dismiss()
}

fun Snackbar.safelyShow(){
    // isShownOrQueued keeps the same snackbar from being queued a second time.
    if (!this.isShownOrQueued) this.show()
}

fun Bitmap?.safeRecycled() {
    // Null and already-recycled bitmaps are ignored, so repeating the call does nothing.
    if (this != null && !this.isRecycled) this.recycle()
}

fun InputStream.readHandling(buffer: ByteArray): Handling<Int>{
    try{
        // Success holds the byte count from read, which is -1 at end of stream; any exception
        // becomes an Error labelled InputStreamError.
        return Handling.Success(read(buffer))
    }catch (e: Exception){
        return Handling.Error("InputStreamError", e)
    }
}

fun String.toJSONObject(): Handling<JSONObject>{
    // Blank or whitespace-only input fails before parsing is attempted.
    if (isBlank()){
        return Handling.Error("JsonException: string is null")
    }
    try{
        // Only a JSON object parses; an array such as [1], or malformed text, lands in the catch.
        return Handling.Success(JSONObject(this))
    }catch (e: Exception){
        return Handling.Error("JsonException", e)
    }
}

/**
 * Exactly one of error and result is non-null.
 */
fun <T> Call<T>.enqueue(cb: (call: Call<T>, error: Throwable?, result: Response<T>?) -> Unit) {
    // On Android, Retrofit delivers both callbacks on the main thread by default. An HTTP error
    // status still arrives through onResponse, with error set to null.
    enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>, error: Throwable) {
            cb(call, error, null)
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            cb(call, null, response)
        }
    })
}

/**
 * Logs each request, raw response and body at error level. A 404 or 500 still yields Success; only
 * a transport failure or a thrown exception yields Failure.
 */
fun <T> Call<T>.enqueue(result: (Result<T>) -> Unit) {
    enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>, error: Throwable) {
            Logger.t("CALL REQUEST").e(call.request().toString())
            Logger.t("REQUEST").e(error.message ?: "failure")
            result(Result.Failure(call, error))
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            Logger.t("CALL REQUEST").e(call.request().toString())
            Logger.t("RAW REQUEST").e(response.raw().toString())
            // A null body is logged as the text "null".
            Logger.t("BODY REQUEST").e(response.body().toString())
            result(Result.Success(call, response))
        }
    })
}

/**
 * Inverted reading: `!bitmap` is true when the bitmap is non-null and not recycled, meaning it is
 * still usable.
 */
operator fun Bitmap?.not(): Boolean{
    return this != null && !this.isRecycled
}

fun Drawable?.bitmap(): Bitmap? {
    if (this != null)
        // Throws ClassCastException for any drawable that is not a BitmapDrawable.
        return (this as BitmapDrawable).bitmap
    return null
}

fun Int?.plusOne(): Int?{
    // Null stays null, and Int.MAX_VALUE wraps around to Int.MIN_VALUE.
    return if (this != null) this + 1 else null
}

/**
 * The parent must be a ConstraintLayout and the view needs an id. Handler() binds to the calling
 * thread's looper.
 */
fun View.startAnimation(reverse: Boolean = false, delay: Long = 500){
    // The work runs delay ms later, so the view must still sit in its ConstraintLayout at that
    // point, or the parent cast throws.
    Handler().postDelayed({
        val set = ConstraintSet()
        set.clone(parent as ConstraintLayout)

        // Reverse puts the view's start at the parent's end, which moves it past the right edge,
        // and pins it to the bottom. Otherwise it is centred horizontally.
        if (reverse){
            set.clear(id, ConstraintSet.START)
            set.clear(id, ConstraintSet.END)
            set.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END)
            set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }else{
            set.clear(id, ConstraintSet.END)
            set.clear(id, ConstraintSet.START)
            set.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            set.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }

        val transition = ChangeBounds()
        // A tension of 1 makes the view pull back slightly, then overshoot and settle over the
        // 1000 ms bounds change.
        transition.interpolator = AnticipateOvershootInterpolator(1f)
        transition.duration = 1000

        // beginDelayedTransition must come before applyTo so the transition captures the old
        // bounds and animates to the new ones.
        TransitionManager.beginDelayedTransition(parent as ConstraintLayout, transition)
        set.applyTo(parent as ConstraintLayout)
    }, delay)

}


/**
 * The factory is called only when this fragment has no stored ViewModel of type T. Later calls
 * return the existing instance.
 */
inline fun <reified T : ViewModel> BaseFragment.getViewModel(noinline factory: () -> T): T {
    val vmFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return factory() as T
        }
    }
    // The store is keyed by T's class. A second call with a different factory for the same T
    // therefore returns the first instance and ignores the new factory.
    return ViewModelProviders.of(this, vmFactory)[T::class.java]
}

inline fun <reified T : ViewModel> BaseFragment.withViewModel(
    noinline factory: () -> T,
    body: T.() -> Unit
): T {
    val vmFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return factory() as T
        }
    }
    // body runs on every call, on a reused instance as well as a new one, so it must tolerate
    // being repeated.
    val vm = ViewModelProviders.of(this, vmFactory)[T::class.java]
    vm.body()
    return vm
}


/**
 * Each call installs a new CustomOnClickListener, which replaces any listener on the view and
 * starts a fresh 800 ms window.
 */
fun View.customOnClickListener(action: (View) -> Unit) =
    setOnClickListener(object : CustomOnClickListener() {
        override fun customClick(v: View) {
            action(v)
        }
    })

fun View?.newOnClickListener(action: ((View) -> Unit)? = null) {
    // A null view is skipped. With a null action the view still becomes clickable, but taps do
    // nothing.
    this?.setOnClickListener { action?.invoke(it) }
}


// Walks the wrapper chain of the context looking for an Activity
fun Context?.getActivity(): Activity? {
    var context = this
    if (context != null) {
        while (context is ContextWrapper) {
            if (context is Activity) return context
            // An application or service context runs out of wrappers without reaching an Activity,
            // so it yields null.
            context = context.baseContext
        }
    }
    return null
}

/**
 * Only 1 is true.
 */
fun Int.toBoolean(): Boolean {
    return this == 1
}

/**
 * 25 toFloatValue 100f gives 0.25. A maxProgress of 0 gives Infinity or NaN.
 */
infix fun Int.toFloatValue(maxProgress: Float): Float {
    return this.toFloat() / maxProgress
}
