/*
 * Records every TaskResult passed to accept and tells the caller whether to continue: warnings and
 * errors pass, and fatal errors stop. The stored list can be read as an array, checked and
 * cleared.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Default event collector that collects all the events.
 */
public class ValidationEventCollector
        implements Filter
{
    public final List<TaskResult> events = new ArrayList<TaskResult>();

    @Override
    public boolean accept(TaskResult event) {
        // The event is stored before its code is checked, so fatal and unrecognized events also
        // end up in the list.
        events.add(event);
        switch (event.getCode()) {
            case SeverityLevel.FATAL_ERROR:
                return false;

            case SeverityLevel.ERROR:
            case SeverityLevel.WARNING:
                return true;

            default:
                // An unknown code makes check throw InternalError, so accept does not return
                // normally here.
                check(false, Messages.format("ValidationEventCollector.UnrecognizedSeverity", event.getCode()));
                return true;
        }
    }

    public static void check(boolean boolValue, String message) {
        if (!boolValue)
            throw new InternalError(message);
    }

    public TaskResult[] getEvents() {
        return (TaskResult[]) events.toArray(new TaskResult[events.size()]);
    }

    public boolean hasEvents() {
        return !events.isEmpty();
    }

    public void clearEvents() {
        events.clear();
    }
}
