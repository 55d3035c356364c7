/*
 * Callback that NativeDetector's native methods take to deliver detection results back to Java.
 */
package com.dalveren.bke.lib.jni.tee;

import com.dalveren.sdk.spspdt.SPSType;

import java.util.List;

public interface DetectCallback {

    void onDetect(List<SPSType> spsTypes, List<Integer> errorEnv, String rootCheck, String debugCheck);
}
