// Stand-in for the maker SDK's progress dialog (com.teldetro.ares.helper.dialog.ProgressDialogModule):
// a real dialog with a spinning ProgressBar; only the members the app calls.
package com.teldetro.ares.helper.dialog

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.teldetro.ares.helper.runOnMain
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap

/**
 * Shows a modal spinner over an activity until dismiss() or, once setConfig was given a
 * lifecycle, until that lifecycle is destroyed.
 *
 * The app's callers name the spinner colour differently (color, iconColor, colorProgressId); each
 * form is an overload of the full setConfig. Colours are colour resource ids.
 */
open class ProgressDialogModule {
    private var lifecycle: Lifecycle? = null
    private var cancelable = false
    private var title: String? = null
    private var message: String? = null
    private var backgroundColor: Int? = null
    private var iconColor: Int? = null
    private var textColor: Int? = null
    private var dialog: Dialog? = null

    private val lifecycleObserver = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
        if (event == Lifecycle.Event.ON_DESTROY) dismiss()
    }

    fun setConfig(
        lifecycle: Lifecycle? = null,
        cancelable: Boolean = false,
        title: String? = null,
        message: String? = null,
        backgroundColor: Int? = null,
        iconColor: Int? = null,
        textColor: Int? = null
    ) {
        observe(lifecycle)
        this.cancelable = cancelable
        this.title = title
        this.message = message
        this.backgroundColor = backgroundColor
        this.iconColor = iconColor
        this.textColor = textColor
    }

    fun setConfig(lifecycle: Lifecycle? = null, cancelable: Boolean = false, color: Int) {
        setConfig(lifecycle, cancelable, null, null, null, color, null)
    }

    fun setConfig(colorProgressId: Int) {
        setConfig(lifecycle, cancelable, title, message, backgroundColor, colorProgressId, textColor)
    }

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    /**
     * The dialog closes itself when lifecycle is destroyed; null stops that.
     */
    protected fun observe(lifecycle: Lifecycle?) {
        this.lifecycle?.removeObserver(lifecycleObserver)
        this.lifecycle = lifecycle
        lifecycle?.addObserver(lifecycleObserver)
    }

    /**
     * Shows the dialog over the referenced activity; nothing happens when it is gone or finishing,
     * or when this dialog is already showing.
     */
    fun show(activity: WeakReference<out Activity>) {
        runOnMain {
            val target = activity.get()
            if (target == null || target.isFinishing || isShowing) return@runOnMain
            val created = createDialog(target)
            dialog = created
            showing[this] = target
            created.show()
        }
    }

    fun dismiss() {
        runOnMain {
            showing.remove(this)
            dialog?.let { if (it.isShowing) it.dismiss() }
            dialog = null
        }
    }

    private fun createDialog(activity: Activity): Dialog {
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        val padding = (24 * activity.resources.displayMetrics.density).toInt()
        layout.setPadding(padding, padding, padding, padding)
        backgroundColor?.let { layout.setBackgroundColor(ContextCompat.getColor(activity, it)) }
        for (text in listOf(title, message)) {
            if (text.isNullOrEmpty()) continue
            val textView = TextView(activity)
            textView.text = text
            textView.gravity = Gravity.CENTER
            textColor?.let { textView.setTextColor(ContextCompat.getColor(activity, it)) }
            layout.addView(textView)
        }
        val progressBar = ProgressBar(activity)
        progressBar.isIndeterminate = true
        iconColor?.let {
            progressBar.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(activity, it))
        }
        layout.addView(progressBar)

        val created = Dialog(activity)
        created.requestWindowFeature(Window.FEATURE_NO_TITLE)
        created.setContentView(layout)
        created.setCancelable(cancelable)
        created.setCanceledOnTouchOutside(cancelable)
        created.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        created.setOnDismissListener { showing.remove(this) }
        return created
    }

    companion object {
        private val showing: MutableMap<ProgressDialogModule, Activity> =
            Collections.synchronizedMap(WeakHashMap())

        /**
         * Dismisses every progress dialog showing over activity, whichever module showed it.
         */
        @JvmStatic
        fun dismissAll(activity: Activity) {
            val modules = synchronized(showing) { showing.filterValues { it === activity }.keys.toList() }
            modules.forEach { it.dismiss() }
        }
    }
}

/**
 * The progress dialog each AresActivity owns (AresActivity.getProgress, showProgress). It is a
 * class of its own so that the activity's getter differs in type from a `progress` property an app
 * activity declares for an injected ProgressDialogModule.
 */
class ActivityProgressDialogModule : ProgressDialogModule() {
    /**
     * Shows the dialog over activity with the configuration set so far, closing it when lifecycle
     * is destroyed.
     */
    fun show(activity: Activity, lifecycle: Lifecycle?) {
        observe(lifecycle)
        show(WeakReference(activity))
    }
}
