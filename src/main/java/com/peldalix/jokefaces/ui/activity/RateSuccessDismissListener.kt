/*
 * Dialog button listener that only dismisses the dialog, whatever button was pressed.
 */
package com.peldalix.jokefaces.ui.activity

import android.content.DialogInterface

internal object RateSuccessDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
