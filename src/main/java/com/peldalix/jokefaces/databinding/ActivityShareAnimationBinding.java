/*
 * Holds typed references to the views of R.layout.activity_share_animation and the bindable vm,
 * and offers static inflate and bind entry points. The factories pass this layout id to
 * inflateInternal or bind, which build the concrete subclass. That subclass's constructor casts
 * its slots and passes the views in here in parameter order. setVm is abstract, so the subclass
 * can register the vm for change events before storing it in mVm. getVm returns that field as
 * stored, null before the first set.
 */
package com.peldalix.jokefaces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.peldalix.jokefaces.R;
import com.peldalix.jokefaces.ui.views.MediumTextView;
import com.peldalix.jokefaces.ui.views.MyVideoView;
import com.peldalix.jokefaces.ui.views.SemiBoldTextView;
import com.peldalix.jokefaces.viewmodel.ShareAnimationActivityViewModel;

/**
 * Binding for R.layout.activity_share_animation: the preview (video, Lottie poster, watermark and
 * player controls), the loading video, the save/share/premium buttons and the success card, plus
 * the vm that supplies the button texts.
 */
public abstract class ActivityShareAnimationBinding extends ViewDataBinding {
  @NonNull
  public final MyVideoView andVV;

  @NonNull
  public final SeekBar animationShareSB;

  @NonNull
  public final ImageView backIV;

  @NonNull
  public final ImageView backRepeatIV;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView filigranIV;

  @NonNull
  public final MyVideoView loadingVV;

  @NonNull
  public final ImageView playPauseIV;

  @NonNull
  public final LinearLayout playerShareLL;

  @NonNull
  public final LottieAnimationView posterLAV;

  @NonNull
  public final MediumTextView premiumButton;

  @NonNull
  public final CardView premiumCV;

  @NonNull
  public final MediumTextView saveTV;

  @NonNull
  public final CardView shareSaveSuccessCV;

  @NonNull
  public final MediumTextView shareTV;

  @NonNull
  public final SemiBoldTextView successTV;

  @NonNull
  public final RelativeLayout videoContainerRL;

  /**
   * Assign only through setVm, which also moves the change listener.
   */
  @Bindable
  protected ShareAnimationActivityViewModel mVm;

  /**
   * The views come in the order of ActivityShareAnimationBindingImpl's casts.
   */
  protected ActivityShareAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyVideoView andVV, SeekBar animationShareSB, ImageView backIV, ImageView backRepeatIV,
      ImageView backgroundImage, ImageView filigranIV, MyVideoView loadingVV,
      ImageView playPauseIV, LinearLayout playerShareLL, LottieAnimationView posterLAV,
      MediumTextView premiumButton, CardView premiumCV, MediumTextView saveTV,
      CardView shareSaveSuccessCV, MediumTextView shareTV, SemiBoldTextView successTV,
      RelativeLayout videoContainerRL) {
    // Several parameters share a type: two MyVideoView, five ImageView, three MediumTextView and
    // two CardView. A caller that swaps two of them still compiles, and the mistake shows only as
    // the wrong view on screen.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so each reference is fixed to this inflated tree for the life of the
    // binding.
    this.andVV = andVV;
    this.animationShareSB = animationShareSB;
    this.backIV = backIV;
    this.backRepeatIV = backRepeatIV;
    this.backgroundImage = backgroundImage;
    this.filigranIV = filigranIV;
    this.loadingVV = loadingVV;
    this.playPauseIV = playPauseIV;
    this.playerShareLL = playerShareLL;
    this.posterLAV = posterLAV;
    this.premiumButton = premiumButton;
    this.premiumCV = premiumCV;
    this.saveTV = saveTV;
    this.shareSaveSuccessCV = shareSaveSuccessCV;
    this.shareTV = shareTV;
    this.successTV = successTV;
    this.videoContainerRL = videoContainerRL;
  }

  /**
   * Implemented by the subclass, which also moves the change listener; callers should go through
   * this setter.
   */
  public abstract void setVm(@Nullable ShareAnimationActivityViewModel vm);

  @Nullable
  public ShareAnimationActivityViewModel getVm() {
    // Returns the last vm handed to setVm, or null if none has been set.
    return mVm;
  }

  @NonNull
  public static ActivityShareAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the DataBindingUtil default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityShareAnimationBinding>inflateInternal(inflater, R.layout.activity_share_animation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached tree with no parent layout params.
    return ViewDataBinding.<ActivityShareAnimationBinding>inflateInternal(inflater, R.layout.activity_share_animation, null, false, component);
  }

  @NonNull
  public static ActivityShareAnimationBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareAnimationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_share_animation for this cast to hold.
    return (ActivityShareAnimationBinding)bind(component, view, R.layout.activity_share_animation);
  }
}
