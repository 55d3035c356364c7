/*
 * Hosts a web page in a toolbar activity whose back and close buttons can be reshaped by JSON
 * launch data. onCreate reads the WebParam, sets the title and calls parseExtras, which parses the
 * "data" extra into navAppWebDataModule; parseNavigationBars then records back and close entries
 * in backNavInfo and closeNavInfo and builds left or right toolbar controls. Toolbar clicks, and
 * the system back key once any entry is recorded, go through handleBackClick or handleCloseClick.
 * Those may notify the React layer through a global variable, stop, step web history back, or
 * finish with a result code. Lifecycle overrides wrap the superclass calls in begin/end tracking.
 */
package id.co.zennevik.digitalbank.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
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

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.webview.rn.NavAppWebDataModule;
import com.dalveren.bke.biz.base.webview.rn.NavigationBarInfo;
import com.dalveren.bke.bizbase.baseweb.R;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AbsWebviewActivity;
import com.dalveren.react_lib.core.ActivityTracker;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.ActivityFilter;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.ItemViewProvider;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.PermissionHelper;
import com.dalveren.react_lib.core.PermissionRequester;
import com.dalveren.react_lib.core.PermissionResultCallback;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.ReactInstance2;
import com.dalveren.react_lib.core.SystemBarHelper;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * Default webview
 */
public class DefaultWebviewActivity extends AbsWebviewActivity implements PermissionRequester {

    /**
     * Filled by parseExtras from the "data" extra; stays null when there are no extras or the JSON
     * cannot be parsed, and then no custom toolbar is built.
     */
    public NavAppWebDataModule navAppWebDataModule;
    /**
     * Once launch data supplies a non-empty web title, onTitleReceived stops replacing it with
     * titles reported by the page.
     */
    public boolean titleSetByWebData = false;
    public static final int LAYOUT_NO_NETWORK = R.layout.bke_seabank_layout_no_network;
    public static final int LAYOUT_ERROR_PAGE = R.layout.bke_seabank_layout_error_page;

    /**
     * requestPermissions hands requests to this helper, and onRequestPermissionsResult forwards
     * the request code and grant results back to it.
     */
    public final PermissionHelper permissionRequester = new PermissionHelper();

    /**
     * The last TYPE_BACK entry seen by parseNavigationBars; a later duplicate overwrites an
     * earlier one.
     */
    @Nullable
    public NavigationBarInfo backNavInfo;
    /**
     * The last TYPE_CLOSE entry; handleBackClick consults it when web history cannot go back any
     * further.
     */
    @Nullable
    public NavigationBarInfo closeNavInfo;

    /**
     * Called by the listener from setupLeftNavigation with the type captured when that listener
     * was created, not the current field values.
     */
    private void onLeftIconClick(int type, NavigationBarInfo navigationBarInfo, View view) {
        AdapterCore.getLogHandler().d("AbsWebviewActivity", "click left icon:" + type);
        // Any type other than back is handled as close.
        if (type == NavigationBarInfo.TYPE_BACK) {
            handleBackClick(navigationBarInfo);
        } else {
            handleCloseClick(navigationBarInfo);
        }
    }

    @Override
    public void onBackPressed() {
        // With any entry configured, the system back key follows the toolbar back path;
        // backNavInfo may still be null when only a close entry exists, and handleBackClick then
        // skips its observer and intercept checks.
        if (backNavInfo != null || closeNavInfo != null) {
            AdapterCore.getLogHandler().d("AbsWebviewActivity", "onBackPressed fake as click back icon");
            handleBackClick(backNavInfo);
            return;
        }

        super.onBackPressed();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracking starts before super.onCreate and ends after interceptors are registered, so the
        // measured span covers the whole setup.
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);

        super.onCreate(savedInstanceState);

        SystemBarHelper.with(this)
                .setStatusBarDark(true)
                .setNavigationBarDark(true)
                .init();

        // The WebParam title is set first so parseExtras can override it with the launch data
        // title; without a WebParam, parseExtras and the navigation setup are skipped entirely.
        if (getWebParam() != null) {
            setTitle(getWebParam().getTitle());
            parseExtras(getWebParam());
        }

