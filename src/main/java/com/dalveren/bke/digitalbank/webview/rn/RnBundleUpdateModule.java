/*
 * Bridge module that takes a requested bundle version, fetches an update manifest over HTTP and
 * checks it. A call enters through onBridgeCalled. getManifest then adds the version to the common
 * update parameters and starts the request, and the listener's onSuccess hands the body to
 * parseManifest. A null request, a failed fetch, missing manifest data, an empty download URL or
 * an exception while parsing is each answered through callback(false).
 */
package com.dalveren.bke.digitalbank.webview.rn;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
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

    private static final String BUNDLE_ZIP_NAME = NativeCipher.applyKey("150318121A13580F1E07", "wvvvvvvuw");

    private static String TAG = RnBundleUpdateModule.class.getSimpleName();

    /**
     * Builds a new response carrying only the fetch flag and hands it to the base class's
     * sendResponse.
     */
    private void callback(boolean isFetchSuccess) {
        RnBundleUpdateResponse response = new RnBundleUpdateResponse();
        response.isFetchSuccess = isFetchSuccess;
        sendResponse(response);
    }

    private void getManifest(String downloadBundleVer) {

        // Common update parameters from the React interface. The requested version is put into
        // this same map, replacing any entry already stored under that key.
        HashMap<String, Object> params = ReactSDKEnvironment.get().getReactInterface().getUpdateCommonParams();
        params.put(NativeCipher.applyKey("170018111A1328031207", "uuvuvvwuw"), downloadBundleVer);

        // the configured manifest URL is read but the fixed URL below is requested
        ReactSDKEnvironment.get().getReactInterface().getManifestUrl();
        NativeCipher.applyKey("0614151C1711125811130129150F29011204", "vuvwvvwwv");

        // Sends the parameters to a fixed address. The outcome reaches the listener below rather
        // than being returned.
        HttpUtil.getContentByUrl(NativeCipher.applyKey("561E020206064D59591706065B051C03475805131714171B1C581519581F125914071F590617151D1712125911130229140F2A011304",
                "vvvvvuwvv"), params, new ContentLisener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Logger4.log(TAG,result);
                // The raw body is logged before parsing, so it appears in the log even when
                // parsing fails.
                parseManifest(result);
            }

            @Override
            public void onFail(String error) {
                // A failed fetch is logged and reported as unsuccessful.
                Logger4.log(TAG,NativeCipher.applyKey("1010035518161B1E101206035513161C1B", "wuwuuwuwv"));
                callback(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Turns the body into a Manifest with a new Gson and checks that it has data and a non-empty
     * download URL.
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

            // TextUtils.isEmpty treats a null URL and an empty one alike, so either ends the
            // update with false.
            if (TextUtils.isEmpty(UpdateUtil.getDownlaodUrlByManifest(data).downloadUrl)) {
                Logger4.log(TAG,NativeCipher.applyKey("1816191F10120602562F1E0729030519561F0657121B06030C", "uwwvvwuvv"));
                callback(false);
                return;
            }
            String rnPath = ReactUpdateManager.get().getStoragePath(NativeCipher.applyKey("581D190328000613160310291312170310", "wuvwwuvww")) + File.separator + data.getVersion();

        } catch (Throwable throwable) {
            // Catching Throwable covers malformed JSON from Gson as well as runtime errors from
            // the lookup calls, so such failures still answer the caller.
            Logger4.error(TAG,NativeCipher.applyKey("05170505133B16181E13130402561F0456031D0418014C56", "uvwvvvwvw"), throwable);
            callback(false);
        }
    }

    /**
     * Kills each process ActivityManager lists whose pid differs from this one, then its own. The
     * own pid comes last because killing it first would stop the loop before the others were
     * reached. System.exit runs only if the process outlives killProcess.
     */
    public void killAppProcess() {
        ActivityManager mActivityManager = (ActivityManager) getContext().getSystemService(NativeCipher.applyKey("1616021F001F030E", "wuvvvvwwu"));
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
        // A null request cannot supply a version, so the caller is answered with false at once.
        if (request == null) {
            callback(false);
            return;
        }
        // RnBundleUpdateRequest does not override toString, so this logs the class name and hash
        // code rather than the version.
        Logger4.log(TAG,request.toString());
        getManifest(request.bundleVer);
    }

    public RnBundleUpdateModule(Context context) {
        super(context, RnBundleUpdateRequest.class, RnBundleUpdateResponse.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return NativeCipher.applyKey("0207111403132538350219111912", "wwuuwvwvw");
    }
}
