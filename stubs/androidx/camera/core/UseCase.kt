/*
 * Stand-in for androidx.camera.core.UseCase of CameraX 1.0.0-alpha (not served): the base of Preview,
 * ImageCapture and ImageAnalysis, told by CameraX when it is bound and unbound.
 */
package androidx.camera.core

abstract class UseCase {
    internal open fun onBind() {}
    internal open fun onUnbind() {}
}
