/*
 * Turns an inflated root view into the right generated binding for each of this app's twenty
 * layouts, and answers the reverse lookups the data-binding runtime asks of a mapper. R.layout ids
 * are first folded into local ids 1 to 20 by INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on
 * that local id and checks the root's tag before constructing the Impl class. getLayoutId maps a
 * tag back to its R.layout id through InnerLayoutIdLookup, and convertBrIdToString maps a BR id to
 * its name through InnerBrLookup. Every layout appears in INTERNAL_LAYOUT_ID_LOOKUP, in a switch
 * case and in InnerLayoutIdLookup, and the three must agree.
 */
package com.peldalix.jokefaces;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldalix.jokefaces.databinding.*;

import java.lang.Integer;
import java.lang.Object;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each layout of the app to its binding class. A binding is only made when the root carries
 * the tag "layout/<name>_0" that the layout file puts on it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept to
   * mean a layout that is not this app's.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYCHANGELANGUAGE = 2;

  private static final int LAYOUT_ACTIVITYEDITIMAGE = 3;

  private static final int LAYOUT_ACTIVITYINTRO = 4;

  private static final int LAYOUT_ACTIVITYLOTTIEANIMATIONDETAIL = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYSETTINGS = 7;

  private static final int LAYOUT_ACTIVITYSHAREANIMATION = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  private static final int LAYOUT_COMINGMESSAGELAYOUT = 10;

  private static final int LAYOUT_DIALOGERROR = 11;

  private static final int LAYOUT_FRAGMENTLANGUAGE = 12;

  private static final int LAYOUT_FRAGMENTSUPPORT = 13;

  private static final int LAYOUT_FRAGMENTSUPPORTFORM = 14;

  private static final int LAYOUT_FRAGMENTSUPPRTMESSAGES = 15;

  /**
   * These numbers only index the switch below and mean nothing outside this class.
   */
  private static final int LAYOUT_ITEMINTROPAGE = 16;

  private static final int LAYOUT_LANGUAGEROWLAYOUT = 17;

  private static final int LAYOUT_MESSAGESFOOTER = 18;

  private static final int LAYOUT_SENTMESSAGELAYOUT = 19;

  private static final int LAYOUT_SUPPORTROWLAYOUT = 20;

  /**
   * Keyed by R.layout id, valued by the local ids above, and sized for the 20 entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Filled once when the class loads, so the first getDataBinder call already sees every layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.activity_change_language, LAYOUT_ACTIVITYCHANGELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.activity_edit_image, LAYOUT_ACTIVITYEDITIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.activity_lottie_animation_detail, LAYOUT_ACTIVITYLOTTIEANIMATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.activity_share_animation, LAYOUT_ACTIVITYSHAREANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.coming_message_layout, LAYOUT_COMINGMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.dialog_error, LAYOUT_DIALOGERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.fragment_support, LAYOUT_FRAGMENTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.fragment_support_form, LAYOUT_FRAGMENTSUPPORTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.fragment_supprt_messages, LAYOUT_FRAGMENTSUPPRTMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.item_intro_page, LAYOUT_ITEMINTROPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.language_row_layout, LAYOUT_LANGUAGEROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.messages_footer, LAYOUT_MESSAGESFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.sent_message_layout, LAYOUT_SENTMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.peldalix.jokefaces.R.layout.support_row_layout, LAYOUT_SUPPORTROWLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_main gives 6; an R.layout id from another module is absent and
    // gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value that is not positive means the layout belongs to some other mapper, so the method
    // falls through to return null.
    if(localizedLayoutId > 0) {
      // Read once here because every case compares against it.
      final Object tag = view.getTag();
      // A root without a tag cannot be checked, so this fails with a RuntimeException rather than
      // pick a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only reached with a local id from 1 to 20, so every value meets a case.
      switch(localizedLayoutId) {
        // Each case accepts exactly one tag string, compared with equals, so a tag that is not a
        // String never matches.
        case  LAYOUT_ACTIVITYBASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          // A tag naming another layout, such as "layout/activity_main_0" on an activity_base
          // root, ends here as an IllegalArgumentException that carries the received tag.
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGELANGUAGE: {
          if ("layout/activity_change_language_0".equals(tag)) {
            return new ActivityChangeLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITIMAGE: {
          if ("layout/activity_edit_image_0".equals(tag)) {
            return new ActivityEditImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTRO: {
          if ("layout/activity_intro_0".equals(tag)) {
            return new ActivityIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOTTIEANIMATIONDETAIL: {
          if ("layout/activity_lottie_animation_detail_0".equals(tag)) {
            return new ActivityLottieAnimationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lottie_animation_detail is invalid. Received: " + tag);
        }
        // Example: a root inflated from activity_main and tagged "layout/activity_main_0" gets a
        // new ActivityMainBindingImpl built on that root.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREANIMATION: {
          if ("layout/activity_share_animation_0".equals(tag)) {
            return new ActivityShareAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_COMINGMESSAGELAYOUT: {
          if ("layout/coming_message_layout_0".equals(tag)) {
            return new ComingMessageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coming_message_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGERROR: {
          if ("layout/dialog_error_0".equals(tag)) {
            return new DialogErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGE: {
          if ("layout/fragment_language_0".equals(tag)) {
            return new FragmentLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPPORT: {
          if ("layout/fragment_support_0".equals(tag)) {
            return new FragmentSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPPORTFORM: {
          if ("layout/fragment_support_form_0".equals(tag)) {
            return new FragmentSupportFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_support_form is invalid. Received: " + tag);
        }
        // The tag, the R id and the lookup key all spell the layout fragment_supprt_messages, so
        // renaming the layout means changing all three together.
        case  LAYOUT_FRAGMENTSUPPRTMESSAGES: {
          if ("layout/fragment_supprt_messages_0".equals(tag)) {
            return new FragmentSupprtMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_supprt_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTROPAGE: {
          if ("layout/item_intro_page_0".equals(tag)) {
            return new ItemIntroPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_intro_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGEROWLAYOUT: {
          if ("layout/language_row_layout_0".equals(tag)) {
            return new LanguageRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for language_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGESFOOTER: {
          if ("layout/messages_footer_0".equals(tag)) {
            return new MessagesFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for messages_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_SENTMESSAGELAYOUT: {
          if ("layout/sent_message_layout_0".equals(tag)) {
            return new SentMessageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sent_message_layout is invalid. Received: " + tag);
        }
        // Local id 20 is the last; a new layout needs a constant 21, an INTERNAL_LAYOUT_ID_LOOKUP
        // entry, a case here and an InnerLayoutIdLookup entry.
        case  LAYOUT_SUPPORTROWLAYOUT: {
          if ("layout/support_row_layout_0".equals(tag)) {
            return new SupportRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for support_row_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the merged mapper to try its other mappers for this layout id.
    return null;
  }

  /**
   * No layout of the app is a <merge>, so there is never a binding for several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only after the null check, so an unknown tag such as "layout/other_0" returns 0
    // instead of throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 34, so unknown ids come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The support library's bindings come with their own mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list and a new dependency mapper on every call; capacity 1 fits the single
    // entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.teldetro.desk360.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so its table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 35 covers ids 0 through 34; each entry must match the number of the same name in
     * both BR classes.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(35);

    static {
      // Example: convertBrIdToString(28) returns "staticKeys", and 0 returns "_all".
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "messageLengthData");
      sKeys.put(3, "vm");
      sKeys.put(4, "iNTRO_3_TITLE");
      sKeys.put(5, "contactUS");
      sKeys.put(6, "premiumUserHeader");
      sKeys.put(7, "aboutSubs");
      sKeys.put(8, "nextButtonText");
      sKeys.put(9, "saveButtonText");
      sKeys.put(10, "othersViewTitle");
      sKeys.put(11, "supportViewModel");
      sKeys.put(12, "delete");
      sKeys.put(13, "standartUserHeader");
      sKeys.put(14, "premiumTV");
      sKeys.put(15, "termsOfUSe");
      sKeys.put(16, "standartUserDesc");
      sKeys.put(17, "iNTRO_1_TITLE");
      sKeys.put(18, "lastSelectLanguage");
      sKeys.put(19, "iNTRO_4_DESCRIPTION");
      sKeys.put(20, "selectLanguage");
      sKeys.put(21, "alertMessage");
      sKeys.put(22, "buttonText");
      sKeys.put(23, "iNTRO_1_DESCRIPTION");
      sKeys.put(24, "iNTRO_3_DESCRIPTION");
      sKeys.put(25, "iNTRO_4_TITLE");
      sKeys.put(26, "formViewModel");
      sKeys.put(27, "shareButtonText");
      sKeys.put(28, "staticKeys");
      sKeys.put(29, "makeYourVideoButtonText");
      sKeys.put(30, "premiumButtonText");
      sKeys.put(31, "premiumtUserDesc");
      sKeys.put(32, "saveSuccessText");
      sKeys.put(33, "hint");
      sKeys.put(34, "showIntro");
    }
  }

  /**
   * Also a holder loaded on first use; its keys are the exact tag strings getDataBinder compares
   * against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 20, one key per layout; the values are the R.layout ids that
     * INTERNAL_LAYOUT_ID_LOOKUP uses as keys.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // The reverse of the switch above: getLayoutId("layout/activity_base_0") returns
      // R.layout.activity_base.
      sKeys.put("layout/activity_base_0", com.peldalix.jokefaces.R.layout.activity_base);
      sKeys.put("layout/activity_change_language_0", com.peldalix.jokefaces.R.layout.activity_change_language);
      sKeys.put("layout/activity_edit_image_0", com.peldalix.jokefaces.R.layout.activity_edit_image);
      sKeys.put("layout/activity_intro_0", com.peldalix.jokefaces.R.layout.activity_intro);
      sKeys.put("layout/activity_lottie_animation_detail_0", com.peldalix.jokefaces.R.layout.activity_lottie_animation_detail);
      sKeys.put("layout/activity_main_0", com.peldalix.jokefaces.R.layout.activity_main);
      sKeys.put("layout/activity_settings_0", com.peldalix.jokefaces.R.layout.activity_settings);
      sKeys.put("layout/activity_share_animation_0", com.peldalix.jokefaces.R.layout.activity_share_animation);
      sKeys.put("layout/activity_splash_0", com.peldalix.jokefaces.R.layout.activity_splash);
      sKeys.put("layout/coming_message_layout_0", com.peldalix.jokefaces.R.layout.coming_message_layout);
      sKeys.put("layout/dialog_error_0", com.peldalix.jokefaces.R.layout.dialog_error);
      sKeys.put("layout/fragment_language_0", com.peldalix.jokefaces.R.layout.fragment_language);
      sKeys.put("layout/fragment_support_0", com.peldalix.jokefaces.R.layout.fragment_support);
      sKeys.put("layout/fragment_support_form_0", com.peldalix.jokefaces.R.layout.fragment_support_form);
      sKeys.put("layout/fragment_supprt_messages_0", com.peldalix.jokefaces.R.layout.fragment_supprt_messages);
      sKeys.put("layout/item_intro_page_0", com.peldalix.jokefaces.R.layout.item_intro_page);
      sKeys.put("layout/language_row_layout_0", com.peldalix.jokefaces.R.layout.language_row_layout);
      sKeys.put("layout/messages_footer_0", com.peldalix.jokefaces.R.layout.messages_footer);
      sKeys.put("layout/sent_message_layout_0", com.peldalix.jokefaces.R.layout.sent_message_layout);
      sKeys.put("layout/support_row_layout_0", com.peldalix.jokefaces.R.layout.support_row_layout);
    }
  }
}
