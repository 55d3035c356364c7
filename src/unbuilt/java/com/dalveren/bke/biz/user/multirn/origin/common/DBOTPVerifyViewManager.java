/*
 * Bridges a native OTP entry view to React Native: JS props configure the view, view actions go
 * back to JS as direct events, and JS commands drive the view. createViewInstance builds each
 * view, stores the context, and attaches a callback that turns each user action into an event
 * addressed by the view's id. When the otpMode prop equals SMS_OTP, a shared SMS retriever
 * listener is bound; it fills the input with each received code and keeps re-listening until it
 * fails or the view detaches. The retriever state lives in manager fields rather than per view, so
 * the last view bound owns the listener.
 */
package com.dalveren.bke.biz.user.multirn.origin.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.biz.user.rn.ui.verify.otp.DBOTPVerifyView;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.SmsRetrieverManager;

import java.util.Map;

@ReactModule(name = "SDBOTPVerifyView")
public class DBOTPVerifyViewManager extends SimpleViewManager<DBOTPVerifyView> {

    /**
     * NativeCipher.applyKey computes this name once, at class load, as it does every other string
     * constant here, and getName hands it to React Native to register the view type.
     */
    public static final String REACT_CLASS = NativeCipher.applyKey("2433343821252110071E110F211C1000", "wwvwuuwuu");
    private static final String EVENT_ON_RETRY = NativeCipher.applyKey("1918251203070E", "vvwwwuwuw");
    private static final String EVENT_ON_TRANSFORM = NativeCipher.applyKey("191822051618051119041B", "vvvwwvvwv");
    private static final String EVENT_ON_NEXT = NativeCipher.applyKey("181B39130E03", "wuwvvwvwu");
    private static final String EVENT_ON_HALF_SCREEN = NativeCipher.applyKey("18183D141A1124140512131B", "wvuuvwwww");

    //主动调用指令
    private static final int COMMAND_ON_RETRY_DONE = 0;
    /**
     * Together with COMMAND_ON_RETRY_DONE these ids are what receiveCommand switches on, and
     * getCommandsMap pairs each with its JS-facing name; a new command needs an entry in both
     * places and a distinct value.
     */
    private static final int COMMAND_SET_HALF_SCREEN = 1;
    private static final int COMMAND_CLEAR_INPUT = 2;
    private static final int COMMAND_RESTART_COUNTDOWN = 3;

    /**
     * setOtpMode compares the otpMode prop against this value, and only a match starts SMS
     * retrieval.
     */
    private static final String SMS_OTP = NativeCipher.applyKey("041B04", "wvwvuwuuw");

    private static final String TAG = NativeCipher.applyKey("31353821252013041C130E211C10013B171B14101207", "uwwuuvvvu");

    /**
     * One listener per manager, not per view: bindSmsRetriever replaces it, detach sets it to
     * null, and the callbacks re-arm only while it is non-null.
     */
    private SmsRetrieverManager.SmsCallback mSmsRetrieverListener;

    /**
     * Set by createViewInstance so bindSmsRetriever can use the view's context; if no view has
     * been created yet, the application context from AppProxy is used instead.
     */
    private Context mContext;

    /**
     * Starts empty so the SMS check in the detach handler does not match before any otpMode prop
     * arrives.
     */
    private String mOtpMode = "";

    /**
     * Creates a fresh SMS callback for this view, stores it in mSmsRetrieverListener and starts
     * listening with it, replacing any listener bound earlier.
     */
    private void bindSmsRetriever(DBOTPVerifyView view) {
        // The context is captured once here and reused by every re-arm inside the callback below.
        Context context = mContext != null ? mContext : AppProxy.getInstance().getContext();
        mSmsRetrieverListener = new SmsRetrieverManager.SmsCallback() {
            @Override
            public void onOtpReceived(String otp) {
                // An empty or null code leaves the input unchanged, but listening is still
                // restarted below.
                if (!TextUtils.isEmpty(otp) && view != null) {
                    view.setInputText(otp);
                }
                // Each received code restarts listening so a later SMS can refill the input; once
                // detach has nulled the field, this stops the loop.
                if (mSmsRetrieverListener != null) {
                    SmsRetrieverManager.getInstance().startListening(context, mSmsRetrieverListener);
                }
            }

            @Override
            public void onTimeout() {
                AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", "SmsRetriever onTimeout");
                if (mSmsRetrieverListener != null) {
                    // A timeout also restarts listening, so retrieval continues until a failure or
                    // detach.
                    SmsRetrieverManager.getInstance().startListening(context, mSmsRetrieverListener);
                }
            }

            @Override
            public void onFailure() {
                //放弃短信读取
                SmsRetrieverManager.getInstance().stopListening();
            }
        };
        // First start; the callbacks above handle every later restart.
        SmsRetrieverManager.getInstance().startListening(context, mSmsRetrieverListener);
    }

