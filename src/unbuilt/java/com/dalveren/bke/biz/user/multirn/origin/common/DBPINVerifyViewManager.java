/*
 * Bridges a native PIN entry view to React Native: props set text, mode and card number, commands
 * clear input or request a half-screen measurement, and view actions become direct events. The key
 * work happens in onNext, which takes the entered PIN, stamps it with an encoded time, encrypts it
 * with keys looked up by app id, and sends the ciphertext, a second encrypted value and the time
 * stamp to JS. If any step of that throws, it is only logged and no event is sent. Card numbers
 * and PINs are masked before logging.
 */
package com.dalveren.bke.biz.user.multirn.origin.common;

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
import com.dalveren.bke.biz.user.rn.ui.verify.pin.DBPINVerifyView;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppIdCodec;
import com.dalveren.react_lib.core.BkeKeyManager;
import com.dalveren.react_lib.core.MaskUtils;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NullnessQualifier;

import java.util.Map;

@ReactModule(name = "SDBPINVerifyView")
public class DBPINVerifyViewManager extends SimpleViewManager<DBPINVerifyView> {

    /**
     * NativeCipher.applyKey computes the registered view name at class load, as it does for the
     * tag and event names below.
     */
    public static final String REACT_CLASS = NativeCipher.applyKey("263234253C392112041C100F231C1200", "uvvuuwwwv");

    private static final String TAG = NativeCipher.applyKey("3334263F382312041F110F201F13023A171816111304", "wvvvvuwvv");

    private static final String EVENT_ON_NEXT = NativeCipher.applyKey("181939130E03", "wwwvvwwwv");
    private static final String EVENT_ON_HALF_SCREEN = NativeCipher.applyKey("1A1B3E141A11241405101018", "uuvuvwwww");
    private static final String EVENT_ON_TRANSFORM = NativeCipher.applyKey("191823041718051019041B", "vvwvvvvvv");

    /**
     * receiveCommand switches on these three ids, and getCommandsMap pairs each with its JS name;
     * they must stay distinct and in step with both.
     */
    private static final int COMMAND_SET_HALF_SCREEN = 0;
    private static final int COMMAND_CLEAR_INPUT = 1;
    private static final int COMMAND_CLEAR_INPUT_WITH_PARAMS = 2;

    @Override
    @NonNull
    public String getName() {
        return REACT_CLASS;
    }

