/*
 * Decides whether the running device is blacklisted by matching Build.MANUFACTURER and Build.MODEL
 * against a list of entries, ignoring case. isInBlackList logs every entry before it starts
 * matching.
 */
package com.dalveren.szconfigurationcenter.network;

import android.os.Build;
import android.util.Log;

import java.io.Serializable;
import java.util.List;

public class CommonBlackListModel implements Serializable {
    private static final String TAG = "CommonBlackListModel";

    private List<SSZDeviceModel> blacklist;

    public boolean isInBlackList() {

        String man = Build.MANUFACTURER;
        String model = Build.MODEL;

        StringBuilder sb = new StringBuilder();
        // Builds one log line per entry; a null or empty list logs an empty string.
        if (blacklist != null && blacklist.size() > 0) {
            for (int i = 0; i < blacklist.size(); i++) {
                sb.append("man = " + blacklist.get(i).getMan() + " model = " + blacklist.get(i).getModel() + "\n");
            }
        }

        Log.d("VideoConfig", "current using blackList = " + sb.toString());

        if (blacklist != null && blacklist.size() > 0) {
            for (int i = 0; i < blacklist.size(); i++) {
                // A catch-all is only checked on the first entry: manufacturer and model both
                // "ALL" there flags every device. An "ALL"/"ALL" pair further down matches only a
                // device whose manufacturer is itself "ALL", ignoring case.
                if (i == 0) {
                    SSZDeviceModel deviceModel = blacklist.get(i);
                    String upperCaseMan = deviceModel.getMan().toUpperCase();
                    String uuperCaseModel = deviceModel.getModel().toUpperCase();
                    if (upperCaseMan.equalsIgnoreCase("ALL") && uuperCaseModel.equalsIgnoreCase("ALL")) {
                        Log.d("VideoConfig", "the mobile is in blacklist.");
                        return true;
                    }
                }
                SSZDeviceModel ssZDeviceModel = blacklist.get(i);
                if (ssZDeviceModel.getMan().equalsIgnoreCase(man)) {
                    // An entry with the right manufacturer and model "ALL" flags every model from
                    // that manufacturer. The first match ends the loop with true.
                    if (ssZDeviceModel.getModel().equalsIgnoreCase(model) || ssZDeviceModel.getModel().equalsIgnoreCase("ALL")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public List<SSZDeviceModel> getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(List<SSZDeviceModel> blacklist) {
        this.blacklist = blacklist;
    }
}
