// Stand-in for the maker SDK's base activity (com.teldetro.ares.base.AresActivity): only the members
// the app uses. Java, so that Kotlin subclasses may write both getCacheManager() and cacheManager.
package com.teldetro.ares.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.teldetro.ares.data.model.AresModelWrapper;
import com.teldetro.ares.data.model.BackendSubscriptionResult;
import com.teldetro.ares.helper.CacheManager;
import com.teldetro.ares.helper.dialog.ActivityProgressDialogModule;
import com.teldetro.ares.helper.dialog.AresDialog;
import com.teldetro.ares.helper.dialog.ProgressDialogModule;
import com.teldetro.ares.helper.listener.DialogListener;
import com.teldetro.aresbus.AresBus;
import com.teldetro.aresbus.AresBusListener;


/**
 * onCreate inflates getLayoutResId() through DataBindingUtil.setContentView, so getBinding() holds
 * the layout's binding from then on. From onCreate to onDestroy the activity receives the bus
 * events through listener(event).
 */
public abstract class AresActivity<B extends ViewDataBinding> extends AppCompatActivity
        implements DialogListener, AresBusListener {

    private B binding;
    private CacheManager cacheManager;
    private final AresDialog dialog = new AresDialog();
    private final ActivityProgressDialogModule progress = new ActivityProgressDialogModule();

    public abstract int getLayoutResId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutResId());
        AresBus.register(this);
    }

    @Override
    protected void onDestroy() {
        AresBus.unregister(this);
        dialog.dismiss();
        progress.dismiss();
        super.onDestroy();
    }

    public B getBinding() {
        return binding;
    }

    public CacheManager getCacheManager() {
        if (cacheManager == null) {
            cacheManager = new CacheManager(getApplicationContext());
        }
        return cacheManager;
    }

    public LifecycleRegistry getLifecycleRegistry() {
        return (LifecycleRegistry) getLifecycle();
    }

    /**
     * The message dialog: fill it with set(...), then showDialog().
     */
    public AresDialog getDialog() {
        return dialog;
    }

    @Override
    public void showDialog() {
        dialog.show(this);
    }

    @Override
    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * The activity's own progress dialog, shown by showProgress.
     */
    public ActivityProgressDialogModule getProgress() {
        return progress;
    }

    /**
     * Shows the activity's progress dialog as last configured (progress.setConfig); it closes when
     * lifecycle is destroyed, or when a landing result arrives.
     */
    public void showProgress(@Nullable Lifecycle lifecycle) {
        progress.show(this, lifecycle);
    }

    /**
     * A short toast, from any thread.
     */
    public void toast(@NonNull CharSequence message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Receives every bus event. The base reacts to two: a subscription result is handed to
     * listenSubscriptionState, and a landing result closes the progress dialogs over this screen.
     */
    @Override
    public void listener(@NonNull Object event) {
        if (event instanceof BackendSubscriptionResult) {
            BackendSubscriptionResult result = (BackendSubscriptionResult) event;
            listenSubscriptionState(result.isPremium(), result.getExpire(), result);
        }
        if (event instanceof AresModelWrapper && "LandingResult".equals(((AresModelWrapper) event).getName())) {
            ProgressDialogModule.dismissAll(this);
        }
    }

    /**
     * Called when the backend reports a new subscription state, i.e. after a purchase.
     */
    public void listenSubscriptionState(boolean isPremium, @NonNull String expire, @NonNull BackendSubscriptionResult data) {
    }

    /**
     * Called when the SDK asks the screen to redraw its content.
     */
    public void needToChangeView(@Nullable String reason, @Nullable String result) {
    }
}
