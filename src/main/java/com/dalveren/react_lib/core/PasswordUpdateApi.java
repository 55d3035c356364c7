/*
 * Builds and sends three authentication requests: a password update, an auth submission and a PIN
 * update. Each fills a LoginRequest2 builder with session fields and soft tokens, converts it to a
 * request body class, and posts it through ApiClient2 to return a SuperSingle of LoginResponse.
 * The password and PIN paths encrypt their secret with the two BkeKeyManager keys for the current
 * release or debug environment. The same timestamp that goes into the request also feeds the
 * encryption.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;

import io.reactivex.Single;

public class PasswordUpdateApi {

  public static final String ENCODED_KEY =
      StringDecoder.applyKey("22051316011326021222061205371F0C", "wuwwuvvuv");

  public static SuperSingle<LoginResponse> updatePassword(String password,
      LoginParams loginParams, String url) {
    // The timestamp comes from TrueTimeControl, not the device clock, and one value goes both into
    // the request and into encryptPassword below.
    String timestamp = AppIdCodec
        .formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());

    LoginRequest2 loginRequest = new LoginRequest2();
    // Both soft tokens are derived from the user ID that the service locator's IUserManager
    // returns, and the second one is called with true.
    loginRequest.setUsername(loginParams.getUsername())
        .setToken(loginParams.getSessionToken())
        .setLoginType(loginParams.getLoginType())
        .setDeviceId(loginParams.getDeviceId())
        .setChannel(loginParams.getChannel())
        .setTimestamp(timestamp)
        .setSoftToken(
            UserIdEncoder.getSoftToken(
                ServiceLocator2.getInstance().getService(IUserManager.class).getUserId()))
        .setSoftToken2(
            UserIdEncoder.getSoftToken2(
                ServiceLocator2.getInstance().getService(IUserManager.class).getUserId(), true));

    String loginType = loginParams.getLoginType();
    // The login type picks how the password travels. If it matches neither branch, the request
    // carries no password, secret data or param name, and it is still sent.
    if (loginType.equals(StringDecoder.applyKey("3839302A223F3A30292736262621392531", "wwuuvvwuv"))) {
      // Password is sent encrypted
      try {
        // encryptPassword returns the ciphertext and an ek value, and both are copied into the
        // request. The keys are chosen by whether the app environment is a release build.
        SecretDataDTO secretDataDto = SecretDataGenerator.encryptPassword(password, timestamp,
            BkeKeyManager.getInstance()
                .getKeyH(AdapterCore.getAppEnvHandler().isRelease()),
            BkeKeyManager.getInstance()
                .getKeyP(AdapterCore.getAppEnvHandler().isRelease()));

        loginRequest.setParamName(
            StringDecoder.applyKey("38393228233F3B30292736242420392431292132253E312F", "wwwwwvvuv"))
            .setSecretData(secretDataDto.getSecretData())
            .setEk(secretDataDto.getEk());
      } catch (Exception e) {
        // An encryption failure is logged and no request is built; the caller gets null.
        AdapterCore.getLogHandler()
            .w("UpdatePwdUserBiz", StringDecoder.applyKey("300D141205011F19199AC9ED57", "uuwwuuvvw") + e);
        return null;
      }
    } else if (loginType.equals(StringDecoder.applyKey("3A383229223E3A332A253F39", "uvwvvwwvu"))) {
      // Password is sent as given
      loginRequest.setParamName(
          StringDecoder.applyKey("3939322A213F38302A263E392A2333273C332F", "vwwuuvuuu"))
          .setPassword(password);
    }

    // The builder becomes a LoginRequestBody only after the branch, so the fields set inside it
    // are part of the body.
    LoginRequestBody body = loginRequest.build(LoginRequestBody.class);
    return ApiClient2.execute(url, body);
  }

  /**
   * Sends an auth submission for the given login type and channel, with a fixed username and soft
   * tokens from AdapterCore's user handler instead of the service locator. It carries no session
   * token or timestamp.
   */
  public static SuperSingle<LoginResponse> submitAuth(String loginType, String channel) {
    LoginRequest2 loginRequest = new LoginRequest2();
    loginRequest.setUsername(StringDecoder.applyKey("3532", "wwuwvuvwv"))
        .setLoginType(loginType)
        .setChannel(channel)
        .setSoftToken(
            UserIdEncoder.getSoftToken(AdapterCore.getUserHandler().getUserId()))
        .setSoftToken2(
            UserIdEncoder
                .getSoftToken2(
                    AdapterCore.getUserHandler().getUserId(), true));
    PinCheckData requestBody = loginRequest.build(PinCheckData.class);

    // The endpoint path is decoded at runtime and turned into a full URL by ApiUrlBuilder.
    return ApiClient2
        .execute(ApiUrlBuilder.build(
            StringDecoder.applyKey("590016061C5A01455A101A0511100158071A0501581A1A121E195A060213",
                "vuwvuuwwu")), requestBody);
  }

  /**
   * Sends the old PIN encrypted together with the card number from CardNumber. The login type also
   * decides which of two endpoints receives the request.
   */
  public static SuperSingle<LoginResponse> updatePin(LoginParams loginParams,
      String oldPin) {
    String timestamp = AppIdCodec
        .formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());
    LoginRequest2 loginRequest = new LoginRequest2();
    loginRequest.setUsername(loginParams.getUsername())
        .setToken(loginParams.getSessionToken())
        .setLoginType(loginParams.getLoginType())
        .setDeviceId(loginParams.getDeviceId())
        .setTimestamp(timestamp);

    try {
      // The timestamp used here is the same one set on the request above.
      SecretDataDTO secretDataDto = SecretDataGenerator.encryptPin(CardNumber.getCardNum(), oldPin,
          timestamp, BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isRelease()),
          BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isRelease()));
      loginRequest
          .setSecretData(secretDataDto.getSecretData())
          .setEk(secretDataDto.getEk());

    } catch (Exception e) {
      // On failure the error is logged and reaches the subscriber, and the PIN request is not sent.
      AdapterCore.getLogHandler()
          .w("UpdatePwdUserBiz", StringDecoder.applyKey("300F141005021E1A199ACBED55", "uwwuuvwuw") + e);
      return new SuperSingle<>(Single.<LoginResponse>error(e), null);
    }

    String loginType = loginParams.getLoginType();
    String pinUrl;
    // One login type goes to the first endpoint, and every other login type falls through to the
    // second.
    if (loginType.equals(
        StringDecoder.applyKey("3339243038212A26303623243228253C3B2A252433283B3A323C3B", "uvvwwuuuu"))) {
      pinUrl = ApiUrlBuilder
          .build(
              StringDecoder.applyKey("5A0214051F5A0144591318071213015806041058191A111C1959061C19",
                  "uwuuvuwvv"));
    } else {
      pinUrl = ApiUrlBuilder
          .build(StringDecoder.applyKey("5A0214061F5A0347591A191059021C181059051E1B", "uwuvvuuuv"));
    }
    // The PIN request is built as PinCheckData, the same body type that submitAuth uses.
    PinCheckData loginRequestBody = loginRequest.build(PinCheckData.class);
    return ApiClient2.execute(pinUrl, loginRequestBody);
  }
}
