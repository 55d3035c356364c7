/*
 * Builds a new string map for login tracking. The user id from the user handler is always added. A
 * phone number is added only when the top activity implements BackPressListener and returns a
 * non-empty number.
 */
package com.dalveren.bke.digitalbank.container.user.util;

import android.app.Activity;
import android.text.TextUtils;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.NativeCipher;

import id.co.zennevik.digitalbank.login.BackPressListener;

import java.util.HashMap;

public class LoginTrackUtil {
    public static HashMap<String, String> getMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(NativeCipher.applyKey("031C12", "vuvuvuvvv"), AdapterCore.getUserHandler().getUserId());
        Activity currentActivity = AppManager.getInstance().getTopActivity();
        // instanceof is false for a null top activity, so with no activity the map holds only the
        // user id.
        if (currentActivity instanceof BackPressListener) {
            String phone = ((BackPressListener) currentActivity).getPhoneNumber();
            if (!TextUtils.isEmpty(phone)) {
                map.put(NativeCipher.applyKey("061204061E1A19281E11", "uwwuwuwww"), phone);
            }
        }
        return map;
    }
}
