// Stand-in for the maker SDK's event bus (com.teldetro.aresbus.AresBus): only what the app calls.
package com.teldetro.aresbus

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Receives the events published on [AresBus]. AresActivity and AresFragment register themselves
 * while they are alive.
 */
interface AresBusListener {
    fun listener(event: Any)
}

/**
 * Delivers each published event, on the main thread, to every listener registered when the
 * delivery runs; a screen destroyed in between gets nothing.
 */
object AresBus {
    private val listeners = CopyOnWriteArrayList<AresBusListener>()

    @JvmStatic
    fun register(listener: AresBusListener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun unregister(listener: AresBusListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun <T : Any> publish(event: T) {
        Handler(Looper.getMainLooper()).post {
            for (listener in listeners) {
                listener.listener(event)
            }
        }
    }
}
