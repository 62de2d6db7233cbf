/*
 * Stand-in for com.teldetro.desk360.databinding.Desk360FragmentMainBinding,
 * the support SDK's binding base for R.layout.desk360_fragment_main: its views as fields, no variables.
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
 * Abstract binding for desk360_fragment_main holding the toolbar view; every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with this layout id, and the
 * overloads without a component pass DataBindingUtil's default one.
 */
public abstract class Desk360FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final com.teldetro.desk360.helper.Desk360Toolbar toolbar;

  protected Desk360FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.teldetro.desk360.helper.Desk360Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static Desk360FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Desk360FragmentMainBinding>inflateInternal(inflater, R.layout.desk360_fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static Desk360FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Desk360FragmentMainBinding>inflateInternal(inflater, R.layout.desk360_fragment_main, null, false, component);
  }

  @NonNull
  public static Desk360FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (Desk360FragmentMainBinding)bind(component, view, R.layout.desk360_fragment_main);
  }
}
