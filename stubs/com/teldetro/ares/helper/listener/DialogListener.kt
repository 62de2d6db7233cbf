// Stand-in for the maker SDK's dialog listener (com.teldetro.ares.helper.listener.DialogListener).
package com.teldetro.ares.helper.listener

/**
 * Opens and closes the dialog prepared with AresActivity.dialog.set(...); AresActivity implements
 * it.
 */
interface DialogListener {
    fun showDialog()
    fun dismissDialog()
}
