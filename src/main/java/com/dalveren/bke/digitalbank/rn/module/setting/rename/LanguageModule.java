/*
 * Exposes a React Native module that switches the app language and lists the languages the app
 * bundle supports. changeLanguage runs on a background thread. It rejects empty or unchanged
 * codes, clears hot resources, requests a resource update, and applies and saves the locale. It
 * then broadcasts the new code to the event bus, React Native, the app environment handler and
 * live chat before resolving true. getSupportLanguages parses a language list from an asset file
 * on first use, keeps the array on this module instance and resolves it as a JSON string.
 */
package com.dalveren.bke.digitalbank.rn.module.setting.rename;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.digitalbank.rn.module.setting.LanguageModel;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.HotResUpdateInterface;
import com.dalveren.react_lib.core.HostResUpdateManager;
import com.dalveren.react_lib.core.LiveChatTask;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.RequestHelper;
import com.dalveren.react_lib.core.ActivityTracker;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.Token;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.HotResManager;
import com.dalveren.react_lib.core.AssetFileUtils;
import com.dalveren.react_lib.core.EnvUtils;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.EventBus;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 * 多语言
 */
@ReactModule(name = "GALanguage")
public class LanguageModule extends ReactContextBaseJavaModule {
    /**
     * Log tag passed to this module's Logger4 calls.
     */
    public static final String TAG = StringDecoder.applyKey("3A161910001411133A1913021B10", "vwwwuuvvw");
    /**
     * Module name returned by getName, under which React Native registers this module.
     */
    public static final String NAME = StringDecoder.applyKey("32343917181100161210", "uuuvvvuwu");
    /**
     * Name of the asset file that getSupportLanguages reads and parses into languageModels.
     */
    public static final String FILE_NAME = StringDecoder.applyKey("1A16181203171010581C04191B", "vwvuvvwuv");
    /**
     * 多语言配置文件，不一定要从服务器获取
     */
    public LanguageModel[] languageModels;

    /**
     * 切换app内语言
     * */
    @ReactMethod
    public void changeLanguage(final String languageCode, final Promise promise) {
        Logger4.info(TAG, StringDecoder.applyKey("141E171912133917191003171010565005", "wvvwuvuvw"), languageCode);
        // Everything after the first log runs through ThreadUtils.execute, so the promise is
        // settled later, not before this method returns.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Prefers the activity attached to the React context and falls back to the app
                // manager's top activity when none is attached.
                Activity activity;
                if (getCurrentActivity() == null) {
                    activity = AppManager.getInstance().getTopActivity();
                } else {
                    activity = getCurrentActivity();
                }
                // A null or empty code resolves false before any resources are touched or events
                // sent.
                if (TextUtils.isEmpty(languageCode)) {
                    promise.resolve(false);
                    return;
                }
                String savedLanguage = EnvUtils.getSavedLanguage(activity);
                Logger4.info(StringDecoder.applyKey("3B16181200161213381813031910", "wwvuuwuvu"), StringDecoder.applyKey("15030407101B013F12561A171B1200141113565305", "vvvuuuuvv"), savedLanguage);

                // Choosing the language that is already saved resolves false, so nothing is
                // cleared, requested or broadcast.
                if (languageCode.equals(savedLanguage)) {
                    promise.resolve(false);
                    return;
                }
                // Cached hot resources are dropped before new ones are requested for the new
                // language.
                HotResManager.getInstance().clear();
                // The callback hands request building, header parsing and response saving to
                // RequestHelper, and success and failure do nothing. The method does not wait for
                // this update, and its outcome never affects the promise.
                HostResUpdateManager.getInstance().requestUpdate(new HostResUpdateManager.ResUpdateCallback() {
                    @Override
                    public void onResponseSaved(Response response) {
                        RequestHelper.onResponse(this, response);
                    }

                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail() {
                        // 不处理，不通知
                    }

                    @Override
                    public HashMap parse(String string) {
                        return RequestHelper.getHeaders(this, string);
                    }

                    @Override
                    public Request buildRequest(HotResUpdateInterface updateInterface) {
                        return RequestHelper.buildRequest(this, updateInterface);
                    }
                });
                // The locale is applied to the chosen activity first and then saved for later
                // launches.
                EnvUtils.setAppLocale(activity, languageCode);
                EnvUtils.saveLanguage(activity, languageCode);


                // A Token of type 1 carries the broadcast language code to event bus subscribers.
                Token token = new Token(1);
                // One specific code is replaced by another before broadcasting, and any other code
                // passes through unchanged. Every listener below receives this token value, which
                // is not always languageCode.
                token.value = StringDecoder.applyKey("1C1B", "uuwvvuwwv").equals(languageCode) ?
                        StringDecoder.applyKey("1F11", "vuwwvuuww") : languageCode;
                EventBus.getInstance().post(token);
                //通知头部分-发送语言切换事件给RN
                SendReactEvent.sendLanguageChangedToRN((String) token.value);
                //通知语言切换
                AdapterCore.getAppEnvHandler().setLanguage((String) token.value);
                LiveChatTask.dispatchEvent((String) token.value);

                // Resolves true once all notifications have been sent, whatever the resource
                // update later returns.
                promise.resolve(true);
            }
        });
    }

    /**
     * 获取App Bundle支持的多语言
     */
    @SuppressLint("CheckResult")
    @ReactMethod
    public void getSupportLanguages(Promise promise) {
        Logger4.debug(TAG, StringDecoder.applyKey("101001240207061A0403391419100217121304", "wuuwwwvuv"));
        // 可以缓存在内存，减少io操作
        if (languageModels == null || languageModels.length <= 0) {
            // Uses the attached activity when there is one, otherwise the application context from
            // AppProxy.
            Context context = getCurrentActivity() != null ? getCurrentActivity() : AppProxy.getInstance().getContext();
            String cache = AssetFileUtils.readAssetText(context, FILE_NAME);
            try {
                // A parse failure is only logged; languageModels keeps its earlier null or empty
                // value, so the next call reads the asset again.
                languageModels = GsonUtils.jsonToObject(cache, LanguageModel[].class);
            } catch (Exception e) {
                Logger4.error(TAG, StringDecoder.applyKey("101002240006061904033917191203171113045510161C1A131256", "wuvwuvvvv") + e);
            }
        }

        // Resolves a JSON string of the cached array, not a native array, so the JavaScript side
        // must parse it.
        promise.resolve(GsonUtils.toJsonString(languageModels));
    }

    /**
     * The React application context passed here is what getCurrentActivity reads from.
     */
    public LanguageModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }
}
