/*
 * View manager that puts DBFacialVerifyView on the React Native side. createViewInstance gives
 * each new view a callback that turns the view's onFlashScene and onNext notifications into direct
 * events, sent through RCTEventEmitter to that view's id.
 * getExportedCustomDirectEventTypeConstants registers the event names, and three boolean props are
 * forwarded to matching view setters. Script commands arrive as the integer ids listed in
 * getCommandsMap, and receiveCommand dispatches them. Event names, command names and most log text
 * come from NativeCipher.applyKey.
 */
package com.dalveren.bke.biz.user.multirn.origin.facial;

import androidx.annotation.ColorInt;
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
import com.dalveren.bke.biz.user.rn.module.scene.FacialData;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.DBFacialVerifyView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.NativeCipher;

import java.util.Map;

@ReactModule(name = "SDBFacialVerifyView")
public class DBFacialVerifyViewManager extends SimpleViewManager<DBFacialVerifyView> {

    public static final String REACT_CLASS = NativeCipher.applyKey("2632373116141E171A2313071E110E211F1302","uvuwwwwvv");
    private static final String TAG = NativeCipher.applyKey("33353017151E14192012051F100F211C10013A161817111207", "wwvvvwuuv");

    private static final String EVENT_ON_NEXT = NativeCipher.applyKey("1A1838120F01", "uvvwwuwwv");
    private static final String EVENT_ON_FLASH_SCENE = NativeCipher.applyKey("1918301B16041F2614131813", "vvvwwwwuw");

