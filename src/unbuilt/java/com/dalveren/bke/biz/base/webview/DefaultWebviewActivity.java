/*
 * Web container activity whose toolbar back and close buttons are configured by a JSON module
 * carried in the WebParam extras. onCreate sets the title, then loadWebParam parses the module and
 * initNavigationBars stores the back and close infos and builds the icons. Back and close presses,
 * including the hardware back key once an info is stored, pass in turn through a
 * webViewActivityImpl hook, a JS observer event emitted through the React device event emitter,
 * web history back, and finally exiting. The activity also supplies the webview and error layouts,
 * forwards permission requests to PermissionDelegate, and brackets lifecycle callbacks with
 * ActivityLifecycleManager begin/end calls.
 */
package com.dalveren.bke.biz.base.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.webview.event.DBWebViewEventEmitter;
import com.dalveren.bke.biz.base.webview.rn.NavAppWebDataModule;
import com.dalveren.bke.biz.base.webview.rn.NavigationBarInfo;
import com.dalveren.bke.bizbase.baseweb.R;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.ActivityStack;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.StatusBarHelper;
import com.dalveren.react_lib.core.NetworkMonitor;
import com.dalveren.react_lib.core.PermissionDelegate;
import com.dalveren.react_lib.core.WebFeature;
import com.dalveren.react_lib.core.WebViewConfig;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class DefaultWebviewActivity extends AbsWebviewActivity implements PermissionAwareActivity {
    /**
     * Set by initNavigationBars for type-0 infos. Once this or closeNavigationBarInfo is non-null,
     * the hardware back key runs handleBackNavigation instead of the default.
     */
    @Nullable
    public NavigationBarInfo backNavigationBarInfo;
    @Nullable
    public NavigationBarInfo closeNavigationBarInfo;
    /**
     * Receives both the permission request and its result, so it must be the same instance across
     * the two calls.
     */
    public final PermissionDelegate permissionHelper = new PermissionDelegate();
    public NavAppWebDataModule appWebDataModule;
    /**
     * Becomes true once the module supplies a title, after which onWebTitleReceived no longer
     * overwrites the title with the page's own.
     */
    public boolean webTitleSet = false;

    /**
     * Type 0 means back; any other value is treated as close.
     */
    private void onNavigationIconClick(int navigationType, NavigationBarInfo navigationBarInfo, View v) {
        AppLogger.getInstance().d("AbsWebviewActivity",
                StringDecryptor.decrypt("141B1E161E561A131003571E161A184C", "wwwuuvvvv") + navigationType);
        if (navigationType == 0) {
            handleBackNavigation(navigationBarInfo);
        } else {
            handleCloseNavigation(navigationBarInfo);
        }
    }

    @Override
    public void onBackPressed() {
        // Even when only a close info exists, back is routed through handleBackNavigation, which
        // then runs with a null back info.
        if (backNavigationBarInfo == null && closeNavigationBarInfo == null) {
            super.onBackPressed();
        } else {
            AppLogger.getInstance().d("AbsWebviewActivity", "onBackPressed fake as click back icon");
            handleBackNavigation(backNavigationBarInfo);
        }
    }

    @Override
    @RequiresApi(api = 24)
    public void onCreate(Bundle savedInstanceState) {
        // The title comes from WebParam before loadWebParam runs, so a module-supplied web title
        // replaces it.
        ActivityLifecycleManager.createBegin(this);

        super.onCreate(savedInstanceState);
        StatusBarHelper.with(this).setDarkText(true).setFitsSystemWindows(true).apply();

        if (getWebParam() != null) {
            setTitle(getWebParam().getTitle());
            loadWebParam(getWebParam());
        }

        // Features from the impl are registered after the params and navigation are set up.
        for (WebFeature feature : webViewActivityImpl.getFeatures()) {
            addFeature(feature);
        }

        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The delegate runs after super, with the same request code and grant results.
        permissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onToolbarBackPressed() {
        if (getHostActivity() != null && webViewActivityImpl != null) {
            webViewActivityImpl.onToolbarBackPressed(getHostActivity());
        }
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionHelper.requestPermissions(this, requestCode, permissions, listener);
    }

    /**
     * Without a module or an info list, default navigation is shown. Types other than 0 and 1 are
     * logged and skipped. Side 0 becomes the toolbar navigation icon, and any other side becomes a
     * right-aligned button. A later info of the same type overwrites the stored field.
     */
    public final void initNavigationBars() {
        if (appWebDataModule == null || appWebDataModule.getNavigationBarInfos() == null) {
            showDefaultNavigation();
            return;
        }

        for (NavigationBarInfo navigationBarInfo : appWebDataModule.getNavigationBarInfos()) {
            if (navigationBarInfo.getType() == 0) {
                backNavigationBarInfo = navigationBarInfo;
            } else if (navigationBarInfo.getType() == 1) {
                closeNavigationBarInfo = navigationBarInfo;
            } else {
                AppLogger.getInstance().d("AbsWebviewActivity", "Unknown type from appWebModule");
                continue;
            }

            if (navigationBarInfo.getSide() == 0) {
                setupNavigationIcon(navigationBarInfo);
            } else {
                addRightNavigationButton(navigationBarInfo);
            }
        }
    }

    public final void setupNavigationIcon(@NonNull NavigationBarInfo navigationBarInfo) {
        if (mToolbar == null) {
            return;
        }

        int type = navigationBarInfo.getType();

        // Only types 0 and 1 reach this method from initNavigationBars.
        int iconId = type == 0 ? R.mipmap.bke_ic_back : R.mipmap.bke_seabank_webview_close;
        mToolbar.setNavigationIcon(iconId);
        mToolbar.setNavigationOnClickListener(v -> onNavigationIconClick(type, navigationBarInfo, v));
    }

    @Override
    public void onWebTitleReceived(String webTitle) {
        // The page title is used only when WebParam carries no preset title.
        if (!TextUtils.isEmpty(webTitle) && (getWebParam() == null || TextUtils.isEmpty(getWebParam().getTitle()))) {
            if (getWebParam() != null && !TextUtils.isEmpty(getWebParam().getUrl())) {
                // The URL is cut at the first occurrence of a delimiter; when the delimiter is not
                // found or sits at index 0, the whole URL is kept. For example, with the delimiter
                // at index 20, the prefix is the first 20 characters, and a title starting with
                // them is ignored as a bare URL.
                int index = getWebParam().getUrl().indexOf(StringDecryptor.decrypt("4A", "uwwuwuuwv"));
                String prefixUrl = index > 0 ? getWebParam().getUrl().substring(0, index) : getWebParam().getUrl();
                if (webTitle.startsWith(prefixUrl)) {
                    return;
                }
            }

            // Both a fixed title and a module-supplied title block page titles.
            if (!isTitleFixed() && !webTitleSet) {
                setTitle(webTitle);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void addRightNavigationButton(NavigationBarInfo navigationBarInfo) {
        if (mToolbar == null) {
            return;
        }

        final int navigationType = navigationBarInfo.getType();
        // The close button is left out when this is the bottom web activity and the impl asks to
        // hide the close icon.
        if (navigationType == 1 && isFirstWebviewInStack() && webViewActivityImpl.isCloseIconHidden()) {
            return;
        }

        int iconId = navigationType == 0 ? R.mipmap.bke_ic_back : R.mipmap.bke_seabank_webview_close;
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(iconId);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The icon is a 16dp square; an optional 16sp label follows it with an 8dp gap.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(16), DisplayUtils.dp2px(16));

        TextView buttonText = null;
        String buttonTitle = navigationBarInfo.getButtonTitle();
        if (!TextUtils.isEmpty(buttonTitle)) {
            buttonText = new TextView(this);
            buttonText.setTextSize(16);
            buttonText.setText(buttonTitle);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        layout.addView(imageView, iconParams);
        if (buttonText != null) {
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = DisplayUtils.dp2px(8);
            layout.addView(buttonText, textParams);
        }

        // The 12dp left padding and 16dp right margin, with right gravity, place the button at the
        // toolbar's trailing edge.
        layout.setPadding(DisplayUtils.dp2px(12), 0, 0, 0);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.getInstance().d("AbsWebviewActivity",
                        StringDecryptor.decrypt("151A1C141C55071C121E02551E141A1B4F", "vvuwwuuuu") + navigationType);
                if (navigationType == 0) {
                    handleBackClick(DefaultWebviewActivity.this, navigationBarInfo);
                } else {
                    handleCloseClick(DefaultWebviewActivity.this, navigationBarInfo);
                }
            }
        });
        layout.setOnTouchListener(new PressTouchListener());

        BkeToolbar.LayoutParams lp = new BkeToolbar.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.RIGHT;
        lp.rightMargin = DisplayUtils.dp2px(16);
        mToolbar.addView(layout, lp);

    }

    /**
     * When the stack has a top activity, removal by the AbsWebviewActivity class is left to
     * ActivityStack. Otherwise only this activity is finished.
     */
    public final void closeActivity() {
        if (ActivityStack.getInstance().getTop() != null) {
            ActivityStack.getInstance().remove(AbsWebviewActivity.class);
        } else {
            AppLogger.getInstance().w("AbsWebviewActivity", "ActivityStack is empty!");
            finish();
        }
    }

    public String getWebUrl() {
        WebParam webParam = getWebParam();
        if (webParam != null) {
            return webParam.getUrl();
        }

        return "";
    }

    /**
     * Checks the entry just below the top of the stack, which assumes this activity is the top
     * entry. The result is false only when that entry is an AbsWebviewActivity. A stack that is
     * null or has fewer than two entries, or a cleared weak reference, gives true.
     */
    public final boolean isFirstWebviewInStack() {
        synchronized (ActivityStack.class) {
            boolean isFirst = true;
            Stack<WeakReference<Activity>> activityStack = ActivityStack.getInstance().getActivityStack();
            if (activityStack != null && activityStack.size() >= 2) {
                Activity activity = activityStack.get(activityStack.size() - 2) != null ?
                        activityStack.get(activityStack.size() - 2).get() : null;
                if (activity instanceof AbsWebviewActivity) {
                    isFirst = false;
                }
            }

            return isFirst;
        }
    }

    /**
     * Serializes the whole info to JSON and emits it to JS under a fixed event name. With no React
     * context the event is dropped and an error is logged.
     */
    public final void notifyObserverBack(@NonNull NavigationBarInfo navigationBarInfo) {
        ReactContext reactContext = AppLogger.getReactManager().getReactContext();
        if (reactContext != null) {
            String code = GsonUtils.toJson(navigationBarInfo);
            AppLogger.getInstance().d("AbsWebviewActivity",
                    StringDecryptor.decrypt("5B5B191A011C110C38140512070310053716151D5A584F55", "vvwuuuwuw") + code);
            reactContext.getJSModule(DBWebViewEventEmitter.RCTDeviceEventEmitter.class)
                    .emit(StringDecryptor.decrypt("181B3814001C1017011E1A18361A1C141D", "wuvuvuwvu"), code);
        } else {
            AppLogger.getInstance().e("AbsWebviewActivity", "--notifyObserverBack--: react context is null");
        }
    }

    public static void handleBackClick(DefaultWebviewActivity webContainer, NavigationBarInfo navigationBarInfo) {
        webContainer.handleBackNavigation(navigationBarInfo);
    }

    /**
     * The impl hook's return value is only logged and does not stop the flow. An observer tag
     * notifies JS, and needInterceptClick then stops here. Next, web history back is tried. If
     * there is no history, a close info that intercepts and has a tag is sent to JS instead of
     * exiting. Otherwise exit code 801 is reported and the activity finishes.
     */
    public final void handleBackNavigation(@Nullable NavigationBarInfo backInfo) {
        if (webViewActivityImpl != null && webViewActivityImpl.onClickBackIcon(getHostActivity(), backInfo)) {
            AppLogger.getInstance().d("AbsWebviewActivity", "[onClickBackIcon] call webViewActivityImpl.onClickBackIcon ~");
        }

        if (backInfo != null) {
            if (!TextUtils.isEmpty(backInfo.clickObserverTag)) {
                notifyObserverBack(backInfo);
            }

            if (backInfo.needInterceptClick) {
                return;
            }
        }

        if (getBackHandler().goBack()) {
            return;
        }
        if (closeNavigationBarInfo != null && closeNavigationBarInfo.needInterceptClick && !TextUtils.isEmpty(closeNavigationBarInfo.clickObserverTag)) {
            notifyObserverBack(closeNavigationBarInfo);
        } else {
            reportExit(801);
            finish();
        }
    }

    public static void handleCloseClick(DefaultWebviewActivity webContainer, NavigationBarInfo navigationBarInfo) {
        webContainer.handleCloseNavigation(navigationBarInfo);
    }

    /**
     * Same order as handleBackNavigation but without web history: hook, observer, intercept check,
     * then exit code 802 and closeActivity.
     */
    public final void handleCloseNavigation(@NonNull NavigationBarInfo closeInfo) {
        if (webViewActivityImpl != null && webViewActivityImpl.onClickCloseIcon(getHostActivity(), closeInfo)) {
            AppLogger.getInstance().d("AbsWebviewActivity", "[onClickCloseIcon] call webViewActivityImpl.onClickCloseIcon ~");
        }

        if (!TextUtils.isEmpty(closeInfo.clickObserverTag)) {
            notifyObserverBack(closeInfo);
        }

        if (closeInfo.needInterceptClick) {
            return;
        }

        reportExit(802);
        closeActivity();
    }

    public static final int noNetworkLayout = R.layout.bke_seabank_layout_no_network;
    public static final int errorPageLayout = R.layout.bke_seabank_layout_error_page;

    public static int getNoNetworkLayoutId() {
        return noNetworkLayout;
    }

    public static int getErrorPageLayoutId() {
        return errorPageLayout;
    }

    @Override
    public WebViewConfig createWebViewProvider() {
        return new WebViewConfig() {
            @Override
            public ViewGroup getWebViewContainer() {
                return findViewById(R.id.webview_container);
            }

            @Override
            public int getErrorLayoutId() {
                // Network type -1 selects the no-network layout and title; any other value gets
                // the generic error page with an empty title.
                int networkType = NetworkMonitor.getInstance().getNetworkType();
                if (-1 == networkType) {
                    return getNoNetworkLayoutId();
                } else {
                    return getErrorPageLayoutId();
                }
            }

            @Override
            public String getErrorTitle() {
                int networkType = NetworkMonitor.getInstance().getNetworkType();
                if (-1 == networkType) {
                    return getString(R.string.bke_web_no_net_title);
                } else {
                    return "";
                }
            }

            @Override
            public int getContentLayoutId() {
                return R.layout.bke_activity_default_webview;
            }
        };
    }

    /**
     * Does nothing when the params carry no extras. The module JSON defaults to an empty string. A
     * parse exception is logged and leaves appWebDataModule as it was. Navigation is built only
     * when a module is present, so in that case default navigation is not applied from here.
     */
    public final void loadWebParam(@NonNull WebParam currParam) {
        Bundle bundle = currParam.getExtras();
        if (bundle == null) {
            return;
        }
        String moduleJson = bundle.getString(StringDecryptor.decrypt("11170317", "uvwvuuvwv"), "");
        try {
            appWebDataModule = GsonUtils.fromJson(moduleJson, NavAppWebDataModule.class);
        } catch (Exception e) {
            AppLogger.getInstance().e("AbsWebviewActivity",
                    StringDecryptor.decrypt("100E030717052402051C1810551F0557", "uvwuvvwvw") + moduleJson
                    + StringDecryptor.decrypt("57261705051E19125732242438244D", "wvvwvwwuw"), e);
        }
        if (appWebDataModule != null) {
            if (!TextUtils.isEmpty(appWebDataModule.getWebTitle())) {
                webTitleSet = true;
                setTitle(appWebDataModule.getWebTitle());
            }
            initNavigationBars();
        }
    }

    @Override
    public void onRestart() {
        // Each lifecycle override brackets the super call with begin/end calls so the time spent
        // in it can be measured.
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }
}
