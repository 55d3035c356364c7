package com.dalveren.react_lib.core;

/**
 * Runs the wrapped task once, reporting any failure, then drops the reference to it.
 */
public class SafeRunnable2 implements Runnable {
    public Runnable runnable;

    public SafeRunnable2(Runnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            // Once run, success or failure, the reference is cleared, so later calls do nothing.
            if (runnable == null) {
                return;
            } else {
                runnable.run();
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        } catch (Error e) {
            ExceptionLogger.log(e);
        }
        runnable = null;
    }
}
