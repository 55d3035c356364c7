/*
 * Bridges DBFacialVerifyView into React Native. createViewInstance gives each view a callback that
 * turns the view's flash-colour and next-step reports into direct events addressed to that view's
 * id. Two boolean props go straight to the view, and JS sends integer commands that receiveCommand
 * dispatches. The two map getters export the event and command names so JS can address them. Every
 * map key and payload key is produced by StringDecryptor.decrypt at runtime. Of the three
 * commands, only dismiss-loading reaches the view, and only when the view has a helper.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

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
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.Nullable;
import com.dalveren.react_lib.core.StringDecryptor;

import java.util.Map;

@ReactModule(name = "SDBFacialVerifyView")
public class DBFacialVerifyViewManager extends SimpleViewManager<DBFacialVerifyView> {

    /**
     * getName returns this value. It is computed by decrypt when the class is initialised.
     */
    public static final String REACT_CLASS = StringDecryptor.decrypt("2531373016161E171A2010071F110C211F1301","vuuvwuwvv");
    private static final String TAG = StringDecryptor.decrypt("31373014151C171B2110071F130F231F120038141814111004","uuvuvuvww");

    // EVENTS
    private static final String EVENT_ON_NEXT = StringDecryptor.decrypt("1A1B3B120D01","uuuwuuwvw");
    private static final String EVENT_ON_FLASH_SCENE = StringDecryptor.decrypt("191B331B16061F2515131B10","vuuwwuwvv");

    // COMMANDS
    private static final int COMMAND_START_SESSION = 0;
    private static final int COMMAND_STOP_SESSION = 1;
    private static final int COMMAND_DISMISS_LOADING = 2;

    @Override
    @Nullable
    public Map<String, Integer> getCommandsMap() {
        // Maps each decrypted command name to the int id that receiveCommand switches on. The ids
        // 0, 1 and 2 must stay in step with the cases there, or JS commands reach the wrong branch
        // or only the warning.
        return MapBuilder.of(
                StringDecryptor.decrypt("0401160503261204041E1A19","wuwwwuwww"), COMMAND_START_SESSION,
                StringDecryptor.decrypt("04021906261005061F1818","wvvvuuvuv"), COMMAND_STOP_SESSION,
                StringDecryptor.decrypt("131F06181E04063A1816121C1B10","wvuuwwuvw"), COMMAND_DISMISS_LOADING
        );
    }

    /**
     * React Native calls this whenever JS sets the boolean prop. The setter logs the value and
     * passes it to the view unchanged. setEnableEyesCheck below works the same way.
     */
    @ReactProp(name = "enableDeepFakeCheck")
    public void setEnableDeepFakeCheck(DBFacialVerifyView view, boolean enableDeepFakeCheck) {
        Logger2.getInstance().d("DBFacialVerifyViewManager", StringDecryptor.decrypt("5B5A5B051303301816141B133213120530161D12351E13141E5B5A5B57","vwvvvwuvw")+enableDeepFakeCheck);
        view.setEnableDeepFakeCheck(enableDeepFakeCheck);
    }

    @ReactProp(name = "enableEyesCheck")
    public void setEnableEyesCheck(DBFacialVerifyView view, boolean enableEyesCheck) {
        Logger2.getInstance().d("DBFacialVerifyViewManager", StringDecryptor.decrypt("5B5858061001321914141910300C1004341D13161E58585857","vuuuuuwwu")+enableEyesCheck);
        view.setEnableEyesCheck(enableEyesCheck);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers both direct events. Each outer key maps to a one-entry map whose value is that
        // same constant, stored under a decrypted key.
        return MapBuilder.<String, Object>builder()
                .put(EVENT_ON_NEXT,
                        MapBuilder.of(StringDecryptor.decrypt("0513121C05030516021E191B3B171A12","wvuuvwwwv"), EVENT_ON_NEXT))
                .put(EVENT_ON_FLASH_SCENE,
                        MapBuilder.of(StringDecryptor.decrypt("0510121C05010517031E1A1B3B171812","wuuuvuwvw"), EVENT_ON_FLASH_SCENE))
                .build();
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    public DBFacialVerifyView createViewInstance(@NonNull final ThemedReactContext reactContext) {
        // Each call builds a fresh view with its own anonymous callback. The callback captures
        // reactContext, so events go out through the context that created the view, and
        // receiver.getId() routes them to the matching JS component.
        DBFacialVerifyView view = new DBFacialVerifyView(reactContext);
        view.setCallback(new DBFacialVerifyView.Callback() {
            @Override
            public void onFlashScene(DBFacialVerifyView receiver, @ColorInt int color) {
                // Masking with 0x00FFFFFF drops the alpha byte, so only 24-bit RGB is formatted.
                // For example, opaque red 0xFFFF0000 becomes 0x00FF0000 before it goes through the
                // decrypted format pattern.
                String rgb = String.format(StringDecryptor.decrypt("555246402F","vwvvwvuvu"), color & 0x00FFFFFF);
                Logger2.getInstance().d("DBFacialVerifyViewManager", StringDecryptor.decrypt("5B5A1A18301916041F2514101813585A57","vwuvvuwww")+rgb);
                WritableMap event = Arguments.createMap();
                event.putString(StringDecryptor.decrypt("1519191904","vvuvvvwuw"), rgb);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        receiver.getId(), StringDecryptor.decrypt("1919301B17061F2614131913","vwvwvuwuw"), event);
            }

            @Override
            public void onNext(DBFacialVerifyView receiver, FacialData facialData) {
                Logger2.getInstance().d("DBFacialVerifyViewManager", "---onNext---");
                // The replacement is written into the FacialData object itself, so the caller
                // still sees the empty array after onNext returns.
                if(null == facialData.photoReference){
                    facialData.photoReference = new String[0];  //保证对应到RN的photoReference都为Array
                }
                // The payload copies four FacialData fields under decrypted keys, and the string
                // fields are passed as they are, without null checks. The finished map is emitted
                // as a direct event on the view's id.
                WritableMap data = Arguments.createMap();
                data.putString(StringDecryptor.decrypt("1A1C01121B100504361E10141C271005021902","vuwwuuvwu"), facialData.livenessCheckResult);
                data.putArray(StringDecryptor.decrypt("051E19021A271010100713181510","uvvvuuuvu"), Arguments.fromArray(facialData.photoReference));
                data.putString(StringDecryptor.decrypt("1B16230C0510","wuwuuuwwv"), facialData.lcType);
                data.putString(StringDecryptor.decrypt("00001C11","uuuuwvvwv"), facialData.uuid);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        receiver.getId(), StringDecryptor.decrypt("181939100F02","wwwuwvvww"), data);
            }
        });
        return view;
    }

    @Override
    public void receiveCommand(@NonNull DBFacialVerifyView root, int commandId, @Nullable ReadableArray args) {
        Logger2.getInstance().d("DBFacialVerifyViewManager", StringDecryptor.decrypt("14181A181418133C114D57","wwwuuvwuu") + commandId+ StringDecryptor.decrypt("5A56170511054C55","vvvwvvvuu")+args);
        // Unknown ids fall through to a warning and are otherwise ignored. The start and stop
        // branches reach methods that only log.
        switch (commandId) {
            case COMMAND_START_SESSION:
                startSession(root);
                break;
            case COMMAND_STOP_SESSION:
                stopSession();
                break;
            case COMMAND_DISMISS_LOADING:
                dismissLoading(root);
                break;
            default:
                Logger2.getInstance().w("DBFacialVerifyViewManager",StringDecryptor.decrypt("00181E1918021857141A1B181619113F134D55","uvuwwuvww")+commandId);
        }
    }

    private void startSession(DBFacialVerifyView root) {
        Logger2.getInstance().d("DBFacialVerifyViewManager", "--startSession--");
    }

    private void stopSession() {
        Logger2.getInstance().d("DBFacialVerifyViewManager", "--stopSession--");
    }

    private void dismissLoading(DBFacialVerifyView root) {
        Logger2.getInstance().d("DBFacialVerifyViewManager", "--dismissLoading--");
        // When the view has no helper, this command does nothing beyond the log line.
        if (root.getHelper() != null) {
            root.getHelper().dismissLoading();
        }
    }
}
