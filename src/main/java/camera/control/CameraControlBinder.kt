/*
 * Connects a capture-options control to a camera session. Options are written into the control's
 * config under its lock and then submitted. attach registers the control as a session listener and
 * submits the camera. reset fails any outstanding update or reset futures and unregisters the
 * listener. useCaseConfig keeps the camera from the last attach and is passed to every later
 * submit, so applying options before attach submits with null.
 */
package camera.control

import adapter.FutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import core.CanceledOperationException
import futures.FutureUtils
import impl.ConfigOption
import impl.OverridePriority
import interop.CaptureOptionsControl
import pipeline.ActiveCamera
import pipeline.AttachableControl
import pipeline.CameraThreads
import pipeline.ListenerRegistry

class CameraControlBinder(
    val control: CaptureOptionsControl,
    val sessionOptions: CameraThreads,
    val sessionController: ListenerRegistry,
) : AttachableControl {

    /**
     * Set only by attach, including to null by attach(null).
     */
    var useCaseConfig: ActiveCamera? = null

    fun applyCaptureRequestOptions(options: RequestOptions): ListenableFuture<Void> {
        @Suppress("UNCHECKED_CAST")
        synchronized(control.optionsLock) {
            for (option in options.optionSet()) {
                control.builder.mutableConfig.insertOption(
                    option as ConfigOption<Any>,
                    OverridePriority.ALWAYS_OVERRIDE,
                    options.optionValue(option)
                )
            }
        }
        val pendingResult = control.submit(useCaseConfig, true)
        // Kind 14 falls to the PendingResult branch of CallbackDispatcher.attachCompleter, so the
        // returned future follows pendingResult, tagged with the given name.
        return FutureUtils.protect(
            FutureAdapter.create(CallbackDispatcher(14, pendingResult, "addCaptureRequestOptions"))
        )
    }

    /**
     * Each pending future is cleared before it is failed, so a second reset finds nothing left to
     * fail.
     */
    override fun reset() {
        // Pending results are failed while the lock is held.
        synchronized(control.futuresLock) {
            val pendingUpdate = control.pendingUpdate
            if (pendingUpdate != null) {
                control.pendingUpdate = null
                pendingUpdate.failWith(CanceledOperationException("The camera control has became inactive."))
            }
            val pendingReset = control.pendingReset
            if (pendingReset != null) {
                control.pendingReset = null
                pendingReset.failWith(CanceledOperationException("The camera control has became inactive."))
            }
        }
        sessionController.removeListener(control)
    }

    override fun attach(camera: ActiveCamera?) {
        useCaseConfig = camera
        // attach(null) only clears the stored camera; the listener registration stays as it was.
        if (camera != null) {
            // The listener is removed and then added again, so it ends up registered with this
            // binder's listener executor.
            sessionController.removeListener(control)
            sessionController.addListener(control, sessionOptions.listenerExecutor)
            control.submit(camera, false)
        }
    }
}
