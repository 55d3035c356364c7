/*
 * Registers DBNikDobVerifyView as a native view React Native can render. Each instance's onNext
 * callback becomes a direct event carrying two strings to the JS component.
 * getExportedCustomDirectEventTypeConstants maps the event name to its registration name, and
 * createViewInstance wires the callback for every new view.
 */
package com.dalveren.bke.biz.user.multirn.origin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.biz.user.rn.ui.verify.nikdob.DBNikDobVerifyView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NativeCipher;

import java.util.Map;

@ReactModule(name = "SDBNikDobVerifyView")
public class DBNikDobVerifyViewManager extends SimpleViewManager<DBNikDobVerifyView> {
    /**
     * Returned by getName, so the JS side must request the view under this same string.
     */
    public static final String REACT_CLASS = NativeCipher.applyKey("263137381F1D3219172310071F100F201F1002", "uuuvvvvvu");
    private static final String TAG = NativeCipher.applyKey("3334381F1C3218152312041F100E201E12023A171817101305", "wvvvwvwwu");
    /**
     * Used both as the exported event key and as its registration name value.
     */
    private static final String EVENT_ON_NEXT = NativeCipher.applyKey("191B38100F03", "vuvuwwvvv");

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Built as a one-entry map: the event key mapped to a single-entry map holding the
        // registration name.
        return MapBuilder.<String, Object>builder().put(
                EVENT_ON_NEXT,
                MapBuilder.of(NativeCipher.applyKey("0412101F05030414011F181938171A13", "vwwvvwvuu"), EVENT_ON_NEXT)
        ).build();
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    public DBNikDobVerifyView createViewInstance(@NonNull final ThemedReactContext themedContext) {
        // Each view gets its own callback that captures themedContext, which is later used to
        // reach the JS event emitter.
        final DBNikDobVerifyView dtPhoneVerifyView = new DBNikDobVerifyView(themedContext);
        dtPhoneVerifyView.setCallback(new DBNikDobVerifyView.Callback() {
            @Override
            public void onNext(DBNikDobVerifyView view, String nik, String dob) {
                AdapterCore.getLogHandler().d("DBNikDobVerifyViewManager", "---onNext---");
                WritableMap event = Arguments.createMap();
                // nik and dob are put under two fixed keys. Null values are passed to putString as
                // given.
                event.putString(NativeCipher.applyKey("191C1E", "wuuuvvwwv"), nik);
                event.putString(NativeCipher.applyKey("121814", "vwvuvuvvu"), dob);
                // The event goes to the JS component whose tag equals the view's id.
                themedContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        view.getId(),
                        NativeCipher.applyKey("181938130D02", "wwvvuvuww"),
                        event
                );
            }
        });
        return dtPhoneVerifyView;
    }
}
