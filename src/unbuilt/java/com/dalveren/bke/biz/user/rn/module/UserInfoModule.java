/*
 * Bridges login state, the cached user session, forced session refreshes and logout to React
 * Native JS. Every session and login method first checks whether the app is restricted or locked
 * and, if so, resolves a fixed value without touching the user service. getUserSession reads the
 * UserSessionCache status under its LOCK: status 1 queues a callback, status 2 returns the cached
 * session, and anything else starts a request. forceUpdateUserSession starts a request without
 * that status check. innerProcessUserSession marks status 1, asks IUserManager for a fresh user,
 * and on the outcome moves the status to 2 or 3 before resolving the promise.
 */
package com.dalveren.bke.biz.user.rn.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react_lib.core.UserSessionCache;
import com.dalveren.react_lib.core.RnDebugHelper;
import com.dalveren.react_lib.core.AppHolder;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.ErrorResult;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.LogoutResult;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.ModuleNameMarker;

import org.json.JSONObject;

@ReactModule(name = "GAUserInfo")
public class UserInfoModule extends ReactContextBaseJavaModule {
    private static final String TAG = StringDecryptor.decrypt("220513043F1813193A1812031A13", "wvvvvvuvw");
    private volatile boolean isReqUserBrief = false;

    /**
     * Optional service that logout looks up. A true return skips the built-in logout steps, and
     * the module then resolves the promise with false.
     */
    public interface IInterface {
        boolean logout(ReactApplicationContext reactContext, Promise promise);
    }

    public UserInfoModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    @ModuleNameMarker
    public String getName() {
        return StringDecryptor.decrypt("3136200512043C191119", "vwuvwvuww");
    }

    @ReactMethod
    public void isLoggedIn(Promise promise) {
        // Gate for the restricted or locked state: it resolves a fixed string and returns before
        // any service lookup or request.
        if (AppHolder.getInstance().isRestricted() || AppHolder.getInstance().isLocked()) {
            Logger2.getInstance().d("UserInfoModule", StringDecryptor.decrypt("04120103071B561307191A551F3411170501130536190710581210023B1A113D1418111913055D5F1210123C1B565A5856131A04551319051613550006111402124F56", "vwuvuuvuu") + AppHolder.getInstance().isRestricted() + StringDecryptor.decrypt("5B551412001F1512550205111702134C57", "wuuvvvvwu") + AppHolder.getInstance().isLocked());
            promise.resolve(StringDecryptor.decrypt("0D0A", "vwwuvwuwv"));
            return;
        }
        JSONObject param = new JSONObject();
        try {
            // The payload holds one boolean taken from IUserManager.isLogin(), sent as a JSON
            // string rather than a map.
            param.put(StringDecryptor.decrypt("050217020205", "vvvvwvwuu"), ServiceManager.getInstance().getService(IUserManager.class).isLogin());
            promise.resolve(param.toString());
        } catch (Throwable e) {
            Logger2.getInstance().d("UserInfoModule", "call hasPassword Exception:", e);
            promise.resolve(StringDecryptor.decrypt("0D08", "vuvuvuuwu"));
        }
    }

    @ReactMethod
    public void hasPassword(Promise promise) {
        // Delegates entirely to isLoggedIn, so JS receives exactly the same payload and the same
        // gate.
        isLoggedIn(promise);
    }

    @ReactMethod
    public void getUserSession(Promise promise) {
        if (AppHolder.getInstance().isRestricted() || AppHolder.getInstance().isLocked()) {
            Logger2.getInstance().d("UserInfoModule", StringDecryptor.decrypt("0710020305195513051A185611120320061207261305041E1A1B57585856101805551318071613560207111403104F56", "uuvvwwuuw") + AppHolder.getInstance().isRestricted() + StringDecryptor.decrypt("5B551712001E1510570205121702124C55", "wuvvvwvuw") + AppHolder.getInstance().isLocked());
            promise.resolve(StringDecryptor.decrypt("0D0B", "vvuvwwuwu"));
            return;
        }

        // TextUtils.isEmpty treats both null and "" as empty, so without a token the current cache
        // contents are returned and no request is made.
        if (TextUtils.isEmpty(ServiceManager.getInstance().getService(IUserManager.class).getToken())) {
            Logger2.getInstance().d("UserInfoModule", "getUserSession token is null");
            promise.resolve(UserSessionCache.getSession());
        } else {
            // Reading the status and acting on it share one monitor, so two concurrent calls
            // cannot both see a non-1 status and start two requests. innerProcessUserSession
            // re-enters the same LOCK, which is allowed because Java monitors are reentrant.
            synchronized (UserSessionCache.LOCK) {
                // status 1: request in progress, 2: last request succeeded
                boolean lockedResult = UserSessionCache.getStatus() == 1;
                if (lockedResult) {
                    Logger2.getInstance().d("UserInfoModule", "getUserSession user brief req starting");
                    // The queued callback ignores its boolean and resolves with whatever session
                    // the cache holds when the cache invokes it, whether that is fresh or stale.
                    UserSessionCache.addCallback(new UserSessionCache.Callback() {
                        @Override
                        public void callback(boolean result) {
                            Logger2.getInstance().d("UserInfoModule", "getUserSession has result after req starting status");
                            promise.resolve(UserSessionCache.getSession());
                        }
                    });
                } else if (UserSessionCache.getStatus() == 2) {
                    Logger2.getInstance().d("UserInfoModule", "getUserSession has result since success status");
                    // 有缓存数据的话，直接返回结果
                    promise.resolve(UserSessionCache.getSession());
                } else {
                    Logger2.getInstance().d("UserInfoModule", "getUserSession go to request");
                    // Passing true makes a failed request resolve the cached session rather than
                    // an ErrorResult, so getUserSession callers always receive session data.
                    innerProcessUserSession(true, promise);
                }
            }
        }
    }


