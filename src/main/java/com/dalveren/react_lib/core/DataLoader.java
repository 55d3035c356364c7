/*
 * Base for loaders that build a DiagnosisTarget on a worker thread, identified by getKey;
 * isCacheable stays false unless overridden.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.WorkerThread;

public abstract class DataLoader<T extends DiagnosisTarget> {
	
	public Callback6<T> callback;
	
	@WorkerThread
	public abstract T load();
	
	public boolean isCacheable() {
		return false;
	}
	
	public void setCallback(Callback6<T> callback) {
		this.callback = callback;
	}
	
	public abstract String getKey();
}
