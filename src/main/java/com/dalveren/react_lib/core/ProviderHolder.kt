package com.dalveren.react_lib.core

/**
 * Abstract base that keeps the AudioManagerProvider passed to its constructor.
 */
abstract class ProviderHolder(val provider: AudioManagerProvider)
