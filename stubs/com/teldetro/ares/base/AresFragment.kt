// Stand-in for the maker SDK's fragment base (com.teldetro.ares.base.AresFragment): only the members
// the app uses.
package com.teldetro.ares.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.teldetro.ares.helper.CacheManager
import com.teldetro.aresbus.AresBus
import com.teldetro.aresbus.AresBusListener

/**
 * Receives the bus events from onCreate to onDestroy through listener(event).
 */
abstract class AresFragment : Fragment(), AresBusListener {

    val cacheManager: CacheManager by lazy { CacheManager(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AresBus.register(this)
    }

    override fun onDestroy() {
        AresBus.unregister(this)
        super.onDestroy()
    }

    override fun listener(event: Any) {
    }
}
