/*
 * Exposes typed views of the fragment_support_form layout: nameEditText, emailEditText and
 * messageEditText, their enclosing layouts, and sendReqButton. It holds a static key map and a
 * SendFormViewModel as bindable variables. Both are set through abstract setters that the concrete
 * binding class implements. Every inflate and bind overload resolves
 * R.layout.fragment_support_form through ViewDataBinding.
 */
package com.peldalix.jokefaces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldalix.jokefaces.R;
import com.peldalix.jokefaces.viewmodel.SendFormViewModel;

import java.util.Map;

public abstract class FragmentSupportFormBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final Button sendReqButton;

  /**
   * getStaticKeys returns whatever the subclass setter last stored here, which may be null.
   */
  @Bindable
  protected Map<String, String> mStaticKeys;

  /**
   * Stays null until a setter call supplies a view model, so any reader must allow for null.
   */
  @Bindable
  protected SendFormViewModel mFormViewModel;

  /**
   * The subclass supplies the six view references after mapping the layout; they are final, so
   * each is stored once and never reassigned.
   */
  protected FragmentSupportFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout buttonLayout, EditText emailEditText, EditText messageEditText,
      LinearLayout messageLayout, EditText nameEditText, Button sendReqButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.emailEditText = emailEditText;
    this.messageEditText = messageEditText;
    this.messageLayout = messageLayout;
    this.nameEditText = nameEditText;
    this.sendReqButton = sendReqButton;
  }

  /**
   * Abstract, so the concrete binding class owns how a new map reaches the views; the getter below
   * only reads the stored field.
   */
  public abstract void setStaticKeys(@Nullable Map<String, String> staticKeys);

  @Nullable
  public Map<String, String> getStaticKeys() {
    return mStaticKeys;
  }

  public abstract void setFormViewModel(@Nullable SendFormViewModel formViewModel);

  @Nullable
  public SendFormViewModel getFormViewModel() {
    return mFormViewModel;
  }

  /**
   * Adds the inflated tree to root when attachToRoot is true, and uses the default component.
   */
  @NonNull
  public static FragmentSupportFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportFormBinding>inflateInternal(inflater, R.layout.fragment_support_form, root, attachToRoot, component);
  }

  /**
   * Gives no parent and attaches nothing, so the caller adds the root view itself.
   */
  @NonNull
  public static FragmentSupportFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportFormBinding>inflateInternal(inflater, R.layout.fragment_support_form, null, false, component);
  }

  /**
   * Wraps an existing view tree inflated from fragment_support_form; the cast relies on
   * ViewDataBinding returning the binding class for that layout.
   */
  @NonNull
  public static FragmentSupportFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSupportFormBinding)bind(component, view, R.layout.fragment_support_form);
  }
}
