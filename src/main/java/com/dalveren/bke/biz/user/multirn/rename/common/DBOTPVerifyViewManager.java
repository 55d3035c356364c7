/*
 * Bridges a native OTP entry view to React Native. Props from JavaScript set the view's title,
 * message, expiration time, transform text and OTP mode. In one mode this starts an SMS retriever
 * that types received codes into the view. The view's callbacks become direct events sent back to
 * JavaScript, and JavaScript commands arrive by string or integer id and resolve to one set of
 * view methods. The manager keeps one context, mode and SMS listener as fields, so every view it
 * creates shares them.
 */
package com.dalveren.bke.biz.user.multirn.rename.common;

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
import com.dalveren.bke.biz.user.rn.ui.verify.otp.DBOTPVerifyView;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.SmsRetrieverManager;

import java.util.Map;

@ReactModule(name = "SDBOTPVerifyView")
public class DBOTPVerifyViewManager extends SimpleViewManager<DBOTPVerifyView> {

    /**
     * Returned by getName as the name React Native looks this manager up by.
     */
    public static final String REACT_CLASS = NativeCipher.applyKey("2631343921252110041C130F201C1000", "uuvvuuwuv");

    private static final String TAG = NativeCipher.applyKey("32353A23272110051C100E231E120038161B17101005", "vwuwwwuwu");

    /**
     * Each TOP_EVENT_* constant is a key in getExportedCustomDirectEventTypeConstants, paired
     * there with the EVENT_* constant just above it.
     */
    private static final String EVENT_ON_RETRY = NativeCipher.applyKey("1819271001050F", "wwuuuwvwv");
    private static final String TOP_EVENT_ON_RETRY = NativeCipher.applyKey("021A063A18271203050F", "vuvuvuwww");
    private static final String EVENT_ON_TRANSFORM = NativeCipher.applyKey("191921041719051319041A", "vwuvvwvuv");
    private static final String TOP_EVENT_ON_TRANSFORM = NativeCipher.applyKey("011A06391923071619061319041A", "uuvvwwuww");
    private static final String EVENT_ON_NEXT = NativeCipher.applyKey("191938120F02", "vwvwwvwwv");
    private static final String TOP_EVENT_ON_NEXT = NativeCipher.applyKey("021A05381838100F02", "vuuwvvuwv");
    private static final String EVENT_ON_HALF_SCREEN = NativeCipher.applyKey("181B3D161A1324150512101B", "wuuwvuwvw");
    private static final String TOP_EVENT_ON_HALF_SCREEN = NativeCipher.applyKey("031A0539193F171B13241607131219", "wuuvwwvwu");


    /**
     * String command names, paired one-to-one with the integer ids below in getCommandsMap;
     * receiveCommand compares incoming strings against these.
     */
    private static final String ON_RETRY_DONE = NativeCipher.applyKey("1A18271303050C33191B13", "uvuvwwuwv");
    private static final String SET_HALF_SCREEN = NativeCipher.applyKey("0613033D14191326140713121B", "uvwuuuuuw");
    private static final String CLEAR_INPUT = NativeCipher.applyKey("151A1016073F1B070202", "vvuwuvuww");
    private static final String RESTART_COUNTDOWN = NativeCipher.applyKey("04100502170501341A031B021219001B", "vuvvvwuwu");

    /**
     * Ids 0 to 3 follow the order of the names above; the integer receiveCommand switches on these
     * and maps each back to its string name.
     */
    private static final int COMMAND_ON_RETRY_DONE = 0;
    private static final int COMMAND_SET_HALF_SCREEN = 1;
    private static final int COMMAND_CLEAR_INPUT = 2;
    private static final int COMMAND_RESTART_COUNTDOWN = 3;

    /**
     * Compared against the otpMode prop in setOtpMode; only an exact match starts SMS retrieval.
     */
    private static final String SMS_OTP = NativeCipher.applyKey("041805", "wuvuvwuvu");

    /**
     * Last otpMode received from any view of this manager; read again when a view detaches.
     */
    private String mOtpMode = "";

