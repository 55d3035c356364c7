/*
 * Fetches the id by calling a method on a content provider, overriding requestId entirely instead
 * of using BaseIdProvider's intent path. Support is only an API-level check (Android 10, Q, or
 * later), so a provider that is absent still counts as supported and surfaces as a reported error.
 * The provider client is acquired per request and closed in finally.
 */
package com.dalveren.shpssdk.deviceid.provider;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceid.IdCallback;
import com.dalveren.shpssdk.deviceinfo.SdkLog;

public class ContentProviderIdSupplier extends BaseIdProvider {

    public ContentProviderIdSupplier(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public void requestId(IdCallback callback) {
        // With no callback or no context there is nowhere to report and nothing to query, so the
        // method returns without a callback.
        if (null == callback || null == context) {
            return;
        }

        // false marks the source as unsupported, unlike the true passed on every failure below.
        if (!isSupported()) {
            callback.reportError(false, null);
            return;
        }

        ContentProviderClient client = null;
        try {
            Uri uri = Uri.parse(XorHexCodec.decodeXor("14181B021319034C5A58141B581802151F14591E111318031E020C581E111318031E020C", "wwuvvwwvu"));
            client = context.getContentResolver().acquireContentProviderClient(uri);
            boolean callOk = false;
            if (null != client) {
                Bundle ret = client.call(XorHexCodec.decodeXor("11120138373C31", "vwuwvuuvv"), null, null);
                if (null != ret) {
                    // A missing code key reads as -1, so only an explicit 0 counts as success.
                    // Even then, a null or empty id falls through to the error below.
                    int retCode = ret.getInt(XorHexCodec.decodeXor("14181213", "wwvvvvvwv"), -1);
                    if (0 == retCode) {
                        String id = ret.getString(XorHexCodec.decodeXor("1C12", "uvwwuwuwu"));
                        if (!TextUtils.isEmpty(id)) {
                            callback.reportId(id);
                            callOk = true;
                        }
                    }
                }
            }

            if (!callOk) {
                callback.reportError(true, XorHexCodec.decodeXor("101B05020E", "uvuvwuuvv"));
            }

        } catch (Throwable th) {
            SdkLog.logWarningThrowable(th);
            callback.reportError(true, th.toString());
        } finally {
            if (null != client) {
                try {
                    // ContentProviderClient.close exists from API 24 (N), and older releases use
                    // release instead. Errors while closing are swallowed so they cannot trigger a
                    // second report after the result has already gone out.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                } catch (Throwable ignored) {

                }
            }
        }
    }
}
