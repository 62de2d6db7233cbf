// Stand-in for the maker SDK's message dialog behind AresActivity.dialog
// (com.teldetro.ares.base.AresActivity: dialog.set(...), showDialog(), dismissDialog()).
package com.teldetro.ares.helper.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.teldetro.ares.helper.runOnMain

/**
 * A message with up to two buttons. set() keeps the content; show() opens it over an activity.
 * A button click runs its action; the dialog closes only when the action dismisses it. It closes
 * itself when the lifecycle given to set() is destroyed.
 */
class AresDialog {
    private var message: String? = null
    private var title: String? = null
    private var positiveButton: String? = null
    private var negativeButton: String? = null
    private var positiveClick: (() -> Unit)? = null
    private var negativeClick: (() -> Unit)? = null
    private var lifecycle: Lifecycle? = null
    private var dialog: AlertDialog? = null

    private val lifecycleObserver = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
        if (event == Lifecycle.Event.ON_DESTROY) dismiss()
    }

    fun set(
        message: String?,
        lifecycle: Lifecycle?,
        title: String? = null,
        positiveButton: String? = null,
        negativeButton: String? = null,
        positiveClick: (() -> Unit)? = null,
        negativeClick: (() -> Unit)? = null
    ) {
        this.message = message
        this.title = title
        this.positiveButton = positiveButton
        this.negativeButton = negativeButton
        this.positiveClick = positiveClick
        this.negativeClick = negativeClick
        this.lifecycle?.removeObserver(lifecycleObserver)
        this.lifecycle = lifecycle
        lifecycle?.addObserver(lifecycleObserver)
    }

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun show(activity: Activity) {
        runOnMain {
            if (activity.isFinishing) return@runOnMain
            dialog?.dismiss()
            val builder = AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
            title?.let { builder.setTitle(it) }
            positiveButton?.let { builder.setPositiveButton(it, null) }
            negativeButton?.let { builder.setNegativeButton(it, null) }
            val created = builder.create()
            created.setOnShowListener {
                created.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener { positiveClick?.invoke() }
                created.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener { negativeClick?.invoke() }
            }
            dialog = created
            created.show()
        }
    }

    fun dismiss() {
        runOnMain {
            dialog?.dismiss()
            dialog = null
        }
    }
}
