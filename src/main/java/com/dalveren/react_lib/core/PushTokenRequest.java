/*
 * Gson body that sends a push token together with a save scene and an integer platform code.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class PushTokenRequest {

  @SerializedName("fcmToken")
  public String fcmToken;

  @SerializedName("saveScene")
  public String saveScene;

  @SerializedName("platform")
  public int platform;

  public interface Keys {

    /**
     * Both keys are computed once, when the interface is initialized, by NativeCipher.applyKey
     * from fixed arguments.
     */
    String lookupKeyOne = NativeCipher.applyKey("3A3A323F3B",
        "vuuvuwuww");
    String lookupKeyTwo = NativeCipher.applyKey("2433313F24233327",
        "vvvvwwvuu");
  }
}
