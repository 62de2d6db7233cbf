/*
 * Binds activity_settings to a SettingsViewModel by setting the text of twelve text views from
 * twelve view model getters. Eleven of those texts have their own bit in mDirtyFlags, set when the
 * view model reports that property changed. Bit 0 (a new or wholly changed view model) and bit 12
 * (invalidateAll) refresh every text. executeBindings takes the pending bits under the lock, calls
 * only the getters whose mask matches, then sets only those views. Five bound views have no public
 * field and are kept in private fields filled from the same bindings array.
 */
package com.peldalix.jokefaces.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldalix.jokefaces.BR;
import com.peldalix.jokefaces.R;
import com.peldalix.jokefaces.ui.views.SemiBoldTextView;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    /**
     * No other layouts are included, so mapBindings has no include entries to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 13 to 26 of the bindings array. Slots 0 to 12 hold the root and the
     * twelve text views with bound text, which mapBindings finds through their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topRL, 13);
        sViewsWithIds.put(com.peldalix.jokefaces.R.id.backIV, 14);
        sViewsWithIds.put(R.id.imgMainLogo, 15);
        sViewsWithIds.put(com.peldalix.jokefaces.R.id.standartUserHeaderCV, 16);
        sViewsWithIds.put(com.peldalix.jokefaces.R.id.premiumUserHeaderCV, 17);
        sViewsWithIds.put(R.id.premiumUnderButtonTV, 18);
        sViewsWithIds.put(R.id.premiumManageSubsTV, 19);
        sViewsWithIds.put(com.peldalix.jokefaces.R.id.goPremiumCV, 20);
        sViewsWithIds.put(com.peldalix.jokefaces.R.id.premiumLL, 21);
        sViewsWithIds.put(com.peldalix.jokefaces.R.id.languageRL, 22);
        sViewsWithIds.put(com.peldalix.jokefaces.R.id.contactUsRL, 23);
        sViewsWithIds.put(com.peldalix.jokefaces.R.id.aboutSubsRL, 24);
        sViewsWithIds.put(com.peldalix.jokefaces.R.id.termOfUseRL, 25);
        sViewsWithIds.put(com.peldalix.jokefaces.R.id.showIntroRL, 26);
    }
    /**
     * These bound text views have no public field; only the constructor and executeBindings use
     * them.
     */
    private final SemiBoldTextView aboutSubsTV;
    private final SemiBoldTextView termOfUseTV;
    private final SemiBoldTextView showIntroTV;
    private final SemiBoldTextView selectLanguageTV;
    private final SemiBoldTextView contactUsTV;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds 27 slots, indexes 0 to 26, which covers the highest slot, 26, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means only the view model is observed, at local field 0. Each cast must match the
        // view class in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (com.peldalix.jokefaces.ui.views.SemiBoldTextView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[22]
            , (com.peldalix.jokefaces.ui.views.SemiBoldTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.peldalix.jokefaces.ui.views.MediumTextView) bindings[4]
            , (com.peldalix.jokefaces.ui.views.SemiBoldTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (com.peldalix.jokefaces.ui.views.RegularTextView) bindings[19]
            , (com.peldalix.jokefaces.ui.views.RegularTextView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.peldalix.jokefaces.ui.views.MediumTextView) bindings[2]
            , (com.peldalix.jokefaces.ui.views.SemiBoldTextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (com.peldalix.jokefaces.ui.views.RegularTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[13]
            );
        // Clears the tags that mapBindings used to find the root and each bound text view. Views
        // taken only by id are left untouched.
        this.goPremiumTV.setTag(null);
        this.lastSelectedLanguageTV.setTag(null);
        this.mainContainer.setTag(null);
        // Slots 7, 9, 10, 11 and 12 hold the five bound views that have no public field.
        this.aboutSubsTV = (com.peldalix.jokefaces.ui.views.SemiBoldTextView) bindings[10];
        this.aboutSubsTV.setTag(null);
        this.termOfUseTV = (com.peldalix.jokefaces.ui.views.SemiBoldTextView) bindings[11];
        this.termOfUseTV.setTag(null);
        this.showIntroTV = (com.peldalix.jokefaces.ui.views.SemiBoldTextView) bindings[12];
        this.showIntroTV.setTag(null);
        this.selectLanguageTV = (com.peldalix.jokefaces.ui.views.SemiBoldTextView) bindings[7];
        this.selectLanguageTV.setTag(null);
        this.contactUsTV = (com.peldalix.jokefaces.ui.views.SemiBoldTextView) bindings[9];
        this.contactUsTV.setTag(null);
        this.premiumAccountDescTV.setTag(null);
        this.premiumAccountHeaderTV.setTag(null);
        this.standartAccountDescTV.setTag(null);
        this.standartAccountHeaderTV.setTag(null);
        this.subsRenewDateTV.setTag(null);
        setRootTag(root);
        // Starts the first pass with only bit 12 set, and every mask in executeBindings includes
        // that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is bit 12. Each read and setText mask includes it, so all twelve texts
                // are reread and set.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that guards every write to mDirtyFlags in the methods.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.vm, so the caller can tell the variable is not
        // part of this layout.
        boolean variableSet = true;
        // 3 is the binding id of the vm variable
        if (BR.vm == variableId) {
            setVm((com.peldalix.jokefaces.viewmodel.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.peldalix.jokefaces.viewmodel.SettingsViewModel Vm) {
        // Moves the change listener from the old view model to the new one at local field 0, so
        // its property notifications reach onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0 is in every mask, so a new view model causes all twelve getters to be read
            // again.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself, then schedules executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.peldalix.jokefaces.viewmodel.SettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.peldalix.jokefaces.viewmodel.SettingsViewModel Vm, int fieldId) {
        // fieldId 0 marks the whole view model as changed. Each other listed id sets one bit that
        // refreshes a single text. Unlisted ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            // Example: bit 0x2 matches only mask 0x1003, so only getStandartUserHeader is called
            // and only standartAccountHeaderTV is set.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 31) {
            // Bit 0x10 matches only mask 0x1011, so getPremiumtUserDesc refreshes
            // premiumAccountDescTV.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    // Bit 0x100 matches only mask 0x1101, which rereads getContactUS for
                    // contactUsTV.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    // Bit 0x800 matches only mask 0x1801, which rereads getShowIntro for
                    // showIntroTV.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // No id sets a bit for the renew text, so subsRenewDateTV changes only through bit 0 or
        // bit 12.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step. A notification that arrives during
        // the pass then sets new bits for another pass instead of being wiped unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local stays null unless its getter runs. It is passed to setText only under the
        // same mask, so a null never overwrites a text that was not due.
        java.lang.String vmGetShowIntro = null;
        java.lang.String vmGetPremiumTV = null;
        java.lang.String vmGetAboutSubs = null;
        java.lang.String vmGetSelectLanguage = null;
        java.lang.String vmGetContactUS = null;
        java.lang.String vmGetTermsOfUSe = null;
        java.lang.String vmGetPremiumtUserDesc = null;
        java.lang.String vmGetPremiumUserHeader = null;
        java.lang.String vmGetStandartUserDesc = null;
        java.lang.String vmGetStandartUserHeader = null;
        java.lang.String vmGetSubsRenewText = null;
        java.lang.String vmGetLastSelectLanguage = null;
        com.peldalix.jokefaces.viewmodel.SettingsViewModel vm = mVm;

        // 0x1fff covers bits 0 to 12, so this outer test skips the reads only when nothing is
        // pending.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Example: fieldId 6 sets 0x8. 0x8 & 0x1009 is nonzero, but 0x8 ANDed with every other
            // mask is zero, so only getPremiumUserHeader is called.
            if ((dirtyFlags & 0x1009L) != 0) {

                    // With no view model the getter is skipped, and null is passed to setText.
                    if (vm != null) {
                        // read vm.getPremiumUserHeader()
                        vmGetPremiumUserHeader = vm.getPremiumUserHeader();
                    }
            }
            if ((dirtyFlags & 0x1003L) != 0) {

                    if (vm != null) {
                        // read vm.getStandartUserHeader()
                        vmGetStandartUserHeader = vm.getStandartUserHeader();
                    }
            }
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (vm != null) {
                        // read vm.getShowIntro()
                        vmGetShowIntro = vm.getShowIntro();
                    }
            }
            if ((dirtyFlags & 0x1021L) != 0) {

                    if (vm != null) {
                        // read vm.getPremiumTV()
                        vmGetPremiumTV = vm.getPremiumTV();
                    }
            }
            if ((dirtyFlags & 0x1201L) != 0) {

                    if (vm != null) {
                        // read vm.getAboutSubs()
                        vmGetAboutSubs = vm.getAboutSubs();
                    }
            }
            if ((dirtyFlags & 0x1041L) != 0) {

                    if (vm != null) {
                        // read vm.getSelectLanguage()
                        vmGetSelectLanguage = vm.getSelectLanguage();
                    }
            }
            if ((dirtyFlags & 0x1101L) != 0) {

                    if (vm != null) {
                        // read vm.getContactUS()
                        vmGetContactUS = vm.getContactUS();
                    }
            }
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (vm != null) {
                        // read vm.getTermsOfUSe()
                        vmGetTermsOfUSe = vm.getTermsOfUSe();
                    }
            }
            if ((dirtyFlags & 0x1011L) != 0) {

                    if (vm != null) {
                        // read vm.getPremiumtUserDesc()
                        vmGetPremiumtUserDesc = vm.getPremiumtUserDesc();
                    }
            }
            if ((dirtyFlags & 0x1005L) != 0) {

                    if (vm != null) {
                        // read vm.getStandartUserDesc()
                        vmGetStandartUserDesc = vm.getStandartUserDesc();
                    }
            }
            if ((dirtyFlags & 0x1081L) != 0) {

                    if (vm != null) {
                        // read vm.getLastSelectLanguage()
                        vmGetLastSelectLanguage = vm.getLastSelectLanguage();
                    }
            }
            // Mask 0x1001 holds no property bit, so the renew text is reread only for a new view
            // model or for invalidateAll.
            if ((dirtyFlags & 0x1001L) != 0) {

                    if (vm != null) {
                        // read vm.getSubsRenewText()
                        vmGetSubsRenewText = vm.getSubsRenewText();
                    }
            }
        }
        // Each setText below uses the same mask as the read of its value above, so a view is set
        // exactly when its getter ran or the view model is null.
        if ((dirtyFlags & 0x1021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goPremiumTV, vmGetPremiumTV);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastSelectedLanguageTV, vmGetLastSelectLanguage);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutSubsTV, vmGetAboutSubs);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termOfUseTV, vmGetTermsOfUSe);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showIntroTV, vmGetShowIntro);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectLanguageTV, vmGetSelectLanguage);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactUsTV, vmGetContactUS);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.premiumAccountDescTV, vmGetPremiumtUserDesc);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.premiumAccountHeaderTV, vmGetPremiumUserHeader);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.standartAccountDescTV, vmGetStandartUserDesc);
        }
        if ((dirtyFlags & 0x1003L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.standartAccountHeaderTV, vmGetStandartUserHeader);
        }
        if ((dirtyFlags & 0x1001L) != 0) {

            // Reached only when bit 0 or bit 12 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subsRenewDateTV, vmGetSubsRenewText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm._all
        flag 1 (0x2L): vm.standartUserHeader
        flag 2 (0x4L): vm.standartUserDesc
        flag 3 (0x8L): vm.premiumUserHeader
        flag 4 (0x10L): vm.premiumtUserDesc
        flag 5 (0x20L): vm.premiumTV
        flag 6 (0x40L): vm.selectLanguage
        flag 7 (0x80L): vm.lastSelectLanguage
        flag 8 (0x100L): vm.contactUS
        flag 9 (0x200L): vm.aboutSubs
        flag 10 (0x400L): vm.termsOfUSe
        flag 11 (0x800L): vm.showIntro
        flag 12 (0x1000L): invalidateAll
    flag mapping end*/
}
