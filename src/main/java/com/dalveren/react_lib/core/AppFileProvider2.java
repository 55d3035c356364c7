package com.dalveren.react_lib.core;

import androidx.core.content.FileProvider;

/**
 * This class provides file access to other apps using content URIs
 */

public class AppFileProvider2 extends FileProvider {
}
