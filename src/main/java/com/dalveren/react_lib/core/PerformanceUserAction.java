/*
 * Tracker user action that carries a JSON payload and reports type 3. It is built either from a
 * ready JSON string and an event time, or from PerformanceData. The PerformanceData route wraps
 * the data in an AnalyticsEvent with device, app and network details taken from the tracker
 * singleton, then serializes it with GsonUtils.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.monitor.network.model.PerformanceData;
import com.dalveren.shopeetracker.ShopeeTracker;
import com.dalveren.shopeetracker.bimodel.TrackingMeta;
import com.dalveren.shopeetracker.interfaces.ShopeeTrackerConfigInterface;
import com.dalveren.shopeetracker.model.UserAction;
import com.dalveren.shopeetracker.utils.GsonUtils;
import com.dalveren.shopeetracker.utils.NetworkUtils;

public class PerformanceUserAction extends UserAction {
    public String actionJson;

    public PerformanceUserAction(long eventTime, String actionJson) {
        super(eventTime);
        this.actionJson = actionJson;
    }

    /**
     * Passes event time 0 to the superclass; the singleton's tracking meta must be non-null
     * because its fields are read unchecked, while user id and RN version are set only when a
     * config instance exists.
     */
    public PerformanceUserAction(PerformanceData performanceData) {
        super(0);
        Context context = ShopeeTracker.getInstance().getContext();
        TrackingMeta trackingMeta = ShopeeTracker.getInstance().getTrackingMeta();
        ShopeeTrackerConfigInterface configInterface = ShopeeTracker.getInstance().getConfigInstance();

        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.version = "v1";
        analyticsEvent.deviceId = trackingMeta.finger_print;
        analyticsEvent.country = trackingMeta.locale;
        analyticsEvent.platform = trackingMeta.platform;
        analyticsEvent.networkType = NetworkUtils.getNetWorkStatus(context);
        analyticsEvent.os = trackingMeta.os;
        analyticsEvent.osVersion = trackingMeta.os_version;
        analyticsEvent.brand = trackingMeta.brand;
        analyticsEvent.model = trackingMeta.model;
        analyticsEvent.appVersion = trackingMeta.app_version;
        analyticsEvent.appId = trackingMeta.appId;
        // The event type is copied out, and data also holds the whole PerformanceData, so it is
        // serialized as a nested object.
        analyticsEvent.eventType = performanceData.getType();
        analyticsEvent.data = performanceData;
        if (configInterface != null) {
            analyticsEvent.userId = configInterface.getUserId();
            analyticsEvent.rnVersion = configInterface.getRNVersion();
        }
        actionJson = GsonUtils.toJson(analyticsEvent, false);

    }

    @Override
    public String getActionData() {
        return actionJson;
    }

    @Override
    public int getType() {
        return 3;
    }


}
