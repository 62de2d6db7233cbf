/*
 * Fills two text views on the animation-detail screen from a LottieAnimationDetailViewModel. setVm
 * registers the model as observable local field 0, so its changes arrive through onFieldChange and
 * onChangeVm. These map field ids to dirty bits: 0x1 for the whole model, 0x2 for the share text,
 * 0x4 for the make-your-video text. invalidateAll sets 0x8 for a full pass. executeBindings takes
 * the bits, clears them, and uses two masks so that a change to one text refreshes only its own
 * view.
 */
package com.peldalix.jokefaces.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldalix.jokefaces.BR;
import com.peldalix.jokefaces.R;

public class ActivityLottieAnimationDetailBindingImpl extends ActivityLottieAnimationDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Twenty-one views are listed, in slots 3 to 23. Slots 0 to 2 hold the root frame and the
        // two text views whose text is bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImage, 3);
        sViewsWithIds.put(R.id.scrollItemsLL, 4);
        sViewsWithIds.put(2131297039, 5);
        sViewsWithIds.put(2131296806, 6);
        sViewsWithIds.put(2131296371, 7);
        sViewsWithIds.put(2131296363, 8);
        sViewsWithIds.put(2131296366, 9);
        sViewsWithIds.put(2131296787, 10);
        sViewsWithIds.put(2131296785, 11);
        sViewsWithIds.put(2131296372, 12);
        sViewsWithIds.put(2131296567, 13);
        sViewsWithIds.put(2131296701, 14);
        sViewsWithIds.put(2131296704, 15);
        sViewsWithIds.put(2131296368, 16);
        sViewsWithIds.put(R.id.faceListContainerFL, 17);
        sViewsWithIds.put(R.id.shareCV, 18);
        sViewsWithIds.put(2131296399, 19);
        sViewsWithIds.put(2131296719, 20);
        sViewsWithIds.put(2131296447, 21);
        sViewsWithIds.put(2131296387, 22);
        sViewsWithIds.put(2131296800, 23);
    }
    /**
     * The root FrameLayout from slot 0, kept in this subclass because the parent class has no
     * field for it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityLottieAnimationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-four is the array size, one slot for each index 0 to 23 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityLottieAnimationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the view model. Each cast must agree with the slot given by
        // sViewsWithIds or the layout, or the cast fails at run time.
        super(bindingComponent, root, 1
            , (com.peldalix.jokefaces.ui.views.MyVideoView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (com.peldalix.jokefaces.ui.views.MyVideoView) bindings[14]
            , (com.peldalix.jokefaces.ui.views.SemiBoldTextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.peldalix.jokefaces.ui.views.MediumTextView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (com.peldalix.jokefaces.ui.views.MediumTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Tags are cleared on both bound text views and the root frame. setRootTag then marks the
        // root with this binding.
        this.makeYourVideoTV.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shareTV.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass fills both texts and replaces the all-ones start value of
        // mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is the full-rebind bit. It lies inside both masks, 0xb and 0xd, so
                // both texts refresh.
                mDirtyFlags = 0x8L;
        }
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
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.peldalix.jokefaces.viewmodel.LottieAnimationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.peldalix.jokefaces.viewmodel.LottieAnimationDetailViewModel Vm) {
        // Registration comes before storing the field, so property notifications from the new
        // model reach onFieldChange under local field 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed. Other ids return false and cause no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.peldalix.jokefaces.viewmodel.LottieAnimationDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.peldalix.jokefaces.viewmodel.LottieAnimationDetailViewModel Vm, int fieldId) {
        // Field id 0 stands for "all properties changed", so the model bit 0x1 is set and both
        // texts are reread.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 27) {
            // Field id 27 sets bit 0x2, which the flag mapping assigns to vm.shareButtonText.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 29) {
            // Field id 29 sets bit 0x4, which the flag mapping assigns to
            // vm.makeYourVideoButtonText.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other view-model properties do not affect this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldalix.jokefaces.viewmodel.LottieAnimationDetailViewModel vm = mVm;
        java.lang.String vmShareButtonText = null;
        java.lang.String vmMakeYourVideoButtonText = null;

        // 0xf is the union of all four bits; the two inner masks then split the work.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is 0x8|0x2|0x1, so the share text is read on a full rebind, a new model, or a
            // share-text change. For example, field id 27 gives 0x2; 0x2 & 0xb is non-zero, so the
            // share text is read.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (vm != null) {
                        // read vm.shareButtonText
                        vmShareButtonText = vm.getShareButtonText();
                    }
            }
            // 0xd is 0x8|0x4|0x1. For example, with flags 0x2, 0x2 & 0xd = 0, so the
            // make-your-video text is neither read nor written.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.makeYourVideoButtonText
                        vmMakeYourVideoButtonText = vm.getMakeYourVideoButtonText();
                    }
            }
        }
        // Each write uses the same mask as its read, so a view is touched only when its string was
        // just recomputed. If vm is null, that string is null.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.makeYourVideoTV, vmMakeYourVideoButtonText);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareTV, vmShareButtonText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.shareButtonText
        flag 2 (0x4L): vm.makeYourVideoButtonText
        flag 3 (0x8L): null
    flag mapping end*/
}
