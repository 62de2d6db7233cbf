/*
 * Binds the main fragment layout: a Desk360ConstraintLayout root plus a Desk360Toolbar.
 * Construction maps the views, passes the toolbar up to the parent class, tags the root with this
 * binding and marks it dirty through invalidateAll. executeBindings later zeroes mDirtyFlags under
 * the same lock that invalidateAll and hasPendingBindings take.
 */
package com.teldetro.desk360.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teldetro.desk360.R;

public class Desk360FragmentMainBindingImpl extends Desk360FragmentMainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
    }
    // views
    @NonNull
    private final com.teldetro.desk360.helper.Desk360ConstraintLayout mboundView0;

    public Desk360FragmentMainBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 for the root and slot 1 for R.id.toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private Desk360FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.teldetro.desk360.helper.Desk360Toolbar) bindings[1]
            );
        this.mboundView0 = (com.teldetro.desk360.helper.Desk360ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later. The root's
        // own tag is cleared just before.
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
