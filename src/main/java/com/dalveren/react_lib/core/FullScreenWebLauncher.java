package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalveren.bke.lib.web.data.WebParam;

/**
 * Opens a url full screen: in the app's web container (the "n://webview/default" entry WebManager
 * opens) without its toolbar.
 */
public class FullScreenWebLauncher {

    public static void open(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        WebParam webParam = new WebParam().setUrl(url).setShowToolbar(false);
        Intent intent = new Intent();
        intent.setData(Uri.parse("n://webview/default"));
        intent.putExtra(WebManager.EXTRA_WEB_PARAM_KEY, webParam);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
