/*
 * Gives each binding variable or property name a fixed int from 0 to 34, each used once. A binding
 * is then told which value to set, or which property changed, by number instead of by string. The
 * values must stay equal to those in com.peldalix.jokefaces.BR. They must also match InnerBrLookup
 * in the app's mapper, which turns a number back into its name: 28 gives "staticKeys" and 3 gives
 * "vm".
 */
package androidx.databinding.library.baseAdapters;

/**
 * Variable ids of the layouts' data-binding variables and @Bindable properties, number for number
 * as in the other BR classes. _all, 0, means every property changed.
 */
public class BR {
  public static final int _all = 0;

  public static final int aboutSubs = 7;

  public static final int alertMessage = 21;

  public static final int buttonText = 22;

  public static final int contactUS = 5;

  public static final int delete = 12;

  public static final int formViewModel = 26;

  public static final int hint = 33;

  public static final int iNTRO_1_DESCRIPTION = 23;

  public static final int iNTRO_1_TITLE = 17;

  public static final int iNTRO_3_DESCRIPTION = 24;

  public static final int iNTRO_3_TITLE = 4;

  public static final int iNTRO_4_DESCRIPTION = 19;

  public static final int iNTRO_4_TITLE = 25;

  public static final int lastSelectLanguage = 18;

  public static final int makeYourVideoButtonText = 29;

  public static final int messageLengthData = 2;

  public static final int nextButtonText = 8;

  public static final int othersViewTitle = 10;

  public static final int premiumButtonText = 30;

  public static final int premiumTV = 14;

  public static final int premiumUserHeader = 6;

  public static final int premiumtUserDesc = 31;

  public static final int saveButtonText = 9;

  public static final int saveSuccessText = 32;

  public static final int selectLanguage = 20;

  public static final int shareButtonText = 27;

  /**
   * 34 is the highest id, and InnerBrLookup is sized 35 to hold 0 through 34; a new name would
   * take 35 here, in the other BR and in InnerBrLookup.
   */
  public static final int showIntro = 34;

  public static final int standartUserDesc = 16;

  public static final int standartUserHeader = 13;

  public static final int staticKeys = 28;

  public static final int supportViewModel = 11;

  public static final int termsOfUSe = 15;

  public static final int viewModel = 1;

  public static final int vm = 3;
}
