package com.dalveren.react_lib.core;

import kotlin.io.FilesKt__UtilsKt;

/**
 * Inherits the Kotlin file helpers so they can be called through this Java class name.
 */
public final class FileUtils2 extends FilesKt__UtilsKt {}
