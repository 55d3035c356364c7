/*
 * Holds one app-wide tracker that fills a shared ParamStore with user, app and device values and
 * reports RTC-related events through SSZTrackerUtil. The constructor builds the store, hands it to
 * four event creators in initStores, then writes the user fields. Each event-creating send method
 * checks enabled, refreshes the network-type slot, asks one creator for an event by code and
 * reports it. Those methods print and swallow exceptions from building or reporting the event.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;

import java.util.List;

public class EventTracker {

    public Context appContext ;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static EventTracker instance = null;
    public ParamStore params;
    public RtcFirstFrameEventCreator rtcFirstFrameCreator;
    public RtcExceptionEventReporter rtcExceptionReporter;
    public RtcGeneralEventTracker rtcGeneralTracker;
    public RtcSettingParamsEventCreator rtcSettingParamsCreator;
    public boolean enabled = true;

    public EventTracker(@NonNull Context context) {
        // Stores the application context rather than the one passed in; with a null context it
        // stays null, and updateNetworkType then writes network type 0.
        appContext = context == null? null : context.getApplicationContext();
        SSZTrackerUtil.setContext(context);
        // The store must exist before initStores, because every creator is built around this same
        // instance.
        params = new ParamStore(16, 16);
        initStores();
        fillUserParams();
    }

    public static EventTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null)
                    instance = new EventTracker(context);
            }
        }
        // Runs on every call, so later callers replace the context held by SSZTrackerUtil, while
        // appContext keeps the one from first construction.
        SSZTrackerUtil.setContext(context);
        return instance;
    }

    public void sendViewEvents(){
        if(!enabled)
            return;
        try {
            updateNetworkType();
            // View events use the exception reporter with code 1; sendPageViews uses the same
            // reporter with code 0.
            SSZTrackerUtil.report(rtcExceptionReporter.createEvent(1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendClickEvents(){
        if(!enabled)
            return;
        try{
            updateNetworkType();
            SSZTrackerUtil.report(rtcFirstFrameCreator.createEvent(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendActionEvents(){
        if(!enabled)
            return;
        try{
            updateNetworkType();
            SSZTrackerUtil.report(rtcGeneralTracker.createEvent(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendMessage(Message message){
        if(!enabled)
            return;
        try {
            SSZTrackerUtil.report(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendMessages(List<Message> msgs){
        if(!enabled)
            return;
        // Unlike the other send methods, this one neither refreshes the network type nor catches
        // exceptions from reportList.
        SSZTrackerUtil.reportList(msgs);
    }

    public final void initStores(){
        rtcExceptionReporter = new RtcExceptionEventReporter(params);
        rtcFirstFrameCreator = new RtcFirstFrameEventCreator(params);
        rtcGeneralTracker = new RtcGeneralEventTracker(params);
        rtcSettingParamsCreator = new RtcSettingParamsEventCreator(params);
    }

    public void sendPageViews(){
        if(!enabled)
            return;
        try{
            updateNetworkType();
            SSZTrackerUtil.report(rtcExceptionReporter.createEvent(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendDurationEvents() {
        if(!enabled)
            return;
        try{
            updateNetworkType();
            SSZTrackerUtil.report(rtcSettingParamsCreator.createEvent(0));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void fillUserParams(){
        ConfigSnapshot config = AppContainer.getConfig();
        // If any object along the config chain is missing, the store stays unfilled without any
        // error, and events are still sent.
        if(config == null) {
            return;
        }
        NavigationResult nav = config.getNavigationResult();
        ValueProvider value = config.getValueProvider();
        if(nav == null || value == null) {
            return;
        }
        DownloadConfig userInfo = nav.getState();
        ContentInfo appInfo = value.getValue();
        if(userInfo == null || appInfo == null)
            return;
        // The first argument is the slot index in the parameter store
        params.putLong(0, userInfo.getUserId());
        params.putString(0, appInfo.getName());
        // Brand and model are joined with no separator.
        params.putString(1, Build.BRAND + Build.MODEL);
        params.putInt(1, 0);
        params.putString(2, appInfo.getLink());
        params.putString(3, appInfo.getId());
        params.putString(4, "");
        // Int slot 2 starts at 0 here, and updateNetworkType overwrites it before each
        // event-creating send.
        params.putInt(2, 0);
        params.putString(5, appInfo.getImageUrl());
        params.putString(6, "");
        params.putString(7, "3.1.3.207");
        params.putLong(3, 0L);
        params.putLong(4, 0L);
        params.putInt(5, 2);
        params.putInt(6, 0);
        params.putString(8, "");
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    /**
     * Does nothing: the singleton and its store stay in place.
     */
    public void release(){

    }

    public ParamStore getParams(){ return params;}

    public final void updateNetworkType(){
        // Reads the network type at send time rather than once at startup.
        params.putInt(2, appContext == null ? 0 : NetworkUtils5.getNetworkType(appContext));
    }
}
