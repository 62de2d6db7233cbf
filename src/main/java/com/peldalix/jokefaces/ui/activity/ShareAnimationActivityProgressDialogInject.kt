package com.peldalix.jokefaces.ui.activity

import android.content.ComponentCallbacks
import com.teldetro.ares.helper.dialog.ProgressDialogModule
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Koin Internal Injector */
internal class ShareAnimationActivityProgressDialogInject(val callbacks:ComponentCallbacks,val qualifier: Qualifier?,val function: (()-> ParametersHolder)?) : ()->ProgressDialogModule {override operator fun invoke() = callbacks.getKoin().get<ProgressDialogModule>(ProgressDialogModule::class,qualifier,function) }
