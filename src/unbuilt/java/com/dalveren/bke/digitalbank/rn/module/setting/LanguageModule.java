/*
 * Exposes a React Native module for switching the app language and reading the list of languages
 * the bundle supports. changeLanguage works on a background thread. It ignores empty codes and the
 * already saved code, clears hot resources, requests a resource update, and applies and saves the
 * locale. It then announces the new code on the event bus, to React Native, to the app environment
 * handler and to live chat, and resolves true. getSupportLanguages loads the language list from an
 * asset on first use, caches it on this module instance and returns it as JSON text.
 */
package com.dalveren.bke.digitalbank.rn.module.setting;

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
    public static final String TAG = StringDecoder.applyKey("3B141911021711123B1811021A12", "wuwvwvvwv");
    /**
     * Module name returned by getName, under which React Native registers this module.
     */
    public static final String NAME = StringDecoder.applyKey("30343B16181103141212", "wuwwvvvuu");
    /**
     * Name of the asset file parsed by getSupportLanguages.
     */
    public static final String FILE_NAME = StringDecoder.applyKey("1A141912021712125B1C06181B", "vuwuwvuwu");
    /**
     * 多语言配置文件，不一定要从服务器获取
     */
    public LanguageModel[] languageModels;

    /**
     * 切换app内语言
     * */
    @ReactMethod
    public void changeLanguage(final String languageCode, final Promise promise) {
        Logger4.info(TAG, StringDecoder.applyKey("151E141B11103B141B1103141213555206", "vvuuvuwuu"), languageCode);
        // The work is handed to ThreadUtils.execute, so the promise is resolved after this method
        // has returned.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Uses the React context's current activity if one is attached, otherwise the top
                // activity tracked by the app manager.
                Activity activity;
                if (getCurrentActivity() == null) {
                    activity = AppManager.getInstance().getTopActivity();
                } else {
                    activity = getCurrentActivity();
                }
                // Null or empty input resolves false before anything is changed.
                if (TextUtils.isEmpty(languageCode)) {
                    promise.resolve(false);
                    return;
                }
                String savedLanguage = EnvUtils.getSavedLanguage(activity);
                Logger4.info(StringDecoder.applyKey("3A161810031611123A1913031B13", "vwvwvwvww"), StringDecoder.applyKey("140305051219033F12571A16191002161113575304", "wvwwwwwvv"), savedLanguage);

                // Selecting the language that is already saved resolves false and skips all
                // clearing, requests and broadcasts.
                if (languageCode.equals(savedLanguage)) {
                    promise.resolve(false);
                    return;
                }
                // Old hot resources are cleared before new ones are fetched for the new language.
                HotResManager.getInstance().clear();
                // Request building, header parsing and response saving go to RequestHelper, and
                // success and failure do nothing. The update is not awaited and cannot change the
                // promise result.
                HostResUpdateManager.getInstance().requestUpdate(new HostResUpdateManager.ResUpdateCallback() {
                    @Override
                    public void onResponseSaved(Response response) {
                        RequestHelper.handleResponse(this, response);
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
                // The locale is applied to the activity first and then persisted.
                EnvUtils.setAppLocale(activity, languageCode);
                EnvUtils.saveLanguage(activity, languageCode);


                // A Token of type 1 carries the broadcast code to event bus subscribers.
                Token token = new Token(1);
                // One particular code is swapped for another before broadcasting, and other codes
                // pass unchanged. All listeners below get this token value rather than
                // languageCode itself.
                token.value = StringDecoder.applyKey("1C19", "uwwvvuuvv").equals(languageCode) ?
                        StringDecoder.applyKey("1F12", "vvvvwvwvw") : languageCode;
                EventBus.getInstance().post(token);
                //通知头部分-发送语言切换事件给RN
                SendReactEvent.sendLanguageChangedToRN((String) token.value);
                //通知语言切换
                AdapterCore.getAppEnvHandler().notifyLanguageChanged((String) token.value);
                LiveChatTask.dispatchEvent((String) token.value);

                // Resolves true after every notification is sent, independent of the resource
                // update.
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
        Logger4.debug(TAG, StringDecoder.applyKey("101302240305061A05033A1719110017121204", "wvvwvuvuw"));
        // 可以缓存在内存，减少io操作
        if (languageModels == null || languageModels.length <= 0) {
            // Falls back to AppProxy's application context when no activity is attached.
            Context context = getCurrentActivity() != null ? getCurrentActivity() : AppProxy.getInstance().getContext();
            String cache = AssetFileUtils.readAssetText(context, FILE_NAME);
            try {
                // On a parse error the exception is only logged and languageModels stays null or
                // empty, so the next call retries the asset.
                languageModels = GsonUtils.jsonToObject(cache, LanguageModel[].class);
            } catch (Exception e) {
                Logger4.error(TAG, StringDecoder.applyKey("121203250006061A04013B16181203171213065711171C1A131156", "uwwvuvvuv") + e);
            }
        }

        // Resolves a JSON string of the cached array, which the JavaScript side must parse.
        promise.resolve(GsonUtils.toJsonString(languageModels));
    }

    /**
     * The React application context given here backs getCurrentActivity.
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
