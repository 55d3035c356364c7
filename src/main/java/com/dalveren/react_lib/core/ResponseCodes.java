/*
 * Shared result codes, zero for success and negatives for failures, with display messages for the
 * parse-error and no-network cases.
 */
package com.dalveren.react_lib.core;

public class ResponseCodes {

    public static final int codeOk = 0;
    public static final int codeUnknownError = -1;
    public static final int codeParseError = -2;
    public static final int codeNoNetwork = -3;

    public static final String messageParseError = "rsp parse error";
    public static final String messageNoNetwork = "No internet connection, try again.";
}
