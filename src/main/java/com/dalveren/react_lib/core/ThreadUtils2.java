/*
 * Central Android thread dispatch: two HandlerThreads started at class load back a light worker
 * queue and a log-printing queue beside the main-thread handler, while ExecutorFactory pools are
 * created lazily per type and cached. The runOn methods run a task inline when the caller is
 * already on the target looper and post it otherwise; the execute methods always hand work to a
 * pooled executor. The remaining helpers block on a handler task or a CountDownLatch and keep the
 * thread's interrupt flag set afterwards.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class ThreadUtils2 {
	
	
	
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());
	
	
	public static final Looper workerLooper;
	public static final Handler workerHandler;
	
	
	public static final Looper logLooper;
	public static final Handler logHandler;
	
	
	/**
	 * Guarded by its own monitor in getExecutor, which only ever adds entries, so each type keeps
	 * one executor for the life of the process.
	 */
	public static final Map<Integer, ExecutorService> executorCache;
	
	static {
		// getLooper blocks until each started thread has prepared its looper, so the final Looper
		// fields are never null.
		HandlerThread workerThread = new HandlerThread("bke-light-worker-thread");
		workerThread.start();
		workerLooper = workerThread.getLooper();
		workerHandler = new Handler(workerLooper);
		
		HandlerThread logHandlerThread = new HandlerThread("bke-log-print-thread");
		logHandlerThread.start();
		logLooper = logHandlerThread.getLooper();
		logHandler = new Handler(logLooper);
		
		executorCache = new HashMap<>();
	}
	
	/**
	 * The first call for a type creates and caches the executor; later calls return the same
	 * instance. The getters below use 0 default, 1 I/O, 2 scheduled and 3 CPU.
	 */
	public static ExecutorService getExecutor(int type) {
		synchronized (executorCache) {
			ExecutorService executor = executorCache.get(type);
			if (executor == null) {
				executor = ExecutorFactory.create(type);
				executorCache.put(type, executor);
			}
			
			return executor;
		}
	}
	
	public static ExecutorService getIoExecutor() {
		return getExecutor(1);
	}
	
	public static ScheduledExecutorService getScheduledExecutor() {
		// The cast throws ClassCastException unless ExecutorFactory.create(2) returns a
		// ScheduledExecutorService.
		return (ScheduledExecutorService)getExecutor(2);
	}
	
	public static ExecutorService getCpuExecutor() {
		return getExecutor(3);
	}
	
	public static ExecutorService getDefaultExecutor() {
		return getExecutor(0);
	}
	
	public static void runOnWorker(Runnable runnable) {
		// Running inline lets the task overtake work already queued on the worker handler; from
		// any other thread it is queued behind that work.
		if (Looper.myLooper() == workerLooper) {
			runnable.run();
		} else {
			workerHandler.post(runnable);
		}
		
	}
	
	public static void runOnLog(Runnable runnable) {
		if (Looper.myLooper() == logLooper) {
			runnable.run();
		} else {
			logHandler.post(runnable);
		}
		
	}
	
	public static void runOnMain(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			mainHandler.post(runnable);
		}
		
	}
	
	public static void executeIo(Runnable runnable) {
		getIoExecutor().execute(runnable);
	}
	
	public static void executeCpu(Runnable runnable) {
		getCpuExecutor().execute(runnable);
	}
	
	public static void executeDefault(Runnable runnable) {
		getDefaultExecutor().execute(runnable);
	}
	
	/**
	 * Always queued, even when called on the worker thread, so the delay is honoured.
	 */
	public static void postWorkerDelayed(Runnable runnable, long delayMillis) {
		workerHandler.postDelayed(runnable, delayMillis);
	}
	
	public static void postMainDelayed(Runnable runnable, long delayMillis) {
		mainHandler.postDelayed(runnable, delayMillis);
	}
	
	public static Handler getMainHandler() {
		return mainHandler;
	}
	
	public static Looper getWorkerLooper() {
		return workerLooper;
	}
	
	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/** Runs r on the handler's thread and returns once it has run. */
	public static void runOnHandler(Handler handler, Runnable r) {
		if (handler.getLooper() == Looper.myLooper()) {
			r.run();
			return;
		}
		// The finally block counts down even when r throws, so the caller is never left waiting;
		// r's exception stays on the handler thread and is not passed back.
		java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
		handler.post(() -> {
			try {
				r.run();
			} finally {
				done.countDown();
			}
		});
		try {
			// An interrupt ends the wait early, so returning after one does not mean r has run.
			done.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Throws when called off the main thread (view and surface callbacks must run there). */
	public static void checkIsOnMainThread() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new IllegalStateException("Not on main thread");
		}
	}

	/** Waits for the latch; an interrupt ends the wait and is kept on the thread. */
	public static void await(java.util.concurrent.CountDownLatch latch) {
		try {
			latch.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Waits for the latch through interrupts, then restores the interrupt flag. */
	public static void awaitUninterruptibly(java.util.concurrent.CountDownLatch latch) {
		boolean interrupted = false;
		// Each interrupt is recorded and the await retried until the count reaches zero.
		while (true) {
			try {
				latch.await();
				break;
			} catch (InterruptedException e) {
				interrupted = true;
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}
}
