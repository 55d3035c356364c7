/*
 * Named parameter with a list of string values and an int type, each tagged with a MemberNote key.
 * values starts as an empty list, not null.
 */
package com.dalveren.shpssdk.data;

import com.dalveren.shpssdk.annotation.MemberNote;

import java.util.ArrayList;
import java.util.List;

public class ParamItem {

  @MemberNote(name = "name")
  public String name;

  @MemberNote(name = "values")
  public List<String> values = new ArrayList<>();

  @MemberNote(name = "type")
  public int type;
}
