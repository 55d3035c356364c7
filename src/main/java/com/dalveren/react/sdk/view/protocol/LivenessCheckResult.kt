/*
 * Wraps one liveness-check callback as a numeric type plus a payload whose map is nested under
 * data. Each factory in the companion pairs one payload class with its type code. JS can then
 * switch on type to know which keys data holds.
 */
package com.dalveren.react.sdk.view.protocol

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

class LivenessCheckResult<T : WritableResult>(
    val type: Int,
    val data: T
) : WritableResult {

    /**
     * For example, forResult(1, "abc") writes {type: 3, data: {result: 1, uuid: "abc"}}.
     */
    override fun getWritableMap(): WritableMap {
        return Arguments.createMap().apply {
            putInt("type", type)
            putMap("data", data.getWritableMap())
        }
    }

    /**
     * Reports progress as three plain ints: state, movement and successfulCheckCount.
     */
    class OnStateChanged(
        private val state: Int,
        private val movement: Int,
        private val successfulCheckCount: Int
    ) : WritableResult {
        override fun getWritableMap(): WritableMap {
            return Arguments.createMap().apply {
                putInt("state", state)
                putInt("movement", movement)
                putInt("successfulCheckCount", successfulCheckCount)
            }
        }
    }

    /**
     * Carries only the uri of a saved image.
     */
    class OnSaveImage(private val uri: String) : WritableResult {
        override fun getWritableMap(): WritableMap {
            return Arguments.createMap().apply {
                putString("uri", uri)
            }
        }
    }

    class OnGeneratedUUID(private val uuid: String) : WritableResult {
        override fun getWritableMap(): WritableMap {
            return Arguments.createMap().apply {
                putString("uuid", uuid)
            }
        }
    }

    /**
     * Carries the final result code together with a uuid.
     */
    class OnResult(private val result: Int, private val uuid: String) : WritableResult {
        override fun getWritableMap(): WritableMap {
            return Arguments.createMap().apply {
                putInt("result", result)
                putString("uuid", uuid)
            }
        }
    }

    companion object {
        /**
         * The type codes are private, so callers choose one only through its matching factory,
         * which keeps type and payload class from being mismatched.
         */
        private const val TYPE_STATE_CHANGED = 0
        private const val TYPE_SAVE_IMAGE = 1
        private const val TYPE_GENERATE_UUID = 2
        private const val TYPE_RESULT = 3

        fun forStateChange(
            state: Int,
            movement: Int,
            successfulCheckCount: Int,
        ): LivenessCheckResult<OnStateChanged> {
            return LivenessCheckResult(
                TYPE_STATE_CHANGED,
                OnStateChanged(state, movement, successfulCheckCount)
            )
        }

        fun forSaveImage(uri: String): LivenessCheckResult<OnSaveImage> {
            return LivenessCheckResult(TYPE_SAVE_IMAGE, OnSaveImage(uri))
        }

        fun forGenerateUUID(uuid: String): LivenessCheckResult<OnGeneratedUUID> {
            return LivenessCheckResult(TYPE_GENERATE_UUID, OnGeneratedUUID(uuid))
        }

        fun forResult(result: Int, uuid: String): LivenessCheckResult<OnResult> {
            return LivenessCheckResult(
                TYPE_RESULT,
                OnResult(result, uuid)
            )
        }
    }
}
