/*
 * Gives typed access to the language screen's views, its one bound view model and the static ways
 * to create it. All inflate and bind overloads funnel into ViewDataBinding with
 * R.layout.activity_change_language. The app's mapper answers with
 * ActivityChangeLanguageBindingImpl when the root carries "layout/activity_change_language_0". The
 * concrete binding's setVm writes mVm, and getVm reads it back.
 */
package com.peldalix.jokefaces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldalix.jokefaces.R;
import com.peldalix.jokefaces.viewmodel.ChangeLanguageViewModel;

/**
 * Binding for R.layout.activity_change_language: the close button, the container the language list
 * or the web page goes into, and the vm variable.
 */
public abstract class ActivityChangeLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final FrameLayout mainContainerFL;

  @Bindable
  protected ChangeLanguageViewModel mVm;

  /**
   * Receives closeIV and mainContainerFL already found by the concrete binding in the inflated
   * root.
   */
  protected ActivityChangeLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIV, FrameLayout mainContainerFL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIV = closeIV;
    this.mainContainerFL = mainContainerFL;
  }

  /**
   * Abstract here; the concrete binding the mapper builds supplies it.
   */
  public abstract void setVm(@Nullable ChangeLanguageViewModel vm);

  @Nullable
  public ChangeLanguageViewModel getVm() {
    // Returns whatever setVm last stored, or null before that.
    return mVm;
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeLanguageBinding>inflateInternal(inflater, R.layout.activity_change_language, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching: the root comes back unattached, and the caller adds it.
    return ViewDataBinding.<ActivityChangeLanguageBinding>inflateInternal(inflater, R.layout.activity_change_language, null, false, component);
  }

  @NonNull
  public static ActivityChangeLanguageBinding bind(@NonNull View view) {
    // Uses the default component, as the other overloads without a component do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_change_language for this cast to hold.
    return (ActivityChangeLanguageBinding)bind(component, view, R.layout.activity_change_language);
  }
}
