/*
 * Gives typed access to the views of the activity_settings layout and to the SettingsViewModel
 * bound to it. Every inflate and bind overload resolves through ViewDataBinding with
 * R.layout.activity_settings. The data binding library then creates the concrete subclass, which
 * passes the located views into the constructor and implements setVm. Overloads without a
 * component argument pass DataBindingUtil's default component. Several fields use the app's own
 * SemiBoldTextView, MediumTextView and RegularTextView types, and the subclass's casts must match
 * these declared types.
 */
package com.peldalix.jokefaces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldalix.jokefaces.R;
import com.peldalix.jokefaces.ui.views.MediumTextView;
import com.peldalix.jokefaces.ui.views.RegularTextView;
import com.peldalix.jokefaces.ui.views.SemiBoldTextView;
import com.peldalix.jokefaces.viewmodel.SettingsViewModel;

public abstract class ActivitySettingsBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once in the constructor. Several fields whose names
     * end in RL are typed CardView, and the declared type is what callers receive.
     */
    public final CardView aboutSubsRL;

    public final ImageView backIV;

    public final RelativeLayout contactUsRL;

    public final CardView goPremiumCV;

    /**
     * goPremiumTV is one of the seven public text fields whose text the subclass sets from the
     * view model. The others are lastSelectedLanguageTV, both premiumAccount fields, both
     * standartAccount fields and subsRenewDateTV.
     */
    public final SemiBoldTextView goPremiumTV;

    public final ImageView imgMainLogo;

    public final RelativeLayout languageRL;

    public final SemiBoldTextView lastSelectedLanguageTV;

    public final RelativeLayout mainContainer;

    public final MediumTextView premiumAccountDescTV;

    public final SemiBoldTextView premiumAccountHeaderTV;

    public final LinearLayout premiumLL;

    /**
     * premiumManageSubsTV and premiumUnderButtonTV are only exposed here; the subclass sets no
     * text on them.
     */
    public final RegularTextView premiumManageSubsTV;

    public final RegularTextView premiumUnderButtonTV;

    public final CardView premiumUserHeaderCV;

    public final RelativeLayout showIntroRL;

    public final MediumTextView standartAccountDescTV;

    public final SemiBoldTextView standartAccountHeaderTV;

    public final CardView standartUserHeaderCV;

    public final RegularTextView subsRenewDateTV;

    public final RelativeLayout termOfUseRL;

    public final RelativeLayout topRL;

    /**
     * Holds the current view model. It is read through getVm and stays null until the subclass's
     * setVm stores one.
     */
    @Bindable
    protected SettingsViewModel mVm;

    /**
     * Takes 22 views in the same order as the field declarations. _localFieldCount tells the base
     * class how many observable objects may be registered.
     */
    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView aboutSubsRL, ImageView backIV, RelativeLayout contactUsRL, CardView goPremiumCV,
        SemiBoldTextView goPremiumTV, ImageView imgMainLogo, RelativeLayout languageRL,
        SemiBoldTextView lastSelectedLanguageTV, RelativeLayout mainContainer,
        MediumTextView premiumAccountDescTV, SemiBoldTextView premiumAccountHeaderTV,
        LinearLayout premiumLL, RegularTextView premiumManageSubsTV,
        RegularTextView premiumUnderButtonTV, CardView premiumUserHeaderCV,
        RelativeLayout showIntroRL, MediumTextView standartAccountDescTV,
        SemiBoldTextView standartAccountHeaderTV, CardView standartUserHeaderCV,
        RegularTextView subsRenewDateTV, RelativeLayout termOfUseRL, RelativeLayout topRL) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutSubsRL = aboutSubsRL;
        this.backIV = backIV;
        this.contactUsRL = contactUsRL;
        this.goPremiumCV = goPremiumCV;
        this.goPremiumTV = goPremiumTV;
        this.imgMainLogo = imgMainLogo;
        this.languageRL = languageRL;
        this.lastSelectedLanguageTV = lastSelectedLanguageTV;
        this.mainContainer = mainContainer;
        this.premiumAccountDescTV = premiumAccountDescTV;
        this.premiumAccountHeaderTV = premiumAccountHeaderTV;
        this.premiumLL = premiumLL;
        this.premiumManageSubsTV = premiumManageSubsTV;
        this.premiumUnderButtonTV = premiumUnderButtonTV;
        this.premiumUserHeaderCV = premiumUserHeaderCV;
        this.showIntroRL = showIntroRL;
        this.standartAccountDescTV = standartAccountDescTV;
        this.standartAccountHeaderTV = standartAccountHeaderTV;
        this.standartUserHeaderCV = standartUserHeaderCV;
        this.subsRenewDateTV = subsRenewDateTV;
        this.termOfUseRL = termOfUseRL;
        this.topRL = topRL;
    }

    /**
     * The subclass implementation also re-registers the change listener and schedules a rebind.
     */
    public abstract void setVm(SettingsViewModel vm);

    public SettingsViewModel getVm() {
        return mVm;
    }

    /**
     * Inflates into root. Root gives layout parameters, and the result is attached only when
     * attachToRoot is true.
     */
    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and never attaches.
     */
    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
    }

    /**
     * Builds the binding for a view that was already inflated from activity_settings.
     */
    public static ActivitySettingsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds because the binding is looked up by the activity_settings layout id.
     */
    @Deprecated
    public static ActivitySettingsBinding bind(View view, Object component) {
        return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
    }
}
