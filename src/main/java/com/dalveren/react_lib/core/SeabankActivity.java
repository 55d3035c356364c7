package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.LocaleList;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.bizbase.basecommon.R;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;

import java.lang.reflect.Method;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base screen for the app's activities. It applies the app language to the context, hides the soft
 * keyboard when a tap lands outside the focused EditText, warns about touches through obscured
 * windows, and forwards lifecycle callbacks to an optional LoginService and to an ActivityDelegate
 * while logging each one. The LoginService is looked up once in the constructor and may be null,
 * so every use of it is guarded. mActivityDelegate is created in onCreate and used without null
 * checks in onStart, onResume, onPause, onStop, onRestart and onDestroy, so those rely on onCreate
 * having run first, including on the path that finishes the page early.
 */
public abstract class SeabankActivity extends BaseActivity implements LoadingDialog.LoadingBackListener, AutoTrackConfigProvider, PageTrackConfig {

    /**
     * Minimum gap in milliseconds between two overlay warnings. The check in checkIfScreenOverlay
     * is strict, so a touch exactly 4000 ms after the last toast shows nothing.
     */
    private static final int TOAST_INTERVAL = 4000;
    public static final int BACK_TO_EXIT_INTERVAL = 2000;
    private static final String TAG = StringDecoder.applyKey("2610161517191E3716011C011E020E", "uuwwvwuvu");
    private static final String OVERLAY_EVENT = StringDecoder.applyKey("2516071012193A01120419140C3312011214021011", "vuuuwwuww");
    public static final String KEY_LOCK_WEAKUP = StringDecoder.applyKey("1D130E2A191814171B290112141E0207", "vvwuuwwvw");

    public long mLastOnBackPressedTime;
    /**
     * Time of the last overlay toast; starting at 0 lets the first obscured touch show one.
     */
    private long showTimestamp = 0;
    /**
     * Set once the overlay event has been reported, so each activity instance reports it at most
     * once however many toasts it shows.
     */
    private boolean reportOverlayIssue = false;
    /**
     * Read by needShowCloseAnim to choose the closing transition in finish.
     */
    private boolean showFinishAnim = true;

    public ActivityDelegate mActivityDelegate;

    @Nullable
    private LoginService seabankActivityImpl;

    /**
     * seabankActivityImpl holds the result of the first lookup only. A missing service triggers
     * the reflective SDK initialisation, and the field is not looked up again afterwards.
     */
    public SeabankActivity() {
        super();
        seabankActivityImpl = ServiceLocator2.getInstance().getService(LoginService.class);
        if (ServiceLocator2.getInstance().getService(LoginService.class) == null) {
            AdapterCore.getLogHandler().w(StringDecoder.applyKey("2510161517191D3416021C011E020E", "vuwwvwvuu"), StringDecoder.applyKey("0413171514191D3714031F001E010E3F1B071B561F045519031A1B", "wvvwuwvvw"));
            // 如果 SDK 本身没有初始化，则使用 reflect 调用一次 init
            initBankSdk();
        }
    }

