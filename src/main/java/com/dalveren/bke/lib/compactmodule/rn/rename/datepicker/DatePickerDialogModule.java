package com.dalveren.bke.lib.compactmodule.rn.rename.datepicker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.compactmodule.rn.datepicker.DatePickerDialogFragment;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react_lib.core.AppManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;

import java.util.Calendar;

/**
 * React Native's date picker (DatePickerAndroid.open): the app's builder takes the requests it
 * intercepts and answers the promise itself; the others get the platform date picker.
 */
public class DatePickerDialogModule extends ReactContextBaseJavaModule {

    private final DatePickerDialogFragment.IDatePickerDialogBuilder builder;

    public DatePickerDialogModule(ReactApplicationContext reactContext, DatePickerDialogFragment.IDatePickerDialogBuilder builder) {
        super(reactContext);
        this.builder = builder;
    }

    @NonNull
    @Override
    public String getName() {
        return "DatePickerAndroid";
    }

    @ReactMethod
    public void open(@Nullable ReadableMap options, Promise promise) {
        Bundle args = toArgs(options);
        Activity current = getCurrentActivity();
        Activity activity = current != null ? current : AppManager.getInstance().getTopActivity();
        UiThreadUtil.runOnUiThread(() -> {
            Dialog dialog = intercepts(args)
                    ? builder.buildDialog(args, activity, new PromiseResolver<>(promise))
                    : platformDialog(activity, args, promise);
            if (dialog == null) {
                promise.reject("E_NO_ACTIVITY", "no page to show the date picker on");
                return;
            }
            dialog.show();
        });
    }

    /** The builder names no mode for a request without one (its mode lookup throws): not intercepted. */
    private boolean intercepts(Bundle args) {
        try {
            return builder != null && builder.onIntercept(args);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** JS numbers as int when they fit, else as long (dates in ms). */
    private static Bundle toArgs(@Nullable ReadableMap options) {
        Bundle args = new Bundle();
        if (options == null) return args;
        ReadableMapKeySetIterator it = options.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            switch (options.getType(key)) {
                case Number:
                    double d = options.getDouble(key);
                    if (d == (int) d) args.putInt(key, (int) d); else args.putLong(key, (long) d);
                    break;
                case String:
                    args.putString(key, options.getString(key));
                    break;
                case Boolean:
                    args.putBoolean(key, options.getBoolean(key));
                    break;
                default:
                    break;
            }
        }
        return args;
    }

    @Nullable
    private static Dialog platformDialog(@Nullable Activity activity, Bundle args, Promise promise) {
        if (activity == null) return null;
        Calendar c = Calendar.getInstance();
        long date = args.getLong("date");
        if (date != 0) c.setTimeInMillis(date);
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            WritableMap result = Arguments.createMap();
            result.putString("action", "dateSetAction");
            result.putInt("year", year);
            result.putInt("month", month);
            result.putInt("day", day);
            promise.resolve(result);
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (args.getLong("minDate") != 0) dialog.getDatePicker().setMinDate(args.getLong("minDate"));
        if (args.getLong("maxDate") != 0) dialog.getDatePicker().setMaxDate(args.getLong("maxDate"));
        dialog.setOnCancelListener(d -> {
            WritableMap result = Arguments.createMap();
            result.putString("action", "dismissedAction");
            promise.resolve(result);
        });
        return dialog;
    }
}
