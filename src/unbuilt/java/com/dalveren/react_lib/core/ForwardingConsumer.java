/*
 * Consumer2 whose apply hands both arguments to ObjectUtils2.assertEqualsNoMessage.
 */
package com.dalveren.react_lib.core;

public class ForwardingConsumer extends Consumer2 {
    @Override
    public void apply(Object t0, Object t1) {
        ObjectUtils2.assertEqualsNoMessage(t0, t1);
    }
}