    @ReactMethod
    public void forceUpdateUserSession(Promise promise) {
        // Passing false makes failures resolve an ErrorResult. This path has no status check, so
        // it requests even while another request is in flight.
        innerProcessUserSession(false, promise);
    }

    /**
     * The data flag selects the failure behaviour only: true resolves the cached session, and
     * false resolves an ErrorResult carrying the numeric code. Success always resolves the
     * session.
     */
    private void innerProcessUserSession(boolean data, Promise promise) {
        if (AppHolder.getInstance().isRestricted() || AppHolder.getInstance().isLocked()) {
            Logger2.getInstance().d("UserInfoModule", StringDecryptor.decrypt("041302000419571107191B56131905141220061217011322041207251305061F181957585B56101A04571118071513560006131603104C56", "vvvuvwwwu") + AppHolder.getInstance().isRestricted() + StringDecryptor.decrypt("5B571713031F1613560207121601134F56", "wwvwuvuvv") + AppHolder.getInstance().isLocked());
            promise.resolve(StringDecryptor.decrypt("0E0B", "uvwvvuvvv"));
            return;
        }

        Logger2.getInstance().i("UserInfoModule", "innerProcessUserSession flag is %s", data);

        synchronized (UserSessionCache.LOCK) {
            // status 1: in progress, 2: succeeded, 3: failed
            UserSessionCache.setStatus(1);
            // The lock covers only setting the status and dispatching the request. The callbacks
            // can run later, after the monitor has been released.
            ServiceManager.getInstance().getService(IUserManager.class).forceRequestUpdate(new ResultCallBack<IUserInfo>() {
                @Override
                public void onSpecialFail(String code, String msg) {
                    // Status 3 is neither 1 nor 2, so the next getUserSession call issues a new
                    // request instead of serving the cache.
                    UserSessionCache.updateStatus(false, 3);
                    if (data) {
                        promise.resolve(UserSessionCache.getSession());
                    } else {
                        PromiseResolver resolver = new PromiseResolver(promise);
                        int errCode;
                        // Integer.parseInt throws NumberFormatException for both null and
                        // non-numeric codes. For example, "E01" becomes errCode -1, while "403"
                        // stays 403.
                        try {
                            errCode = Integer.parseInt(code);
                        } catch (NumberFormatException e) {
                            Logger2.getInstance().d("UserInfoModule", StringDecryptor.decrypt("3B33213E38322A30302256161913134F", "vvuvwvuwu") + "-1" + StringDecryptor.decrypt("5638031B171305301A041B1702300E141305021F19184F", "vvvvuvwvu"), e);
                            errCode = -1;
                        }
                        resolver.resolve(new ErrorResult(errCode, msg));
                    }
                }

                @Override
                public boolean intercept(String s, String s1) {
                    return false;
                }

                @Override
                public void onSuccess(IUserInfo userInfo) {
                    Logger2.getInstance().d("UserInfoModule", "forceUpdateUserSession - forceRequestUpdate - getCurrentUserInfo onSuccess, User has been saved during the process~");
                    // Status 2 lets later getUserSession calls resolve straight from the cache
                    // without a network round trip.
                    UserSessionCache.updateStatus(true, 2);
                    promise.resolve(UserSessionCache.getSession());
                }

                @Override
                public void onFail(String code, String msg) {
                    UserSessionCache.updateStatus(false, 3);
                    if (data) {
                        promise.resolve(UserSessionCache.getSession());
                    } else {
                        // Unlike onSpecialFail, this path logs the code and message before mapping
                        // them the same way into an ErrorResult.
                        Logger2.getInstance().e("UserInfoModule", StringDecryptor.decrypt("101A05161022071117021022061005241005051C181B55181933171F1957161A13124F", "vuwuuwwuv") + code + StringDecryptor.decrypt("5710050719073B06124D", "wuwuvuvuu") + msg);
                        PromiseResolver resolver = new PromiseResolver(promise);
                        int errCode;
                        try {
                            errCode = Integer.parseInt(code);
                        } catch (NumberFormatException e) {
                            Logger2.getInstance().d("UserInfoModule", StringDecryptor.decrypt("3830223D38332832332155151A13124D", "uuvuwwwuv") + code + StringDecryptor.decrypt("573B0218151004301805181601320D151307031C181B4D", "wuwuwuvvw"), e);
                            errCode = -1;
                        }
                        resolver.resolve(new ErrorResult(errCode, msg));
                    }
                }
            });


        }

    }


    @ReactMethod
    public void logout(Promise promise) {
        // When the debug helper is enabled, logout is skipped entirely and JS receives false.
        if (RnDebugHelper.isEnabled()) {
            promise.resolve(false);
            return;
        }
        IInterface impl = ServiceManager.getInstance().getService(IInterface.class);
        // The null check short-circuits, so the built-in logout runs when no IInterface service is
        // registered or when it returns false.
        if (impl != null && impl.logout(getReactApplicationContext(), promise)) {
            promise.resolve(false);
        } else {
            // The built-in logout runs in this order: logging out through IUserManager, resetting
            // the stored card number to an empty string, emitting the logout event to RN, and then
            // resolving LogoutResult(1).
            PromiseResolver resolver = new PromiseResolver(promise);
            ServiceManager.getInstance().getService(IUserManager.class).logout();
            CardNumber.setCardNum("");
            SendReactEvent.sendLogoutSuccessToRN();
            resolver.resolve(new LogoutResult(1));
        }
    }

    private void requestUserBriefResultCallback(boolean isSuccess) {
        UserSessionCache.onBriefRequestResult(isSuccess);
    }
}
