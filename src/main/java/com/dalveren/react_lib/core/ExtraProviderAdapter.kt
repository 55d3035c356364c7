package com.dalveren.react_lib.core

/** Gives the extra-info provider its own package type. */
class ExtraProviderAdapter(provider: ExtraInfoProvider) : ProviderBase(provider)
