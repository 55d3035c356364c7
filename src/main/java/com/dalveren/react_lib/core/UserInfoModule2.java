/*
 * Bridge module that answers with the current user's details as a WebUserInfo. While a forced or
 * advised app update is pending it sends nothing.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.webview.userInfo.WebUserInfo;

public class UserInfoModule2 extends BaseBridgeModule<Void, WebUserInfo> {

    public static final String LOG_TAG = NativeCipher.applyKey("3335200412053E1810183A1A13021B12", "wwuwwwwvv");
    public static final String MODULE_NAME = NativeCipher.applyKey("030512053F1B1018", "vvwwvuvww");

    public UserInfoModule2(Context context) {
        super(context, Void.class, WebUserInfo.class);
    }

    @Override
    @NonNull
    public String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    public void onBridgeCalled(Void v) {
        // When either update flag is set, both are logged and the method returns without
        // sendResponse, so the caller gets no reply.
        if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
            AdapterCore.getLogHandler().d("DBUserInfoModule", NativeCipher.applyKey("051303020718551007181B57181B34071F1110133416191A1012555A5B57111A0455101A051512570006111701124C57", "wvwwuvuvu") + AppProxy.getInstance().isForcedUpdate() + NativeCipher.applyKey("59561712001E1612550006121702124F57",  "uvvvvwuwu") + AppProxy.getInstance().isAdviceUpdate());
            return;
        }
        IUserManager service = ServiceLocator2.getInstance().getService(IUserManager.class);
        // userInfo is fetched even when logged out but read only when logged in, so the name
        // fields stay unset for guests.
        IUserInfo userInfo = service.getUserInfo();
        WebUserInfo webUserInfo = new WebUserInfo();
        if (service.isLogin()) {
            webUserInfo.name = userInfo.getUserName();
            webUserInfo.firstName = userInfo.getFirstName();
            webUserInfo.shopeeUid = userInfo.getShopeeUid();
        }
        // isLogin and uid are filled in whether or not the user is logged in.
        webUserInfo.isLogin = service.isLogin();
        webUserInfo.uid = service.getUserId();
        sendResponse(webUserInfo);
    }
}
