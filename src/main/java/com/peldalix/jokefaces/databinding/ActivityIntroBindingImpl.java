/*
 * Fills the intro screen's next-button text from an IntroActivityViewModel. setVm registers the
 * model as observable local field 0, so its property changes come back through onFieldChange and
 * onChangeVm, which set dirty bits. setVm and invalidateAll also set bits and request a rebind.
 * executeBindings takes the bits, clears them, and if any of the three is set, reads
 * getNextButtonText into nextTV. With no model set, it writes null.
 */
package com.peldalix.jokefaces.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldalix.jokefaces.BR;
import com.peldalix.jokefaces.R;

public class ActivityIntroBindingImpl extends ActivityIntroBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only the pager and the page indicator are listed, in slots 2 and 3. Slot 0 holds the
        // root and slot 1 the text view whose text is bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.jokePageIndicatorView, 3);
    }

    public ActivityIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, because the view model is the only observed object.
        super(bindingComponent, root, 1
            , (com.rd.PageIndicatorView) bindings[3]
            , (com.peldalix.jokefaces.ui.views.MediumTextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.nextTV.setTag(null);
        this.relativeLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone requests a full rebind and falls inside the 0x7 mask that
                // executeBindings tests.
                mDirtyFlags = 0x4L;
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
            setVm((com.peldalix.jokefaces.viewmodel.IntroActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.peldalix.jokefaces.viewmodel.IntroActivityViewModel Vm) {
        // Registration happens before the field is stored, so property notifications from the new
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
        // Local field 0 is the view model. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.peldalix.jokefaces.viewmodel.IntroActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.peldalix.jokefaces.viewmodel.IntroActivityViewModel Vm, int fieldId) {
        // Field id 0 stands for "all properties changed", so the whole view-model bit is set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // Field id 8 sets the bit that the flag mapping assigns to vm.nextButtonText.
            // Returning true tells the base class to schedule a rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Any other property of the view model does not affect this layout and requests nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldalix.jokefaces.viewmodel.IntroActivityViewModel vm = mVm;
        java.lang.String vmNextButtonText = null;

        // Mask 0x7 covers all three bits. For example, a nextButtonText change leaves 0x2; 0x2 &
        // 0x7 != 0, so the text is read again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.nextButtonText
                    vmNextButtonText = vm.getNextButtonText();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The view gets null text if vm was null at the time of the read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextTV, vmNextButtonText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.nextButtonText
        flag 2 (0x4L): null
    flag mapping end*/
}
