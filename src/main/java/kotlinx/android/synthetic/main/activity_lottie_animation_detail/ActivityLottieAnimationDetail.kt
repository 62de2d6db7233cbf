// Written by hand for the Kotlin Android Extensions plugin, which is not part of this build: the
// view accessors it generated from the activity_lottie_animation_detail layout, as far as
// LottieAnimationDetailActivity uses them.
package kotlinx.android.synthetic.main.activity_lottie_animation_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.airbnb.lottie.LottieAnimationView
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.ui.views.MediumTextView
import com.peldalix.jokefaces.ui.views.MyVideoView
import com.peldalix.jokefaces.ui.views.SemiBoldTextView

/**
 * Every read calls findViewById again on the activity's current content view, and nothing is
 * cached. So the lookup finds a view only after setContentView has inflated a layout holding the
 * id, and reading it in a loop walks the view tree each time.
 */
val Activity.andVV: MyVideoView get() = findViewById(R.id.andVV)
val Activity.animationDetailLAV: LottieAnimationView get() = findViewById(R.id.animationDetailLAV)
val Activity.animationOptionRL: RelativeLayout get() = findViewById(R.id.animationOptionRL)
val Activity.animationRL: RelativeLayout get() = findViewById(R.id.animationRL)
/**
 * The detail tests read this seek bar, and they expect its max to be 1000 once the video plays in
 * step with the animation.
 */
val Activity.animationSB: SeekBar get() = findViewById(R.id.animationSB)
val Activity.backIV: ImageView get() = findViewById(R.id.backIV)
/**
 * It is typed as RelativeLayout whatever the name says, so the view with this id must be a
 * RelativeLayout or a subclass, or the read fails with ClassCastException.
 */
val Activity.bottomLL: RelativeLayout get() = findViewById(R.id.bottomLL)
val Activity.closeIV: ImageView get() = findViewById(R.id.closeIV)
val Activity.filigranIV: ImageView get() = findViewById(R.id.filigranIV)
/**
 * It has the same MyVideoView type as andVV; tests read its visibility, expecting GONE, to tell
 * that loading has ended.
 */
val Activity.loading: MyVideoView get() = findViewById(R.id.loading)
val Activity.loadingTV: SemiBoldTextView get() = findViewById(R.id.loadingTV)
val Activity.makeYourVideoRL: RelativeLayout get() = findViewById(R.id.makeYourVideoRL)
val Activity.makeYourVideoTV: MediumTextView get() = findViewById(R.id.makeYourVideoTV)
val Activity.playPauseIV: ImageView get() = findViewById(R.id.playPauseIV)
val Activity.playerLL: LinearLayout get() = findViewById(R.id.playerLL)
val Activity.premiumIconIV: ImageView get() = findViewById(R.id.premiumIconIV)
val Activity.previewIV: ImageView get() = findViewById(R.id.previewIV)
val Activity.shareTV: MediumTextView get() = findViewById(R.id.shareTV)
val Activity.videoContainerRL: RelativeLayout get() = findViewById(R.id.videoContainerRL)
