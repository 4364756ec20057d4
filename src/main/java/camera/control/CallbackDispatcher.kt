/*
 * Packs many unrelated callbacks into one class. An integer kind picks the branch, and the untyped
 * target and argument are cast to whatever that branch needs. The same object serves as a future
 * resolver, surface supplier, render-info listener, async transform, source observer and channel
 * reply. Each interface method either switches on kind or assumes its own pairing of target and
 * argument. A wrong kind and target combination fails with ClassCastException at the first cast,
 * not at construction. The two secondary constructors fix kind to 10 or 11, so GL renderer init
 * can be built from typed arguments.
 */
package camera.control

import adapter.FutureAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.os.SystemClock
import android.view.Surface
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
import app.ble.peripheral.ChannelError
import app.ble.peripheral.PeripheralServer
import app.ble.peripheral.ReadRequestResponder
import app.ble.peripheral.ReadResponse
import app.ble.peripheral.RequestResponder
import app.ble.peripheral.ResultCallback
import app.ble.peripheral.WriteRequestResponder
import app.ble.peripheral.WriteResponse
import async.PendingResult
import channel.MessageReply
import com.google.common.util.concurrent.ListenableFuture
import core.CameraRuntime
import core.InitRunnable
import core.ObservedStream
import core.OutputSpec
import core.RenderInfo
import core.RenderInfoListener
import core.SurfaceRequestHandle
import core.SurfaceResultListener
import core.SurfaceSupplier
import effect.EffectPipeline
import futures.AsyncTransform
import futures.FailedFuture
import futures.FutureUtils
import gl.GlCore
import gl.RenderEngine
import gl.SnapshotRequest
import glutil.GlChecks
import glutil.InputFormat
import glvideo.VideoRenderEngine
import impl.CaptureRequestConfig
import impl.ErrorSink
import impl.ObservedSource
import impl.RequestBundle
import impl.SourceObserver
import messaging.ReplyHandler
import messaging.ReplyPayload
import preview.PreviewTarget
import support.CompletionForwarder
import support.InitTask
import support.PipelineHolder
import tracking.PendingState
import usecase.ObservedUseCase
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of several callbacks, selected by [kind], on [target] and [argument].
 */
