package com.dalveren.shopeetracker.model;

import com.google.gson.annotations.SerializedName;

/** The "info" part of a v3 event. */
public class InfoV3 {
    @SerializedName("page_type")
    public String pageType;
    @SerializedName("page_section")
    public String pageSection;
    @SerializedName("target_type")
    public String targetType;
    @SerializedName("operation")
    public String operation;
    @SerializedName("usage_id")
    public int usageId;
    @SerializedName("data")
    public Object data;

    public InfoV3(String pageType, String pageSection, String targetType, String operation, int usageId, Object data) {
        this.pageType = pageType;
        this.pageSection = pageSection;
        this.targetType = targetType;
        this.operation = operation;
        this.usageId = usageId;
        this.data = data;
    }

    public static class InfoBuilder {
        private String pageType, pageSection, targetType, operation;
        private int usageId;
        private Object data;

        public static InfoBuilder getInstance() {
            return new InfoBuilder();
        }

        public InfoBuilder withPageType(String v) { pageType = v; return this; }
        public InfoBuilder withPageSection(String v) { pageSection = v; return this; }
        public InfoBuilder withTargetType(String v) { targetType = v; return this; }
        public InfoBuilder withOperation(String v) { operation = v; return this; }
        public InfoBuilder withUsageId(int v) { usageId = v; return this; }
        public InfoBuilder withData(Object v) { data = v; return this; }

        public InfoV3 build() {
            return new InfoV3(pageType, pageSection, targetType, operation, usageId, data);
        }
    }
}
