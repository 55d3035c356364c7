/*
 * Exposes a native password-entry view to React Native. JS sets title, message, error and
 * transform texts through the @ReactProp setters. JS can send one command, by string or integer
 * id, that asks the view to measure its half-screen height. The callback attached in
 * createViewInstance turns view actions into direct events. When entry completes, the entered
 * value is encrypted with keys from BkeKeyManager and a TrueTimeControl timestamp, and the result
 * is dispatched. Every protocol string is produced at runtime by NativeCipher.applyKey.
 */
package com.dalveren.bke.biz.user.multirn.rename.common;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.rn.ui.verify.password.DBPasswordVerifyView;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BkeKeyManager;
import com.dalveren.react_lib.core.AppIdCodec;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.MaskUtils;
import com.dalveren.react_lib.core.NativeCipher;

import java.util.Map;

@ReactModule(name = "SDBPasswordVerifyView")
public class DBPasswordVerifyViewManager extends SimpleViewManager<DBPasswordVerifyView> {
    public static final String TAG = NativeCipher.applyKey("323527170404011904122112041E110F201F13003A171916111304","vwwvwwvvv");
    /**
     * Reactive component alias (at react layer)
     */
    public static final String REACT_CLASS = NativeCipher.applyKey("24323426160605021A05122013051C100C231E1301","wvvvwuvuu");
    /**
     * The event constants come in pairs. The TOP_ constant is the native event name registered in
     * getExportedCustomDirectEventTypeConstants. The plain constant is the JS handler name that
     * the native name maps to.
     */
    private static final String EVENT_ON_TRANSFORM = NativeCipher.applyKey("18182107141904101A051B","wvuuuwwvu");
    private static final String TOP_EVENT_ON_TRANSFORM = NativeCipher.applyKey("021A063A1B2305141B0513190718","vuvuuwwuu");
    private static final String EVENT_ON_NEXT = NativeCipher.applyKey("191839120D03","vvwwuwwuv");
    private static final String TOP_EVENT_ON_NEXT = NativeCipher.applyKey("0219053A1838120D01","vvuuvvwuu");
    private static final String EVENT_ON_HALF_SCREEN = NativeCipher.applyKey("191B3D141A1026140713101B","vuuuvvuwu");
    private static final String TOP_EVENT_ON_HALF_SCREEN = NativeCipher.applyKey("031907381B3D16191024150512101B","wvwwuuwuv");
    private static final String SET_HALF_SCREEN = NativeCipher.applyKey("0412013D141A1125140512101B","wwuuuvwvw");
    /**
     * 0 is the only id getCommandsMap exposes. The int receiveCommand overload maps it back to
     * SET_HALF_SCREEN.
     */
    private static final int COMMAND_SET_HALF_SCREEN = 0;

    @Override
    @NullnessQualifier
    public Map<String, Integer> getCommandsMap() {
        // Exposes a single command. A new command needs an entry here and a branch in both
        // receiveCommand overloads.
        return MapBuilder.of(
                SET_HALF_SCREEN,
                COMMAND_SET_HALF_SCREEN);
    }

    /**
     * Binds the native event names to the JS event handler names.
     */
    @Override
    @NullnessQualifier
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each entry maps a native event name to a one-entry map. That map's key comes from
        // applyKey and its value is the JS handler name. These three entries cover the transform,
        // next and half-screen events the callback sends.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();

        builder.put(
                TOP_EVENT_ON_TRANSFORM,
                MapBuilder.of(
                        NativeCipher.applyKey("0412111E05010416031F181839171813","vwvwvuvww"),
                        EVENT_ON_TRANSFORM));


        builder.put(
                TOP_EVENT_ON_NEXT,
                MapBuilder.of(
                        NativeCipher.applyKey("0710101E06030416031C1A1939141A13","uuwwuwvww"),
                        EVENT_ON_NEXT));


        builder.put(
                TOP_EVENT_ON_HALF_SCREEN,
                MapBuilder.of(
                        NativeCipher.applyKey("0410111F05020516021F1A1838171B12","vuvvvvwwv"),
                        EVENT_ON_HALF_SCREEN));

