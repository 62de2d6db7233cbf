/*
 * Stand-in for com.teldetro.desk360.databinding.Desk360LightThemeSendMessageItemBinding,
 * the support SDK's binding base for R.layout.desk360_light_theme_send_message_item: its views as fields, no variables.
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
 * Abstract binding for desk360_light_theme_send_message_item holding the dateSend and messageSend
 * views. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * this layout id, and those taking no component pass DataBindingUtil's default one, while the
 * inflater-only pair inflates with no parent, unattached.
 */
public abstract class Desk360LightThemeSendMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final com.teldetro.desk360.helper.Desk360TextViewInfo dateSend;

  @NonNull
  public final com.teldetro.desk360.helper.Desk360TextSend messageSend;

  protected Desk360LightThemeSendMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.teldetro.desk360.helper.Desk360TextViewInfo dateSend,
      com.teldetro.desk360.helper.Desk360TextSend messageSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateSend = dateSend;
    this.messageSend = messageSend;
  }

  @NonNull
  public static Desk360LightThemeSendMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360LightThemeSendMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Desk360LightThemeSendMessageItemBinding>inflateInternal(inflater, R.layout.desk360_light_theme_send_message_item, root, attachToRoot, component);
  }

  @NonNull
  public static Desk360LightThemeSendMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360LightThemeSendMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Desk360LightThemeSendMessageItemBinding>inflateInternal(inflater, R.layout.desk360_light_theme_send_message_item, null, false, component);
  }

  @NonNull
  public static Desk360LightThemeSendMessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360LightThemeSendMessageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (Desk360LightThemeSendMessageItemBinding)bind(component, view, R.layout.desk360_light_theme_send_message_item);
  }
}
