// Stand-in for Anko (org.jetbrains.anko, anko-commons/anko-sdk27): only the helpers the app calls —
// background/ui-thread helpers, Context.runOnUiThread, Context.windowManager and the
// backgroundDrawable/textColor view properties.
package org.jetbrains.anko

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool()

/**
 * Holds the receiver of doAsync weakly, so a task outliving its screen does not keep it.
 */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

/**
 * Runs task on a background thread. An exception in task goes to exceptionHandler, if given.
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit<Unit> {
        try {
            context.task()
        } catch (thr: Throwable) {
            // With no handler this stub rethrows, so the error shows only through Future.get();
            // Anko instead prints the stack trace and returns Unit.
            exceptionHandler?.invoke(thr) ?: throw thr
        }
    }
}

/**
 * Runs f with the doAsync receiver on the main thread; false when the receiver is gone.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(ref)
    } else {
        Handler(Looper.getMainLooper()).post { f(ref) }
    }
    return true
}

/**
 * Runs f at once on the main thread, or posts it there from any other thread.
 */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        background = value
    }

/**
 * Reading this property gives currentTextColor here, while in Anko the getter throws and is a
 * compile error.
 */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
