package com.dalveren.react.sdk.bridge.modules.ui.datepicker.rename;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The React SDK's date picker module (GADatePicker) as the app package registers it; the package
 * only creates it, no call of it stands in the app.
 */
public class DatePickerModule extends ReactContextBaseJavaModule {

    public DatePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "GADatePicker";
    }
}
