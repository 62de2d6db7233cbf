/*
 * Stand-in for com.teldetro.desk360.DataBinderMapperImpl, the mapper the support SDK's bindings come
 * with: maps its layouts to the checked-in Desk360*BindingImpl classes by the root tag.
 */
package com.teldetro.desk360;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldetro.desk360.databinding.*;

import java.util.HashMap;

/**
 * Maps the seven support-screen layouts to their binding classes. getDataBinder turns a layout
 * resource id into a local number 1 to 7 through INTERNAL_LAYOUT_ID_LOOKUP. A known layout builds
 * its binding only when the view's root tag is that layout's "_0" tag, and throws on a missing or
 * different tag. An unknown layout gives null. getLayoutId maps such a tag back to the layout id,
 * with 0 for a null or unknown tag. The View[] overload gives null for every layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DESK360CUSTOMSPINNERITEMS = 1;
  private static final int LAYOUT_DESK360FRAGMENTMAIN = 2;
  private static final int LAYOUT_DESK360FRAGMENTTICKETDETAIL = 3;
  private static final int LAYOUT_DESK360FRAGMENTTICKETLIST = 4;
  private static final int LAYOUT_DESK360LIGHTTHEMEINCOMINGMESSAGEITEM = 5;
  private static final int LAYOUT_DESK360LIGHTTHEMESENDMESSAGEITEM = 6;
  private static final int LAYOUT_DESK360TICKETLISTITEM = 7;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);
  private static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<String, Integer>(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desk360_custom_spinner_items, LAYOUT_DESK360CUSTOMSPINNERITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desk360_fragment_main, LAYOUT_DESK360FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desk360_fragment_ticket_detail, LAYOUT_DESK360FRAGMENTTICKETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desk360_fragment_ticket_list, LAYOUT_DESK360FRAGMENTTICKETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desk360_light_theme_incoming_message_item, LAYOUT_DESK360LIGHTTHEMEINCOMINGMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desk360_light_theme_send_message_item, LAYOUT_DESK360LIGHTTHEMESENDMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.desk360_ticket_list_item, LAYOUT_DESK360TICKETLISTITEM);
    LAYOUT_ID_BY_TAG.put("layout/desk360_custom_spinner_items_0", R.layout.desk360_custom_spinner_items);
    LAYOUT_ID_BY_TAG.put("layout/desk360_fragment_main_0", R.layout.desk360_fragment_main);
    LAYOUT_ID_BY_TAG.put("layout/desk360_fragment_ticket_detail_0", R.layout.desk360_fragment_ticket_detail);
    LAYOUT_ID_BY_TAG.put("layout/desk360_fragment_ticket_list_0", R.layout.desk360_fragment_ticket_list);
    LAYOUT_ID_BY_TAG.put("layout/desk360_light_theme_incoming_message_item_0", R.layout.desk360_light_theme_incoming_message_item);
    LAYOUT_ID_BY_TAG.put("layout/desk360_light_theme_send_message_item_0", R.layout.desk360_light_theme_send_message_item);
    LAYOUT_ID_BY_TAG.put("layout/desk360_ticket_list_item_0", R.layout.desk360_ticket_list_item);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DESK360CUSTOMSPINNERITEMS: {
          if ("layout/desk360_custom_spinner_items_0".equals(tag)) {
            return new Desk360CustomSpinnerItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for desk360_custom_spinner_items is invalid. Received: " + tag);
        }
        case  LAYOUT_DESK360FRAGMENTMAIN: {
          if ("layout/desk360_fragment_main_0".equals(tag)) {
            return new Desk360FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for desk360_fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DESK360FRAGMENTTICKETDETAIL: {
          if ("layout/desk360_fragment_ticket_detail_0".equals(tag)) {
            return new Desk360FragmentTicketDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for desk360_fragment_ticket_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DESK360FRAGMENTTICKETLIST: {
          if ("layout/desk360_fragment_ticket_list_0".equals(tag)) {
            return new Desk360FragmentTicketListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for desk360_fragment_ticket_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DESK360LIGHTTHEMEINCOMINGMESSAGEITEM: {
          if ("layout/desk360_light_theme_incoming_message_item_0".equals(tag)) {
            return new Desk360LightThemeIncomingMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for desk360_light_theme_incoming_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DESK360LIGHTTHEMESENDMESSAGEITEM: {
          if ("layout/desk360_light_theme_send_message_item_0".equals(tag)) {
            return new Desk360LightThemeSendMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for desk360_light_theme_send_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DESK360TICKETLISTITEM: {
          if ("layout/desk360_ticket_list_item_0".equals(tag)) {
            return new Desk360TicketListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for desk360_ticket_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LAYOUT_ID_BY_TAG.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * These layouts declare no variables; the app's mapper names the shared BR ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
