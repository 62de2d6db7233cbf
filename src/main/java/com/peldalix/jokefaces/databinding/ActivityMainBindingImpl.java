/*
 * Binds activity_main's views to a MainActivityViewModel and keeps deleteHead's text equal to the
 * view model's getDelete(). Setting the view model, or a change notification from it, marks bits
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under
 * the lock and reapplies the text. The public constructor builds the view array with mapBindings
 * and hands it to the superclass through the private constructor.
 */
package com.peldalix.jokefaces.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldalix.jokefaces.BR;
import com.peldalix.jokefaces.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * No other layouts are included, so mapBindings has no include entries to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 (mainContainer) and 1 (deleteHead) are
     * absent because mapBindings finds those views through their tags, which the constructor then
     * clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topRL, 2);
        sViewsWithIds.put(R.id.imgMainLogo, 3);
        sViewsWithIds.put(com.peldalix.jokefaces.R.id.settings, 4);
        sViewsWithIds.put(com.peldalix.jokefaces.R.id.jokeCategoryRecycler, 5);
        sViewsWithIds.put(R.id.mainContainerFL, 6);
        sViewsWithIds.put(com.peldalix.jokefaces.R.id.faceListBgShadowRL, 7);
        sViewsWithIds.put(com.peldalix.jokefaces.R.id.facesContainerRL, 8);
        sViewsWithIds.put(R.id.imgHeadsToolbar, 9);
        sViewsWithIds.put(com.peldalix.jokefaces.R.id.imageAddNewHead, 10);
        sViewsWithIds.put(com.peldalix.jokefaces.R.id.jokeHeadsRecycler, 11);
        sViewsWithIds.put(com.peldalix.jokefaces.R.id.imageMainHead, 12);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 13 slots, indexes 0 to 12, which the
        // private constructor casts to the declared view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects: only the view model, registered at local field
        // id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these two views.
        this.deleteHead.setTag(null);
        this.mainContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the single invalidateAll bit, so the first
        // executeBindings still sets the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x4. executeBindings tests mask 0x7, so this
                // one bit is enough to refresh deleteHead.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that guards every write to mDirtyFlags in the methods.
        synchronized(this) {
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
            setVm((com.peldalix.jokefaces.viewmodel.MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.peldalix.jokefaces.viewmodel.MainActivityViewModel Vm) {
        // Moves the change listener from the previous view model to the new one at local field 0,
        // so its notifications reach onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the binding itself that its vm property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.peldalix.jokefaces.viewmodel.MainActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.peldalix.jokefaces.viewmodel.MainActivityViewModel Vm, int fieldId) {
        // fieldId 0 marks the whole object as changed and sets bit 0, while 12 sets bit 1. Both
        // return true so a rebind follows; any other id returns false and causes none.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step. A change that arrives during
        // this pass therefore sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmDelete = null;
        com.peldalix.jokefaces.viewmodel.MainActivityViewModel vm = mVm;

        // Mask 0x7 covers all three bits, so a new view model, a delete change or invalidateAll
        // each lead to a fresh read of getDelete().
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model, vmDelete stays null and is passed to setText as null.
                if (vm != null) {
                    // read vm.getDelete()
                    vmDelete = vm.getDelete();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deleteHead, vmDelete);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm._all
        flag 1 (0x2L): vm.delete
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
