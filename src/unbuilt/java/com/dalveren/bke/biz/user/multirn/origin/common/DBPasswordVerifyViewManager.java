/*
 * Bridges a native password-entry view into React Native as a component. createViewInstance builds
 * a DBPasswordVerifyView and installs a callback that turns the view's three callbacks into JS
 * events addressed to that view's React tag. On a submit, the entered password is encrypted with
 * keys chosen for the current app environment and a timestamp from TrueTimeControl. Only the
 * cipher output, the ek value and that timestamp go into the event payload. JS drives the view
 * through four string props and one command. For a JS handler to fire, the names registered in
 * getExportedCustomDirectEventTypeConstants must match the names passed to receiveEvent.
 */
package com.dalveren.bke.biz.user.multirn.origin.common;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.rn.ui.verify.password.DBPasswordVerifyView;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.CryptoUtils;
import com.dalveren.react_lib.core.KeyProvider;
import com.dalveren.react_lib.core.MaskUtils;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.StringDecoder;

import java.util.Map;

@ReactModule(name = "SDBPasswordVerifyView")
public class DBPasswordVerifyViewManager extends SimpleViewManager<DBPasswordVerifyView> {
    /**
     * Command id exported under a string name by getCommandsMap and matched by value in
     * receiveCommand, so both places must use the same number.
     */
    private static final int COMMAND_SET_HALF_SCREEN = 0;

    /**
     * Both names are built once when the class loads. getName returns REACT_CLASS, which is the
     * component name React Native registers for this manager.
     */
    public static final String TAG = StringDecoder.applyKey("313427140406001905112012071E130E201E10013A141914101305", "uvwuwuwvw");
    public static final String REACT_CLASS = StringDecoder.applyKey("24333726170504011905132313041F110F201E1202", "wwuvvvwvv");

    /**
     * Direct event names. Each is used as a key in the exported event map and also as the value in
     * its own registration entry.
     */
    private static final String EVENT_ON_TRANSFORM = StringDecoder.applyKey("181B220414180413190518", "wuvvuvwuv");
    private static final String EVENT_ON_NEXT = StringDecoder.applyKey("1A183B120F01", "uvuwwuvuw");
    private static final String EVENT_ON_HALF_SCREEN = StringDecoder.applyKey("1A183F141B11251607101319", "uvwuwwvuu");

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    public DBPasswordVerifyView createViewInstance(@NonNull final ThemedReactContext reactContext) {
        // Every mount gets a fresh view with its own callback object. That callback captures
        // reactContext so it can reach the JS event emitter later.
        DBPasswordVerifyView passwordVerifyKeyBoard = new DBPasswordVerifyView(reactContext);
        passwordVerifyKeyBoard.setCallback(new DBPasswordVerifyView.Callback() {
            @Override
            public void onNext(DBPasswordVerifyView target, String pwd) {
                String logStr = StringDecoder.applyKey("585858181839120D035858585706160406001A07114D", "uuuwvwwuw");
                // The password passes through MaskUtils before it is logged, so the raw value is
                // not written to the log here.
                AdapterCore.getLogHandler().d("DBPasswordVerifyViewManager", logStr + MaskUtils.mask(pwd));
                WritableMap map = Arguments.createMap();
                // The timestamp is taken once and is both fed to the encryption and sent in the
                // payload, so the receiver sees the same time value that went into the ciphertext.
                String now = CryptoUtils.formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());
                try {
                    // Both the H and P keys are looked up on each submit from the current
                    // environment, so an environment change takes effect on the next encryption.
                    SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword(pwd, now,
                            KeyProvider.getInstance().getKeyH(AdapterCore.getAppEnvHandler().getEnv()),
                            KeyProvider.getInstance().getKeyP(AdapterCore.getAppEnvHandler().getEnv()));
                    map.putString(StringDecoder.applyKey("05160605001A0511", "uwuvwuwuu"), secretDataDTO.getSecretData());
                    map.putString(StringDecoder.applyKey("121D", "wvvvwvwwu"), secretDataDTO.getEk());
                    map.putString(StringDecoder.applyKey("07171B121818", "uvuvwuvwu"), now);
                    // The event is addressed by target.getId(), the view's React tag. Only the
                    // handler on that instance receives it.
                    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                            target.getId(),
                            StringDecoder.applyKey("181B38120F01", "wuvwwuwuw"),
                            map);
                } catch (Exception e) {
                    // Any failure in key lookup, encryption or map building is only logged. No
                    // event is emitted, so JS gets no reply for that submission.
                    AdapterCore.getLogHandler().w("DBPasswordVerifyViewManager", "onNext is throw: ", e);
                }
            }

            @Override
            public void onTransform(DBPasswordVerifyView target) {
                AdapterCore.getLogHandler().d("DBPasswordVerifyViewManager", "---onTransform---");
                WritableMap map = Arguments.createMap();
                // Carries an empty map, so the event signals only that the transform happened.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        target.getId(),
                        StringDecoder.applyKey("1A1823051718041118071B", "uvwwvvwww"),
                        map);
            }

