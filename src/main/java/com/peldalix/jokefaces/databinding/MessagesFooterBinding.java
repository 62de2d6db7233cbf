/*
 * Gives typed access to the footer's expired image and its shadow view, and supplies inflate and
 * bind factories for that layout. The non-deprecated overloads fill in DataBindingUtil's default
 * component and forward to the deprecated ones. Those do the work through inflateInternal or the
 * base bind.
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
 * Binding for R.layout.messages_footer, the footer under a support request's messages, with the
 * expired mark. It declares no variables.
 */
public abstract class MessagesFooterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgExpired;

  /**
   * Typed as a plain View, so only View methods such as visibility apply to it.
   */
  @NonNull
  public final android.view.View shadowExpire;

  protected MessagesFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imgExpired,
      android.view.View shadowExpire) {
    // Both fields are final and set once here, before any bind pass can run.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgExpired = imgExpired;
    this.shadowExpire = shadowExpire;
  }

  @NonNull
  public static MessagesFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessagesFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns a subclass instance, since this class is abstract. With attachToRoot true the footer
    // is also added to root.
    return ViewDataBinding.<MessagesFooterBinding>inflateInternal(inflater, R.layout.messages_footer, root, attachToRoot, component);
  }

  @NonNull
  public static MessagesFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessagesFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params on the footer's root are ignored.
    return ViewDataBinding.<MessagesFooterBinding>inflateInternal(inflater, R.layout.messages_footer, null, false, component);
  }

  @NonNull
  public static MessagesFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessagesFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.messages_footer for this cast to hold.
    return (MessagesFooterBinding)bind(component, view, R.layout.messages_footer);
  }
}
