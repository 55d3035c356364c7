/*
 * Carries a mode, a count and a name, gathered by the nested Builder's chainable setters and
 * copied into public fields when build() passes the builder to the constructor; isActive() reads
 * mode.
 */
package com.dalveren.react_lib.core;

public class ActivityResult {
    public int mode;
    public int count;
    public String name;

    public ActivityResult(Builder builder) {
        super();
        mode = builder.mode;
        count = builder.count;
        name = builder.name;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    /**
     * Only mode 1 counts as active; an unset builder leaves mode at 0, so its result is inactive.
     */
    public boolean isActive() {
        return mode == 1;
    }



    public static final class Builder {
        public int mode;
        public int count;
        public String name;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withCount(int count) {
            this.count = count;
            return this;
        }

        public ActivityResult build() {
            return new ActivityResult(this);
        }

        public Builder withMode(int mode) {
            this.mode = mode;
            return this;
        }
    }
}
