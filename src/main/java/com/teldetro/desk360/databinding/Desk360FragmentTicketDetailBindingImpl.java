/*
 * Binds a layout holding a RecyclerView, a Desk360WriteMessageView, a Desk360SendMessageView, a
 * Desk360SendButton, a Desk360SendMessageLayoutView and a Desk360Loading under a
 * Desk360ConstraintLayout root. The constructor gathers them by id, passes them to the parent
 * class, tags the root and requests a rebind through invalidateAll. mDirtyFlags, locked on this,
 * carries the pending state from invalidateAll to executeBindings, and hasPendingBindings reads
 * it.
 */
package com.teldetro.desk360.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teldetro.desk360.R;

public class Desk360FragmentTicketDetailBindingImpl extends Desk360FragmentTicketDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The six ids take slots 1 to 6. Slot 0 is the root, so mapBindings is sized 7.
        sViewsWithIds.put(R.id.message_detail_recycler_view, 1);
        sViewsWithIds.put(R.id.add_new_ticket_button, 2);
        sViewsWithIds.put(R.id.layoutSendNewMessageNormal, 3);
        sViewsWithIds.put(R.id.messageEditText, 4);
        sViewsWithIds.put(R.id.add_new_message_button, 5);
        sViewsWithIds.put(R.id.loading_progress, 6);
    }
    // views
    @NonNull
    private final com.teldetro.desk360.helper.Desk360ConstraintLayout mboundView0;

    public Desk360FragmentTicketDetailBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private Desk360FragmentTicketDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: slot 5 comes
        // first and slot 1 fifth. Moving an id in the map means updating the matching index here.
        super(bindingComponent, root, 0
            , (com.teldetro.desk360.helper.Desk360SendMessageView) bindings[5]
            , (com.teldetro.desk360.helper.Desk360SendButton) bindings[2]
            , (com.teldetro.desk360.helper.Desk360SendMessageLayoutView) bindings[3]
            , (com.teldetro.desk360.helper.Desk360Loading) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.teldetro.desk360.helper.Desk360WriteMessageView) bindings[4]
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
            // Any nonzero value counts as pending, whether 0x1 from invalidateAll or all bits from
            // the field's starting value.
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
            // Reading and zeroing happen under one lock, so an invalidateAll from another thread
            // cannot be wiped out between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
