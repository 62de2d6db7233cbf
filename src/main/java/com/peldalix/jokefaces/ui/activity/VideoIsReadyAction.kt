/*
 * Runs when the rendered video is ready. It closes the progress dialog, hides the player views and
 * the loading video, then shows either a one-time rate dialog or the save-success feedback. The
 * dialog's texts come from the application's static key map. Its close icon and rating bar are
 * wired to handlers that reach the activity through this action.
 */
package com.peldalix.jokefaces.ui.activity

import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.helper.customOnClickListener
import me.zhanghai.android.materialratingbar.MaterialRatingBar

internal class VideoIsReadyAction(internal val activity: ShareAnimationActivity) : () -> Unit {
    override fun invoke() {
        activity.progress.dismiss()
        // The video and poster stay transparent until SaveSuccessUiRunnable fades them back in.
        activity.binding.andVV.alpha = 0f
        activity.binding.posterLAV.alpha = 0f
        activity.hideLoadingVideo()

        // The flag is set before the dialog is built, so later ready events go straight to the
        // save-success path.
        if (!BaseApplication.mInstance.didRateUsShowed) {
            BaseApplication.mInstance.didRateUsShowed = true
            val dialog = AlertDialog.Builder(activity)
                    .setView(R.layout.dialog_rate_us).show()
            val days = BaseApplication.mInstance.initResponse?.meta?.premium_gift_days
            dialog.findViewById<TextView>(R.id.rateDialogHeaderTV)?.text =
                    BaseApplication.mInstance.staticKeys["RATING_SCREEN_MESSAGE_TITLE"]
            dialog.findViewById<TextView>(R.id.rateDialogDescTV)?.text =
                    BaseApplication.mInstance.staticKeys["RATING_SCREEN_MESSAGE_DESCRIPTION"]
            dialog.findViewById<ImageView>(R.id.dialogImageView)?.customOnClickListener(RateDialogCloseClick(this, dialog))
            dialog.findViewById<EditText>(R.id.dialogMessageET)?.hint =
                    BaseApplication.mInstance.staticKeys["RATE_US_COMMENT_BOX_LABEL"]
            dialog.findViewById<MaterialRatingBar>(R.id.rateUsRB)?.setOnRatingChangeListener(RatingChangeListener(this, dialog))
            activity.syncVideoWithAnimation?.resetAnimation(true)
        } else {
            activity.showSaveSuccess()
        }
    }
}
