/*
 * Decides at start-up, from a cached app-version config, whether to show an upgrade dialog or to
 * ask for runtime permissions. handleConfig checks a marker extra on the intent, then loads cached
 * JSON from an MMKV store keyed by AppProxy's getChannel value, parses it into AppVersionResp and
 * passes it to checkVersion. Every failure along that path ends in initRequestPermission.
 * handleVersionInfo returns true when it has taken over with an upgrade dialog or advice, and in
 * that case no permissions are requested. Two static flags record whether version checking was
 * allowed and whether a ConnectivityInterceptor was found registered.
 */
package com.dalveren.bke.digitalbank.container.user.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.bke.digitalbank.container.user.base.net.param.resp.AppVersionResp;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.DateTimeUtils;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.OkRouter;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.PermissionRequest;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.ConnectivityInterceptor;
import com.dalveren.react_lib.core.RequestHandler2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.VersionUtils;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

public class PermissionHelper {
    private static final String TAG = StringDecoder.applyKey("2712071B1C04051F1A193F101A051204", "wwuvuwvvu");
    /**
     * Becomes true once checkVersion runs. Outside the public setter, nothing here sets it back to
     * false.
     */
    private static boolean allowCheckVerion = false;
    private static boolean addedBefore = false;
    /**
     * The allow flag is set before handling, so it is true even when no dialog results.
     * Permissions are requested only when handleVersionInfo returns false.
     */
    private static void checkVersion(Activity activity, AppVersionResp resp) {
        setAllowCheckVerion(true);
        if(!handleVersionInfo(resp, activity) ){
            initRequestPermission(activity);
        }
    }

    public static void handleConfig(Activity activity, Intent intent) {
        // With no intent or no extras, nothing happens at all, not even a permission request.
        if(intent == null || intent.getExtras() == null){
            return;
        }

        String config = StringDecoder.applyKey("1A171E191416011C031E020E", "wvwwuuuuu");
        Bundle extras = intent.getExtras();
        // A missing extra defaults to "" and so fails the match. In that case the method ends
        // without requesting permissions.
        if(config.equals(extras.getString(StringDecoder.applyKey("1305181A", "uwwwwwuuw"), ""))){
            AppVersionResp resp = null;
            String cache = "";

            // If MMKV returns no store, cache stays "" and the flow falls through to the
            // permission request.
            MMKV mmkv= StorageManager2.getInstance().getMmkv(StringDecoder.applyKey("121210140019022806131614141B1E291A1817071F11", "vwvuuuvwu"));
            if(mmkv!=null){
                // The key is a fixed prefix plus the getChannel value, so each channel value reads
                // its own cached config.
                String key = StringDecoder.applyKey("3E191C03231207041E181936181B0307181B2316061C", "wwuwuwuww") + AppProxy.getInstance().getChannel();
                cache = mmkv.decodeString(key, "");
            }else {
                AdapterCore.getLogHandler().w("PermissionHelper", "Can not get app version config because mmkv is null.");
            }

            if(!TextUtils.isEmpty(cache)){

                // If the cache fails to parse, the method logs, requests permissions and returns.
                try{
                    resp = GsonUtils.jsonToObject(cache, AppVersionResp.class);
                }catch (Exception e){
                    Logger4.e(TAG, StringDecoder.applyKey("3325243A255456121202360605211004061E19193F1B111A560603041E18125716171B19190356171255151A1900120401121156011856360605211004061E19192410040556", "vwvuwuvuw") + e);
                    initRequestPermission(activity);
                    return;
                }
                // A null parse result falls back to the permission request, just as a parse
                // failure does.
                if(resp != null){
                    checkVersion(activity,resp);
                } else {
                    initRequestPermission(activity);
                }
            }else{
                initRequestPermission(activity);
            }
        }
    }

