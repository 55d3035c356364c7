/*
 * Reads a string and an OneTimeType from the Bundle, using keys built by StringDecoder.applyKey,
 * and passes them with an empty URL to showOneTimeDialog.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;

public final class OneTimeDialogHelper {
    public static void showDialog(OneTimeHelper.IOneTimeInterface iOneTimeInterface, SeabankActivity activity, Bundle args) {
        String url = "";
        String value = args.getString(StringDecoder.applyKey("071D191B13", "wuvuvvuwu"), "");
        // A missing entry gives null, which is passed on unchanged.
        OneTimeType oneTimeType = (OneTimeType) args.getSerializable(StringDecoder.applyKey("010E0512", "uwuwvuwvv"));
        iOneTimeInterface.showOneTimeDialog(activity, value, url, oneTimeType);
    }
}
