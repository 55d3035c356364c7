/*
 * Manages DBOTPVerifyView for React Native. Props set the view's title, message (with an optional
 * highlighted substring), expiry and transform text. Integer commands trigger retry completion,
 * half-screen measurement, input clearing and countdown restart, and the view's callback turns
 * user actions into direct events on its id. When otpMode equals a decrypted constant, the manager
 * starts SMS retrieval through the SmsRetrieverHelper singleton and feeds received text into the
 * view's input; detaching the view stops retrieval and drops the listener. mContext,
 * mSmsRetrieverListener and mOtpMode belong to the manager, so every view it creates shares them,
 * and they hold whatever the latest view or prop call left there.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.otp;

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
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.react_lib.core.AppHolder;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.NullableMarker;
import com.dalveren.react_lib.core.SmsRetrieverHelper;
import com.dalveren.react_lib.core.StringDecryptor;

import java.util.Map;

@ReactModule(name = "SDBOTPVerifyView")
public class DBOTPVerifyViewManager extends SimpleViewManager<DBOTPVerifyView> {

    public static final String REACT_CLASS = StringDecryptor.decrypt("2633343A22272010051C110F231F1201","uwvuvwvuw");

    private static final String TAG = StringDecryptor.decrypt("32373922272313041E100C201F12023B171917121304","vuvvwuvvw");

    // EVENTS
    private static final String EVENT_ON_RETRY = StringDecryptor.decrypt("1A18241303070E","uvvvwuwuw");
    private static final String EVENT_ON_TRANSFORM = StringDecryptor.decrypt("1A1821071418051119071B","uvuuuvvwv");
    private static final String EVENT_ON_NEXT = StringDecryptor.decrypt("1A183B100E03","uvuuvwvwu");
    private static final String EVENT_ON_HALF_SCREEN = StringDecryptor.decrypt("1A193E141A13251504101218","uwvuvuvvv");

    private static final String SMS_OTP = StringDecryptor.decrypt("061804","uuwwvwuwv");

    private static final int COMMAND_ON_RETRY_DONE = 0;
    private static final int COMMAND_SET_HALF_SCREEN = 1;
    private static final int COMMAND_CLEAR_INPUT = 2;
    private static final int COMMAND_RESTART_COUNTDOWN = 3;

    /**
     * createViewInstance sets this to the newest ThemedReactContext. If it is still null,
     * bindSmsRetriever falls back to the application context from AppHolder.
     */
    private Context mContext;

    /**
     * Stays non-null while SMS retrieval should keep restarting. The listener's own callbacks
     * check it before re-registering, and onDetachedFromWindow clears it, which ends that loop.
     */
    private SmsRetrieverHelper.Listener mSmsRetrieverListener;
    /**
     * Empty until setOtpMode runs. onDetachedFromWindow compares it with a decrypted constant to
     * decide whether to stop retrieval.
     */
    private String mOtpMode = "";

    @Override
    @NullableMarker
    public Map<String, Integer> getCommandsMap() {
        // Maps the decrypted command names to ids 0 to 3. These ids must match the cases in
        // receiveCommand.
        return MapBuilder.of(
                StringDecryptor.decrypt("1919241201070E321A1812","vwvwuuwvu"), COMMAND_ON_RETRY_DONE,
                StringDecryptor.decrypt("0613033D171B1126160713121B","uvwuvwwuu"), COMMAND_SET_HALF_SCREEN,
                StringDecryptor.decrypt("161A1217073F19060301","uvwvuvwvv"), COMMAND_CLEAR_INPUT,
                StringDecryptor.decrypt("071005031604033519001B0213180119","uuvwwvwvv"), COMMAND_RESTART_COUNTDOWN
        );
    }

    @ReactProp(name = "expirationTime")
    public void setExpirationTime(DBOTPVerifyView view,int expirationTime) {
        Logger2.getInstance().d("DBOTPVerifyViewManager", StringDecryptor.decrypt("5A5A58041003300D051E0514031C181B211C1A12585A5857","wwuwuwuuu")+expirationTime);
        view.setExpirationTime(expirationTime);
    }

    @ReactProp(name = "message")
    public void setMessage(DBOTPVerifyView view,ReadableMap message) {
        Logger2.getInstance().d("DBOTPVerifyViewManager", StringDecryptor.decrypt("585A5B0612023A1004061611105A5B5A55","uwvuwvwuw")+message);
        // Both keys are optional. A missing map, key or value leaves the variable null, and the
        // null is then replaced by an empty string so indexOf never receives null.
        String text = null;
        if (message != null && message.hasKey(StringDecryptor.decrypt("03120D02","wwuvuuvww"))) {
            text = message.getString(StringDecryptor.decrypt("03100D01","wuuuwwvww"));
        }
        String highlightText = null;
        if (message != null && message.hasKey(StringDecryptor.decrypt("1F1E121F1B1C111D0123120D03","wwuwwuvuu"))) {
            highlightText = message.getString(StringDecryptor.decrypt("1F1F101E191C111D0323130F02","wvwvuuvuw"));
        }
        if(null == text){
            text = "";
        }
        if(null == highlightText){
            highlightText = "";
        }
        // indexOf finds only the first occurrence, so only that one is coloured. For example, text
        // "Code sent to 0812" with highlightText "0812" gives index 13, and the span covers 13 to
        // 17.
        int highlightTextIndex = text.indexOf(highlightText);
        // An empty highlightText would match at index 0, so the length test stops a zero-width
        // span from being set.
        if(0 == highlightText.length() || -1 == highlightTextIndex){
            //文案中不包含highlight,直接用回原始文案
            view.setMessage(text);
            Logger2.getInstance().w("DBOTPVerifyViewManager", "highlightText is not contained in text");
        }else{
            //文案中包含highlight,设置高亮颜色
            SpannableString spannable = new SpannableString(text);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
            // edge. The colour comes from the bke_type_primary resource through the view's
            // Resources.
            spannable.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.bke_type_primary)), highlightTextIndex, highlightTextIndex + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setMessage(spannable);
        }

    }

    @ReactProp(name = "otpMode")
    public void setOtpMode(DBOTPVerifyView view,String otpMode) {
        Logger2.getInstance().d("DBOTPVerifyViewManager", StringDecryptor.decrypt("5A5B5B0512013903063A1912135A585B","wvvvwuvwv")+otpMode);
        // Every mode is stored, but retrieval starts only for the matching one. Each matching call
        // binds a new listener into the shared field. Setting a different mode later does not stop
        // retrieval here; only onDetachedFromWindow does.
        mOtpMode = otpMode;
        if(SMS_OTP.equals(otpMode)){
            bindSmsRetriever(view);
        }
    }
    @ReactProp(name = "title")
    public void setTitle(DBOTPVerifyView view,String title) {
        Logger2.getInstance().d("DBOTPVerifyViewManager", StringDecryptor.decrypt("5B5B5A061301221E011A135A585B55","vvwuvuvwu")+title);
        view.setTitle(title);
    }


    @ReactProp(name = "transformText")
    public void setTransformText(DBOTPVerifyView view,String transformText) {
        Logger2.getInstance().d("DBOTPVerifyViewManager", StringDecryptor.decrypt("5B5B5B05100221071418051019071B21100D025B5B5B55","vvvvuvuuu")+transformText);
        view.setTransformText(transformText);
    }

    @SuppressWarnings("unchecked")
    @NullableMarker
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers four direct events, each as a one-entry map under a decrypted key. The names
        // used when emitting below are decrypted separately at each call.
        return MapBuilder.<String, Object>builder()
                .put(EVENT_ON_RETRY,
                        MapBuilder.of(StringDecryptor.decrypt("0412101F05020414021F181938171B13","vwwvvvvuv"), EVENT_ON_RETRY))
                .put(EVENT_ON_TRANSFORM,
                        MapBuilder.of(StringDecryptor.decrypt("0713111C05030416021C19183B171A13","uvvuvwvwv"), EVENT_ON_TRANSFORM))
                .put(EVENT_ON_NEXT,
                        MapBuilder.of(StringDecryptor.decrypt("0510121E05030516021E1A1B39171A12","wuuwvwwwv"), EVENT_ON_NEXT))
                .put(EVENT_ON_HALF_SCREEN,
                        MapBuilder.of(StringDecryptor.decrypt("0712121E04030517011C181B39161A12","uwuwwwwvu"), EVENT_ON_HALF_SCREEN))
                .build();
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }


    @NonNull
    @Override
    public DBOTPVerifyView createViewInstance(@NonNull final ThemedReactContext reactContext) {
        // Overwritten for each new view, so later SMS binding uses the context of the most
        // recently created view.
        mContext = reactContext;
        DBOTPVerifyView view = new DBOTPVerifyView(reactContext);
        view.setCallback(new DBOTPVerifyView.Callback() {
            @Override
            public void onHalfHeight(DBOTPVerifyView receiver, int height) {
                Logger2.getInstance().d("DBOTPVerifyViewManager", StringDecryptor.decrypt("5A5B5B181B3D1719133F131F101D015B585857","wvvwuuvuu")+height);
                WritableMap data = Arguments.createMap();
                data.putInt(StringDecryptor.decrypt("1D121F111D01","uwvvuuwwu"), height);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        receiver.getId(), StringDecryptor.decrypt("19183F171913241407131319","vvwvuuwwu"), data);
            }

            @Override
            public void onRetry(DBOTPVerifyView receiver) {
                Logger2.getInstance().d("DBOTPVerifyViewManager", "---onRetry---");
                // onRetry and onTransform both send an empty map, so the event itself is the only
                // signal.
                WritableMap data = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        receiver.getId(), StringDecryptor.decrypt("1818241203070C","wvvwwuuuv"), data);
            }

            @Override
            public void onTransform(DBOTPVerifyView receiver) {
                Logger2.getInstance().d("DBOTPVerifyViewManager", "---onTransform---");
                WritableMap data = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        receiver.getId(), StringDecryptor.decrypt("191922041718041318041A","vwvvvvwuw"), data);
            }

            @Override
            public void onNext(DBOTPVerifyView receiver, String verCode) {
                Logger2.getInstance().d("DBOTPVerifyViewManager", "---onNext---");
                WritableMap data = Arguments.createMap();
                data.putString(StringDecryptor.decrypt("1A0306","uwvvwvuwu"), verCode);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        receiver.getId(), StringDecryptor.decrypt("191B3B120E01","vuuwvuwwv"), data);
            }

            @Override
            public void onDetachedFromWindow() {
                Logger2.getInstance().d("DBOTPVerifyViewManager", "---onDetachedFromWindow---");
                // Stops retrieval if a listener exists or the stored mode matches the decrypted
                // constant. It then clears the listener so its onReceived and onTimeout no longer
                // restart retrieval.
                if(mSmsRetrieverListener != null || StringDecryptor.decrypt("061804","uuwwuuwwv").equals(mOtpMode)){
                    SmsRetrieverHelper.getInstance().stop();
                    if (null != mSmsRetrieverListener) {
                        mSmsRetrieverListener = null;
                    }
                }
            }
        });
        return view;
    }


    @Override
    public void receiveCommand(@NonNull DBOTPVerifyView root, int commandId, @NullableMarker ReadableArray
            args) {
        Logger2.getInstance().d("DBOTPVerifyViewManager", StringDecryptor.decrypt("14191A1B1419113C124D56","wvwvuwuuv") + commandId + StringDecryptor.decrypt("5B56160411044F57","wvwvvwuwu") +args);
        // Ids 0 to 3 map onto view methods. Retry-done also reads its arguments, and any other id
        // is only logged as a warning.
        switch (commandId) {
            case COMMAND_ON_RETRY_DONE:
                onRetryDone(root, args);
                break;
            case COMMAND_SET_HALF_SCREEN:
                root.measureHalfScreenHeight();
                break;
            case COMMAND_CLEAR_INPUT:
                root.clearInput();
                break;
            case COMMAND_RESTART_COUNTDOWN:
                root.restartCountdown();
                break;
            default:
                Logger2.getInstance().w("DBOTPVerifyViewManager", StringDecryptor.decrypt("00191C1918011857151A1A1A1619123F134C55","uwwwwvvwv")+commandId);
        }
    }

    private void onRetryDone(@NonNull DBOTPVerifyView root, @NullableMarker ReadableArray args) {
        // Retry-done needs a boolean first argument. With null or empty args the command is
        // silently ignored, and false only logs. For example, [true] calls root.onRetryDone(),
        // while [false] leaves the view unchanged.
        if (null == args || 0 == args.size()) {
            return;
        }

        if (args.getBoolean(0)) {
            root.onRetryDone();
        } else {
            Logger2.getInstance().d("DBOTPVerifyViewManager", "onRetryDone fail");
        }
    }

    private void bindSmsRetriever(DBOTPVerifyView view) {
        // Uses the context of the last created view, or the application context from AppHolder if
        // no view has been created yet.
        Context context = mContext != null ? mContext : AppHolder.getInstance().getContext();
        // The listener captures view and context, so it keeps feeding the view it was bound with
        // even after later views are created.
        mSmsRetrieverListener =  new SmsRetrieverHelper.Listener() {
            @Override
            public void onReceived(String text) {
                // Null or empty text is never written into the input. In either case, retrieval
                // restarts afterwards as long as the listener field is still set, so each received
                // message arms the next wait.
                if (!TextUtils.isEmpty(text) && view != null) {
                    view.setInputText(text);
                }
                if(null != mSmsRetrieverListener){
                    SmsRetrieverHelper.getInstance().start(context, mSmsRetrieverListener);
                }
            }

            @Override
            public void onFailure() {
                // A failure stops retrieval without restarting it, unlike onReceived and
                // onTimeout.
                SmsRetrieverHelper.getInstance().stop();
            }

            @Override
            public void onTimeout() {
                // A timeout restarts retrieval with the current listener field, so waiting
                // continues until onFailure or detach.
                Logger2.getInstance().d("DBOTPVerifyViewManager", "SmsRetriever onTimeout");
                if(null != mSmsRetrieverListener){
                    SmsRetrieverHelper.getInstance().start(context, mSmsRetrieverListener);
                }
            }
        };
        // Starts the first wait. Each later wait is started from inside the listener's own
        // callbacks.
        SmsRetrieverHelper.getInstance().start(context, mSmsRetrieverListener);
    }
}
