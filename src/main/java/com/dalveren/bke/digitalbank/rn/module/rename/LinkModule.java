/*
 * Bridges JavaScript to linking with an external app. getStatus reports whether AppProxy says a
 * third-party entrance should be shown. link looks for either of two installed packages; if one is
 * present it nests a source string inside two encoded URLs, wraps them in a view-style intent and
 * launches it, or shows an update toast when nothing can handle it. If neither package is present
 * it hands a BaseActivity to ShopeeConnectHelper for a market dialog instead. The last two bridge
 * methods forward login results and connect taps to the same helper.
 */
package com.dalveren.bke.digitalbank.rn.module.rename;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.base.R;
import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.react.activity.BaseReactActivity;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.RNPageOptManager;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.HashUtils;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

@ReactModule(name = "GALinkWithShopee")
public class LinkModule extends ReactContextBaseJavaModule {
    /**
     * Tag shared by every Logger4 call in this module.
     */
    private static final String TAG = StringDecoder.applyKey("3B1E1B1C3B1812001A12", "wwuwvwvuv");

    @ReactMethod
    public void getStatus(Promise promise) {
        Logger4.info(TAG, StringDecoder.applyKey("121202240214020005", "uwvwvuvuv"));
        // The promise always resolves with this boolean and is never rejected.
        if (!AppProxy.getInstance().isNeedShowThirdEntrance()) {
            promise.resolve(false);
        } else {
            promise.resolve(true);
        }
    }

    @ReactMethod
    public void link(Promise callback) {
        Logger4.info(TAG, StringDecoder.applyKey("191C1B1E", "uuuuwuvwu"));
        // The application context is used for the package checks and as the fallback for starting
        // the intent when no activity is active.
        Context context = getReactApplicationContext().getApplicationContext();
        // Prefers the bridge's current activity and falls back to AppManager's top activity; the
        // result may still be null, and the instanceof checks below are false for null.
        Activity activity = getCurrentActivity() == null ? AppManager.getInstance().getTopActivity() : getCurrentActivity();
        boolean isInstalledApp = HashUtils.isPackageInstalled(context, StringDecoder.applyKey("16181B5B061D19071310591F11", "uwvuuuvwv"));

        // the second package is only checked when the first one is missing
        if (isInstalledApp || HashUtils.isPackageInstalled(context, StringDecoder.applyKey("161A1A59061D190612105B1E135B1C1802", "uuwwuuvvw"))) {
            // Stays empty when page options are off and the activity is not a BaseReactActivity,
            // so an empty value is then encoded into the settings URL.
            String sourceStr = "";
            if (RNPageOptManager.isEnabled()) {
                sourceStr = StringDecoder.applyKey("5A041B5836051D1807101358051859", "uvuwvvuww") + RNPageOptManager.getCurrentBundle(activity);
            } else {
                if (activity instanceof BaseReactActivity) {
                    sourceStr = StringDecoder.applyKey("5A07195A", "uuwuwwvvu") + ((BaseReactActivity) activity).getParam().getModuleName();
                }
            }
            // Three levels of nesting: sourceStr is encoded into settingPage, settingPage into
            // tapUrl, and tapUrl into uri, so each inner URL survives as one escaped query value
            // of the URL around it.
            String settingPage = StringDecoder.applyKey("151E101414191E1E134D5A5A1705075A071610104A0410131C051214012A03071B48",
                    "wuuvuwuww") + Uri.encode(sourceStr);
            String tapUrl = StringDecoder.applyKey("58041B5A3423233F2A3623213D3A243E2D34233F3A3B4A1707072A1E124806101715161B1C50111C06061B160C28181418104B24121435171B1E530412131C051316012A03051B48",
                    "wvuuuvwwu") + Uri.encode(settingPage);
            String uri = StringDecoder.applyKey("061E1A0512101E114D5A591D1A1A1048140705041948", "uvuuwuwuw") + Uri.encode(tapUrl);
            Logger4.info(TAG,StringDecoder.applyKey("041E1A06121056160507561919101C184D","wvuvwuvwu") +  uri);
            Intent intent = new Intent();
            intent.setAction(StringDecoder.applyKey("141B1107181E11591E1B01101B03591414031C1A1B5B213E3020","uuuuwwuww"));
            intent.setData(Uri.parse(uri));
            // NEW_TASK is required because the intent may be started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A null result means no installed activity handles this URI, even though one of the
            // packages was found.
            ComponentName cn = intent.resolveActivity(AppProxy.getInstance().getContext().getPackageManager());
            if (cn != null) {
                // Starting from a live activity keeps the new screen in that activity's task;
                // otherwise the application context is used.
                if (ActivityUtil.isActive(activity)) {
                    activity.startActivity(intent);
                } else {
                    context.startActivity(intent);
                }
                callback.resolve(true);
            } else {
                // A package is installed but the link cannot be resolved: a toast with the
                // need-update string is shown and the promise resolves false.
                Logger4.info(TAG, StringDecoder.applyKey("36141956181802561B1C1B1C56021856051F1A05121356160606571710141703041356181355031E170356001207061E1918571F0557011A1856191B1257","uuwvvwvvw"));
                ToastUtils2.showStatusToast(new ToastMessage(context.getString(R.string.bke_desc_shopee_need_update),
                        StringDecoder.applyKey("11171F1B000512","wvvwuwwuv")));
                callback.resolve(false);
            }
            // Returning here keeps the not-installed path below from also running.
            return;
        }

        // Neither package is installed: the market dialog is shown only for a BaseActivity, yet
        // the promise resolves true even when no dialog appears.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            ShopeeConnectHelper.showMarketDialog(baseActivity);
        }
        callback.resolve(true);
    }

    @ReactMethod
    public void showLoginDialogueCompleted(boolean isSuccess, Promise promise) {
        Logger4.info(TAG, StringDecoder.applyKey("041F19023A19101F1B331E17191911021336181A0619130212124F", "wwvuvvwvu") + isSuccess);
        // The helper receives the JavaScript result and the promise resolves true regardless of
        // isSuccess.
        ShopeeConnectHelper.showLoginDialogueCompleted(isSuccess);
        promise.resolve(true);
    }

    @ReactMethod
    public void tapConnectShopee(final Promise promise) {
        Activity curActivity = getCurrentActivity();
        Logger4.info(TAG, StringDecoder.applyKey("03160534181B19121503241D180710124D", "wwuwwuwwv") + curActivity);
        // The jump needs an active BaseActivity; in every other case nothing happens, but the
        // promise still resolves true.
        if (ActivityUtil.isActive(curActivity)) {
            if (curActivity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) curActivity;
                ShopeeConnectHelper.jumpToShopee(baseActivity, StringDecoder.applyKey("5A05131416025917160612", "uwvuuvvuw"));
            }
        }
        promise.resolve(true);
    }

    public LinkModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        // The name under which the bridge exposes this module to JavaScript is built from this
        // string at call time.
        return StringDecoder.applyKey("30373B1E191C221F031F251F18071210", "wvwwwwuvw");
    }
}
