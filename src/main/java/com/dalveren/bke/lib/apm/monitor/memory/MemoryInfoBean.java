package com.dalveren.bke.lib.apm.monitor.memory;

/** One memory sample of the process (Debug.MemoryInfo summary, KB). */
public class MemoryInfoBean {
    public long java_heap;
    public long native_heap;
    public long code;
    public long stack;
    public long graphics;
    public long private_other;
    public long system;
    public long total_pss;

    @Override
    public String toString() {
        return "{java_heap=" + java_heap + ", native_heap=" + native_heap + ", code=" + code + ", stack=" + stack
                + ", graphics=" + graphics + ", private_other=" + private_other + ", system=" + system
                + ", total_pss=" + total_pss + '}';
    }
}
