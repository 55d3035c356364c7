/*
 * Bridges a password-entry view to React Native. The props title, message, transformText and
 * errorText are logged and forwarded to the view, three direct events are registered, and one
 * command lets JS ask the view to measure its half-screen height. In onNext the raw password is
 * encrypted with a fresh random value and the current environment's public key and key version,
 * and only the encrypted fields and the random value are sent to JS. If any step throws, the error
 * is logged and no event is sent. onTransform and onHalfHeight forward to JS directly, the latter
 * carrying the reported height.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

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
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.NullableMarker;
import com.dalveren.react_lib.core.LogMasker;
import com.dalveren.react_lib.core.KeyConfig;
import com.dalveren.react_lib.core.RandomKeyGenerator;
import com.dalveren.react_lib.core.HexEncoder;

import java.util.Map;

@ReactModule(name = "SDBPasswordVerifyView")
public class DBPasswordVerifyViewManager extends SimpleViewManager<DBPasswordVerifyView> {

    public static final String TAG = StringDecryptor.decrypt("323526170604011805122113041C110F211E13003B171B16111205",
            "vwvvuwvww");
    public static final String REACT_CLASS = StringDecryptor.decrypt("25313526170506011A04112113041F130F231F1000",
            "vuwvvvuvu");

    // commands
    private static final int COMMAND_SET_HALF_SCREEN = 0;

    // event
    private static final String EVENT_ON_TRANSFORM = StringDecryptor.decrypt("1A1822071618051319071B", "uvvuwvvuv");
    private static final String EVENT_ON_NEXT = StringDecryptor.decrypt("1A1939130E01", "uwwvvuwvw");
    private static final String EVENT_ON_HALF_SCREEN = StringDecryptor.decrypt("19193F171A11241407131219", "vwwvvwwwu");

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
    public void setTitle(DBPasswordVerifyView view, String title) {
        Logger2.logger().d("DBPasswordVerifyViewManager", StringDecryptor.decrypt("58F9E76BBA827E249996FFEDCFAD8F", "uvuuvuwuv") + title);
        view.setTitle(title);
    }

    /**
     * 设置 message 属性
     */
    @ReactProp(name = "message")
    public void setMessage(DBPasswordVerifyView view, String message) {
        Logger2.logger().d("DBPasswordVerifyViewManager", StringDecryptor.decrypt("58B68EF1601040A745B411FB35F141B19F", "uuvuuwwuw") + message);
        view.setMessage(message);
    }

    /**
     * 设置 transform 属性
     */
    @ReactProp(name = "transformText")
    public void setTransformText(DBPasswordVerifyView view, String message) {
        // The JS prop is named transformText, and this setter forwards its value to the view's
        // setTransformText.
        Logger2.logger().d("DBPasswordVerifyViewManager",
                StringDecryptor.decrypt("5B585805120223051418061319051B23120D0258585B57", "vuuvwvwwu") + message);
        view.setTransformText(message);
    }

    /**
     * 设置 Warnings 属性
     */
    @ReactProp(name = "errorText")
    public void setErrorText(DBPasswordVerifyView view, String message) {
        // The JS prop errorText does not match the view method's name: its value goes to
        // setWarningTips.
        Logger2.logger().d("DBPasswordVerifyViewManager",
                StringDecryptor.decrypt("585A5B0410013204071A0522120D015A5B5855", "uwvwuuwvu") + message);
        view.setWarningTips(message);
    }

    /**
     * 注册所有的事件名称
     */
    @NullableMarker
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder builder = MapBuilder.builder();
        // Each of the three events is registered as a direct event, so it goes only to the
        // component that owns the view and does not bubble; the inner map names the JS handler
        // prop.
        builder.put(EVENT_ON_TRANSFORM,
                MapBuilder.of(StringDecryptor.decrypt("0512121F04030417031E181B38161A13", "wwuvwwvvw"), EVENT_ON_TRANSFORM));
        builder.put(EVENT_ON_NEXT,
                MapBuilder.of(StringDecryptor.decrypt("0713111C04030714021C19183B161A10", "uvvuwwuuv"), EVENT_ON_NEXT));
        builder.put(EVENT_ON_HALF_SCREEN,
                MapBuilder.of(StringDecryptor.decrypt("0710121C04020516011C1A1B3B161B12", "uuuuwvwwu"),
                        EVENT_ON_HALF_SCREEN));
        return builder.build();
    }

    /**
     * 注册所有供JS调用Native方法的入口
     */
    @NullableMarker
    @Override
    public Map<String, Integer> getCommandsMap() {
        // JS dispatches the command by name, and React Native turns that name into the integer 0
        // that receiveCommand receives.
        return MapBuilder.of(StringDecryptor.decrypt("0613013D16191025160713101B", "uvuuwuvvu"), COMMAND_SET_HALF_SCREEN);
    }

    /**
     * 创建需要的view，相当于java语言中的new
     */
    @NonNull
    @Override
    public DBPasswordVerifyView createViewInstance(@NonNull final ThemedReactContext reactContext) {

        final DBPasswordVerifyView view = new DBPasswordVerifyView(reactContext);
        // Every callback sends its event to the id of the view it is given, using the reactContext
        // captured when this view was created.
        view.setCallback(new DBPasswordVerifyView.Callback() {
            @Override
            public void onTransform(DBPasswordVerifyView textInputLayout) {
                Logger2.logger().d("DBPasswordVerifyViewManager", "---onTransform---");

                WritableMap params = Arguments.createMap();
                // onTransform carries no data; JS receives an empty map and only learns that the
                // event happened.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(textInputLayout.getId(),
                        StringDecryptor.decrypt("1A182304171B041118071B", "uvwvvuwww"), params);
            }

            @Override
            public void onNext(DBPasswordVerifyView textInputLayout, String textInput) {
                // The raw input goes through LogMasker before it is logged, so the password text
                // is not written to the log as entered.
                Logger2.logger().d("DBPasswordVerifyViewManager", StringDecryptor.decrypt("5AB41DF9A5CC1066E27A22D29B306C260A89533F4505", "wwuuuuwvu") + LogMasker.mask(textInput));

                // 上传到RN层
                WritableMap params = Arguments.createMap();
                // A fresh random value is made for every submission and hex-encoded. The same
                // string goes into encryptPassword and is also sent to JS unchanged, so both
                // sides hold the value used for this payload.
                String ran = HexEncoder.encode(RandomKeyGenerator.generate());
                try {
                    // The public key and key version are both looked up for the environment
                    // reported by the app config, so the key and its version always come from the
                    // same environment. If encryptPassword returns null, the getSecretData call
                    // below throws a NullPointerException, which is caught like any other failure.
                    SecretDataDTO dto = SecretDataGenerator.encryptPassword(textInput, ran,
                            KeyConfig.getInstance().getPublicKey(Logger2.appConfig().getEnvironment()),
                            KeyConfig.getInstance().getKeyVersion(Logger2.appConfig().getEnvironment()));
                    params.putString(StringDecryptor.decrypt("07160606011A0413", "wwuuvuvww"), dto.getSecretData());
                    params.putString(StringDecryptor.decrypt("131D", "vvuwwuuuu"), dto.getEk());
                    params.putString(StringDecryptor.decrypt("041419131818", "vuwwwuvuv"), ran);
                    // The event is dispatched only after all three fields have been written, so JS
                    // either receives the complete set or, if something failed earlier, receives
                    // nothing.
                    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(textInputLayout.getId(),
                            StringDecryptor.decrypt("191B39130E02", "vuwvvvwuv"), params);
                } catch (Exception e) {
                    // Catching Exception also covers runtime exceptions from key lookup or
                    // encryption; the failure is only logged, so JS gets no onNext reply for that
                    // submission.
                    Logger2.logger().w("DBPasswordVerifyViewManager", "onNext is throw: ", e);
                }
            }

            @Override
            public void onHalfHeight(DBPasswordVerifyView textInputLayout, int height) {
                Logger2.logger().d("DBPasswordVerifyViewManager", StringDecryptor.decrypt("5A4AF36D9ED5B6A19E45C25A8CD6E6BF0A1382", "wwvuwwvuv") + height);

                // 上传到RN层
                WritableMap params = Arguments.createMap();
                // The height from the view is passed through as an int without conversion.
                params.putInt(StringDecryptor.decrypt("1D131E101E01", "uvwwvuvwu"), height);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(textInputLayout.getId(),
                        StringDecryptor.decrypt("18193E141911261504121218", "wwvuuwuvv"), params);
            }
        });

        return view;
    }

    /**
     * Unknown command ids fall through to the default branch and are only logged, so a stale JS
     * command name never throws.
     */
    @Override
    public void receiveCommand(@NonNull DBPasswordVerifyView root, int commandId, @NullableMarker ReadableArray args) {
        Logger2.logger().d("DBPasswordVerifyViewManager", StringDecryptor.decrypt("14FC8187E7099F08265AEC", "wwwwwvuwv") + commandId + StringDecryptor.decrypt("5A1364B142D8C03C", "vvwwuwwwu") + args);
        switch (commandId) {
            case COMMAND_SET_HALF_SCREEN:
                // Command 0 takes no arguments; args is logged but not otherwise used.
                root.measureHalfScreenHeight();
                break;
            default:
                Logger2.logger().w("DBPasswordVerifyViewManager", StringDecryptor.decrypt("00FCEA326676C8B552F8EE78D23C467208734C", "uwuuuwuww") + commandId);
                break;
        }
    }

}
