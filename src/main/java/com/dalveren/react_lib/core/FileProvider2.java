/*
 * Supplies a File through one getter that is annotated as never returning null.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileProvider2 {
    @NonNull
    File getFile();
}
