/*
 * Lists the monitor flags, each a distinct single bit, so any set of them packs into one long
 * mask.
 */
package com.dalveren.bke.lib.apm.sdk;

public class ApmConstant {
    public enum EnableTask {
        BLOCK_MONITOR(1),
        FPS_MONITOR(1 << 1),
        START_UP_MONITOR(1 << 2),
        ACTIVITY_MONITOR(1 << 3),
        RN_MONITOR(1 << 4),
        LEAK_MONITOR(1 << 5),
        CEILING_MONITOR(1 << 6),
        IO_MONITOR(1 << 7),
        SQLITE_MONITOR(1 << 8),
        FILE_MONITOR(1 << 9),
        STORE_MONITOR(1 << 10),
        OKHTTP_MONITOR(1 << 11),
        OKTCP_MONITOR(1 << 12),
        THREAD_MONITOR(1 << 13),
        CRASH_MONITOR(1 << 14),
        RESOURCE_MONITOR(1 << 15),
        USER_BEHAVIOR_MONITOR(1 << 16),
        REACT_PAGE_MONITOR(1 << 17),
        /**
         * Holds bits 0 to 62, so it covers every flag. The shifts above are int shifts, so a flag
         * beyond 1 << 30 needs the form 1L << n.
         */
        ALL_MONITORS(0x7FFFFFFFFFFFFFFFL);
        public long config;
        EnableTask(long config) {
            this.config = config;
        }
        public long getConfig() {
            return this.config;
        }
    }
}
