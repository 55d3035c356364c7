/*
 * Holds one log entry as a tag, a message and an integer level, exposed both as public mutable
 * fields and as getters, and renders it as bracketed text.
 */
package com.dalveren.react_lib.core;

public class LogRecord {

    public String tag;
    public String message;
    public int level;

    public LogRecord(String tag, String message, int level) {

        this.tag = tag;
        this.message = message;
        this.level = level;
    }

    @Override
    public String toString() {

        // Joins level, tag and message in that order, each in brackets; e.g. level 3, tag "Net",
        // message "ok" gives "[3][Net][ok]", and a null tag or message prints as "null".
        return new StringBuffer()
            .append("[")
            .append(level)
            .append("]")
            .append("[")
            .append(tag)
            .append("]")
            .append("[")
            .append(message)
            .append("]")
            .toString();
    }

    public int getLevel() {

        return level;
    }

    public String getTag() {

        return tag;
    }

    public String getMessage() {

        return message;
    }
}
