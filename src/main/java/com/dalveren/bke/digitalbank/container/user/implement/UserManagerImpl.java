/*
 * Keeps the current user's profile, access token, soft-token seed and session flags in memory, and
 * stores the profile as JSON in an encrypted MMKV instance. getUserInfo lazily creates an empty
 * User, and save writes the in-memory profile to storage. getUserInfoFromSp reads a stored profile
 * and moves older copies from the default MMKV or StorageProviderHelper into the encrypted store.
 * logout and unAuthorized stop session services and notify registered listeners, while
 * eraseUserInfo clears the profile both in memory and in storage. Being logged in means only that
 * token is non-empty.
 */
package com.dalveren.bke.digitalbank.container.user.implement;

import android.app.ActivityManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.biz.user.user.spi.SdkUserInfo;
import com.dalveren.bke.digitalbank.container.user.base.net.UserBiz;
import com.dalveren.bke.digitalbank.container.user.util.PdfFileUtils;
import com.dalveren.bke.digitalbank.container.user.util.PhoneRuleUtils;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.CommonUserBiz;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.LiveChatTask;
import com.dalveren.react_lib.core.LongPollingManager;
import com.dalveren.react_lib.core.MaxLoginTimeControl;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.sz.loguploader.LiveLogManager;
import com.dalveren.react_lib.core.LoginStateManager;
import com.dalveren.react_lib.core.UserSessionManager;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.StorageSecurityAdapter;
import com.dalveren.react_lib.core.ApmManager;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.AesDecryptorV2;
import com.dalveren.react_lib.core.BkeKeyManager;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.dalveren.react_lib.core.UserIdHolder;
import com.dalveren.react_lib.core.UserManagerHelper;
import com.tencent.mmkv.MMKV;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息类
 */
public class UserManagerImpl implements IUserManager {

    /**
     * The same key names the profile JSON in the default MMKV, the encrypted MMKV and the
     * migration steps.
     */
    private static final String KEY_USER_INFO = NativeCipher.applyKey("1E120F28000612042A1C191018", "uwvwuuwvu");
    public static final String TAG = UserManagerImpl.class.getSimpleName();

    /**
     * Set to null by eraseUserInfo and logout, then recreated as a blank User by the next
     * sureUserInfo call.
     */
    private IUserInfo mUser;

    /**
     * Notified in order by loginSuccess and unAuthorized. Listeners are never removed here, and
     * adding one twice makes it fire twice.
     */
    private List<IUserListener> userListeners = new ArrayList<>();

    public int ocrCount = 0;

    public boolean newD;
    /**
     * Cleared to an empty string by unAuthorized.
     */
    public String entryPointId = NativeCipher.applyKey("4646", "vwuwvuwvv");

    public String softTokenSeed = "";

    /**
     * A null or empty token means logged out, both for isLogin and for the unAuthorized teardown.
     */
    public String token;

