package com.dalveren.react.sdk.view.multifuncamera

import com.dalveren.react_lib.core.LivenessResult

/** Liveness engine codes -> the codes JS reads; the app's engine reports states and movements as JS reads them. */
object LivenessCheckConst {
    object State {
        fun map(code: Int) = code
    }

    object Movement {
        fun map(code: Int) = code
    }

    object Result {
        fun map(code: Int) = LivenessResult.mapResultCode(code)
    }
}
