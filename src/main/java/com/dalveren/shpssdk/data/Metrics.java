/*
 * Plain mutable holder of four int counts and two float scales, each tagged with a MemberNote
 * name.
 */
package com.dalveren.shpssdk.data;

import com.dalveren.shpssdk.annotation.MemberNote;

public class Metrics {

    @MemberNote(name = "T12")
    public float scaleA;
    @MemberNote(name = "T11")
    public int countD;
    @MemberNote(name = "T10")
    public int countA;
    @MemberNote(name = "T9")
    public int countC;
    @MemberNote(name = "T8")
    public int countB;
    @MemberNote(name = "T7")
    public float scaleB;

}
