// Stand-in for the maker SDK's progress listener (com.teldetro.ares.helper.listener.ProgressListener).
package com.teldetro.ares.helper.listener

import com.teldetro.ares.base.BaseNavigator

/**
 * A screen that reloads its content when its view model reports a finished download. As a
 * BaseNavigator it becomes its view model's navigator (AresViewModelActivity).
 */
interface ProgressListener : BaseNavigator {
    override fun requestReload()
}
