/*
 * Wraps the sent-message layout and holds its message and time TextViews as final fields set by
 * the subclass constructor. Callers use inflate to create a new message view or bind to wrap one
 * that already exists. The default-component overloads forward to the deprecated ones that take a
 * component argument.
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
 * Binding for R.layout.sent_message_layout, one message the user sent in a support request. It
 * declares no variables.
 */
public abstract class SentMessageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView message;

  @NonNull
  public final android.widget.TextView time;

  protected SentMessageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView message,
      android.widget.TextView time) {
    // The local field count is passed through to ViewDataBinding; the subclass gives 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.time = time;
  }

  @NonNull
  public static SentMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SentMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is a subclass instance. A non-null root provides layout params, and with
    // attachToRoot true the view is also added to it.
    return ViewDataBinding.<SentMessageLayoutBinding>inflateInternal(inflater, R.layout.sent_message_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SentMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SentMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the layout_width and layout_height on the root are not applied
    // here.
    return ViewDataBinding.<SentMessageLayoutBinding>inflateInternal(inflater, R.layout.sent_message_layout, null, false, component);
  }

  @NonNull
  public static SentMessageLayoutBinding bind(@NonNull View view) {
    // Same as the two-argument form, using DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SentMessageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.sent_message_layout for this cast to hold.
    return (SentMessageLayoutBinding)bind(component, view, R.layout.sent_message_layout);
  }
}
