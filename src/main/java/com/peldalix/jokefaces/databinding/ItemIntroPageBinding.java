/*
 * Holds references to the five views of the item_intro_page layout and offers static inflate and
 * bind methods for it. The views are two MediumTextViews, an ImageView, a LottieAnimationView and
 * an ExoPlayer PlayerView. No bindable variables are declared; the view fields are final and set
 * once, in the constructor.
 */
package com.peldalix.jokefaces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.peldalix.jokefaces.R;
import com.peldalix.jokefaces.ui.views.MediumTextView;

public abstract class ItemIntroPageBinding extends ViewDataBinding {
  @NonNull
  public final MediumTextView introDescTV;

  @NonNull
  public final MediumTextView introHeaderTV;

  @NonNull
  public final ImageView introImageIV;

  @NonNull
  public final LottieAnimationView introLAV;

  @NonNull
  public final PlayerView introVideoEPV;

  /**
   * The view arguments come in the alphabetical order of the field names, and a subclass must pass
   * them in that order.
   */
  protected ItemIntroPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediumTextView introDescTV, MediumTextView introHeaderTV, ImageView introImageIV,
      LottieAnimationView introLAV, PlayerView introVideoEPV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.introDescTV = introDescTV;
    this.introHeaderTV = introHeaderTV;
    this.introImageIV = introImageIV;
    this.introLAV = introLAV;
    this.introVideoEPV = introVideoEPV;
  }

  @NonNull
  public static ItemIntroPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as {@link #inflate(LayoutInflater, ViewGroup, boolean)}, with the binding component
   * passed as a plain Object.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemIntroPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    // With true, the inflated view is also attached to root.
    return ViewDataBinding.<ItemIntroPageBinding>inflateInternal(inflater, R.layout.item_intro_page, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemIntroPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as {@link #inflate(LayoutInflater)}, with the binding component passed as a plain Object.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemIntroPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ItemIntroPageBinding>inflateInternal(inflater, R.layout.item_intro_page, null, false, bindingComponent);
  }

  public static ItemIntroPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as {@link #bind(View)}, with the binding component passed as a plain Object.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemIntroPageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from item_intro_page; the looked-up binding is then cast to this type.
    return (ItemIntroPageBinding)bind(bindingComponent, view, R.layout.item_intro_page);
  }
}
