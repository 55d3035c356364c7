/*
 * Loads a StringOperations implementation by class name through reflection in the constructor and
 * forwards matches, resolve and format to it. If the public delegate field is later set to null,
 * matches returns false and resolve and format return the input string unchanged.
 */
package com.dalveren.react_lib.core;

/**
 * Guard delegate for String operations. Delegates to an implementation class
 * that is created with reflection from its class name.
 */
public final class StringGuardDelegate implements StringOperations {

    public StringOperations mDelegate;

    public StringGuardDelegate(final String implClassName) {
        try {
            // The named class must be a StringOperations with an accessible no-argument
            // constructor; the three reflection failures are rethrown as IllegalArgumentException,
            // but a class of the wrong type fails the cast with an uncaught ClassCastException.
            mDelegate = (StringOperations) Class.forName(implClassName).newInstance();
        } catch (final ClassNotFoundException e) {
            throw new IllegalArgumentException("Stringguard implementation class not found: " + implClassName);
        } catch (final InstantiationException e) {
            throw new IllegalArgumentException("Stringguard implementation class new instance failed: " + e.getMessage());
        } catch (final IllegalAccessException e) {
            throw new IllegalArgumentException("Stringguard implementation class access failed: " + e.getMessage());
        }
    }

    @Override
    public boolean matches(final String s, final String pattern) {
        // Reading the field once into a local keeps the null check and the call on the same object
        // even if the field is reassigned meanwhile.
        StringOperations delegate = mDelegate;
        return delegate != null && delegate.matches(s, pattern);
    }

    @Override
    public String resolve(final String s, final String pattern) {
        StringOperations delegate = mDelegate;
        return delegate != null ? delegate.resolve(s, pattern) : s;
    }

    @Override
    public String format(final String s, final String pattern) {
        StringOperations delegate = mDelegate;
        return delegate != null ? delegate.format(s, pattern) : s;
    }
}