class CallbackDispatcher(

    val kind: Int,

    val target: Any?,

    val argument: Any?,

    ) : Resolver<Any?>,
    SourceObserver,
    MessageReply,
    SurfaceSupplier,
    AsyncTransform,
    RenderInfoListener {

    /**
     * Kind 10 pairs a RenderEngine with an OutputSpec, and attachCompleter then schedules that
     * engine's init on its GL thread.
     */
    constructor(renderEngine: RenderEngine, outputSpec: OutputSpec) : this(10, renderEngine, outputSpec) {
        val input = Collections.EMPTY_MAP
    }

    /**
     * Kind 11 is the same setup for a VideoRenderEngine, which has its own branch because the
     * engine type differs.
     */
    constructor(renderEngine: VideoRenderEngine, outputSpec: OutputSpec) : this(11, renderEngine, outputSpec) {
        val input = Collections.EMPTY_MAP
    }

    /**
     * The future adapter calls this with the completer of a new future. Each branch hands that
     * completer to work that will finish it later, and returns a string that becomes the future's
     * tag. Kinds 1, 3, 10 and 11 have their own branches. Every other kind is treated as a
     * PendingResult target with a String argument.
     */
    override fun attachCompleter(callback: Completer<Any?>): Any? {
        when (kind) {
            1 -> { // runtime init
                val runtime = target as CameraRuntime
                val context = argument as Context
                val executor = runtime.executor
                // Captured on the calling thread before execute, so the value passed to
                // InitRunnable marks when init was requested, not when the executor got to the
                // task.
                val startElapsedTimeMs = SystemClock.elapsedRealtime()

                executor.execute(
                    InitRunnable(runtime, context, executor, 1, callback, startElapsedTimeMs)
                )

                return "CameraX initInternal"
            }

            3 -> { // surface recreation
                val request = target as SurfaceRequestHandle
                @Suppress("UNCHECKED_CAST")
                val completerRef = argument as AtomicReference<Completer<Any?>?>
                // The completer is parked in the shared reference so whoever holds that reference
                // can finish the recreation future later. A second call overwrites the earlier
                // completer.
                completerRef.set(callback)
                // The tag carries the request's hash code, for example
                // SurfaceRequest-surface-recreation(12345), so tags differ between request objects
                // unless their hash codes collide.
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }

            10 -> { // GL renderer init
                val renderEngine = target as RenderEngine
                val outputSpec = argument as OutputSpec
                val input = Collections.EMPTY_MAP
                // The completer goes into InitTask, so the returned future stays pending until
                // that task, run on the engine's GL thread, finishes it.
                renderEngine.runOnGlThread(InitTask(renderEngine, outputSpec, callback), ErrorSink(1))
                return "Init GlRenderer"
            }

            11 -> { // GL renderer init
                val renderEngine = target as VideoRenderEngine
                val outputSpec = argument as OutputSpec
                val input = Collections.EMPTY_MAP
                // Same scheduling as kind 10, but on the video engine's GL thread.
                renderEngine.runOnGlThread(InitTask(renderEngine, outputSpec, callback), ErrorSink(1))
                return "Init GlRenderer"
            }


            else -> {
                val pending = target as PendingResult
                val tag = argument as String
                // Wraps the completer in CompletionForwarder kind 5 and registers it on pending,
                // so the adapter's future settles when pending does. The String argument is
                // returned as the tag.
                val callback = CompletionForwarder(5, callback, pending)
                pending.whenComplete(callback)
                return tag
            }
        }
    }

    /**
     * Supplies a Surface backed by the preview renderer's SurfaceTexture, delivering results
     * through the executor held in argument.
     */
    override fun provideSurface(request: SurfaceRequestHandle) {
        val previewTarget = this.target as PreviewTarget
        val executor = this.argument as Executor

        val surfaceSize = request.resolution
        // When neither output of the preview target is set, the request is returned from without
        // ever being given a surface.
        if (previewTarget.firstOutput == null && previewTarget.secondOutput == null) return

        // The !! throws if an output exists while the renderer is still null.
        val renderer = previewTarget.renderer!!

        // The buffer size is set before the Surface wraps the texture, so frames match the
        // requested resolution, for example 1920x1080.
        val surfaceTexture = renderer.drawer.surfaceTexture()

        // Set size
        surfaceTexture.setDefaultBufferSize(surfaceSize.width, surfaceSize.height)

        // Provide request
        request.provide(
            Surface(surfaceTexture),
            executor,
            SurfaceResultListener(4)
        )

    }

    /**
     * Clears the pending flag before passing the payload on, so the handler already sees the state
     * as not pending.
     */
    fun processResult(result: ReplyPayload) {
        val state = this.target as PendingState
        val handler = this.argument as ReplyHandler

        // Update state
        state.pending = false

        // Return result
        handler.handle(result)
    }

    /**
     * Chooses the GL input format for new render info. YUV is used only when the request's dynamic
     * range is high and the render info reports YUV capability; otherwise DEFAULT is used. For
     * example, high range with yuvCapable false keeps DEFAULT.
     */
    override fun updateRenderMode(renderInfo: RenderInfo) {
        val renderEngine = target as RenderEngine
        val request = argument as SurfaceRequestHandle

        // Determine new rendering mode
        var renderingMode = InputFormat.DEFAULT
        val shouldUseExternalOnly = request.dynamicRange.isHighRange() && renderInfo.yuvCapable
        if (shouldUseExternalOnly) {
            renderingMode = InputFormat.YUV
        }

        val glCore: GlCore = renderEngine.glCore
        // Both checks run before any GL state is touched: the core must be initialized and the
        // call must be on its GL thread.
        GlChecks.checkInitialized(glCore.initialized, true)
        GlChecks.checkThread(glCore.glThread)
        // The shader program is rebuilt only when the format actually changes, so repeated
        // identical render info costs nothing.
        if (glCore.inputFormat != renderingMode) {
            glCore.inputFormat = renderingMode
            glCore.rebuildProgram(glCore.shaderConfig)
        }

    }

    /**
     * The incoming source is ignored. Kind 2 forwards its ObservedStream target to the observer
     * held in argument, and any other kind forwards its ObservedUseCase target.
     */
    override fun forwardResult(source: ObservedSource?) {
        when (this@CallbackDispatcher.kind) {
            2 -> {
                val target = this.target as ObservedStream
                val argument = this.argument as SourceObserver
                argument.forwardResult(target)
            }
            else -> {
                val target = this.target as ObservedUseCase
                val argument = this.argument as SourceObserver
                argument.forwardResult(target)
            }
        }
    }

    /**
     * Takes a picture through the effect pipeline. The input is ignored, and only the first
     * capture config is read, giving a JPEG quality that defaults to 100 and a rotation that
     * defaults to 0.
     */
    override fun apply(input: Any?): ListenableFuture<*> {
        val bundle = this.target as RequestBundle
        val configs = this.argument as ArrayList<*>

        val pipelineHolder = bundle.holder as PipelineHolder
        val jpegQuality = (configs[0] as CaptureRequestConfig).options.retrieve(CaptureRequestConfig.JPEG_QUALITY, 100) as Int
        val rotationDegrees = (configs[0] as CaptureRequestConfig).options.retrieve(CaptureRequestConfig.ROTATION, 0) as Int

        // Check readiness of pipeline
        val capturePipeline = pipelineHolder.pipeline as EffectPipeline
        val pipelineNode = capturePipeline.node
        // A missing pipeline node yields an already failed future rather than a thrown exception.
        if (pipelineNode == null) {
            val e = Exception("Failed to take picture: pipeline is not ready.")
            return FailedFuture(e, 1)
        }

        // Take picture
        val renderEngine = pipelineNode.processor as RenderEngine
        return FutureUtils.protect(
            FutureAdapter.create(SnapshotRequest(renderEngine, jpegQuality, rotationDegrees))
        )
    }

    /**
     * Turns a channel reply into a GATT answer or a Result. A List with more than one element is
     * an error, read as code, message and details. A one-element list carries the success value.
     * Anything else means the channel could not be reached. Kind 6 delivers to a ResultCallback;
     * the other kinds answer through the peripheral server's GATT server.
     */
    override fun respond(response: Any?) {
        when (kind) {
            5 -> {
                val request = this.target as WriteRequestResponder
                val device = request.device
                val server: PeripheralServer = request.server
                val withResponse = request.withResponse
                val channelName = this.argument as String
                val requestId = request.requestId

                if (response is List<*>) {
                    // The error branch reads index 2, so an error list needs three entries: code,
                    // message and details.
                    if (response.size > 1) {
                        // An error condition occurred, provide error codes.
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        Result.failure<Unit>(ChannelError(code, message, details))

                        // A reply is sent only when the client asked for one; gattServer being
                        // null also skips it. The handler's error answers GATT_FAILURE.
                        if (withResponse) {
                            server.gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_FAILURE, 0, server.emptyValue)
                        }
                    } else {
                        // Write was successful.
                        val result: WriteResponse? = response[0] as WriteResponse?
                        if (withResponse) {
                            var x = 0
                            val y = 0
                            // A missing status or offset falls back to 0, and 0 is GATT_SUCCESS. A
                            // missing value falls back to the server's empty value.
                            server.gattServer?.sendResponse(device, requestId, result?.let { r -> r.status?.toInt() } ?: x, result?.let { r -> r.offset?.toInt() } ?: y, result?.value ?: server.emptyValue)
                        }
                    }
                } else {
                    // The message names the channel, for example Unable to establish connection on
                    // channel: 'write'.
                    val message = "Unable to establish connection on channel: '$channelName'."
                    Result.failure<Unit>(ChannelError("channel-error", message, ""))

                    if (withResponse) {
                        server.gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_FAILURE, 0, server.emptyValue)
                    }
                }
            }

            // Kind 6 wraps the reply in a Result for the callback instead of sending any GATT
            // response.
            6 -> {
                val callback = this.target as ResultCallback
                val channelName = this.argument as String

                if (response is List<*>) {
                    if (response.size > 1) {
                        // An error condition occurred, provide error codes.
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        callback.deliver(Result.failure(ChannelError(code, message, details)))
                    } else {
                        // A null first element still counts as success, delivered with a null
                        // value.
                        val result: WriteResponse? = response[0] as WriteResponse?
                        callback.deliver(Result.success(result))
                    }
                } else {
                    val message = "Unable to establish connection on channel: '$channelName'."
                    callback.deliver(Result.failure(ChannelError("channel-error", message, "")))
                }
            }

            // Kind 7 has no withResponse flag, so every outcome sends a response. A null success
            // value is answered with GATT_FAILURE.
            7 -> {
                val request = this.target as RequestResponder
                val bluetoothDevice = request.device as BluetoothDevice
                val server = request.server as PeripheralServer
                val channelName = this.argument as String

                if (response is List<*>) {
                    if (response.size > 1) {
                        // An error condition occurred, provide error codes.
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        Result.failure<Unit>(ChannelError(code, message, details))

                        val requestId = request.requestId
                        server.gattServer?.sendResponse(bluetoothDevice, requestId, BluetoothGatt.GATT_FAILURE, 0, server.emptyValue)
                    } else {
                        // Request was successful, provide the response.
                        val startResult: ReadResponse? = response[0] as ReadResponse?

                        val requestId = request.requestId
                        val responseValue: ReadResponse? = startResult

                        if (responseValue == null) {
                            server.gattServer?.sendResponse(bluetoothDevice, requestId, BluetoothGatt.GATT_FAILURE, 0, server.emptyValue)
                        } else {
                            var x = 0;
                            val y = 0;
                            // The response's value is sent as is, without the empty-value fallback
                            // that kind 5 applies.
                            server.gattServer?.sendResponse(bluetoothDevice, requestId, responseValue?.let { r -> r.status?.toInt() } ?: x, responseValue?.let { r -> r.offset?.toInt() } ?: y, responseValue?.value)
                        }
                    }
                } else {
                    val message = "Unable to establish connection on channel: '$channelName'."
                    Result.failure<Unit>(ChannelError("channel-error", message, ""))

                    val requestId = request.requestId
                    server.gattServer?.sendResponse(bluetoothDevice, requestId, BluetoothGatt.GATT_FAILURE, 0, server.emptyValue)

                }
            }

            else -> {
                // The default branch answers a read request and echoes the request's own offset in
                // each failure response.
                val request = this.target as ReadRequestResponder
                val bluetoothDevice = request.device
                val server = request.server
                val channelName = this.argument as String

                if (response is List<*>) {
                    if (response.size > 1) {
                        // An error condition occurred, provide error codes.
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        Result.failure<Unit>(
                                ChannelError(code, message, details)
                        )

                        val requestId = request.requestId
                        val offset = request.offset
                        server.gattServer?.sendResponse(bluetoothDevice, requestId, BluetoothGatt.GATT_FAILURE, offset, server.emptyValue)
                   } else {
                        // Read was successful.
                        val value: ReadResponse? = response[0] as ReadResponse?

                        val requestId = request.requestId
                        val offset = request.offset

                        if (value == null) {
                            server.gattServer?.sendResponse(bluetoothDevice, requestId, BluetoothGatt.GATT_FAILURE, offset, server.emptyValue)
                        } else {
                            // The response's offset takes precedence over the request's. For
                            // example, a request offset of 20 and a null response offset sends 20,
                            // and a null status sends 0.
                            server.gattServer?.sendResponse(bluetoothDevice, requestId, value.status?.toInt() ?: 0, value.offset?.toInt() ?: offset, value.value)
                        }
                   }
                } else {
                    val message = "Unable to establish connection on channel: '$channelName'."
                    Result.failure<Unit>(ChannelError("channel-error", message, ""))

                    val requestId = request.requestId
                    val offset = request.offset
                    server.gattServer?.sendResponse(bluetoothDevice, requestId, BluetoothGatt.GATT_FAILURE, offset, server.emptyValue)
                }
            }
        }
    }
}
