/*
 * Declares the views and bindable variables of the fragment_supprt_messages layout, along with the
 * static ways to create a binding for it. A subclass receives the seven view references through
 * the constructor and must implement the two setters; the getters just return mStaticKeys and
 * mViewModel. The inflate and bind overloads that take no component delegate to the deprecated
 * ones, passing DataBindingUtil.getDefaultComponent().
 */
package com.peldalix.jokefaces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldalix.jokefaces.R;
import com.peldalix.jokefaces.viewmodel.SupportMessagesViewModel;

import java.util.Map;

public abstract class FragmentSupprtMessagesBinding extends ViewDataBinding {
  @NonNull
  public final Button btncreatNewTask;

  @NonNull
  public final ConstraintLayout expiredLayout;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final RecyclerView messagesRecyclerView;

  @NonNull
  public final ConstraintLayout typeBox;

  /**
   * Both variables stay null until their setters run, so the getters can return null.
   */
  @Bindable
  protected Map<String, String> mStaticKeys;

  @Bindable
  protected SupportMessagesViewModel mViewModel;

  /**
   * The view arguments come in the alphabetical order of the field names, and a subclass must pass
   * them in that order. _localFieldCount is the number of observable slots the subclass uses.
   */
  protected FragmentSupprtMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btncreatNewTask, ConstraintLayout expiredLayout, ImageView imageView7,
      ImageView imageView9, EditText messageEditText, RecyclerView messagesRecyclerView,
      ConstraintLayout typeBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btncreatNewTask = btncreatNewTask;
    this.expiredLayout = expiredLayout;
    this.imageView7 = imageView7;
    this.imageView9 = imageView9;
    this.messageEditText = messageEditText;
    this.messagesRecyclerView = messagesRecyclerView;
    this.typeBox = typeBox;
  }

  /**
   * FragmentSupprtMessagesBindingImpl stores the map and requests a rebind. The map supplies the
   * create-button label.
   */
  public abstract void setStaticKeys(@Nullable Map<String, String> staticKeys);

  @Nullable
  public Map<String, String> getStaticKeys() {
    return mStaticKeys;
  }

  /**
   * FragmentSupprtMessagesBindingImpl also registers the view model for change notifications,
   * which is why this setter is abstract rather than a plain field write.
   */
  public abstract void setViewModel(@Nullable SupportMessagesViewModel viewModel);

  @Nullable
  public SupportMessagesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSupprtMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    // With true, the inflated view is also attached to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as {@link #inflate(LayoutInflater, ViewGroup, boolean)}, with the binding component
   * passed as a plain Object.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentSupprtMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentSupprtMessagesBinding>inflateInternal(inflater, R.layout.fragment_supprt_messages, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSupprtMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as {@link #inflate(LayoutInflater)}, with the binding component passed as a plain Object.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentSupprtMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<FragmentSupprtMessagesBinding>inflateInternal(inflater, R.layout.fragment_supprt_messages, null, false, bindingComponent);
  }

  public static FragmentSupprtMessagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as {@link #bind(View)}, with the binding component passed as a plain Object.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentSupprtMessagesBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up a binding for a view already inflated from this layout. The cast assumes the view
    // came from fragment_supprt_messages.
    return (FragmentSupprtMessagesBinding)bind(bindingComponent, view, R.layout.fragment_supprt_messages);
  }
}
