/*
 * Open subclass that passes its MessageForwarder to ProviderBase unchanged.
 */
package com.dalveren.react_lib.core

open class ProviderAdapter(mProvider: MessageForwarder): ProviderBase(mProvider)
