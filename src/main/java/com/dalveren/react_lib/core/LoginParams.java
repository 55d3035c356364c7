package com.dalveren.react_lib.core;

import android.os.Bundle;

import java.io.Serializable;

/**
 * The parameters an account screen was opened with (its extras: scene, step, phone, tokens, ...).
 * {@link #parseArguments} reads them from the screen's arguments under the parameter names
 * ("scene", "phoneNo", "loginType", "onboarded", ...); what is absent stays null / false.
 */
public class LoginParams implements Serializable {

    /** The free-form parameters of a login request (its "paramInfo" object). */
    public static class ParamInfo implements Serializable {
    }
    private String scene;
    private String uid;
    private String bizCode;
    private String type;
    private String phone;
    private String kind;
    private String deviceId;
    private String code;
    private String subType;
    private String flowType;
    private String userId;
    private String token;
    private String source;
    private String phoneNo;
    private String pageType;
    private String from;
    private String email;
    private String countryCode;
    private String channel;
    private String appId;
    private String action;
    private String username;
    private String step;
    private String sessionToken;
    private String sessionId;
    private String phoneNumber;
    private String password;
    private String bizId;
    private String tranId;
    private String sceneCode;
    private String returnUrl;
    private String loginSource;
    private String deviceInfo;
    private String extra;
    private String mode;
    private String verifyWay;
    private String requestId;
    private boolean available;
    private boolean onboarded;
    private boolean enabled;
    private int retryCount;
    private String seed;
    private String flowId;
    private String status;
    private String entrance;
    private boolean retry;
    private String loginType;
    private ParamInfo paramInfo = new ParamInfo();

    public void parseArguments(Bundle args) {
        if (args == null) {
            return;
        }
        scene = args.getString("scene", scene);
        uid = args.getString("uid", uid);
        bizCode = args.getString("bizCode", bizCode);
        type = args.getString("type", type);
        phone = args.getString("phone", phone);
        kind = args.getString("kind", kind);
        deviceId = args.getString("deviceId", deviceId);
        code = args.getString("code", code);
        subType = args.getString("subType", subType);
        flowType = args.getString("flowType", flowType);
        userId = args.getString("userId", userId);
        token = args.getString("token", token);
        source = args.getString("source", source);
        phoneNo = args.getString("phoneNo", phoneNo);
        pageType = args.getString("pageType", pageType);
        email = args.getString("email", email);
        countryCode = args.getString("countryCode", countryCode);
        channel = args.getString("channel", channel);
        appId = args.getString("appId", appId);
        action = args.getString("action", action);
        username = args.getString("username", username);
        step = args.getString("step", step);
        sessionToken = args.getString("sessionToken", sessionToken);
        sessionId = args.getString("sessionId", sessionId);
        phoneNumber = args.getString("phoneNumber", phoneNumber);
        password = args.getString("password", password);
        bizId = args.getString("bizId", bizId);
        tranId = args.getString("tranId", tranId);
        sceneCode = args.getString("sceneCode", sceneCode);
        returnUrl = args.getString("returnUrl", returnUrl);
        loginSource = args.getString("loginSource", loginSource);
        deviceInfo = args.getString("deviceInfo", deviceInfo);
        extra = args.getString("extra", extra);
        mode = args.getString("mode", mode);
        verifyWay = args.getString("verifyWay", verifyWay);
        requestId = args.getString("requestId", requestId);
        available = args.getBoolean("available", available);
        onboarded = args.getBoolean("onboarded", onboarded);
        enabled = args.getBoolean("enabled", enabled);
        loginType = args.getString("loginType", loginType);
        retryCount = args.getInt("retryCount", retryCount);
        seed = args.getString("seed", seed);
        flowId = args.getString("flowId", flowId);
        status = args.getString("status", status);
        entrance = args.getString("entrance", entrance);
        retry = args.getBoolean("retry", retry);
    }

    public String getLoginType() {
        return loginType;
    }

    public ParamInfo getParamInfo() {
        return paramInfo;
    }

    public String getScene() {
        return scene;
    }

    public String getUid() {
        return uid;
    }

    public String getBizCode() {
        return bizCode;
    }

    public String getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public String getKind() {
        return kind;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCode() {
        return code;
    }

    public String getSubType() {
        return subType;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEntrance() {
        return entrance;
    }

    public boolean isRetry() {
        return retry;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPageType() {
        return pageType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getEmail() {
        return email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUsername() {
        return username;
    }

    public String getStep() {
        return step;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public String getBizId() {
        return bizId;
    }

    public String getTranId() {
        return tranId;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getLoginSource() {
        return loginSource;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getVerifyWay() {
        return verifyWay;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isOnboarded() {
        return onboarded;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Password attempts left, as the opening screen passed them. */
    public int getRetryCount() {
        return retryCount;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /** The soft-token seed the verify step handed to this screen. */
    public String getSeed() {
        return seed;
    }
}
