// Stand-in for the maker SDK's call listener (com.teldetro.ares.network.AresNetworkResponseListener).
package com.teldetro.ares.network

import com.teldetro.aresbus.AresBus
import okhttp3.Response

/**
 * Gets the outcome of NetworkFactory.call. OnSuccess gets every HTTP reply, whatever its status,
 * on the network thread, and must read or close its body. OnFail (no reply: timeout or protocol
 * error) and OnNetworkError (server unreachable) run on the main thread. By default OnFail
 * publishes the exception on the bus.
 */
interface AresNetworkResponseListener {
    fun OnSuccess(response: Response) {
    }

    fun OnFail(aresApiCallException: AresApiCallException) {
        AresBus.publish(aresApiCallException)
    }

    fun OnNetworkError() {
    }
}
