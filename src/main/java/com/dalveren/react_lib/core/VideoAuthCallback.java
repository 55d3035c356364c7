/*
 * Callback contract for an EKycPoraActivity flow, extending ActivityLifecycleListener5.
 * Implementations receive an AddressProofResp, map an Intent by an int type, continue the flow
 * with a result, an output path and dynamic flow JSON, and return a boolean for back handling.
 */
package com.dalveren.react_lib.core;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp;

import id.co.zennevik.digitalbank.ekyc.EKycPoraActivity;

import java.util.ArrayList;

public interface VideoAuthCallback extends ActivityLifecycleListener5 {

    void onProofResult(EKycPoraActivity flow, AddressProofResp faceResult);

    /**
     * 接口转换
     *
     * @param intent 原始数据
     * @return         转换后的 intent
     */
    Intent adaptIntent(Intent intent, int type);

    void next(EKycPoraActivity flow, AddressProofResp result, String outputPath, JsonObject dynamicFlowInfo);

    /**
     * 后退处理逻辑
     */
    boolean handleBack(EKycPoraActivity flow, Fragment fragment, ArrayList<Bitmap> tempList);

}