    /**
     * Only ACTION_DOWN events flagged FLAG_WINDOW_IS_OBSCURED count. A toast then appears only
     * when the service reports the bank ready and more than TOAST_INTERVAL has passed: touches at
     * 10000, 13000 and 14500 ms toast at 10000 and 14500 but not at 13000.
     */
    private void checkIfScreenOverlay(MotionEvent event) {
        boolean actionDown = event.getAction() == MotionEvent.ACTION_DOWN;
        boolean filtered = (event.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0;

        if (actionDown & filtered) {
            long now = System.currentTimeMillis();
            AdapterCore.getLogHandler().d("SeabankActivity", StringDecoder.applyKey("131E05071401161D231802151F3003101B035B5712051A0555011F1E045614191C161E57120113190155", "wwvwuuuuw") + now);

            if (seabankActivityImpl != null &&
                    seabankActivityImpl.isBankReady() &&
                    (now - showTimestamp) > TOAST_INTERVAL) {
                AdapterCore.getLogHandler().d("SeabankActivity", StringDecoder.applyKey("01181704033A181B1238041157", "uwvwwvwuu") + now);
                ToastUtils2.showLongToast(getString(R.string.bke_overlay_toast));

                if (!reportOverlayIssue) {
                    reportOverlayIssue = true;
                    AdapterCore.getEventReportHandler().report(OVERLAY_EVENT, new Bundle());
                }

                showTimestamp = now;
            }
        }
    }

    /**
     * Loads a class by name, calls a static no-argument method on it to get an instance, then
     * calls a no-argument method on that instance. Any failure is only logged at debug level, so
     * the constructor carries on regardless.
     */
    private void initBankSdk() {
        try {
            Class<?> managerClz = Class.forName(StringDecoder.applyKey("15181858041E1907121359171D1258141E0D5804111D592513163517191E25333D", "vwuvwvvww"));
            Method getManager = managerClz.getMethod(StringDecoder.applyKey("1010013C1B0503161B1410", "wuuuuvwwu"));
            Object manager = getManager.invoke(null);
            Method setAppConfig = managerClz.getMethod(StringDecoder.applyKey("0410111E06011304351F0F3A1E1310350F141A10", "vuvwuuvvw"));
            setAppConfig.invoke(manager);
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("SeabankActivity", StringDecoder.applyKey("1E191F013516191E26131C561005051807", "wwvuwwwuu") + e);
        }
    }

    /**
     * The keyboard counts as shown when the visible frame's bottom is above two thirds of the
     * decor view height. With a 2400-pixel decor view the threshold is 1600, so a visible bottom
     * of 1400 means shown and 2400 means hidden.
     */
    private boolean isSoftInputShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        //DecorView即为activity的顶级view
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //选取screenHeight*2/3进行判断
        return screenHeight * 2 / 3 > rect.bottom;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Context base = newBase;
        // Below Android N the incoming context is passed on unchanged, so the app language is
        // applied only from API 24 up, where the JVM default locale is also switched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale curLang = new Locale(AdapterCore.getAppEnvHandler().getLanguage());
            /*update resource*/
            Resources resources = newBase.getResources();
            Configuration config = resources.getConfiguration();
            Locale.setDefault(curLang);
            config.setLocale(curLang);
            config.setLocales(new LocaleList(curLang));
            base = newBase.createConfigurationContext(config);
        }
        super.attachBaseContext(base);
    }

    /**
     * Does nothing for a null or invisible field. Otherwise it makes the field focusable, focuses
     * it and asks the window to show the soft keyboard.
     */
    public void autoFocusEdit(EditText editText) {
        if (editText == null || editText.getVisibility() != View.VISIBLE) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The overlay check runs for every touch, before the keyboard logic and whether or not the
        // keyboard is up.
        checkIfScreenOverlay(event);
        AdapterCore.getEventHandler().setTouchEnabled(true);

        // When the keyboard looks hidden the event goes straight through, so the focus handling
        // below runs only while it is shown.
        if (!isSoftInputShowing()) {
            return super.dispatchTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                try {
                    int[] leftTop = {0, 0};
                    v.getLocationInWindow(leftTop);
                    int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(),
                            right = left + v.getWidth();
                    // The comparisons are strict, so a tap exactly on the field's edge counts as
                    // outside and hides the keyboard.
                    if (event.getX() > left && event.getX() < right
                            && event.getY() > top && event.getY() < bottom) {
                        // 留空，点击的是输入框范围内不处理
                    } else {
                        IBinder token = v.getWindowToken();
                        if (token != null) {
                            // The service fetched by name is cast to InputMethodManager. Without a
                            // window token nothing is hidden, but focus is still cleared.
                            InputMethodManager manager = (InputMethodManager) getSystemService(StringDecoder.applyKey("1E1B0603032A1A13021F1A12", "wuvvwuwvv"));
                            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        v.clearFocus();
                    }
                } catch (Exception e) {
                    AdapterCore.getLogHandler().w("SeabankActivity", "dispatchTouchEvent is throw: ", e);
                }

            }
        }

        // Even a tap that dismissed the keyboard is still dispatched, so the touched view also
        // receives it.
        return super.dispatchTouchEvent(event);
    }

    /**
     * return extra param as a JSON string.
     */
    @Override
    public String extraParam() {
        // Yields a JSON object with one user id entry only when a token is present, otherwise an
        // empty object. A JSON error returns an empty string instead.
        JSONObject jsonObject = new JSONObject();
        String token = AdapterCore.getUserHandler().getToken();
        try {
            if (!TextUtils.isEmpty(token)) {
                jsonObject.put(StringDecoder.applyKey("021C13", "wuwvvuuwu"), AdapterCore.getUserHandler().getUserId() + "");
            }
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w("SeabankActivity", "extraParam is throw: ", e);
            return "";
        }
        return jsonObject.toString();
    }

    @Override
    public void finish() {
        AdapterCore.getLogHandler().i("SeabankActivity", getClass().getSimpleName() + StringDecoder.applyKey("5957131E1B1F041D", "uwuwuvwuw"));
        // The dialog is cancelled before the activity finishes. After super.finish, either the
        // subclass hook finishAnimation runs, which does nothing by default, or
        // overridePendingTransition(0, 0) turns the closing animation off.
        cancelDialog();
        super.finish();
        if (needShowCloseAnim()) {
            finishAnimation();
        } else {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * close anim showFinishAnim
     */
    public void finishAnimation() {

    }

    /**
     * Layout resource used by initContentViewId; every concrete subclass must provide it.
     */
    public abstract int getContentViewId();

    @Override
    public int initContentViewId() {
        return getContentViewId();
    }

    @Override
    public boolean initViewImplInDerived() {
        return false;
    }

    /**
     * 子类可以复写此方法拦截后续回退事件
     */

    public boolean interceptBackPress() {
        return false;
    }

    @Override
    public boolean isRNViewController() {
        return false;
    }

    @Override
    public boolean isWebViewController() {
        return false;
    }

    @Override
    public boolean needAdaptStatusBar() {
        return true;
    }

    /**
     * 子类可设置关闭Activity时是否显有动画效果，默认true
     * see {@link SeabankActivity#finishAnimation()}
     */
    public boolean needShowCloseAnim() {
        return showFinishAnim;
    }

    public boolean needToGoLoginWithCurrentPage() {
        return true;
    }

    @Override
    public boolean onKeyBackDown() {
        return true;
    }

    @Override
    public String pageType() {
        return "";
    }

    @Override
    public PageTrackConfig provideAutoTrackConfig() {
        return this;
    }

    @Override
    public boolean skipAutoTrack() {
        return false;
    }

    @Override
    public String tag() {
        return "";
    }

    @Override
    public void onBackPressed() {
        AdapterCore.getLogHandler().i("SeabankActivity", getClass().getSimpleName() + StringDecoder.applyKey("5A5619193716141D25041305041013", "vvvwuwwvu"));

        // A true from interceptBackPress swallows the event: it is logged and super.onBackPressed
        // is not called.
        if (interceptBackPress()) {
            AdapterCore.getLogHandler().w("SeabankActivity", getClass().getSimpleName() + StringDecoder.applyKey("1A183517141D27041206051212571E16055717131218571F19021207151206031313", "uvwvwvwvw"));
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, StringDecoder.applyKey("1A1B350410140113", "uuvvuuuvw"));
        AdapterCore.getLogHandler().i("SeabankActivity", getClass().getSimpleName() + StringDecoder.applyKey("59571918360413160310", "uwvvuvvww"));

        // 锁屏唤醒时点亮屏幕并显示在锁屏之上
        if (getIntent() != null && getIntent().getBooleanExtra(KEY_LOCK_WEAKUP, false)) {
            // These flags apply only when the launching intent sets KEY_LOCK_WEAKUP to true. They
            // let the page appear over the lock screen and turn the screen on and keep it on.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Early-exit path for when core handlers are not adapted, no LoginService exists, or the
        // service blocks this activity. super.onCreate must still run, since Android requires it,
        // and the delegate is created so the lifecycle callbacks that follow finish() find it
        // non-null.
        if (!AdapterCore.isRouterAdapted() || !AdapterCore.isAppEnvAdapted() ||
                seabankActivityImpl == null || seabankActivityImpl.isBlockedActivity(this)) {
            AdapterCore.getLogHandler().w("SeabankActivity", "Can not open seabank activity because core handler is not set.");
            AppProxy.getInstance().attach(getApplication(), getApplicationContext());
            super.onCreate(savedInstanceState);
            if (mActivityDelegate == null) {
                mActivityDelegate = new LaunchTrackedActivity(this);
            }
            mActivityDelegate.recordLaunch();
            finish();
            return;
        }
        // On the normal path, registration with the activity and app environment handlers happens
        // before super.onCreate.
        AdapterCore.getActivityHandler().register(this);
        AdapterCore.getAppEnvHandler().attachActivity(this);

        super.onCreate(savedInstanceState);
        if (mActivityDelegate == null) {
            mActivityDelegate = new LaunchTrackedActivity(this);
        }
        mActivityDelegate.recordLaunch();
        // 主线程空闲时上报页面创建
        Looper.myQueue().addIdleHandler(() -> {
            AdapterCore.getApmHandler().onActivityCreate(getClass().getName());
            return false;
        });
    }

    @Override
    public void onDestroy() {
        AdapterCore.getLogHandler().i("SeabankActivity", getClass().getSimpleName() + StringDecoder.applyKey("5B571A1B3110060105180E", "wwuuuuuuw"));
        super.onDestroy();
        hideLoading();
        mActivityDelegate.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        AdapterCore.getLogHandler().v("SeabankActivity", getClass().getSimpleName() + StringDecoder.applyKey("5B5619193B12013C1903131803", "wvvwuwvuw"));
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        AdapterCore.getLogHandler().i("SeabankActivity", getClass().getSimpleName() + StringDecoder.applyKey("5A571A1B2614020610", "vwuuvuwuu"));
        super.onPause();
        mActivityDelegate.onPause();
    }

    @Override
    public void onRestart() {
        AdapterCore.getLogHandler().i("SeabankActivity", getClass().getSimpleName() + StringDecoder.applyKey("5B57181825120502160503", "wwwvwwvvw"));
        super.onRestart();
        mActivityDelegate.onRestart();
    }

    @Override
    public void onResume() {
        AdapterCore.getLogHandler().i("SeabankActivity", getClass().getSimpleName() + StringDecoder.applyKey("5B551918251304031A12", "wuvvwvwvw"));
        super.onResume();
        // The status bar is reapplied on every resume, before the service and the delegate are
        // told.
        setStatusBar();
        if (seabankActivityImpl != null) {
            seabankActivityImpl.onResume(this);
        }
        mActivityDelegate.onResume();
    }

    @Override
    public void onStart() {
        AdapterCore.getLogHandler().i("SeabankActivity", getClass().getSimpleName() + StringDecoder.applyKey("595519182402160502", "uuvvwvwwv"));
        super.onStart();
        mActivityDelegate.onStart();
        if (seabankActivityImpl != null) {
            seabankActivityImpl.onStart(this);
        }
    }

    @Override
    public void onStop() {
        AdapterCore.getLogHandler().i("SeabankActivity", getClass().getSimpleName() + StringDecoder.applyKey("59571A1826031807", "uwuvuwwwv"));
        super.onStop();
        mActivityDelegate.onStop();
        if (seabankActivityImpl != null) {
            seabankActivityImpl.onStop(this);
        }
    }

    /**
     * Subclasses may override this to change the bar styling that onResume applies each time.
     */
    public void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, 0xE5E5E5, 0);
        StatusBarUtils.setTransparentBars(this);
    }

    @Override
    public void setTheme() {
        if (seabankActivityImpl != null) {
            seabankActivityImpl.setTheme(this);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Only explicit intents, which name a component, are reported to the APM handler before
        // launch.
        if (intent.getComponent() != null) {
            AdapterCore.getApmHandler().onActivityStart(intent.getComponent().getClassName());
        }
        // The launch goes through ThreadUtils2.runOnMain, and any exception it throws is logged
        // rather than rethrown, so callers get no error when a launch fails.
        ThreadUtils2.runOnMain(() -> {
            try {
                super.startActivityForResult(intent, requestCode, options);
            } catch (Exception e) {
                AdapterCore.getLogHandler().w("SeabankActivity", StringDecoder.applyKey("06031707013716021F031E020C331907241306021A0155330D151305031F1A1B561C0556", "uwvuuvuvv") + e);
            }
        });

    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }
}