    /**
     * Synchronized on the class, so concurrent calls run one at a time. It returns false for null
     * inputs or when neither comparison is -1, which lets the caller request permissions. A -1
     * against currentMinVersion wins: with both results -1, only the first branch runs and
     * upcomingMinVersion's date is never checked.
     */
    public static synchronized boolean handleVersionInfo(@Nullable AppVersionResp resp, @Nullable Activity activity) {

        if (resp==null || activity==null) {
            return false;
        }

        int resultCode = VersionUtils.compareVersions(AppProxy.getInstance().getChannel(), resp.currentMinVersion);
        int resultCode1 = VersionUtils.compareVersions(AppProxy.getInstance().getChannel(), resp.upcomingMinVersion);
        AdapterCore.getLogHandler().d("PermissionHelper", StringDecoder.applyKey("141F12161C211304051E181955143A1F18561E0457", "wwwuwwvvv") + resultCode + StringDecoder.applyKey("5957003B1C18551F0555", "uwuvuvuvv") + resultCode1);

        if (resultCode == -1) {
            DialogUtils.showUpgradeDialogWithType(resp.upcomingEffectiveDate, 1, activity);
            AdapterCore.getEventReportHandler().report(StringDecoder.applyKey("3118041613220613170312201004041F18183201131B02", "wwvuvwvwv"), new Bundle());
            return true;
        } else if (resultCode1 == -1) {
            // Below only the upcoming minimum: once compareDates gives 1 against the effective
            // date, the same type 1 dialog appears. Otherwise advice is shown and an
            // ConnectivityInterceptor is added, unless an update state is already set. This branch
            // returns true even when it only logs.
            String nowDate = DateTimeUtils.formatMinute(TrueTimeControl.INSTANCE.currentTimeMillis());
            if (DateTimeUtils.compareDates(nowDate, resp.upcomingEffectiveDate, StringDecoder.applyKey("0E0C0F0C5A3838581213553E3D4D1818", "wuvuwuuuv")) == 1) {

                DialogUtils.showUpgradeDialogWithType(resp.upcomingEffectiveDate, 1, activity);
                AdapterCore.getEventReportHandler().report(StringDecoder.applyKey("3018041513200713160212201304061E18193301131802", "vwvvvuwww"), new Bundle());
            } else {
                if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
                    AdapterCore.getLogHandler().d("PermissionHelper", StringDecoder.applyKey("13180716131222051314031048", "uwuuvvwuw") + AppProxy.getInstance().isForcedUpdate() + StringDecoder.applyKey("561711011C15132305121701124856", "vvuwuvvvu") + AppProxy.getInstance().isAdviceUpdate());
                } else {
                    AdapterCore.getLogHandler().d("PermissionHelper", "addGlobalInterceptor ConnectivityInterceptor");
                    // Added directly, without the duplicate check that sureUpdateIntercepter
                    // performs.
                    OkRouter.addInterceptor(new ConnectivityInterceptor());
                    DialogUtils.showUpgradeAdvice(resp.upcomingEffectiveDate, activity);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Adds an ConnectivityInterceptor only when no registered interceptor has the same canonical class
     * name. addedBefore is never reset, so once it is true no later call adds one.
     */
    public static synchronized void sureUpdateIntercepter() {
        // Entries are matched by canonical class name, not by instanceof, so a subclass of
        // ConnectivityInterceptor does not count. Null entries are skipped.
        for (RequestHandler2 interceptor : OkRouter.getInterceptors()) {
            if (interceptor != null
                    && ConnectivityInterceptor.class.getCanonicalName().equals(interceptor.getClass().getCanonicalName())) {
                addedBefore = true;
                break;
            }
        }

        if (addedBefore) {
            Logger4.info(TAG,StringDecoder.applyKey("041C1F0755141312552207121601103E18011205151205011804", "wwvwuuwvu"));
        } else {
            Logger4.info(TAG,StringDecoder.applyKey("171313572006111403133E19031004161007021805571D130710", "vwwwuvuuw"));
            OkRouter.addInterceptor(new ConnectivityInterceptor());
        }
    }

    private static void initRequestPermission(Activity activity) {
        // Each call posts its own request 600 ms later on MainHandler's handler, so repeated calls
        // request permissions repeatedly. The activity is captured until the delayed task runs.
        MainHandler.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionRequest.requestPermissions(activity);
            }
        },600);

    }

    public static boolean isAllowCheckVerion() {
        return allowCheckVerion;
    }

    /**
     * Also set to true by checkVersion on every version check.
     */
    public static void setAllowCheckVerion(boolean allowCheckVerion) {
        PermissionHelper.allowCheckVerion = allowCheckVerion;
    }
}