    @NullnessQualifier
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Maps JS command names to the ids that React Native later passes to receiveCommand.
        return MapBuilder.of(NativeCipher.applyKey("0510023E161A11251504101318", "vuvvwvwvv"), COMMAND_SET_HALF_SCREEN,
                NativeCipher.applyKey("151A1016043C1B060302", "vvuwvuuvv"), COMMAND_CLEAR_INPUT,
                NativeCipher.applyKey("161A1014073E1B050301211C011D271407171805", "uvuuuwuuv"), COMMAND_CLEAR_INPUT_WITH_PARAMS);
    }

    @NullnessQualifier
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers each direct event under a registration-name map that points back to the same
        // event constant.
        return MapBuilder.<String, Object>builder()
                .put(EVENT_ON_NEXT, MapBuilder.of(NativeCipher.applyKey("0712101F04030417031C181938161A13", "uwwvwwvvw"), EVENT_ON_NEXT))
                .put(EVENT_ON_HALF_SCREEN, MapBuilder.of(NativeCipher.applyKey("0510121E04020514031E1A1B39161B12", "wuuwwvwuw"), EVENT_ON_HALF_SCREEN))
                .put(EVENT_ON_TRANSFORM, MapBuilder.of(NativeCipher.applyKey("0410121E05030416011F1A1B39171A13", "vuuwvwvwu"), EVENT_ON_TRANSFORM))
                .build();
    }

    @ReactProp(name = "isCreatePIN")
    public void setIsCreatePIN(DBPINVerifyView view, boolean isCreatePIN) {
        AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("585B5B1F04360413170113263F39585B5B56", "uvvvwuvvv") + isCreatePIN);
        view.setIsCreatePIN(isCreatePIN);
    }

    @ReactProp(name = "pan")
    public void setPan(DBPINVerifyView view, String pan) {
        // The card number is logged only through MaskUtils.mask, and a null value is logged as
        // null.
        AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("5A5A580512012716185A5A5856", "wwuvwuwwv") + (pan == null ? null : MaskUtils.mask(pan)));
        view.setPan(pan);
    }

    @ReactProp(name = "title")
    public void setTitle(DBPINVerifyView view, String title) {
        AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("5B5B5B051303221F031A135B5B5B57", "vvvvvwvvw") + title);
        view.setTitle(title);
    }

    @ReactProp(name = "message")
    public void setMessage(DBPINVerifyView view, String message) {
        AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("5A5A5A061301381004041610105B585855", "wwwuvuuuw") + message);
        view.setMessage(message);
    }

    @ReactProp(name = "errorText")
    public void setErrorText(DBPINVerifyView view, String errorText) {
        AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("5A5A58061001320507180521100D015A5A5857", "wwuuuuwwu") + errorText);
        // The errorText prop is shown through the view's warning-tips text.
        view.setWarningTips(errorText);
    }

    @ReactProp(name = "isUseEncryptText")
    public void setIsUseEncryptText(DBPINVerifyView view, boolean isUseEncryptText) {
        AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("585B5A1E05220612321B15050E060321120F015B5A5A", "uvwwvwuww") + isUseEncryptText);
        view.setIsUseEncryptText(isUseEncryptText);
    }

    @ReactProp(name = "transformText")
    public void setTransformText(DBPINVerifyView view, String transformText) {
        AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("585A5A0512012207161B041119051822100F015A5A5B57", "uwwvwuvuw") + transformText);
        // The transformText prop becomes the view's forgot-PIN content.
        view.setForgotContent(transformText);
    }

    @NonNull
    @Override
    public DBPINVerifyView createViewInstance(@NonNull ThemedReactContext reactContext) {
        DBPINVerifyView pinView = new DBPINVerifyView(reactContext);
        // Callbacks forward each view action to JS as a direct event targeted at the view's id.
        pinView.setCallback(new DBPINVerifyView.Callback() {
            @Override
            public void onTransform(DBPINVerifyView dbOtpVerifyView) {
                AdapterCore.getLogHandler().d("DBPINVerifyViewManager", "---onTransform---");
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbOtpVerifyView.getId(), NativeCipher.applyKey("1A1922051719061319071A", "uwvwvwuuv"), event);
            }

            @Override
            public void onNext(DBPINVerifyView pinVerifyView, String pin) {
                // The PIN is masked before logging; the raw value is used only for encryption and
                // in create mode.
                AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("58585B191938130F0158585B56071F184D", "uuvvwvvwu") + MaskUtils.mask(pin));
                WritableMap event = Arguments.createMap();
                // One time value, taken from TrueTimeControl and encoded by AppIdCodec, goes into
                // the encryption call and into the event, so the receiver gets the same stamp that
                // was used in encryption.
                String stime = AppIdCodec.encodeTime(TrueTimeControl.INSTANCE.currentTimeMillis());
                try {
                    SecretDataDTO secretDataDTO;

                    String pan = pinVerifyView.getPan();
                    // When no pan prop was set on the view, the card number from CardNumber is
                    // used.
                    if (TextUtils.isEmpty(pan)) {
                        pan = CardNumber.getCardNum();
                    }
                    // The isUseEncryptText prop decides between card-PIN encryption and PIN-only
                    // encryption; both use the H and P keys fetched by the current app id.
                    if (pinView.isUseEncryptText()) {
                        secretDataDTO = SecretDataGenerator.encryptCardPin(pan, pin, stime, BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().getAppId()),
                                BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().getAppId()));
                    } else {
                        secretDataDTO = SecretDataGenerator.encryptPin(pan, pin, stime, BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().getAppId()),
                                BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().getAppId()));
                    }
                    // A null result is turned into an exception so that the catch below handles it
                    // the same way as any other failure, and no event is sent.
                    if (null == secretDataDTO) {
                        AdapterCore.getLogHandler().w("DBPINVerifyViewManager", "SecretDataGenerator is null ~");
                        throw new Exception(NativeCipher.applyKey("25101505100333170217321319100516021904551F045519021A1A560B", "vuvwuwwvv"));
                    }
                    // The payload carries the encrypted data, the value from getEk and the time
                    // stamp under three separate keys.
                    event.putString(NativeCipher.applyKey("051C1B", "uuuuwwvwu"), secretDataDTO.getSecretData());
                    event.putString(NativeCipher.applyKey("131E", "vuvvuwvwu"), secretDataDTO.getEk());
                    event.putString(NativeCipher.applyKey("04161B131A1B", "vwuwuvuvw"), stime);
                    // Only in create-PIN mode is the raw PIN added to the payload as well.
                    if (pinVerifyView.isCreatePIN()) {
                        event.putString(NativeCipher.applyKey("1A051E101E18253C38", "uwwwwvuuv"), pin);
                    }
                    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(pinVerifyView.getId(), NativeCipher.applyKey("191B39100F03", "vuwuwwvuw"), event);
                } catch (Exception e) {
                    // Any failure in time encoding, key lookup or encryption ends here: it is
                    // logged, and JS gets no next event for this entry.
                    AdapterCore.getLogHandler().w("DBPINVerifyViewManager", "onNext is throw: ", e);
                }
            }

            @Override
            public void onHalfHeight(DBPINVerifyView pinVerifyView, int halfHeight) {
                AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("5B5B5818193D171A103E131C101F015B5B5B56", "vvuwwuvvv") + halfHeight);
                WritableMap event = Arguments.createMap();
                // The half height is reported to JS as an int after a half-screen command.
                event.putInt(NativeCipher.applyKey("1D121F121E03", "uwvuvwwuu"), halfHeight);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(pinVerifyView.getId(), NativeCipher.applyKey("1A183E171A10241507101318", "uvvvvvwvu"), event);
            }
        });
        return pinView;
    }

    @Override
    public void receiveCommand(@NonNull DBPINVerifyView pinView, int commandType, @NullnessQualifier ReadableArray args) {
        AdapterCore.getLogHandler().d("DBPINVerifyViewManager", NativeCipher.applyKey("14191B1B171B133E114D56", "wvvvvuwwu") + commandType + NativeCipher.applyKey("5B55140712064C56", "wuuuuuvvv") + args);
        // Unknown ids are only logged with a warning; no view method runs.
        switch (commandType) {
            case COMMAND_SET_HALF_SCREEN:
                pinView.measureHalfScreenHeight();
                break;
            case COMMAND_CLEAR_INPUT:
                pinView.clearInput();
                break;
            case COMMAND_CLEAR_INPUT_WITH_PARAMS:
                // The command's args are passed through as received and may be null.
                pinView.clearInputWithParams(args);
                break;
            default:
                AdapterCore.getLogHandler().w("DBPINVerifyViewManager", NativeCipher.applyKey("00191D1918021855161A1A1B1619113F114F55", "uwvwwuvuu") + commandType);
                break;
        }
    }
}
