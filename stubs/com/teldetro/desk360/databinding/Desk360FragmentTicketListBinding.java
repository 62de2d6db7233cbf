/*
 * Stand-in for com.teldetro.desk360.databinding.Desk360FragmentTicketListBinding,
 * the support SDK's binding base for R.layout.desk360_fragment_ticket_list: its views as fields, no variables.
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
 * Abstract binding for desk360_fragment_ticket_list whose constructor only stores six views, among
 * them the empty-list layout, the ticket list, the loading indicator and an ImageView named
 * textView. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * this layout id, filling in DataBindingUtil's default component where none is given.
 */
public abstract class Desk360FragmentTicketListBinding extends ViewDataBinding {
  @NonNull
  public final com.teldetro.desk360.helper.Desk360ConstraintLayout emptyListLayout;

  @NonNull
  public final com.teldetro.desk360.helper.Desk360SendButton emptysAddNewTicketButton;

  @NonNull
  public final com.teldetro.desk360.helper.TextViewFooter footerArea;

  @NonNull
  public final com.teldetro.desk360.helper.Desk360Loading loadingProgress;

  @NonNull
  public final android.widget.ImageView textView;

  @NonNull
  public final com.teldetro.desk360.helper.Desk360RecyclerView ticketList;

  protected Desk360FragmentTicketListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.teldetro.desk360.helper.Desk360ConstraintLayout emptyListLayout,
      com.teldetro.desk360.helper.Desk360SendButton emptysAddNewTicketButton,
      com.teldetro.desk360.helper.TextViewFooter footerArea,
      com.teldetro.desk360.helper.Desk360Loading loadingProgress,
      android.widget.ImageView textView,
      com.teldetro.desk360.helper.Desk360RecyclerView ticketList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyListLayout = emptyListLayout;
    this.emptysAddNewTicketButton = emptysAddNewTicketButton;
    this.footerArea = footerArea;
    this.loadingProgress = loadingProgress;
    this.textView = textView;
    this.ticketList = ticketList;
  }

  @NonNull
  public static Desk360FragmentTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360FragmentTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Desk360FragmentTicketListBinding>inflateInternal(inflater, R.layout.desk360_fragment_ticket_list, root, attachToRoot, component);
  }

  @NonNull
  public static Desk360FragmentTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360FragmentTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Desk360FragmentTicketListBinding>inflateInternal(inflater, R.layout.desk360_fragment_ticket_list, null, false, component);
  }

  @NonNull
  public static Desk360FragmentTicketListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Desk360FragmentTicketListBinding bind(@NonNull View view, @Nullable Object component) {
    return (Desk360FragmentTicketListBinding)bind(component, view, R.layout.desk360_fragment_ticket_list);
  }
}
