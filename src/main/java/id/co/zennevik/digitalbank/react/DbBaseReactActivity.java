/*
 * Base activity for React Native screens that adds app-wide hooks on top of
 * MultiBundleReactActivity. Every key and touch event marks the user active, and the create,
 * restart, start and resume callbacks are bracketed by ActivityLifecycleManager. An optional
 * IRnActivity service from ServiceLocator2 receives lifecycle calls and can take over finish,
 * resume, theme and loading-indicator handling; where it is absent or declines, the superclass
 * path runs. On create the activity registers on EventBus2, which onDestroy undoes. If the
 * launching intent carries push data that names a target bundle, onCreate pushes that bundle
 * through ReactSDKEnvironment.
 */
package id.co.zennevik.digitalbank.react;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.rn.IPhotoPickerInterface;
import com.dalveren.bke.biz.base.rn.IRnActivity;
import com.dalveren.bke.biz.base.rn.PhotoPickerWrapper;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.activity.MultiBundleReactActivity;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.PermissionHelper;
import com.dalveren.react_lib.core.PermissionResultCallback;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StatusBarUtils;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.UnusedHolder2;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DbBaseReactActivity extends MultiBundleReactActivity implements IPhotoPickerInterface {
    public static final String TAG = "DBBaseReactActivity";
    /**
     * Boolean intent extra. When it is true, onCreate adds window flags so the screen shows over
     * the lock screen, turns on and stays on.
     */
    public static final String LOCAL_WAKEUP_KEY = "key_local_weakup";

    public PhotoPickerWrapper photoPickerWrapper;

    /**
     * One helper instance receives both the permission request with its callback and the later
     * grant results, so the two calls are matched through this field.
     */
    public PermissionHelper permissionHelper = new PermissionHelper();
    /**
     * Looked up once when the activity is constructed and may be null. Every use in this class
     * checks for null and falls back to the default behaviour.
     */
    public IRnActivity rnActivity = ServiceLocator2.getInstance().getService(IRnActivity.class);

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Set on every key event before normal dispatch, whether or not the event is consumed.
        AdapterCore.getEventHandler().markUserActive(true);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AdapterCore.getEventHandler().markUserActive(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    @Override
    public void finish() {
        // The service can claim the finish by returning true, and then the activity does not
        // finish here.
        if (rnActivity != null && rnActivity.finish(this))
            return;
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdapterCore.getLogHandler().d(TAG, "---onBackPressed---" + this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        AdapterCore.getLogHandler().v(TAG, getClass().getSimpleName() + ", onCreate");
        Intent intent = getIntent();
        // A missing extra defaults to false, so the wake-up flags are added only when the extra is
        // explicitly true.
        if (intent != null && intent.getBooleanExtra(LOCAL_WAKEUP_KEY, false)) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD +
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED +
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON +
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );
        }
        // The activity is attached to the app environment before super.onCreate runs.
        AdapterCore.getAppEnvHandler().attachActivity(this);
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // This registration is what lets registerSuccess receive events, and onDestroy unregisters
        // it, so the two calls must stay paired.
        EventBus2.getDefault().register(this);
        AdapterCore.getLogHandler().d(TAG, "onCreate - " + this);

        // 处理推送打开RN场景
        if (intent != null) {
            String pushData = intent.getStringExtra("PUSH_DATA_KEY");
            // handlePushData accepts a null or empty value and simply returns.
            handlePushData(pushData);
        }

        if (rnActivity != null) {
            rnActivity.onCreate(this, savedInstanceState);
            // The picker wrapper is created only when an IRnActivity service exists, so
            // photoPicker() returns null otherwise.
            photoPickerWrapper = new PhotoPickerWrapper();
            photoPickerWrapper.setPhotoPicker(rnActivity.registerPhotoPickerIfNeed(this, intent));
        }
        setLoadingInterceptor(this);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering, paired with the register call in onCreate, stops further event delivery
        // to a destroyed activity.
        EventBus2.getDefault().unregister(this);
        AdapterCore.getLogHandler().d(TAG, "onDestroy - " + this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both the superclass and the helper get the result; the helper receives only the request
        // code and the grant results.
        permissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        AdapterCore.getLogHandler().d(TAG, "---onRestart---" + this);
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        AdapterCore.getLogHandler().d(TAG, "---onResume---" + this);
        // The status bar colour and transparency are applied again on every resume.
        setStatusBar();
        if (rnActivity != null) {
            rnActivity.onResume(this);
        }
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        AdapterCore.getLogHandler().d(TAG, "---onStart---" + this);
        if (rnActivity != null) {
            rnActivity.onStart(this);
        }
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AdapterCore.getLogHandler().d(TAG, "---onStop---" + this);
        if (rnActivity != null) {
            rnActivity.onStop(this);
        }
    }

    @Override
    public void requestPermissions(String[] permissions, int permissionCode, PermissionResultCallback callback) {
        super.requestPermissions(permissions, permissionCode, callback);
        // The superclass request runs first. The same permissions and callback then go to
        // permissionHelper, whose result side is fed by onRequestPermissionsResult.
        permissionHelper.requestPermissions(this, permissionCode, permissions, callback);
    }

    @Override
    public void resume() {
        // A true return from the service skips the superclass resume; otherwise the default resume
        // runs.
        if (rnActivity != null && rnActivity.resume(this)) {
            AdapterCore.getLogHandler().d(TAG, "has proxy by activity impl");
            return;
        }
        super.resume();
    }

    public void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, 0xE5E5E5, 0);
        StatusBarUtils.setTransparentBars(this);
    }

    /**
     * Fast exit for empty data or data without the PUSH_TARGET_FLG marker. Otherwise the data is
     * read as JSON whose propsString field is itself a JSON string. Its PUSH_TARGET_FLG holds the
     * bundle name, and its PUSH_TARGET_DATA becomes the extra props map.
     */
    public final void handlePushData(String pushData) {
        if (TextUtils.isEmpty(pushData) || !pushData.contains("PUSH_TARGET_FLG")) {
            return;
        }

        AdapterCore.getLogHandler().d(TAG, "PUSH_DATA_KEY is " + pushData);

        String bundleName = null;
        HashMap<String, Object> extraProps = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(pushData);
            // optString gives an empty string for a missing propsString, which makes this
            // constructor throw. The catch then leaves bundleName null and extraProps as an empty
            // map.
            JSONObject propsJson = new JSONObject(jsonObject.optString("propsString"));
            bundleName = propsJson.optString("PUSH_TARGET_FLG");
            AdapterCore.getLogHandler().d(TAG, "bundleName 01 ~~~~ is " + bundleName);
            extraProps = (HashMap) GsonUtils.jsonToStringMap(propsJson.optString("PUSH_TARGET_DATA"));
        } catch (Throwable e) {
            AdapterCore.getLogHandler().w(TAG, "JSONObject Exception ", e);
        }

        // Falls back to a plain text scan when the JSON path threw or produced an empty name.
        if (TextUtils.isEmpty(bundleName)) {
            bundleName = parseTargetBundleName(pushData);
            AdapterCore.getLogHandler().d(TAG, "bundleName 02 ~~~~ is " + bundleName);
        }

        if (!TextUtils.isEmpty(bundleName)) {
            ReactSDKEnvironment environment = ReactSDKEnvironment.get();
            // The full target is the React host prefix followed by the bundle name, e.g. getHost()
            // + "home" for a name of home.
            final String targetBundleName =
                    ReactSDKEnvironment.get().getReactInterface().getHost() + bundleName;
            // The push starts from the current foreground activity when AppProxy knows one, and
            // from this activity otherwise.
            environment.push(AppProxy.getInstance().getCurrentActivity() != null ? AppProxy.getInstance().getCurrentActivity() : this, targetBundleName, extraProps);
        } else {
            AdapterCore.getLogHandler().w(TAG, "not fund targetBundleName");
        }
    }

    // Extracts the value following PUSH_TARGET_FLG, with or without escaped quotes.
    public final String parseTargetBundleName(String pushData) {
        if (TextUtils.isEmpty(pushData)) {
            return null;
        }
        final int idx = pushData.indexOf("PUSH_TARGET_FLG");
        if (idx < 0) {
            return null;
        }
        pushData = pushData.substring(idx + "PUSH_TARGET_FLG".length());
        // First tries the escaped separator, five characters: backslash, quote, colon, backslash,
        // quote. Example: if the text after the marker begins with that separator, then home, then
        // backslash-quote, the separator is at 0 and tagLen is 5. The closing backslash-quote is
        // at 9, so the result is substring(5, 9) = home.
        final String startEscapeTag = "\\\":\\\"";
        int separatorIdx = pushData.indexOf(startEscapeTag);
        int tagLen = startEscapeTag.length();
        if (separatorIdx < 0) {
            // Unescaped fallback. If the text after the marker is quote-colon-quote, home, quote,
            // the separator is at 0 and tagLen is 3. The closing quote is at 7, giving
            // substring(3, 7) = home.
            separatorIdx = pushData.indexOf("\":\"");
            tagLen = 3;
        }
        if (separatorIdx < 0) {
            return null;
        }
        // The closing delimiter is searched only after the separator, trying an escaped quote
        // before a plain quote.
        int nameEndIdx = pushData.indexOf("\\\"", separatorIdx + tagLen);
        if (nameEndIdx < 0) {
            nameEndIdx = pushData.indexOf("\"", separatorIdx + tagLen);
        }
        // Null is returned when no separator or closing quote follows the marker, so callers must
        // handle null.
        if (nameEndIdx < 0) {
            return null;
        }
        return pushData.substring(separatorIdx + tagLen, nameEndIdx);
    }

    /**
     * Lets the loading interceptor's anonymous class read the field's value at call time.
     */
    public static IRnActivity getRnActivity(DbBaseReactActivity activity) {
        return activity.rnActivity;
    }

    /**
     * resumeReact goes through the overridden resume, so the IRnActivity service can still
     * intercept it.
     */
    public void pauseReact() {
        pause();
    }

    public void resumeReact() {
        resume();
    }

    @Override
    public PhotoPickerWrapper photoPicker() {
        return this.photoPickerWrapper;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(UnusedHolder2 event) {
        // Delivered on the main thread while the EventBus2 registration from onCreate is active.
        // The finish call can itself be claimed by the service.
        finish();
    }

    public final void setLoadingInterceptor(Activity activity) {
        // Each callback fetches the service at call time and reports false when there is none. The
        // service receives the activity argument, not the enclosing instance.
        setLoadingInterceptor(new BaseActivity.LoadingInterceptor() {
            @Override
            public boolean showLoading() {
                IRnActivity service = getRnActivity(DbBaseReactActivity.this);
                return service != null && service.showLoading(activity);
            }

            @Override
            public boolean hideLoading() {
                IRnActivity service = getRnActivity(DbBaseReactActivity.this);
                return service != null && service.hideLoading(activity);
            }
        });
    }

    @Override
    public void setTheme() {
        // Without an IRnActivity service, no theme is applied and the superclass setTheme is not
        // called.
        if (rnActivity != null) {
            rnActivity.setTheme(this);
        }
    }
}
