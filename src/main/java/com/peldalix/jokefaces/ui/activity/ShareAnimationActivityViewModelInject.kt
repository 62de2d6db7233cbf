package com.peldalix.jokefaces.ui.activity

import android.content.ComponentCallbacks
import com.peldalix.jokefaces.viewmodel.ShareAnimationActivityViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Koin Internal Injector */
internal class ShareAnimationActivityViewModelInject(val callbacks:ComponentCallbacks,val qualifier: Qualifier?,val function: (()-> ParametersHolder)?) : ()->ShareAnimationActivityViewModel {override operator fun invoke() = callbacks.getKoin().get<ShareAnimationActivityViewModel>(ShareAnimationActivityViewModel::class,qualifier,function) }
