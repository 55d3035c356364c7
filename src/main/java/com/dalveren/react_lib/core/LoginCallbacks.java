/*
 * Groups the login flow's contracts as nested interfaces: callbacks for requesting and receiving
 * user info, spacing constants, and an account API. Each account call reports through a
 * ResultCallBack on success and an ErrorCallback2 on failure.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;

public interface LoginCallbacks {

    interface UserInfoProvider {
        void getUserInfo();
    }

    interface LoginListener {
        /**
         * The outcome arrives as two strings, an action type and a result; user data comes
         * separately through onUserLoaded.
         */
        void onLoginResult(String actionType, String loginResult);

        void onUserLoaded(User user);
    }

    interface LayoutConfig {
        /**
         * Interface fields are implicitly public static final, so these are compile-time
         * constants.
         */
        int MARGIN_SMALL = 8;
        int MARGIN_LARGE = 16;
        int PADDING_SMALL = 8;
        int PADDING_LARGE = 13;
    }

    interface UserResultCallback {
        void requestUserInfo(ResultCallBack<User> callback);
    }

    interface AccountApi {
        void loginWithPassword(String type, String password, String phone, LoginParams authParams,
                               ResultCallBack<LoginResponse> onSuccess,
                               ErrorCallback2 onError);
        void fetchInfo(ResultCallBack<LoginResponse> onSuccess, ErrorCallback2 onError);

        void bindAccount(String password, String type, LoginParams authParams,
                         ResultCallBack<LoginResponse> onSuccess, ErrorCallback2 onError);

        void unbindAccount(String password, String type, LoginParams authParams,
                           ResultCallBack<LoginResponse> onSuccess, ErrorCallback2 onError);

        void getUser(ResultCallBack<User> onSuccess, ErrorCallback2 onError);
    }
}
