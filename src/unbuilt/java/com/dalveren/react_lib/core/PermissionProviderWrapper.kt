/*
 * Wraps a PermissionManager by passing it unchanged to ProviderWrapperBase.
 */
package com.dalveren.react_lib.core

class PermissionProviderWrapper(provider: PermissionManager) : ProviderWrapperBase(provider)
