/*
 * Opens a web page through the app router for a result. When the caller passes a null or empty
 * URL, it falls back to a URL built from the current environment host, a fixed path and the
 * current time.
 */
package com.dalveren.bke.digitalbank.container.user.util;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NativeCipher;

public class MenuUtils {

    public static String getDefaultUrl() {
        StringBuilder api = new StringBuilder(AdapterCore.getAppEnvHandler().getCurrentHost());
        api.append(NativeCipher.applyKey("591D121A065B141218021005591E191A12492948", "vuwvvvwwv"));
        // The time comes from TrueTimeControl, not directly from the device clock, and is appended
        // last, so the URL ends with a millisecond count.
        api.append(TrueTimeControl.INSTANCE.currentTimeMillis());
        return api.toString();
    }

    public static void jumpToHelpCenter(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            url = getDefaultUrl();
        }
        // 888 is non-zero, so the route call below receives 888; its -1 fallback applies only when
        // the request code is 0.
        WebParam webParam = WebParam.create()
                .setUrl(url)
                .setRequestCode(888);

        webParam.setOffline(true);
        Bundle bundle = new Bundle();
        // The target page receives the WebParam as a parcelable under a fixed key, together with a
        // one-element string array under a second key.
        bundle.putParcelable(NativeCipher.applyKey("332D2224362A223335292537243A34", "vuvvwuuvw"), webParam);
        bundle.putStringArray(NativeCipher.applyKey("1C120F281F19031205141206031905", "wwvwvwwww"), new String[]{NativeCipher.applyKey("1C18031305151205031A04281E42", "uvwvwvwuw")});
        AdapterCore.getRouter().startPageForResult(activity, NativeCipher.applyKey("1B4D5A5A021215011C10005A11101116021901", "uwuuuwwwu"), webParam.getRequestCode() != 0 ? webParam.getRequestCode() : -1, bundle);
    }

}
