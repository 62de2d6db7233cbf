/*
 * Exposes typed views of the fragment_support layout: a request RecyclerView, a detail container
 * and the noRequestLayout group with its image, label and button. It holds two bindable values, a
 * SupportViewModel and a string map of static keys; the subclass setters decide what gets redrawn.
 * Every inflate and bind overload resolves R.layout.fragment_support through ViewDataBinding.
 */
package com.peldalix.jokefaces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldalix.jokefaces.R;
import com.peldalix.jokefaces.ui.views.MediumTextView;
import com.peldalix.jokefaces.viewmodel.SupportViewModel;

import java.util.Map;

public abstract class FragmentSupportBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final Button newFormButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout noRequestLayout;

  @NonNull
  public final RecyclerView requestsRecyclerView;

  @NonNull
  public final MediumTextView textView3;

  /**
   * Returned by getSupportViewModel; in the subclass, setting it does not by itself change any
   * view text.
   */
  @Bindable
  protected SupportViewModel mSupportViewModel;

  /**
   * Lookup table for the button and label texts. The subclass reads two fixed keys from it on each
   * rebind and writes null texts when the map is absent.
   */
  @Bindable
  protected Map<String, String> mStaticKeys;

  /**
   * All six view references come from the subclass, which casts each one out of its slot in the
   * mapped view array.
   */
  protected FragmentSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout detailContainer, ImageView imageView3, Button newFormButton,
      androidx.constraintlayout.widget.ConstraintLayout noRequestLayout,
      RecyclerView requestsRecyclerView, MediumTextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailContainer = detailContainer;
    this.imageView3 = imageView3;
    this.newFormButton = newFormButton;
    this.noRequestLayout = noRequestLayout;
    this.requestsRecyclerView = requestsRecyclerView;
    this.textView3 = textView3;
  }

  public abstract void setSupportViewModel(@Nullable SupportViewModel supportViewModel);

  @Nullable
  public SupportViewModel getSupportViewModel() {
    return mSupportViewModel;
  }

  /**
   * The concrete setter marks the texts dirty, so a new map reaches the views on the next rebind.
   */
  public abstract void setStaticKeys(@Nullable Map<String, String> staticKeys);

  @Nullable
  public Map<String, String> getStaticKeys() {
    return mStaticKeys;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the overload without one passes the default from
   * DataBindingUtil.
   */
  @NonNull
  @Deprecated
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportBinding>inflateInternal(inflater, R.layout.fragment_support, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSupportBinding>inflateInternal(inflater, R.layout.fragment_support, null, false, component);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSupportBinding)bind(component, view, R.layout.fragment_support);
  }
}