    /**
     * 重试执行结果
     */
    private void onRetryDone(@NonNull DBOTPVerifyView view, @NullnessQualifier ReadableArray args) {
        // A missing or empty argument array means there is no result, so nothing happens.
        if (args == null || args.size() == 0) {
            return;
        }

        // Only the first element is read, as a boolean; on false the view is left as it is and the
        // outcome is only logged.
        boolean isSuccess = args.getBoolean(0);
        if (isSuccess) {
            view.onRetryDone();
        } else {
            AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", "onRetryDone fail");
        }
    }

    @Override
    @NonNull
    public String getName() {
        return REACT_CLASS;
    }

    //定义指令
    @NullnessQualifier
    @Override
    public Map<String, Integer> getCommandsMap() {

        // Maps each JS command name to its integer id; React Native sends the id back to
        // receiveCommand, which dispatches on it.
        return MapBuilder.of(NativeCipher.applyKey("1918241301050E331A1813", "vvvvuwwwu"), COMMAND_ON_RETRY_DONE,
                NativeCipher.applyKey("0513033D161B1326160413121B", "vvwuwwuuu"), COMMAND_SET_HALF_SCREEN,
                NativeCipher.applyKey("16191317073C18050201", "uuvvuuvuw"), COMMAND_CLEAR_INPUT,
                NativeCipher.applyKey("0713050316050135190018021318001B", "uvvwwwuvv"), COMMAND_RESTART_COUNTDOWN);
    }

