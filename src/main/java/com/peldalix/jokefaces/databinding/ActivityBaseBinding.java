/*
 * Gives code a typed handle on the views of activity_base and the static entry points that create
 * one. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_base. The app's mapper then builds ActivityBaseBindingImpl for a root tagged
 * "layout/activity_base_0". The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.peldalix.jokefaces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldalix.jokefaces.R;

/**
 * Binding for R.layout.activity_base, the plain screen that shows only the loading animation. It
 * declares no variables.
 */
public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView loadingLAV;

  /**
   * Called by the Impl, which passes 0 local fields and the LottieAnimationView found in slot 1.
   */
  protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView loadingLAV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLAV = loadingLAV;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot false, the root
    // only supplies layout params.
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root view is detached.
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, null, false, component);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_base for this cast to hold.
    return (ActivityBaseBinding)bind(component, view, R.layout.activity_base);
  }
}
