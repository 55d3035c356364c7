/*
 * Checks whether the running device's manufacturer and model match an entry in a static list. One
 * entry is added in the static initializer.
 */
package com.dalveren.react_lib.core;

import android.os.Build;

import com.dalveren.szconfigurationcenter.network.SSZDeviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机白名单
 */
public class MediaDeviceWhitelist {
    /**
     * The list is public and mutable, so entries added to it later are included in every following
     * check.
     */
    public static final List<SSZDeviceModel> whitelist = new ArrayList<>();

    static {
        whitelist.add(new SSZDeviceModel("Xiaomi", "MI MAX 2"));
    }

    /**
     * Both fields are compared case-insensitively; for example, manufacturer "xiaomi" with model
     * "mi max 2" matches. Any exception, such as a null field in an entry, is printed and gives
     * false.
     */
    public static boolean isWhitelistedDevice() {
        try {
            String manufactor = Build.MANUFACTURER;
            String brand = Build.MODEL;
            for (int i = 0; i < whitelist.size(); i++) {
                SSZDeviceModel model = whitelist.get(i);
                if (model.getMan().equalsIgnoreCase(manufactor) && model.getModel().equalsIgnoreCase(brand)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
