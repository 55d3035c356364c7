package com.dalveren.react_lib.core

/** Gives the file previewer factory its own package type. */
class PreviewerProviderAdapter(provider: FilePreviewer.PreviewerFactory) : ProviderBase(provider)
