package com.dalveren.react_lib.core;

/**
 * Arguments of the log upload command.
 */
public class LogUploadArgs {
    public String fileName;
}
