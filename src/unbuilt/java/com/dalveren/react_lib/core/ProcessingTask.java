/*
 * process only calls reset on the reporter it receives, and isEnabled returns true.
 */
package com.dalveren.react_lib.core;

/**
 * 处理任务实现
 */
public final class ProcessingTask extends ProcessingTaskBase {
    @Override
    public void process(PageReporter reporter) {
        reporter.reset();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
