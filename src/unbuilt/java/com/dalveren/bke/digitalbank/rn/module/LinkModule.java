/*
 * Lets the JavaScript side check whether a third-party entrance should be shown and launch an
 * external app with a deep link back to the current page. link picks the visible activity, checks
 * whether either of two packages is installed, and builds a three-layer URI in which each inner
 * part is URL-encoded into the next. It starts a VIEW-style intent when something can handle it,
 * and otherwise shows a toast. The other methods forward login-dialog results and taps to the
 * connect helper.
 */
package com.dalveren.bke.digitalbank.rn.module;

import android.app.Activity;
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
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.ActivityTracker;
import com.dalveren.react_lib.core.RNPageOptManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.HashUtils;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastUtils2;

/**
 * RN link模块，主要用途是拉起shopee
 */
@ReactModule(name = "GALinkWithShopee")
public class LinkModule extends ReactContextBaseJavaModule {

    private static final String TAG = StringDecoder.decode("391C181C3B1A13031910", "uuvwvuwvu");

    public LinkModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NullnessQualifier3
    public String getName() {
        return StringDecoder.decode("32363B1F181E201F021D241F19061012", "uwwvvuwvv");
    }

    @ReactMethod
    public void getStatus(Promise promise) {
        Logger4.info(TAG, StringDecoder.decode("111001250114020304", "vuuvuuvvw"));
        boolean status;
        // The promise gets the plain boolean from AppProxy; no other state is consulted.
        if (!AppProxy.getInstance().isNeedShowThirdEntrance()) {
            status = false;
        } else {
            status = true;
        }
        promise.resolve(status);
    }

    @ReactMethod
    public void link(Promise promise) {
        Logger4.info(TAG, StringDecoder.decode("1A1C181E", "vuvuuuuvu"));
        Context context = getReactApplicationContext().getApplicationContext();
        Activity topActivity;
        // Falls back to the tracker's top activity when the bridge has none, so topActivity may
        // still be null if neither source has one.
        if(getCurrentActivity()==null){
            topActivity = ActivityTracker.getInstance().getTopActivity();
        }else{
            topActivity = getCurrentActivity();
        }

        boolean isShopeeInstalled = HashUtils.isPackageInstalled(context,
                StringDecoder.decode("14181858041D1A071212591C12", "wwuvwuuww"));
        // The short-circuit skips the second package check whenever the first package is already
        // installed, so at most one of the two flags is true.
        boolean isShopeeLiteInstalled = !isShopeeInstalled && HashUtils.isPackageInstalled(context,
                StringDecoder.decode("15181A58041F1A071013591E12591E1B03", "vwwvwwuwu"));

        // With neither package installed, the market dialog appears only when the top activity is
        // a BaseActivity, and the promise still resolves true in every case.
        if (!isShopeeInstalled && !isShopeeLiteInstalled) {
            if(topActivity instanceof BaseActivity){
                //未安装则弹出提示框，引导去应用市场下载
                ShopeeConnectHelper.showMarketDialog((BaseActivity) topActivity);
            }
            promise.resolve(true);
            return;
        }
        // Stays empty when page optimisation is off and the top activity is not a
        // BaseReactActivity, so the link then carries only the fixed prefix.
        String moduleName  = "";
        if(RNPageOptManager.isEnabled()){
            String bundle = RNPageOptManager.getCurrentBundle(topActivity);
            moduleName = StringDecoder.decode("5A07185937041E180510105B041958", "uuvvwwvwu")+bundle;
        }else if(topActivity instanceof BaseReactActivity){
            moduleName = StringDecoder.decode("5A041858", "uvvwvvuvu")+((BaseReactActivity)topActivity).getParam().getModuleName();
        }

        // Each layer is passed through Uri.encode before it is appended, so moduleName survives as
        // one query value inside bindInfo, bindInfo inside localBank, and localBank inside the
        // final URI.
        String bindInfo = StringDecoder.decode("141C121717181E1C134C58581406065A05161112480713121C071215032800041A48", "vwwuvvuuw")
                + Uri.encode(moduleName);
        String localBank = StringDecoder.decode("5A0718583420223D293420223F3A273F2F37213C39394A140605291C114B0410141414181E53121E06051A140F2A1B171A10482510173714181C530713111F071015032A0004194B",
                "uuvwuuvuv") + Uri.encode(bindInfo);
        String uri = StringDecoder.decode("051F1A0613131F114D59581D191B134914070605194B", "vwuvvvvuw") + Uri.encode(localBank);
        Logger4.info(TAG, StringDecoder.decode("061F1906131257160605571A19111E194D", "uwvvvwwwv") + uri);
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode("171B11051A1F115B1F1801101901581416021F1A1B59233F3022", "vuuwuvuuv"));
        intent.setData(Uri.parse(uri));
        // NEW_TASK is required because the intent may be started from the application context
        // instead of an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking that some activity can resolve the intent first avoids an
        // ActivityNotFoundException when the installed app cannot handle the link.
        if (intent.resolveActivity(AppProxy.getInstance().getContext().getPackageManager()) != null){
            // An invalid top activity makes the code fall back to the application context, which
            // the NEW_TASK flag makes legal.
            if (!ActivityUtil.isActivityValid(topActivity)) {
                context.startActivity(intent);
            } else {
                topActivity.startActivity(intent);
            }
            promise.resolve(true);
        }else {
            Logger4.info(TAG,
                    StringDecoder.decode("36171B57191901561A1C181E57031955051E1A06101257170506561713161602051056191356011F160255001307051C1819561C055601191A57181A1157",
                    "uvuwwvuvv"));
            ToastMessage toastMessage = new ToastMessage(topActivity.getString(R.string.bke_desc_shopee_need_update),
                    StringDecoder.decode("10141F1B020713", "vuvwwuvuu"));
            ToastUtils2.showStatusToast(toastMessage);
            // Resolving false here, and true above, lets JavaScript tell a launched link apart
            // from the update-needed toast.
            promise.resolve(false);
        }

    }

    @ReactMethod
    public void showLoginDialogueCompleted(boolean completed, Promise promise) {
        Logger4.info(TAG, StringDecoder.decode("051D19003B19121C19321C171B18110010341918061B120210114D", "vuvwwvuuw") + completed);
        ShopeeConnectHelper.showLoginDialogueCompleted(completed);
        promise.resolve(true);
    }

    @ReactMethod
    public void tapConnectShopee(Promise promise) {
        Activity topActivity = getCurrentActivity();
        Logger4.info(TAG, StringDecoder.decode("021706341A1B19121402251E180510124D", "vvvwuuwww") + topActivity);
        // Unlike link, only getCurrentActivity is used here, with no tracker fallback, and the
        // promise resolves true even when nothing is opened.
        if (ActivityUtil.isActivityValid(topActivity) && topActivity instanceof BaseActivity) {
            ShopeeConnectHelper.jumpToShopee((BaseActivity) topActivity,
                    StringDecoder.decode("5804131615025814170413", "wvvwvvwvv"));
        }
        promise.resolve(true);
    }

}
