package com.dalveren.bke.lib.apm.monitor.memory;

/** The reported memory sample of a scene: the peak sample plus average pss, cost and user. */
public class MemoryInfoPostBean extends MemoryInfoBean {
    public String scene;
    public long cost_time;
    public long average_pss;
    public String uid;

    @Override
    public String toString() {
        return "{scene=" + scene + ", cost_time=" + cost_time + ", average_pss=" + average_pss + ", uid=" + uid
                + ", sample=" + super.toString() + '}';
    }
}