    /**
     * Sources are tried in order: plain default MMKV, then encrypted MMKV, then
     * StorageProviderHelper's AES-encrypted value. A profile found in an older source is copied
     * into the encrypted store and removed from the old one, so later reads take the second path.
     * Returns null only when the third source is empty.
     */
    private IUserInfo getUserInfoFromSp() {
        MMKV defaultMmkv = StorageManager2.getInstance().getDefaultMmkv();
        String userJsonStr = defaultMmkv.decodeString(KEY_USER_INFO, "");
        if (userJsonStr != null && !TextUtils.isEmpty(userJsonStr)) {
            AdapterCore.getLogHandler().d(TAG, NativeCipher.applyKey("121003220413073C1B131A57110519185518181E014D", "uuwwwvuuu") + userJsonStr.length());
            // Opens the encrypted instance with mode 1 and the MMKV key from BkeKeyManager, the
            // same way setUserInfoToStorage does.
            MMKV mmkv = StorageManager2.getInstance().openMmkv(NativeCipher.applyKey("13101014031901280612141414181E2A1A1816051F11", "wuvuvuuwu"), 1, BkeKeyManager.getInstance().getMmkvKey());
            StorageSecurityAdapter.保存值(mmkv, KEY_USER_INFO, userJsonStr);
            // Removing the plain copy after writing the encrypted one is what makes the migration
            // happen only once.
            StorageManager2.getInstance().getDefaultMmkv().removeValueForKey(KEY_USER_INFO);
            return GsonUtil.GSON.fromJson(userJsonStr, User.class);
        } else {
            String decrypt;
            MMKV mmkv = StorageManager2.getInstance().openMmkv(NativeCipher.applyKey("11131316031A03290610171716181D281B1814061C13", "uvuwvvwvu"), 1, BkeKeyManager.getInstance().getMmkvKey());
            String userJsonStr2 = StorageSecurityAdapter.getValue(mmkv, KEY_USER_INFO);
            if (userJsonStr2 != null && !TextUtils.isEmpty(userJsonStr2)) {
                AdapterCore.getLogHandler().d(TAG, NativeCipher.applyKey("101302220410053C1B11195611051A1A55181A1D0057121B14070C07024C", "wvvwwuwuu") + userJsonStr2.length());
                return GsonUtil.GSON.fromJson(userJsonStr2, User.class);
            } else {
                Serializable userJsonStr3 = StorageProviderHelper.getUserInfo();
                if (userJsonStr3 == null || TextUtils.isEmpty(userJsonStr3.toString())) {
                    return null;
                }
                String encrypted = userJsonStr3.toString();
                decrypt = AesDecryptorV2.decryptStringChecked(encrypted);
                AdapterCore.getLogHandler().d(TAG, NativeCipher.applyKey("101302220413053F181119561105191A5605074C", "wvvwwvwvv") + decrypt.length());
                // The encrypted copy is written and the old copies are cleared only when
                // decryption gave text; otherwise the legacy value stays in place.
                if (!TextUtils.isEmpty(decrypt)) {
                    StorageSecurityAdapter.保存值(mmkv, KEY_USER_INFO, decrypt);
                    StorageProviderHelper.saveUserInfo(null);
                    StorageManager2.getInstance().getDefaultMmkv().removeValueForKey(KEY_USER_INFO);
                }
            }
            return GsonUtil.GSON.fromJson(decrypt, User.class);
        }
    }

    /**
     * A null profile stores an empty string rather than removing the key. The method always
     * returns true.
     */
    private boolean setUserInfoToStorage(IUserInfo userInfo) {
        MMKV mmkv = StorageManager2.getInstance().openMmkv(NativeCipher.applyKey("13101014021B012A0612141414191C2A181816051F11", "wuvuwwuuu"), 1, BkeKeyManager.getInstance().getMmkvKey());
        if (userInfo != null) {
            String userInfoJson = GsonUtil.GSON.toJson(userInfo, User.class);
            AdapterCore.getLogHandler().d(TAG, NativeCipher.applyKey("061203230610073E1813184D", "uwwvuuuwv") + userInfoJson.length());
            StorageSecurityAdapter.保存值(mmkv, KEY_USER_INFO, userInfoJson);
            StorageProviderHelper.getFirstNotLogged();
        } else {
            StorageSecurityAdapter.保存值(mmkv, KEY_USER_INFO, "");

        }
        return true;
    }

    /**
     * The user id set for live logging is the one the new blank User reports.
     */
    private void sureUserInfo() {
        if (mUser == null) {
            mUser = new User();
            LiveLogManager.setUserId(mUser.getUserId());
        }
    }

    @Override
    public void cleanUserData() {
        // The phone number and user id are read before eraseUserInfo drops mUser. Reading them
        // through getUserInfo also guarantees that mUser is non-null, which eraseUserInfo needs.
        String phoneNo = getPhoneNo();
        String userId = getUserId();
        if (!TextUtils.isEmpty(phoneNo)) {
            PdfFileUtils.cleanPdf(phoneNo);
        }
        if (!TextUtils.isEmpty(userId)) {
            StorageProviderHelper.deleteSoftTokenSeedKey();
            StorageProviderHelper.deleteSoftTokenSeed(userId);
        }
        eraseUserInfo();
    }

