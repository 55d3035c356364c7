/*
 * Models an analytics event as Gson-mapped public fields, with an inner info object that carries
 * page and operation details. The event and its info are each made through a fluent builder, whose
 * setters return the builder for chaining and whose build() passes the builder to the matching
 * constructor. The event can also be made through a short two-argument constructor. The
 * constructors read builder state through static getters that take the builder as an argument, and
 * nothing is validated, so unset fields stay null or zero.
 */
package com.dalveren.react_lib.core;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class AnalyticsEvent2 {
    @SerializedName("type")
    public String eventType = "v3";
    @SerializedName("source")
    public String source = "android";
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("pageId")
    public String pageId;
    @SerializedName("info")
    public EventInfo info;

    /**
     * Copies all five fields out of the builder, so later setter calls on that builder do not
     * change this event. The EventInfo reference itself is shared.
     */
    public AnalyticsEvent2(AnalyticsEventBuilder builder) {
        this.eventType = AnalyticsEventBuilder.getEventType(builder);
        this.source = AnalyticsEventBuilder.getSource(builder);
        this.timestamp = AnalyticsEventBuilder.getTimestamp(builder);
        this.pageId = AnalyticsEventBuilder.getPageId(builder);
        this.info = AnalyticsEventBuilder.getInfo(builder);
    }

    /**
     * Stamps the current time instead of taking a timestamp, keeps the default type and source,
     * and accepts null for either argument.
     */
    public AnalyticsEvent2(String pageId, EventInfo info) {
        this.info = info;
        this.pageId = pageId;
        this.timestamp = System.currentTimeMillis();
    }

    public static final class AnalyticsEventBuilder {
        public String eventType = "v3";
        public String source = "android";
        /**
         * Starts at 0, and the builder never fills in the current time, so callers that want a
         * real time must set it.
         */
        public long timestamp;
        public String pageId;
        public EventInfo info;

        public static String getEventType(AnalyticsEventBuilder builder) {
            return builder.eventType;
        }

        public static String getSource(AnalyticsEventBuilder builder) {
            return builder.source;
        }

        public static long getTimestamp(AnalyticsEventBuilder builder) {
            return builder.timestamp;
        }

        public static String getPageId(AnalyticsEventBuilder builder) {
            return builder.pageId;
        }

        public static EventInfo getInfo(AnalyticsEventBuilder builder) {
            return builder.info;
        }

        public AnalyticsEventBuilder setEventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public AnalyticsEventBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public AnalyticsEventBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public AnalyticsEventBuilder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public AnalyticsEventBuilder setInfo(EventInfo info) {
            this.info = info;
            return this;
        }

        /**
         * Each call creates a new event from the builder's current values. One builder can
         * therefore produce several events, for example by changing only setPageId between calls.
         */
        public AnalyticsEvent2 build() {
            return new AnalyticsEvent2(this);
        }
    }

    public static class EventInfo {
        @SerializedName("page_type")
        public String pageType;
        @SerializedName("page_section")
        public String pageSection;
        @SerializedName("target_type")
        public String targetType;
        @SerializedName("operation")
        public String operation;
        @SerializedName("data")
        public JsonObject data;
        /**
         * Boxed so that an unset id stays null rather than 0.
         */
        @SerializedName("usage_id")
        public Integer usageId;

        /**
         * Copies the six builder fields. The JsonObject is assigned by reference, so changing it
         * after build also changes this info's data.
         */
        public EventInfo(EventInfoBuilder builder) {
            pageType = EventInfoBuilder.getPageType(builder);
            pageSection = EventInfoBuilder.getPageSection(builder);
            targetType = EventInfoBuilder.getTargetType(builder);
            operation = EventInfoBuilder.getOperation(builder);
            data = EventInfoBuilder.getData(builder);
            usageId = EventInfoBuilder.getUsageId(builder);
        }

        public static final class EventInfoBuilder {
            public String pageType;
            public String targetType;
            public String operation;
            public JsonObject data;
            public Integer usageId;
            public String pageSection;

            public static String getOperation(EventInfoBuilder builder) {
                return builder.operation;
            }

            public static JsonObject getData(EventInfoBuilder builder) {
                return builder.data;
            }

            public static Integer getUsageId(EventInfoBuilder builder) {
                return builder.usageId;
            }

            public static String getPageType(EventInfoBuilder builder) {
                return builder.pageType;
            }

            public static String getPageSection(EventInfoBuilder builder) {
                return builder.pageSection;
            }

            public static String getTargetType(EventInfoBuilder builder) {
                return builder.targetType;
            }

            public EventInfoBuilder setPageType(String pageType) {
                this.pageType = pageType;
                return this;
            }

            public EventInfoBuilder setPageSection(String pageSection) {
                this.pageSection = pageSection;
                return this;
            }

            public EventInfoBuilder setTargetType(String targetType) {
                this.targetType = targetType;
                return this;
            }

            public EventInfoBuilder setOperation(String operation) {
                this.operation = operation;
                return this;
            }

            public EventInfoBuilder setData(JsonObject data) {
                this.data = data;
                return this;
            }

            public EventInfoBuilder setUsageId(Integer usageId) {
                this.usageId = usageId;
                return this;
            }

            public EventInfo build() {
                return new EventInfo(this);
            }
        }
    }
}
