/*
 * Static switchboard that forwards React Native page-stack operations to one shared RNPageOptImpl,
 * but only while the feature flag is on. initialize decides the flag once, either from a locally
 * stored boolean in non-debug builds or from the bankingRNNewContainerConfig section of the high
 * config, and loadConfig then builds the optimizer and registers module name lists. Navigation,
 * back-page and action requests are handed to the main thread, and their methods return true when
 * the work is queued. All state is static and shared by every caller, and until initialize turns
 * the flag on, the gated methods return early.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.react.fragment.ReactFragment;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;
import com.dalveren.react.sdk.ReactSDK;

import id.co.zennevik.digitalbank.react.DbBaseReactActivity;
import id.co.zennevik.digitalbank.main.MainActivity;

import java.util.List;

public class RNPageOptManager {
    public static final String TAG = StringDecoder.applyKey("253B251612123806033A141B16121205", "wuuwuwwvw");
    /**
     * Set by initialize; the public entry points check it through isEnabled before touching
     * optimizer, while getCurrentBundle and the Internal methods do not.
     */
    public static boolean enabled = false;
    /**
     * Once true, later initialize calls return at once, even when the first call left enabled
     * false.
     */
    public static boolean initialized = false;
    /**
     * Null until loadConfig runs and replaced by a new instance on every loadConfig call, so code
     * that dereferences it needs loadConfig to have run first.
     */
    public static RNPageOptImpl optimizer;
    /**
     * Set by onNewIntentStart and cleared by onPageDestroy; while it is true, shouldSkipPageOpt
     * returns false without asking the optimizer.
     */
    public static boolean onNewIntentInProgress = false;

    /**
     * False when disabled, otherwise whatever optimizer.hasMultiplePages reports for this
     * activity.
     */
    public static boolean isPageOptimized(Activity activity) {
        if (!isEnabled()) {
            return false;
        }
        return optimizer.hasMultiplePages(activity);
    }


    /**
     * For MainActivity or DbBaseReactActivity with no RN pages stacked, plays the optimizer's
     * first-page animation, except that a logged-out MainActivity is left untouched. The user
     * manager is looked up and queried before the enabled check, so that lookup happens on every
     * call.
     */
    public static void ensureMainPageShown(FragmentActivity activity) {
        IUserManager iUserManager = ServiceLocator2.getInstance().get(IUserManager.class);
        boolean isLogin = iUserManager.isLogin();
        if (isEnabled() && isMainOrRnActivity(activity)) {
            if (!isLogin && activity instanceof MainActivity) {
                AdapterCore.getLogHandler().d("RNPageOptManager", "is not login and is main activity, then just no do any");
                return;
            }
            if (!optimizer.hasRnPages(activity)) {
                optimizer.playFirstPageAnimation(activity);
            }
        }

    }

    /**
     * Like the other add methods, this drops the name when disabled, so registrations only reach
     * an optimizer while the feature is on.
     */
    public static void addFilterModule(String bundleName) {
        if (isEnabled()) {
            optimizer.addFilteredModule(bundleName);
        }
    }

    public static void addFilterBundles(List<String> bundleNames) {
        if (isEnabled()) {
            optimizer.addFilteredModules(bundleNames);
        }
    }


    public static void addMediaBundle(String mediaBundle) {
        if (isEnabled()) {
            optimizer.addMediaPage(mediaBundle);
        }

    }

    public static void addMediaModules(List<String> mediaBundles) {
        if (isEnabled()) {
            optimizer.addMediaPages(mediaBundles);
        }
    }

    public static boolean isPageOptActive(Activity activity) {
        if (!isEnabled()) {
            return false;
        }
        return optimizer.hasRnPages(activity);
    }

    /**
     * Queues optimizer.backToPage with the same arguments on the main thread; true means queued,
     * not finished.
     */
    public static boolean postPageRecord(int backCount, String pushAction, String pushUrl, int backFlag, String bundleName) {
        if (isEnabled()) {
            ThreadUtils2.runOnMain(() -> recordPageInternal(backCount, pushAction, pushUrl, backFlag, bundleName));
            return true;
        }

        return false;
    }

    public static void onNewIntentStart(FragmentActivity activity) {
        if (!isEnabled()) {
            return;
        }
        onNewIntentInProgress = true;
    }

    /**
     * Logs on every call, then, when enabled and the activity has no RN pages left, replays the
     * first-page animation.
     */
    public static void checkMainPageShowAgain(Activity activity) {
        AdapterCore.getLogHandler().d("RNPageOptManager", "checkIfMainPageShowAgain %s", activity);
        if (!isEnabled()) {
            return;
        }
        if (!optimizer.hasRnPages(activity)) {
            AdapterCore.getLogHandler().d("RNPageOptManager", "need show again");

            optimizer.playFirstPageAnimation(activity);
        }
    }

    /**
     * Same queue-and-report pattern as postPageRecord, ending in optimizer.popPages.
     */
    public static boolean postPopNavigation(JsonObject reqObject, PopOption option, String bundleStr) {
        if (isEnabled()) {
            ThreadUtils2.runOnMain(() -> postPopInternal(reqObject, option, bundleStr));
            return true;
        }
        return false;
    }

    /**
     * Ends in optimizer.doPush on the main thread.
     */
    public static boolean postPushNavigation(NavigationPath path, JsonObject reqObject, PushOption option) {
        if (isEnabled()) {
            ThreadUtils2.runOnMain(() -> postPushInternal(path, reqObject, option));
            return true;
        }
        return false;
    }

    /**
     * Registers the bundle through optimizer.addFullPage.
     */
    public static void addIgnoredModule(String bundleName) {
        if (isEnabled()) {
            optimizer.addFullPage(bundleName);
        }
    }

    public static void addIgnoredModules(List<String> bundleNames) {
        if (isEnabled()) {
            optimizer.addFullPages(bundleNames);
        }
    }

    /**
     * Marks the activity's current bundle as not loading in the page monitor; recordPageFinished
     * sets the same flag to true for the same key.
     */
    public static boolean recordPageVisible(Activity activity) {
        if (isEnabled()) {
            AdapterCore.getPageMonitorAdapterHandler().setIsLoading(getCurrentBundle(activity), false);
            return true;
        }
        return false;
    }

    /**
     * Decides enabled at most once and loads the module configuration when it ends up true.
     */
    public static void initialize() {
        if (RNPageOptManager.initialized) {
            return;
        }
        RNPageOptManager.initialized = true;
        // Outside debug mode, a stored true in the default MMKV store turns the feature on and
        // skips the high config entirely; a stored false, a missing key or debug mode fall through
        // to the high config.
        if (!AppProxy.getInstance().isDebugMode() && StorageManager2.getInstance().getDefaultMmkv().getBoolean(StringDecoder.applyKey("131914151B10291B10012807192816191B01171E1B1205", "vwuwwuvuu"), false)) {
            enabled = true;
            if (isEnabled()) {
                loadConfig();
            }
            return;
        }

        // If the high config is not a HighConfigResp or has no container section, enabled keeps
        // the value it already had.
        BaseConfigResp configResp = ConfigManager.getInstance().getHighConfig();
        if (configResp instanceof HighConfigResp) {
            HighConfigResp highConfig = (HighConfigResp) configResp;
            HighConfigResp.BankingRNNewContainerConfig rnContainerConfig = highConfig.bankingRNNewContainerConfig;
            if (rnContainerConfig != null) {
                enabled = rnContainerConfig.enabled;
            }
        }
        if (isEnabled()) {
            loadConfig();
        }

    }

    /**
     * True only when enabled, no new intent is in progress and optimizer.finishRnActivity returns
     * true for this activity.
     */
    public static boolean shouldSkipPageOpt(Activity activity) {
        if (!isEnabled()) {
            return false;
        }
        if (onNewIntentInProgress) {
            AdapterCore.getLogHandler().d("RNPageOptManager", "isMainActivityOnNewIntentIng, then no do RN page opt finish");
            return false;
        }
        return optimizer.finishRnActivity(activity);
    }

    /**
     * The optimizer must be assigned first because the add calls dereference it. Fixed built-in
     * ignored, media and filter names go in first, then any lists from the high config are
     * appended. A second call starts over on a new optimizer, so names registered earlier do not
     * carry over.
     */
    public static void loadConfig() {
        if (isEnabled()) {
            optimizer = new RNPageOptImpl();
            addIgnoredModule(StringDecoder.applyKey("0205171B061312052A00455921273439243333255B273026223B21", "vwvuuuwwu"));
            addIgnoredModule(StringDecoder.applyKey("0204141B05111005582224343B253130255A243326203A23", "vvuuvwuww"));
            addIgnoredModule(StringDecoder.applyKey("161A04105A27273F24582635343B", "uuvuuvuvw"));
            addMediaBundle(StringDecoder.applyKey("151905105927253F265B25343438", "vvwuvvwvu"));
            addFilterModule(StringDecoder.applyKey("0010155A151F14031518015A0518", "wuwwvwuww"));
            addFilterModule(StringDecoder.applyKey("1A1E0113141F17015B061B02111E19", "vwwvwwvuv"));
            addFilterModule(StringDecoder.applyKey("031E070303171A1617191B58071A03111C18", "uwuwvvvuv"));

            BaseConfigResp configResp = ConfigManager.getInstance().getHighConfig();
            if (configResp instanceof HighConfigResp) {
                HighConfigResp highConfig = (HighConfigResp) configResp;
                HighConfigResp.BankingRNNewContainerConfig rnContainerConfig = highConfig.bankingRNNewContainerConfig;
                if (rnContainerConfig != null) {
                    RNPageOptManager.addIgnoredModules(rnContainerConfig.filterModuleNames);
                    RNPageOptManager.addMediaModules(rnContainerConfig.mediaModuleNames);
                    RNPageOptManager.addFilterBundles(rnContainerConfig.filterBundleNames);
                }
            }
        }

    }

    /**
     * Drops every RN page the optimizer holds for the activity and ends any new-intent window
     * opened by onNewIntentStart.
     */
    public static void onPageDestroy(FragmentActivity activity) {
        if (!isEnabled()) {
            return;
        }
        optimizer.popAllRnPages(activity);
        onNewIntentInProgress = false;
    }

    /**
     * Null when disabled; otherwise the optimizer's top fragment for the activity.
     */
    public static Fragment getCurrentFragment(FragmentActivity activity) {
        if (!isEnabled()) {
            return null;
        }
        return optimizer.getTopFragment(activity);
    }

    /**
     * Picks the bundle on top: the last ReactFragment in the optimizer's list wins, and with an
     * empty list a DbBaseReactActivity that is neither finishing nor destroyed supplies its own
     * bundle name. Every other case, such as an activity of another type, a null or empty top
     * bundle or a finishing activity, yields an empty string. It reads optimizer directly, so
     * loadConfig must have run.
     */
    public static String getCurrentBundle(Activity activity) {
        if (!isMainOrRnActivity(activity)) {
            return "";
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        List<ReactFragment> rnFragments = optimizer.getRnFragmentList(fragmentActivity);
        if (!rnFragments.isEmpty()) {
            // The last entry of the list is treated as the topmost fragment.
            ReactFragment fragment = rnFragments.get(rnFragments.size() - 1);
            if (fragment != null) {
                String bundle = fragment.getBundle();
                if (!TextUtils.isEmpty(bundle)) {
                    // String.replace removes every occurrence of the fixed marker, not only a
                    // leading one.
                    return bundle.replace(StringDecoder.applyKey("36051D180510135B071859", "vvuwuuvvu"), "");
                }
            }
        } else if (activity instanceof DbBaseReactActivity && !activity.isFinishing() && !activity.isDestroyed()) {
            return ((DbBaseReactActivity) activity).getBundleName();
        }
        return "";
    }

    /**
     * With RN pages stacked, the back press goes to the React instance manager and is reported as
     * consumed; otherwise the caller handles it.
     */
    public static boolean onBackPressed(FragmentActivity activity) {
        if (!isEnabled()) {
            return false;
        }
        if (optimizer.hasRnPages(activity)) {
            ReactSDK.getInstance().reactInstanceManager().onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Queues optimizer.pushWithBackPage on the main thread.
     */
    public static boolean postAction(String triggerId, String actionId, String param) {
        if (isEnabled()) {
            ThreadUtils2.runOnMain(() -> recordActionInternal(triggerId, actionId, param));
            return true;
        }
        return false;
    }

    public static boolean recordPageFinished(Activity activity) {
        if (isEnabled()) {
            AdapterCore.getPageMonitorAdapterHandler().setIsLoading(getCurrentBundle(activity), true);
            return true;
        }
        return false;

    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * The four Internal methods are what the post methods run on the main thread; they call
     * optimizer with no enabled check, so a direct call needs an existing optimizer.
     */
    public static void recordPageInternal(int backCount, String pushAction, String pushUrl, int backFlag, String bundleName) {
        optimizer.backToPage(backCount, pushAction, pushUrl, backFlag, bundleName);
    }

    public static void postPopInternal(JsonObject reqObject, PopOption option, String bundleStr) {
        optimizer.popPages(reqObject, option, bundleStr);
    }

    public static void postPushInternal(NavigationPath path, JsonObject reqObject, PushOption option) {
        optimizer.doPush(path, reqObject, option);
    }

    public static void recordActionInternal(String triggerId, String actionId, String param) {
        optimizer.pushWithBackPage(triggerId, actionId, param);
    }

    public static boolean isMainOrRnActivity(Activity activity) {
        return activity instanceof MainActivity || activity instanceof DbBaseReactActivity;
    }
}
