/*
 * Binds the change-language layout, whose only bound views are closeIV and mainContainerFL under a
 * RelativeLayout root. The public constructor has mapBindings fill a three-slot array, and the
 * private one casts the slots into the base-class fields. State lives in one dirty-flag word
 * guarded by synchronized(this): invalidateAll marks it, hasPendingBindings tests it, and
 * executeBindings empties it. setVariable only accepts the vm id and routes it to setVm.
 */
package com.peldalix.jokefaces.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldalix.jokefaces.BR;
import com.peldalix.jokefaces.R;

/**
 * Binding for R.layout.activity_change_language. The vm is held for the activity, but no view reads
 * from it, so setting it does not rebind.
 */
public class ActivityChangeLanguageBindingImpl extends ActivityChangeLanguageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indices cast in the private constructor: slot 1 becomes the
        // ImageView and slot 2 the FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeIV, 1);
        sViewsWithIds.put(R.id.mainContainerFL, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityChangeLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, found by its layout tag; slots 1 and 2 are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityChangeLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange can
        // simply return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the lookup tag from the root now that the reference is held.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so a later lookup on that view finds this object.
        setRootTag(root);
        // Leaves a pass pending, so hasPendingBindings reads true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any earlier bits are replaced by the single 0x2 bit,
                // which is nonzero and so enough to keep a pass pending.
                mDirtyFlags = 0x2L;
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

    /**
     * A matching id with an object of another type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of vm. Any other id returns false.
        if (BR.vm == variableId) {
            setVm((com.peldalix.jokefaces.viewmodel.ChangeLanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.peldalix.jokefaces.viewmodel.ChangeLanguageViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expression reads vm, so a pass only clears the flags.
     */
    @Override
    protected void executeBindings() {
        // Reading and zeroing under one lock means a flag set meanwhile is either taken by this
        // pass or left for the next.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2, and each pass
     * resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
