/*
 * Serves the JavaScript side with the user session, login status and logout. getUserSession and
 * innerProcessUserSession coordinate through status held in UserDataUtils and guarded by
 * UserDataUtils.LOCK: status 1 is set while a refresh is in flight, and the refresh callbacks pass
 * 2 on success and 3 on failure to updateLoginState. These are the same codes that getUserSession
 * compares against. A caller seeing 1 parks a callback instead of starting a second request, a
 * caller seeing 2 gets the cached session at once, and any other status triggers a fresh request.
 * Each bridge method first checks a guard (the app-update flags or NavigationGuard) and resolves
 * early when it trips.
 */
package com.dalveren.bke.biz.user.multirn.rename.login;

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
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NavigationGuard;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.ResultCallBackDefaults;
import com.dalveren.react_lib.core.ReturnData;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StatusResponse3;
import com.dalveren.react_lib.core.UserDataUtils;

import org.json.JSONObject;

@ReactModule(name = "GAUserInfo")
public class UserInfoModule extends ReactContextBaseJavaModule {

    private static final String TAG = NativeCipher.applyKey("230610053F19131A3A1911001B13", "vuuwvwuuw");

    public UserInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NullnessQualifier3
    public String getName() {
        return NativeCipher.applyKey("3237230410053E19111A", "uvvwuwwww");
    }

    /**
     * 获取用户信息
     * @param promise 回调
     */
    @ReactMethod
    public void getUserSession(Promise promise) {
        // While either app-update flag is set, no session work is done. The promise gets a fixed
        // string from NativeCipher instead of session data.
        if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
            AdapterCore.getLogHandler().d("UserInfoModule",
                    NativeCipher.applyKey("05100202071957130518185610100322061205261304061E181B575A5856111A05571318051613570007131403124F56", "wuvwuwwuw")
                    + AppProxy.getInstance().isForcedUpdate()
                            + NativeCipher.applyKey("59551713011C1610550005121603104F55", "uuvwwuuuu")
                    + AppProxy.getInstance().isAdviceUpdate());
            promise.resolve(NativeCipher.applyKey("0C0A", "wwuvvvvwv"));
            return;
        }

