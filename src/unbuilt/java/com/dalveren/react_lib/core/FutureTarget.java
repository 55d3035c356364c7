/*
 * Blocking future for one resource load: get waits on this object's monitor until onSuccess,
 * onFailure or cancel sets a completion flag and wakes the waiters. Every state field is guarded
 * by that same monitor, and Waiter wraps wait and notifyAll so tests can replace them. The load
 * side hands over its request through setRequest, learns the fixed width and height through
 * getSize and reports through onSuccess or onFailure; those two callbacks and cancel are the only
 * places that complete the future.
 */
package com.dalveren.react_lib.core;

import android.graphics.drawable.Drawable;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FutureTarget<R> implements ReactFuture<R>, ResourceCallback<R> {
	
	public final int width;
	public final int height;
	/**
	 * When true, a get on an unfinished future calls CoreUtils2.assertBackgroundThread before
	 * waiting.
	 */
	public final boolean verifyMainThread;
	public final Waiter waiter;
	@Nullable
	@GuardedBy("this")
	public Request4 request;
	@GuardedBy("this")
	public boolean isCancelled;
	@GuardedBy("this")
	public boolean resultReceived;
	@GuardedBy("this")
	public boolean loadFailed;
	@Nullable
	@GuardedBy("this")
	public R resource;
	@Nullable
	@GuardedBy("this")
	public GlideException exception;
	/**
	 * Shared by every instance built with the two-argument constructor; it holds no state.
	 */
	public static final Waiter DEFAULT_WAITER = new Waiter();
	
	public FutureTarget(int width, int height) {
		this(width, height, true, DEFAULT_WAITER);
	}
	
	public FutureTarget(int width, int height, boolean verifyMainThread, Waiter waiter) {
		this.width = width;
		this.height = height;
		this.verifyMainThread = verifyMainThread;
		this.waiter = waiter;
	}
	
	@Override
	public boolean cancel(boolean mayInterruptIfRunning) {
		Request4 toClearRequest = null;
		synchronized(this) {
			// A finished future cannot be cancelled: cancel after success, failure or an earlier
			// cancel returns false.
			if (this.isDone()) {
				return false;
			} else {
				this.isCancelled = true;
				this.waiter.notifyWaiters(this);
				// Without interruption the request stays attached and is not cleared; only the
				// waiters are released.
				if (mayInterruptIfRunning) {
					toClearRequest = this.request;
					this.request = null;
				}
			}
		}
		
		// clear runs after the monitor is released, so request code that calls back into this
		// object's synchronized methods does not run under this lock.
		if (toClearRequest != null) {
			toClearRequest.clear();
		}
		
		return true;
	}
	
	@Override
	public synchronized boolean isCancelled() {
		return this.isCancelled;
	}
	
	@Override
	public synchronized boolean isDone() {
		return this.isCancelled || this.resultReceived || this.loadFailed;
	}
	
	@Override
	public R get() throws InterruptedException, ExecutionException {
		try {
			return this.doGet((Long)null);
		} catch (TimeoutException e) {
			// Any TimeoutException from the untimed path is rethrown as an unchecked
			// AssertionError, keeping get's declared exceptions.
			throw new AssertionError(e);
		}
	}
	
	@Override
	public R get(long time, @NonNull TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
		return this.doGet(timeUnit.toMillis(time));
	}
	
	/**
	 * Holding the monitor for the whole call works because wait releases it, letting the callbacks
	 * enter and set the flags.
	 */
	public final synchronized R doGet(@Nullable Long timeoutMillis) throws ExecutionException, InterruptedException, TimeoutException {
		// The thread check is skipped once done, so a finished result can be read on any thread,
		// the main one included.
		if (this.verifyMainThread && !this.isDone()) {
			CoreUtils2.assertBackgroundThread();
		}
		
		if (this.isCancelled) {
			throw new CancellationException();
		} else if (this.loadFailed) {
			throw new ExecutionException(this.exception);
		} else if (this.resultReceived) {
			return this.resource;
		} else {
			if (timeoutMillis == null) {
				// A 0 timeout to wait means no time limit, so this waits until a notify arrives.
				this.waiter.waitOn(this, 0L);
			} else if (timeoutMillis > 0L) {
				long now = System.currentTimeMillis();
				long deadline = now + timeoutMillis;
				
				for(; !this.isDone() && now < deadline; now = System.currentTimeMillis()) {
					this.waiter.waitOn(this, deadline - now);
				}
			}
			
			// Thread.interrupted clears the flag as it reports it; a failure is checked before a
			// cancel.
			if (Thread.interrupted()) {
				throw new InterruptedException();
			} else if (this.loadFailed) {
				throw new ExecutionException(this.exception);
			} else if (this.isCancelled) {
				throw new CancellationException();
			} else if (!this.resultReceived) {
				throw new TimeoutException();
			} else {
				return this.resource;
			}
		}
	}
	
	@Override
	public void onStart() {
	}
	
	@Override
	public void onStop() {
	}
	
	@Override
	public void onDestroy() {
	}

	@Override
	public void getSize(@NonNull SizeChangeListener cb) {
		// Reports the fixed size at once, without waiting for any layout.
		cb.onSizeChanged(this.width, this.height);
	}
	
	@Override
	public void onLoadStarted(@Nullable Drawable placeholder) {
	}
	
	@Override
	public void onLoadFailed(@Nullable Drawable errorDrawable) {
	}
	
	@Override
	public synchronized void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition) {
	}
	
	@Override
	public synchronized void onLoadCleared(@Nullable Drawable placeholder) {
	}
	
	@Override
	public void onSizeReady(@NonNull SizeChangeListener cb) {
	}
	
	@Override
	public synchronized void setRequest(@Nullable Request4 request) {
		this.request = request;
	}
	
	@Override
	@Nullable
	public synchronized Request4 getRequest() {
		return this.request;
	}
	
	@Override
	public synchronized boolean onFailure(@Nullable GlideException e, Object model, Target2<R> target, boolean isFirstResource) {
		// Stores the exception, which may be null, and wakes every waiter so a pending get throws
		// ExecutionException.
		this.loadFailed = true;
		this.exception = e;
		this.waiter.notifyWaiters(this);
		return false;
	}
	
	@Override
	public synchronized boolean onSuccess(R resource, Object model, Target2<R> target, DataSource dataSource, boolean isFirstResource) {
		// Stores the resource and wakes every waiter; a later cancel then returns false because
		// the future is done.
		this.resultReceived = true;
		this.resource = resource;
		this.waiter.notifyWaiters(this);
		return false;
	}
	
	/**
	 * Both methods must run while holding o's monitor, as every caller here does from synchronized
	 * code; otherwise Object throws IllegalMonitorStateException.
	 */
	@VisibleForTesting
	public static class Waiter {
		public void waitOn(Object o, long timeoutMillis) throws InterruptedException {
			o.wait(timeoutMillis);
		}
		
		public void notifyWaiters(Object o) {
			o.notifyAll();
		}
	}
}
