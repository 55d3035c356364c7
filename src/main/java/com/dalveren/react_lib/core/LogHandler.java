package com.dalveren.react_lib.core;

/**
 * The log handler LogManager hands out: a Logger13.
 */
public interface LogHandler extends Logger13 {

    /** The handler LogManager holds now. */
    static LogHandler getInstance() {
        return LogManager.getLogHandler();
    }
}
