/*
 * Exposes DBCreatePasswordView to React Native. createViewInstance builds the view and wires its
 * onNext callback, the three ReactProp setters log each incoming value and pass it straight to the
 * view, and getExportedCustomDirectEventTypeConstants registers the direct event through which
 * onNext reaches JavaScript. Event names, payload keys and the view name all come from
 * NativeCipher.applyKey at runtime.
 */
package com.dalveren.bke.biz.user.multirn.rename.updatepwd;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dalveren.bke.biz.user.rn.ui.verify.password.DBCreatePasswordView;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NullnessQualifier;

import java.util.Map;

public class DBCreatePasswordViewManager extends SimpleViewManager<DBCreatePasswordView> {

    private static final String TAG = NativeCipher.applyKey("33373605121403102616060600180713231F120238161914101004", "wuuwwuwuv");
    private static final String EVENT_ON_NEXT = NativeCipher.applyKey("1A1938120D03", "uwvwuwwuv");
    private static final String TOP_EVENT_ON_NEXT = NativeCipher.applyKey("0119053A183B130D03", "uvuuvuvuw");
    /**
     * An instance field rather than a static constant; getName returns it as the view manager's
     * name.
     */
    public final String NAME = NativeCipher.applyKey("253334340510160212260012211E1000", "vwvwwuwvw");

    @NullnessQualifier
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers exactly one direct event: the TOP_EVENT_ON_NEXT key maps to a one-entry map
        // whose value is EVENT_ON_NEXT.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put(
                TOP_EVENT_ON_NEXT,
                MapBuilder.of(NativeCipher.applyKey("0512101C05020517031E18193B171B12", "wwwuvvwvw"), EVENT_ON_NEXT));
        return builder.build();
    }

    @ReactProp(name = "message")

    public  void setMessage(DBCreatePasswordView view, String message) {
        AdapterCore.getLogHandler().d("DBCreatePasswordViewManager", NativeCipher.applyKey("5AC481025DE629F995CE80BB048CEFE308", "wvwwwvvvw") + message);
        view.setMessage(message);
    }

    @ReactProp(name = "tips")
    public  void setTips(DBCreatePasswordView view, String tips) {
        AdapterCore.getLogHandler().d("DBCreatePasswordViewManager", NativeCipher.applyKey("580ADEB826FDF1711DD36AD1E8A8", "uvwwvuvuw") + tips);
        view.setTips(tips);
    }

    @ReactProp(name = "title")
    public  void setTitle(DBCreatePasswordView view, String titleNo) {
        AdapterCore.getLogHandler().d("DBCreatePasswordViewManager", NativeCipher.applyKey("585858041003221E021910585A5857", "uuuwuwvwv") + titleNo);
        view.setTitle(titleNo);
    }

    @NonNull
    @Override
    public DBCreatePasswordView createViewInstance(@NonNull ThemedReactContext reactContext) {
        DBCreatePasswordView view = new DBCreatePasswordView(reactContext);
        // Each view gets its own callback bound to that instance, so every event carries the id of
        // the view that raised it.
        view.setCallback(new DBCreatePasswordView.Callback() {
            @Override
            public void onNext(String token, String pwd, String smsCode) {
                // The payload carries the token, password and SMS code from onNext, each stored
                // under its own NativeCipher-produced key.
                WritableMap map = Arguments.createMap();
                map.putString(NativeCipher.applyKey("0714050601180711", "wuvuvwuuw"), token);
                map.putString(NativeCipher.applyKey("121C", "wwuuuuvuv"), pwd);
                map.putString(NativeCipher.applyKey("05161B12191A", "wwuvvwvvu"), smsCode);
                // The event name comes from its own NativeCipher.applyKey call. For JavaScript to
                // receive the event, this name has to match the TOP_EVENT_ON_NEXT key exported
                // above.
                SendSendReactEventImpl.dispatchEventToRn(reactContext, view.getId(), NativeCipher.applyKey("0118073A1939130D01", "uwwuwwvuu"), map);
            }
        });
        return view;
    }


    @NonNull
    @Override
    public String getName() {
        return NAME;
    }



}