    @Override
    public boolean eraseUserInfo() {
        // Assumes mUser is non-null, so a direct call right after logout or another erase throws
        // here.
        mUser.cleanUserInfoFieldsUsedPreLoginCache();
        mUser = null;
        setToken("");
        LiveLogManager.setUserId("");
        CardNumber.setCardNum("");
        setSoftTokenSeed("");

        ConfigManager.getInstance().clearDefaultConfig();
        NetManager.getInstance().evictCache();
        UserSessionManager.getInstance().clear();
        // mUser is null at this point, so the stored profile becomes an empty string.
        return setUserInfoToStorage(mUser);
    }

    @Override
    public IUserInfo getUserInfo() {
        sureUserInfo();
        return mUser;
    }

    @Override
    public void loginSuccess() {
        // Only notifies listeners; the token and login flags are set elsewhere.
        for (IUserManager.IUserListener listener : userListeners) {
            listener.loginSuccess();
        }
    }

    @Override
    public boolean logout() {
        ApmManager.getInstance().reactPageEnabled = false;
        // Under a monkey test run, logout is refused with a toast and returns false, and no state
        // changes.
        if (ActivityManager.isUserAMonkey()) {
            ToastUtils2.showToast(NativeCipher.applyKey("3B19191C100E55011205021E19125B55161618181803551B1A125719030356", "vvwwuwuuw"));
            return false;
        }
        LoginStateManager.getInstance().setKickedOut(true);
        // Drops only the in-memory profile; the stored profile is left as it is.
        mUser = null;
        // The server logout is started without callbacks, and local teardown runs at once without
        // waiting for its result.
        UserBiz.logout().subscribe();
        unAuthorized();
        return true;
    }

    @Override
    public void recoverInfo(IUserInfo userInfo, String token) {
        // Replaces the profile and token in memory only; nothing is persisted.
        mUser = userInfo;
        setToken(token);
        LiveLogManager.setUserId(getUserId());
    }

    @Override
    public void save() {
        // Requires mUser to be non-null. The pre-login fields are cached before the profile is
        // serialized.
        StorageProviderHelper.getFirstNotLogged();
        mUser.cacheUserInfoFieldsUsedPreLogin();
        setUserInfoToStorage(mUser);
    }

    @Override
    public void setUserId(String userId) {
        getUserInfo().setUserId(userId);
        LiveLogManager.setUserId(userId);
    }

    @Override
    public void setUserInfo(IUserInfo userInfo) {
        // The User created by sureUserInfo is replaced at once; passing null leaves mUser null
        // until the next getUserInfo call.
        sureUserInfo();
        mUser = userInfo;
    }

    @Override
    public void switchAccount() {
        // Resets the in-memory state only; storage is untouched and listeners are not notified.
        mUser = new User();
        setToken("");
        LiveLogManager.setUserId("");
        setSoftTokenSeed("");
    }

    @Override
    public void unAuthorized() {
        // The network callback runs only when a token existed, and the token is then cleared. The
        // teardown below always runs, so repeated calls are harmless.
        if (!TextUtils.isEmpty(token)) {
            NetManager.getInstance().getNetCallback().invoke();
            setToken("");
        }
        newD = false;
        LongPollingManager.getInstance().unRegisterScene(NativeCipher.applyKey("111203161F291A1812", "wwwuwvvwu"));
        LongPollingManager.getInstance().stopPolling();
        MaxLoginTimeControl.getInstance().stopSessionTimer();
        AdapterCore.getEventHandler().setLoggedIn(false);
        setEntryPointId("");
        LiveChatTask.logout();
        for (IUserListener listener : userListeners) {
            listener.unAuthorized();
        }
    }

