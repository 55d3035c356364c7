/*
 * Gson-mapped holder for a numeric type and level plus string parameters, with two groups of
 * integer constants, 0 to 3 and 0 to 2.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class SerializedParams {

  @SerializedName("type")
  public int type;

  @SerializedName("level")
  public int level;

  @SerializedName("params")
  public Map<String, String> params;

  public interface ParamKind {
    int KIND_0 = 0;
    int KIND_1 = 1;
    int KIND_2 = 2;
    int KIND_3 = 3;
  }

  public interface ModeKind {
    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
  }
}
