/*
 * Declares the contract for the signed-in user's state: login status, identity, tokens, stored
 * user info and profile data. It also has lifecycle calls for login, logout, unauthorized handling
 * and account switching. Listeners registered through addUserListeners hear about login and
 * unauthorized events. Results of forceRequestUpdate arrive through a ResultCallBack.
 */
package com.dalveren.bke.biz.user.user.spi;

public interface IUserManager {

    /**
     * Returns an IUserManager, so initialization can be chained straight into the first call on
     * the manager.
     */
    IUserManager init();

    void addUserListeners(IUserListener listener);

    boolean isLogin();

    String getUserId();

    String getUserName();

    String getSoftTokenSeed();

    void setSoftTokenSeed(String softToken);

    String getRefreshToken();

    String getToken();

    void setToken(String token);

    String getPhoneNo();

    SdkUserInfo getSdkUserInfo();

    boolean isOpendedAccount();

    void cleanUserData();

    void recoverInfo(IUserInfo userInfo, String token);

    void loginSuccess();

    void forceRequestUpdate(ResultCallBack<IUserInfo> callBack);

    boolean logout();

    void unAuthorized();

    void switchAccount();

    void save();

    void setUserInfo(IUserInfo userInfo);

    String getBirthday();

    boolean isPhoneLegit(String phoneNo);

    boolean updateUser(IUserInfo userInfo);

    void setNewD(boolean isNewD);

    boolean getNewD();

    void setOcrCount(int i);

    int getOcrCount();

    boolean eraseUserInfo();

    IUserInfo getUserInfoFromStorage();

    IUserInfo getUserInfo();

    String dillPhoneNumWithRule(String phoneNum);

    String getEntryPointId();

    void setEntryPointId(String id);

    /**
     * Callback pair registered through addUserListeners; its two methods mirror the manager's own
     * unAuthorized and loginSuccess.
     */
    public interface IUserListener {


        void unAuthorized();

        void loginSuccess();

    }

    void tokenRefresh();

    void setSdkUserInfo(SdkUserInfo userInfo);

    void setUserId(String userid);

    void setRefreshToken(String refreshToken);
}
