/*
 * Holds a JUnit test together with the Throwable it raised, and reports the message, the stack
 * trace text, and whether it was an assertion failure rather than another error.
 */
package com.dalveren.react_lib.core;

import junit.framework.AssertionFailedError;
import junit.framework.Test;

import org.junit.internal.Throwables;

public class TestFailure
{
    public Test test;
    public Throwable thrown;

    public TestFailure (Test test, Throwable thrown)
    {
        this.test   = test;
        this.thrown = thrown;
    }

    public String toString ()
    {
        // A Throwable without a message prints as the test followed by null.
        return test+": "+thrown.getMessage();
    }

    public String getExceptionMessage ()
    {
        return getException().getMessage();
    }

    public Test   getTest      ()
    {
        return test;
    }

    public boolean isAssertionFailure ()
    {
        return  (getException() instanceof AssertionFailedError);
    }

    public Throwable getException ()
    {
        return thrown;
    }

    public String getTrace ()
    {
        return Throwables.getStacktrace(getException());
    }
}
