/*
 * Binds a support form of three text fields and a send button to a SendFormViewModel and to a map
 * of display strings. Setting either variable, or a change notification from the view model or
 * from one of its email, userName and message ObservableFields, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes those bits and refreshes only the views whose
 * masks they hit. Text moves both ways: view-model values are pushed into the EditTexts, and each
 * EditText's text watcher writes user edits back into the matching field. A click on the button
 * calls onSendFormButtonClick on whichever view model is set at that moment.
 */
package com.peldalix.jokefaces.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldalix.jokefaces.BR;
import com.peldalix.jokefaces.R;
import com.peldalix.jokefaces.generated.callback.OnClickListener;

/**
 * The OnClickListener.Listener interface is what lets this binding be handed to the
 * OnClickListener created in the constructor.
 */
public class FragmentSupportFormBindingImpl extends FragmentSupportFormBinding implements com.peldalix.jokefaces.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Views that carry no binding expression are found by resource id. The stored value is
        // their slot in the bindings array: 5 for messageLayout and 6 for buttonLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.messageLayout, 5);
        sViewsWithIds.put(R.id.buttonLayout, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    public FragmentSupportFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills 7 slots. Slot 0 is the root, slots 1 to 4 are
        // the views with bound expressions (name, email, message, button), and slots 5 and 6 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSupportFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots used by updateRegistration and onFieldChange: 0
        // email, 1 the view model, 2 userName, 3 message.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[4]
            );
        // Clears the tags that mapBindings used to find each bound view. The views found by id
        // keep their tags.
        this.emailEditText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageEditText.setTag(null);
        this.nameEditText.setTag(null);
        this.sendReqButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets bit 0x20, whose pass attaches mCallback1 and the text watchers, so this call must
        // come after mCallback1 is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x20 is part of every mask in executeBindings, so
                // on its own it refreshes every view and also selects the one-time listener setup.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a layout variable id to its typed setter. Unknown ids return false and change
        // nothing. A value of the wrong type fails at the cast, though the Map cast checks only
        // that the value is a Map.
        if (BR.formViewModel == variableId) {
            setFormViewModel((com.peldalix.jokefaces.viewmodel.SendFormViewModel) variable);
        }
        else if (BR.staticKeys == variableId) {
            setStaticKeys((java.util.Map<java.lang.String, java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFormViewModel(@Nullable com.peldalix.jokefaces.viewmodel.SendFormViewModel FormViewModel) {
        // Registers the new view model as observable slot 1, so its whole-object notifications
        // reach onFieldChange case 1. Any model registered there before stops being observed.
        updateRegistration(1, FormViewModel);
        this.mFormViewModel = FormViewModel;
        synchronized(this) {
            // Bit 0x2 is in the email, userName and message masks (0x23, 0x26, 0x2a). The next
            // pass therefore re-reads all three fields from the new model and re-registers slots
            // 0, 2 and 3.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.formViewModel);
        super.requestRebind();
    }
    public void setStaticKeys(@Nullable java.util.Map<java.lang.String, java.lang.String> StaticKeys) {
        // No change listener is registered on the map. Later edits inside it show only after this
        // setter runs again or the bindings are invalidated.
        this.mStaticKeys = StaticKeys;
        synchronized(this) {
            // Bit 0x10 feeds only mask 0x30, which re-reads the three hints and the button label.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.staticKeys);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slots with no case return false,
        // so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeFormViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFormViewModel((com.peldalix.jokefaces.viewmodel.SendFormViewModel) object, fieldId);
            case 2 :
                return onChangeFormViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFormViewModelMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFormViewModelEmail(androidx.databinding.ObservableField<java.lang.String> FormViewModelEmail, int fieldId) {
        // fieldId 0 is the all-properties id that ObservableField reports when set. Any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormViewModel(com.peldalix.jokefaces.viewmodel.SendFormViewModel FormViewModel, int fieldId) {
        // Only a whole-object notification from the view model marks it dirty. A change reported
        // for one named property is not tracked here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormViewModelUserName(androidx.databinding.ObservableField<java.lang.String> FormViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormViewModelMessage(androidx.databinding.ObservableField<java.lang.String> FormViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the same lock. A change that arrives during this
            // pass then sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String formViewModelEmailGet = null;
        com.peldalix.jokefaces.viewmodel.SendFormViewModel formViewModel = mFormViewModel;
        java.lang.String formViewModelMessageGet = null;
        java.lang.String formViewModelUserNameGet = null;
        java.util.Map<java.lang.String, java.lang.String> staticKeys = mStaticKeys;
        java.lang.String staticKeysGetStaticKeysSUPPORT_CREATE_FIELD_MESSAGE = null;
        java.lang.String staticKeysGetStaticKeysSUPPORT_CONVERSATION_BUTTON_SEND = null;
        java.lang.String staticKeysGetStaticKeysSUPPORT_CREATE_FIELD_NAME = null;
        java.lang.String staticKeysGetStaticKeysSUPPORT_CREATE_FIELD_EMAIL = null;
        androidx.databinding.ObservableField<java.lang.String> formViewModelEmail = null;
        androidx.databinding.ObservableField<java.lang.String> formViewModelUserName = null;
        androidx.databinding.ObservableField<java.lang.String> formViewModelMessage = null;

        // 0x2f is the union of the three field masks below. A pass caused only by bit 0x10 skips
        // every view-model read.
        if ((dirtyFlags & 0x2fL) != 0) {

            // Example: typing in the email field sets only bit 0x1. 0x1 & 0x23 is nonzero, while
            // 0x1 & 0x26 and 0x1 & 0x2a are zero, so only the email text is re-read and pushed.
            if ((dirtyFlags & 0x23L) != 0) {

                if (formViewModel != null) {
                    // read formViewModel.email
                    formViewModelEmail = formViewModel.getEmail();
                }
                // Moves the slot 0 listener to the field object that getEmail returns now. With a
                // null view model, null is passed and the slot observes nothing.
                updateRegistration(0, formViewModelEmail);

                // A null view model or a null field leaves formViewModelEmailGet null, and the
                // setText below then clears the email text.
                if (formViewModelEmail != null) {
                    // read formViewModel.email.get()
                    formViewModelEmailGet = formViewModelEmail.get();
                }
            }
            if ((dirtyFlags & 0x26L) != 0) {

                if (formViewModel != null) {
                    // read formViewModel.userName
                    formViewModelUserName = formViewModel.getUserName();
                }
                updateRegistration(2, formViewModelUserName);

                if (formViewModelUserName != null) {
                    // read formViewModel.userName.get()
                    formViewModelUserNameGet = formViewModelUserName.get();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                if (formViewModel != null) {
                    // read formViewModel.message
                    formViewModelMessage = formViewModel.getMessage();
                }
                updateRegistration(3, formViewModelMessage);

                if (formViewModelMessage != null) {
                    // read formViewModel.message.get()
                    formViewModelMessageGet = formViewModelMessage.get();
                }
            }
        }
        // With a null map every string stays null, so the hints and the button label are cleared.
        // A key missing from the map gives null in the same way.
        if ((0x30L & dirtyFlags) != 0) {

                if (staticKeys != null) {
                    // read staticKeys.get("SUPPORT_CREATE_FIELD_MESSAGE")
                    staticKeysGetStaticKeysSUPPORT_CREATE_FIELD_MESSAGE = staticKeys.get("SUPPORT_CREATE_FIELD_MESSAGE");
                    // read staticKeys.get("SUPPORT_CONVERSATION_BUTTON_SEND")
                    staticKeysGetStaticKeysSUPPORT_CONVERSATION_BUTTON_SEND = staticKeys.get("SUPPORT_CONVERSATION_BUTTON_SEND");
                    // read staticKeys.get("SUPPORT_CREATE_FIELD_NAME")
                    staticKeysGetStaticKeysSUPPORT_CREATE_FIELD_NAME = staticKeys.get("SUPPORT_CREATE_FIELD_NAME");
                    // read staticKeys.get("SUPPORT_CREATE_FIELD_EMAIL")
                    staticKeysGetStaticKeysSUPPORT_CREATE_FIELD_EMAIL = staticKeys.get("SUPPORT_CREATE_FIELD_EMAIL");
                }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, formViewModelEmailGet);
        }
        // Only a full invalidation reaches this block. Watchers and the click listener are
        // therefore attached once, not on every field change.
        if ((dirtyFlags & 0x20L) != 0) {

            // The last argument is the inverse listener that copies typed text back into the view
            // model. The three null arguments add no other text callbacks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, null, null, null, emailEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageEditText, null, null, null, messageEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, null, null, nameEditTextandroidTextAttrChanged);
            this.sendReqButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageEditText, formViewModelMessageGet);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, formViewModelUserNameGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The map strings go into hints, not text, so they never reach the view model through
            // the text watchers.
            this.emailEditText.setHint(staticKeysGetStaticKeysSUPPORT_CREATE_FIELD_EMAIL);
            this.messageEditText.setHint(staticKeysGetStaticKeysSUPPORT_CREATE_FIELD_MESSAGE);
            this.nameEditText.setHint(staticKeysGetStaticKeysSUPPORT_CREATE_FIELD_NAME);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendReqButton, staticKeysGetStaticKeysSUPPORT_CONVERSATION_BUTTON_SEND);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // formViewModel
        com.peldalix.jokefaces.viewmodel.SendFormViewModel formViewModel = mFormViewModel;
        // formViewModel != null
        boolean formViewModelJavaLangObjectNull = false;

        // sourceId is not checked because 1 is the only source. A click while no view model is set
        // does nothing.
        formViewModelJavaLangObjectNull = (formViewModel) != (null);
        if (formViewModelJavaLangObjectNull) {

            formViewModel.onSendFormButtonClick();
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when emailEditText's text changes and stores the current text, read through
        // getTextString, into formViewModel.email.
        @Override
        public void onChange() {
            // Inverse of formViewModel.email.get()
            //         is formViewModel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailEditText);
            // localize variables for thread safety
            // formViewModel != null
            boolean formViewModelJavaLangObjectNull = false;
            // formViewModel.email != null
            boolean formViewModelEmailJavaLangObjectNull = false;
            // formViewModel.email
            androidx.databinding.ObservableField<java.lang.String> formViewModelEmail = null;
            // formViewModel
            com.peldalix.jokefaces.viewmodel.SendFormViewModel formViewModel = mFormViewModel;

            formViewModelJavaLangObjectNull = (formViewModel) != (null);
            // If the view model or its email field is null, the typed text is not stored anywhere.
            // When a model is set later, its own value replaces what is shown.
            if (formViewModelJavaLangObjectNull) {

                formViewModelEmail = formViewModel.getEmail();

                formViewModelEmailJavaLangObjectNull = (formViewModelEmail) != (null);
                if (formViewModelEmailJavaLangObjectNull) {

                    // set notifies the field's listeners, which reach onChangeFormViewModelEmail
                    // through slot 0 and set bit 0x1 for the next pass.
                    formViewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way path as the email listener, for messageEditText and formViewModel.message.
     * Setting the field comes back through slot 3 as bit 0x8.
     */
    private androidx.databinding.InverseBindingListener messageEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of formViewModel.message.get()
            //         is formViewModel.message.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageEditText);
            // localize variables for thread safety
            // formViewModel != null
            boolean formViewModelJavaLangObjectNull = false;
            // formViewModel.message != null
            boolean formViewModelMessageJavaLangObjectNull = false;
            // formViewModel.message
            androidx.databinding.ObservableField<java.lang.String> formViewModelMessage = null;
            // formViewModel
            com.peldalix.jokefaces.viewmodel.SendFormViewModel formViewModel = mFormViewModel;

            formViewModelJavaLangObjectNull = (formViewModel) != (null);
            if (formViewModelJavaLangObjectNull) {

                formViewModelMessage = formViewModel.getMessage();

                formViewModelMessageJavaLangObjectNull = (formViewModelMessage) != (null);
                if (formViewModelMessageJavaLangObjectNull) {

                    formViewModelMessage.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way path, for nameEditText and formViewModel.userName. Setting the field comes back
     * through slot 2 as bit 0x4.
     */
    private androidx.databinding.InverseBindingListener nameEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of formViewModel.userName.get()
            //         is formViewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEditText);
            // localize variables for thread safety
            // formViewModel != null
            boolean formViewModelJavaLangObjectNull = false;
            // formViewModel.userName != null
            boolean formViewModelUserNameJavaLangObjectNull = false;
            // formViewModel.userName
            androidx.databinding.ObservableField<java.lang.String> formViewModelUserName = null;
            // formViewModel
            com.peldalix.jokefaces.viewmodel.SendFormViewModel formViewModel = mFormViewModel;

            formViewModelJavaLangObjectNull = (formViewModel) != (null);
            if (formViewModelJavaLangObjectNull) {

                formViewModelUserName = formViewModel.getUserName();

                formViewModelUserNameJavaLangObjectNull = (formViewModelUserName) != (null);
                if (formViewModelUserNameJavaLangObjectNull) {

                    formViewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
