/*
 * Hands out increasing int values, starting at zero, and keeps a JAXBContextImpl reference
 * alongside the counter.
 */
package com.dalveren.react_lib.core;

public final class SequenceCounter {

    public int counter = 0;

    public final com.sun.xml.bind.v2.runtime.JAXBContextImpl context;

    public SequenceCounter(com.sun.xml.bind.v2.runtime.JAXBContextImpl context)
    {
        this.context = context;
    }

    public int nextValue()
    {
        // Post-increment: the first call returns 0 and leaves counter at 1.
        return counter++;
    }

    public int currentValue()
    {
        // Returns the value the next nextValue call will hand out, without advancing it.
        return counter;
    }

}
