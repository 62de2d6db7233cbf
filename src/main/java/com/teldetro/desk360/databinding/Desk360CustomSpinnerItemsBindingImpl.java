/*
 * Binds a spinner-item layout whose root is a Desk360ConstraintLayout holding one
 * Desk360TextTitle. The constructor finds the views, passes the text view to the parent class,
 * tags the root with this binding and calls invalidateAll. mDirtyFlags then records a pending pass
 * until executeBindings zeroes it, and hasPendingBindings reports that state under the same lock.
 * No variables or observed fields feed the binding.
 */
package com.teldetro.desk360.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teldetro.desk360.R;

public class Desk360CustomSpinnerItemsBindingImpl extends Desk360CustomSpinnerItemsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // R.id.type_text goes to slot 1 of the bindings array; slot 0 holds the root, so
        // mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.type_text, 1);
    }
    // views
    @NonNull
    private final com.teldetro.desk360.helper.Desk360ConstraintLayout mboundView0;

    public Desk360CustomSpinnerItemsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private Desk360CustomSpinnerItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, so onFieldChange never has a change to handle.
        // Each cast must match the view's real class, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.teldetro.desk360.helper.Desk360TextTitle) bindings[1]
            );
        this.mboundView0 = (com.teldetro.desk360.helper.Desk360ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
