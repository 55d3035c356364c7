/*
 * Declares an empty subclass of the androidx FileProvider that adds no behaviour of its own.
 */
package com.dalveren.react_lib.core;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
