package com.dalveren.react_lib.core

/**
 * Adds nothing of its own; all behavior comes from AudioSessionBase.
 */
class AudioSessionManager(provider: VoiceEngine, audioManagerProvider: AudioManagerProvider) : AudioSessionBase(provider,audioManagerProvider) {

}
