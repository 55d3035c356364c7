package com.dalveren.shopeetracker.interfaces;

/** A task whose work is in safeRun; run() hands it to a guard that keeps its failures in. */
public interface SafeRunnable extends Runnable {
    void safeRun();
}
