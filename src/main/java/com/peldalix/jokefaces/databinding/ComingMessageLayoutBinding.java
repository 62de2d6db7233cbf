/*
 * Exposes the message and time TextViews of R.layout.coming_message_layout as final fields. The
 * binding declares no variables, so nothing here fills them. The static inflate overloads hand the
 * layout id to inflateInternal, and bind wraps an existing view. Both return the concrete
 * subclass, whose constructor casts the two found views and passes them in here.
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
 * Binding for R.layout.coming_message_layout, one reply received in a support request. It declares
 * no variables.
 */
public abstract class ComingMessageLayoutBinding extends ViewDataBinding {
  /**
   * The implementing class never writes to this view, so its text is whatever other code sets.
   */
  @NonNull
  public final android.widget.TextView message;

  @NonNull
  public final android.widget.TextView time;

  /**
   * message and time share a type, so swapping them in a caller compiles but shows each text in
   * the other's view.
   */
  protected ComingMessageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView message,
      android.widget.TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.time = time;
  }

  @NonNull
  public static ComingMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingUtil component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComingMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the caller adds the view
    // itself.
    return ViewDataBinding.<ComingMessageLayoutBinding>inflateInternal(inflater, R.layout.coming_message_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ComingMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComingMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached tree: no parent, no parent layout params.
    return ViewDataBinding.<ComingMessageLayoutBinding>inflateInternal(inflater, R.layout.coming_message_layout, null, false, component);
  }

  @NonNull
  public static ComingMessageLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComingMessageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.coming_message_layout for this cast to hold.
    return (ComingMessageLayoutBinding)bind(component, view, R.layout.coming_message_layout);
  }
}
