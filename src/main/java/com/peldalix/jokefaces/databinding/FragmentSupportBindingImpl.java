/*
 * Concrete binding for fragment_support whose only view updates are two texts taken from the
 * staticKeys map. Setters and the view model change callback set bits in mDirtyFlags.
 * executeBindings snapshots and clears that mask; if the staticKeys bit or the full-refresh bit is
 * set, it reads the button title and label title keys and writes them to newFormButton and
 * textView3. The constructor calls invalidateAll, so the first pass fills both texts.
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

public class FragmentSupportBindingImpl extends FragmentSupportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views have ids and no binding expressions, so they go into slots 3 to 6 by
        // id; slots 1 and 2 hold the label and button, reached through binding tags.
        sViewsWithIds.put(R.id.noRequestLayout, 3);
        sViewsWithIds.put(R.id.imageView3, 4);
        sViewsWithIds.put(R.id.requestsRecyclerView, 5);
        sViewsWithIds.put(R.id.detailContainer, 6);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentSupportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSupportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, the one onFieldChange handles as
        // id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.peldalix.jokefaces.ui.views.MediumTextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the views that carry bindings have tags to clear; the id-only views are left as
        // they are.
        this.newFormButton.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.supportViewModel == variableId) {
            setSupportViewModel((com.peldalix.jokefaces.viewmodel.SupportViewModel) variable);
        }
        else if (BR.staticKeys == variableId) {
            setStaticKeys((java.util.Map<java.lang.String, java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSupportViewModel(@Nullable com.peldalix.jokefaces.viewmodel.SupportViewModel SupportViewModel) {
        this.mSupportViewModel = SupportViewModel;
    }
    @Override
    public void setStaticKeys(@Nullable java.util.Map<java.lang.String, java.lang.String> StaticKeys) {
        this.mStaticKeys = StaticKeys;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.staticKeys);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model slot; any other slot returns false, which tells
        // ViewDataBinding that nothing needs rebinding.
        switch (localFieldId) {
            case 0 :
                return onChangeSupportViewModel((com.peldalix.jokefaces.viewmodel.SupportViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSupportViewModel(com.peldalix.jokefaces.viewmodel.SupportViewModel SupportViewModel, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; other property ids are ignored. Bit 0x1
        // alone passes neither 0x6 check in executeBindings, so such a pass updates no text.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing the mask under the lock keeps a concurrent setter's bit for the
        // next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Map<java.lang.String, java.lang.String> staticKeys = mStaticKeys;
        java.lang.String staticKeysSUPPORTCREATEPLACEHOLDERBUTTONTITLEStaticKeysGetSUPPORTCREATEPLACEHOLDERLABELTITLEStaticKeysGetSUPPORTCREATEPLACEHOLDERBUTTONTITLETotalLabel = null;
        java.lang.String staticKeysSUPPORTCREATEPLACEHOLDERBUTTONTITLE = null;

        // 0x6 covers staticKeys (0x2) and full refresh (0x4). After setStaticKeys the mask is 0x2
        // and both keys are read; a mask of 0x1 skips the lookups and leaves both strings null.
        if ((dirtyFlags & 0x6L) != 0) {



                    // A null map or a missing key leaves the string null, and that null is what
                    // the next block writes to the view.
                    if (staticKeys != null) {
                        // read staticKeys.get("SUPPORT_CREATE_PLACEHOLDER_LABEL_TITLE")
                        staticKeysSUPPORTCREATEPLACEHOLDERBUTTONTITLEStaticKeysGetSUPPORTCREATEPLACEHOLDERLABELTITLEStaticKeysGetSUPPORTCREATEPLACEHOLDERBUTTONTITLETotalLabel = staticKeys.get("SUPPORT_CREATE_PLACEHOLDER_LABEL_TITLE");
                        // read staticKeys.get("SUPPORT_CREATE_PLACEHOLDER_BUTTON_TITLE")
                        staticKeysSUPPORTCREATEPLACEHOLDERBUTTONTITLE = staticKeys.get("SUPPORT_CREATE_PLACEHOLDER_BUTTON_TITLE");
                }
        }
        // Uses the same mask as the lookup block, so the texts are written exactly when they were
        // just looked up.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newFormButton, staticKeysSUPPORTCREATEPLACEHOLDERBUTTONTITLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, staticKeysSUPPORTCREATEPLACEHOLDERBUTTONTITLEStaticKeysGetSUPPORTCREATEPLACEHOLDERLABELTITLEStaticKeysGetSUPPORTCREATEPLACEHOLDERBUTTONTITLETotalLabel);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): supportViewModel
        flag 1 (0x2L): staticKeys
        flag 2 (0x4L): null
    flag mapping end*/
}
