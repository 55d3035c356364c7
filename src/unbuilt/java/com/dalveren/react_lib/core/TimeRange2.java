/*
 * Immutable pair of long start and end times, built through a mutable Builder whose fields default
 * to 0. DEFAULT_INSTANCE is built in the static initializer with both times 0. The getters carry
 * Firebase proto encoder field tags 1 and 2. Nothing checks that endTime is not before startTime.
 */
package com.dalveren.react_lib.core;

import com.google.firebase.encoders.proto.Protobuf;

public final class TimeRange2 {
    public static final TimeRange2 DEFAULT_INSTANCE;

    static {
        // Runs once when the class is first used, giving a shared 0 to 0 range.
        DEFAULT_INSTANCE = newBuilder().build();
    }

    public final long startTime;
    public final long endTime;

    public TimeRange2(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public static TimeRange2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * nullable: false
     */
    @Protobuf(tag = 1)
    public long getStartTime() {
        return startTime;
    }

    /**
     * nullable: false
     */
    @Protobuf(tag = 2)
    public long getEndTime() {
        return endTime;
    }

    public static final class Builder {
        public long startTime = 0L;
        public long endTime = 0L;

        public Builder() {
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }


        /**
         * Copies the builder's current values, so the builder can be reused and each call returns
         * a new instance.
         */
        public TimeRange2 build() {
            return new TimeRange2(startTime, endTime);
        }
    }
}
