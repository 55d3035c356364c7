/*
 * Exposes a native PIN-entry view to React Native. JS props reach the view through the @ReactProp
 * setters. JS commands arrive by string or integer id and are routed to view methods. User actions
 * on the view come back to JS as direct events. When entry completes, the callback built in
 * createViewInstance encrypts the entered value with a card number and a TrueTimeControl
 * timestamp, then dispatches the result. The component name, event names, command names and
 * payload keys are all produced at runtime by NativeCipher.applyKey.
 */
package com.dalveren.bke.biz.user.multirn.rename.common;

import android.text.TextUtils;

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
import com.dalveren.bke.biz.user.rn.ui.verify.pin.DBPINVerifyView;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BkeKeyManager;
import com.dalveren.react_lib.core.AppIdCodec;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.MaskUtils;
import com.dalveren.react_lib.core.NativeCipher;

import java.util.Map;

@ReactModule(name = "SDBPINVerifyView")
public class DBPINVerifyViewManager extends SimpleViewManager<DBPINVerifyView> {
    /**
     * Reactive component alias (at js.)
     */
    public static final String REACT_CLASS = NativeCipher.applyKey("243337253E3B2113041E110C231E1000", "wwuuwuwvv");
    private static final String TAG = NativeCipher.applyKey("3134253E382012071E130F231E13013A141914111005", "uvuwvvwuw");
    /**
     * The event constants come in pairs. The TOP_ constant is the native event name registered in
     * getExportedCustomDirectEventTypeConstants. The plain constant is the JS handler name that
     * the native name maps to.
     */
    private static final String EVENT_ON_NEXT = NativeCipher.applyKey("19183B100D03","vvuuuwwwv");
    private static final String TOP_EVENT_ON_NEXT =NativeCipher.applyKey("021807391839130D01","vwwvvwvuu");
    private static final String EVENT_ON_HALF_SCREEN = NativeCipher.applyKey("19183F141B11241607131319","vvwuwwwuu");
    private static final String TOP_EVENT_ON_HALF_SCREEN =  NativeCipher.applyKey("0318073A1B3E171913241405101018","wwwuuvvuu");
    private static final String EVENT_ON_TRANSFORM = NativeCipher.applyKey("191B2207161805111A0418","vuvuwvvwu");
    private static final String TOP_EVENT_ON_TRANSFORM = NativeCipher.applyKey("0119053A1B2105161906101A0718","uvuuuuwww");
    private static final String SET_HALF_SCREEN = NativeCipher.applyKey("0412023F171B10251605121319","wwvwvwvvu");
    /**
     * The ids 0, 1 and 2 are the values getCommandsMap gives JS. The int receiveCommand overload
     * maps each one back to its string name.
     */
    private static final int COMMAND_SET_HALF_SCREEN = 0;

    private static final String CLEAR_INPUT = NativeCipher.applyKey("161B1314053C1B070201","uwvuwuuww");
    private static final String CLEAR_INPUT_WITH_PARAMS = NativeCipher.applyKey("151A1216043E1B070002211E031E271405141B05","vvwwvwuwu");
    private static final int COMMAND_CLEAR_INPUT = 1;
    private static final int COMMAND_CLEAR_INPUT_WITH_PARAMS = 2;


    @Override
    @NullnessQualifier
    public Map<String, Integer> getCommandsMap() {
        // MapBuilder.of with six arguments builds three name-to-id pairs. Adding a command means
        // adding a string constant and an id here, plus a branch in each receiveCommand overload.
        return MapBuilder.of(
                SET_HALF_SCREEN,
                COMMAND_SET_HALF_SCREEN,
                CLEAR_INPUT,
                COMMAND_CLEAR_INPUT,
                CLEAR_INPUT_WITH_PARAMS,
                COMMAND_CLEAR_INPUT_WITH_PARAMS);
    }

    /**
     * Binds the native event names to the JS event handler names.
     */
    @Override
    @NullnessQualifier
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {

        // Each entry maps a native event name to a one-entry map. That map's key comes from
        // applyKey and its value is the JS handler name.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put(
                TOP_EVENT_ON_NEXT,
                MapBuilder.of(
                        NativeCipher.applyKey("0710121E04030716011C1A1B39161A10","uuuwwwuwu"),
                        EVENT_ON_NEXT));

        builder.put(
                TOP_EVENT_ON_HALF_SCREEN,
                MapBuilder.of(
                        NativeCipher.applyKey("0712121C04020514031C181B3B161B12","uwuuwvwuw"),
                        EVENT_ON_HALF_SCREEN));
        builder.put(
                TOP_EVENT_ON_TRANSFORM,
                MapBuilder.of(
                        NativeCipher.applyKey("0413101C04010516021F19193B161812","vvwuwuwwv"),
                        EVENT_ON_TRANSFORM));

