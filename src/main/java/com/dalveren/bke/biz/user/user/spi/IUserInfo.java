package com.dalveren.bke.biz.user.user.spi;

/**
 * The signed-in user's profile as the user manager holds it (implemented by bke.biz.user.data.User).
 */
public interface IUserInfo {

    void cacheUserInfoFieldsUsedPreLogin();

    void cleanUserInfoFieldsUsedPreLoginCache();

    void eraseInMemory();

    String getCyCode();

    String getMaskPhoneNo();

    String getMaskUserName();

    String getPhoneHash();

    boolean merge(IUserInfo user);

    IUserInfo clone();

    boolean save();

    boolean isOpendedAccount();

    String getAccStatus();

    String getAmlNextReviewDate();

    String getAmlPeriodicReviewStatus();

    String getAvatar();

    int getBindStatus();

    String getBiometricEnable();

    String getBirthday();

    String getClientStatus();

    boolean getContractStatus();

    String getEmail();

    String getFirstName();

    String getLastName();

    String getLoginTypes();

    String getMiddleName();

    String getNickName();

    String getPhoneNo();

    String getSex();

    String getShopeeAvatar();

    String getShopeeEmail();

    long getShopeeLinkTime();

    String getShopeeName();

    String getShopeePhone();

    int getShopeeStatus();

    long getShopeeUid();

    String getStatus();

    String getUserId();

    String getUserName();

    void setAccStatus(String accStatus);

    void setAvatar(String avatar);

    void setBindStatus(int bindStatus);

    void setBiometricEnable(String biometricEnable);

    void setBirthday(String birthday);

    void setClientStatus(String clientStatus);

    void setContractStatus(boolean contractStatus);

    void setCyCode(String cyCode);

    void setEmail(String email);

    void setFirstName(String firstName);

    void setLastName(String lastName);

    void setLoginTypes(String loginTypes);

    void setMiddleName(String middleName);

    void setNickName(String nickName);

    void setPhoneNo(String phoneNo);

    void setSex(String sex);

    void setShopeeAvatar(String shopeeAvatar);

    void setShopeeEmail(String shopeeEmail);

    void setShopeeLinkTime(long shopeeLinkTime);

    void setShopeeName(String shopeeName);

    void setShopeePhone(String shopeePhone);

    void setShopeeStatus(int shopeeStatus);

    void setShopeeUid(long shopeeUid);

    void setStatus(String status);

    void setUserId(String userId);

    void setUserName(String userName);
}