        return builder.build();
    }


    @ReactProp(name = "title")
    public void setTitle(DBPasswordVerifyView view, String title) {
        AdapterCore.getLogHandler().d("DBPasswordVerifyViewManager", NativeCipher.applyKey("5A0947A033F4048FE2C736A79F3843","wuvwvuuvv") + title);
        view.setTitle(title);
    }

    @ReactProp(name = "message")
    public void setMessage(DBPasswordVerifyView view, String message) {
        AdapterCore.getLogHandler().d("DBPasswordVerifyViewManager", NativeCipher.applyKey("586447AB46706C872F4F12561C48C63D4E","uvwvuuwww") + message);
        view.setMessage(message);
    }

    @ReactProp(name = "errorText")
    public void setErrorText(DBPasswordVerifyView view, String errorText) {
        AdapterCore.getLogHandler().d("DBPasswordVerifyViewManager", NativeCipher.applyKey("5BC75B3C82193797D6CD70ACCF6D16859866FE","vvvvuvwvw") + errorText);
        view.setWarningTips(errorText);
    }

    @ReactProp(name = "transformText")
    public void setTransformText(DBPasswordVerifyView view, String transformText) {
        AdapterCore.getLogHandler().d("DBPasswordVerifyViewManager", NativeCipher.applyKey("5A95D6A06946E33B71B0E90C224DC50C3850FF91C7D2EB","wvvwvwwwv") + transformText);
        // Unlike the other setters, the prop value is stored through a setter of the same name,
        // setTransformText.
        view.setTransformText(transformText);
    }


    @NonNull
    @Override
    public DBPasswordVerifyView createViewInstance(@NonNull ThemedReactContext context) {
        // A fresh callback is attached to each created view. It captures this ThemedReactContext,
        // so events go to the React instance that owns the view.
        DBPasswordVerifyView view = new DBPasswordVerifyView(context);
        view.setCallback(new DBPasswordVerifyView.Callback() {

            @Override
            public void onHalfHeight(DBPasswordVerifyView view, int height) {
                AdapterCore.getLogHandler().d("DBPasswordVerifyViewManager", NativeCipher.applyKey("5BE8B850ECD22838CB492934B2F1D21DE28650","vuuwvwuww") + height);
                WritableMap params = Arguments.createMap();
                // The measured height goes to JS as an int under a single key built by applyKey.
                // JS can trigger a measurement with the set-half-screen command.
                params.putInt(NativeCipher.applyKey("1D101C101D01","uuuwuuuuw"), height);
                SendSendReactEventImpl.dispatchEventToRn(context, view.getId(), NativeCipher.applyKey("011A0739193F171911261605131219","uuwvwwvuw"), params);

            }

            @Override
            public void onNext(DBPasswordVerifyView view, String data) {
                // Only a masked form of the entered password reaches the log.
                AdapterCore.getLogHandler().d("DBPasswordVerifyViewManager", NativeCipher.applyKey("5BC162E288EB2D593ABF8043AAAD033CF3D571E57E7E","vuwwuwvuw") + MaskUtils.mask(data));
                WritableMap params = Arguments.createMap();
                // The timestamp is taken once, outside the try. The same string is passed to
                // encryptPassword and sent to JS in the payload. A failure while computing it is
                // not caught below.
                String androidTs = AppIdCodec.formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());
                try {
                    // Unlike card-bound entry, password encryption takes no card number, only the
                    // value, timestamp and the H and P keys. The keys are chosen by whether the
                    // app environment reports a release build.
                    SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword(data, androidTs, BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isRelease()), BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isRelease()));
                    // The payload holds the secret data, the ek value and the timestamp, each
                    // under a key from applyKey. The plain password is never added.
                    params.putString(NativeCipher.applyKey("07170504011A0713","wvvwvuuwu"), secretDataDTO.getSecretData());
                    params.putString(NativeCipher.applyKey("121D","wvwuvwvww"), secretDataDTO.getEk());
                    params.putString(NativeCipher.applyKey("05171B131A1B","wvuwuvwuv"), androidTs);

                    // view.getId() is the React tag, which routes the event to the JS component
                    // for this view.
                    SendSendReactEventImpl.dispatchEventToRn(context, view.getId(), NativeCipher.applyKey("021906391B38120D02","vvvvuvwuv"), params);

                } catch (Exception e) {
                    // Any exception from encryption or from reading its result is logged and
                    // swallowed, and no next event is dispatched.
                    AdapterCore.getLogHandler().w("DBPasswordVerifyViewManager", "onNext is throw: ", e);
                }

            }

            @Override
            public void onTransform(DBPasswordVerifyView view) {
                AdapterCore.getLogHandler().d("DBPasswordVerifyViewManager", "---onTransform---");

                // The transform event carries no data, so an empty map is sent as its payload.
                WritableMap params = Arguments.createMap();

                SendSendReactEventImpl.dispatchEventToRn(context, view.getId(), NativeCipher.applyKey("031806391B220417190411190418","wwvvuvvvw"), params);
            }
        });
        return view;
    }

    @Override
    public void receiveCommand(@NonNull DBPasswordVerifyView view, String commandId, @NullnessQualifier ReadableArray args) {
        AdapterCore.getLogHandler().d("DBPasswordVerifyViewManager", NativeCipher.applyKey("15794086C24C063FB70299","vwvvuwuvw") + commandId + NativeCipher.applyKey("5A57140711054F57","vwuuvvuww") + args);
        // The constant is the receiver of equals, so a null commandId falls through to the warning
        // branch instead of throwing.
        if (SET_HALF_SCREEN.equals(commandId)) {
            view.measureHalfScreenHeight();
        } else {
            // Any name other than SET_HALF_SCREEN is only logged as a warning.
            AdapterCore.getLogHandler().w("DBPasswordVerifyViewManager", NativeCipher.applyKey("03D95D7E2F8F2D342E43459D081C6D85670D0F","vuuwwuwvu") + commandId);
        }
    }

    @Override
    public void receiveCommand(@NonNull DBPasswordVerifyView view, int commandId, @NullnessQualifier ReadableArray args) {
        // Maps id 0 to SET_HALF_SCREEN and reuses the string overload, so both entry points run
        // the same code. For example, id 0 ends in view.measureHalfScreenHeight().
        switch (commandId) {
            case COMMAND_SET_HALF_SCREEN:
                receiveCommand(view, SET_HALF_SCREEN, args);
                break;
            default:
                // Any other integer id is logged and ignored.
                AdapterCore.getLogHandler().w("DBPasswordVerifyViewManager", NativeCipher.applyKey("0333A9799FD73FAC2DDF76C4D0B461453E9AEF","vuuvuuuuu") + commandId);
        }
    }


    @NonNull
    @Override
    public String getName() {
        // React Native resolves the component by this name, so it is the value JS must use. Here
        // it is REACT_CLASS, computed when the class loads.
        return REACT_CLASS;
    }
}