    /**
     * Integer ids shared by getCommandsMap and the switch in receiveCommand, so a new command
     * needs an entry in both places with the same value.
     */
    private static final int COMMAND_START_SESSION = 0;
    private static final int COMMAND_STOP_SESSION = 1;
    private static final int COMMAND_DISMISS_LOADING = 2;

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @NullnessQualifier
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Three name/id pairs; script code dispatches a command by name, and the bridge hands
        // receiveCommand the paired id.
        return MapBuilder.of(
                NativeCipher.applyKey("0503140503261304051F181B", "vwuwwuvwv"), COMMAND_START_SESSION,
                NativeCipher.applyKey("05011807251006051E191B", "vuwwvuuvw"), COMMAND_STOP_SESSION,
                NativeCipher.applyKey("121E041B1E04063B1817131E1810", "vwwvwwuww"), COMMAND_DISMISS_LOADING);
    }

    @NullnessQualifier
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each event name maps to a nested single-entry map whose value is the same name again,
        // the shape React Native expects for direct event types.
        MapBuilder.Builder builder = MapBuilder.builder();

        builder.put(EVENT_ON_NEXT, MapBuilder.of(NativeCipher.applyKey("0713111F06010516011C191838141812", "uvvvuuwwu"), EVENT_ON_NEXT));

        builder.put(EVENT_ON_FLASH_SCENE, MapBuilder.of(NativeCipher.applyKey("0712111C06030414021C18183B141A13", "uwvuuwvuv"), EVENT_ON_FLASH_SCENE));

        return builder.build();
    }

    /**
     * Called by React Native whenever the prop changes on a mounted view; the value is logged and
     * passed to the view unchanged, as in the two setters below.
     */
    @ReactProp(name = "enableDeepFakeCheck")
    public void setEnableDeepFakeCheck(DBFacialVerifyView view, boolean enableDeepFakeCheck) {
        AdapterCore.getLogHandler().d("DBFacialVerifyViewManager", NativeCipher.applyKey("585B58051001331817171A103210100630171E13361E10161D5B5B5856","uvuvuuvvv") + enableDeepFakeCheck);
        view.setEnableDeepFakeCheck(enableDeepFakeCheck);
    }

    @ReactProp(name = "enableEyesCheck")
    public void setEnableEyesCheck(DBFacialVerifyView view, boolean enableEyesCheck) {
        AdapterCore.getLogHandler().d("DBFacialVerifyViewManager", NativeCipher.applyKey("58585A051202321B16171912330E1304361F10161C5B5A5B57","uuwvwvwuw") + enableEyesCheck);
        view.setEnableEyesCheck(enableEyesCheck);
    }

    @ReactProp(name = "enableInteraction")
    public void setEnableInteraction(DBFacialVerifyView view, boolean enableInteraction) {
        AdapterCore.getLogHandler().d("DBFacialVerifyViewManager", NativeCipher.applyKey("5A5B58041001331B17151A103E1B0113071714021C181B585B5856","wvuwuuvuv") + enableInteraction);
        view.setEnableInteraction(enableInteraction);
    }

    @NonNull
    @Override
    public DBFacialVerifyView createViewInstance(@NonNull ThemedReactContext reactContext) {
        // A fresh callback per view, capturing this reactContext, so events are delivered through
        // the context that created the view.
        DBFacialVerifyView.Callback callback = new DBFacialVerifyView.Callback() {
            @Override
            public void onFlashScene(DBFacialVerifyView view, @ColorInt int argb) {
                // Masking with 0xFFFFFF drops the alpha byte before formatting, e.g. argb
                // 0x80FF0000 is formatted as 0xFF0000, so two colours that differ only in alpha
                // produce the same string.
                String colorHex = String.format(NativeCipher.applyKey("545247402F","wwwvwvvwu"), argb & 0xFFFFFF);
                AdapterCore.getLogHandler().d("DBFacialVerifyViewManager", NativeCipher.applyKey("5B5A1918311B16061E25141318125A5A55","vwvvwwwuv") + colorHex);

                WritableMap params = Arguments.createMap();
                params.putString(NativeCipher.applyKey("16181B1904","uwwvvwwvw"), colorHex);
                // view.getId() is the React tag of the view, which routes the event to the
                // component that rendered it.
                reactContext.getJSModule(RCTEventEmitter.class)
                        .receiveEvent(view.getId(), NativeCipher.applyKey("1A1B331B16041D2616101B10","uuuwwwuuu"), params);
            }

            @Override
            public void onNext(DBFacialVerifyView view, FacialData verifyData) {
                AdapterCore.getLogHandler().d("DBFacialVerifyViewManager", "---onNext---");
                // A null photoReference is replaced by an empty array so Arguments.fromArray
                // always receives an array; this writes into the FacialData object the view passed
                // in.
                if (verifyData.photoReference == null) {
                    verifyData.photoReference = new String[0];
                }

                // The event carries four fields: the liveness result, the photo references as an
                // array, the lc type and the uuid, each taken straight from verifyData.
                WritableMap params = Arguments.createMap();
                params.putString(NativeCipher.applyKey("1B1E03131B100404351F12161D271004021A03","wwuvuuwwv"), verifyData.livenessCheckResult);
                params.putArray(NativeCipher.applyKey("071D190119271210130510181613","wuvuvuwvv"), Arguments.fromArray(verifyData.photoReference));
                params.putString(NativeCipher.applyKey("1B15220E0510","wvvwuuvww"), verifyData.lcType);
                params.putString(NativeCipher.applyKey("02001E11","wuwuwuuwv"), verifyData.uuid);

                reactContext.getJSModule(RCTEventEmitter.class)
                        .receiveEvent(view.getId(), NativeCipher.applyKey("1A1B39130D03","uuwvuwvvu"), params);
            }
        };


        // The callback is attached before the view is returned, so events raised from the moment
        // the view is mounted reach script code.
        DBFacialVerifyView view = new DBFacialVerifyView(reactContext);
        view.setCallback(callback);
        return view;
    }

    @Override
    public void receiveCommand(@NonNull DBFacialVerifyView view, int command, @NullnessQualifier ReadableArray args) {
        AdapterCore.getLogHandler().d("DBFacialVerifyViewManager", NativeCipher.applyKey("14191B181418133C124D56","wvvuuvwuv") + command + NativeCipher.applyKey("5A57140410064F57","vwuvwuuwv") + args);
        // Ids outside 0 to 2 fall to the default branch and only log a warning; args is logged but
        // none of the branches read it.
        switch (command) {
            case COMMAND_START_SESSION:
                startSession(view);
                break;
            case COMMAND_STOP_SESSION:
                stopSession();
                break;
            case COMMAND_DISMISS_LOADING:
                dismissLoading(view);
                break;
            default:
                AdapterCore.getLogHandler().w("DBFacialVerifyViewManager", NativeCipher.applyKey("001B1D1B19001B56161A181B1418133C124F55","uuvuvwuvu") + command);
        }
    }

    private void startSession(DBFacialVerifyView view) {
        AdapterCore.getLogHandler().d("DBFacialVerifyViewManager", "--startSession--");
    }

    private void stopSession() {
        AdapterCore.getLogHandler().d("DBFacialVerifyViewManager", "--stopSession--");
    }

    private void dismissLoading(DBFacialVerifyView view) {
        AdapterCore.getLogHandler().d("DBFacialVerifyViewManager", "--dismissLoading--");
        // When the view has no helper the command does nothing beyond the log line.
        if (view.getHelper() != null) {
            view.getHelper().dismissLoading();
        }
    }
}