    /**
     * Held in a field so the callback can re-register itself; clearing it on detach ends that
     * re-registration loop.
     */
    private SmsRetrieverManager.SmsCallback mSmsRetrieverListener;
    /**
     * Overwritten by each createViewInstance call, so it holds the context of the most recently
     * created view.
     */
    private Context mContext;

    /**
     * Builds a fresh callback, replacing any earlier one in the field, and starts listening with
     * it. The context is fixed when this runs, falling back to the application context before any
     * view exists. The callback keeps listening after each received code and after each timeout,
     * and stops on failure.
     */
    private void bindSmsRetriever(DBOTPVerifyView view) {
        Context context = mContext == null ? AppProxy.getInstance().getContext() : mContext;
        mSmsRetrieverListener = new SmsRetrieverManager.SmsCallback() {
            @Override
            public void onOtpReceived(String otpCode) {
                // An empty or null code is not typed into the view, but listening still restarts
                // below.
                if (!TextUtils.isEmpty(otpCode) && view != null) {
                    view.setInputText(otpCode);
                }
                // The field is read at call time, so once detach has cleared it, the next code or
                // timeout no longer restarts listening.
                if (mSmsRetrieverListener != null) {
                    SmsRetrieverManager.getInstance().startListening(context, mSmsRetrieverListener);
                }
            }

            @Override
            public void onTimeout() {
                AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", "SmsRetriever onTimeout");
                if (mSmsRetrieverListener != null) {
                    SmsRetrieverManager.getInstance().startListening(context, mSmsRetrieverListener);
                }
            }

            @Override
            public void onFailure() {
                // Failure stops listening without re-arming, so codes arriving later are not
                // filled in until bindSmsRetriever runs again.
                SmsRetrieverManager.getInstance().stopListening();
            }
        };
        SmsRetrieverManager.getInstance().startListening(context, mSmsRetrieverListener);
    }

