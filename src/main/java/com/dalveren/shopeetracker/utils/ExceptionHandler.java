package com.dalveren.shopeetracker.utils;

/** Hears what fails inside the tracker (sending, scheduling). */
public interface ExceptionHandler {
    void onException(Throwable e);
}
