package com.dalveren.react_lib.core

/**
 * Binds ContextDataProvider to an ActivityFactList handler and adds nothing else.
 */
class ActivityEventProvider(provider: ContextDataHandler<ActivityFactList>) : ContextDataProvider(provider) {

}
