/*
 * Wraps a supplied Context as the SDK's application context: the constructor hands it to
 * AppContextHolder and starts the process lifecycle observer, and getApplicationContext returns
 * that same Context unchanged.
 */
package com.dalveren.sz.mediasdk;

import android.content.Context;

import com.dalveren.react_lib.core.AppContextHolder;
import com.dalveren.react_lib.core.ContextHolder;

public class MediaSDKSupportApplication extends ContextHolder {

    public final Context mContext;

    public MediaSDKSupportApplication(Context context) {
        super(context);
        mContext = context;
        AppContextHolder.attachContext(mContext);
        MediaSDKProcessLifecycleObserver.getInstance().init();
    }

    @Override
    public Context getApplicationContext() {
        return mContext;
    }
}
