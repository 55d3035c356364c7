/*
 * Bridges a PIN-entry view to React Native. Seven props are logged and forwarded to the view,
 * three direct events are registered, and three commands let JS measure the half-screen height or
 * clear the input with or without arguments. In onNext the card number is taken from the view's
 * pan prop or, if that is empty, from CardNumber. The PIN is then encrypted with one of two
 * schemes depending on the isUseEncryptText flag, together with a fresh random value and the
 * current environment's key. The encrypted fields and the random value are sent to JS, plus the
 * raw PIN when the view is in create mode; any failure, including a null result, is logged and no
 * event is sent.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.pin;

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
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.NullableMarker;
import com.dalveren.react_lib.core.LogMasker;
import com.dalveren.react_lib.core.KeyConfig;
import com.dalveren.react_lib.core.RandomKeyGenerator;
import com.dalveren.react_lib.core.HexEncoder;

import java.util.Map;

@ReactModule(name = "SDBPINVerifyView")
public class DBPINVerifyViewManager extends SimpleViewManager<DBPINVerifyView> {

    public static final String REACT_CLASS = StringDecryptor.decrypt("243334273C382013071E110F211C1301", "wwvwuvvvu");

    // commands
    private static final int COMMAND_SET_HALF_SCREEN = 0;
    /**
     * Ids 0, 1 and 2 are paired with names in getCommandsMap and matched in receiveCommand; a new
     * command needs an entry in both places.
     */
    private static final int COMMAND_CLEAR_INPUT = 1;
    private static final int COMMAND_CLEAR_INPUT_WITH_PARAMS = 2;

    private static final String TAG = StringDecryptor.decrypt("3335253F382310051F110E231F130238161816101004",
            "wwuvvuuwv");

    // event
    private static final String EVENT_ON_NEXT = StringDecryptor.decrypt("1A1939130D03", "uwwvuwvww");
    private static final String EVENT_ON_HALF_SCREEN = StringDecryptor.decrypt("1A1B3D161A1025140710101B", "uuuwvvvwu");
    private static final String EVENT_ON_TRANSFORM = StringDecryptor.decrypt("181B2105141B0613180518", "wuuwuuuuw");

    /**
     * 必须重写的方法:返回的是当前自定义View的名称
     */
    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * 设置 title 属性
     */
    @ReactProp(name = "title")
    public void setTitle(DBPINVerifyView view, String title) {
        Logger2.logger().d("DBPINVerifyViewManager", StringDecryptor.decrypt("585A5A041002211C0119125A5A5856", "uwwwuvuuu") + title);
        view.setTitle(title);
    }

    /**
     * 设置 message 属性
     */
    @ReactProp(name = "message")
    public void setMessage(DBPINVerifyView view, String message) {
        Logger2.logger().d("DBPINVerifyViewManager", StringDecryptor.decrypt("585B5B0410023A130606171112585B5A56", "uvvwuvwvu") + message);
        view.setMessage(message);
    }

    /**
     * 设置 transform 属性
     */
    @ReactProp(name = "transformText")
    public void setTransformText(DBPINVerifyView view, String message) {
        Logger2.logger().d("DBPINVerifyViewManager", StringDecryptor.decrypt("585A5A0510022304141B041119071B23130D015A5A5B55", "uwwvuvwvu") + message);
        // The transformText prop is routed to the view's setForgotContent, not to a method of the
        // same name.
        view.setForgotContent(message);
    }

    /**
     * 设置 Warnings 属性
     */
    @ReactProp(name = "errorText")
    public void setErrorText(DBPINVerifyView view, String message) {
        Logger2.logger().d("DBPINVerifyViewManager", StringDecryptor.decrypt("5B5B58051002320505190421130D025A5A5A56", "vvuvuvwww") + message);
        // The errorText prop is shown through the view's setWarningTips.
        view.setWarningTips(message);
    }

    /**
     * 设置 pan 属性
     */
    @ReactProp(name = "pan")
    public void setPan(DBPINVerifyView view, String message) {
        // the card number is masked before it goes to the log
        Logger2.logger().d("DBPINVerifyViewManager", StringDecryptor.decrypt("585A5A041201251718585A5A57", "uwwwwuuvv")
                + (message == null ? null : LogMasker.mask(message)));
        // The view keeps this value, and onNext reads it back with getPan; a null or empty pan
        // makes onNext fall back to CardNumber.getCardNum.
        view.setPan(message);
    }

    /**
     * 设置 isCreatePIN 属性
     */
    @ReactProp(name = "isCreatePIN")
    public void setIsCreatePIN(DBPINVerifyView view, boolean isCreatePIN) {
        Logger2.logger().d("DBPINVerifyViewManager", StringDecryptor.decrypt("5858581C05350712140110253C385B585A55", "uuuuvvuwu") + isCreatePIN);
        // onNext reads this flag back with isCreatePIN to decide whether the raw PIN is added to
        // the event map.
        view.setIsCreatePIN(isCreatePIN);
    }

    /**
     * This flag selects the encryption scheme in onNext: true uses encryptCardPin, false uses
     * encryptPin.
     */
    @ReactProp(name = "isUseEncryptText")
    public void setIsUseEncryptText(DBPINVerifyView view, boolean isUseEncryptText) {
        Logger2.logger().d("DBPINVerifyViewManager", StringDecryptor.decrypt("58585B1C05220613321B16040C060321130F01585B58", "uuvuvwuvw") + isUseEncryptText);
        view.setIsUseEncryptText(isUseEncryptText);
    }

    /**
     * 注册所有的事件名称
     */
    @NullableMarker
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder builder = MapBuilder.builder();
        // Each event is registered as a direct event; the outer key is the name native dispatches
        // and the inner map names the JS handler prop.
        builder.put(EVENT_ON_NEXT,
                MapBuilder.of(StringDecryptor.decrypt("0413121C05020716031F191B3B171B10", "vvuuvvuww"), EVENT_ON_NEXT));
        builder.put(EVENT_ON_HALF_SCREEN,
                MapBuilder.of(StringDecryptor.decrypt("0510111E06010517021E1A1839141812", "wuvwuuwvv"),
                        EVENT_ON_HALF_SCREEN));
        builder.put(EVENT_ON_TRANSFORM,
                MapBuilder.of(StringDecryptor.decrypt("0510121F05010716021E1A1B38171810", "wuuvvuuwv"),
                        EVENT_ON_TRANSFORM));
        return builder.build();
    }

    /**
     * 注册所有供JS调用Native方法的入口
     */
    @NullableMarker
    @Override
    public Map<String, Integer> getCommandsMap() {
        // The six arguments form three name-to-id pairs, one for each command constant declared
        // above.
        return MapBuilder.of(
                StringDecryptor.decrypt("0512013E171A10261504121018", "vwuvvvvuv"),
                COMMAND_SET_HALF_SCREEN,
                StringDecryptor.decrypt("141A1316053C18050303", "wvvwwuvuv"),
                COMMAND_CLEAR_INPUT,
                StringDecryptor.decrypt("141A1314043E1B070203211F011E271405161A05", "wvvuvwuww"),
                COMMAND_CLEAR_INPUT_WITH_PARAMS);
    }

    /**
     * 创建需要的view，相当于java语言中的new
     */
    @NonNull
    @Override
    public DBPINVerifyView createViewInstance(@NonNull final ThemedReactContext reactContext) {
        final DBPINVerifyView root = new DBPINVerifyView(reactContext);
        // The callback closes over root and reactContext, so each view dispatches its events
        // through the context it was created in.
        root.setCallback(new DBPINVerifyView.Callback() {
            @Override
            public void onTransform(DBPINVerifyView textInput) {
                Logger2.logger().d("DBPINVerifyViewManager", "---onTransform---");

                // 上传到RN层
                WritableMap params = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(textInput.getId(),
                        StringDecryptor.decrypt("1A1921041719041118071A", "uwuvvwwww"), params);
            }

            @Override
            public void onNext(DBPINVerifyView textInput, String textInputText) {
                // The PIN is masked before logging, so the raw digits are not written to the log
                // as entered.
                Logger2.logger().d("DBPINVerifyViewManager", StringDecryptor.decrypt("585B5A1A1938130E01585B5A55071F184C", "uvwuwvvvu") + LogMasker.mask(textInputText));

                // 上传到RN层
                WritableMap params = Arguments.createMap();
                // A new random value is generated for each submission, hex-encoded, passed to the
                // encryption call and also sent to JS unchanged.
                String ran = HexEncoder.encode(RandomKeyGenerator.generate());
                String pan;
                try {
                    // TextUtils.isEmpty is true for both null and an empty string, so for example
                    // a pan prop that was never set or was set to "" both lead to the CardNumber
                    // fallback.
                    pan = textInput.getPan();
                    if (TextUtils.isEmpty(pan)) {
                        pan = CardNumber.getCardNum();
                    }
                    SecretDataDTO dto;
                    if (root.isUseEncryptText()) {
                        // Both branches pass the same arguments in the same order (pan, PIN,
                        // random value, public key, key version), so only the scheme differs
                        // between them.
                        dto = SecretDataGenerator.encryptCardPin(pan, textInputText,
                                ran, KeyConfig.getInstance().getPublicKey(Logger2.appConfig().getEnvironment()),
                                KeyConfig.getInstance().getKeyVersion(Logger2.appConfig().getEnvironment()));
                    } else {
                        dto = SecretDataGenerator.encryptPin(pan, textInputText,
                                ran, KeyConfig.getInstance().getPublicKey(Logger2.appConfig().getEnvironment()),
                                KeyConfig.getInstance().getKeyVersion(Logger2.appConfig().getEnvironment()));
                    }


                    // A null result is turned into an exception so that it goes through the same
                    // catch as other failures and no partial event is sent.
                    if (dto == null) {
                        Logger2.logger().w("DBPINVerifyViewManager", "SecretDataGenerator is null ~");
                        throw new Exception(StringDecryptor.decrypt("24131404120332170316311218120517021805561E055719031A1B5708", "wvwvwwvvw"));
                    }

                    params.putString(StringDecryptor.decrypt("051C19", "uuwvwvvvv"), dto.getSecretData());
                    params.putString(StringDecryptor.decrypt("131E", "vuwwwuuww"), dto.getEk());
                    params.putString(StringDecryptor.decrypt("05171B131A18", "wvuwuuwvv"), ran);
                    // In create mode the plain PIN is added as a fourth field: with isCreatePIN
                    // false the map holds three strings, with it true it holds four.
                    if (textInput.isCreatePIN()) {
                        params.putString(StringDecryptor.decrypt("18071E101C19253C38", "wuwwuwuuv"), textInputText);
                    }
                    // The event is sent only after every field has been written, so JS sees either
                    // a complete map or nothing.
                    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(textInput.getId(),
                            StringDecryptor.decrypt("19183B120F02", "vvuwwvuww"), params);
                } catch (Exception e) {
                    // Every failure here, from the pan lookup through encryption, is only logged;
                    // JS gets no onNext reply and must handle the missing response.
                    Logger2.logger().w("DBPINVerifyViewManager", "onNext is throw: ", e);
                }
            }

            @Override
            public void onHalfHeight(DBPINVerifyView textInput, int height) {
                Logger2.logger().d("DBPINVerifyViewManager", StringDecryptor.decrypt("585B58181B3E171B103D131C101D025B5A5B55", "uvuwuvvwv") + height);

                // 上传到RN层
                WritableMap params = Arguments.createMap();
                // The height from the view is put into the map as an int without conversion.
                params.putInt(StringDecryptor.decrypt("1E101E111E02", "vuwvvvvvu"), height);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(textInput.getId(),
                        StringDecryptor.decrypt("1A193E141A13261507101218", "uwvuvuuvu"), params);
            }
        });

        return root;
    }

    @Override
    public void receiveCommand(@NonNull DBPINVerifyView root, int commandId, @NullableMarker ReadableArray args) {
        // args may be null, as the annotation on the parameter allows; it is only used by the
        // clear-with-params command.
        Logger2.logger().d("DBPINVerifyViewManager", StringDecryptor.decrypt("14191B1A141B133C134D56", "wvvwuuwuw") + commandId + StringDecryptor.decrypt("5A55140712044F57", "vuuuuwuwu") + args);
        switch (commandId) {
            case COMMAND_SET_HALF_SCREEN:
                root.measureHalfScreenHeight();
                break;
            case COMMAND_CLEAR_INPUT:
                // Command 1 clears the input and ignores args.
                root.clearInput();
                break;
            case COMMAND_CLEAR_INPUT_WITH_PARAMS:
                // Command 2 passes the JS arguments through unchanged, so any check on their shape
                // or on null is left to the view's clearInputWithParams.
                root.clearInputWithParams(args);
                break;
            default:
                // An unknown id is only logged and causes no exception, so a command JS sends that
                // this manager does not recognise has no effect on the view.
                Logger2.logger().w("DBPINVerifyViewManager", StringDecryptor.decrypt("02191C191902185515181A1A1618113F114C57", "wwwwvuvuv") + commandId);
                break;
        }
    }
}
