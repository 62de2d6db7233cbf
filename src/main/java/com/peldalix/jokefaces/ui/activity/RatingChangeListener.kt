/*
 * Reacts to a star rating chosen in the rate dialog. A rating of four or below reveals a feedback
 * form. Its send button passes the typed text and the truncated rating to the activity, and its
 * cancel button simply closes the dialog. A higher rating closes the dialog and opens the store
 * page instead. Both feedback-form exits end in showSaveSuccess.
 */
package com.peldalix.jokefaces.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.helper.Utils
import com.peldalix.jokefaces.ui.views.MediumTextView
import me.zhanghai.android.materialratingbar.MaterialRatingBar

internal class RatingChangeListener(private val outer: VideoIsReadyAction,
                                    private val dialog: AlertDialog) : MaterialRatingBar.OnRatingChangeListener {
    override fun onRatingChanged(ratingBar: MaterialRatingBar, rating: Float) {
        // Any rating up to and including 4 takes the feedback branch. For example, 3.5 is sent as
        // 3 because toInt truncates.
        if (rating <= 4) {
            dialog.findViewById<LinearLayout>(R.id.dialogOptionsLL)!!.visibility = View.VISIBLE
            dialog.findViewById<EditText>(R.id.dialogMessageET)!!.visibility = View.VISIBLE
            dialog.findViewById<MediumTextView>(R.id.sendTV)!!.setOnClickListener {
                val message = dialog.findViewById<EditText>(R.id.dialogMessageET)!!.text.toString()
                // Empty text blocks sending and shows a localized prompt. The dialog stays open so
                // the user can type and retry.
                if (message.isNotEmpty()) {
                    outer.activity.sendMessage(
                            message,
                            rating.toInt()
                    )
                    dialog.dismiss()
                    outer.activity.showSaveSuccess()
                } else {
                    outer.activity.toast(
                            BaseApplication.mInstance.staticKeys["CONTACT_US_CHAT_SCREEN_FILL_THE_TEXT_ALERT_MESSAGE_DESCRIPTION"]!!
                    )
                }
            }
            dialog.findViewById<MediumTextView>(R.id.cancelTV)!!.setOnClickListener {
                dialog.dismiss()
                outer.activity.showSaveSuccess()
            }
        } else {
            // This branch does not call showSaveSuccess, unlike the feedback exits.
            dialog.dismiss()
            Utils.run { outer.activity.openPlayStorePage() }
        }
    }
}
