/*
 * Builds multi-line log text for OkHttp requests and responses and writes it to Logcat, with
 * bodies formatted by LogFormatUtil for protocol version 2 or 3. logRequestFailure joins the
 * request section with a failure section and logs at error level. logResponse puts the URL,
 * round-trip time and version label first, and logs at debug level only for a fully successful
 * exchange.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

import okhttp3.Request;
import okhttp3.Response;

public class HttpPbLogger {
    public static String TAG = "HttpPbLog";

    public static final int PB_VERSION_2 = 2;
    public static final int PB_VERSION_3 = 3;

    /**
     * Lists the method, the indented headers and the body formatted for the given version; a null
     * or empty body string prints as a tab followed by null.
     */
    public static String formatRequest(int pb, Request request, String paramsToString) {
        StringBuilder sb = new StringBuilder();
        sb.append("request -> \n")
            .append("\t")
            .append(request.method())
            .append(" ").append("\n");
        sb.append("request - head -> \n").append(LogFormatUtil.indent(request.headers().toString(), 1));
        sb.append("request - body -> \n");
        if (paramsToString != null && !paramsToString.isEmpty()) {
            sb.append(LogFormatUtil.formatBody(pb, paramsToString, 1));
        } else {
            sb.append("\tnull");
        }
        sb.append("\n");
        return sb.toString();
    }

    public static String formatHttpFailure(int code, String message) {
        StringBuilder sb = new StringBuilder();
        sb.append("response -> \n")
                .append("\tCode: ").append(code).append("\n")
                .append("\tHTTP FAILED: ").append(message).append("\n");
        return sb.toString();
    }

    /**
     * The body is printed only when the A-Rsp-Code header is 0 and isSuccess is true. A code of 0
     * with isSuccess null or false prints a parse-error line, a missing header prints null, and
     * any other code leaves the body section empty.
     */
    public static String formatResponse(int pb, Response response, Boolean isSuccess, String body) {
        StringBuilder sb = new StringBuilder();
        sb.append("response <- \n")
            .append("\t")
            .append(response.code())
            .append(" ").append(response.protocol()).append("\n");
        sb.append("response - head <- \n").append(LogFormatUtil.indent(response.headers().toString(), 1));
        sb.append("response - body <- \n");
        if (response.header("A-Rsp-Code") != null) {
            // Integer.parseInt throws NumberFormatException if the header is not a plain integer.
            if (Integer.parseInt(response.header("A-Rsp-Code")) == 0) {
                if (isSuccess == null || !isSuccess) {
                    sb.append("\trsp parse error");
                } else {
                    if (body != null && !body.isEmpty()) {
                        sb.append(LogFormatUtil.formatBody(pb, body, 1));
                    } else {
                        sb.append("\tnull");
                    }
                }
            }
        } else {
            sb.append("\tnull");
        }
        sb.append("\n ");
        return sb.toString();
    }

    public static void logRequestStub(final Request request, RequestSpec spec, final int pb, String params) {
    }

    public static void logRequestFailure(final int pb, final Request request, String paramsString, int code, String message) {
        if (request == null) {
            return;
        }
        String url = String.valueOf(request.url());
        String requestInfo = formatRequest(pb, request, paramsString);
        String errorInfo = formatHttpFailure(code, message);
        Log.e(TAG, " \n" + url + " \n" + requestInfo + errorInfo);
    }

    public static void logResponseStub(final Response response, RequestSpec spec, Boolean isSuccess, String bodyStr) {
    }

    public static void logResponse(final int pb, final Response response, String paramsToString, Boolean isSuccess, String bodyStr) {
        if (response == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Elapsed time is the received timestamp minus the sent one, so sent at 1000 and received
        // at 1250 gives [250ms]; a version other than 2 or 3 appends the text null.
        sb.append(" \n").append(response.request().url()).append(" ")
                .append("[").append(response.receivedResponseAtMillis() - response.sentRequestAtMillis()).append("ms] ")
                .append(pb == PB_VERSION_2 ? "PB2" : (pb == PB_VERSION_3 ? "PB3" : null)).append("\n")
                .append(formatRequest(pb, response.request(), paramsToString)).append(formatResponse(pb, response, isSuccess, bodyStr));
        // Debug level needs a 2xx response, A-Rsp-Code 0 and isSuccess true; anything else,
        // including a null isSuccess, is logged at error level.
        if (response.isSuccessful() && response.headers().get("A-Rsp-Code") != null
                && Integer.parseInt( response.headers().get("A-Rsp-Code")) == 0 && isSuccess != null && isSuccess) {
            Log.d(TAG, sb.toString());
        } else {
            Log.e(TAG, sb.toString());
        }
    }
}
