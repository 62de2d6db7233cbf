/*
 * Gives typed access to the views of the dialog_error layout and holds two bindable strings, the
 * alert message and the button text. Every static inflate and bind method ends in ViewDataBinding,
 * which builds the concrete binding for R.layout.dialog_error. That subclass implements the two
 * abstract setters: each stores its value and schedules a rebind that copies it into the views.
 */
package com.peldalix.jokefaces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldalix.jokefaces.R;

public abstract class DialogErrorBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton2;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView textView;

  /**
   * Read by getAlertMessage and written only through the subclass setter, which also marks the
   * value as changed.
   */
  @Bindable
  protected String mAlertMessage;

  @Bindable
  protected String mButtonText;

  /**
   * The view arguments come from the subclass, which casts them out of the mapped view array;
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected DialogErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton2, Button retryButton, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton2 = closeButton2;
    this.retryButton = retryButton;
    this.textView = textView;
  }

  public abstract void setAlertMessage(@Nullable String alertMessage);

  @Nullable
  public String getAlertMessage() {
    return mAlertMessage;
  }

  public abstract void setButtonText(@Nullable String buttonText);

  @Nullable
  public String getButtonText() {
    return mButtonText;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the inflated tree is added to
   * root.
   */
  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogErrorBinding>inflateInternal(inflater, R.layout.dialog_error, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so nothing is attached and the root's layout params are not resolved against
   * a container.
   */
  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogErrorBinding>inflateInternal(inflater, R.layout.dialog_error, null, false, component);
  }

  /**
   * Binds a view tree already inflated from dialog_error instead of inflating a new one, using the
   * default component.
   */
  @NonNull
  public static DialogErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogErrorBinding)bind(component, view, R.layout.dialog_error);
  }
}