        return builder.build();
    }


    @ReactProp(name = "errorText")
    public void setErrorText(DBPINVerifyView view, String errorText) {
        AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("5A5858061201330404180721100F015B5B5B57","wuuuwuvvv") + errorText);
        view.setWarningTips(errorText);
    }

    @ReactProp(name = "isCreatePIN")
    public void setIsCreatePIN(DBPINVerifyView view, boolean isCreatePIN) {
        AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("585A581E05340510170112253E385A5A5856","uwuwvwwuv") + isCreatePIN);
        view.setIsCreatePIN(isCreatePIN);
    }

    @ReactProp(name = "isUseEncryptText")
    public void setIsUseEncryptText(DBPINVerifyView view, boolean isUseEncryptText) {
        AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("5A585A1F05200512321916050F060122120F03585A5B","wuwvvuvww") + isUseEncryptText);
        view.setIsUseEncryptText(isUseEncryptText);
    }

    @ReactProp(name = "message")
    public void setMessage(DBPINVerifyView view, String message) {
        AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("58585B0610033A100506141110585A5A55","uuvuuwwuv") + message);
        view.setMessage(message);
    }

    @ReactProp(name = "pan")
    public void setPan(DBPINVerifyView view, String pan) {
        // The card number is passed through MaskUtils.mask before logging. A null pan skips mask
        // and is logged as the text null.
        AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("5B5A580610022714185B5A5855","vwuuuvwuv") + (pan == null ? "null" : MaskUtils.mask(pan)));
        view.setPan(pan);
    }

    @ReactProp(name = "title")
    public void setTitle(DBPINVerifyView view, String title) {
        AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("5A5A58041302231F031B12585A5B56","wwuwvvwvw") + title);
        view.setTitle(title);
    }

    @ReactProp(name = "transformText")
    public void setTransformText(DBPINVerifyView view, String transformText) {
        AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("5A585B0610022104141906101A071B21130D03585B5855","wuvuuvuvu") + transformText);
        // The transformText prop is stored through the view's setForgotContent, so the view-side
        // name differs from the prop name.
        view.setForgotContent(transformText);
    }


    @NonNull
    @Override
    public DBPINVerifyView createViewInstance(@NonNull ThemedReactContext context) {
        // One callback is attached per created view. It captures this ThemedReactContext, so its
        // events go to the React instance that owns this view.
        DBPINVerifyView dbView = new DBPINVerifyView(context);
        dbView.setCallback(new DBPINVerifyView.Callback() {

            @Override
            public void onNext(DBPINVerifyView view, String data) {
                // Only a masked form of the entered value reaches the log.
                AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("5A585A1A1B39100E015A585A55051E1B4C","wuwuuwuvu") + MaskUtils.mask(data));
                WritableMap params = Arguments.createMap();
                // The timestamp is computed once, before the try. The same string is fed to the
                // encryption and sent to JS in the same event. An exception here is not caught by
                // the handler below.
                String androidTs = AppIdCodec.formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());
                try {
                    String pan = view.getPan();
                    // A null or empty pan prop falls back to CardNumber.getCardNum(), so
                    // encryption receives a card number even when JS never set pan.
                    if (TextUtils.isEmpty(pan)) {
                        pan = CardNumber.getCardNum();
                    }

                    SecretDataDTO secretDataDTO;
                    // isUseEncryptText chooses encryptCardPin over encryptPin; both take the same
                    // arguments. The H and P keys are selected by whether the app environment
                    // reports a release build.
                    if (dbView.isUseEncryptText()) {
                        secretDataDTO = SecretDataGenerator.encryptCardPin(pan, data, androidTs, BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isRelease()), BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isRelease()));
                    } else {
                        secretDataDTO = SecretDataGenerator.encryptPin(pan, data, androidTs, BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isRelease()), BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isRelease()));
                    }
                    // A null result is turned into an exception. The catch below then logs it and
                    // no next event is dispatched.
                    if (secretDataDTO == null) {
                        AdapterCore.getLogHandler().w("DBPINVerifyViewManager", "SecretDataGenerator is null ~");
                        throw new Exception(NativeCipher.applyKey("24101504120131160216321318120714031905551F05571B001B1A570B","wuvvwuuwv"));
                    }
                    // The payload carries the secret data, the ek value and the timestamp, each
                    // under a key built by applyKey.
                    params.putString(NativeCipher.applyKey("071F19","wvwvvuuvu"), secretDataDTO.getSecretData());
                    params.putString(NativeCipher.applyKey("121D","wvuuwvuvu"), secretDataDTO.getEk());
                    params.putString(NativeCipher.applyKey("041618121918","vwvvvuvvv"), androidTs);
                    // Only in create-PIN mode is the unencrypted entered value also added to the
                    // payload.
                    if (view.isCreatePIN()) {
                        params.putString(NativeCipher.applyKey("18051E111F1B273E38","wwwvvuwwv"), data);
                    }

                    // view.getId() is the React tag, which routes the event to this view's JS
                    // component.
                    SendSendReactEventImpl.dispatchEventToRn(context, view.getId(), NativeCipher.applyKey("021906381938130D02","vvvwwvvuv"), params);

                } catch (Exception e) {
                    // Any failure while choosing the card number, encrypting or building the
                    // payload is logged and swallowed. JS then receives no next event for that
                    // entry.
                    AdapterCore.getLogHandler().w("DBPINVerifyViewManager", "onNext is throw: ", e);
                }
            }

            @Override
            public void onHalfHeight(DBPINVerifyView view, int height) {
                // Sends the height as an int in a one-entry map. JS can request a measurement with
                // the set-half-screen command, which calls measureHalfScreenHeight.
                AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("58585A19183D1719103D101E111E015B585B55","uuwvvuvuv") + height);
                WritableMap params = Arguments.createMap();
                params.putInt(NativeCipher.applyKey("1F101F121E02","wuvuvvvuu"), height);
                SendSendReactEventImpl.dispatchEventToRn(context, view.getId(), NativeCipher.applyKey("021807381B3F141B10251405121019","vwwwuwuwv"), params);
            }

            @Override
            public void onTransform(DBPINVerifyView view) {
                AdapterCore.getLogHandler().d("DBPINVerifyViewManager", "---onTransform---");

                // The transform event carries no data, so an empty map is sent as its payload.
                WritableMap params = Arguments.createMap();

                SendSendReactEventImpl.dispatchEventToRn(context, view.getId(), NativeCipher.applyKey("021906381B210717180510190518","vvvwuuuvv"), params);

            }

        });
        return dbView;
    }

    @Override
    public void receiveCommand(@NonNull DBPINVerifyView view, String commandId, @NullnessQualifier ReadableArray args) {
        AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("1418181A1618133F134D57","wwuwwvwvw") + commandId + NativeCipher.applyKey("5A57170411044D57","vwvvvwwwu") + args);
        // the command names are decoded at runtime, so they cannot be switch labels
        if (commandId.equals(SET_HALF_SCREEN)) {
            view.measureHalfScreenHeight();
        } else if (commandId.equals(CLEAR_INPUT)) {
            view.clearInput();
        } else if (commandId.equals(CLEAR_INPUT_WITH_PARAMS)) {
            // Only this command uses args; the other branches ignore them. args is passed on
            // unchanged, including when it is null.
            view.clearInputWithParams(args);
        } else {
            // An unrecognised command name is only logged as a warning, and the view is left
            // untouched.
            AdapterCore.getLogHandler().w("DBPINVerifyViewManager", NativeCipher.applyKey("00181D181A001955161A1B1B171B133E114F55","uvvvuwwuu") + commandId);
        }

    }

    @Override
    public void receiveCommand(@NonNull DBPINVerifyView view, int commandId, @NullnessQualifier ReadableArray args) {
        // Translates an id from getCommandsMap into its string name and reuses the string
        // overload, so each command is handled in one place. For example, id 2 becomes
        // CLEAR_INPUT_WITH_PARAMS and ends in view.clearInputWithParams(args).
        switch (commandId) {
            case COMMAND_SET_HALF_SCREEN:
                receiveCommand(view, SET_HALF_SCREEN, args);
                break;
            case COMMAND_CLEAR_INPUT:
                receiveCommand(view, CLEAR_INPUT, args);
                break;
            case COMMAND_CLEAR_INPUT_WITH_PARAMS:
                receiveCommand(view, CLEAR_INPUT_WITH_PARAMS, args);
                break;
            default:
                // Any id other than 0, 1 or 2 is logged and ignored.
                AdapterCore.getLogHandler().w("DBPINVerifyViewManager", NativeCipher.applyKey("00181C1B19001957141A1B1A1418133E134D55","uvwuvwwww") + commandId);
        }
    }


    @NonNull
    @Override
    public String getName() {
        // React Native looks the component up by this name, so it is the value the JS side must
        // use. Here it is REACT_CLASS, computed when the class loads.
        return REACT_CLASS;
    }
}
