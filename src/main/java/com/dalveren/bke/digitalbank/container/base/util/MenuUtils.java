/*
 * Opens a web page through the AdapterCore router, with the help center as the default.
 * jumpToHelpCenter uses getDefaultUrl when the url is null or empty and wraps the url in an
 * offline WebParam with request code 888. It then passes that WebParam in a Bundle, along with a
 * string array, to startPageForResult.
 */
package com.dalveren.bke.digitalbank.container.base.util;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NativeCipher;

public class MenuUtils {

    public static String getDefaultUrl() {
        // Joins the current host, a fixed path and the TrueTime clock in milliseconds, so each
        // call returns a different url.
        return AdapterCore.getAppEnvHandler().getCurrentHost()
                + NativeCipher.applyKey("5A1D131907581612180110045A1F1A1812492A48", "uuvuwuuwv")
                + TrueTimeControl.INSTANCE.currentTimeMillis();
    }


    public static void jumpToHelpCenter(Activity context, String url) {
        if (TextUtils.isEmpty(url)) {
            url = getDefaultUrl();
        }
        WebParam webParam = WebParam.create()
                .setUrl(url)
                .setRequestCode(888);
        webParam.setOffline(true);

        Bundle bundle = new Bundle();
        bundle.putParcelable(NativeCipher.applyKey("322F22253629223234282737253A37", "wwvwwvuwv"), webParam);
        bundle.putStringArray(NativeCipher.applyKey("1C120E291C19031207141207021A05", "wwwvuwwwu"), new String[]{NativeCipher.applyKey("1C18031205161007021A04281F42", "uvwwwuuwv")});

        // The WebParam built above has request code 888, so 888 is the value passed here rather
        // than -1.
        AdapterCore.getRouter().startPageForResult(context, NativeCipher.applyKey("194C5A5A001014031F12015A11121317001A03", "wvuuwuvuv"), webParam.getRequestCode() != 0 ? webParam.getRequestCode() : -1, bundle);
    }
}
