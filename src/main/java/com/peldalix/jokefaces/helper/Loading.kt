package com.peldalix.jokefaces.helper

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * A plain progress dialog. The dialog is shared, so any instance hides the one another showed.
 */
class Loading {

    fun showProgressDialog(activity: Activity) {
        hideProgressDialog()
        progressDialog = Dialog(activity)
        progressDialog?.setContentView(ProgressBar(activity))
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    fun hideProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    companion object {
        private var progressDialog: Dialog? = null
    }
}
