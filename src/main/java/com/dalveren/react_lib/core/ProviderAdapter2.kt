/*
 * Subclass of ProviderAdapter that adds nothing and is built directly from a RedirectListener.
 */
package com.dalveren.react_lib.core

class ProviderAdapter2(provider: RedirectListener): ProviderAdapter(provider)
