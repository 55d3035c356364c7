/*
 * A predicate deciding whether a request and response pair match.
 */
package com.dalveren.react_lib.core;

public interface Matcher2 {
    boolean matches(Request2 request, Response2 response);
}
