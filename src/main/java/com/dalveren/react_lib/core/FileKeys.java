package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

/**
 * Key strings for a file's name and URL. Changing a value changes the key that callers write and
 * read.
 */
public final class FileKeys {

    /**
     * Key for file name
     */
    @NotNull
    public static final String FILE_NAME_KEY = "FILE_NAME";

    /**
     * Key for file url
     */
    @NotNull
    public static final String FILE_URL_KEY = "FILE_URL";
}
