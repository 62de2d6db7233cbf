/*
 * Binds a list-row layout with a Desk360TextTitle, a Desk360TextViewInfo and an ImageView under a
 * Desk360ConstraintLayout root. The constructor maps them by id, passes them to the parent class,
 * tags the root and calls invalidateAll, leaving mDirtyFlags nonzero. executeBindings zeroes those
 * flags, and hasPendingBindings reads them, each under a lock on this.
 */
package com.teldetro.desk360.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teldetro.desk360.R;

public class Desk360TicketListItemBindingImpl extends Desk360TicketListItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ticket_subject, 1);
        sViewsWithIds.put(R.id.ticket_date, 2);
        // The three ids fill slots 1 to 3. Slot 0 is the root, so mapBindings is sized 4.
        sViewsWithIds.put(R.id.message_status, 3);
    }
    // views
    @NonNull
    private final com.teldetro.desk360.helper.Desk360ConstraintLayout mboundView0;

    public Desk360TicketListItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Desk360TicketListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the parent's parameter order: slot 3 first, then 2, then 1. A mismatched
        // view class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.teldetro.desk360.helper.Desk360TextViewInfo) bindings[2]
            , (com.teldetro.desk360.helper.Desk360TextTitle) bindings[1]
            );
        this.mboundView0 = (com.teldetro.desk360.helper.Desk360ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single flag bit and asks for a rebind. Setting the flag first ensures the
        // scheduled pass sees pending work.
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