    //定义Event
    @NullnessQualifier
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers each event name as a direct event whose registration-name map points back to
        // the same constant, so JS can subscribe by that name.
        return MapBuilder.<String, Object>builder()
                .put(EVENT_ON_RETRY, MapBuilder.of(NativeCipher.applyKey("0410101E04020717011F1A1939161B10", "vuwwwvuvu"), EVENT_ON_RETRY))
                .put(EVENT_ON_TRANSFORM, MapBuilder.of(NativeCipher.applyKey("0710111F05020416011C1A1838171B13", "uuvvvvvwu"), EVENT_ON_TRANSFORM))
                .put(EVENT_ON_NEXT, MapBuilder.of(NativeCipher.applyKey("0712111C04030517021C18183B161A12", "uwvuwwwvv"), EVENT_ON_NEXT))
                .put(EVENT_ON_HALF_SCREEN, MapBuilder.of(NativeCipher.applyKey("0513111E05030517031E191839171A12", "wvvwvwwvw"), EVENT_ON_HALF_SCREEN))
                .build();
    }

    @ReactProp(name = "otpMode")
    public void setOtpMode(DBOTPVerifyView view, String otpMode) {
        AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", NativeCipher.applyKey("5A585A0613033803063A1A13105B5A5A", "wuwuvwwwv") + otpMode);
        mOtpMode = otpMode;
        // Calling equals on the constant means a null otpMode simply skips binding; every time the
        // prop is set to the SMS value a new listener is bound.
        if (SMS_OTP.equals(mOtpMode)) {
            bindSmsRetriever(view);
        }
    }

    @ReactProp(name = "title")
    public void setTitle(DBOTPVerifyView view, String title) {
        AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", NativeCipher.applyKey("5A5A5B041301211F031B125B5A5B55", "wwvwvuuvw") + title);
        view.setTitle(title);
    }

    @ReactProp(name = "transformText")
    public void setTransformText(DBOTPVerifyView view, String transformText) {
        AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", NativeCipher.applyKey("5A5A5A05100323071719041119071A23100E035A5A5B55", "wwwvuwwuv") + transformText);
        view.setTransformText(transformText);
    }

    @ReactProp(name = "message")
    public void setMessage(DBOTPVerifyView view, ReadableMap message) {
        AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", NativeCipher.applyKey("5B5A5A0513013A1305051610135B585A56", "vwwvvuwvv") + message);
        SpannableString spannableString;
        // A null map or an absent key yields null, and the next two lines turn any null into an
        // empty string.
        String text = message != null && message.hasKey(NativeCipher.applyKey("01100E03", "uuvwuvwwu")) ? message.getString(NativeCipher.applyKey("01120E03", "uwvwuvwww")) : null;
        String hightlightText = message != null && message.hasKey(NativeCipher.applyKey("1E1F111F1B1F101E0122130E03", "vvvwwvwvu")) ? message.getString(NativeCipher.applyKey("1E1C101F191C121E0322100F03", "vuwwuuuvw")) : null;
        text = text == null ? "" : text;
        hightlightText = hightlightText == null ? "" : hightlightText;

        // Example: text "Code sent to 1234" with highlight "1234" gives start 13, so the span
        // covers indices 13 to 17, end exclusive.
        int start = text.indexOf(hightlightText);
        // indexOf("") returns 0, so the length check is needed to send an empty highlight down the
        // plain-text path instead of creating a zero-length span; text that does not contain the
        // highlight also goes here.
        if (hightlightText.length() == 0 || start == -1) {
            view.setMessage(text);
            AdapterCore.getLogHandler().w("DBOTPVerifyViewManager", "highlightText is not contained in text");
            return;
        }
        spannableString = new SpannableString(text);
        // Only the first occurrence is coloured, using the bke_type_primary colour resource;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from picking up the colour.
        spannableString.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.bke_type_primary)),
                start, start + hightlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setMessage(spannableString);
    }

    @ReactProp(name = "expirationTime")
    public void setExpirationTime(DBOTPVerifyView view, int expirationTime) {
        AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", NativeCipher.applyKey("5A5A5B041001300F061E0517031C1A1B231F1A125B5A5855", "wwvwuuuwv") + expirationTime);
        view.setExpirationTime(expirationTime);
    }

    @NonNull
    @Override
    public DBOTPVerifyView createViewInstance(@NonNull ThemedReactContext reactContext) {
        // Stored before the view is built so that a later otpMode prop can bind the SMS retriever
        // with this context.
        mContext = reactContext;
        DBOTPVerifyView dbOtpVerifyView = new DBOTPVerifyView(reactContext);
        // Each callback method below sends a direct event to JS through RCTEventEmitter, targeted
        // at the view's id, so JS handlers receive events only for their own instance.
        dbOtpVerifyView.setCallback(new DBOTPVerifyView.Callback() {
            @Override
            public void onTransform(DBOTPVerifyView dbOtpVerifyView) {
                AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", "---onTransform---");
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbOtpVerifyView.getId(), NativeCipher.applyKey("181B2307161B04111A0518", "wuwuwuwwu"), event);
            }

            @Override
            public void onRetry(DBOTPVerifyView dbOtpVerifyView) {
                AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", "---onRetry---");
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbOtpVerifyView.getId(), NativeCipher.applyKey("1819251003050F", "wwwuwwvvu"), event);
            }

            @Override
            public void onNext(DBOTPVerifyView dbOtpVerifyView, String otp) {
                AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", "---onNext---");
                WritableMap event = Arguments.createMap();
                // The entered code is the only field in the next event's payload.
                event.putString(NativeCipher.applyKey("190107", "vuwvwuuwu"), otp);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbOtpVerifyView.getId(), NativeCipher.applyKey("191B3B120F03", "vuuwwwvuw"), event);
            }

            @Override
            public void onHalfHeight(DBOTPVerifyView dbOtpVerifyView, int halfHeight) {
                AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", NativeCipher.applyKey("585A581A183E171B113D121C121E025B5A5A55", "uwuuvvvww") + halfHeight);
                WritableMap event = Arguments.createMap();
                // The measured half height goes to JS as an int, in response to the half-screen
                // command.
                event.putInt(NativeCipher.applyKey("1E101C121F03", "vuuuwwuwv"), halfHeight);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbOtpVerifyView.getId(), NativeCipher.applyKey("19183D141A1324140513131B", "vvuuvuwww"), event);
            }

            @Override
            public void onDetachedFromWindow() {
                AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", "---onDetachedFromWindow---");
                // Stops when SMS mode was on or a listener is still bound. Nulling the listener
                // afterwards keeps a late retriever callback from re-arming.
                if (mSmsRetrieverListener != null || NativeCipher.applyKey("041B05", "wvvvwvwww").equals(mOtpMode)) {
                    //不管成功与否都停止监听
                    SmsRetrieverManager.getInstance().stopListening();
                    if (mSmsRetrieverListener != null) {
                        mSmsRetrieverListener = null;
                    }
                }
            }
        });
        return dbOtpVerifyView;
    }

    @Override
    public void receiveCommand(@NonNull DBOTPVerifyView view, int commandType, @NullnessQualifier ReadableArray args) {
        AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", NativeCipher.applyKey("16181A1A161B113F114F57", "uwwwwuuvu") + commandType + NativeCipher.applyKey("5955160512044F56", "uuwwuwuvu") + args);
        // Ids come from getCommandsMap; any other value is only logged with a warning and leaves
        // the view as it is.
        switch (commandType) {
            case COMMAND_ON_RETRY_DONE:
                onRetryDone(view, args);
                break;
            case COMMAND_SET_HALF_SCREEN:
                // The result returns asynchronously through the onHalfHeight callback as an event
                // rather than from this call.
                view.measureHalfScreenHeight();
                break;
            case COMMAND_CLEAR_INPUT:
                view.clearInput();
                break;
            case COMMAND_RESTART_COUNTDOWN:
                view.restartCountdown();
                break;
            default:
                AdapterCore.getLogHandler().w("DBOTPVerifyViewManager", NativeCipher.applyKey("021B1E1919021957151818181618113E134C57", "wuuwvuwwv") + commandType);
                break;
        }
    }

}
