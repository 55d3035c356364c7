package com.dalveren.react_lib.core

/**
 * Fixes ProviderBase to nullable String values. The wrapped provider may itself be null.
 */
class ReactProviderWrapper(provider: CallbackProvider<String?>?) :
    ProviderBase<String?>(provider)
