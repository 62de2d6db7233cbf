// Stand-in for the maker SDK's navigator interface (com.teldetro.ares.base.BaseNavigator).
package com.teldetro.ares.base

/**
 * What a view model may ask of its screen through AresViewModel.navigator.
 */
interface BaseNavigator {
    fun requestReload()
}
