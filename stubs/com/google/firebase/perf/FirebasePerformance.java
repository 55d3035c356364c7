/*
 * Stand-in for Firebase Performance Monitoring's FirebasePerformance (Google's SDK is not served
 * here): hands out named traces that record their metrics and attributes in memory. Nothing is
 * uploaded. Called members only.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {

    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
