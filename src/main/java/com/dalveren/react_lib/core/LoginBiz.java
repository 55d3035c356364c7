/*
 * Builds and posts login requests for four flows: token, PIN, secret and password. Each returns
 * the server response as a SuperSingle. Each flow reads the time from TrueTimeControl, derives a
 * nonce from it and asks LoginRequestFactory for a base request. If that fails, it reports to
 * LoginHostCallback and falls back to an empty LoginRequest2. It then sets flow fields, lets the
 * host callback wrap the request, and posts it with the caller's URL and parameter map through
 * CommonUserBiz.retrofit.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;

import java.util.HashMap;
import org.apache.commons.lang3.RandomUtils;

public class LoginBiz {

  public static final String DECODED_CONSTANT =
      StringDecoder.decode("3A18121C1922051307341E0F", "vwuuwwvvu");

  /**
   * The factory gets flow value 2 here; the PIN and secret flows pass 3 and the password flow
   * passes 1. Action, token, channel and code are fixed values set after the factory call.
   * phoneCached comes from the stored login type.
   */
  public static SuperSingle<LoginResponse> loginWithToken(
      String token,
      String phoneOrUsername,
      LoginParams loginParams,
      String url,
      HashMap<String, String> parameterMap) {
    // The time is read once, so the nonce and the factory request are built from the same
    // timestamp.
    long time = TrueTimeControl.INSTANCE.currentTimeMillis();
    String deviceId = CryptoUtils.generateNonce(time);
    LoginRequest2 request = null;
    // A factory exception is only logged. request stays null, and the fallback below takes over.
    try {
      request =
          LoginRequestFactory.create(
              phoneOrUsername, token, time, deviceId, 2, loginParams);

    } catch (Exception e) {
      AdapterCore.getLogHandler()
          .w("LoginUserBiz", StringDecoder.decode("171E19391A111E194D", "uwvuuvwww") + Log.getStackTraceString(e));
    }
    // After reporting the parameter failure to the host, the login still proceeds with an empty
    // request that carries only the fields set below.
    if (request == null) {
      ServiceLocator2.getInstance().getService(LoginHostCallback.class).reportUserParamException();
      request = new LoginRequest2();
    }
    request
        .setAction(StringDecoder.decode("233C", "wuuvuuuwv"))
        .setToken(StringDecoder.decode("393A303C38", "uuwuvvwwv"))
        .setChannel(StringDecoder.decode("3730", "uuvuwvvuu"))
        .setCode(StringDecoder.decode("3939313F3B29303C393233243F31292030253C302F", "uvvvuvvuw"))
        .setPhoneCached(getLoginTypeParam());

    // The host wraps the request only after every flow field is set, so it receives the finished
    // request.
    ServiceLocator2.getInstance()
        .getService(LoginHostCallback.class)
        .wrapRequest(request, loginParams);
    return ApiClient2.postWithParams(
            url,
            parameterMap,
            request.build(LoginRequestBody.class),
            CommonUserBiz.retrofit);
  }

  /**
   * Maps the stored login type to the phone-cached flag: NORMAL or no stored type gives
   * PHONE_NO_CACHED, and any other type gives PHONE_CACHED.
   */
  public static Integer getLoginTypeParam() {
    LoginType loginType = LoginStateManager.getInstance().getLoginType();
    if (loginType == LoginType.NORMAL || loginType == null) {
      return BaseRequestParam.PHONE_NO_CACHED;
    }
    return BaseRequestParam.PHONE_CACHED;
  }

  /**
   * Here userId goes to the factory and username is set separately. The nonce equals deviceId, so
   * one value is sent as the request nonce and also used for PIN encryption and the PIN scene.
   * Soft tokens and entry point come from the current IUserManager user, not from the userId
   * argument.
   */
  public static SuperSingle<LoginResponse> loginWithPin(
      String username,
      String userId,
      String pin_token,
      String pin_key,
      String url,
      HashMap<String, String> parameterMap,
      LoginParams loginParams) {
    String nonce;
    String deviceId;
    long time = TrueTimeControl.INSTANCE.currentTimeMillis();
    deviceId = CryptoUtils.generateNonce(time);
    nonce = deviceId;
    LoginRequest2 request = null;
    try {
      request = LoginRequestFactory.create(userId, username, time, deviceId, 3, loginParams);
    } catch (Exception e) {
      AdapterCore.getLogHandler()
          .w("LoginUserBiz", StringDecoder.decode("061C1B3B19101F194C", "vuuwvwvwv") + Log.getStackTraceString(e));
    }
    if (request == null) {
      ServiceLocator2.getInstance().getService(LoginHostCallback.class).reportUserParamException();
      request = new LoginRequest2();
    }
    request
        .setAction(StringDecoder.decode("263C38", "vuvuvwvwu"))
        .setUsername(username)
        .setToken(pin_token)
        .setChannel(StringDecoder.decode("3432", "vwwuwwvvv"))
        .setNonce(deviceId)
        .setDeviceInfo(loginParams.getDeviceInfo())
        .setSoftToken(UserIdEncoder.getSoftToken(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId()))
        .setSoftToken2(UserIdEncoder.getSoftToken2(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId(), true))
        .setSource(loginParams.getSource())
        .setEntryPointId(ServiceLocator2.getInstance().getService(IUserManager.class).getEntryPointId());
    // An encryption failure is only logged, and the request is sent without secret data or ek.
    try {
      String cardNum = CardNumber.getCardNum();
      // With no stored card number, a random 12-digit value from RandomUtils.nextLong in
      // [100000000000, 999999999999) is encrypted instead.
      if (TextUtils.isEmpty(cardNum)) {
        cardNum = String.valueOf(RandomUtils.nextLong(100000000000L, 999999999999L));
      }
      // Both keys are looked up with the same release flag from the app environment, so they
      // always come from the same environment.
      SecretDataDTO dto =
          SecretDataGenerator.encryptPin(
              cardNum,
              pin_key,
              nonce,
              BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isRelease()),
              BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isRelease()));
      request.setSecretData(dto.getSecretData()).setEk(dto.getEk());
    } catch (Exception e) {
      AdapterCore.getLogHandler()
          .w("LoginUserBiz", StringDecoder.decode("320D151007021C181998C9EC55", "wuvuwvuww") + e);
    }
    ServiceLocator2.getInstance()
        .getService(LoginHostCallback.class)
        .wrapRequest(request, loginParams);
    // applyPinScene runs after host wrapping and gets the same token, key and nonce used for
    // encryption.
    CommonUserBiz.applyPinScene(request, pin_token, pin_key, nonce);
    // When the PIN callback returns check data, that object is posted in place of the built
    // request body, so the request assembled above is not sent.
    PinCheckData pinCheckData =
        ServiceLocator2.getInstance().getService(PinCodeCallback.class).wrapCheckPinCodeData(loginParams, pin_key);
    return ApiClient2.postWithParams(
            url,
            parameterMap,
            pinCheckData == null
                ? request.build(LoginRequestBody.class)
                : pinCheckData,
            CommonUserBiz.retrofit);
  }

  /**
   * Follows the same steps as loginWithToken but passes flow value 3 and sets its own fixed
   * action, token and channel, with no code field.
   */
  public static SuperSingle<LoginResponse> loginWithSecret(
      String token,
      String phoneOrUsername,
      LoginParams loginParams,
      String url,
      HashMap<String, String> parameterMap) {
    long time = TrueTimeControl.INSTANCE.currentTimeMillis();
    String deviceId = CryptoUtils.generateNonce(time);
    LoginRequest2 request = null;
    try {
      request =
          LoginRequestFactory.create(
              phoneOrUsername, token, time, deviceId, 3, loginParams);
    } catch (Exception e) {
      AdapterCore.getLogHandler()
          .w("LoginUserBiz", StringDecoder.decode("061C193B1A111F1B4F", "vuwwuvvuu") + Log.getStackTraceString(e));
    }
    if (request == null) {
      ServiceLocator2.getInstance().getService(LoginHostCallback.class).reportUserParamException();
      request = new LoginRequest2();
    }
    request
        .setAction(StringDecoder.decode("273C3B", "wuuvwwvwu"))
        .setToken(StringDecoder.decode("393A313E3B", "uuvwuwuuv"))
        .setChannel(StringDecoder.decode("3433", "vvuvvvuwv"))
        .setPhoneCached(getLoginTypeParam());
    ServiceLocator2.getInstance()
        .getService(LoginHostCallback.class)
        .wrapRequest(request, loginParams);
    return ApiClient2.postWithParams(
            url,
            parameterMap,
            request.build(LoginRequestBody.class),
            CommonUserBiz.retrofit);
  }

  /**
   * Uses the password factory with both the real and the display phone number and flow value 1.
   * The request source comes from loginParams, and phoneCached is set from the stored login type
   * as in the token and secret flows.
   */
  public static SuperSingle<LoginResponse> loginWithCredentials(
      String phoneNum,
      String displayPhoneNum,
      String password,
      LoginParams loginParams,
      String url,
      HashMap<String, String> parameterMap) {
    long time = TrueTimeControl.INSTANCE.currentTimeMillis();
    String deviceId = CryptoUtils.generateNonce(time);
    LoginRequest2 request = null;
    try {
      request =
          LoginRequestFactory.createWithPassword(
              password,
              phoneNum,
              displayPhoneNum,
              time,
              deviceId,
              1,
              loginParams);
    } catch (Exception e) {
      AdapterCore.getLogHandler()
          .w("LoginUserBiz", StringDecoder.decode("0601133B19111E1B4C", "vvwwvvwuv") + Log.getStackTraceString(e));
    }
    if (request == null) {
      ServiceLocator2.getInstance().getService(LoginHostCallback.class).reportUserParamException();
      request = new LoginRequest2();
    }
    request
        .setAction(StringDecoder.decode("2720", "wwwvwvuwv"))
        .setRequestSource(loginParams.getSource())
        .setToken(StringDecoder.decode("393A303F3B", "uuwvuvwvw"))
        .setCode(StringDecoder.decode("3939313E38292637242621392532292033253C302F", "uvvwvvvvw"))
        .setPhoneCached(getLoginTypeParam())
        .setChannel(StringDecoder.decode("3732", "uwvvvvwwu"));
    ServiceLocator2.getInstance()
        .getService(LoginHostCallback.class)
        .wrapRequest(request, loginParams);
    return ApiClient2.postWithParams(
            url,
            parameterMap,
            request.build(LoginRequestBody.class),
            CommonUserBiz.retrofit);
  }
}
