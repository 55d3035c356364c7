package com.dalveren.react_lib.core

/**
 * Adds nothing to BaseProvider; the callback provider may be null.
 */
class DefaultProvider(provider: CallbackProvider?) : BaseProvider(provider)
