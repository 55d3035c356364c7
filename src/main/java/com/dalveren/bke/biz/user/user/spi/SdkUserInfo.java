/*
 * Serializable record of a user's profile: id, name, avatar, phone, email, status, contract id,
 * country and user type. Three constructors fill different subsets, and the two longer ones
 * delegate to the six-argument one. getStatusString turns the status into one fixed string per
 * case.
 */
package com.dalveren.bke.biz.user.user.spi;

import com.dalveren.react_lib.core.NativeCipher;

import java.io.Serializable;

public class SdkUserInfo implements Serializable {
    private String userId;
    private String userName;
    private String avatar;
    private String phone;
    private String email;
    /**
     * Defaults to empty rather than null; only the seven-argument constructor or setContractId
     * change it.
     */
    private String contractId = "";
    private ShopeeUserStatus status;

    /**
     * Country and userType stay empty and zero unless the constructor taking them or their setters
     * are used.
     */
    private String country = "";
    private int userType = 0;

    public SdkUserInfo(String userId, String userName, String avatar, String phone, String email, ShopeeUserStatus status) {
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.phone = phone;
        this.email = email;
        this.status = status;
    }

    /**
     * Maps each of the four listed statuses to its own fixed applyKey string; a null status or any
     * status not listed yields an empty string.
     */
    public String getStatusString() {
        if (status == null) {
            return "";
        }
        switch (status) {
            case NORMAL:
                return NativeCipher.applyKey("1919041B1719", "wvvvvuwvv");
            case FROZEN:
                return NativeCipher.applyKey("1305180D1319", "uwwwvwuww");
            case BANNED:
                return NativeCipher.applyKey("151718181211", "wvvvwuvww");
            case DELETED:
                return NativeCipher.applyKey("13121A13011012", "wwvvuuvvv");
            default:
                return "";
        }
    }

    /**
     * Runs the six-argument constructor first, then sets contractId, replacing its empty default.
     */
    public SdkUserInfo(String userId, String userName, String avatar, String phone, String email, ShopeeUserStatus status,
                       String contractId) {
        this(userId, userName, avatar, phone, email, status);
        this.contractId = contractId;
    }

    /**
     * Takes no avatar or status, so avatar becomes an empty string and status NORMAL, and then
     * country and userType are set.
     */
    public SdkUserInfo(String userId, String userName, String phone, String email, String country, int userType) {
        this(userId, userName, "", phone, email, ShopeeUserStatus.NORMAL);
        this.country = country;
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public ShopeeUserStatus getStatus() {
        return status;
    }

    public String getContractId() {
        return contractId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setStatus(ShopeeUserStatus status) {
        this.status = status;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getCountry() {
        return country;
    }

    public int getUserType() {
        return userType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