        // 无 token 时直接返回当前缓存的用户信息
        String dstToken = ServiceLocator2.getInstance().getService(IUserManager.class).getToken();
        // TextUtils.isEmpty treats both a null and an empty token as absent. In that case no
        // request is made and whatever UserDataUtils currently holds is returned.
        if (TextUtils.isEmpty(dstToken)) {
            AdapterCore.getLogHandler().d("UserInfoModule", "getUserSession token is null");
            promise.resolve(UserDataUtils.buildUserSession());
            return;
        }
        // The status check and the action that follows share one lock. Because
        // innerProcessUserSession sets status 1 inside the same reentrant lock, a concurrent
        // second caller sees 1 and queues instead of starting a duplicate request.
        synchronized (UserDataUtils.LOCK) {

            if (UserDataUtils.getStatus() == 1) {
                AdapterCore.getLogHandler().d("UserInfoModule","getUserSession user brief req starting");

                // The callback resolves with a fresh buildUserSession whether isSuccess is true or
                // false, so a failed refresh still yields the last cached session.
                UserDataUtils.addCallback(new UserDataUtils.UserStatusCallback() {
                    @Override
                    public void onStatusChanged(boolean isSuccess) {
                        AdapterCore.getLogHandler().d("UserInfoModule","getUserSession has result after req starting status");
                        promise.resolve(UserDataUtils.buildUserSession());
                    }
                });
            } else if (UserDataUtils.getStatus() == 2) {
                AdapterCore.getLogHandler().d("UserInfoModule","getUserSession has result since success status");
                promise.resolve(UserDataUtils.buildUserSession());
            } else {
                AdapterCore.getLogHandler().d("UserInfoModule","getUserSession go to request");
                // Reached for any status other than 1 or 2, such as 3 after a failed refresh.
                // Passing true means a failure still resolves with the cached session rather than
                // an error.
                innerProcessUserSession(true, promise);
            }
        }
    }

    private volatile boolean isReqUserBrief = false;
    private void requestUserBriefResultCallback(boolean isSuccess) {
        UserDataUtils.notifyCallbacks(isSuccess);
    }

    /**
     * 强制更新用户信息
     * @param promise 回调
     */
    @ReactMethod
    public void forceUpdateUserSession(Promise promise) {
        // Unlike getUserSession, this skips the status check, so it issues a request even while
        // one is in flight. Passing false makes failures resolve with a ReturnData error instead
        // of cached data.
        innerProcessUserSession(false, promise);
    }

    private void innerProcessUserSession(boolean isNeedUseCache, Promise promise) {
        // App 强制更新或建议更新时直接返回
        if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
            AdapterCore.getLogHandler().d("UserInfoModule",
                    NativeCipher.applyKey("0713020204185711071A1B56111904141220051217031323041207261305041F191957585856101804561118071613560206121603104F56", "uvvwvvwwu")
                    + AppProxy.getInstance().isForcedUpdate()
                            + NativeCipher.applyKey("5A561411031F1613560306111401134F56", "vvuuuvuvv")
                    + AppProxy.getInstance().isAdviceUpdate());
            promise.resolve(NativeCipher.applyKey("0C08", "wuwwwvwwu"));
            return;
        }

        AdapterCore.getLogHandler().d("UserInfoModule", "innerProcessUserSession flag is %s", isNeedUseCache);
        synchronized (UserDataUtils.LOCK) {
            // Status 1 is set before the request is issued, so getUserSession calls that take the
            // lock afterward park a callback instead of starting another request.
            UserDataUtils.setStatus(1);

            ServiceLocator2.getInstance().getService(IUserManager.class).forceRequestUpdate(new ResultCallBack<IUserInfo>() {
                @Override
                public void onSuccess(IUserInfo data) {
                    AdapterCore.getLogHandler().d("UserInfoModule","forceUpdateUserSession - forceRequestUpdate - getCurrentUserInfo onSuccess, User has been saved during the process~");
                    // Success is recorded with code 2 before resolving, which is the status for
                    // which getUserSession serves the cache without a request.
                    UserDataUtils.updateLoginState(true, 2);
                    promise.resolve(UserDataUtils.buildUserSession());
                }

                @Override
                public void onFail(String errCode, String errMsg) {
                    UserDataUtils.updateLoginState(false, 3);
                    // With isNeedUseCache true (the getUserSession path), the failure is hidden
                    // from the caller, who receives the cached session.
                    if (isNeedUseCache) {
                        promise.resolve(UserDataUtils.buildUserSession());
                    } else {
                        AdapterCore.getLogHandler().e("UserInfoModule",
                                NativeCipher.applyKey("101807161022051317021220061005261205051E1A1B55181B31171F1B55161A13104D", "vwuuuwuwv")
                                        + errCode + NativeCipher.applyKey("5512070419043A05104F", "uwuvvvwvw") + errMsg);
                        PromiseResolver resolver = new PromiseResolver(promise);
                        int code;
                        // errCode arrives as a string. A numeric code such as "1001" passes
                        // through as 1001, while a non-numeric one such as "E01" throws
                        // NumberFormatException and becomes -1.
                        try {
                            code = Integer.parseInt(errCode);
                        } catch (NumberFormatException e) {
                            code = -1;
                            AdapterCore.getLogHandler().d("UserInfoModule",
                                    NativeCipher.applyKey("3A33223E38312930302356151913104C", "wvvvwuvwu")
                                    + errCode
                                            + NativeCipher.applyKey("57380218171004331A051B1601300D151005031F181B4F", "wvwuuuvuu"),
                                    e);
                        }
                        resolver.resolve(new ReturnData(code, errMsg));
                    }
                }

                @Override
                public void onSpecialFail(String errCode, String errMsg) {
                    // Handled like onFail, except that no error is logged before the ReturnData is
                    // built.
                    UserDataUtils.updateLoginState(false, 3);
                    if (isNeedUseCache) {
                        promise.resolve(UserDataUtils.buildUserSession());
                    } else {
                        PromiseResolver resolver = new PromiseResolver(promise);
                        int code;
                        try {
                            code = Integer.parseInt(errCode);
                        } catch (NumberFormatException e) {
                            code = -1;
                            AdapterCore.getLogHandler().d("UserInfoModule",
                                    NativeCipher.applyKey("3B30213F38322931332255161813134C", "vuuwwvvvv")
                                    + "-1"
                                            + NativeCipher.applyKey("5538021A141304301A071B1603330E151305011F18194C", "uvwwvvvvu"),
                                    e);
                        }
                        resolver.resolve(new ReturnData(code, errMsg));
                    }
                }

                @Override
                public boolean intercept(String errCode, String errMsg) {
                    return false;
                }

                @Override
                public void onNetError(Throwable throwable) {
                    // Network errors are handed to ResultCallBackDefaults.handleNetError along
                    // with this callback. This method itself neither updates the login state nor
                    // resolves the promise.
                    ResultCallBackDefaults.handleNetError(this, throwable);
                }
            });
        }
    }

    /**
     * 是否已登录
     * @param promise 回调
     */
    @ReactMethod
    public void isLoggedIn(Promise promise) {
        // The same update-flag guard as getUserSession, resolving with a fixed NativeCipher string
        // instead of login data.
        if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
            AdapterCore.getLogHandler().d("UserInfoModule",
                    NativeCipher.applyKey("05130100041B561007181B551C37111706011204361A0410581110033A1A123E1418121912045D5C1110123F1B575B5855101A04561318041610560006121403134F55", "wvuuvuvvu")
                    + AppProxy.getInstance().isForcedUpdate()
                            + NativeCipher.applyKey("5B561612031F1410570206131701134D55", "wvwvuvwuw")
                    + AppProxy.getInstance().isAdviceUpdate());
            promise.resolve(NativeCipher.applyKey("0C08", "wuuuuuuwu"));
            return;
        }

        // The answer is a JSON string holding one key whose value is IUserManager.isLogin(). Any
        // Throwable while building it resolves a fixed fallback string instead of rejecting the
        // promise.
        JSONObject data = new JSONObject();
        try {
            data.put(NativeCipher.applyKey("060314020004", "uwuvuwvvu"),
                    ServiceLocator2.getInstance().getService(IUserManager.class).isLogin());
            promise.resolve(data.toString());
        } catch (Throwable throwable) {
            AdapterCore.getLogHandler().d("UserInfoModule", "call hasPassword Exception:", throwable);
            promise.resolve(NativeCipher.applyKey("0D0A", "vwuwuuwwu"));
        }
    }

    /**
     * 复用 isLoggedIn 的逻辑
     * @param promise 回调
     */
    @ReactMethod
    public void hasPassword(Promise promise) {
        isLoggedIn(promise);
    }

    /**
     * 登出
     * @param promise 回调
     */
    @ReactMethod
    public void logout(Promise promise) {
        // While NavigationGuard reports a block, logout is refused with false and no session state
        // is touched.
        if (NavigationGuard.isBlocked()) {
            promise.resolve(Boolean.FALSE);
            return;
        }
        LogoutInterceptor interceptor = ServiceLocator2.getInstance().getService(LogoutInterceptor.class);
        // The interceptor is optional. When one is registered and returns true, logout is
        // cancelled and this method resolves the promise with false.
        if (interceptor != null && interceptor.interceptLogout(getReactApplicationContext(), promise)) {
            promise.resolve(Boolean.FALSE);
            return;
        }
        PromiseResolver resolver = new PromiseResolver(promise);
        // Order: the user manager logs out, the stored card number is cleared to an empty string,
        // React Native is told of the logout, and only then is StatusResponse3(1) resolved.
        ServiceLocator2.getInstance().getService(IUserManager.class).logout();
        CardNumber.setCardNum("");
        SendReactEvent.sendLogoutSuccessToRN();
        resolver.resolve(new StatusResponse3(1));
    }

    /**
     * An optional hook looked up through ServiceLocator2. Returning true from interceptLogout
     * stops the logout, and the module then resolves the promise with false.
     */
    public interface LogoutInterceptor {
        boolean interceptLogout(ReactApplicationContext context, Promise promise);
    }
}
