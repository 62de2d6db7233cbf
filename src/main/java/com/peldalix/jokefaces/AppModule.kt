/*
 * Declares the Koin graph the screens draw on. Shared services are singles taken from the running
 * BaseApplication; view models are factories that build a new instance from the caller's
 * parameters on every request. BaseApplication.onCreate calls startAppKoin only after its cache
 * and network objects exist, because the singles read them through the application's getters.
 */
package com.peldalix.jokefaces

import com.peldalix.jokefaces.databinding.ActivityIntroBinding
import com.peldalix.jokefaces.databinding.ActivityLottieAnimationDetailBinding
import com.peldalix.jokefaces.databinding.ActivityMainBinding
import com.peldalix.jokefaces.databinding.ActivitySettingsBinding
import com.peldalix.jokefaces.databinding.ActivityShareAnimationBinding
import com.peldalix.jokefaces.helper.GenericActionInterface
import com.peldalix.jokefaces.ui.activity.IntroActivity
import com.peldalix.jokefaces.ui.activity.LottieAnimationDetailActivity
import com.peldalix.jokefaces.ui.activity.MainActivity
import com.peldalix.jokefaces.viewmodel.ChangeLanguageViewModel
import com.peldalix.jokefaces.viewmodel.IntroActivityViewModel
import com.peldalix.jokefaces.viewmodel.LottieAnimationDetailViewModel
import com.peldalix.jokefaces.viewmodel.MainActivityViewModel
import com.peldalix.jokefaces.viewmodel.SettingsViewModel
import com.peldalix.jokefaces.viewmodel.ShareAnimationActivityViewModel
import com.teldetro.ares.helper.dialog.ProgressDialogModule
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.network.NetworkFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * Everything the screens inject. CacheManager and NetworkFactory are the application's own
 * instances; each view model is made from the parameters its screen passes (parametersOf), in that
 * order.
 */
val appModule = module {
    // Koin singles are built on first request, so this reads the field after onCreate has set it;
    // the cast throws ClassCastException if the running Application is not a BaseApplication.
    single { (androidApplication() as BaseApplication).cacheManager }
    single { (androidApplication() as BaseApplication).networkFactory }
    // Resolves the NetworkFactory single above, so utils always come from the application's one
    // NetworkFactory.
    single { get<NetworkFactory>().utils }
    single { AresLanding() }
    // A factory, so each request gets a fresh ProgressDialogModule and none is shared between
    // screens.
    factory { ProgressDialogModule() }

    // Parameters are read by position, so parametersOf must pass the activity, the binding and the
    // listener in exactly this order and with these types.
    factory { (activity: IntroActivity, binding: ActivityIntroBinding, listener: GenericActionInterface<Any>) ->
        IntroActivityViewModel(activity, binding, listener)
    }
    factory { (binding: ActivityMainBinding, activity: MainActivity) -> MainActivityViewModel(binding, activity) }
    factory { (binding: ActivityLottieAnimationDetailBinding, activity: LottieAnimationDetailActivity) ->
        LottieAnimationDetailViewModel(binding, activity)
    }
    // Takes no parameters, so it is requested without parametersOf.
    factory { ChangeLanguageViewModel() }
    factory { (binding: ActivityShareAnimationBinding, listener: GenericActionInterface<Any>) ->
        ShareAnimationActivityViewModel(binding, listener)
    }
    factory { (binding: ActivitySettingsBinding, listener: GenericActionInterface<Any>) ->
        SettingsViewModel(binding, listener)
    }
}

/**
 * Starts Koin for the application. An application made again in the same process (as under test)
 * replaces the Koin of the previous one.
 */
fun startAppKoin(application: BaseApplication) {
    // startKoin throws when a global Koin is already running, so any earlier one is stopped first;
    // with none running, stopKoin does nothing.
    stopKoin()
    startKoin {
        androidContext(application)
        modules(appModule)
    }
}
