/*
 * Declares typed references to every view of R.layout.activity_edit_image and one bindable
 * variable, the staticKeys map, along with static inflate and bind factories. Each factory ends in
 * inflateInternal or bind with this layout id. That call builds the concrete subclass and returns
 * it cast to this type. The subclass hands the views to the protected constructor and implements
 * setStaticKeys, and getStaticKeys returns mStaticKeys unchanged. The view fields are final and
 * set once, so they stay tied to the tree the binding was built from.
 */
package com.peldalix.jokefaces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jsibbold.zoomage.ZoomageView;
import com.peldalix.jokefaces.R;

import java.util.Map;

/**
 * Binding for R.layout.activity_edit_image: the crop screen's views and the staticKeys table that
 * supplies its three texts.
 */
public abstract class ActivityEditImageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNextFromCrop;

  @NonNull
  public final FrameLayout canvasView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * The root; the face marks are constrained to imgcircle inside it.
   */
  @NonNull
  public final ConstraintLayout cropContainer;

  @NonNull
  public final ImageView eyesLeft;

  @NonNull
  public final ImageView eyesRight;

  @NonNull
  public final ImageView imgBackFromCrop;

  @NonNull
  public final ImageView imgcircle;

  @NonNull
  public final ImageView lipsLeft;

  @NonNull
  public final ImageView lipsRight;

  @NonNull
  public final ZoomageView myZoomageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Starts null, so getStaticKeys returns null until a map has been stored here.
   */
  @Bindable
  protected Map<String, String> mStaticKeys;

  /**
   * The views come in the order of ActivityEditImageBindingImpl's casts.
   */
  protected ActivityEditImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNextFromCrop, FrameLayout canvasView, ConstraintLayout constraintLayout2,
      ConstraintLayout cropContainer, ImageView eyesLeft, ImageView eyesRight,
      ImageView imgBackFromCrop, ImageView imgcircle, ImageView lipsLeft, ImageView lipsRight,
      ZoomageView myZoomageView, ProgressBar progressBar, TextView textView5, TextView textView6) {
    // _localFieldCount tells the base class how many observed slots to keep for change listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextFromCrop = btnNextFromCrop;
    this.canvasView = canvasView;
    this.constraintLayout2 = constraintLayout2;
    this.cropContainer = cropContainer;
    this.eyesLeft = eyesLeft;
    this.eyesRight = eyesRight;
    this.imgBackFromCrop = imgBackFromCrop;
    this.imgcircle = imgcircle;
    this.lipsLeft = lipsLeft;
    this.lipsRight = lipsRight;
    this.myZoomageView = myZoomageView;
    this.progressBar = progressBar;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  /**
   * Abstract: the concrete class decides how the map is stored and when the views are rebound.
   */
  public abstract void setStaticKeys(@Nullable Map<String, String> staticKeys);

  @Nullable
  public Map<String, String> getStaticKeys() {
    return mStaticKeys;
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless one was set
    // there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params, as with LayoutInflater.inflate.
    return ViewDataBinding.<ActivityEditImageBinding>inflateInternal(inflater, R.layout.activity_edit_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the tree is built detached and gets no layout params from a parent.
    return ViewDataBinding.<ActivityEditImageBinding>inflateInternal(inflater, R.layout.activity_edit_image, null, false, component);
  }

  @NonNull
  public static ActivityEditImageBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as an activity's content view; the
    // default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.activity_edit_image for this cast to hold.
    return (ActivityEditImageBinding)bind(component, view, R.layout.activity_edit_image);
  }
}
