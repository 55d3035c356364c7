/*
 * Holds the integer codes that the camera view and JavaScript share: modes that tag each result,
 * command IDs, and error codes carried by error events.
 */
package com.dalveren.react.sdk.view.multifuncamera

const val MODE_TAKE_PHOTO = 0
const val MODE_SCAN_QR_CODE = 1
const val MODE_SCAN_BAR_CODE = 2
const val MODE_LIVENESS_CHECK = 3

const val COMMAND_ID_TAKE_PHOTO = 20
const val COMMAND_ID_START_SCANNING = 21
const val COMMAND_ID_STOP_SCANNING = 22

/**
 * A camera reason missing from FAIL_REASON_MAP is reported as its raw value, not as one of these
 * codes.
 */
const val ERR_NO_UNKNOWN = 10
const val ERR_NO_CAMERA_NO_PERMISSION = 11
const val ERR_NO_FAIL_TO_CONNECT_CAM = 12
const val ERR_NO_FAIL_TO_START_CAM_PREVIEW = 13
const val ERR_NO_DISCONNECT_CAM = 14
const val ERR_NO_CANNOT_FIND_CAM = 15
const val ERR_NO_PICTURE_FAIL = 16
const val ERR_LIVENESS_CHECK_LIBRARY_NOT_AVAILABLE = 22

// Maps camera exception reason codes to the error codes reported to JS
val FAIL_REASON_MAP = mapOf(
        0 to ERR_NO_UNKNOWN,
        1 to ERR_NO_FAIL_TO_CONNECT_CAM,
        2 to ERR_NO_FAIL_TO_START_CAM_PREVIEW,
        3 to ERR_NO_DISCONNECT_CAM,
        6 to ERR_NO_CANNOT_FIND_CAM,
        4 to ERR_NO_PICTURE_FAIL
)
