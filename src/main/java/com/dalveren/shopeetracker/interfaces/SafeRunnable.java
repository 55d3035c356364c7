package com.dalveren.shopeetracker.interfaces;

/** A task whose work is in safeRun. */
public interface SafeRunnable extends Runnable {
    void safeRun();
}
