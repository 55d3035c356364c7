/*
 * Holds a process-wide, replaceable log handler that starts as a DefaultLogHandler. Setting it to
 * null makes the next getLogHandler call restore the default.
 */
package com.dalveren.react_lib.core;

// 日志管理类
public class LogManager {

    // 默认日志处理器
    public static LogHandler defaultLogHandler;

    public static LogHandler logHandler;

    static {
        logHandler = defaultLogHandler = new DefaultLogHandler();
    }

    // 获取日志处理器
    public static LogHandler getLogHandler() {
        if (logHandler == null) {
            logHandler = defaultLogHandler;
        }
        return logHandler;
    }

    // 设置日志处理器
    public static void setLogHandler(LogHandler handler) {
        logHandler = handler;
    }
}
