/*
 * Declares the intro screen binding: four view references from the activity_intro layout, a
 * bindable view-model slot, and static factories that either inflate the layout or bind an
 * existing view tree. Each factory ends in inflateInternal or bind with R.layout.activity_intro.
 * The shorter overloads supply DataBindingUtil's default component. A subclass must implement
 * setVm and keep mVm current.
 */
package com.peldalix.jokefaces.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldalix.jokefaces.R;
import com.peldalix.jokefaces.viewmodel.IntroActivityViewModel;

public abstract class ActivityIntroBinding extends ViewDataBinding {
    @NonNull
    public final com.rd.PageIndicatorView jokePageIndicatorView;
    @NonNull
    public final com.peldalix.jokefaces.ui.views.MediumTextView nextTV;
    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout relativeLayout2;
    /**
     * Holds the view model last given to setVm. getVm returns it, and the subclass reads it when
     * filling text.
     */
    @Bindable
    protected IntroActivityViewModel mVm;


    /**
     * The local field count tells the base class how many observable objects this binding may
     * register. The views arrive already cast by the subclass.
     */
    protected ActivityIntroBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.rd.PageIndicatorView jokePageIndicatorView
        , com.peldalix.jokefaces.ui.views.MediumTextView nextTV
        , androidx.viewpager.widget.ViewPager pager
        , androidx.constraintlayout.widget.ConstraintLayout relativeLayout2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jokePageIndicatorView = jokePageIndicatorView;
        this.nextTV = nextTV;
        this.pager = pager;
        this.relativeLayout2 = relativeLayout2;
    }
    /**
     * Implementations store Vm in mVm and schedule a rebind. Null is allowed and clears the bound
     * text.
     */
    public abstract void setVm(@Nullable IntroActivityViewModel Vm);
    @Nullable
    public IntroActivityViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityIntroBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIntroBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityIntroBinding)androidx.databinding.ViewDataBinding.<ActivityIntroBinding>inflateInternal(inflater, R.layout.activity_intro, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityIntroBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIntroBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null root and false, so the caller must add the returned root view itself.
        return (ActivityIntroBinding)androidx.databinding.ViewDataBinding.<ActivityIntroBinding>inflateInternal(inflater, R.layout.activity_intro, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityIntroBinding bind(@NonNull android.view.View view) {
        // Binds a view tree that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIntroBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Passes the activity_intro layout id so the base class can choose the binding for this
        // layout, then casts the result to this type.
        return (ActivityIntroBinding)bind(bindingComponent, view, R.layout.activity_intro);
    }
}
