package com.dalveren.react_lib.core;

import java.lang.ref.WeakReference;

public interface CaseRunReporter {

    interface RunEvent {
        Object getData();

        long getEndTime();

        String getLevel();

        String getName();

        String getPage();

        String getPageId();

        /**
         * Weak, so the page can be collected; get() may return null.
         */
        WeakReference<Object> getPageObject();

        long getStartTime();

        String getTag();

        boolean isFinished();

        String getDescription();

        String getId();

        /** The service (page switch) id the event belongs to; empty takes the current one. */
        default String getServiceId() {
            return null;
        }

        /** The test case the event was recorded for, when it was. */
        default String getTestCaseId() {
            return null;
        }
    }

    /**
     * Shared key constant for the case run id.
     */
    String CASE_RUN_ID = "case_run_id";

    void report(RunEvent runEvent);

    String getRunName();

    String getRunId();

    String getPageId();

    /** The name of the page on top, when the reporter tracks pages. */
    default String getCurrentPageName() {
        return null;
    }

    /** Hands an event to this reporter (as report does). */
    default void postEvent(RunEvent runEvent) {
        report(runEvent);
    }
}
