// Stand-in for the maker SDK's view model base (com.teldetro.ares.base.AresViewModel): a data-binding
// Observable with a navigator and the cache manager.
package com.teldetro.ares.base

import androidx.databinding.BaseObservable
import com.teldetro.ares.helper.CacheManager
import org.koin.core.context.GlobalContext

open class AresViewModel<N : BaseNavigator> : BaseObservable() {
    /**
     * The screen, set by AresViewModelActivity when the screen is a BaseNavigator.
     */
    lateinit var navigator: N

    /**
     * The application's CacheManager, taken from Koin on first use.
     */
    val cacheManager: CacheManager by lazy { GlobalContext.get().get<CacheManager>() }
}
