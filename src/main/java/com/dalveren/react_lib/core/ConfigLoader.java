package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.szconfigurationcenter.network.model.SSZConfigureCenterModel;
import com.dalveren.szconfigurationcenter.network.model.SSZConfigureData;
import com.dalveren.szconfigurationcenter.network.model.SSZConvertSdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPlaySdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPushSdkExtendModel;
import com.google.gson.Gson;

/** Parses the video SDK config (cache file or network) into its models: 1 push, 2 convert, 3 player, 12 common, 11 full data. */
public class ConfigLoader {

    public interface Listener {
        void onError(int errCode, String errContent);

        void onDataReceived(Object model, int type);

        void onConfigStringReceived(String data);
    }

    private final Gson gson = new Gson();
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** fromNet: network content is handed back as a string to be cached. */
    public void load(String json, boolean fromNet) {
        if (listener == null) return;
        SSZConfigureData data;
        SSZConfigureCenterModel center;
        try {
            center = gson.fromJson(json, SSZConfigureCenterModel.class);
            data = center == null ? null : center.getData();
            if (data == null) {
                listener.onError(center == null ? -1 : center.getCode(), center == null ? json : center.getMsg());
                return;
            }
            if (data.getPushSdk() != null && data.getPushSdk().getPushSdkExtendModel() == null)
                data.getPushSdk().setPushSdkExtendModel(extend(data.getPushSdk().getExtendAndroid(), SSZPushSdkExtendModel.class));
            if (data.getConvertSdk() != null && data.getConvertSdk().getConvertSdkExtendModel() == null)
                data.getConvertSdk().setConvertSdkExtendModel(extend(data.getConvertSdk().getExtendAndroid(), SSZConvertSdkExtendModel.class));
            if (data.getPlaySdk() != null && data.getPlaySdk().getPlaySdkExtendModel() == null)
                data.getPlaySdk().setPlaySdkExtendModel(extend(data.getPlaySdk().getExtendAndroid(), SSZPlaySdkExtendModel.class));
        } catch (RuntimeException e) {
            listener.onError(-1, e.getMessage());
            return;
        }
        if (data.getPushSdk() != null) listener.onDataReceived(data.getPushSdk(), 1);
        if (data.getConvertSdk() != null) listener.onDataReceived(data.getConvertSdk(), 2);
        if (data.getPlaySdk() != null) listener.onDataReceived(data.getPlaySdk(), 3);
        if (data.getCommon() != null) listener.onDataReceived(data.getCommon(), 12);
        listener.onDataReceived(data, 11);
        if (fromNet) listener.onConfigStringReceived(json);
    }

    private <T> T extend(String extendAndroid, Class<T> type) {
        return TextUtils.isEmpty(extendAndroid) ? null : gson.fromJson(extendAndroid, type);
    }
}
