/*
 * Runs three login calls on LoginBiz and a current-user fetch on CommonUserBiz. Each subscribes a
 * BaseRespV2Observer that relays outcomes to an optional ResultCallBack, and all four observers
 * share the same rules. A null callback is skipped on every path. intercept lets the callback
 * decide whether the base handling runs. Throwable failures run the base onError before
 * callback.onNetError. Only fetchUserInfo touches shared state: it marks the status and login
 * state through UserDataUtils before and after the call.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;

import java.util.HashMap;

public class NetRequestHelper extends BaseApiHelper {

    /**
     * Logs in through LoginBiz.loginWithToken. The call passes params before signature and
     * urlPrams, an order that differs from this method's own parameter list, so keep them aligned
     * when editing.
     */
    public void sendRequest(String nonce, String timestamp, String signature, HashMap<String, String> urlPrams, LoginParams params, final ResultCallBack<LoginResponse> callBack, ErrorCallback2 errorCallback){
        LoginBiz.loginWithToken(nonce,timestamp,params,signature,urlPrams).subscribe(new BaseRespV2Observer<LoginResponse>(errorCallback) {
            // With no callback, the base observer decides. Otherwise the callback sees result and
            // error first: if it returns true the base intercept runs, and if not this returns
            // false without consulting the base. The other three methods repeat this rule.
            @Override
            public boolean intercept(String result, String error, @Nullable ErrorCallback2 errorCallback) {
                if (callBack == null) {
                    return super.intercept(result, error, errorCallback);
                }
                if (callBack.intercept(result, error)) {
                    return super.intercept(result, error, errorCallback);
                }
                return false;
            }

            // The rCode and rDesc pair goes to onFail, or to onSpecialFail on the special path;
            // with a null callback both are dropped.
            @Override
            public void onError(String rCode, String rDesc) {
                if (callBack != null) {
                    callBack.onFail(rCode, rDesc);
                }
            }

            @Override
            public void onSpecialError(String rCode, String rDesc) {
                if (callBack != null) {
                    callBack.onSpecialFail(rCode, rDesc);
                }
            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                if (callBack != null) {
                    callBack.onSuccess(loginResponse);
                }
            }

            // super.onError runs before onNetError, so the base observer has handled the throwable
            // by the time the callback hears of it.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callBack != null) {
                    callBack.onNetError(e);
                }
            }
        });
    }

    /**
     * Sets status 1 before subscribing. Results then set login state through updateLoginState:
     * true with 2 on success, and false with 3 on either coded error path.
     */
    public void fetchUserInfo(final ResultCallBack<User> callBack, ErrorCallback2 errorCallback){
        UserDataUtils.setStatus(1);
        // Transport failures reach the base observer first, which records the failed state
        // through onError or onSpecialError; then the callback gets them as a network error.
        CommonUserBiz.getCurrentUser().subscribe(new BaseRespV2Observer<User>(errorCallback) {
            @Override
            public boolean intercept(String result, String error, @Nullable ErrorCallback2 errorCallback) {
                if (callBack == null) {
                    return super.intercept(result, error, errorCallback);
                }
                if (callBack.intercept(result, error)) {
                    return super.intercept(result, error, errorCallback);
                }
                return false;
            }

            @Override
            public void onError(String rCode, String rDesc) {
                UserDataUtils.updateLoginState(false,3);
                if (callBack != null) {
                    callBack.onFail(rCode, rDesc);
                }
            }

            @Override
            public void onSpecialError(String rCode, String rDesc) {
                UserDataUtils.updateLoginState(false,3);
                if (callBack != null) {
                    callBack.onSpecialFail(rCode, rDesc);
                }
            }

            @Override
            public void onSuccess(User loginResponse) {
                // Login state is updated before onSuccess is called, so the callback runs after
                // that update.
                UserDataUtils.updateLoginState(true,2);
                if (callBack != null) {
                    callBack.onSuccess(loginResponse);
                }
            }

            // This throwable path calls updateLoginState nowhere itself.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callBack != null) {
                    callBack.onNetError(e);
                }
            }
        });
    }

    /**
     * Same observer wiring as sendRequest, but the call goes to LoginBiz.loginWithSecret with the
     * same reordered arguments.
     */
    public void sendRequestV2(String nonce, String timestamp, String signature, HashMap<String, String> urlPrams, LoginParams params, final ResultCallBack<LoginResponse> callBack, ErrorCallback2 errorCallback){
        LoginBiz.loginWithSecret(nonce,timestamp,params,signature,urlPrams).subscribe(new BaseRespV2Observer<LoginResponse>(errorCallback) {
            @Override
            public boolean intercept(String result, String error, @Nullable ErrorCallback2 errorCallback) {
                if (callBack == null) {
                    return super.intercept(result, error, errorCallback);
                }
                if (callBack.intercept(result, error)) {
                    return super.intercept(result, error, errorCallback);
                }
                return false;
            }

            @Override
            public void onError(String rCode, String rDesc) {
                if (callBack != null) {
                    callBack.onFail(rCode, rDesc);
                }
            }

            @Override
            public void onSpecialError(String rCode, String rDesc) {
                if (callBack != null) {
                    callBack.onSpecialFail(rCode, rDesc);
                }
            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                if (callBack != null) {
                    callBack.onSuccess(loginResponse);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callBack != null) {
                    callBack.onNetError(e);
                }
            }
        });
    }

    /**
     * Same wiring again, through LoginBiz.loginWithCredentials; biz_data is passed right after
     * timestamp, ahead of params, signature and urlPrams.
     */
    public void sendRequestWithExtra(String nonce, String timestamp, String biz_data, String signature, HashMap<String, String> urlPrams, LoginParams params, final ResultCallBack<LoginResponse> callBack, ErrorCallback2 errorCallback){
        LoginBiz.loginWithCredentials(nonce,timestamp,biz_data,params,signature,urlPrams).subscribe(new BaseRespV2Observer<LoginResponse>(errorCallback) {
            @Override
            public boolean intercept(String result, String error, @Nullable ErrorCallback2 errorCallback) {
                if (callBack == null) {
                    return super.intercept(result, error, errorCallback);
                }
                if (callBack.intercept(result, error)) {
                    return super.intercept(result, error, errorCallback);
                }
                return false;
            }

            @Override
            public void onError(String rCode, String rDesc) {
                if (callBack != null) {
                    callBack.onFail(rCode, rDesc);
                }
            }

            @Override
            public void onSpecialError(String rCode, String rDesc) {
                if (callBack != null) {
                    callBack.onSpecialFail(rCode, rDesc);
                }
            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                if (callBack != null) {
                    callBack.onSuccess(loginResponse);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callBack != null) {
                    callBack.onNetError(e);
                }
            }
        });
    }
}
