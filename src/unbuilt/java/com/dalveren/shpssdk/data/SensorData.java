/*
 * Collects sensor tuples, sample points and keys under MemberNote keys T2, T3 and T5. The setters
 * chain, and they ignore null or empty input so an earlier value is kept. send and setSampleCount
 * pass data to the EventFlags singleton's recordEvent under numeric codes.
 */
package com.dalveren.shpssdk.data;

import com.dalveren.shpssdk.annotation.MemberNote;
import com.dalveren.shpssdk.wuwvuvvww.request.task.EventFlags;

import java.util.List;

public class SensorData {

    @MemberNote(name = "T2")
    public List<KeyTuple> sensors;

    @MemberNote(name = "T3")
    private List<SensorPoint> points;

    @MemberNote(name = "T5")
    public String[] keys;

    public void send() {
        // Passes this whole object to recordEvent as the event payload.
        EventFlags.getInstance().recordEvent(4139, this);
    }

    public SensorData setPoints(List<SensorPoint> raw) {
        // The given list is stored as is, not copied.
        if (raw != null && !raw.isEmpty()) {
            this.points = raw;
        }
        return this;
    }

    public SensorData setSampleCount(Integer count) {
        // Nothing is stored here. Only whether the count is positive is recorded, so null or 0
        // gives false and 3 gives true.
        EventFlags.getInstance().recordEvent(4173, count != null && count > 0);
        return this;
    }

    public SensorData setKeys(String[] keys) {
        if (keys != null && keys.length > 0) {
            this.keys = keys;
        }
        return this;
    }

    public SensorData setSensors(List<KeyTuple> list) {
        if (list != null && !list.isEmpty()) {
            this.sensors = list;
        }
        return this;
    }
}
