/*
 * PriorityBlockingQueue of Runnables that hands out higher-priority tasks first and, among equal
 * priorities, those offered earlier. offer wraps any plain Runnable in a PriorityTaskWrapper and
 * stamps the current time on the entry. The comparator then reads those priorities and timestamps
 * to order the heap.
 */
package com.dalveren.bke.lib.toolkit.executor;

import com.dalveren.react_lib.core.PriorityTask;
import com.dalveren.react_lib.core.PriorityTaskWrapper;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

public class BkePriorityBlockingQueue extends PriorityBlockingQueue<Runnable> {

    private static final int DEFAULT_INITIAL_CAPACITY = 11;

    private static final Comparator<Runnable> sComparator = new Comparator<Runnable>() {
        @Override
        public int compare(Runnable lhs, Runnable rhs) {
            int leftPriority = getPriority(lhs);
            int rightPriority = getPriority(rhs);
            if ( leftPriority != rightPriority ) {
                // Larger priority values sort first: priorities 8 and 3 give 3 - 8 = -5, so the
                // priority-8 task leaves the queue before the priority-3 task.
                return rightPriority - leftPriority;
            }
            return compareTime(lhs, rhs);
        }

        public final int compareTime(Runnable lhs, Runnable rhs) {
            long l = getTime(lhs);
            long r = getTime(rhs);
            if ( l > r ) {
                return 1;
            } else if ( l < r ) {
                return -1;
            }
            return 0;
        }

        public final long getTime(Runnable o) {
            if ( o instanceof PriorityTask ) {
                return ( ( PriorityTask ) o ).getTimestamp();
            }
            return 0;
        }

        public final int getPriority(Runnable o) {
            // A Runnable that is not a PriorityTask counts as priority 5 and time 0.
            int ret = 5;
            if ( o instanceof PriorityTask ) {
                ret = ( ( PriorityTask ) o ).getPriority();
            }
            return ret;
        }
    };

    public BkePriorityBlockingQueue() {
        this(DEFAULT_INITIAL_CAPACITY);
    }

    public BkePriorityBlockingQueue(int initialCapacity) {
        super(initialCapacity, sComparator);
    }

    @Override
    public boolean offer(Runnable o) {
        PriorityTask priorityTaskRunnable;
        if ( o instanceof PriorityTask ) {
            priorityTaskRunnable = ( PriorityTask ) o;
        } else {
            priorityTaskRunnable = new PriorityTaskWrapper(o);
        }
        // The stamp overwrites any earlier timestamp, so among equal priorities the order follows
        // insertion into this queue.
        priorityTaskRunnable.setTimestamp(System.currentTimeMillis());
        return super.offer(priorityTaskRunnable);
    }
}
