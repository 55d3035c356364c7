package com.dalveren.react_lib.core

/** A package that adds no module. */
class NoopProviderAdapter : ProviderBase(null)
