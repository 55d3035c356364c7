/*
 * Binds ProviderBase to a LoginDelegate source and adds no behaviour of its own.
 */
package com.dalveren.react_lib.core

class ProviderAdapter5(mProvider: LoginDelegate) : ProviderBase(mProvider)
