package com.dalveren.react_lib.core;

/**
 * LogManager's handler until another is set: writes to the Android log.
 */
public class DefaultLogHandler extends AndroidLogger2 implements LogHandler {
}
