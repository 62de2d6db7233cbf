/*
 * Keeps four text views in step with a ShareAnimationActivityViewModel. setVm registers the vm as
 * observed slot 0. When the vm reports a property change, onFieldChange routes it to onChangeVm,
 * which ORs one bit into mDirtyFlags, and returning true makes the base class request a pass.
 * executeBindings takes the flags, calls only the getters selected by the set bits, and writes
 * those texts through TextViewBindingAdapter.setText. Every read and write of the flags happens
 * inside synchronized(this), so a change reported during a pass is either consumed by it or left
 * for the next.
 */
package com.peldalix.jokefaces.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldalix.jokefaces.BR;
import com.peldalix.jokefaces.R;

/**
 * Sets the texts of premiumButton, saveTV, shareTV and successTV from the vm. Each view is
 * refreshed when its own property, the whole vm or everything is marked dirty.
 */
public class ActivityShareAnimationBindingImpl extends ActivityShareAnimationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 17 come from view ids. Slot 0 is the root and slots 1 to 4 are the four text
        // views with expressions, found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot must agree with the index the private constructor casts. For example, backIV
        // is slot 5 here, and bindings[5] there is cast to ImageView for the backIV parameter.
        sViewsWithIds.put(R.id.backIV, 5);
        sViewsWithIds.put(R.id.videoContainerRL, 6);
        sViewsWithIds.put(R.id.backgroundImage, 7);
        sViewsWithIds.put(R.id.andVV, 8);
        sViewsWithIds.put(R.id.posterLAV, 9);
        sViewsWithIds.put(R.id.filigranIV, 10);
        sViewsWithIds.put(R.id.playerShareLL, 11);
        sViewsWithIds.put(R.id.playPauseIV, 12);
        sViewsWithIds.put(R.id.animationShareSB, 13);
        sViewsWithIds.put(R.id.loadingVV, 14);
        sViewsWithIds.put(R.id.backRepeatIV, 15);
        sViewsWithIds.put(R.id.premiumCV, 16);
        sViewsWithIds.put(R.id.shareSaveSuccessCV, 17);
    }
    /**
     * The root RelativeLayout has no id, so the base class has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityShareAnimationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: 0 for the root, 1 to 4 for the tagged text views and 5 to 17 from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityShareAnimationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1: slot 0 watches vm through updateRegistration.
        super(bindingComponent, root, 1
            , (com.peldalix.jokefaces.ui.views.MyVideoView) bindings[8]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (com.peldalix.jokefaces.ui.views.MyVideoView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.peldalix.jokefaces.ui.views.MediumTextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (com.peldalix.jokefaces.ui.views.MediumTextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (com.peldalix.jokefaces.ui.views.MediumTextView) bindings[3]
            , (com.peldalix.jokefaces.ui.views.SemiBoldTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Drops the lookup tags from the four text views now that their references are held.
        this.premiumButton.setTag(null);
        this.saveTV.setTag(null);
        this.shareTV.setTag(null);
        this.successTV.setTag(null);
        setRootTag(root);
        // Leaves a full pass pending, so the first pass writes all four texts, or null while no vm
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask executeBindings tests, so all four texts are rewritten.
                mDirtyFlags = 0x20L;
        }
        // Schedules a pass; later changes before it runs only add bits, so they are handled
        // together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A non-matching id leaves vm untouched; a matching id with an object of another type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        // 3 is the id of vm. Any other id returns false.
        if (BR.vm == variableId) {
            setVm((com.peldalix.jokefaces.viewmodel.ShareAnimationActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.peldalix.jokefaces.viewmodel.ShareAnimationActivityViewModel Vm) {
        // Moves the change listener from the previous vm to this one before the field is replaced.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is in all four masks, so swapping the vm, even to null, rewrites every text
            // in the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that its vm property changed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, by setVm; any other id returns false and requests no
        // pass.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.peldalix.jokefaces.viewmodel.ShareAnimationActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole vm changed; 30, 9, 27 and 32 are premiumButtonText,
     * saveButtonText, shareButtonText and saveSuccessText.
     */
    private boolean onChangeVm(com.peldalix.jokefaces.viewmodel.ShareAnimationActivityViewModel Vm, int fieldId) {
        // Each match sets one bit and returns true so a pass is requested. For example, a
        // saveButtonText change (9) sets 0x4, which only the 0x25 mask includes, so only saveTV is
        // rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other vm properties are ignored, and returning false requests no pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear: bits set after this point belong to the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The vm is read once into a local so the whole pass reads from the same object.
        com.peldalix.jokefaces.viewmodel.ShareAnimationActivityViewModel vm = mVm;
        java.lang.String vmPremiumButtonText = null;
        java.lang.String vmSaveButtonText = null;
        java.lang.String vmShareButtonText = null;
        java.lang.String vmSaveSuccessText = null;

        // Each mask is invalidateAll (0x20) | whole vm (0x1) | that property's own bit. A null vm
        // leaves the strings null, so the views get null text.
        if ((dirtyFlags & 0x3fL) != 0) {
            // The outer 0x3f test is the union of all six bits and skips the reads only when the
            // snapshot is zero. This inner test, 0x23, selects premiumButtonText.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (vm != null) {
                        // read vm.premiumButtonText
                        vmPremiumButtonText = vm.getPremiumButtonText();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (vm != null) {
                        // read vm.saveButtonText
                        vmSaveButtonText = vm.getSaveButtonText();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (vm != null) {
                        // read vm.shareButtonText
                        vmShareButtonText = vm.getShareButtonText();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.saveSuccessText
                        vmSaveSuccessText = vm.getSaveSuccessText();
                    }
            }
        }
        // A view is written only when its string was reread in this pass.
        if ((dirtyFlags & 0x23L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text matches what
            // it already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.premiumButton, vmPremiumButtonText);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveTV, vmSaveButtonText);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareTV, vmShareButtonText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.successTV, vmSaveSuccessText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.premiumButtonText
        flag 2 (0x4L): vm.saveButtonText
        flag 3 (0x8L): vm.shareButtonText
        flag 4 (0x10L): vm.saveSuccessText
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
