/*
 * Base type that gives subclasses a VoiceEngine and an AudioManagerProvider at construction.
 */
package com.dalveren.react_lib.core

abstract class AudioSessionBase constructor(
        val provider: VoiceEngine,
        val audioManagerProvider: AudioManagerProvider
)
