package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.safemode.model.ErrorType;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Text of an error for a crash report: its type, then the stack trace. */
public class ErrorFormatter {

    public static String describe(Throwable error, ErrorType errorType) {
        StringWriter out = new StringWriter();
        out.append(String.valueOf(errorType)).append('\n');
        if (error != null) {
            error.printStackTrace(new PrintWriter(out));
        }
        return out.toString();
    }
}
