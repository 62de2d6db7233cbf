/*
 * Binds a layout made of a Desk360RecyclerView, a second Desk360ConstraintLayout, an ImageView, a
 * Desk360SendButton, a Desk360Loading and a TextViewFooter under a Desk360ConstraintLayout root.
 * Creation maps the views by id, passes the six children to the parent class, tags the root and
 * calls invalidateAll so the first binding pass is scheduled. No variables are set and no fields
 * are observed, so mDirtyFlags changes only through invalidateAll and executeBindings.
 */
package com.teldetro.desk360.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teldetro.desk360.R;

public class Desk360FragmentTicketListBindingImpl extends Desk360FragmentTicketListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ticket_list, 1);
        sViewsWithIds.put(R.id.empty_list_layout, 2);
        // R.id.textView sits in slot 3 and is cast to ImageView in the constructor, so the view
        // carrying that id must be an ImageView.
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.emptys_add_new_ticket_button, 4);
        sViewsWithIds.put(R.id.loading_progress, 5);
        sViewsWithIds.put(R.id.footer_area, 6);
    }
    // views
    @NonNull
    private final com.teldetro.desk360.helper.Desk360ConstraintLayout mboundView0;

    public Desk360FragmentTicketListBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: six mapped children plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private Desk360FragmentTicketListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so slot 2 comes first and
        // slot 1 last.
        super(bindingComponent, root, 0
            , (com.teldetro.desk360.helper.Desk360ConstraintLayout) bindings[2]
            , (com.teldetro.desk360.helper.Desk360SendButton) bindings[4]
            , (com.teldetro.desk360.helper.TextViewFooter) bindings[6]
            , (com.teldetro.desk360.helper.Desk360Loading) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.teldetro.desk360.helper.Desk360RecyclerView) bindings[1]
            );
        this.mboundView0 = (com.teldetro.desk360.helper.Desk360ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at the end of construction, after every view field is set.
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
