package com.dalveren.react_lib.core

/**
 * Adds no members; all behaviour comes from ProviderHolder with this provider.
 */
class AudioManagerWrapper(audioManagerProvider: AudioManagerProvider) :
    ProviderHolder(audioManagerProvider)
