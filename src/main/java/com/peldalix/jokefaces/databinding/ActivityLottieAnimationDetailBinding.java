/*
 * Declares the animation-detail screen binding: twenty-three view references from the
 * activity_lottie_animation_detail layout, a bindable view-model slot, and static factories. The
 * subclass passes in the views already cast from its slot array; the constructor stores them once
 * in final fields. Every inflate overload ends in inflateInternal with this layout's id, and both
 * bind overloads end in the base bind. The overloads without a component argument fill in
 * DataBindingUtil's default. A subclass implements setVm and keeps mVm current so bound text can
 * be read from it.
 */
package com.peldalix.jokefaces.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.peldalix.jokefaces.R;
import com.peldalix.jokefaces.ui.views.MediumTextView;
import com.peldalix.jokefaces.ui.views.MyVideoView;
import com.peldalix.jokefaces.ui.views.SemiBoldTextView;
import com.peldalix.jokefaces.viewmodel.LottieAnimationDetailViewModel;

public abstract class ActivityLottieAnimationDetailBinding extends ViewDataBinding {
    /**
     * Holds the view model given to setVm. It may be null, in which case the subclass writes null
     * text.
     */
    @Nullable
    @Bindable
    protected LottieAnimationDetailViewModel mVm;
    @NonNull
    public final MyVideoView andVV;
    @NonNull
    public final LottieAnimationView animationDetailLAV;
    @NonNull
    public final RelativeLayout animationOptionRL;
    @NonNull
    public final RelativeLayout animationRL;
    @NonNull
    public final SeekBar animationSB;
    @NonNull
    public final ImageView backIV;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final RelativeLayout bottomLL;
    @NonNull
    public final ImageView closeIV;
    @NonNull
    public final FrameLayout faceListContainerFL;
    @NonNull
    public final ImageView filigranIV;
    @NonNull
    public final MyVideoView loading;
    @NonNull
    public final SemiBoldTextView loadingTV;
    @NonNull
    public final RelativeLayout makeYourVideoRL;
    @NonNull
    public final MediumTextView makeYourVideoTV;
    @NonNull
    public final ImageView playPauseIV;
    @NonNull
    public final LinearLayout playerLL;
    @NonNull
    public final ImageView premiumIconIV;
    @NonNull
    public final ImageView previewIV;
    @NonNull
    public final LinearLayout scrollItemsLL;
    @NonNull
    public final CardView shareCV;
    @NonNull
    public final MediumTextView shareTV;
    @NonNull
    public final RelativeLayout videoContainerRL;


    /**
     * Parameters follow the same order as the fields. Several share a type, such as the two
     * MyVideoView arguments and the many ImageView and RelativeLayout ones. Swapping two of these
     * would still compile but would bind the wrong view.
     */
    protected ActivityLottieAnimationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MyVideoView andVV
        , LottieAnimationView animationDetailLAV
        , RelativeLayout animationOptionRL
        , RelativeLayout animationRL
        , SeekBar animationSB
        , ImageView backIV
        , ImageView backgroundImage
        , RelativeLayout bottomLL
        , ImageView closeIV
        , FrameLayout faceListContainerFL
        , ImageView filigranIV
        , MyVideoView loading
        , SemiBoldTextView loadingTV
        , RelativeLayout makeYourVideoRL
        , MediumTextView makeYourVideoTV
        , ImageView playPauseIV
        , LinearLayout playerLL
        , ImageView premiumIconIV
        , ImageView previewIV
        , LinearLayout scrollItemsLL
        , CardView shareCV
        , MediumTextView shareTV
        , RelativeLayout videoContainerRL
    ) {
        // The base constructor runs first with the local field count, which sets how many
        // observable objects can be registered. Field assignments follow.
        super(_bindingComponent, _root, _localFieldCount);
        this.andVV = andVV;
        this.animationDetailLAV = animationDetailLAV;
        this.animationOptionRL = animationOptionRL;
        this.animationRL = animationRL;
        this.animationSB = animationSB;
        this.backIV = backIV;
        this.backgroundImage = backgroundImage;
        this.bottomLL = bottomLL;
        this.closeIV = closeIV;
        this.faceListContainerFL = faceListContainerFL;
        this.filigranIV = filigranIV;
        this.loading = loading;
        this.loadingTV = loadingTV;
        this.makeYourVideoRL = makeYourVideoRL;
        this.makeYourVideoTV = makeYourVideoTV;
        this.playPauseIV = playPauseIV;
        this.playerLL = playerLL;
        this.premiumIconIV = premiumIconIV;
        this.previewIV = previewIV;
        this.scrollItemsLL = scrollItemsLL;
        this.shareCV = shareCV;
        this.shareTV = shareTV;
        this.videoContainerRL = videoContainerRL;
    }
    /**
     * Implementations store Vm in mVm and schedule a rebind so the share and make-your-video texts
     * follow the new model. Null is allowed.
     */
    public abstract void setVm(@Nullable LottieAnimationDetailViewModel Vm);
    @Nullable
    public LottieAnimationDetailViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityLottieAnimationDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated tree is added to root. The default component
        // is filled in here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLottieAnimationDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id fixes which layout is inflated; the result is cast to this type.
        return (ActivityLottieAnimationDetailBinding)androidx.databinding.ViewDataBinding.<ActivityLottieAnimationDetailBinding>inflateInternal(inflater, R.layout.activity_lottie_animation_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLottieAnimationDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLottieAnimationDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null root and false, so the caller must add the returned root view itself.
        return (ActivityLottieAnimationDetailBinding)androidx.databinding.ViewDataBinding.<ActivityLottieAnimationDetailBinding>inflateInternal(inflater, R.layout.activity_lottie_animation_detail, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityLottieAnimationDetailBinding bind(@NonNull android.view.View view) {
        // Binds a view tree that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLottieAnimationDetailBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Passes this layout's id so the base class can pick the matching binding, then casts the
        // result.
        return (ActivityLottieAnimationDetailBinding)bind(bindingComponent, view, R.layout.activity_lottie_animation_detail);
    }
}
