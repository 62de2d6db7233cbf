/*
 * Stand-in for com.teldetro.desk360.databinding.Desk360TicketListItemBinding,
 * the support SDK's binding base for R.layout.desk360_ticket_list_item: its views as fields, no variables.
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
 * Abstract binding for desk360_ticket_list_item holding the messageStatus, ticketDate and
 * ticketSubject views. Every inflate and bind overload ends in ViewDataBinding's inflateInternal
 * or bind with this layout id, and those taking no component pass DataBindingUtil's default one,
 * with the inflater-only pair inflating unattached.
 */
public abstract class Desk360TicketListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView messageStatus;

  @NonNull
  public final com.teldetro.desk360.helper.Desk360TextViewInfo ticketDate;

  @NonNull
  public final com.teldetro.desk360.helper.Desk360TextTitle ticketSubject;

  protected Desk360TicketListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView messageStatus,
      com.teldetro.desk360.helper.Desk360TextViewInfo ticketDate,
      com.teldetro.desk360.helper.Desk360TextTitle ticketSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageStatus = messageStatus;
    this.ticketDate = ticketDate;
    this.ticketSubject = ticketSubject;
  }

  @NonNull
  public static Desk360TicketListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360TicketListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Desk360TicketListItemBinding>inflateInternal(inflater, R.layout.desk360_ticket_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static Desk360TicketListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360TicketListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Desk360TicketListItemBinding>inflateInternal(inflater, R.layout.desk360_ticket_list_item, null, false, component);
  }

  @NonNull
  public static Desk360TicketListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360TicketListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (Desk360TicketListItemBinding)bind(component, view, R.layout.desk360_ticket_list_item);
  }
}
