/*
 * Value object that holds a log source string and a list of LogEventDropped entries. Protobuf tags
 * 1 and 2 on the getters let the Firebase encoders serialize it. Instances come from the nested
 * builder, which starts with an empty source and an empty ArrayList. build wraps the builder's
 * current list in an unmodifiable view rather than a copy, so adding through the same builder
 * after build changes what the built report returns.
 */
package com.dalveren.react_lib.core;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.encoders.annotations.Encodable;
import com.google.firebase.encoders.proto.Protobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DroppedEventsReport {

    /**
     * Built from a builder that is then discarded, so its empty list can never change.
     */
    public static final DroppedEventsReport DEFAULT_INSTANCE = newBuilder().build();

    public static DroppedEventsReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String logSource;

    public final List<LogEventDropped> logEventDropped;

    /**
     * Stores the list exactly as passed, with no wrapping.
     */
    public DroppedEventsReport(String logSource, List<LogEventDropped> logEventDropped) {
        this.logSource = logSource;
        this.logEventDropped = logEventDropped;
    }

    public static DroppedEventsReportBuilder newBuilder() {
        return new DroppedEventsReportBuilder();
    }

    @Protobuf(tag = 2)
    @Encodable.Field(name = "logEventDropped")
    public List<LogEventDropped> getLogEventDropped() {
        return logEventDropped;
    }

    @Protobuf(tag = 1)
    public String getLogSource() {
        return logSource;
    }

    public static final class DroppedEventsReportBuilder {
        public String logSource = "";
        public List<LogEventDropped> logEventDropped = new ArrayList<>();

        public DroppedEventsReportBuilder() {}

        public DroppedEventsReport build() {
            // Collections.unmodifiableList throws NullPointerException if a null list was set.
            return new DroppedEventsReport(logSource, Collections.unmodifiableList(logEventDropped));
        }

        public DroppedEventsReportBuilder addLogEventDropped(LogEventDropped logEventDropped) {
            this.logEventDropped.add(logEventDropped);
            return this;
        }

        /**
         * Keeps the caller's list itself, so later addLogEventDropped calls add to that list and
         * fail if it is immutable.
         */
        public DroppedEventsReportBuilder setLogEventDropped(List<LogEventDropped> logEventDropped) {
            this.logEventDropped = logEventDropped;
            return this;
        }

        public DroppedEventsReportBuilder setLogSource(String logSource) {
            this.logSource = logSource;
            return this;
        }
    }
}
