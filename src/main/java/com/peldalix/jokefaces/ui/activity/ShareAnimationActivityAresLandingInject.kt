package com.peldalix.jokefaces.ui.activity

import android.content.ComponentCallbacks
import com.teldetro.ares.landing.AresLanding
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Koin Internal Injector */
internal class ShareAnimationActivityAresLandingInject(val callbacks:ComponentCallbacks,val qualifier: Qualifier?,val function: (()-> ParametersHolder)?) : ()->AresLanding {override operator fun invoke() = callbacks.getKoin().get<AresLanding>(AresLanding::class,qualifier,function) }
