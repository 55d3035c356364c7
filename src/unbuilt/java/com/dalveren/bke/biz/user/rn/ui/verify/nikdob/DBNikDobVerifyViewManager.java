/*
 * Exposes DBNikDobVerifyView to React Native with no props or commands. Each view gets a callback
 * that takes the two strings the view reports, packs them into a map under two decrypted keys and
 * emits that map as a direct event on the view's id. getExportedCustomDirectEventTypeConstants
 * registers the single event name.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.nikdob;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.StringDecryptor;

import java.util.Map;

@ReactModule(name = "SDBNikDobVerifyView")
public class DBNikDobVerifyViewManager extends SimpleViewManager<DBNikDobVerifyView> {

    public static final String REACT_CLASS = StringDecryptor.decrypt("2633353B1F1C321A142312051C100E201C1302","uwwuvwvuv");
    private static final String TAG = StringDecryptor.decrypt("3334381F1D311A172312041F100F231C10023A171817111007","wvvvvuuuu");

    // EVENTS
    private static final String EVENT_ON_NEXT = StringDecryptor.decrypt("191939100D02","vwwuuvuww");

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers one direct event. The name maps to a one-entry map whose value is that same
        // name, stored under a decrypted key.
        return MapBuilder.<String, Object>builder()
                .put(EVENT_ON_NEXT,
                        MapBuilder.of(StringDecryptor.decrypt("0512121E06020716011E181B39141B10","wwuwuvuwu"), EVENT_ON_NEXT))
                .build();
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    public DBNikDobVerifyView createViewInstance(@NonNull final ThemedReactContext reactContext) {
        // Each view gets its own callback, which captures reactContext to reach the JS event
        // emitter.
        DBNikDobVerifyView view = new DBNikDobVerifyView(reactContext);
        view.setCallback(new DBNikDobVerifyView.Callback() {
            @Override
            public void onNext(DBNikDobVerifyView receiver, String nik,String dob) {
                Logger2.getInstance().d("DBNikDobVerifyViewManager","---onNext---");
                // nik and dob go into the payload exactly as the view passed them, with no checks
                // or trimming.
                WritableMap data = Arguments.createMap();
                data.putString(StringDecryptor.decrypt("181F1C","vvwvvvwwu"), nik);
                data.putString(StringDecryptor.decrypt("111A14","uuvuuwwuu"), dob);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        receiver.getId(), StringDecryptor.decrypt("1A193B100D01","uwuuuuwuv"), data);
            }
        });
        return view;
    }

}
