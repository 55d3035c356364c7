package com.dalveren.react_lib.core

/**
 * Binds ProviderBase to a toast handler and adds nothing else.
 */
class ActivityEventProvider(provider: ContextDataHandler) : ProviderBase(provider) {

}
