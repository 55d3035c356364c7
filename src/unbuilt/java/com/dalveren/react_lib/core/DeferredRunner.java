/*
 * Runs tasks once ready: until then execute queues each runnable under the lock, and after that it
 * runs it at once on the calling thread while still holding the lock, returning this for chaining.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;

public final class DeferredRunner extends TaskBase {

	public final List<Runnable> pendingTasks = new ArrayList<>();

	public final Object lock = new Object();
	public boolean ready = false;

	@Override
	public final boolean isReady() {
		return this.ready;
	}

	@Override
	public final TaskBase execute(Runnable runnable) {
		synchronized (this.lock) {
			if (!this.ready) {
				pendingTasks.add(runnable);
			} else {
				runnable.run();
			}
			return this;
		}
	}
}
