/*
 * Handles the rate dialog's close icon: dismisses the dialog, then triggers the activity's
 * save-success feedback.
 */
package com.peldalix.jokefaces.ui.activity

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class RateDialogCloseClick(private val outer: VideoIsReadyAction,
                                    private val dialog: AlertDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        outer.activity.showSaveSuccess()
    }
}
