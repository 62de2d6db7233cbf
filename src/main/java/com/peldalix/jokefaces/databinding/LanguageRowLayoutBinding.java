/*
 * Exposes the language TextView of a list row as a final field and offers factories that inflate
 * the row or bind an existing view. The three-argument and one-argument inflate forms forward to
 * their deprecated counterparts with the default binding component, and those call inflateInternal
 * with this layout's id.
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
 * Binding for R.layout.language_row_layout, one row of the language list. It declares no
 * variables.
 */
public abstract class LanguageRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView language;

  /**
   * The concrete subclass passes in the view it resolved for the language id, and the field keeps
   * it for the binding's lifetime.
   */
  protected LanguageRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView language) {
    super(_bindingComponent, _root, _localFieldCount);
    this.language = language;
  }

  @NonNull
  public static LanguageRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanguageRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is a subclass instance, since this class is abstract. A non-null root supplies
    // layout params for the row, and with attachToRoot true the row is also added to root.
    return ViewDataBinding.<LanguageRowLayoutBinding>inflateInternal(inflater, R.layout.language_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LanguageRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanguageRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout_width and layout_height on the row's root are ignored
    // until it is added to a parent.
    return ViewDataBinding.<LanguageRowLayoutBinding>inflateInternal(inflater, R.layout.language_row_layout, null, false, component);
  }

  @NonNull
  public static LanguageRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanguageRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.language_row_layout for this cast to hold.
    return (LanguageRowLayoutBinding)bind(component, view, R.layout.language_row_layout);
  }
}
