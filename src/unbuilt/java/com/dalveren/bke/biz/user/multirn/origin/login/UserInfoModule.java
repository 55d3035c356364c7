/*
 * React Native module that answers script queries about the current user and logs the user out.
 * isLoggedIn, getUserSession and innerProcessUserSession first check AppProxy and, when a forced
 * or advised update is pending, resolve a fixed string without doing anything else. Session
 * refreshes share a status kept in UserDataUtils and guarded by UserDataUtils.LOCK:
 * innerProcessUserSession sets 1 before requesting, and its callback sets 2 on success or 3 on
 * failure through updateLoginState. getUserSession reads that status to wait on a running request,
 * reuse a successful one or start a new one. logout consults an optional LogoutInterceptor from
 * ServiceLocator2 before clearing local user state.
 */
package com.dalveren.bke.biz.user.multirn.origin.login;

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
import com.dalveren.react_lib.core.UserDataUtils;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.NavigationGuard;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.StatusResponse3;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.ReturnData;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ResultCallBackDefaults;

import org.json.JSONObject;

@ReactModule(name = "GAUserInfo")
public class UserInfoModule extends ReactContextBaseJavaModule {

  private static final String TAG = NativeCipher.applyKey("220512043F1813183A1812021A13", "wvwvvvuww");

  private volatile boolean isReqUserBrief = false;

  public UserInfoModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @NullnessQualifier3
  @Override
  public String getName() {
    return NativeCipher.applyKey("3037220510073C191118","wvwvuuuww");
  }

  @ReactMethod
  public void hasPassword(Promise promise) {
    // Same body as isLoggedIn, so the two methods always resolve identical values.
    isLoggedIn(promise);
  }

  @ReactMethod
  public void isLoggedIn(Promise promise) {
    // Either update flag alone is enough to short-circuit; both values are logged before the fixed
    // reply.
    if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
      AdapterCore.getLogHandler().d("UserInfoModule", NativeCipher.applyKey("051202000418571307181A561C37121605011205351A0413591210033B19123E1719111912055E5C1113133C1B575A5B55101905551318051510560307111403124C55","wwvuvvwuu") + AppProxy.getInstance().isForcedUpdate() +
          NativeCipher.applyKey("5B551613031E1412550205131601124D57","wuwwuwwwu") + AppProxy.getInstance().isAdviceUpdate());
      promise.resolve(NativeCipher.applyKey("0D0A","vwvvuvvvw"));
      return;
    }

