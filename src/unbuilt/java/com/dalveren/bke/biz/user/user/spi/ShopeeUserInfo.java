/*
 * Holds one user's profile fields and account status as a mutable value object with a getter and a
 * setter for each field. The two constructors differ only in contractId, which otherwise keeps its
 * "" default. getStatusString turns the status enum into a decoded string, and gives "" for a null
 * status or any value it does not handle.
 */
package com.dalveren.bke.biz.user.user.spi;

import com.dalveren.security.stringguard.StringDecoder;

public class ShopeeUserInfo {


    // 用户id
    private String userId = "";
    // 用户名|昵称
    private String userName = "";
    // 头像
    private String avatar = "";
    // 手机号
    private String phone = "";
    // 邮箱
    private String email = "";

    // 账户状态
    private ShopeeUserStatus status;

    /**
     * Stays "" unless the seven-argument constructor or setContractId sets it.
     */
    private String contractId = "";

    /**
     * The arguments replace the "" defaults exactly as given, so a null argument leaves that field
     * null and its getter returns null.
     */
    public ShopeeUserInfo( String userId, String userName, String avatar, String phone, String email, ShopeeUserStatus status) {
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.phone = phone;
        this.email = email;
        this.status = status;
    }

    /**
     * Calls the six-argument constructor for every shared field, then overwrites contractId.
     */
    public ShopeeUserInfo(String userId, String userName, String avatar, String phone, String email, ShopeeUserStatus status, String contractId) {
        this(userId, userName, avatar, phone, email, status);
        this.contractId = contractId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContractId() {
        return contractId;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public ShopeeUserStatus getStatus() {
        return status;
    }

    /**
     * The null check comes before the switch because switching on a null enum throws
     * NullPointerException. Each of the four listed statuses returns its own decoded string, and
     * any other constant falls to default and returns "".
     */
    public String getStatusString() {
        if (status == null) {
            return "";
        }
        switch (status){
            case NORMAL:
                return StringDecoder.decode("1819051B171A", "vvwvvvuvv");
            case FROZEN:
                return StringDecoder.decode("1305180D1318", "uwwwvvuvw");
            case BANNED:
                return StringDecoder.decode("171718181213", "uvvvwwuuv");
            case DELETED:
                return StringDecoder.decode("12101B13021013", "vuwvvuwwv");
            default:
                return "";
        }

    }
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Null is accepted here; getStatusString then returns "".
     */
    public void setStatus(ShopeeUserStatus status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
