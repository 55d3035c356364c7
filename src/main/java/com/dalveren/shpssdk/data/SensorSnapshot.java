/*
 * Labelled, timestamped reading of three values under keys O6 to O10. Note that sensorZ is keyed
 * O9 and sensorY is keyed O10.
 */
package com.dalveren.shpssdk.data;

import com.dalveren.shpssdk.annotation.MemberNote;

public class SensorSnapshot {

  @MemberNote(name = "O6")
  public String label;
  @MemberNote(name = "O7")
  public long timestamp;
  @MemberNote(name = "O8")
  public float sensorX;
  @MemberNote(name = "O9")
  public float sensorZ;
  @MemberNote(name = "O10")
  public float sensorY;
}