            @Override
            public void onHalfHeight(DBPasswordVerifyView target, int height) {
                AdapterCore.getLogHandler().d("DBPasswordVerifyViewManager", StringDecoder.applyKey("5A81936E4CEE24CA523AF65366BC0100A2F110", "wwuuvwwvv") + height);
                WritableMap map = Arguments.createMap();
                // The height is passed through exactly as the view reported it, with no
                // conversion.
                map.putInt(StringDecoder.applyKey("1D101C111D01", "uuuvuuwwv"), height);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        target.getId(),
                        StringDecoder.applyKey("18193F171B11251405121219", "wwwvwwvww"),
                        map);
            }
        });
        return passwordVerifyKeyBoard;
    }

    @NullnessQualifier
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Exposes exactly one command, under the id COMMAND_SET_HALF_SCREEN (0).
        return MapBuilder.of(
                StringDecoder.applyKey("0410023D16191024140510131B", "wuvuwuvww"), COMMAND_SET_HALF_SCREEN
        );
    }

    @Override
    public void receiveCommand(@NonNull DBPasswordVerifyView root, int commandId, @NullnessQualifier ReadableArray args) {
        AdapterCore.getLogHandler().d("DBPasswordVerifyViewManager", StringDecoder.applyKey("167053BDEA5BC9807DF8E3", "uwwwwuvwv") + commandId + StringDecoder.applyKey("5956170510064F56", "uvvwwuuvw") + args);
        // args is only logged and never read, so the command takes its meaning from the id alone.
        switch (commandId) {
            case COMMAND_SET_HALF_SCREEN: {
                root.measureHalfScreenHeight();
                break;
            }
            default:
                // Unknown ids are logged as a warning and otherwise ignored, with no error sent
                // back to JS.
                AdapterCore.getLogHandler().w("DBPasswordVerifyViewManager", StringDecoder.applyKey("02A98EF58BD8D5A60303E4A1057532EDD93E57", "wvuuuuwww") + commandId);
                break;
        }
    }

    @NullnessQualifier
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers three direct events. Each maps to a one-entry map whose value is the same
        // constant used as its key.
        return MapBuilder.<String, Object>builder()
                .put(EVENT_ON_TRANSFORM,
                        MapBuilder.of(StringDecoder.applyKey("0412121E04030517031F181B39161A12", "vwuwwwwvw"), EVENT_ON_TRANSFORM))
                .put(EVENT_ON_NEXT, MapBuilder.of(StringDecoder.applyKey("0513101E05010516011E191939171812", "wvwwvuwwu"), EVENT_ON_NEXT))
                .put(EVENT_ON_HALF_SCREEN, MapBuilder.of(StringDecoder.applyKey("0410101F04010716021F1A1938161810", "vuwvwuuwv"), EVENT_ON_HALF_SCREEN))
                .build();
    }

    /**
     * Each prop setter logs the incoming value and forwards it unchanged to the view. A null from
     * JS reaches the view as null.
     */
    @ReactProp(name = "message")
    public void setMessage(@NonNull DBPasswordVerifyView view, String message) {
        AdapterCore.getLogHandler().d("DBPasswordVerifyViewManager", StringDecoder.applyKey("5B0E2FE966D8F4C7CFF109F5825EE169BA", "vuuvvvwuw") + message);
        view.setMessage(message);
    }

    @ReactProp(name = "errorText")
    public void setErrorText(@NonNull DBPasswordVerifyView view, String errorText) {
        AdapterCore.getLogHandler().d("DBPasswordVerifyViewManager", StringDecoder.applyKey("5BC1BBBFFDCAD16EDFEBC68D9FBD8C4AEA99A1", "vuwvwvvwu") + errorText);
        // The errorText prop is routed to the view's setWarningTips, not to a setter of the same
        // name.
        view.setWarningTips(errorText);
    }

    @ReactProp(name = "title")
    public void setTitle(@NonNull DBPasswordVerifyView view, String title) {
        AdapterCore.getLogHandler().d("DBPasswordVerifyViewManager", StringDecoder.applyKey("5B292771F379003A2D501007BE4E32", "vuuuuvvvv") + title);
        view.setTitle(title);
    }

    @ReactProp(name = "transformText")
    public void setTransformText(@NonNull DBPasswordVerifyView view, String text) {
        AdapterCore.getLogHandler().d("DBPasswordVerifyViewManager", StringDecoder.applyKey("5A1FBC033D8EEAECD3203FD2E8ECD50A9428B7321984D3", "wuwuvwuvw") + text);
        view.setTransformText(text);
    }
}
