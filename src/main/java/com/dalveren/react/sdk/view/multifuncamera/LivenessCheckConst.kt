package com.dalveren.react.sdk.view.multifuncamera

import com.dalveren.react_lib.core.LivenessResult

/** Liveness engine codes -> the codes JS reads: the tree holds no table, so they go as the engine gives them (results as LivenessResult maps them). */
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
