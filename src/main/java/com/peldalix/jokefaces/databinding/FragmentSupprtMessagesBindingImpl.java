/*
 * Binds the support messages screen to a SupportMessagesViewModel and a map of display strings.
 * The message EditText is two-way bound to the view model's message ObservableField, and the
 * create button takes its label from the map. Two click sources call the view model: imageView7
 * calls sendMessageButtonClick and btncreatNewTask calls onClickCreateNewMessageAfterExpire.
 * Setters and change notifications set bits in mDirtyFlags, and executeBindings refreshes only the
 * views whose masks those bits hit. The recycler view, typeBox, imageView9 and expiredLayout are
 * only located by id and get no bindings here.
 */
package com.peldalix.jokefaces.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldalix.jokefaces.BR;
import com.peldalix.jokefaces.R;
import com.peldalix.jokefaces.generated.callback.OnClickListener;

public class FragmentSupprtMessagesBindingImpl extends FragmentSupprtMessagesBinding implements com.peldalix.jokefaces.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 7 of the bindings array hold the views found by id. Nothing in
        // executeBindings touches them.
        sViewsWithIds.put(R.id.messagesRecyclerView, 4);
        sViewsWithIds.put(R.id.typeBox, 5);
        sViewsWithIds.put(R.id.imageView9, 6);
        sViewsWithIds.put(R.id.expiredLayout, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;

    public FragmentSupprtMessagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 root, 1 messageEditText, 2 imageView7, 3 btncreatNewTask, and 4 to 7 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSupprtMessagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for viewModel.message and 1 for the view model itself.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // Only the views with a binding expression have their lookup tags cleared.
        this.btncreatNewTask.setTag(null);
        this.imageView7.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageEditText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both masks (0xc and 0xb) and alone selects the listener setup, so
                // it forces a full refresh.
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false and leave the binding unchanged.
        if (BR.staticKeys == variableId) {
            setStaticKeys((java.util.Map<java.lang.String, java.lang.String>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.peldalix.jokefaces.viewmodel.SupportMessagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStaticKeys(@Nullable java.util.Map<java.lang.String, java.lang.String> StaticKeys) {
        // No change listener is registered on the map. Only another call to this setter refreshes
        // the label.
        this.mStaticKeys = StaticKeys;
        synchronized(this) {
            // Bit 0x4 is covered only by mask 0xc, the button label.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.staticKeys);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.peldalix.jokefaces.viewmodel.SupportMessagesViewModel ViewModel) {
        // Slot 1 now observes the new model. Bit 0x2 is in mask 0xb, so the next pass re-reads the
        // message field and moves the slot 0 listener to the new model's field.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.peldalix.jokefaces.viewmodel.SupportMessagesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelMessage, int fieldId) {
        // Only the all-properties id 0 marks the field dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.peldalix.jokefaces.viewmodel.SupportMessagesViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            // Read and cleared under the lock, so bits set during this pass schedule a later one
            // instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Map<java.lang.String, java.lang.String> staticKeys = mStaticKeys;
        java.lang.String viewModelMessageGet = null;
        java.lang.String staticKeysGetCONTACTUSCREATESUPPORTBUTTON = null;
        com.peldalix.jokefaces.viewmodel.SupportMessagesViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelMessage = null;

        // Example: setStaticKeys alone gives 0x4. 0x4 & 0xc is nonzero and 0x4 & 0xb is zero, so
        // only the button label is re-read.
        if ((dirtyFlags & 0xcL) != 0) {

                if (staticKeys != null) {
                    // read staticKeys.get("CONTACT_US_CREATE_SUPPORT_BUTTON")
                    staticKeysGetCONTACTUSCREATESUPPORTBUTTON = staticKeys.get("CONTACT_US_CREATE_SUPPORT_BUTTON");
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // With a null view model or a null message field, viewModelMessageGet stays null
                // and the EditText text is cleared.
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
                updateRegistration(0, viewModelMessage);

                if (viewModelMessage != null) {
                    // read viewModel.message.get()
                    viewModelMessageGet = viewModelMessage.get();
                }
        }
        // Reached only on a full invalidation, so the listeners are attached once rather than on
        // each change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btncreatNewTask.setOnClickListener(mCallback3);
            this.imageView7.setOnClickListener(mCallback2);
            // The inverse listener copies typed text into viewModel.message. That comes back
            // through slot 0 as bit 0x1 for the next pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageEditText, null, null, null, messageEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btncreatNewTask, staticKeysGetCONTACTUSCREATESUPPORTBUTTON);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageEditText, viewModelMessageGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An unknown sourceId matches no case and does nothing. Each case also does nothing while
        // no view model is set.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.peldalix.jokefaces.viewmodel.SupportMessagesViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickCreateNewMessageAfterExpire();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.peldalix.jokefaces.viewmodel.SupportMessagesViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.sendMessageButtonClick();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener messageEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when messageEditText's text changes and writes the text, read through
        // getTextString, into viewModel.message.
        @Override
        public void onChange() {
            // Inverse of viewModel.message.get()
            //         is viewModel.message.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageEditText);
            // localize variables for thread safety
            // viewModel.message
            androidx.databinding.ObservableField<java.lang.String> viewModelMessage = null;
            // viewModel.message != null
            boolean viewModelMessageJavaLangObjectNull = false;
            // viewModel
            com.peldalix.jokefaces.viewmodel.SupportMessagesViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Typed text is not stored while there is no view model or no message field.
            if (viewModelJavaLangObjectNull) {

                viewModelMessage = viewModel.getMessage();

                viewModelMessageJavaLangObjectNull = (viewModelMessage) != (null);
                if (viewModelMessageJavaLangObjectNull) {

                    viewModelMessage.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
