/*
 * Screens gain showProgress and hideProgress as default methods; each call creates its own Loading
 * instance.
 */
package com.peldalix.jokefaces.helper

import android.app.Activity

/**
 * Progress for screens that wait on the backend, shown through Loading.
 */
interface Dialogs {

    fun showProgress(activity: Activity) {
        Loading().showProgressDialog(activity)
    }

    fun hideProgress() {
        Loading().hideProgressDialog()
    }
}
