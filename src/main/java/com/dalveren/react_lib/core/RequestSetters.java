/*
 * Declares setters for a request's code, message and retry count, each returning RequestSetters so
 * calls can chain.
 */
package com.dalveren.react_lib.core;

public interface RequestSetters extends com.sun.xml.txw2.TypedXmlWriter {

    @NamedValue()
    RequestSetters setCode(int code);

    @NamedValue()
    RequestSetters setMessage(String message);

    @NamedValue()
    RequestSetters setRetryCount(int retryCount);
}