    JSONObject jsonObject = new JSONObject();
    try {
      // Resolves a JSON string with a single boolean from IUserManager.isLogin; any Throwable
      // while building it resolves a fixed fallback string instead, so this method never rejects.
      jsonObject.put(NativeCipher.applyKey("060117020204","uuvvwwvuw"), ServiceLocator2.getInstance().get(IUserManager.class).isLogin());
      promise.resolve(jsonObject.toString());
    } catch (Throwable e) {
      AdapterCore.getLogHandler().d("UserInfoModule", "call hasPassword Exception:", e);
      promise.resolve(NativeCipher.applyKey("0E0B","uvwvvvvww"));
    }
  }

  @ReactMethod
  public void logout(Promise promise) {
    // While NavigationGuard reports blocked, resolves false and leaves the session untouched.
    if (NavigationGuard.isBlocked()) {
      promise.resolve(false);
      return;
    }

    LogoutInterceptor logoutInterceptor = ServiceLocator2.getInstance().get(LogoutInterceptor.class);

    // The interceptor is consulted only when one is registered; if it returns true this method
    // resolves false and skips all local logout steps.
    if (logoutInterceptor != null && logoutInterceptor.interceptLogout(getReactApplicationContext(),promise)) {
      promise.resolve(false);
    } else {
      // Order: user manager logout, stored card number reset to an empty string, logout event sent
      // to script, then a StatusResponse3 with 1 resolved through PromiseResolver.
      PromiseResolver promiseResolver = new PromiseResolver(promise);
      ServiceLocator2.getInstance().get(IUserManager.class).logout();
      CardNumber.setCardNum("");
      SendReactEvent.sendLogoutSuccessToRN();
      promiseResolver.resolve(new StatusResponse3(1));
    }

  }

  @ReactMethod
  public void getUserSession(Promise promise) {
    if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
      AdapterCore.getLogHandler().d("UserInfoModule", NativeCipher.applyKey("041301020518561105191B5510120223041204251004041F1919575B5B55111804561118041510570206121603134C55","vvuwwvvww") + AppProxy.getInstance().isForcedUpdate() +
          NativeCipher.applyKey("5A551711031E1613550305121401124F56","vuvuuwuvu") + AppProxy.getInstance().isAdviceUpdate());
      promise.resolve(NativeCipher.applyKey("0D0B","vvuwuuwuv"));
      return;
    }

    // TextUtils.isEmpty covers both null and empty tokens; with no token no request is made and
    // the session is built from whatever UserDataUtils holds.
    if (TextUtils.isEmpty(ServiceLocator2.getInstance().get(IUserManager.class).getToken())) {
      AdapterCore.getLogHandler().d("UserInfoModule", "getUserSession token is null");
      promise.resolve(UserDataUtils.buildUserSession());
    } else {
      // Reading the status and then either queuing or starting a request under one lock keeps two
      // concurrent callers from both seeing a non-1 status and both starting requests;
      // innerProcessUserSession takes the same monitor again, which Java allows because monitors
      // are re-entrant.
      synchronized (UserDataUtils.LOCK) {

        if (UserDataUtils.getStatus() == 1) { //正在请求 等待结果
          AdapterCore.getLogHandler().d("UserInfoModule", "getUserSession user brief req starting");
          // The queued callback ignores isSuccess and resolves with whatever session UserDataUtils
          // holds once it fires.
          UserDataUtils.addCallback(new UserDataUtils.UserStatusCallback() {
            @Override
            public void onStatusChanged(boolean isSuccess) {
              AdapterCore.getLogHandler().d("UserInfoModule", "getUserSession has result after req starting status");
              promise.resolve(UserDataUtils.buildUserSession());
            }
          });
        } else if (UserDataUtils.getStatus() == 2) {
          AdapterCore.getLogHandler().d("UserInfoModule", "getUserSession has result since success status");
          promise.resolve(UserDataUtils.buildUserSession());
        } else {
          AdapterCore.getLogHandler().d("UserInfoModule", "getUserSession go to request");
          // Any status other than 1 or 2, such as 3 after a failed request, starts a new request
          // with needUseCache true, so a failure still resolves a session rather than an error.
          innerProcessUserSession(true, promise);
        }
      }
    }

  }

  private void requestUserBriefResultCallback(boolean isSuccess) {
    UserDataUtils.notifyCallbacks(isSuccess);
  }

  @ReactMethod
  public void forceUpdateUserSession(Promise promise) {
    // Skips the token and status checks and always starts a request; needUseCache false means
    // failures resolve an error ReturnData instead of the cached session.
    innerProcessUserSession(false, promise);
  }

  private void innerProcessUserSession(final boolean needUseCache, final Promise promise) {
    if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
      AdapterCore.getLogHandler().d("UserInfoModule", NativeCipher.applyKey("041302020419571004191B56111905141323061217031322041304251305041F1819565B5B56101804571119041513560206131602134C56","vvvwvwwvv") + AppProxy.getInstance().isForcedUpdate() +
          NativeCipher.applyKey("59571611011C1413550007131403104D56","uwwuwuwvu") + AppProxy.getInstance().isAdviceUpdate());
      promise.resolve(NativeCipher.applyKey("0C08","wuvwuuuwu"));
      return;
    }

    AdapterCore.getLogHandler().d("UserInfoModule", "innerProcessUserSession flag is %s", needUseCache);
    synchronized (UserDataUtils.LOCK) {
      // Status 1 is set before the request is issued, so getUserSession calls arriving meanwhile
      // queue a callback instead of starting a second request.
      UserDataUtils.setStatus(1);
      ServiceLocator2.getInstance().get(IUserManager.class).forceRequestUpdate(new ResultCallBack<IUserInfo>() {
        @Override
        public void onSuccess(IUserInfo iUserInfo) {
          AdapterCore.getLogHandler().d("UserInfoModule", "forceUpdateUserSession - forceRequestUpdate - getCurrentUserInfo onSuccess, User has been saved during the process~");
          // Success records status 2, so later getUserSession calls resolve immediately without a
          // new request.
          UserDataUtils.updateLoginState(true, 2);
          promise.resolve(UserDataUtils.buildUserSession());
        }

        @Override
        public void onFail(String s, String s1) {
          UserDataUtils.updateLoginState(false, 3);
          if (needUseCache) {
            promise.resolve(UserDataUtils.buildUserSession());
          } else {
            AdapterCore.getLogHandler().e("UserInfoModule", NativeCipher.applyKey("111A04151022051314031023051005261206041C191855181B31141E1956151A13104D","wuvvuwuwu") + s + NativeCipher.applyKey("5712040518073806114D","wwvwwuuuv") + s1);
            PromiseResolver promiseResolver = new PromiseResolver(promise);
            // s is expected to hold a numeric code: "1001" gives code 1001, while null or "abc"
            // throws NumberFormatException and leaves -1.
            int code = -1;
            try {
              code = Integer.parseInt(s);
            } catch (NumberFormatException e) {
              AdapterCore.getLogHandler().d("UserInfoModule", NativeCipher.applyKey("3B30223E39312A31302255151912104F","vuvvvuuvu") + s + NativeCipher.applyKey("573B031B141207331905181702330F161006031C19184C","wuvvvwuuv"), e);
            }
            promiseResolver.resolve(new ReturnData(code, s1));
          }
        }

        @Override
        public void onSpecialFail(String s, String s1) {
          // Same handling as onFail apart from the error log line.
          UserDataUtils.updateLoginState(false, 3);
          if (needUseCache) {
            promise.resolve(UserDataUtils.buildUserSession());
          } else {
            PromiseResolver promiseResolver = new PromiseResolver(promise);
            int code = -1;
            try {
              code = Integer.parseInt(s);
            } catch (NumberFormatException e) {
              AdapterCore.getLogHandler().d("UserInfoModule", NativeCipher.applyKey("3832233E38322832332157141913134D","uwwvwvwuv") + "-1" + NativeCipher.applyKey("5739031B1713073118051A1702300E161207031E19184F","wwvvuvuww"), e);
            }
            promiseResolver.resolve(new ReturnData(code, s1));
          }
        }

        @Override
        public boolean intercept(String s, String s1) {
          return false;
        }

        @Override
        public void onNetError(Throwable throwable) {
          // Network errors are not handled here; they are passed to
          // ResultCallBackDefaults.handleNetError together with this callback.
          ResultCallBackDefaults.handleNetError(this,throwable);
        }
      });
    }
  }


  /**
   * Optional hook looked up through ServiceLocator2 on each logout call; when none is registered,
   * logout proceeds directly.
   */
  public interface LogoutInterceptor {

    /**
     * 拦截退出请求
     *
     * @return true 拦截，false 不拦截
     */
    boolean interceptLogout(ReactApplicationContext context, Promise promise);

  }
}
