/*
 * Holds the support list row's message text, icon, time and row container as final fields, filled
 * by the subclass constructor. Static inflate overloads create the row from its layout, and bind
 * overloads wrap an existing row view. The forms without a component use DataBindingUtil's default
 * and forward to the deprecated forms that take one.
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
 * Binding for R.layout.support_row_layout, one support request in the list: icon, last message and
 * its time. It declares no variables.
 */
public abstract class SupportRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView messageContent;

  @NonNull
  public final android.widget.ImageView messageIcon;

  /**
   * This is the layout's root view itself, so click or background changes made through row apply
   * to the whole item.
   */
  @NonNull
  public final android.widget.RelativeLayout row;

  @NonNull
  public final android.widget.TextView time;

  protected SupportRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView messageContent,
      android.widget.ImageView messageIcon,
      android.widget.RelativeLayout row,
      android.widget.TextView time) {
    // Passes the observable field count up to ViewDataBinding; the subclass gives 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageContent = messageContent;
    this.messageIcon = messageIcon;
    this.row = row;
    this.time = time;
  }

  @NonNull
  public static SupportRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns a subclass instance. With attachToRoot true the row is also added to root.
    return ViewDataBinding.<SupportRowLayoutBinding>inflateInternal(inflater, R.layout.support_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SupportRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout params on the row's root are not applied.
    return ViewDataBinding.<SupportRowLayoutBinding>inflateInternal(inflater, R.layout.support_row_layout, null, false, component);
  }

  @NonNull
  public static SupportRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.support_row_layout for this cast to hold.
    return (SupportRowLayoutBinding)bind(component, view, R.layout.support_row_layout);
  }
}
