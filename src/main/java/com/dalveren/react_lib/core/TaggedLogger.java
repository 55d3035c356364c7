/*
 * Wraps a java.util.logging Logger so that each record carries a "[className] " prefix as its
 * source class and the calling method's name as its source method. forClass derives the logger
 * name with toLoggerName, while forName takes the name as given. Every logging method checks
 * isLoggable for its level first, then asks callerMethod for a name taken from a fixed stack
 * depth, then forwards to logp, entering or exiting. The logThrown family logs a throwable's
 * message and returns that same throwable, so logging and throwing fit in one expression.
 */
package com.dalveren.react_lib.core;

import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TaggedLogger {
    public static final String              METRO_PACKAGE           = "com.sun.metro";
    /**
     * Gate for the entry and exit tracing methods and for isTraceLoggable.
     */
    public static final Level               TRACE_LEVEL             = Level.FINEST;
    public static final String              XML_WS_PACKAGE_PREFIX   = "com.sun.xml.ws.";
    public final        String              logPrefix;
    public final        Logger              logger;

    public static String callerMethodName(int id) {
        final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        // With id 5 the stack needs at least 7 frames, otherwise "UNKNOWN METHOD" is returned; the
        // guard asks for one frame more than the index alone would need.
        return ste.length > id + 1 ? ste[id].getMethodName() : "UNKNOWN METHOD";
    }

    @androidx.annotation.Nullable
    public static TaggedLogger forClass(@androidx.annotation.Nullable Class<?> cls) {
        // The logger name comes from the class's package after toLoggerName's mapping, while the
        // prefix uses the full class name.
        return new TaggedLogger(toLoggerName(cls), cls.getName());
    }

    @androidx.annotation.Nullable
    public static TaggedLogger forName(@androidx.annotation.Nullable String ClsName, @androidx.annotation.Nullable Class<?> cls) {
        return new TaggedLogger(ClsName, cls.getName());
    }

    // Maps a "com.sun.xml.ws.<module>..." package to "com.sun.metro.<module>", skipping a leading "api" segment
    public static final String toLoggerName(@androidx.annotation.Nullable Class<?> cls) {
        // For example, com.sun.xml.ws.api.server leaves "api.server" after the prefix is cut; the
        // api token is skipped, giving com.sun.metro.server. com.sun.xml.ws.transport.http gives
        // com.sun.metro.transport, and a package without the prefix comes back unchanged.
        final StringBuilder result = new StringBuilder(cls.getPackage().getName());
        final int prefixIndex = result.lastIndexOf(XML_WS_PACKAGE_PREFIX);
        if (prefixIndex > -1) {
            // The prefix is found with lastIndexOf, so the replace also drops anything written
            // before its last occurrence.
            result.replace(0, prefixIndex + XML_WS_PACKAGE_PREFIX.length(), "");
            final StringTokenizer tokenizer = new StringTokenizer(result.toString(), ".");
            result.setLength(0);
            result.append("com.sun.metro").append(".");
            if (tokenizer.hasMoreTokens()) {
                final String token = tokenizer.nextToken();
                // A lone api segment, as in com.sun.xml.ws.api, is kept because no token follows
                // it, giving com.sun.metro.api.
                result.append("api".equals(token) && tokenizer.hasMoreTokens() ? tokenizer.nextToken() : token);
            }
        }
        return result.toString();
    }

    public TaggedLogger(String loggerName, String className) {
        // The prefix is passed as the source-class argument of logp, entering and exiting, so
        // records show "[className] " in place of a plain class name.
        logPrefix = "[" + className + "] ";
        logger =
            Logger.getLogger(loggerName);
    }

    // Name of the method that called into this logger
    public static String callerMethod() {
        // The depth is counted from the top of the stack, so every public logging method must call
        // callerMethod directly. Adding or removing a wrapper layer shifts which method name is
        // reported.
        return callerMethodName(5);
    }

    public void setLevel(Level info) {
        logger.setLevel(info);
    }
    public boolean isLoggable(Level fine) {
        return logger.isLoggable(fine);
    }
    public boolean isTraceLoggable() {
        return logger.isLoggable(TRACE_LEVEL);
    }
    public void logFine(String msg) {
        // The level test runs before callerMethod so the stack walk is skipped when FINE is off;
        // the other methods follow the same order.
        if (!logger.isLoggable(Level.FINE)) return;
        logger.logp(Level.FINE,
            logPrefix,
            callerMethod(),
            msg);
    }
    public void logFine(String id2, Throwable cachedStatusSet) {
        if (!logger.isLoggable(Level.FINE)) return;
        logger.logp(Level.FINE,
            logPrefix,
            callerMethod(),
            id2, cachedStatusSet);
    }
    public void logFiner(String msg) {
        if (!logger.isLoggable(Level.FINER)) return;
        logger.logp(Level.FINER,
            logPrefix,
            callerMethod(),
            msg);
    }
    /**
     * The parameter named logPrefix hides the field and serves as the message; this.logPrefix is
     * the source-class prefix.
     */
    public void logFiner(String logPrefix, Throwable t) {
        if (!logger.isLoggable(Level.FINER)) return;
        logger.logp(Level.FINER,
            this.logPrefix,
            callerMethod(),
            logPrefix, t);
    }
    public void logFiner(String logPrefix, Object[] args) {
        // When the record is formatted, args fill {0}-style placeholders in the message.
        if (!logger.isLoggable(Level.FINER)) return;
        logger.logp(Level.FINER,
            this.logPrefix,
            callerMethod(),
            logPrefix, args);
    }
    public void logFinest(String msg) {
        if (!logger.isLoggable(Level.FINEST)) return;
        logger.logp(Level.FINEST,
            logPrefix,
            callerMethod(),
            msg);
    }
    public void logFinest(String msg, Throwable value) {
        if (!logger.isLoggable(Level.FINEST)) return;
        logger.logp(Level.FINEST,
            logPrefix,
            callerMethod(),
            msg, value);
    }
    public void logConfig(String msg) {
        if (!logger.isLoggable(Level.CONFIG)) return;
        logger.logp(Level.CONFIG,
            logPrefix,
            callerMethod(),
            msg);
    }
    public void logConfig(String msg, Throwable value) {
        if (!logger.isLoggable(Level.CONFIG)) return;
        logger.logp(Level.CONFIG,
            logPrefix,
            callerMethod(),
            msg, value);
    }
    public void logConfig(String msg, Object[] args) {
        if (!logger.isLoggable(Level.CONFIG)) return;
        logger.logp(Level.CONFIG,
            logPrefix,
            callerMethod(),
            msg, args);
    }
    public void logFinest(String msg, Object[] args) {
        if (!logger.isLoggable(Level.FINEST)) return;
        logger.logp(Level.FINEST,
            logPrefix,
            callerMethod(),
            msg, args);
    }

    public void logEntry() {
        // entering records at FINER, but this guard needs TRACE_LEVEL (FINEST), so entry records
        // appear only when FINEST is enabled. logEntryWithArgs, logExitWith and logExit share the
        // same gate.
        if (!logger.isLoggable(TRACE_LEVEL)) return;
        logger.entering(logPrefix,
            callerMethod());
    }

    public void logSevere(String msg, Object[] args) {
        if (!logger.isLoggable(Level.SEVERE)) return;
        logger.logp(Level.SEVERE,
            logPrefix,
            callerMethod(),
            msg,
            args);
    }

    public void log(Level level, String msg) {
        if (!logger.isLoggable(level)) return;
        logger.logp(level,
            logPrefix,
            callerMethod(),
            msg);
    }

    public void logWarning(String msg) {
        if (!logger.isLoggable(Level.WARNING)) return;
        logger.logp(Level.WARNING, logPrefix, callerMethod(), msg);
    }

    public void logWarning(String msg, Object[] args) {
        if (!logger.isLoggable(Level.WARNING)) return;
        logger.logp(Level.WARNING,
            logPrefix,
            callerMethod(),
            msg, args);
    }

    public void log(Level level, String msg, Throwable t) {
        if (!logger.isLoggable(level)) return;
        logger.logp(level,
            logPrefix,
            callerMethod(),
            msg, t);
    }

    public void log(Level level, String msg, Object param) {
        if (!logger.isLoggable(level)) return;
        logger.logp(level,
            logPrefix,
            callerMethod(),
            msg, param);
    }

    public void log(Level level, String msg, Object[] params) {
        if (!logger.isLoggable(level)) return;
        logger.logp(level,
            logPrefix,
            callerMethod(),
            msg, params);
    }

    public void logEntryWithArgs(Object... args) {
        if (!logger.isLoggable(TRACE_LEVEL)) return;
        // The varargs array goes to entering's parameter-array overload, so each argument becomes
        // its own record parameter.
        logger.entering(logPrefix,
            callerMethod(),
            args);
    }

    public void logExitWith(Object result) {
        if (!logger.isLoggable(TRACE_LEVEL)) return;
        logger.exiting(logPrefix,
            callerMethod(),
            result);
    }

    public void logExit() {
        if (!logger.isLoggable(TRACE_LEVEL)) return;
        logger.exiting(logPrefix,
            callerMethod());
    }

    public void logWarning(String msg, Throwable t) {
        if (!logger.isLoggable(Level.WARNING)) return;
        logger.logp(Level.WARNING,
            logPrefix,
            callerMethod(),
            msg,
            t);
    }

    public <T extends Throwable> T logThrown(T t, boolean withLog) {
        // If withLog is true and a cause exists, the cause is logged as the record's throwable;
        // otherwise only t's message is logged. t itself is never attached, and it is returned
        // either way.
        if (logger.isLoggable(Level.SEVERE)) {
            if (withLog && t.getCause() != null) {
                logger.logp(Level.SEVERE,
                    logPrefix,
                    callerMethod(),
                    t.getMessage(), t.getCause());
            }else{
                logger.logp(Level.SEVERE,
                    logPrefix,
                    callerMethod(),
                    t.getMessage());
            }
        }
        return t;
    }

    public <T extends Throwable> T logThrown(T t,boolean withLog, Level level) {
        if (logger.isLoggable(level)) {
            if (withLog && t.getCause() != null) {
                logger.logp(level,
                    logPrefix,
                    callerMethod(),
                    t.getMessage(), t.getCause());
            }else{
                logger.logp(level,
                    logPrefix,
                    callerMethod(),
                    t.getMessage());
            }
        }
        return t;
    }

    public <T extends Throwable> T logSevereThrown(T t) {
        if (logger.isLoggable(Level.SEVERE)) {
            // Unlike logThrown(t, withLog), this method attaches the cause whenever one is
            // present, with no flag.
            if (t.getCause() == null) {
                logger.logp(Level.SEVERE,
                    logPrefix,
                    callerMethod(),
                    t.getMessage());
            } else {
                logger.logp(Level.SEVERE,
                    logPrefix,
                    callerMethod(),
                    t.getMessage(), t.getCause());
            }
        }
        return t;
    }

    public <T extends Throwable> T logThrown(T t, Level level) {
        if (logger.isLoggable(level)) {
            if (t.getCause() == null) {
                logger.logp(level,
                    logPrefix,
                    callerMethod(),
                    t.getMessage());
            } else {
                logger.logp(level,
                    logPrefix,
                    callerMethod(),
                    t.getMessage(), t.getCause());
            }
        }
        return t;
    }

    public <T extends Throwable> T logThrown(T t, Throwable r, Level level) {
        if (logger.isLoggable(level)) {
            if (r == null) {
                logger.logp(level,
                    logPrefix,
                    callerMethod(),
                    t.getMessage());
            } else {
                // initCause runs only inside the loggable branch, so when level is off, t is
                // returned without r as its cause. initCause throws IllegalStateException if t's
                // cause was already set, including by a constructor.
                t.initCause(r);
                logger.logp(level,
                    logPrefix,
                    callerMethod(),
                    t.getMessage(), r);
            }
        }
        return t;
    }

    public <T extends Throwable> T logThrown(T t, Throwable r) {
        if (logger.isLoggable(Level.SEVERE)) {
            if (r == null) {
                logger.logp(Level.SEVERE,
                    logPrefix,
                    callerMethod(),
                    t.getMessage());
            } else {
                // Same as the leveled variant with SEVERE fixed, so r is attached only when SEVERE
                // is loggable.
                t.initCause(r);
                logger.logp(Level.SEVERE,
                    logPrefix,
                    callerMethod(),
                    t.getMessage(), r);
            }
        }
        return t;
    }

    public void logSevere(String msg) {
        if (!logger.isLoggable(Level.SEVERE)) return;
        logger.logp(Level.SEVERE,
            logPrefix,
            callerMethod(),
            msg);
    }

    public void logSevere(String msg, Throwable r) {
        if (!logger.isLoggable(Level.SEVERE)) return;
        logger.logp(Level.SEVERE,
            logPrefix,
            callerMethod(),
            msg,
            r);
    }

    public void logInfo(String smsDialogTitle) {
        if (!logger.isLoggable(Level.INFO)) return;
        logger.logp(Level.INFO,
            logPrefix,
            callerMethod(),
            smsDialogTitle);
    }

    public void logInfo(String msg, Throwable r) {
        if (!logger.isLoggable(Level.INFO)) return;
        logger.logp(Level.INFO,
            logPrefix,
            callerMethod(),
            msg, r);
    }

    public void logInfo(String msg, Object[] params) {
        if (!logger.isLoggable(Level.INFO)) return;
        logger.logp(Level.INFO,
            logPrefix,
            callerMethod(),
            msg,
            params);
    }
}