    /**
     * Expects args to hold one boolean. For [true] the view is told the retry finished; [false]
     * only logs. Null or empty args are ignored without a log.
     */
    private void onRetryDone(@NonNull DBOTPVerifyView view, @NullnessQualifier ReadableArray args) {
        if (args == null || args.size() == 0) {
            return;
        }
        boolean result = args.getBoolean(0);
        if (result) {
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

    /**
     * Logs the value and passes it to the view as is.
     */
    @ReactProp(name = "expirationTime")
    public void setExpirationTime(DBOTPVerifyView view, int time) {
        AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", NativeCipher.applyKey("5A5B58061202320F061E0414011E1919231F1A1358585A56", "wvuuwvwwv") + time);
        view.setExpirationTime(time);
    }

    @ReactProp(name = "message")
    public void setMessage(DBOTPVerifyView view, ReadableMap messageMap) {
        AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", NativeCipher.applyKey("5B58580610023B120505141210585B5B57", "vuuuuvvwv") + messageMap);
        String msg = messageMap != null && messageMap.hasKey(NativeCipher.applyKey("01120E02", "uwvvuwuwv")) ? messageMap.getString(NativeCipher.applyKey("01100F02", "uuwvuwvvv")) : null;
        String highlightText = messageMap != null && messageMap.hasKey(NativeCipher.applyKey("1F1F121E191F101D0223130D02", "wvuvuvwuv")) ? messageMap.getString(NativeCipher.applyKey("1D1C101D191F121E0121100F01", "uuwuuvuvu")) : null;
        msg = msg == null ? "" : msg;
        highlightText = highlightText == null ? "" : highlightText;

        // 查找 highlightText 在 msg 中的位置
        int highlightIndex = msg.indexOf(highlightText);
        // Example: message "Code sent to 138" and highlight "138" give index 13, so characters 13
        // to 15 are colored (end 16 is exclusive).
        if (highlightText.length() != 0 && highlightIndex != -1) {
            // 创建 SpannableString 设置文字颜色
            SpannableString spannableString = new SpannableString(msg);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(view.getResources().getColor(R.color.bke_type_primary));
            // Exclusive-exclusive means text later inserted at either edge of the range is not
            // colored.
            spannableString.setSpan(colorSpan, highlightIndex, highlightIndex + highlightText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 将 SpannableString 设置给 DBOTPVerifyView
            view.setMessage(spannableString);
        } else {
            // Also reached when the highlight is empty, so the warning is logged even when no
            // highlight was asked for.
            view.setMessage(msg);
            AdapterCore.getLogHandler().w("DBOTPVerifyViewManager", "highlightText is not contained in text");
        }
    }

    @ReactProp(name = "otpMode")
    public void setOtpMode(DBOTPVerifyView view, String otpMode) {
        AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", NativeCipher.applyKey("585B5A0410013A010638191312585858", "uvwwuuuuv") + otpMode);
        // Stored before the check, so onDetachedFromWindow sees every mode. A mode other than
        // SMS_OTP does not stop a listener that is already running.
        mOtpMode = otpMode;

        // Calling equals on the constant keeps a null otpMode from throwing; null simply does not
        // match.
        if (SMS_OTP.equals(otpMode)) {
            // 开始监听短信获取验证码
            bindSmsRetriever(view);
        }
    }


    @ReactProp(name = "title")
    public void setTitle(DBOTPVerifyView view, String title) {
        AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", NativeCipher.applyKey("5B5B5B051002211C031A135B5B5856", "vvvvuvuuw") + title);
        // Passed through unchanged after logging.
        view.setTitle(title);
    }

    @ReactProp(name = "transformText")
    public void setTransformText(DBOTPVerifyView view, String name) {
        AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", NativeCipher.applyKey("5B585A05100223051418061119071B23120D02585A5B55", "vuwvuvwwu") + name);
        // Passed through unchanged after logging.
        view.setTransformText(name);
    }

    @NullnessQualifier
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Maps each command name to its integer id; JavaScript may send either form, and both
        // reach the string receiveCommand.
        return MapBuilder.of(
                ON_RETRY_DONE, COMMAND_ON_RETRY_DONE,
                SET_HALF_SCREEN, COMMAND_SET_HALF_SCREEN,
                CLEAR_INPUT, COMMAND_CLEAR_INPUT,
                RESTART_COUNTDOWN, COMMAND_RESTART_COUNTDOWN
        );
    }

    @NonNull
    @Override
    public DBOTPVerifyView createViewInstance(@NonNull final ThemedReactContext context) {
        // Stored for bindSmsRetriever, which may run later from setOtpMode.
        mContext = context;
        DBOTPVerifyView view = new DBOTPVerifyView(context);
        // Each callback turns a view action into a direct event sent to JavaScript, addressed by
        // the view's id so it reaches only that component.
        view.setCallback(new DBOTPVerifyView.Callback() {
            @Override
            public void onNext(DBOTPVerifyView view, String result) {
                AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", "---onNext---");
                WritableMap event = Arguments.createMap();
                // The entered code is the event's only payload.
                event.putString(NativeCipher.applyKey("1A0105", "uuuwvuuvu"), result);
                SendSendReactEventImpl.dispatchEventToRn(context, view.getId(), NativeCipher.applyKey("01180539183B100F02", "uwuvvuuwv"), event);
            }

            @Override
            public void onRetry(DBOTPVerifyView view) {
                AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", "---onRetry---");
                WritableMap event = Arguments.createMap();
                // The retry event carries an empty payload; JavaScript is expected to answer with
                // the retry-done command.
                SendSendReactEventImpl.dispatchEventToRn(context, view.getId(), NativeCipher.applyKey("011A053A18271001050C", "uuuuvuuuw"), event);
            }

            @Override
            public void onTransform(DBOTPVerifyView view) {
                AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", "---onTransform---");
                WritableMap event = Arguments.createMap();
                SendSendReactEventImpl.dispatchEventToRn(context, view.getId(), NativeCipher.applyKey("02190739192107161B051018041A", "vvwvwuuwu"), event);
            }

            @Override
            public void onHalfHeight(DBOTPVerifyView view, int finalHeight) {
                AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", NativeCipher.applyKey("5A5A58181B3D141A113F121C101D01585B5A57", "wwuwuuuvw") + finalHeight);
                WritableMap event = Arguments.createMap();
                // The measured height is sent as an int so JavaScript can size the half-screen
                // container.
                event.putInt(NativeCipher.applyKey("1D131F101D02", "uvvwuvwuu"), finalHeight);
                SendSendReactEventImpl.dispatchEventToRn(context, view.getId(), NativeCipher.applyKey("011A07391B3F171B10261605131019", "uuwvuwvwv"), event);
            }

            @Override
            public void onDetachedFromWindow() {
                AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", "---onDetachedFromWindow---");
                // Listening is stopped and the listener dropped when a listener is set or mOtpMode
                // matches this mode string; otherwise detaching leaves SMS listening untouched.
                if (mSmsRetrieverListener != null || NativeCipher.applyKey("051A06", "vwuwwvwvw").equals(mOtpMode)) {
                    SmsRetrieverManager.getInstance().stopListening();
                    if (mSmsRetrieverListener != null) {
                        mSmsRetrieverListener = null;
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void receiveCommand(@NonNull DBOTPVerifyView view, String commandType, @NullnessQualifier ReadableArray args) {
        AdapterCore.getLogHandler().d("DBOTPVerifyViewManager", NativeCipher.applyKey("16191B18171B133F114F56", "uvvuvuwvu") + commandType + NativeCipher.applyKey("5B55140712054D57", "wuuuuvwww") + args);
        if (commandType.equals(ON_RETRY_DONE)) {
            // Only this command reads args; the other three ignore them.
            onRetryDone(view, args);
        } else if (commandType.equals(SET_HALF_SCREEN)) {
            view.measureHalfScreenHeight();
        } else if (commandType.equals(CLEAR_INPUT)) {
            view.clearInput();
        } else if (commandType.equals(RESTART_COUNTDOWN)) {
            view.restartCountdown();
        } else {
            AdapterCore.getLogHandler().w("DBOTPVerifyViewManager", NativeCipher.applyKey("001B1E191A021B55151A1818161B113C114C55", "uuuwuuuuv") + commandType);
        }
    }

    @Override
    public void receiveCommand(@NonNull DBOTPVerifyView view, int commandId, @NullnessQualifier ReadableArray args) {
        switch (commandId) {
            case COMMAND_ON_RETRY_DONE:
                receiveCommand(view, ON_RETRY_DONE, args);
                break;
            case COMMAND_SET_HALF_SCREEN:
                receiveCommand(view, SET_HALF_SCREEN, args);
                break;
            case COMMAND_CLEAR_INPUT:
                receiveCommand(view, CLEAR_INPUT, args);
                break;
            case COMMAND_RESTART_COUNTDOWN:
                receiveCommand(view, RESTART_COUNTDOWN, args);
                break;
            default:
                // Ids outside 0 to 3 are logged and otherwise ignored.
                AdapterCore.getLogHandler().w("DBOTPVerifyViewManager", NativeCipher.applyKey("03181C1B1902195715191B1A1418113E134C56", "vvwuvuwwv") + commandId);
        }
    }

    @NullnessQualifier
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers the four direct events. Each top-level name maps to a one-entry map whose
        // value is the JavaScript prop name that receives the event.
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put(TOP_EVENT_ON_RETRY,
                MapBuilder.of(NativeCipher.applyKey("0410111C06030516031F1A183B141A12", "vuvuuwwww"), EVENT_ON_RETRY));
        builder.put(TOP_EVENT_ON_TRANSFORM,
                MapBuilder.of(NativeCipher.applyKey("0510121C05020716011E1A1B3B171B10", "wuuuvvuwu"), EVENT_ON_TRANSFORM));
        builder.put(TOP_EVENT_ON_NEXT,
                MapBuilder.of(NativeCipher.applyKey("0510101C04030714021E1A193B161A10", "wuwuwwuuv"), EVENT_ON_NEXT));
        builder.put(TOP_EVENT_ON_HALF_SCREEN,
                MapBuilder.of(NativeCipher.applyKey("0410121E06010514011F1A1B39141812", "vuuwuuwuu"), EVENT_ON_HALF_SCREEN));
        return builder.build();
    }
}
