/*
 * Coordinates the main screen's lifecycle, launch and deep-link routing, and the login session
 * timers from one shared instance. EventBus delivers Token and Placeholder6 events on the main
 * thread. Token events switch on an integer type to push changes to React Native, start or check
 * the session, show popups, or finish stacked screens. Session timing uses one lazily built
 * Handler on a worker looper with two message codes: MSG_SESSION_CHECK runs renewIfNeeded, which
 * reschedules itself, and MSG_TOKEN_RENEWAL sends the user to login. Activity callbacks pass the
 * attached activity's intent through handleLaunchIntent, which picks a first-open, login or
 * deep-link route, so attachActivity has to run before routing can happen.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.rn.module.multi.GATabData;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.rn.helper.ShopeeAccountLinkageHelper;
import com.dalveren.bke.biz.user.rn.helper.ShopeeBundleData;
import com.dalveren.bke.biz.user.rn.helper.ShopeeSceneLinkHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.base.net.UserBiz;
import com.dalveren.bke.digitalbank.container.user.helper.LoginHelper;
import com.dalveren.bke.digitalbank.container.user.helper.PermissionHelper;
import com.dalveren.bke.digitalbank.container.user.opt.LoginOptManager;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.cmd.StrategyCacheManager;
import com.dalveren.bke.lib.cmd.StrategyRecoverActivity;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.compactmodule.rn.contact.ContactObserver;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.react.JsModule;

import id.co.zennevik.digitalbank.main.MainActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;

import org.greenrobot.eventbus.ThreadMode;

public class MainDelegate {

    /**
     * Message code handled by initHandler's handler: it calls renewIfNeeded, which renews the
     * token and posts this same code again, forming a repeating check while the app is kept alive
     * or active.
     */
    public static final int MSG_SESSION_CHECK = 1;
    /**
     * Message code whose delivery calls navigateToLogin; startTokenTimer posts it 270000 ms ahead,
     * and checkSessionExpiry posts it with no delay.
     */
    public static final int MSG_TOKEN_RENEWAL = 2;
    /**
     * Upper bound on how many URL characters recordDeepLink copies into the tracking event name.
     */
    public static final int MAX_URL_LENGTH = 128;
    /**
     * Log tag used by most log calls in this class, built once at class load from a key string.
     */
    public static final String TAG = NativeCipher.applyKey("3B161F1931101B1011170313", "vwvwuuwuv");
    /**
     * Intent extra read in onActivityCreated; a non-empty value there replaces the intent's data
     * Uri before any other launch handling.
     */
    public static final String INTENT_URL_KEY = NativeCipher.applyKey("1D130E2A00181C0312040516192A1A1C1B1C", "vvwuuvuuw");

    public boolean isForeground;
    public boolean isInitialized;
    /**
     * Set only by launchStrategyPage after it redirects to StrategyRecoverActivity; once true,
     * handleLaunchIntent returns at once so the finishing activity does no routing.
     */
    public boolean hasLaunchStrategy;
    /**
     * Null means no observer is registered; registerContactObserver creates it at most once, and
     * onActivityDestroyed unregisters it and sets it back to null.
     */
    public ContactObserver contactObserver;
    /**
     * Built lazily by initHandler on the worker looper rather than the main thread, so
     * handleMessage work must not touch views directly; navigateToLogin posts its UI work through
     * runOnUiThread for this reason.
     */
    public Handler handler;
    /**
     * Set by attachActivity, or by registerContactObserver when still null; routing, dialog
     * cancelling and recreate all use it, and each of those paths checks it for null first.
     */
    public MainActivity currentActivity;
    /**
     * Written only by Token event type 4 inside a block locked on this instance; read by
     * startSession, renewIfNeeded and event types 5 and 7 to choose between keeping the session
     * alive and going to login.
     */
    public volatile boolean isActive;      // app is active or not
    public CountDownTimer countDownTimer;
    /**
     * Indexed by tab position in trackTabClick; it stays null until setTabDataArray receives a
     * non-null array.
     */
    public GATabData[] tabDataArray = null;
    public ArrayList<GATabData> tabDataList = null;
    /**
     * Wall-clock milliseconds stamped at the start of every startSession call; event type 3
     * compares the time elapsed since it with 270000 ms.
     */
    public long lastTokenTime = 0L;
    /**
     * Cleared by startTokenTimer and set back to true by navigateToLogin; while true, event type 3
     * does nothing beyond logging.
     */
    public volatile boolean isSessionValid = true; // session valid or not: when it's false, need to check token before user action

    /**
     * Holder idiom: the JVM initializes this nested class on its first use, so the shared instance
     * and its EventBus registration are created lazily the first time getInstance is called,
     * without explicit locking.
     */
    public static class InstanceHolder {
        public static final MainDelegate INSTANCE = new MainDelegate();

        public static MainDelegate getInstance() {
            return INSTANCE;
        }
    }

    public static MainDelegate getInstance() {
        return InstanceHolder.getInstance();
    }

    public MainDelegate() {
        Logger4.info(NativeCipher.applyKey("3B141C1831121B1311170110", "vuuvuwwvv"),
                NativeCipher.applyKey("14141B1B5638141C1933101B121114011057141A1904020700160309", "wuwwvuuuw"));
        // Registering here lets the @Subscribe methods below receive events for as long as the
        // shared instance lives; nothing in this class unregisters it.
        EventBus2.getInstance().register(this);
    }

    /**
     * Runs on the main thread for every Token event and dispatches on its integer type; type 8 and
     * any value outside 0 to 13 reach the default branch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appConfigChanged(Token event) {
        Logger4.info(TAG, NativeCipher.applyKey("57170605341A19131F10351E14191212114C", "wvvuwuwuv") + event);
        switch (event.getType()) {
            case 0:
                Logger4.debug(TAG, NativeCipher.applyKey("17050536191B111C11351D141B1110135525213C21363E2A323B20", "vuuuvuwuv"));
                // Type 0 only forwards an environment change to React Native, with no local state
                // change.
                SendReactEvent.sendEnvChangedToRN();
                break;
            case 1: {
                Logger4.debug(TAG, NativeCipher.applyKey("140706361A18101F10361F171B1213125624223E22363D293A37393222373230", "uwvuuvvvw"));
                Object value = event.value;
                // Type 1 acts only when the payload is a String; any other payload, including
                // null, leaves everything unchanged.
                if (value instanceof String) {
                    SendReactEvent.sendLanguageChangedToRN((String) value);

                    // The attached activity is preferred as the context; the proxy's current
                    // context is used when no activity is attached.
                    Context context = currentActivity != null ? currentActivity : AppProxy.getInstance().getCurrentContext();
                    AppProxy.getInstance().setContext(context);
                    AppProxy.getInstance().setContext(AppProxy.getInstance().getApplication());
                    // Recreating the attached activity rebuilds its views; with no attached
                    // activity only the proxy context and the services below are updated.
                    if (currentActivity != null) {
                        currentActivity.recreate();
                    }
                    Logger4.debug(TAG, NativeCipher.applyKey("1A1419100017121256151D161912131157021955040E1B1555191301551918011F1612", "vuwwuvuwv"));
                    // The service manager is reset first, then two scenes are synced and a refresh
                    // follows, in that order, after the language change has been sent to React
                    // Native.
                    ServiceManager.getInstance().reset();
                    ServiceManager.getInstance().syncScene(NativeCipher.applyKey("41", "wvuwuwuvw"));
                    ServiceManager.getInstance().syncScene(NativeCipher.applyKey("42", "wuuvwwuuv"));
                    ServiceManager.getInstance().refresh();
                }
                break;
            }
            case 2:
                Logger4.debug(TAG, NativeCipher.applyKey("91E3C393FDC556140607341A18131C11361E16191213115525223F23343D293734353E25233632335D90CCE191E3DF9DC9EE90F3D093E7F990F9C55C", "wwuvuuvuv"));
                // Type 2 starts a new session, which stamps lastTokenTime and may renew the token
                // and arm the login timer.
                startSession();
                break;
            case 3:
                Logger4.debug(TAG, NativeCipher.applyKey("170707361A19131F11351F161B1212115625213E23363D28332439382324213430305690E1C19EE2C19EE2C29FECE398C9EF", "vwwuuwuvv")
                        + (System.currentTimeMillis() - lastTokenTime));
                // Type 3: if not logged in it only logs; if the session is still valid it only
                // logs; if more than 270000 ms passed since the last startSession it posts the
                // login redirect now; otherwise it keeps the session alive and renews. Example:
                // lastTokenTime 100000 and now 400000 give 300000, which exceeds 270000, so
                // checkSessionExpiry runs.
                AppProxy.getInstance().setBackground(false);
                initHandler();
                // Any pending login redirect is dropped first, so a timer that kept counting in
                // the background cannot fire in addition to the decision below.
                handler.removeMessages(MSG_TOKEN_RENEWAL);
                if (!ServiceLocator2.getInstance().getService(IUserManager.class).isLogin()) {
                    Logger4.info(TAG, NativeCipher.applyKey("90CFE190E2DF90EDEB90FDC592FFFA90F9C55593C7D690EBFC9EC3F09DCAF03F392337393C313423332821393E303B93E0C09EE2C29CE2C19CEDE25753505592E1DD91FEC093C4D493E9FC90EFCC90CBE0", "uuuwvwuvu"));
                } else if (isSessionValid) {
                    Logger4.info(TAG, NativeCipher.applyKey("90CDE290E3DE92EEE990FFC692FEFB92FAC7551E0533183F190316191E121603135F93DAD692EADF3E3821343B3C3337233229233A3C30395F", "uwvwwvwuw"));
                } else if (System.currentTimeMillis() - lastTokenTime > 270000L) {
                    checkSessionExpiry();
                } else {
                    AdapterCore.getAppStateHandler().setKeepAlive(true);
                    renewIfNeeded();
                }
                break;
            case 4:
                Logger4.debug(TAG, NativeCipher.applyKey("5B5B5B26203C21353D2923253028213D3F27322926343030585B58", "vvvuwuuvu"));
                // Locks the same monitor as the synchronized startSession, renewIfNeeded and
                // navigateToLogin, so the flag cannot change while one of them is running.
                synchronized (this) {
                    Object value = event.value;
                    // A payload that is not a Boolean leaves isActive as it was.
                    if (value instanceof Boolean) {
                        isActive = (Boolean) value;
                    }
                }
                break;
            case 5:
                Logger4.debug(TAG, NativeCipher.applyKey("24213C21343E2A202432242A3B38222A25253835302624", "wvuuwvuuw"));
                // Type 5: an inactive app goes straight to the login flow; an active one is only
                // marked to keep its session alive.
                if (!isActive) {
                    navigateToLogin();
                } else {
                    Logger4.debug(TAG, NativeCipher.applyKey("24223C21363E2A232432272A3B3A222A2625383630262656170303571C1B5500051C181057161418100414", "wuuuuvuvw"));
                    AdapterCore.getAppStateHandler().setKeepAlive(true);
                }
                break;
            case 6:
                // Type 6 cancels only the repeating session check; a pending login redirect stays
                // queued.
                initHandler();
                handler.removeMessages(MSG_SESSION_CHECK);
                break;
            case 7:
                // Type 7: when logged out it clears keep-alive and stops; when logged in but
                // neither this app nor React Native is active it shows the session-expired dialog
                // on the top activity; otherwise it keeps the session alive.
                if (!ServiceLocator2.getInstance().getService(IUserManager.class).isLogin()) {
                    Logger4.debug(TAG, NativeCipher.applyKey("071215101E01125524223E22363F282226322728383A23282727383632252628233E2524551503015722041005551E0555191803553B1A101F1B", "uwvuwwwuw"));
                    AdapterCore.getAppStateHandler().setKeepAlive(false);
                    return;
                }
                if (!isActive && !AppProxy.getInstance().isReactNativeActive()) {
                    Activity activity = AppManager.getInstance().getTopActivity();
                    if (activity != null) {
                        Logger4.debug(TAG, NativeCipher.applyKey("071315101C01135524223F22363D282326322729383A2128262738363325262A233F2524551F18551414021C011C020F4F", "uvvuuwvuw")
                                + activity.getClass().getSimpleName());
                        // The dialog needs a live top activity; with none, only a warning is
                        // logged and no dialog appears.
                        DialogUtils.showSessionExpiredDialog(activity);
                    } else {
                        Logger4.warn(TAG, NativeCipher.applyKey("071214101E03105624223E23363F2A2025322728393A232A2524383632242628213C2624551E19551900191A571414031C011C010F574A48484A484A4A", "uwwuwuuvw"));
                    }
                } else {
                    Logger4.debug(TAG, NativeCipher.applyKey("24203C23343F28232632252A393823282627383430242457150301571E1B5702041E18125714141A120516", "wwuwwwwvu"));
                    AdapterCore.getAppStateHandler().setKeepAlive(true);
                }
                break;
            case 9: {
                Logger4.debug(TAG, NativeCipher.applyKey("26223F23363F282432313C2432362328303827363328202730243631", "uuvwuwwvw"));
                Activity activity = AppManager.getInstance().getActivityByClass(MainActivity.class);
                // Type 9 shows popup type 1 only when the version-check permission allows it and a
                // MainActivity is in the activity stack; otherwise it logs both values.
                if (PermissionHelper.isAllowCheckVerion() && activity != null) {
                    showPopup(1);
                } else {
                    Logger4.warn(TAG, NativeCipher.applyKey("1E0434191A1802361D12141E2313051C1A1B574A55", "wwuuvwuuu")
                            + PermissionHelper.isAllowCheckVerion() + NativeCipher.applyKey("561B141F1B571F0455", "vvuvuwvwu")
                            + activity + " ");
                }
                break;
            }
            case 10:
                // Type 10 shows popup type 3 and clears the stored flag even when showPopup skips
                // the popup.
                showPopup(3);
                AppProxy.getInstance().putBoolean("FORCED_UPDATE_FACIAL", false);
                break;
            case 11:
                if (currentActivity != null) {
                    // Type 11 forwards the login state change to the attached activity; with none
                    // attached nothing happens.
                    currentActivity.onLoginStateChanged();
                }
                break;
            case 12:
                // Type 12 re-arms the session check, replacing any pending one.
                scheduleSessionCheck();
                break;
            case 13:
                // Type 13 runs the same cleanup as a Placeholder6 event, synchronously on the main
                // thread.
                beforeDismiss(new Placeholder6());
                break;
            default:
                break;
        }
    }

    /**
     * Cancels the pending login runnable, then, when the stored home class resolves to a valid
     * activity other than MainActivity, finishes every screen except MainActivity, reports result
     * 2 to the login callback and forwards pending linkage data. The stored launch bundle, the
     * new-intent dispatch and the login monitor upload run in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void beforeDismiss(Placeholder6 placeholder6) {
        Logger4.debug(TAG, NativeCipher.applyKey("15161A19571712111A0412321C04181E0406561A13011F1A13", "vwvuwuwwu"));
        // Removes the login runnable from MainHandler.HANDLER so it cannot fire after this cleanup
        // has run.
        MainHandler.HANDLER.removeCallbacks(LoginHelper.get().loginRunable);

        // The home class is read once and then cleared, so only the value stored before this call
        // is used for the lookup.
        Activity activity = AppManager.getInstance().getActivityByClass(AppManager.getInstance().getHomeClass());
        AppManager.getInstance().setHomeClass(null);

        // When the home activity is MainActivity itself, only a warning is logged and no screens
        // are finished.
        if (activity != null && activity instanceof MainActivity) {
            Logger4.warn(TAG, NativeCipher.applyKey("3B141C193416031E031F010C57161419191A0255171255161B1806131155150C55151213190710331C061A1E0605", "vuuwuuwwu"));
        } else if (ActivityUtil.isActivityValid(activity)) {
            Logger4.debug(TAG, NativeCipher.applyKey("171313190713331E06181F06054F", "uvuvuvwwu") + activity.getClass().getName());
            Stack<WeakReference<Activity>> currentWebViewActivityStack = AppManager.getInstance().getActivityStack();
            if (null != currentWebViewActivityStack) {
                Iterator<WeakReference<Activity>> iterator = currentWebViewActivityStack.iterator();
                // 循环活动堆栈，清理除MainActivity之外的所有页面
                while (iterator.hasNext()) {
                    WeakReference<Activity> next = iterator.next();
                    // Entries whose activity has been garbage-collected are dropped as well;
                    // removing through the iterator keeps the Stack traversal free of
                    // ConcurrentModificationException.
                    if (next == null || next.get() == null) {
                        iterator.remove();
                        continue;
                    }

                    if (next.get() instanceof MainActivity) {
                        continue;
                    }

                    // Each non-main activity is finished and then removed from the stack, so the
                    // stack keeps only MainActivity entries afterwards.
                    next.get().finish();
                    iterator.remove();
                }
            }
            Logger4.debugWith(TAG, NativeCipher.applyKey("585A5B1B18111E1856060215120405575305555A5B5A", "uwvwwvwvv"), LoginManager.getInstance().getLoginCallback());
            if (null != LoginManager.getInstance().getLoginCallback()) {
                // The login callback, when one is set, receives result code 2 after the screens
                // are cleared.
                LoginManager.getInstance().getLoginCallback().onResult(2);
            }

            if (null != ShopeeAccountLinkageHelper.getBundleData()) {
                Logger4.debug(TAG, NativeCipher.applyKey("1F171B131A1255061F180610125616161618021801571A1E1B1E16101355001E121B551B18111C195604001614120506", "wvuwvwuuw"));
                // Pending account-linkage data is handed to React Native only after the stack has
                // been cleared.
                ShopeeAccountLinkageHelper.callFunctionToRN(ShopeeAccountLinkageHelper.getBundleData());
            }
        } else {
            Logger4.warn(TAG, NativeCipher.applyKey("331C18111011551616011C001C010C551207071A04551C1B551510131A0410311C061A1C0606561810011D1811", "uuvuuuuwu"));
        }

        Bundle bundle = ShopeeBundleData.getShopeeData();
        if (bundle != null) {
            // A stored bundle whose flag is set is passed to handleLaunchBundle once and then
            // cleared so a later call does not replay it; a bundle without the flag is left
            // stored.
            if (bundle.getBoolean(NativeCipher.applyKey("1E130E2A1118031A29111312051A1E191E", "uvwuvwwuv"))) {
                getInstance().handleLaunchBundle(bundle);
                ShopeeBundleData.setShopeeData(null);
            }
        }
        // dispatchNewIntent does nothing unless the user is logged in.
        dispatchNewIntent();

        LoginHelper.get().uploadLoginMonitor();
    }

    public ArrayList<GATabData> getTabDataList(){
        return tabDataList;
    }

    public void setTabDataList(ArrayList<GATabData> list) {
        // A null list is ignored, so this setter can replace the list but never clear it.
        if (list != null) {
            tabDataList = list;
        }
    }

    public void setTabDataArray(GATabData[] array) {
        // A null array is ignored; trackTabClick reads whatever array was stored last.
        if (array != null) {
            tabDataArray = array;
        }
    }

    // 截获可能异常的链接
    public final boolean hasQueryParams(Uri uri) {
        if (uri == null) {
            return false;
        }

        Set<String> parameterNames = uri.getQueryParameterNames();
        return parameterNames != null && parameterNames.size() != 0 && !(parameterNames.size() == 1 && parameterNames.contains(""));
    }

    /**
     * @param activity lifecycle: onCreate
     */
    public void onActivityCreated(Activity activity) {
        // 处理链接中包含参数的情况
        Intent intent = activity.getIntent();
        // Overriding the data Uri here means the query check, deep-link recording and routing
        // below all see the URL from the extra.
        String intentUrl = intent.getStringExtra(INTENT_URL_KEY);
        if (!TextUtils.isEmpty(intentUrl)) {
            intent.setData(Uri.parse(intentUrl));
        }

        // When the link carries query parameters, a stored boolean is written false and
        // AppInitState.hasDeepLinkParams is set for other startup code to read.
        if (hasQueryParams(intent.getData())) {
            Logger4.info(TAG, NativeCipher.applyKey("1A183405101603134C551F0422071E201F021D261605141A04", "uvwwuwwvv"));
            StorageManager2.getInstance().getDefaultMmkv().putBoolean(NativeCipher.applyKey("1C0428111F0505032A1A071219", "uwwwvwvwu"), false);
            AppInitState.hasDeepLinkParams = true;
        }

        initAppMonitor(activity);

        // Registers the activity itself with EventBus; onActivityDestroyed unregisters it, so both
        // calls must stay paired for each activity.
        EventBus2.getInstance().register(activity);
        Logger4.info(TAG, NativeCipher.applyKey("1614191A571A1B3407101401134D", "uuuvwuuwu") + activity);

        // handleLaunchIntent works on currentActivity rather than the activity passed here, and
        // returns early when attachActivity has not yet run.
        handleLaunchIntent();

        // Deletes the cache folder on a background thread, and only for a logged-in user.
        clearCacheFile();
    }

    /**
     * @param activity lifecycle: onDestroy
     */
    public void onActivityDestroyed(Activity activity) {
        EventBus2.getInstance().unregister(activity);
        Logger4.info(TAG, NativeCipher.applyKey("15161A1A5719183210050304190E4C", "vwvvwvvvu") + activity);

        // 取消联系人监听
        if (contactObserver != null) {
            Logger4.debug(TAG, NativeCipher.applyKey("18183112050104190F5715141B1A5503180412111C04021004351919021019023A14051305001005", "wvuwvuvvv"));
            // Unregistering through this activity's resolver and nulling the field lets a later
            // registerContactObserver build a fresh observer.
            activity.getContentResolver().unregisterContentObserver(contactObserver);
            contactObserver = null;
        }

        // Looks up a monitoring class by name and calls one of its static no-argument methods;
        // each reflective failure is logged and swallowed so activity teardown continues.
        if (!AppProxy.getInstance().isMonitorDisabled()) {
            try {
                Class<?> appMonitorClass = Class.forName(NativeCipher.applyKey("15181859051E1A07101359171C1358171E0F5813101503115B02011F1B5B241E171E1220021E1904", "vwuwvvuwu"));
                Method method = appMonitorClass.getMethod(NativeCipher.applyKey("02190710121C06011305", "wwuuuuuuv"));
                method.invoke(null);
            } catch (ClassNotFoundException e) {
                Logger4.error(TAG, NativeCipher.applyKey("14171A1B561A1B3213040204180F55361A170405381802331A031813330E141305011F19194C", "wvvwvuuvv"), e);
            } catch (NoSuchMethodException e) {
                Logger4.error(TAG, NativeCipher.applyKey("1517191B57181B3310050207180E57361B1405053B1803311A021B12330D141207011E1A184C", "vvuwwwuwu"), e);
            } catch (IllegalAccessException e) {
                Logger4.error(TAG, NativeCipher.applyKey("16141B1A5619193210060105190F56341A1406063919023018031B11300F151306031F1A1B4F", "uuwvvvwvu"), e);
            } catch (InvocationTargetException e) {
                Logger4.error(TAG, NativeCipher.applyKey("16161B1B5519183310060305180C56351B1406043918013019021B11320F141006021E1A1B4D", "uwwwuvvwu"), e);
            }
        }
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    /**
     * Logged-in modules are notified first, then routing runs for a non-null intent.
     * handleLaunchIntent reads the attached activity's current intent, not this parameter, so the
     * new link is routed only if the activity already holds it.
     */
    public void onNewIntent(Activity activity, Intent intent) {
        Logger4.info(TAG, NativeCipher.applyKey("571A1B3910003F1903121B01", "wuuwuwvww"));
        dispatchNewIntent();
        if(intent != null){
            handleLaunchIntent();
        }
        clearCacheFile();
    }

    /**
     * When launch strategies are cached, copies the original data Uri and extras to
     * StrategyRecoverActivity, starts it, finishes this activity and sets hasLaunchStrategy so
     * later handleLaunchIntent calls return early.
     */
    public void launchStrategyPage(MainActivity activity) {
        if (StrategyCacheManager.getInstance().hasLaunchStrategies()) {
            AdapterCore.getLogHandler().d("MainDelegate", "hasLaunchStrategy goto strategy execution page");
            hasLaunchStrategy = true;
            Intent launchStrategyIntent = new Intent(activity, StrategyRecoverActivity.class);
            Intent oldIntent = activity.getIntent();
            if (oldIntent.getData() != null) {
                launchStrategyIntent.setData(oldIntent.getData());
            }
            if (oldIntent.getExtras() != null) {
                launchStrategyIntent.putExtras(oldIntent.getExtras());
            }
            activity.startActivity(launchStrategyIntent);
            activity.finish();
        }
    }

    /**
     * Stores the activity that routing, dialogs and recreate use, then runs the module initializer
     * with it; this has to precede handleLaunchIntent for any routing to happen.
     */
    public void attachActivity(MainActivity activity) {
        Logger4.info(TAG, NativeCipher.applyKey("16161A1A551C191F024F", "uwvvuuwvv") + activity);
        this.currentActivity = activity;
        initModule();
    }

    public void updateUser(User user) {
        // The user record is updated and then saved, so the stored copy matches the in-memory one.
        IUserManager iUserEntity = ServiceLocator2.getInstance().getService(IUserManager.class);
        iUserEntity.updateUser(user);
        iUserEntity.save();
    }

    /**
     * 初始化modules
     */
    public final void initModule() {
        // Calls a static method of a class looked up by name, passing the attached activity as its
        // Context; failures are logged and startup continues.
        if (!AppProxy.getInstance().isMonitorDisabled()) {
            try {
                Class<?> moduleClass = Class.forName(NativeCipher.applyKey("15191858061D1907101358171D105B141E0F5812101400125802011F1A5B251D141D1220021F1905", "vvuvuuvwu"));
                Method method = moduleClass.getMethod(NativeCipher.applyKey("0512121E04011004", "wwuwwuuvv"), Context.class);
                method.invoke(null, currentActivity);
            } catch (ClassNotFoundException e) {
                Logger4.error(TAG, NativeCipher.applyKey("16171B19561E191C033113150011241F141C105634191704043B18013018001813320D141006031C19194D", "uvwuvwwuw"), e);
            } catch (NoSuchMethodException e) {
                Logger4.error(TAG, NativeCipher.applyKey("1414191B571F1B1C023310170210251D141D12553B182403161D3B12011D1813330D161307011C18194C", "wuuwwvuuv"), e);
            } catch (IllegalAccessException e) {
                Logger4.error(TAG, NativeCipher.applyKey("15161A1B551C181F023212140212261E171D13573F1B191011171A371415120606330E151307021E1A1B4C", "vwvwuuvvv"), e);
            } catch (InvocationTargetException e) {
                Logger4.error(TAG, NativeCipher.applyKey("16161B1B561F181C013112150211251E141E10573E1900191514011C1819231704111001300F141206021F1A1B4F", "uwwwvvvuu"), e);
            }
        }
    }

    /**
     * @param app activity needs monitor
     */
    public void initAppMonitor(Activity app) {
        // Skipped when monitoring is disabled or when ActivityManager.isUserAMonkey reports a UI
        // test monkey; otherwise a static method of a class found by name receives this activity.
        if (!AppProxy.getInstance().isMonitorDisabled() && !ActivityManager.isUserAMonkey()) {
            try {
                Class<?> appMonitorClass = Class.forName(NativeCipher.applyKey("151A1A58061E1A0712135B151D1058171E0D5811121400115B02031F1959381A021C111E1514031F1A1820031E1A06", "vuwvuvuww"));
                Method method = appMonitorClass.getMethod(NativeCipher.applyKey("051E19013819031C111F1517021F1919", "vvvvvvwuw"), Context.class);
                method.invoke(null, app);
            } catch (ClassNotFoundException e) {
                Logger4.error(TAG, NativeCipher.applyKey("061E180031101403123B19031E131C1517011C1919571C0656021D0719004D55", "uvwwuuvvu"), e);
            } catch (NoSuchMethodException e) {
                Logger4.error(TAG, NativeCipher.applyKey("051F1A0231131503113818011C131F1417021F181B551C0557021E0418024F55", "vwuuuvwvv"), e);
            } catch (IllegalAccessException e) {
                Logger4.error(TAG, NativeCipher.applyKey("061D1A0231121702113B1A011C131E1616021C1A1B551C0455031E071A024F55", "uuuuuwuwv"), e);
            } catch (InvocationTargetException e) {
                Logger4.error(TAG, NativeCipher.applyKey("061E190231101500113B19021C131C1414021C1918551C0657011E0719014F55", "uvvuuuwuv"), e);
            }
        }
    }

    /**
     *  Handle the app shortcut deeplink
     */
    public void handleLaunchIntent() {
        // With no attached activity there is nothing to route from, so the method returns after a
        // warning.
        if(currentActivity == null ){
            Logger4.warn(TAG, NativeCipher.applyKey("1F141B12191237021813191032140314573325273A244F5738161F193416021C011C030F571C1B0501161B1413571C06561B02191B5756", "wuuvuwuwv"));
            return;
        }
        if (hasLaunchStrategy) {
            AdapterCore.getLogHandler().w("MainDelegate", "hasLaunchStrategy, no go to the next page any more");
            return;
        }

        Intent intent = currentActivity.getIntent();
        // The deep link is recorded before any branch below can return, so first-open and login
        // launches are tracked as well.
        recordDeepLink(intent);

        // Check if its first open
        boolean isFirstOpen = StorageManager2.getInstance().getDefaultMmkv().getBoolean(NativeCipher.applyKey("1C062A131C0404032A1A05101B","uuuuuvwwu"), true);
        Logger4.debug(TAG, NativeCipher.applyKey("1E06331E0504013A06121B10135F5E4F", "wuuwwwuuv") + isFirstOpen);

        if (isFirstOpen && StorageProviderHelper.getFirstOpen()) {
            Logger4.debug(TAG, NativeCipher.applyKey("1D00180755011A553416071A020610193414031C031E010C", "wuuwuuuuw"));
            // A stored flag is written false, the fixed first-open route is opened and the
            // activity is finished; the return skips all login and deep-link routing for that
            // launch.
            StorageManager2.getInstance().getDefaultMmkv().putBoolean(NativeCipher.applyKey("1E0429101F0506022818071318","wwvvvwuvw"), false);
            AdapterCore.getRouter().navigate(currentActivity, NativeCipher.applyKey("590205120559161605190205121B","vwvwwvuww"), null);

            currentActivity.finish();
            return;
        }

        // The super-router decision is taken from the intent up front because both the
        // special-link check and the final deep-link step depend on it.
        boolean isUseSuperRouter = SuperRouterHelper.shouldUseSuperRouter(intent);

        IUserManager user = ServiceLocator2.getInstance().getService(IUserManager.class);
        Bundle extras = currentActivity.getIntent().getExtras();

        // A logged-out user is sent to one login route; which of the paired routes is used in each
        // case depends on LoginOptManager.isSupportLoginOpt.
        if (!user.isLogin()) {
            // An extras flag sends the stored account-linkage bundle to a login route, then clears
            // that stored bundle so it is used once.
            if (extras != null && extras.getBoolean(NativeCipher.applyKey("1C120C2A11190319291B18121C18", "wwuuvvwvv"))){
                Logger4.debug(TAG, NativeCipher.applyKey("1F141B131B1337021813191033160214571118011A571B19121E18", "wuuwwvuwv"));
                OkRouter.routeByString(NativeCipher.applyKey("5903061005581B19101F18", "vvuuwwwvw"))
                        .withBundle(ShopeeBundleData.getShopeeData())
                        .start(currentActivity);
                ShopeeBundleData.setShopeeData(null);
                return;
            }

            // With no data Uri and a stored flag reading false, login is opened with a fixed
            // source value in its bundle and the method returns.
            if ((currentActivity.getIntent() == null || currentActivity.getIntent().getData() == null) && !AppProxy.getInstance().getBoolean(NativeCipher.applyKey("1B131011311A21383A1A111C1B","uvuuvuuwv"))) {
                Logger4.debug(TAG, NativeCipher.applyKey("11190118550410121E050210055A1A1A121E18560516121355170E56181A05181719551B17031B141D1307", "vvuwuvuuw"));
                Bundle bundle = new Bundle();
                bundle.putString(NativeCipher.applyKey("1105191A","wwvwvwuww"), NativeCipher.applyKey("1A141F1B1415011F001E010F","wuvuuvuvv"));

                if (LoginOptManager.isSupportLoginOpt()) {
                    OkRouter.routeByString(NativeCipher.applyKey("5900061305590412121F06011305","vuuvwvvwu"))
                            .withBundle(bundle)
                            .start(currentActivity);
                } else {
                    OkRouter.routeByString(NativeCipher.applyKey("5A0006120558191A101C1B","uuuwwwuuw"))
                            .withBundle(bundle)
                            .start(currentActivity);
                }
                return;
            }

            if(currentActivity.getIntent() != null && currentActivity.getIntent().getData() != null){
                Uri uri = currentActivity.getIntent().getData();
                // A special link is turned into a bundle and removed from the intent so it is not
                // routed again; when needLogin says no login is needed, the method returns with
                // nothing started.
                if(!isUseSuperRouter && isSpecialLink(currentActivity.getIntent())){
                    Bundle intentBundle = BundleHelper.uriToBundle(uri);
                    currentActivity.getIntent().setData(null);
                    boolean needgoto = ShopeeSceneLinkHelper.needLogin(intentBundle);
                    if(!needgoto){
                        return;
                    }
                    // The proxy is marked logged out before the login route opens with the link's
                    // parameters plus a fixed source value.
                    AppProxy.getInstance().setLoggedIn(false);
                    Logger4.debug(TAG, NativeCipher.applyKey("1F171913191335021B131A1233140216571D1618131B1056041F1A071312571F031A07", "wvwwuvwwu"));
                    intentBundle.putString(NativeCipher.applyKey("1104181A","wvwwuvwvw"), NativeCipher.applyKey("18161E181715011C011C030E","uwwvvvuuw"));

                    if (LoginOptManager.isSupportLoginOpt()) {
                        OkRouter.routeByString(NativeCipher.applyKey("5A000610055A0510101C06011005","uuuuwuwuw"))
                                .withBundle(intentBundle)
                                .start(currentActivity);
                    } else {
                        OkRouter.routeByString(NativeCipher.applyKey("5A03041005581B18121C18","uvwuwwwwu"))
                                .withBundle(intentBundle)
                                .start(currentActivity);
                    }
                    return;
                }
            }

            if (extras != null) {
                Logger4.debug(TAG, NativeCipher.applyKey("18021D120755041512191306571B101212571B19121E1B55", "wvuwuuwvw") + extras.toString());
            }

            // This last login route has no return, so the deep-link step below still runs for a
            // logged-out user who reaches here.
            if (LoginOptManager.isSupportLoginOpt()) {
                OkRouter.routeByString(NativeCipher.applyKey("5A02051305590510121C04021305","uwvvwvwuu")).start(currentActivity);
            } else {
                OkRouter.routeByString(NativeCipher.applyKey("5A0205130559191A111C19","uwvvwvuuv")).start(currentActivity);
            }
        }

        // handle deeplink
        if(isUseSuperRouter){
            SuperRouterHelper.handleDeepLinkNoFinish(currentActivity);
        } else if (intent != null && intent.getData() != null) {
            // Special links are skipped here; for a logged-in user this means a special link is
            // not routed by this method at all.
            if(!isSpecialLink(intent)){
                OkRouter.routeByUri(intent.getData())
                    .withBundle(intent.getExtras())
                    .withInterceptor(new SourceInterceptor(), 1)
                    .withInterceptor(new SceneRouteInterceptor(NativeCipher.applyKey("5804131614015815160413","wvvwwuwww")), 1)
                    .withInterceptor(new BlockedUriInterceptor(intent.getData().toString()), 1)
                    .start(currentActivity);
            }
        }
    }

    /**
     * Forwards the new intent to the RN page and login modules when the user is logged in.
     */
    public final void dispatchNewIntent() {
        IUserManager user = ServiceLocator2.getInstance().getService(IUserManager.class);
        // A null user service or a logged-out user makes this a no-op; both calls receive
        // currentActivity, which may be null.
        if (user != null && user.isLogin()) {
            RNPageOptManager.onNewIntentStart(currentActivity);
            LoginOptManager.activityOnNewIntent(currentActivity);
        }
    }

    /**
     * Marks the session as not yet verified and schedules the login redirect after 4.5 minutes.
     */
    public final void startTokenTimer() {
        // Clearing the flag makes event type 3 compare elapsed time instead of only logging; the
        // earlier redirect is removed so just one is queued, 270000 ms (4.5 minutes) ahead.
        isSessionValid = false;
        Logger4.debug(TAG, NativeCipher.applyKey("16141A1B55131019170C10122510191002171921191C1019", "uuvwuwuuv"));
        initHandler();
        handler.removeMessages(MSG_TOKEN_RENEWAL);
        Message message = Message.obtain();
        message.what = MSG_TOKEN_RENEWAL;
        handler.sendMessageDelayed(message, 270000L);
    }

    public final void initHandler() {
        // Creates the single handler on ThreadUtils2's worker looper the first time; every method
        // that posts or removes messages calls this first because the field starts null.
        if (handler == null) {
            handler = new MainHandler.Builder(ThreadUtils2.getWorkerLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    Logger4.debug(NativeCipher.applyKey("38141F1933121B1012140113", "uuvwwwwuu"),
                            NativeCipher.applyKey("48484A4848484B4A4B4848571D141B121B133810040614121398CAEF", "uuwuuuvwv") + msg);
                    switch (msg.what) {
                        case MSG_SESSION_CHECK:
                            Logger4.debug(NativeCipher.applyKey("38171F1B33121A1311140213", "uvvuwwvvv"),
                                    NativeCipher.applyKey("484B4B4B484A57121301563B2532282530383021373A2A23383E333B56021F1812571C1801130400141B4D", "uvvvuwwuv")
                                    + (System.currentTimeMillis() - getLastTokenTime(MainDelegate.this)));
                            // renewIfNeeded reposts MSG_SESSION_CHECK when it renews, so this case
                            // keeps the check loop running every 250 seconds while keep-alive or
                            // activity holds.
                            callRenewIfNeeded(MainDelegate.this);
                            break;
                        case MSG_TOKEN_RENEWAL:
                            // Runs navigateToLogin on the worker thread; that method moves its
                            // screen work to the UI thread itself.
                            callNavigateToLogin(MainDelegate.this);
                            break;
                        default:
                            break;
                    }
                    // The base handler runs after the local dispatch, so any behavior it adds
                    // follows the session action.
                    super.handleMessage(msg);
                    Logger4.debug(NativeCipher.applyKey("233431", "wuvwuvvwu"),
                            NativeCipher.applyKey("3D1418121913044D4D1D14181219133B120406141113551B05104D", "uuvvuvvww") + msg.what
                            + NativeCipher.applyKey("5655021F0513161199CAEF56", "vuvwwvwuv") + Thread.currentThread().getName());
                }
            };
        }
    }

    /**
     * Records the login time, renews the token and starts the token timer when the app is not active.
     */
    public final synchronized void startSession() {
        // Stamped before any check so event type 3 measures elapsed time from this call even when
        // renewal is skipped below.
        lastTokenTime = System.currentTimeMillis();
        Logger4.debug(TAG, NativeCipher.applyKey("1616191B5606021C02161F3716151E060117121255031F1810551F0657", "uwuwvuuuv") + lastTokenTime);
        boolean isLogin = ServiceLocator2.getInstance().getService(IUserManager.class).isLogin();
        if (isLogin) {
            Activity activity = AppManager.getInstance().getTopActivity();
            // When the top screen shows a confirm dialog and a stored flag is true, renewal is
            // skipped once and the flag is cleared so the next call renews; the return also skips
            // the token timer.
            if (activity instanceof BaseActivity
                    && ((BaseActivity) activity).confirmDialog != null
                    && ((BaseActivity) activity).confirmDialog.isShowing()
                    && AppProxy.getInstance().getBoolean(NativeCipher.applyKey("061006061F1A1B321E14191A12221C0505", "uuuuvuuvw"))) {
                AdapterCore.getLogHandler().d("MainDelegate", "The session popup exists\uff0c then token is not renewed.");
                AppProxy.getInstance().putBoolean(NativeCipher.applyKey("051305061E1A18321C171A1912231C0605", "vvvuwuvvu"), false);
                return;
            }
            renewToken();
        }
        // Only a logged-in, inactive app arms the login timer; for example a logged-in active app
        // renews the token above and then only logs here.
        if (isLogin && !isActive) {
            startTokenTimer();
            return;
        }
        Logger4.debug(TAG, NativeCipher.applyKey("1416191B5511121A160E12113E1B03161A1E13160112211A1C13195B5707120100051857150E551E063918111E194A", "wwuwuuwvw")
                + isLogin + NativeCipher.applyKey("0909561E1820061E191236171A1307144A", "uuvwvuuww") + isActive);
    }

    public final synchronized void renewIfNeeded() {
        Logger4.info(TAG, NativeCipher.applyKey("15171B1B560505181613050425131B1200141A22181C131B", "vvwwvuwwu"));
        // renew only when the session is kept alive or the app is active
        if (AdapterCore.getAppStateHandler().isKeepAlive() || isActive) {
            renewToken();
            // start sending session check message to server
            scheduleSessionCheck();
        }
    }

    public final void scheduleSessionCheck() {
        Logger4.debug(TAG, NativeCipher.applyKey("14141B1B5512121B140E10132510181200141B21181C101857031C1A10571E0656", "wuwwuvwwu") + System.currentTimeMillis());
        initHandler();
        handler.removeMessages(MSG_SESSION_CHECK);
        Message message = Message.obtain();
        message.what = MSG_SESSION_CHECK;
        // 250000 ms (250 seconds) is shorter than the 270000 ms login timer, so a check can renew
        // before the redirect fires.
        handler.sendMessageDelayed(message, 250000L);
    }

    public final void renewToken() {
        Logger4.info(TAG, NativeCipher.applyKey("1617191955121C1B1B27131B1002171923181E131B", "uvuuuvuww"));
        // The call is asynchronous; success only logs, while both error paths cancel the pending
        // session check so the loop stops after a failed renewal.
        UserBiz.renewalToken().subscribe(new BaseRespV2Observer<VoidObject>() {

            @Override
            public void onSuccess(VoidObject respData) {
                Logger4.debug(NativeCipher.applyKey("3B171C193213191211170210","vvuwvvuwv"), NativeCipher.applyKey("2712191200141B23191E121924021614120506","uwwwwuwwv"));
            }

            @Override
            public void onSpecialError(String code, String msg) {
                // Base handling of the special error runs before the session check is cancelled.
                super.onSpecialError(code, msg);
                cancelSessionCheck();
            }

            @Override
            public void onError(String code, String desc) {
                Logger4.warn(NativeCipher.applyKey("38161F1B33121B1212140313","uwvuwwwwu"), NativeCipher.applyKey("2712191000141922181E121933161C19561207051807341A11134A","uwwuwuuvw") + code + NativeCipher.applyKey("5512040719053A041248","uwvuvwwwu") + desc);
                cancelSessionCheck();
            }
        });
    }

    // invalidates the session token and marks the user as unauthorized
    public final void invalidateSession() {
        Logger4.info(TAG, NativeCipher.applyKey("1616191956131C19193C1903141A1E11140110231A1E1319", "uwuuvwuuu"));
        // The server call is asynchronous, and unAuthorized below runs at once without waiting, so
        // local user state is cleared even when the request fails.
        UserBiz.invalidateToken().subscribe(new BaseRespV2Observer<VoidObject>() {

            @Override
            public void onSuccess(VoidObject respData) {
                Logger4.debug(NativeCipher.applyKey("3B171E1B32121A1012170212","vvwuvwvuu"), NativeCipher.applyKey("3E1900171B1F121402125722191C131826031414130504","wwvvwvvuv"));
            }

            @Override
            public void onError(String code, String desc) {
                Logger4.warn(NativeCipher.applyKey("3A141F1B33101B1211160113","wuvuwuwwv"), NativeCipher.applyKey("3C1B00141A1C1217011021191E131B5630141C191311561004041A073619111348","uuvuvuvvu") + code + NativeCipher.applyKey("571205051A073A06124A","wwwwuuwuu") + desc);
            }
        });
        ServiceLocator2.getInstance().getService(IUserManager.class).unAuthorized();
    }

    // goto log in page when session past 4.5 mins
    public final synchronized void navigateToLogin() {
        // Does nothing for a logged-out user; otherwise it invalidates the session, stops the
        // check loop, clears keep-alive, closes a dialog on the top screen, and then routes to
        // login on the UI thread.
        if (!ServiceLocator2.getInstance().getService(IUserManager.class).isLogin()) {
            Logger4.debug(TAG, NativeCipher.applyKey("15141A1A57050419141306053F1903171A1E12140213231A1D13195607130202071856150F550305120756181802553A19101C185E91EADF91EFCC90CBE35E08", "vuvvwuvvw"));
            return;
        }
        Logger4.info(TAG, NativeCipher.applyKey("4A4B4B4A484857070418151304063C1901171B1F1216011023181D121856131C191B573F1900171B1C111603135722191C101B", "wvvwuuwwv"));
        // Set back to true so event type 3 takes its logging-only branch until startTokenTimer
        // clears the flag again.
        isSessionValid = true;
        invalidateSession();
        initHandler();
        handler.removeMessages(MSG_SESSION_CHECK);
        AdapterCore.getAppStateHandler().setKeepAlive(false);

        Activity activity = AppManager.getInstance().getTopActivity();
        if(activity instanceof BaseActivity){
            BaseActivity baseActivity = (BaseActivity) activity;
            // A dialog is cancelled only when popups are not blocked and no redirect is in
            // progress.
            if(!AppProxy.getInstance().isPopupBlocked() && !AppProxy.getInstance().isRedirecting()) {
                baseActivity.cancelDialog();
            }
        }
        // The attached activity is preferred as the thread to post on; the top activity is the
        // fallback.
        if(currentActivity != null){
            activity = currentActivity;
        }
        if(activity == null){
            Logger4.warn(TAG, NativeCipher.applyKey("160204071219013714011E001C030E90E4FB18161F1B3614011F011C030F9CF4CA91CECD92DECC", "uwvuwwuvw"));
        }else{
            // The handler runs on a worker looper, so the dialog and navigation work is posted to
            // the activity's UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppProxy.getInstance().putBoolean(NativeCipher.applyKey("19101011301822383918121C1B", "wuuuwwvwu"), true);
                    // Navigation is skipped when React Native is active or a stored flag reads
                    // false; otherwise a stored flag is written false before routing.
                    if(AppProxy.getInstance().isReactNativeActive() || !AppProxy.getInstance().getBoolean(NativeCipher.applyKey("18131212311921393B19111E18", "vvwvvvuvw"))){
                        return;
                    }
                    AppProxy.getInstance().putBoolean(NativeCipher.applyKey("18101011311A23383919121C1B", "vuuuvuwwu"), false);
                    if(currentActivity != null){
                        if(!AppProxy.getInstance().isPopupBlocked() && !AppProxy.getInstance().isRedirecting()){
                            currentActivity.cancelDialog();
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString(NativeCipher.applyKey("29280316141C122928","vwwwvuvvw"), NativeCipher.applyKey("1D181A12","uwwwwwuwv"));
                    bundle.putBoolean(NativeCipher.applyKey("1E100E29111801192A191A101F18","uuwvvwuvu"),true);
                    // Falls back to the application context for routing when no activity is
                    // attached.
                    Context context = currentActivity == null ? AppProxy.getInstance().getApplication() : currentActivity;
                    AdapterCore.getRouter().navigate(context, NativeCipher.applyKey("59140507581A141F19","vuuwwwuvw"), bundle);
                }
            });
        }
    }

    public final boolean isSpecialLink(Intent intent){
        // True only when the data Uri's parameters include two specific keys whose values match
        // one of three fixed pairs; a null intent, a bundle that is null, or a missing key gives
        // false because equals(null) is false.
        if(intent != null){
            Bundle bundle = BundleHelper.uriToBundle(intent.getData());
            if(bundle != null){
                if(bundle.containsKey(NativeCipher.applyKey("020C0512","vuuwuuwww")) && bundle.containsKey(NativeCipher.applyKey("05021729030F0713","vwuvwvwvw"))){
                    if ((NativeCipher.applyKey("1A1C191D","vuwvwwvvu").equals(bundle.getString(NativeCipher.applyKey("010C0612","uuvwuwwvw")))
                            && NativeCipher.applyKey("061F18051313","uwwuvvwvv").equals(bundle.getString(NativeCipher.applyKey("05031428030F0513","vvvwwvuvu")))) ||
                        (NativeCipher.applyKey("151C1913","wuwwwuvuw").equals(bundle.getString(NativeCipher.applyKey("010F0710","uvwuvwwwu")))
                            && NativeCipher.applyKey("051F18061310","vwwvvuuuu").equals(bundle.getString(NativeCipher.applyKey("06021529010C0512","uwwvuuuwu")))) ||
                        (NativeCipher.applyKey("04131D","wwvwuwwvv").equals(bundle.getString(NativeCipher.applyKey("020F0513","vvuvwvuvw")))
                            && NativeCipher.applyKey("041D19061010","wuvvuuwvu").equals(bundle.getString(NativeCipher.applyKey("06021428030E0713","uwvwwwwvu")))) ){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void handleLaunchBundle(Bundle bundle) {
        // Acts only when the bundle's flag is true: one optional string is copied under another
        // key into a new bundle, which alone is passed to a JavaScript module function.
        if (bundle != null ){
            if (bundle.getBoolean(NativeCipher.applyKey("1E130E291219011A2911131206191F1B1E","uvwvuvuuv"))) {
                Bundle paramsBundle = new Bundle();
                String className = bundle.getString(NativeCipher.applyKey("13131205191E181C2A071705141812021207","wvwuuwvwu"));
                if (className != null)paramsBundle.putString(NativeCipher.applyKey("1B120F0226141112","uwwvvuvwv"), className);

                AdapterCore.getLogHandler().d("MainDelegate", NativeCipher.applyKey("121213073B1C191D251705171A04551E0555","vwvwwuwvu") + paramsBundle);
                JsModule.callFunction(NativeCipher.applyKey("3A1E121119133A1A11021B13","wwvuuvwuu"), NativeCipher.applyKey("1F021A06","uwwvvwwuv"), paramsBundle);
            }
        }
    }

    public void trackTabClick(int position) {
        // Ignores a null or empty array, out-of-range positions and entries with a null id; for
        // example with four tabs, position 4 returns without tracking. Otherwise two tracking
        // posts are sent, the first with the user id and tab id.
        if (tabDataArray != null && tabDataArray.length > 0) {
            if (position < 0 || position >= tabDataArray.length) {
                return ;
            }
            if (tabDataArray[position] != null && tabDataArray[position].id != null) {
                HashMap map = new HashMap<>();
                map.put( NativeCipher.applyKey("021F13" ,"wvwvuuwuw"), AdapterCore.getUserHandler().getUserId());
                map.put( NativeCipher.applyKey("1C161A18291C100E" ,"uuuvvwuwv"), tabDataArray[position].id);
                ShopeeTrackingSDK.customPost(
                        NativeCipher.applyKey("1D181B1307171213" ,"uwvvwvuvv"),
                        NativeCipher.applyKey("1916011E1114021C191928151604" ,"wwwwvuvuv"),
                        NativeCipher.applyKey("1C151919" ,"uvvwwvwvv"),
                        NativeCipher.applyKey("151A1E141C" ,"vvwwwwvwv"), map);

                ShopeeTrackingSDK.customPost(
                        NativeCipher.applyKey("1D19181306171010" ,"uvuvvvwuu"),
                        NativeCipher.applyKey("1B16011F1217031C1A1B28151707" ,"uwwvuvwuu"),"",
                        NativeCipher.applyKey("1E1807041306041E1819" ,"wuwvvuwww"), UserParamsHelper.getUserParams());
            }
        }
    }

    public final void checkSessionExpiry() {
        // Drops any pending redirect and, for a logged-in user, posts a new one with no delay, so
        // navigateToLogin runs next on the worker looper. The local variable shadows the field,
        // which stays unchanged.
        Logger4.debug(TAG, NativeCipher.applyKey("16141B19551F1B0016191C1314011321191C101B57011C1B10561E0655", "uuwuuvuvw") + System.currentTimeMillis());
        initHandler();
        handler.removeMessages(MSG_TOKEN_RENEWAL);

        boolean isSessionValid = ServiceLocator2.getInstance().getService(IUserManager.class).isLogin();
        if (!isSessionValid) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_TOKEN_RENEWAL;
        handler.sendMessage(message);
    }

    public final void clearCacheFile() {
        // Targets a named subfolder of the app cache; deletion runs on a background thread only
        // when the user is logged in and the folder exists, on each create and new intent.
        final File hybridCacheDir = new File(AppProxy.getInstance().getApplication().getCacheDir(), NativeCipher.applyKey("1F141414", "vwuwvvuvu"));
        IUserManager iUserEntity = ServiceLocator2.getInstance().getService(IUserManager.class);
        boolean isLogin = iUserEntity != null && iUserEntity.isLogin();
        if (isLogin && FileUtils6.exists(hybridCacheDir)) {
            ThreadUtils2.executeDefault(new Runnable() {
                @Override
                public void run() {
                    FileUtils6.deleteFile(hybridCacheDir);
                }
            });
        }
    }

    public final void showPopup(int type) {
        Activity curAC = AppManager.getInstance().getTopActivity();
        // The upgrade dialog is shown only when popups are not blocked and the top activity is
        // valid; otherwise both values are logged and nothing is shown.
        if (!AppProxy.getInstance().isPopupBlocked() && ActivityUtil.isActivityValid(curAC)) {
            Logger4.debug(TAG, NativeCipher.applyKey("141313301B1A15171A3C19031205161206021A05572207111602133C19031205161206021A05", "uwwwwuwvv"));
            OkRouter.addInterceptor(new ConnectivityInterceptor());
            DialogUtils.showUpgradeDialogWithType("", type, AppManager.getInstance().getTopActivity());
        } else {
            Logger4.info(TAG, NativeCipher.applyKey("111805141012230511160312571C0556", "wwwwuvvuu") + AppProxy.getInstance().isPopupBlocked()
                    + NativeCipher.applyKey("57160305041018013614011F011F010F551E0455", "wuvwvuvuw") + curAC);
        }
    }

    /**
     * Records the opened deeplink (truncated) as a tracking event.
     */
    public final void recordDeepLink(Intent intent) {
        // Start and end times are stamped back to back, so the event marks a single moment. The
        // URL is cut to MAX_URL_LENGTH, so a 300-character link keeps its first 128 characters
        // while shorter ones stay whole.
        if (intent != null && intent.getData() != null) {
            TrackEvent trackEvent = new TrackEvent();
            trackEvent.startTime = System.currentTimeMillis();
            String url = intent.getData().toString();
            trackEvent.name = NativeCipher.applyKey("121013071A1F1B1C29", "vuvwvvuwv") + url.substring(0, Math.min(url.length(), MAX_URL_LENGTH));
            trackEvent.sessionId = EventCenterManager.getInstance().getSessionId();
            trackEvent.endTime = System.currentTimeMillis();
            EventCenterManager.getInstance().addListener(trackEvent);
        }
    }

    public void registerContactObserver(Activity activity, ContactObserver.ObserverCallback callback) {
        Logger4.debug(TAG, NativeCipher.applyKey("1517191A560513121E05021004351818011615023A1405120403120499C9EC", "vvuvvwvuw") + callback);
        // Registers only once: the observer uses the shared handler, so its onChange callbacks run
        // on the worker looper, and it watches phone contacts including descendant URIs. A later
        // call while registered only logs and does not replace the callback.
        if (contactObserver == null) {
            initHandler();
            contactObserver = new ContactObserver(handler);
            contactObserver.setCallback(callback);
            activity.getContentResolver().registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, true, contactObserver);
            // Adopts a MainActivity as the attached activity only when none is attached yet.
            if(currentActivity == null && activity instanceof MainActivity){
                currentActivity = (MainActivity) activity;
            }
        } else {
            Logger4.debug(TAG, NativeCipher.applyKey("3817041305031007561E0657171B071014120E55131F1B190B", "wuwvwuuuv"));
        }
    }

    public void cancelSessionCheck() {
        // Cancels only the repeating session check; a pending login redirect is left queued.
        initHandler();
        handler.removeMessages(MSG_SESSION_CHECK);
    }

    /**
     * Static bridges that let the handler's anonymous class read this instance's state and call
     * its methods.
     */
    public static long getLastTokenTime(MainDelegate delegate) {
        return delegate.lastTokenTime;
    }

    public static void callRenewIfNeeded(MainDelegate delegate) {
        delegate.renewIfNeeded();
    }

    public static void callNavigateToLogin(MainDelegate delegate) {
        delegate.navigateToLogin();
    }

    public static MainActivity getCurrentActivity(MainDelegate delegate) {
        return delegate.currentActivity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void preloadWebUrl(PreloadWebUrlEvent event) {
    }

}
