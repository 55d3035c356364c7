/*
 * Keeps one process-wide record of login state: login type and method, access token, user id,
 * flags, and a snapshot of the previous account. switchAccount saves the snapshot before the user
 * manager switches, recoverLogin restores it and clearSavedState drops it. refreshLoginType
 * derives loginType from loginMethod and the user manager's data. The ILogin service is fetched in
 * the constructor, the IUserManager lazily on first use.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.ui.ILogin;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;

public class LoginStateManager {
    public ILogin loginUi;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile LoginStateManager instance = null;
    public IUserManager userManager;
    public LoginType loginType = LoginType.NORMAL;
    public String loginMethod = "";
    public String accessToken = "";
    /**
     * Null until setUserId or reset runs; reset sets it to the empty string.
     */
    public String userId;

    public boolean loginReady = true;
    public boolean kickedOut = false;
    public boolean guestAllowed = true;

    /**
     * Snapshot fields: filled by switchAccount, read by recoverLogin, and set back to null only by
     * clearSavedState.
     */
    public LoginType savedLoginType = null;
    public IUserInfo savedUserInfo = null;
    public String savedToken = null;
    public boolean switchingAccount = false;


    public static LoginStateManager getInstance() {
        if (instance == null) {
            synchronized (LoginStateManager.class) {
                if (instance == null) {
                    instance = new LoginStateManager();
                }
            }
        }

        return instance;
    }

    public LoginStateManager() {
        // recoverLogin and switchAccount call loginUi with no null check, so they need the locator
        // to return an ILogin here.
        loginUi = ServiceLocator2.getInstance().getService(ILogin.class);
    }

    public void ensureUserManager() {
        if (userManager == null) {
            // If the locator returns null, the field stays null and the lookup is retried on the
            // next call.
            userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        }
    }

    public IUserManager getUserManager() {
        ensureUserManager();
        return userManager;
    }

    /**
     * If loginUi handles recovery itself, local state is left unchanged. Otherwise this restores
     * the snapshot taken by switchAccount; user info is restored only when both it and the token
     * were saved. The snapshot itself stays until clearSavedState.
     */
    public void recoverLogin() {
        if(loginUi.recoverInfo()){
            return;
        }
        switchingAccount = false;
        if (null != savedLoginType)
            this.loginType = savedLoginType;
        if (savedUserInfo != null && savedToken != null)
            getUserManager().recoverInfo(savedUserInfo, savedToken);
        // Runs even when nothing was saved, so config is re-initialised on every recovery that
        // loginUi does not take over.
        ConfigManager.getInstance().initConfig(1);
    }

    public void clearSavedState() {
        switchingAccount = false;
        savedLoginType = null;
        savedUserInfo = null;
        savedToken = null;
    }

    public void reset() {
        loginType = LoginType.NORMAL;
        loginMethod = "";
        accessToken = "";
        loginReady = true;
        kickedOut = false;
        // guestAllowed, switchingAccount and the saved snapshot are left unchanged.
        userId = "";
    }

    public void refreshLoginType() {
        ensureUserManager();
        // loginMethod must not be null, since equals is called on it; each constant is decoded
        // anew on every call.
        if(loginMethod.equals(StringCodec.decode("041E19071012141A1819131503", "wvvwuwwuv")) &&
                (!TextUtils.isEmpty(userManager.getUserId()) ||
                        !TextUtils.isEmpty(userManager.getPhoneNo()))) {
            // For example, a matching method with an empty user id but a non-empty phone number
            // still takes this branch.
            loginType = LoginType.SHOPEECONNECT;
        }else if(loginMethod.equals(StringCodec.decode("2513101E05011307", "wvwwvuvuv"))) {
            // loginType is assigned after recovery, so on this instance it replaces any type the
            // snapshot restored.
            LoginStateManager.getInstance().recoverLogin();
            loginType = LoginType.QUICK;
        }else {
            // getUserInfo() must return non-null info; when the login types contain this constant
            // but loginUi is null or isOpenPinLogin is false, the user-id check below decides.
            if (userManager.getUserInfo().getLoginTypes().contains(StringCodec.decode("263F38", "vvvuwuvww"))) {
                if (loginUi != null && loginUi.isOpenPinLogin()) {
                    loginType = LoginType.PIN;
                    return;
                }
            }
            if(!TextUtils.isEmpty(userManager.getUserId())){
                loginType = LoginType.QUICK;
            }else {
                loginType = LoginType.NORMAL;
            }
        }
    }

    /**
     * If loginUi handles the switch, nothing is saved. The user info is cloned and the token read
     * before the user manager switches, so the snapshot keeps the previous account.
     */
    public void switchAccount() {
        if (loginUi.switchAccount()) {
            return;
        }
        switchingAccount = true;
        savedLoginType = loginType;
        savedUserInfo = getUserManager().getUserInfo().clone();
        savedToken = getUserManager().getToken();
        getUserManager().switchAccount();
        // Default config is cleared here and re-initialised later by recoverLogin.
        ConfigManager.getInstance().clearDefaultConfig();
    }

    public void clearToken() {
        ensureUserManager();
        // Clears only the user manager's token; the local accessToken field keeps its value.
        userManager.setToken("");
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean getKickedOut() {
        return this.kickedOut;
    }

    public boolean getLoginReady() {
        return loginReady;
    }

    public boolean getSwitchingAccount() {
        return switchingAccount;
    }

    public boolean getGuestAllowed() {
        return guestAllowed;
    }

    public void setKickedOut(boolean kickedOut) {
        this.kickedOut = kickedOut;
    }

    public void setLoginReady(boolean loginReady) {
        this.loginReady = loginReady;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

    public void setGuestAllowed(boolean guestAllowed) {
        this.guestAllowed = guestAllowed;
    }


    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }
    public LoginType getLoginType() {
        return this.loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSwitchingAccount(boolean switchingAccount) {
        this.switchingAccount = switchingAccount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
