/*
 * Exposes the camera view to React Native: it creates each view, ties it to the host's lifecycle,
 * and maps JS props and commands onto it. The activeConfig prop carries a JSON request whose mode
 * decides two things: which config type its config part is parsed into, and which switch method
 * the view receives. Commands act only when permission is granted and the view's current state
 * matches. Results and errors go back to JS through the two direct events registered here, while
 * camera failures appear as a toast instead.
 */
package com.dalveren.react.sdk.view.multifuncamera

import android.widget.Toast
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.ThemedReactContext
import com.otaliastudios.cameraview.CameraException
import com.dalveren.multifunctionalcamera.listener.CameraListener
import com.dalveren.multifunctionalcamera.state.CameraState
import com.dalveren.react.sdk.util.GsonUtil
import com.dalveren.react.sdk.view.multifuncamera.event.ErrorEvent
import com.dalveren.react.sdk.view.multifuncamera.event.ResultEvent
import com.dalveren.react.sdk.view.protocol.LivenessCheckRequestConfig
import com.dalveren.react.sdk.view.protocol.MultiFunCameraRequest
import com.dalveren.react.sdk.view.protocol.ScanningRequestConfig
import com.dalveren.react.sdk.view.protocol.TakePhotoRequestConfig

class MultiFunCameraViewManager : SimpleViewManager<MultiFunCameraView>() {
    /**
     * JS must look up the native component by this exact name.
     */
    override fun getName(): String {
        return "CameraView"
    }

    /**
     * Each event name is also its own registrationName, so JS receives these events through props
     * called onResult and onError.
     */
    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put(ResultEvent.EVENT_ON_RESULT, MapBuilder.of("registrationName", ResultEvent.EVENT_ON_RESULT))
            .put(ErrorEvent.EVENT_ON_ERROR, MapBuilder.of("registrationName", ErrorEvent.EVENT_ON_ERROR))
            .build()
    }

    override fun createViewInstance(reactContext: ThemedReactContext): MultiFunCameraView {
        val cameraView = MultiFunCameraView(reactContext)
        val activityLifecycleHandler = cameraView.activityLifecycleHandler
        // Registering lets the view's handler follow the host's resume and pause.
        // onDropViewInstance must undo it, or the context keeps calling the handler of a dropped
        // view.
        reactContext.addLifecycleEventListener(activityLifecycleHandler)

        cameraView.addCameraListener(object : CameraListener() {
            // Camera errors only raise a native toast here; this listener sends no ErrorEvent to
            // JS.
            override fun onCameraError(exception: CameraException) {
                Toast.makeText(
                    reactContext,
                    "Camera error, reason: ${exception.reason}",
                    Toast.LENGTH_LONG
                ).show()
            }
        })

        return cameraView
    }

    override fun onDropViewInstance(view: MultiFunCameraView) {
        super.onDropViewInstance(view)
        val activityLifecycleHandler = view.activityLifecycleHandler
        // The handler is unregistered before its own teardown runs, so the context sends it no
        // lifecycle callback after teardown.
        view.reactContext.removeLifecycleEventListener(activityLifecycleHandler)
        activityLifecycleHandler.onDropViewInstance()
    }

    /**
     * Command names map to the ids that receiveCommand switches on.
     */
    override fun getCommandsMap(): MutableMap<String, Int> {
        return mutableMapOf(
            "takePhoto" to COMMAND_ID_TAKE_PHOTO,
            "startScanning" to COMMAND_ID_START_SCANNING,
            "stopScanning" to COMMAND_ID_STOP_SCANNING
        )
    }

    @ReactProp(name = "supportedModes")
    fun setSupportedModes(parent: MultiFunCameraView, readableArray: ReadableArray) {
    }

    @ReactProp(name = "activeConfig")
    fun setActiveMode(cameraView: MultiFunCameraView, jsonParam: String) {
        // Any exception is printed and swallowed, whether from malformed JSON or from a switch
        // method. The view then stays in whatever mode it was already in.
        try {
            val request = GsonUtil.GSON.fromJson(jsonParam, MultiFunCameraRequest::class.java)
            // A mode that matches none of the branches does nothing. The QR and bar code modes
            // share ScanningRequestConfig and differ only in the switch method they call.
            when (request.mode) {
                MODE_TAKE_PHOTO -> {
                    val config = GsonUtil.GSON
                        .fromJson(request.config, TakePhotoRequestConfig::class.java)
                    cameraView.switchToTakePhotoMode(config)
                }
                MODE_SCAN_QR_CODE -> {
                    val config = GsonUtil.GSON
                        .fromJson(request.config, ScanningRequestConfig::class.java)
                    cameraView.switchToScanQRCodeMode(config)
                }
                MODE_SCAN_BAR_CODE -> {
                    val config = GsonUtil.GSON
                        .fromJson(request.config, ScanningRequestConfig::class.java)
                    cameraView.switchToScanBarCodeMode(config)
                }
                MODE_LIVENESS_CHECK -> {
                    val config = GsonUtil.GSON
                        .fromJson(request.config, LivenessCheckRequestConfig::class.java)
                    cameraView.switchToLivenessCheckMode(config)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun receiveCommand(
        cameraView: MultiFunCameraView,
        commandId: Int,
        args: ReadableArray?
    ) {
        // Without permission every command is dropped before any state check.
        if (cameraView.notGrantedPermission()) {
            return
        }
        when (commandId) {
            COMMAND_ID_TAKE_PHOTO -> {
                // A command that does not fit the current state is ignored silently; for example,
                // takePhoto sent while the view is scanning does nothing.
                if (cameraView.state is CameraState.Photo) {
                    cameraView.takeAction()
                }
            }

            COMMAND_ID_START_SCANNING -> {
                // Start and stop scanning check the same state and differ only in calling
                // takeAction or cancelAction.
                if (cameraView.state is CameraState.Scan) {
                    cameraView.takeAction()
                }
            }

            COMMAND_ID_STOP_SCANNING -> {
                if (cameraView.state is CameraState.Scan) {
                    cameraView.cancelAction()
                }
            }
        }
    }
}
