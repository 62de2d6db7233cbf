/*
 * Gives typed access to the views of the activity_main layout and to the MainActivityViewModel
 * bound to it. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind
 * with R.layout.activity_main. The data binding library then creates the concrete subclass, which
 * passes the located views to the constructor and implements setVm. Overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.peldalix.jokefaces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldalix.jokefaces.R;
import com.peldalix.jokefaces.viewmodel.MainActivityViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once in the constructor, so it cannot be replaced
     * after the binding is built.
     */
    public final TextView deleteHead;

    public final RelativeLayout faceListBgShadowRL;

    public final RelativeLayout facesContainerRL;

    public final ImageView imageAddNewHead;

    public final ImageView imageMainHead;

    public final ImageView imgHeadsToolbar;

    public final ImageView imgMainLogo;

    public final RecyclerView jokeCategoryRecycler;

    public final RecyclerView jokeHeadsRecycler;

    public final RelativeLayout mainContainer;

    public final FrameLayout mainContainerFL;

    public final ImageView settings;

    public final RelativeLayout topRL;

    /**
     * Holds the current view model. getVm returns it and the subclass's setVm writes it, so reads
     * give null until a view model has been set.
     */
    @Bindable
    protected MainActivityViewModel mVm;

    /**
     * _localFieldCount tells the base class how many observable objects this binding may watch.
     * The views arrive in the same order as the field declarations.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView deleteHead, RelativeLayout faceListBgShadowRL, RelativeLayout facesContainerRL,
        ImageView imageAddNewHead, ImageView imageMainHead, ImageView imgHeadsToolbar,
        ImageView imgMainLogo, RecyclerView jokeCategoryRecycler, RecyclerView jokeHeadsRecycler,
        RelativeLayout mainContainer, FrameLayout mainContainerFL, ImageView settings,
        RelativeLayout topRL) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteHead = deleteHead;
        this.faceListBgShadowRL = faceListBgShadowRL;
        this.facesContainerRL = facesContainerRL;
        this.imageAddNewHead = imageAddNewHead;
        this.imageMainHead = imageMainHead;
        this.imgHeadsToolbar = imgHeadsToolbar;
        this.imgMainLogo = imgMainLogo;
        this.jokeCategoryRecycler = jokeCategoryRecycler;
        this.jokeHeadsRecycler = jokeHeadsRecycler;
        this.mainContainer = mainContainer;
        this.mainContainerFL = mainContainerFL;
        this.settings = settings;
        this.topRL = topRL;
    }

    /**
     * The subclass implementation also starts observing the view model and schedules a rebind.
     */
    public abstract void setVm(MainActivityViewModel vm);

    public MainActivityViewModel getVm() {
        return mVm;
    }

    /**
     * Inflates into root. With attachToRoot false, root only supplies layout parameters and the
     * new view is not added to it.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and never attaches, so the root view gets no layout parameters from
     * a parent.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    /**
     * Builds the binding for a view that was already inflated from activity_main.
     */
    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds because the binding is looked up by the activity_main layout id.
     */
    @Deprecated
    public static ActivityMainBinding bind(View view, Object component) {
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
