/*
 * Abstract base that joins ThrowableCallback with the Tagged3 interface and declares no members of
 * its own.
 */
package com.dalveren.react_lib.core;

public abstract class BaseSafeCallable extends ThrowableCallback implements Tagged3 {
}
