/*
 * Process-wide report holder that keeps one ParamStore of report fields. getInstance stores the
 * application context on every call with a non-null context, and builds the single instance lazily
 * with double-checked locking. Construction creates the store first, then fills header fields from
 * the runtime config, device build info and fixed defaults. getReportMap hands that store to
 * callers.
 */
package com.dalveren.videorecorder.report;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.ContentInfo;
import com.dalveren.react_lib.core.ConfigSnapshot;
import com.dalveren.react_lib.core.DownloadConfig;
import com.dalveren.react_lib.core.NavigationResult;
import com.dalveren.react_lib.core.ParamStore;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.react_lib.core.ValueProvider;
import com.dalveren.shopeetracker.utils.NetworkUtils;

public class SSZVideoRecorderReport {
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully constructed instance.
     */
    private static volatile SSZVideoRecorderReport sszLiveTrackreport;
    private ParamStore sszLiveTechReportMap;
    /**
     * Static and shared by all callers. Later calls with a non-null context replace it, and a null
     * context leaves the previous value in place, which may still be null.
     */
    private static Context mContext;
    private boolean canReport = true;

    /**
     * initCreator must run first, because initHeader writes into the store that it creates.
     */
    private SSZVideoRecorderReport(@NonNull Context context){
        initCreator();
        initHeader();
    }
    public static SSZVideoRecorderReport getInstance(Context context){
        if(null != context) {
            mContext = context.getApplicationContext();
        }
        if (null == sszLiveTrackreport) {
            synchronized (SSZVideoRecorderReport.class) {
                if (null == sszLiveTrackreport) {
                    sszLiveTrackreport = new SSZVideoRecorderReport(context);
                }
            }
        }
        return sszLiveTrackreport;
    }

    private void initCreator() {
        if(null == sszLiveTechReportMap){
            // Both arguments are passed straight to ParamStore.
            sszLiveTechReportMap = new ParamStore(16, 35);
        }
    }

    private void initDataBeforeBuild(){
        if(null != mContext){
            // Integer slot 2 is also set to 0 by initHeader, and this call replaces that value
            // with the current network status.
            sszLiveTechReportMap.putInt(2, NetworkUtils.getNetWorkStatus(mContext));
        }
    }

    private void initHeader(){
        // Each missing link in the config chain returns early, which leaves the store with no
        // header entries at all.
        ConfigSnapshot configSnapshot = RuntimeRegistry.getConfig();
        if(null == configSnapshot){
            return;
        }
        NavigationResult navigationResult = configSnapshot.getNavigationResult();
        ValueProvider valueProvider = configSnapshot.getValueProvider();
        if(null == navigationResult || null == valueProvider){
            return;
        }
        DownloadConfig downloadConfig = navigationResult.getState();
        ContentInfo contentInfo = valueProvider.getValue();
        if (null == downloadConfig || null == contentInfo) {
            return;
        }
        sszLiveTechReportMap.putLong(0, downloadConfig.getOffset());
        sszLiveTechReportMap.putString(0, contentInfo.name);
        // Brand and model are joined with no separator, so brand X and model Y give XY.
        sszLiveTechReportMap.putString(1, android.os.Build.BRAND + android.os.Build.MODEL);
        sszLiveTechReportMap.putInt(1, 0);
        sszLiveTechReportMap.putString(2, contentInfo.getLink());
        sszLiveTechReportMap.putString(3, contentInfo.getId());
        sszLiveTechReportMap.putString(4, "");
        sszLiveTechReportMap.putInt(2, 0);
        sszLiveTechReportMap.putString(5, contentInfo.getImageUrl());
        sszLiveTechReportMap.putString(6, "");
        sszLiveTechReportMap.putString(7, "v1.0");
        sszLiveTechReportMap.putLong(3, 0L);
        sszLiveTechReportMap.putLong(4, 0L);
        sszLiveTechReportMap.putInt(5, 2);
        sszLiveTechReportMap.putInt(6, 0);
        sszLiveTechReportMap.putString(8, "");
    }

    public void stop(){
    }

    public void onDestory(){

    }

    public void reportInteractVideoRecorederEvent(){
    }

    public void setCanReport(boolean canReport){
        this.canReport = canReport;
    }

    /**
     * Returns the instance's own store, so callers holding it also see later writes.
     */
    public ParamStore getReportMap(){
        return sszLiveTechReportMap;
    }

}
