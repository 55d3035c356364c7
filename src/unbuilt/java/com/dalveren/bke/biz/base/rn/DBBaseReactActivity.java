/*
 * Hosts React Native pages on top of MultiBundleReactActivity, adding lifecycle timing,
 * interaction tracking, proxied resources and navigation driven by push data. onCreate builds a
 * ProxyResource and installs a LayoutFactory before super.onCreate runs, then registers with
 * EventDispatcher, which onDestroy undoes. If the intent carries a push payload,
 * dillBackTargetPage extracts a bundle name from it, by JSON parsing first and then by
 * getBundleNameFromString's plain text search, and pushes that page through ReactSDKEnvironment.
 * The create, start, restart and resume callbacks are wrapped in ActivityLifecycleManager
 * begin/end calls, and most lifecycle steps are also forwarded to the optional IRnActivity
 * service.
 */
package com.dalveren.bke.biz.base.rn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.core.view.LayoutInflaterCompat;

import com.facebook.react.modules.core.PermissionListener;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.activity.MultiBundleReactActivity;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AppHolder;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.EventDispatcher;
import com.dalveren.react_lib.core.LayoutFactory;
import com.dalveren.react_lib.core.MainPageEvent;
import com.dalveren.react_lib.core.PermissionHandler;
import com.dalveren.react_lib.core.ProxyResource;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.StatusBarUtils;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.SubscribeEvent;
import com.dalveren.react_lib.core.TextConfig;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DBBaseReactActivity extends MultiBundleReactActivity {
    private ProxyResource proxyResource;
    private static final String TAG = StringDecryptor.decrypt("31353516061324131716033614011F001F020C","uwwwuvvvv");
    /**
     * Receives every request made through requestPermissions and every result from
     * onRequestPermissionsResult, so it can pair them by requestCode.
     */
    private PermissionHandler mPermissionHandler = new PermissionHandler();
    /**
     * Boolean intent extra read in onCreate; when it is true, the window gets the lock-screen and
     * screen-on flags before any content is created.
     */
    public static final String KEY_LOCK_WEAKUP = StringDecryptor.decrypt("1E130C28191915161A2A0110161E0306","uvuwuvvwv");

    /**
     * Returns without navigating when the payload is empty or lacks a marker substring, so only
     * payloads that contain the marker can trigger a page push.
     */
    private void dillBackTargetPage(final String pushDataKey) {
        if (TextUtils.isEmpty(pushDataKey)) {
            return;
        }

        if (!pushDataKey.contains(StringDecryptor.decrypt("2520253F2823342731302129313B30","uuvwwwuuv"))) {
            return;
        }

        AdapterCore.getLogHandler().d("DBBaseReactActivity", StringDecryptor.decrypt("2522253D28333723362A3C332C571E0557","uwvuwwvww") + pushDataKey);
        String targetBundleName = null;
        HashMap pushParam = new HashMap<>();
        try {
            // If the inner field is absent, optString returns "" and new JSONObject("") throws, so
            // control drops to the catch with targetBundleName still null and the text fallback
            // below runs. A failure partway through keeps whatever was already assigned.
            JSONObject jsonObject = new JSONObject(pushDataKey);
            final String shopeeChannelObject = jsonObject.optString(StringDecryptor.decrypt("07071805052601041C1912","wuwuvuuvu"));

            // 反序列化为jsonObject
            JSONObject objectForContent = new JSONObject(shopeeChannelObject);
            targetBundleName = objectForContent.optString(StringDecryptor.decrypt("2720263F282136243132212A313B32","wuuwwuwvv"));
            AdapterCore.getLogHandler().d("DBBaseReactActivity", StringDecryptor.decrypt("17021813191338161B105746465508080908551E0557","uwvwuvvwv") + targetBundleName);
            String paramStr = objectForContent.optString(StringDecryptor.decrypt("2622263E282234253133232A32362234","vwuvwvuwv"));
            pushParam = (HashMap) GsonUtils.jsonToMap(paramStr);
        } catch (Throwable e) {
            AdapterCore.getLogHandler().w("DBBaseReactActivity", "JSONObject Exception ", e);
        }

        // Also reached when the inner JSON parsed but had no bundle-name field, because optString
        // returns "" and isEmpty treats that like null.
        if (TextUtils.isEmpty(targetBundleName)) {
            // 从字符串中提取bundleName值
            targetBundleName = getBundleNameFromString(pushDataKey);
            AdapterCore.getLogHandler().d("DBBaseReactActivity", StringDecryptor.decrypt("17001811191338171810554647550808080B551C0555","uuvuuvvvu")+ targetBundleName);
        }

        // The page is pushed from the current top activity when AppHolder knows one, otherwise
        // from this activity. Its address is the React host string followed directly by the bundle
        // name.
        if (!TextUtils.isEmpty(targetBundleName)) {
            ReactSDKEnvironment.get().push(
                    AppHolder.getInstance().getTopActivity() != null ? AppHolder.getInstance().getTopActivity() : this
                    , ReactSDKEnvironment.get().getReactInterface().getHost() + targetBundleName
                    , pushParam);
        } else {
            AdapterCore.getLogHandler().w("DBBaseReactActivity", "not fund targetBundleName");
        }
    }

    /**
     * 从字符串获取bundleName值
     */
    private String getBundleNameFromString(final String withNameString) {
        if (TextUtils.isEmpty(withNameString)) {
            return null;
        }

        // startIndex locates one marker; the substring then skips past it by the length of a
        // second decrypted string. For example, with startIndex 10 and a length of 15, resultSub
        // starts at character 25 of the input.
        int startIndex = withNameString.indexOf(StringDecryptor.decrypt(
                "2620243D2A21372432332128333932",
                "vuwuuuvvu"));
        if (startIndex < 0) {
            return null;
        }

        String resultSub = withNameString.substring(startIndex + StringDecryptor.decrypt(
                "2520253D2A23372432302129333930",
                "uuvuuwvvu").length());
        StringDecryptor.decrypt("29574C2957", "uuvuuuvwv");
        int startEndIndex = resultSub.indexOf(StringDecryptor.decrypt("29544D2955", "uvwuwuuvv"));
        int startKeyLength;
        // Tries a second separator form when the first is absent. startKeyLength is taken from the
        // form that matched, so nameStart lands right after that separator: a separator found at 3
        // with length 5 gives nameStart 8.
        if (startEndIndex < 0) {
            StringDecryptor.decrypt("574D55", "uwwuuuuuv");
            startEndIndex = resultSub.indexOf(StringDecryptor.decrypt("544D57", "vwuvwuuuu"));
            startKeyLength = StringDecryptor.decrypt("574D55", "uwwvuuwuu").length();
        } else {
            startKeyLength = StringDecryptor.decrypt("2A574D2A54", "vuwvvwvww").length();
        }

        if (startEndIndex < 0) {
            return null;
        }

        int nameStart = startEndIndex + startKeyLength;
        StringDecryptor.decrypt("2B57", "wuwuvwuuw");
        // The search starts at nameStart, so the closing delimiter found is the first one after
        // the name, not one inside the separator. If the first form is missing, a second
        // one-character form is tried.
        int endIndex = resultSub.indexOf(StringDecryptor.decrypt("2A57", "vuuwvwwuw"), nameStart);
        if (endIndex < 0) {
            StringDecryptor.decrypt("54", "vvuvuuvwu");
            endIndex = resultSub.indexOf(StringDecryptor.decrypt("55", "wvvuvuwuv"), nameStart);
        }

        if (endIndex < 0) {
            return null;
        }

        // Returns the text in [nameStart, endIndex); any failed search above returns null instead.
        return resultSub.substring(nameStart, endIndex);
    }

    @Override
    public void setTheme() {
        // Applies a theme only through the IRnActivity service; without that service, no theme is
        // set here. Subclasses override this method.
        if (rnActivityImpl != null) {
            rnActivityImpl.setTheme(this);
        }
    }

    /**
     * Any MainPageEvent posted on EventDispatcher finishes this activity on the main thread.
     * Delivery depends on the register call in onCreate.
     */
    @SubscribeEvent(threadMode = ThreadMode.MAIN)
    public void registerSuccess(MainPageEvent rnBackToHomePage) {
        finish();
    }


    /**
     * Resolved when the activity is constructed and may be null when no implementation is
     * registered, which is why every use is null-checked.
     */
    private IRnActivity rnActivityImpl = ServiceManager.getInstance().getService(IRnActivity.class);

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Marks the user as interacting on every key event before normal dispatch;
        // dispatchTouchEvent does the same for touches.
        AppLogger.getInteraction().setInteracting(true);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AppLogger.getInteraction().setInteracting(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Resources getResources() {
        // Falls back to the base resources until onCreate assigns proxyResource. The getResources
        // calls that build the proxy therefore receive the real resources, not the proxy itself.
        if (proxyResource == null) {
            return super.getResources();
        }
        return proxyResource;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdapterCore.getLogHandler().d("DBBaseReactActivity", StringDecryptor.decrypt("5A5A5A19193416161E2705120504131358585A","wwwvwvwuu") + this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        AdapterCore.getLogHandler().v("DBBaseReactActivity", getClass().getSimpleName() + StringDecryptor.decrypt("5B561819360513160212","wvwwuwvwv"));
        Intent intent = getIntent();
        if (intent != null) {
            boolean shouldWakeup = intent.getBooleanExtra(KEY_LOCK_WEAKUP, false);
            if (shouldWakeup) {
                // 锁屏时亮屏并显示在锁屏之上
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        AppLogger.getLifecycleObserver().register(this);
        // Built before super.onCreate so that resource lookups made during the superclass's setup
        // already go through the proxy, which is configured to adapt text.
        proxyResource = new ProxyResource(getAssets(), getResources().getDisplayMetrics(), getResources().getConfiguration(), getResources());
        proxyResource.setConfig(new TextConfig() {
            @Override
            public boolean adaptText() {
                return true;
            }
        });
        LayoutInflater inflater = LayoutInflater.from(this);
        LayoutFactory factory = new LayoutFactory(this, proxyResource);
        // Installed before super.onCreate so that views inflated by the superclass pass through
        // LayoutFactory. LayoutInflater rejects a second factory with IllegalStateException, so
        // nothing earlier may set one.
        LayoutInflaterCompat.setFactory2(inflater, factory);
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Paired with unregister in onDestroy, and required for registerSuccess to receive events.
        EventDispatcher.getDefault().register(this);
        AdapterCore.getLogHandler().d("DBBaseReactActivity", StringDecryptor.decrypt("1A1B360410170110575855","uuuvuvuuw") + this);

        if (intent != null) {
            // The push payload arrives as a string extra; a missing extra gives null, which
            // dillBackTargetPage ignores.
            dillBackTargetPage(intent.getStringExtra(StringDecryptor.decrypt("2522253E28333723342A3C332F","uwvvwwvwu")));
        }
        if (rnActivityImpl != null) {
            rnActivityImpl.onCreate(this, savedInstanceState);
        }
        ActivityLifecycleManager.createEnd(this);
    }

    public void requestPermissions(String[] permissions, int requestCode,
                                   PermissionListener listener) {
        // The listener goes both to the superclass and to mPermissionHandler under the same
        // requestCode.
        super.requestPermissions(permissions, requestCode, listener);
        mPermissionHandler.request(this, requestCode, permissions, listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so a MainPageEvent arriving during teardown can still
        // call finish.
        EventDispatcher.getDefault().unregister(this);
        AdapterCore.getLogHandler().d("DBBaseReactActivity", StringDecryptor.decrypt("191B3212040307180F565856","vuvwwwuwv") + this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionHandler.handleResult(this, requestCode, grantResults);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        AdapterCore.getLogHandler().d("DBBaseReactActivity", StringDecryptor.decrypt("585B581A1825100402140401585B5A","uvuuvwuwv") + this);
        ActivityLifecycleManager.restartEnd(this);
    }


    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        AdapterCore.getLogHandler().d("DBBaseReactActivity", StringDecryptor.decrypt("5B5B581919241206001B13585B5A","vvuvwvwuu") + this);
        // Reapplied on every resume, after super.onResume, then the service's onResume runs.
        setStatusBar();
        if (rnActivityImpl != null) {
            rnActivityImpl.onResume(this);
        }
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        AdapterCore.getLogHandler().d("DBBaseReactActivity", StringDecryptor.decrypt("5B5B58191B26011407025B585B","vvuvuuuuu") + this);
        if (rnActivityImpl != null) {
            rnActivityImpl.onStart(this);
        }
        ActivityLifecycleManager.startEnd(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        AdapterCore.getLogHandler().d("DBBaseReactActivity", StringDecryptor.decrypt("585B5A181924031906585B5A","uvwwwwwvv") + this);
        if (rnActivityImpl != null) {
            rnActivityImpl.onStop(this);
        }
    }

    public void setStatusBar() {
        // Passes the colour 0xE5E5E5 and 0 to StatusBarUtils, then makes the bar translucent.
        StatusBarUtils.setStatusBarColor(this, 0xE5E5E5, 0);
        StatusBarUtils.setTranslucent(this);
    }


}
