/*
 * Stand-in for com.teldetro.desk360.databinding.Desk360CustomSpinnerItemsBinding,
 * the support SDK's binding base for R.layout.desk360_custom_spinner_items: its views as fields, no variables.
 */
package com.teldetro.desk360.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldetro.desk360.R;

/**
 * Abstract binding for desk360_custom_spinner_items holding its typeText view; every inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind with that layout id, and the
 * overloads that take no component pass DataBindingUtil's default one.
 */
public abstract class Desk360CustomSpinnerItemsBinding extends ViewDataBinding {
  @NonNull
  public final com.teldetro.desk360.helper.Desk360TextTitle typeText;

  protected Desk360CustomSpinnerItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.teldetro.desk360.helper.Desk360TextTitle typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeText = typeText;
  }

  @NonNull
  public static Desk360CustomSpinnerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360CustomSpinnerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Desk360CustomSpinnerItemsBinding>inflateInternal(inflater, R.layout.desk360_custom_spinner_items, root, attachToRoot, component);
  }

  @NonNull
  public static Desk360CustomSpinnerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360CustomSpinnerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Desk360CustomSpinnerItemsBinding>inflateInternal(inflater, R.layout.desk360_custom_spinner_items, null, false, component);
  }

  @NonNull
  public static Desk360CustomSpinnerItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360CustomSpinnerItemsBinding bind(@NonNull View view, @Nullable Object component) {
    return (Desk360CustomSpinnerItemsBinding)bind(component, view, R.layout.desk360_custom_spinner_items);
  }
}
