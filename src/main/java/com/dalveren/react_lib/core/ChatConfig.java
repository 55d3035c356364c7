/*
 * Holds a chat's title, subtitle, enabled flag, tags and items, created only through the nested
 * Builder because the constructor is private. Each Builder setter stores one value and returns the
 * same Builder, so calls chain in any order. build copies the current values into a new
 * ChatConfig. Fields never set stay null, or false for enabled.
 */
package com.dalveren.react_lib.core;

import java.util.List;

public class ChatConfig {

    /*
     * chat title
     */
    public String title;
    /*
     * chat subtitle
     */
    public String subtitle;
    /*
     * chat enabled
     */
    public boolean enabled;
    /*
     * chat tags
     */
    public List<String> tags;
    /*
     * chat items
     */
    public List<String> items;

    /**
     * The lists are assigned by reference, so later changes to a list given to the Builder also
     * show in the built config; the public fields can still be reassigned after build.
     */
    private ChatConfig(ChatConfig.Builder builder) {
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.enabled = builder.enabled;
        this.tags = builder.tags;
        this.items = builder.items;

    }

    public List<String> getItems() { return items; }

    public List<String> getTags() { return tags; }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static final class Builder {
        private String title;
        private String subtitle;
        private boolean enabled;
        private List<String> tags;
        private List<String> items;


        public Builder() {

        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * The Builder can be reused, and each build returns a separate ChatConfig holding the
         * values set so far.
         */
        public ChatConfig build() {
            return new ChatConfig(this);
        }

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }
    }
}
