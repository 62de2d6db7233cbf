/*
 * Stand-in for com.teldetro.desk360.databinding.Desk360FragmentTicketDetailBinding,
 * the support SDK's binding base for R.layout.desk360_fragment_ticket_detail: its views as fields, no variables.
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
 * Abstract binding for desk360_fragment_ticket_detail whose constructor only stores six views,
 * from addNewMessageButton through the message RecyclerView to messageEditText. Every inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind with this layout id. The
 * overloads without a component pass DataBindingUtil's default one, and the inflater-only pair
 * inflates with no parent, unattached.
 */
public abstract class Desk360FragmentTicketDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.teldetro.desk360.helper.Desk360SendMessageView addNewMessageButton;

  @NonNull
  public final com.teldetro.desk360.helper.Desk360SendButton addNewTicketButton;

  @NonNull
  public final com.teldetro.desk360.helper.Desk360SendMessageLayoutView layoutSendNewMessageNormal;

  @NonNull
  public final com.teldetro.desk360.helper.Desk360Loading loadingProgress;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView messageDetailRecyclerView;

  @NonNull
  public final com.teldetro.desk360.helper.Desk360WriteMessageView messageEditText;

  protected Desk360FragmentTicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.teldetro.desk360.helper.Desk360SendMessageView addNewMessageButton,
      com.teldetro.desk360.helper.Desk360SendButton addNewTicketButton,
      com.teldetro.desk360.helper.Desk360SendMessageLayoutView layoutSendNewMessageNormal,
      com.teldetro.desk360.helper.Desk360Loading loadingProgress,
      androidx.recyclerview.widget.RecyclerView messageDetailRecyclerView,
      com.teldetro.desk360.helper.Desk360WriteMessageView messageEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewMessageButton = addNewMessageButton;
    this.addNewTicketButton = addNewTicketButton;
    this.layoutSendNewMessageNormal = layoutSendNewMessageNormal;
    this.loadingProgress = loadingProgress;
    this.messageDetailRecyclerView = messageDetailRecyclerView;
    this.messageEditText = messageEditText;
  }

  @NonNull
  public static Desk360FragmentTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360FragmentTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Desk360FragmentTicketDetailBinding>inflateInternal(inflater, R.layout.desk360_fragment_ticket_detail, root, attachToRoot, component);
  }

  @NonNull
  public static Desk360FragmentTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360FragmentTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Desk360FragmentTicketDetailBinding>inflateInternal(inflater, R.layout.desk360_fragment_ticket_detail, null, false, component);
  }

  @NonNull
  public static Desk360FragmentTicketDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360FragmentTicketDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (Desk360FragmentTicketDetailBinding)bind(component, view, R.layout.desk360_fragment_ticket_detail);
  }
}