    @Override
    public boolean updateUser(IUserInfo userInfo) {
        sureUserInfo();
        // Returns merge's result, with a blank User created first if none exists.
        return mUser.merge(userInfo);
    }

    @Override
    public void addUserListeners(IUserListener userListener) {
        userListeners.add(userListener);
    }

    @Override
    public String dillPhoneNumWithRule(String phoneNum) {
        return PhoneRuleUtils.dillPhoneNumWithRule(phoneNum);
    }

    /**
     * Request the latest user information from the network and automatically store it locally when the request is successful
     */
    @Override
    public void forceRequestUpdate(ResultCallBack<IUserInfo> callBack) {
        // On success the profile is merged into the manager registered in ServiceLocator2, saved,
        // and then passed to the callback. The default interception runs only when
        // callBack.intercept returns true; otherwise the response counts as not intercepted.
        CommonUserBiz.getCurrentUser()
                .subscribe(new BaseRespV2Observer<User>() {
                    @Override
                    public boolean intercept(String session, String code, @Nullable ErrorCallback2 defaultCallBack) {
                        if(callBack.intercept(session, code)) {
                            return super.intercept(session, code, defaultCallBack);
                        }
                        return false;
                    }

                    @Override
                    public void onSuccess(User data) {
                        IUserManager ius = ServiceLocator2.getInstance().getService(IUserManager.class);
                        ius.updateUser(data);
                        ius.save();
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onError(String code, String message) {
                        callBack.onFail(code, message);
                    }

                    @Override
                    public void onSpecialError(String code, String message) {
                        callBack.onSpecialFail(code, message);
                    }
                });
    }

    public String getAvatar() {
        return getUserInfo().getAvatar();
    }

    @Override
    public String getBirthday() {
        return getUserInfo().getBirthday();
    }

    @Override
    public String getEntryPointId() {
        return entryPointId;
    }

    @Override
    public boolean getNewD() {
        return newD;
    }

    @Override
    public int getOcrCount() {
        return ocrCount;
    }

    @Override
    public String getPhoneNo() {
        return getUserInfo().getPhoneNo();
    }

    @Override
    public String getRefreshToken() {
        // Always null, because setRefreshToken stores nothing.
        return null;
    }

    @Override
    public SdkUserInfo getSdkUserInfo() {
        return UserManagerHelper.getUserInfo(this);
    }

    @Override
    public String getSoftTokenSeed() {
        return softTokenSeed;
    }

    @Override
    public String getToken() {
        // A null token is returned as an empty string, so callers never get null.
        return token == null ? "" : token;
    }

    @Override
    public String getUserId() {
        return getUserInfo().getUserId();
    }

    @Override
    public IUserInfo getUserInfoFromStorage() {
        return getUserInfoFromSp();
    }

    @Override
    public String getUserName() {
        return getUserInfo().getUserName();
    }

    @Override
    public IUserManager init() {
        return this;
    }

    @Override
    public boolean isLogin() {
        return !TextUtils.isEmpty(token);
    }

    @Override
    public boolean isOpendedAccount() {
        return getUserInfo().isOpendedAccount();
    }

    @Override
    public boolean isPhoneLegit(String phone) {
        return PhoneRuleUtils.isPhoneLegit(phone);
    }

    @Override
    public void setEntryPointId(String id) {
        entryPointId = id;
    }

    @Override
    public void setNewD(boolean newD) {
        this.newD = newD;
    }

    @Override
    public void setOcrCount(int count) {
        ocrCount = count;
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        // Refresh tokens are not kept.
    }

    @Override
    public void setSdkUserInfo(SdkUserInfo sdkUserInfo) {
        UserManagerHelper.setUserInfo(this, sdkUserInfo);
    }

    @Override
    public void setSoftTokenSeed(String softTokenSeed) {
        this.softTokenSeed = softTokenSeed;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void tokenRefresh() {
        UserManagerHelper.clearUserInfo(this);
    }
}
