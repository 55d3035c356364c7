/*
 * Bridge module that, given a bundle version in an RnBundleUpdateRequest, requests an update
 * manifest over HTTP and checks it. onBridgeCalled passes the version to getManifest, which adds
 * it to the common update parameters and sends the request. The listener's onSuccess passes the
 * body to parseManifest. A failed fetch, missing manifest data, an empty download URL or an
 * exception while parsing is each answered with an RnBundleUpdateResponse whose flag is false,
 * sent through callback.
 */
package com.dalveren.bke.digitalbank.webview.rn.rename;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dalveren.bke.digitalbank.webview.rn.RnBundleUpdateRequest;
import com.dalveren.bke.digitalbank.webview.rn.RnBundleUpdateResponse;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.net.http.ContentLisener;
import com.dalveren.bke.lib.react.net.http.HttpUtil;
import com.dalveren.bke.lib.react.update.Manifest;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.react.update.UpdateUtil;
import com.dalveren.react_lib.core.BaseBridgeModule;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class RnBundleUpdateModule extends BaseBridgeModule<RnBundleUpdateRequest, RnBundleUpdateResponse> {

    private static final String BUNDLE_ZIP_NAME = NativeCipher.applyKey("17001B121A135B0D1C05", "uuuvvvuwu");

    private static String TAG = RnBundleUpdateModule.class.getSimpleName();

    /**
     * Wraps the flag in a new response and sends it through the base class's sendResponse.
     */
    private void callback(boolean isFetchSuccess) {
        RnBundleUpdateResponse response = new RnBundleUpdateResponse();
        response.isFetchSuccess = isFetchSuccess;
        sendResponse(response);
    }

    private void getManifest(String downloadBundleVer) {

        // Common update parameters from the React interface. The requested version goes into this
        // same map and replaces any entry with the same key.
        HashMap<String, Object> params = ReactSDKEnvironment.get().getReactInterface().getUpdateCommonParams();
        params.put(NativeCipher.applyKey("15001B131B1328001205", "wuuwwvwvw"), downloadBundleVer);

        // the configured manifest URL is read but the fixed URL below is requested
        ReactSDKEnvironment.get().getReactInterface().getManifestUrl();
        NativeCipher.applyKey("0517161D141010591010022A140C28031305", "uvuvuwuvw");

        // Sends the parameters to a fixed address. Results come back through the ContentLisener
        // methods rather than a return value.
        HttpUtil.getContentByUrl(NativeCipher.applyKey("561F020207054D585A1707065B041F03465B0512171416181C591619591F125817071E5A0616151D1611125812130329140E29011207",
                "vwvvwvwwu"), params, new ContentLisener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Logger4.log(TAG,result);
                // Logging comes before parsing, so the raw body is recorded even if parsing
                // throws.
                parseManifest(result);
            }

            @Override
            public void onFail(String error) {
                // A failed fetch is logged and reported as unsuccessful.
                Logger4.log(TAG,NativeCipher.applyKey("111203551B16181C131304035510161F19", "vwwuvwvuu"));
                callback(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Parses the body with a new Gson, then requires manifest data and a download URL before going
     * further.
     */
    private void parseManifest(String result) {
        try {
            Gson gson = new Gson();
            Manifest manifest = gson.fromJson(result, Manifest.class);

            // A missing manifest or manifest data is reported as unsuccessful.
            if (manifest == null || manifest.getData() == null) {
                callback(false);
                return;
            }

            Manifest.DataBean data = manifest.getData();

            // A null URL and an empty URL both count as empty here, and either one answers false.
            if (TextUtils.isEmpty(UpdateUtil.getDownlaodUrlByManifest(data).downloadUrl)) {
                Logger4.log(TAG,NativeCipher.applyKey("1B171B1C11100602562C1F052A020719561F0556101807010C", "vvuuwuuvv"));
                callback(false);
                return;
            }
            String rnPath = ReactUpdateManager.get().getStoragePath(NativeCipher.applyKey("581F1A02290306131603122A1213140310", "wwuvvvvww")) + File.separator + data.getVersion();

        } catch (Throwable throwable) {
            // Catching Throwable covers Gson syntax errors and runtime failures from the lookup
            // calls, so the caller still receives a reply.
            Logger4.error(TAG,NativeCipher.applyKey("06170506133B17191E10130401561F0557031E0418024C56", "vvwuvvvww"), throwable);
            callback(false);
        }
    }

    /**
     * Kills each listed process with a pid other than this one, then this process. Its own pid is
     * killed last because killing it earlier would stop the loop. System.exit is reached only if
     * killProcess did not end the process.
     */
    public void killAppProcess() {
        ActivityManager mActivityManager = (ActivityManager) getContext().getSystemService(NativeCipher.applyKey("1715011F001F030E", "vvuvvvwwu"));
        List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo rapi : mList) {
            if (rapi.pid != android.os.Process.myPid())
                android.os.Process.killProcess(rapi.pid);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onBridgeCalled(RnBundleUpdateRequest request) {
        // The request class has no toString override, so the log shows the class name and hash
        // code, not the version.
        Logger4.log(TAG,request.toString());
        // bundleVer is read straight from the request and becomes the version parameter of the
        // manifest request.
        getManifest(request.bundleVer);
    }

    public RnBundleUpdateModule(Context context) {
        super(context, RnBundleUpdateRequest.class, RnBundleUpdateResponse.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return NativeCipher.applyKey("000512140113243834001B121910", "uuvuuvvvv");
    }
}
