/*
 * As a TaskRunnable job, it calls StateUtils to clear the target owner's state, null its current
 * value, then mark it inactive.
 */
package com.dalveren.react_lib.core;

public final class StateResetter extends TaskRunnable {
    public final ResetTarget target;

    @Override
    public final void doWork() {
        StateUtils.clearState(this.target.owner);
        StateUtils.setCurrent(this.target.owner, null);
        StateUtils.setActive(this.target.owner, false);
    }

    public StateResetter(ResetTarget target) {
        super();
        this.target = target;
    }
}
