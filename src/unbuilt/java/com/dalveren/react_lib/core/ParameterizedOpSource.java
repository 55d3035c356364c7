/*
 * Supplies subscriber method descriptions from a fixed array of SubscriberMethodInfo. getEntries
 * converts each info into a SubscriberMethod through createSubscriberMethod, building a new array
 * of the same length on every call while holding the instance lock.
 */
package com.dalveren.react_lib.core;

public class ParameterizedOpSource extends BaseSubscriberInfo {
    public final SubscriberMethodInfo[] ops;

    public ParameterizedOpSource(Class clz, boolean cacheable, SubscriberMethodInfo[] subscriberOpList) {
        super(clz, null, cacheable);
        this.ops = subscriberOpList;
    }

    @Override
    public synchronized SubscriberMethod[] getEntries() {
        final SubscriberMethod[] methods = new SubscriberMethod[ops.length];
        for (int i = 0; i < ops.length; i++) {
            SubscriberMethodInfo op = ops[i];
            methods[i] = createSubscriberMethod(op.methodName, op.eventType, op.threadMode, op.priority, op.sticky);
        }
        return methods;
    }
}
