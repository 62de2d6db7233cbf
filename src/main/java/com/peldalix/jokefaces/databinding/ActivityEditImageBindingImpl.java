/*
 * Binds the edit-image layout by placing fourteen view slots into the parent binding's fields and
 * filling three text views from a string map passed in through setStaticKeys or setVariable. The
 * setter and invalidateAll set bits in mDirtyFlags while holding the object lock, then ask for a
 * rebind. Later, executeBindings takes those bits and clears them in one step. If either bit is
 * set, it looks up three keys and writes the results into the next button and two text views. A
 * null map, or a key the map lacks, leaves that text null.
 */
package com.peldalix.jokefaces.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldalix.jokefaces.BR;
import com.peldalix.jokefaces.R;

public class ActivityEditImageBindingImpl extends ActivityEditImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 3 are not listed here: they
     * hold the root and the three views whose text this class sets.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.canvasView, 4);
        sViewsWithIds.put(2131296744, 5);
        sViewsWithIds.put(2131296629, 6);
        sViewsWithIds.put(R.id.eyesRight, 7);
        sViewsWithIds.put(R.id.eyesLeft, 8);
        sViewsWithIds.put(R.id.lipsLeft, 9);
        sViewsWithIds.put(R.id.lipsRight, 10);
        sViewsWithIds.put(2131296810, 11);
        sViewsWithIds.put(R.id.imgBackFromCrop, 12);
        sViewsWithIds.put(R.id.constraintLayout2, 13);
    }

    public ActivityEditImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen is the size of the bindings array, one slot for each index 0 to 13 that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityEditImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable object is ever registered. Each cast
        // reads a fixed slot, so moving a view to another slot means changing both this list and
        // sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.jsibbold.zoomage.ZoomageView) bindings[5]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.btnNextFromCrop.setTag(null);
        this.cropContainer.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        // invalidateAll runs last, so the first binding pass writes all three texts. It also
        // replaces the all-ones starting value of mDirtyFlags with the single full-rebind bit.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 on its own means "rebind everything", and
                // it is one of the two bits that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the staticKeys variable is accepted. Any other id returns false so the caller knows
        // the value was not taken. The cast to a map is unchecked.
        if (BR.staticKeys == variableId) {
            setStaticKeys((java.util.Map<String, java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStaticKeys(@Nullable java.util.Map<String, java.lang.String> StaticKeys) {
        // The map is stored as given and is not registered for change callbacks. Later edits
        // inside the same map do not trigger a rebind; calling this setter again does.
        this.mStaticKeys = StaticKeys;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.staticKeys);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step. A change that arrives while the texts are
        // being written sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Map<String, java.lang.String> staticKeys = mStaticKeys;
        java.lang.String staticKeysCOMMONNEXTBUTTON = null;
        java.lang.String staticKeysTAKEPHOTOADJUSTFACE = null;
        java.lang.String staticKeysTAKEPHOTOADJUSTFACESUBTITLE = null;

        // Mask 0x3 covers the staticKeys bit and the full-rebind bit. For example, after
        // invalidateAll the flags are 0x2, 0x2 & 0x3 = 0x2, so all three keys are read.
        if ((dirtyFlags & 0x3L) != 0) {

                if (staticKeys != null) {
                    // read staticKeys[COMMON_NEXT_BUTTON]
                    staticKeysCOMMONNEXTBUTTON = staticKeys.get("COMMON_NEXT_BUTTON");
                    // read staticKeys[TAKE_PHOTO_ADJUST_FACE]
                    staticKeysTAKEPHOTOADJUSTFACE = staticKeys.get("TAKE_PHOTO_ADJUST_FACE");
                    // read staticKeys[TAKE_PHOTO_ADJUST_FACE_SUBTITLE]
                    staticKeysTAKEPHOTOADJUSTFACESUBTITLE = staticKeys.get("TAKE_PHOTO_ADJUST_FACE_SUBTITLE");
                }
        }
        // The test is the same as the one above. With a null map, all three strings are still null
        // here and are written as empty text values of null.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNextFromCrop, staticKeysCOMMONNEXTBUTTON);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, staticKeysTAKEPHOTOADJUSTFACESUBTITLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, staticKeysTAKEPHOTOADJUSTFACE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change ever marks this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): staticKeys
        flag 1 (0x2L): null
    flag mapping end*/
}