        // Each JS bridge supplied by the handler is registered as a URL interceptor before
        // creation tracking ends.
        for (ActivityFilter urlInterceptor : seabankHandler.getJsBridges()) {
            this.addUrlInterceptor(urlInterceptor);
        }
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarded after the superclass call so both the superclass and the helper receive the
        // same result.
        permissionRequester.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onToolbarBackPressed() {
        // Without a web view or handler the toolbar back press does nothing.
        if (createWebView() == null || seabankHandler == null) {
            return;
        }

        seabankHandler.onToolbarBackPressed(createWebView());
    }

    @Override
    public void onTitleReceived(String webTitle) {
        if (TextUtils.isEmpty(webTitle)) {
            return;
        }

        // A title supplied by the caller in WebParam always wins over titles reported by the page.
        if (getWebParam() != null && !TextUtils.isEmpty(getWebParam().getTitle())) {
            return;
        }

        // The query string is stripped before comparing: for a URL "page.html?id=1" the path is
        // "page.html", and a reported title starting with "page.html" is treated as the address
        // itself and ignored. A URL beginning with "?" gives index 0 and keeps the whole URL.
        if (getWebParam() != null && !TextUtils.isEmpty(getWebParam().getUrl())) {
            int index = getWebParam().getUrl().indexOf("?");
            String path = index > 0 ? getWebParam().getUrl().substring(0, index) : getWebParam().getUrl();
            if (webTitle.startsWith(path)) {
                return;
            }
        }
        // No title change while the main frame is in error or after launch data has set the title.
        if (!getMainFrameError() && !titleSetByWebData) {
            setTitle(webTitle);
        }
    }

