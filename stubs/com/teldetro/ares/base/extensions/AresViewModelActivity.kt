// Stand-in for the maker SDK's view-model activity (com.teldetro.ares.base.extensions.AresViewModelActivity).
package com.teldetro.ares.base.extensions

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.teldetro.ares.base.AresActivity
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator

/**
 * An AresActivity with a view model. A screen that is itself a BaseNavigator becomes its view
 * model's navigator in onCreate, once the binding exists.
 */
abstract class AresViewModelActivity<B : ViewDataBinding, N : BaseNavigator, VM : AresViewModel<N>> : AresActivity<B>() {

    abstract val vm: VM

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this is BaseNavigator) {
            vm.navigator = this as N
        }
    }
}
