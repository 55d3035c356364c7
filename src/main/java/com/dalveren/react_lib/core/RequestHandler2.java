/*
 * Declares a handler that turns a request provider into a route result, and a listener with next
 * and completion callbacks.
 */
package com.dalveren.react_lib.core;

public interface RequestHandler2 {
    RouteResult handle(RequestProvider requestProvider);

    interface ProgressListener {
        int STATE_NEXT = 1;
        int STATE_DONE = 2;

        void onNext();

        void onComplete(int code);
    }
}