    /**
     * 解析参数
     */
    public final void parseExtras(@NonNull WebParam webParam) {
        Bundle bundle = webParam.getExtras();
        if (bundle == null) {
            return;
        }
        // A missing key yields an empty string; a parsing exception is logged and
        // navAppWebDataModule keeps its previous value.
        String extrasString = bundle.getString("data", "");
        try {
            navAppWebDataModule = GsonUtils.jsonToObject(extrasString, NavAppWebDataModule.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("AbsWebviewActivity", "extrasString is " + extrasString + " Parsing ERROR:", e);
        }
        // Title override and toolbar setup only happen when parsing produced a module.
        if (navAppWebDataModule != null) {
            if (!TextUtils.isEmpty(navAppWebDataModule.getWebTitle())) {
                titleSetByWebData = true;
                setTitle(navAppWebDataModule.getWebTitle());
            }
            parseNavigationBars();
        }
    }

    /**
     * 解析并设置NavigationBar
     */
    public final void parseNavigationBars() {
        // No module or no entries falls back to the default back toolbar.
        if (navAppWebDataModule == null || navAppWebDataModule.getNavigationBarInfos() == null) {
            initBackToolbar();
            return;
        }
        // The type decides which field stores an entry; unknown types are logged and skipped
        // without creating a control. SIDE_LEFT sets the single navigation icon, so a later left
        // entry replaces it, while any other side adds one more right-side view per entry.
        for (NavigationBarInfo navigationBarInfo : navAppWebDataModule.getNavigationBarInfos()) {
            if (navigationBarInfo.getType() == NavigationBarInfo.TYPE_BACK) {
                backNavInfo = navigationBarInfo;
            } else if (navigationBarInfo.getType() == NavigationBarInfo.TYPE_CLOSE) {
                closeNavInfo = navigationBarInfo;
            } else {
                AdapterCore.getLogHandler().d("AbsWebviewActivity", "Unknown type from appWebModule");
                continue;
            }
            if (navigationBarInfo.getSide() == NavigationBarInfo.SIDE_LEFT) {
                setupLeftNavigation(navigationBarInfo);
            } else {
                setupRightNavigation(navigationBarInfo);
            }
        }
    }

    public final void setupLeftNavigation(@NonNull final NavigationBarInfo navigationBarInfo) {
        // Without a toolbar nothing is drawn, but the caller has already stored the entry, so the
        // back key path still uses it.
        if (mToolbar == null) {
            return;
        }
        final int type = navigationBarInfo.getType();
        // Any type other than back gets the close icon.
        final int iconId = type == NavigationBarInfo.TYPE_BACK ? R.mipmap.bke_ic_back : R.mipmap.bke_seabank_webview_close;
        mToolbar.setNavigationIcon(iconId);
        mToolbar.setNavigationOnClickListener(view -> onLeftIconClick(type, navigationBarInfo, view));
    }

    /**
     * 设置右侧的NavigationBar
     *
     * @param info 右侧NavigationBar的内容
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupRightNavigation(NavigationBarInfo info) {

        if (mToolbar == null) {
            return;
        }
        final int type = info.getType();

        // A right-side close button is left out when no web page sits below this one and the
        // handler reports debug enabled; closeNavInfo stays set regardless.
        if (type == NavigationBarInfo.TYPE_CLOSE
                && isLastWebPage()
                && seabankHandler.isDebugEnabled()) {
            return;
        }

        final int iconId = type == NavigationBarInfo.TYPE_BACK ? R.mipmap.bke_ic_back : R.mipmap.bke_seabank_webview_close;

        // 创建Icon
        ImageView iconView = new ImageView(this);
        // The icon is stretched into a 16dp square by the FIT_XY scale type and the layout params
        // below.
        iconView.setImageResource(iconId);
        // 缩放icon
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // 创建Text
        LinearLayout.LayoutParams iconLayoutParams =
                new LinearLayout.LayoutParams(DisplayUtils.dpToPxSystem(16.0F), DisplayUtils.dpToPxSystem(16.0F));
        TextView titleTv = null;
        String title = info.getButtonTitle();

        // An empty button title produces an icon-only control.
        if (!TextUtils.isEmpty(title)) {
            titleTv = new TextView(this);
            titleTv.setTextSize(16);
            titleTv.setText(title);
        }
        // 组合icon和text创建一个LinearLayout
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.addView(iconView, iconLayoutParams);
        if (titleTv != null) {
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 8dp gap between the icon and its text.
            linearLayoutParams.leftMargin = DisplayUtils.dpToPxSystem(8.0F);
            linearLayout.addView(titleTv, linearLayoutParams);
        }
        // 12dp left padding widens the touch area ahead of the icon.
        linearLayout.setPadding(DisplayUtils.dpToPxSystem(12.0F), 0, 0, 0);
        // Same dispatch as the left icon: back goes to handleBackClick, anything else to
        // handleCloseClick.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdapterCore.getLogHandler().d("AbsWebviewActivity", "click right icon:" + type);
                if (type == NavigationBarInfo.TYPE_BACK) {
                    handleBackClick(info);
                } else {
                    handleCloseClick(info);
                }
            }
        });

        linearLayout.setOnTouchListener(new PressTouchListener());
        // 创建toolbar右侧NavigationBar的布局参数
        BkeToolbar.LayoutParams linearLayoutParams = new BkeToolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Anchored to the toolbar's right edge with a 16dp margin; existing right views are never
        // removed, so each call adds another.
        linearLayoutParams.gravity = Gravity.RIGHT;
        linearLayoutParams.rightMargin = DisplayUtils.dpToPxSystem(16.0F);
        mToolbar.addView(linearLayout, linearLayoutParams);
    }

    public final void closeWebPage() {
        // With a tracked top activity, AppManager is asked to finish by the AbsWebviewActivity
        // class; with an empty stack only this activity finishes.
        if (AppManager.getInstance().getTopActivity() != null) {
            AppManager.getInstance().finishActivity(AbsWebviewActivity.class);
            return;
        }
        AdapterCore.getLogHandler().w("AbsWebviewActivity", "ActivityStack is empty!");
        finish();
    }

    public String getCurrentUrl() {
        WebParam webParam = this.getWebParam();
        if (webParam != null) {
            return webParam.getUrl();
        }
        // Returns an empty string instead of null when there is no WebParam.
        return "";

    }

    /**
     * 是不是入口进来的第一个webview页面
     */
    public final boolean isLastWebPage() {
        // Reads the activity just under the top of the stack. For [Home, Web] it is Home, not a
        // web activity, so the result is true; for [Web, Web] it is false. Fewer than two entries,
        // or a cleared reference, also count as the first web page.
        synchronized (ActivityTracker.class) {
            Stack<WeakReference<Activity>> activityStack = AppManager.getInstance().getActivityStack();
            if (activityStack != null && activityStack.size() >= 2) {
                WeakReference<Activity> weakReference = activityStack.get(activityStack.size() - 2);
                Activity activity = weakReference != null ? weakReference.get() : null;
                return !(activity instanceof AbsWebviewActivity);
            }
        }
        return true;
    }

    /**
     * 通知rn层按钮事件
     *
     * @param info 触发的事件
     */
    public final void notifyObserverBack(@NonNull final NavigationBarInfo info) {
        // The entry is serialized to JSON and published as the "onNavigationClick" global; without
        // a React context the event is logged and dropped.
        ReactInstance2 reactContextImpl = AdapterCore.getReactAdapterHandler().getReactContextImpl();
        if (reactContextImpl != null) {
            String value = GsonUtils.toJsonString(info);
            AdapterCore.getLogHandler().d("AbsWebviewActivity", "--notifyObserverBack--: " + value);
            reactContextImpl.setGlobalVariable("onNavigationClick", value);
        } else {
            AdapterCore.getLogHandler().e("AbsWebviewActivity", "--notifyObserverBack--: react context is null");
        }
    }

    /**
     * 返回键点击事件的逻辑：
     * 【1】info有clickObserverTag时通知rn层，needInterceptClick为true时不再处理
     * 【2】webView能返回则webView回退上一页
     * 【3】关闭键需要拦截并有监听时通知rn层，否则关闭页面
     */
    public final void handleBackClick(@Nullable NavigationBarInfo info) {
        // The handler's return value only controls logging; the rest of the method runs either
        // way.
        if (seabankHandler != null &&
                seabankHandler.onClickBackIcon(createWebView(), info)) {
            AdapterCore.getLogHandler().d("AbsWebviewActivity", "[onClickBackIcon] call webViewActivityImpl.onClickBackIcon ~");
        }
        // A null info, as from the back key with only a close entry, skips both observer and
        // intercept checks.
        if (info != null) {
            if (!TextUtils.isEmpty(info.clickObserverTag)) {
                notifyObserverBack(info);
            }
            // An intercepting entry stops here, after any observer has been notified.
            if (info.needInterceptClick) {
                return;
            }
        }
        // If the web view stepped back in its history, the page stays open.
        if (getAgentWeb().back()) {
            return;
        }
        // At the start of history, an intercepting close entry with an observer is notified
        // instead of the page closing.
        if (closeNavInfo != null && closeNavInfo.needInterceptClick && !TextUtils.isEmpty(closeNavInfo.clickObserverTag)) {
            notifyObserverBack(closeNavInfo);
            return;
        }
        // Result code 801, then only this activity finishes, unlike the close path, which uses
        // closeWebPage.
        this.finishWithCode(801);
        this.finish();
    }

    /**
     * Same shape as handleBackClick but without the history step; info must not be null here.
     */
    public final void handleCloseClick(@NonNull NavigationBarInfo info) {
        if (seabankHandler != null &&
                seabankHandler.onClickCloseIcon(createWebView(), info)) {
            AdapterCore.getLogHandler().d("AbsWebviewActivity", "[onClickCloseIcon] call webViewActivityImpl.onClickCloseIcon ~");
        }
        if (!TextUtils.isEmpty(info.clickObserverTag)) {
            notifyObserverBack(info);
        }
        if (info.needInterceptClick) {
            return;
        }
        // Result code 802 is set before closeWebPage may finish other web activities too.
        this.finishWithCode(802);
        this.closeWebPage();
    }

    /**
     * Layout ids read by the item view provider when it chooses the error screen.
     */
    public static int getNoNetLayoutId() {
        return LAYOUT_NO_NETWORK;
    }

    public static int getErrorLayoutId() {
        return LAYOUT_ERROR_PAGE;
    }

    @Override
    public void onRestart() {
        // Each lifecycle override brackets the superclass call with begin/end tracking, like
        // onCreate.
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

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionResultCallback callback) {
        // Note that the helper takes the request code before the permissions array.
        permissionRequester.requestPermissions(this, requestCode, permissions, callback);
    }

    @Override
    public ItemViewProvider getItemViewProvider() {

        // A new provider is built on every call, so the network state is read again each time it
        // is queried.
        return new ItemViewProvider() {
            @Override
            public int getLayoutId() {
                if (-1 == NetManager.getInstance().getNetType()) {
                    // 网络没有连接
                    return getNoNetLayoutId();
                } else {
                    return getErrorLayoutId();
                }
            }

            @Override
            public String getTitle() {
                // Only the no-network case has a title; otherwise it is an empty string.
                if (-1 == NetManager.getInstance().getNetType()) {
                    return getString(R.string.bke_web_no_net_title);
                }
                return "";
            }

            @Override
            public ViewGroup getContainer() {
                // Returns the view with id webview_container as the host for the layout.
                return findViewById(R.id.webview_container);
            }

            @Override
            public int getItemType() {
                // The item type is the activity's own layout resource id.
                return R.layout.bke_activity_default_webview;
            }
        };
    }
}
