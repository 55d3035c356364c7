/*
 * Collects Runnable and Executor pairs and runs each pair once, in registration order, on the
 * first call to runListeners; any listener added after that runs at once on its own executor. Both
 * head and executed are read and written only while holding the instance's monitor. Executors are
 * always called after that lock has been released, so a listener that calls back into addListener
 * does not run inside the lock.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

@Keep3
@ProcessingMarker
@KeepMarker
public final class ListenerDispatcher {

    /**
     * Shared by all instances and used only by executeSafely to log execute failures.
     */
    public static final Logger LOGGER = Logger.getLogger(ListenerDispatcher.class.getName());

    /**
     * Top of a singly linked stack of pending listeners, newest first; set to null when the
     * listeners run, which lets the nodes be collected afterwards.
     */
    @androidx.annotation.GuardedBy("this")
    @MaybeNull2
    public ListenerNode head;

    /**
     * Set to true by the first runListeners call and never reset, so each instance runs its
     * listeners at most once.
     */
    @androidx.annotation.GuardedBy("this")
    public boolean executed;

    public void addListener(Runnable runnable, Executor executor) {
        com.google.common.base.Preconditions.checkNotNull(runnable, "Runnable was null.");
        com.google.common.base.Preconditions.checkNotNull(executor, "Executor was null.");

        // The decision is made under the lock, but the listener itself runs only after the lock is
        // released.
        boolean shouldExecuteImmediately = false;
        synchronized (this) {
            if (!executed) {
                head = new ListenerNode(runnable, executor, head);
            } else {
                shouldExecuteImmediately = true;
            }
        }
        if (shouldExecuteImmediately) {
            executeSafely(runnable, executor);
        }
    }

    public void runListeners() {
        ListenerNode head;
        synchronized (this) {
            // A second call returns here, so no listener is run twice.
            if (executed) {
                return;
            }
            executed = true;
            head = this.head;
            // Detaching the list under the lock lets the reversal and execution below run without
            // the lock; an addListener call arriving now sees executed and runs its listener
            // directly.
            this.head = null;
        }

        // Listeners were pushed onto the front, so reverse to run them in registration order.
        ListenerNode reversedList = null;
        // Example: adding A, then B, then C leaves the stack as C→B→A; this loop relinks the same
        // nodes in place into A→B→C.
        while (head != null) {
            ListenerNode tmp = head;
            head = head.next;
            tmp.next = reversedList;
            reversedList = tmp;
        }

        while (reversedList != null) {
            // If one listener's executor throws, executeSafely logs it and the loop still runs the
            // rest.
            executeSafely(reversedList.task, reversedList.executor);
            reversedList = reversedList.next;
        }
    }

    /**
     * Catches any RuntimeException thrown out of executor.execute, including one from the runnable
     * when the executor runs it on the calling thread; Errors and exceptions raised later on
     * another thread are not caught here.
     */
    public static void executeSafely(Runnable runnable, Executor executor) {
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            LOGGER.log(Level.SEVERE, "RuntimeException while executing runnable "
                    + runnable + " with executor " + executor, e);
        }
    }

    /**
     * All fields are final except next, which runListeners rewrites while reversing the list.
     */
    public static final class ListenerNode {
        public final Runnable task;
        public final Executor executor;

        @MaybeNull2
        public ListenerNode next;

        public ListenerNode(Runnable runnable, Executor executor, @MaybeNull2 ListenerNode next) {
            this.task = runnable;
            this.executor = executor;
            this.next = next;
        }
    }
}
