/*
 * Stand-in for androidx.camera.core.CameraX of CameraX 1.0.0-alpha (not served): only the members the
 * app calls. There is no camera device here: bound use cases take their frames from CameraDevice.
 */
package androidx.camera.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object CameraX {

    enum class LensFacing { FRONT, BACK }

    private val boundUseCases = mutableListOf<UseCase>()

    /**
     * Camera id of the lens: "0" is the back camera, "1" the front one.
     */
    @JvmStatic
    fun getCameraWithLensFacing(lensFacing: LensFacing): String =
        if (lensFacing == LensFacing.BACK) "0" else "1"

    /**
     * Binds the use cases to the camera until the owner is destroyed (or they are unbound).
     */
    @JvmStatic
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, vararg useCases: UseCase?) {
        val cases = useCases.filterNotNull()
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED)
            throw IllegalArgumentException("Trying to bind to a destroyed lifecycle")
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    unbind(*cases.toTypedArray())
                }
            }
        })
        // Use cases start at once here, whatever the owner's state short of destroyed; real
        // CameraX runs the camera for them only while the owner is started.
        for (useCase in cases) {
            if (!boundUseCases.contains(useCase)) {
                boundUseCases.add(useCase)
                useCase.onBind()
            }
        }
    }

    @JvmStatic
    fun isBound(useCase: UseCase): Boolean = boundUseCases.contains(useCase)

    @JvmStatic
    fun unbind(vararg useCases: UseCase?) {
        for (useCase in useCases) {
            if (useCase != null && boundUseCases.remove(useCase)) useCase.onUnbind()
        }
    }

    @JvmStatic
    fun unbindAll() {
        unbind(*boundUseCases.toTypedArray())
    }
}
