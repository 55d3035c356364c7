/*
 * Collects error codes for network handling: HTTP statuses and legacy numbers as ints, service and
 * client-side codes as strings, and two region tags. A static table links specific IOException
 * classes to negative string codes, and getErrorCode reads that table, falling back to the text of
 * UNKNOWN. The table is filled once when the class loads and is matched by exact class, so a
 * caller should pass the runtime class of the thrown exception, for example e.getClass(), not a
 * declared supertype.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLProtocolException;

import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.StreamResetException;

public class NetworkErrorCodes {
    /**
     * Standard HTTP status numbers kept as ints, unlike the string service codes further down.
     */
    public static final int OK = 200;
    public static final int TEMPORARY_REDIRECT = 307;
    /**
     * Code: 400
     */
    public static final int BAD_REQUEST = 400;
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int METHOD_NOT_ALLOWED = 405;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int TOO_MANY_REQUESTS = 429;

    public static final int SERVER_ERROR = 500;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;
    public static final int GATEWAY_TIMEOUT = 504;
    /**
     * Code: -1 Unknown error code
     */
    public static final int UNKNOWN = -1;

    /**
     * Holds the same value as BAD_REQUEST, so any comparison by value treats the two as one.
     */
    @Deprecated
    @SuppressWarnings("DeprecatedIsStillUsed")
    public static final int LEGACY_BAD_REQUEST = 400;

    /**
     * Error code: 3000003.
     */
    public static final String CODE_3000003 = "3000003";

    /**
     * Error code: 3000004.
     */
    public static final String CODE_3000004 = "3000004";

    /**
     * Error code: 3000008
     */
    @Deprecated
    @SuppressWarnings("DeprecatedIsStillUsed")
    public static final String CODE_3000008 = "3000008";

    /**
     * Error code: 3000009
     */
    @Deprecated
    @SuppressWarnings("DeprecatedIsStillUsed")
    public static final String CODE_3000009 = "3000009";

    /**
     * Error code: 4100013
     */
    public static final String CODE_4100013 = "4100013";

    /**
     * Error code: 401, as text
     */
    public static final String CODE_401_TEXT = "401";

    /**
     * Client-side failure codes are negative strings grouped by range: -1000s and -1100s for
     * socket and host errors, -1200s for SSL, and -1300s for OkHttp HTTP/2 failures and general
     * I/O.
     */
    public static final String ERROR_PORT_UNREACHABLE = "-1104";
    public static final String ERROR_UNKNOWN_HOST = "-1003";
    public static final String ERROR_SOCKET_TIMEOUT = "-1001";
    public static final String ERROR_SOCKET_TIMEOUT_ALT = "-1009";
    public static final String ERROR_SOCKET = "-1100";
    public static final String ERROR_BIND = "-1101";
    public static final String ERROR_CONNECT = "-1102";
    public static final String ERROR_NO_ROUTE = "-1103";
    public static final String ERROR_HTTP_RETRY = "-1105";
    public static final String ERROR_PROTOCOL = "-1106";
    public static final String ERROR_UNKNOWN_SERVICE = "-1107";

    public static final String ERROR_SSL_HANDSHAKE = "-1200";
    public static final String ERROR_SSL_PROTOCOL = "-1201";
    public static final String ERROR_SSL_KEY = "-1202";

    public static final String ERROR_CONNECTION_SHUTDOWN = "-1300";
    public static final String ERROR_STREAM_RESET = "-1301";
    public static final String ERROR_IO = "-1302";

    public static final String REGION_AE = "AE";

    public static final String REGION_CE = "CE";

    @Deprecated
    @SuppressWarnings("DeprecatedIsStillUsed")
    public static final int LEGACY_CODE_110 = 110;

    @Deprecated
    @SuppressWarnings("DeprecatedIsStillUsed")
    public static final int LEGACY_CODE_111 = 111;

    /**
     * Keyed by exact exception class, so the entries for SocketException, SSLException and
     * IOException match only those classes themselves, not their subclasses.
     */
    public static final Map<Class<? extends IOException>, String> EXCEPTION_ERROR_CODES;

    static {
        EXCEPTION_ERROR_CODES = new HashMap<>();
        EXCEPTION_ERROR_CODES.put(BindException.class, ERROR_BIND);
        EXCEPTION_ERROR_CODES.put(ConnectException.class, ERROR_CONNECT);
        EXCEPTION_ERROR_CODES.put(NoRouteToHostException.class, ERROR_NO_ROUTE);
        EXCEPTION_ERROR_CODES.put(PortUnreachableException.class, ERROR_PORT_UNREACHABLE);
        EXCEPTION_ERROR_CODES.put(SocketException.class, ERROR_SOCKET);
        EXCEPTION_ERROR_CODES.put(SocketTimeoutException.class, ERROR_SOCKET_TIMEOUT);
        EXCEPTION_ERROR_CODES.put(UnknownHostException.class, ERROR_UNKNOWN_HOST);
        EXCEPTION_ERROR_CODES.put(HttpRetryException.class, ERROR_HTTP_RETRY);
        EXCEPTION_ERROR_CODES.put(ProtocolException.class, ERROR_PROTOCOL);
        EXCEPTION_ERROR_CODES.put(UnknownServiceException.class, ERROR_UNKNOWN_SERVICE);
        EXCEPTION_ERROR_CODES.put(SSLHandshakeException.class, ERROR_SSL_HANDSHAKE);
        EXCEPTION_ERROR_CODES.put(SSLProtocolException.class, ERROR_SSL_PROTOCOL);
        EXCEPTION_ERROR_CODES.put(SSLKeyException.class, ERROR_SSL_KEY);
        // Plain SSLException gets the literal text "400" rather than a negative code, so a caller
        // comparing it with BAD_REQUEST must parse it to an int first.
        EXCEPTION_ERROR_CODES.put(SSLException.class, "400");
        EXCEPTION_ERROR_CODES.put(ConnectionShutdownException.class, ERROR_CONNECTION_SHUTDOWN);
        EXCEPTION_ERROR_CODES.put(StreamResetException.class, ERROR_STREAM_RESET);
        EXCEPTION_ERROR_CODES.put(IOException.class, ERROR_IO);
    }

    /**
     * Get error code for current exception
     *
     * @param exceptionClass it will check error type
     * @return error code
     */
    public static String getErrorCode(Class<?> exceptionClass) {
        // HashMap lookup compares Class objects by equality, so a subclass never inherits its
        // parent's code: SocketTimeoutException.class gives "-1001", but
        // FileNotFoundException.class, an IOException subclass with no entry, falls through. A
        // null argument also falls through, since no null key is stored.
        if (EXCEPTION_ERROR_CODES.containsKey(exceptionClass)) {
            return EXCEPTION_ERROR_CODES.get(exceptionClass);
        }
        // String.valueOf(UNKNOWN) yields "-1", the same text whether the class has no entry, is
        // null, or is not an exception at all.
        return String.valueOf(UNKNOWN);
    }
}
