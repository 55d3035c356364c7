/*
 * Opens links tapped in HTML text inside the app's web container. handlerUrlLink logs a warning
 * and stops for a null span, or for a URL that is empty or lacks the required prefix. Otherwise it
 * decodes the URL with Uri.decode and opens it as an offline WebParam on the current activity.
 */
package com.dalveren.bke.digitalbank.container.user.implement;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.HtmlLinkManager;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.WebManager;

public class HtmlLinkHandlerImpl implements HtmlLinkManager.UrlLinkHandler {
    private static final String TAG = NativeCipher.applyKey("3D021B1B3B1E191C3E1418121B12053E1A0619", "uvvwwwwwv");

    @Override
    public boolean isNeedShowMoreWrap(Context context) {
        return true;
    }

    @Override
    public void handlerUrlLink(URLSpan urlSpan) {
        if (null == urlSpan) {
            AdapterCore.getLogHandler().w("HtmlLinkHandlerImpl", "param invalid ~ ");
            return;
        }
        String url = urlSpan.getURL();
        // The prefix check runs on the raw URL before decoding, so a URL whose prefix is only
        // percent-encoded is rejected.
        if (TextUtils.isEmpty(url) || !url.startsWith(NativeCipher.applyKey("1E020107", "vvuwuuuvw"))) {
            AdapterCore.getLogHandler().w("HtmlLinkHandlerImpl", NativeCipher.applyKey("03041A57", "vvvwwuwuu") + url + NativeCipher.applyKey("561F06571B1802551E0202055B55001F191A56041003000518", "vvuwuwvuv"));
            return;
        }

        // url解码
        String decodeUrl = Uri.decode(url);
        AdapterCore.getLogHandler().d("HtmlLinkHandlerImpl", NativeCipher.applyKey("1110151A1213200719554F", "uuvuvvuuu") + decodeUrl);

        WebParam param = WebParam.create()
                .setUrl(decodeUrl)
                .setRequestCode(888);
        param.setOffline(true);
        WebManager.getInstance().openWeb(AppProxy.getInstance().getCurrentActivity(), param);
    }
}
