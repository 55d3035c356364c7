package com.dalveren.bke.lib.compactmodule.rn.rename.calendar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.AdapterCore;

/**
 * Lets JS put an event into the user's calendar: the calendar app opens with the event filled in
 * and the user saves it there. The promise answers whether the calendar app opened.
 */
@ReactModule(name = CalendarEvents.NAME)
public class CalendarEvents extends ReactContextBaseJavaModule {

    public static final String NAME = "CalendarEvents";
    private static final String TAG = "CalendarEvents";

    public CalendarEvents(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * event: title (required), description, location, startDate and endDate (ms since epoch).
     */
    @ReactMethod
    public void addEvent(ReadableMap event, Promise promise) {
        if (event == null || !event.hasKey("title") || TextUtils.isEmpty(event.getString("title"))) {
            promise.reject("E_INVALID_EVENT", "event title is required");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, event.getString("title"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (event.hasKey("description")) {
            intent.putExtra(CalendarContract.Events.DESCRIPTION, event.getString("description"));
        }
        if (event.hasKey("location")) {
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.getString("location"));
        }
        if (event.hasKey("startDate")) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, (long) event.getDouble("startDate"));
        }
        if (event.hasKey("endDate")) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, (long) event.getDouble("endDate"));
        }
        try {
            getReactApplicationContext().startActivity(intent);
            promise.resolve(true);
        } catch (ActivityNotFoundException e) {
            AdapterCore.getLogHandler().e(TAG, "no calendar app", e);
            promise.resolve(false);
        }
    }
}
