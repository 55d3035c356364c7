/*
 * Integer status codes: zero for success, then -1, -2 and -3 counting down from it.
 */
package com.dalveren.react_lib.core;

public final class StatusCodes2 {
    public static final int STATUS_OK = 0;
    public static final int STATUS_CANCELLED = STATUS_OK - 1;
    public static final int STATUS_TIMEOUT = STATUS_OK - 2;

    public static final int STATUS_FAILED = STATUS_OK - 3;
}
