/*
 * Builds and posts registration requests for a phone login. Each public method takes a request id
 * from the TrueTime-corrected clock and fills a LoginRequest2 builder from LoginParams and the
 * user manager. It then encrypts the verification code with that id and the environment-selected
 * keys, and posts the built LoginRequestBody through ApiClient2 with the caller's path and
 * headers. On an encryption exception, registerUser logs it and goes on, and fillSecretData
 * encrypts once more for certain login types. registerEntryPointUser instead returns an error
 * single.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;

import java.util.HashMap;

import io.reactivex.Single;

public class RegisterUserHelper {
    /**
     * Tag decoded at class load through NativeCipher.applyKey from an encoded literal and key.
     */
    public static final String TAG = NativeCipher.applyKey("2413121E0601120520051307351C0F", "vvuwuuwwu");

    public static SuperSingle<LoginResponse> registerUser(
            String verCode,
            String path,
            HashMap<String, String> header,
            LoginParams loginParams
    ) {
        // Made once per call and passed to both setRequestId and encryptPassword, so the id sent
        // matches the one the secret data was encrypted with.
        String requestId = AppIdCodec.formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());
        LoginRequest2 loginRequest = new LoginRequest2();

        // Both soft tokens are derived from the user id that IUserManager reports at call time,
        // and the second variant is asked for with true.
        loginRequest.setCountryCode(loginParams.getCountryCode())
                .setPhone(loginParams.getPhone())
                .setLoginType(loginParams.getLoginType())
                .setCountryCode(loginParams.getCountryCode())
                .setTimestamp(requestId)
                .setSoftToken(UserIdEncoder.getSoftToken(ServiceLocator2.getInstance().get(IUserManager.class).getUserId()))
                .setSoftToken2(UserIdEncoder.getSoftToken2(ServiceLocator2.getInstance().get(IUserManager.class).getUserId(), true));

        try {
            // The same release flag goes to both key lookups, so the H and P keys always come from
            // the same environment.
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword(
                    verCode,
                    requestId,
                    BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isRelease()),
                    BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isRelease())
            );
            loginRequest.setSecretData(secretDataDTO.getSecretData());
            loginRequest.setEk(secretDataDTO.getEk());
        } catch (Exception e) {
            // Only a warning is logged here; the request continues without secretData or ek from
            // this block, and fillSecretData below may still set them.
            AdapterCore.getLogHandler().w("RegisterUserBiz", NativeCipher.applyKey("330E141005011C181899CAED55", "vvwuuuuwv") + e);
        }

        // For three login types matched against decoded constants, this encrypts again with the
        // same code and request id and overwrites secretData and ek; for any other type it leaves
        // the builder unchanged.
        fillSecretData(loginRequest, loginParams, verCode, requestId);

        // The body is built only here, after every setter has run, and is posted with the Retrofit
        // instance from the net adapter.
        return ApiClient2.postWithHeaders(path, header, loginRequest.build(LoginRequestBody.class), AdapterCore.getNetAdapterHandler().getRetrofit());
    }

    public static SuperSingle<LoginResponse> registerEntryPointUser(
            String verCode,
            LoginParams loginParams,
            String path,
            HashMap<String, String> header
    ) {
        // A fresh id for this request; as in registerUser, it is both the timestamp field and an
        // input to the encryption.
        String requestId = AppIdCodec.formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());

        LoginRequest2 entryPointLoginRequest = new LoginRequest2();

        entryPointLoginRequest.setEntryPointId(ServiceLocator2.getInstance().get(IUserManager.class).getEntryPointId())
                .setParamInfo(loginParams.getParamInfo())
                .setCountryCode(loginParams.getCountryCode())
                .setPhone(loginParams.getPhone())
                .setLoginType(loginParams.getLoginType())
                .setDeviceId(loginParams.getDeviceId())
                .setTimestamp(requestId);

        // When the login type equals either of two decoded constants, the entry point id is set
        // again from the same user manager call used in the first setter.
        if (NativeCipher.applyKey("263F3A27303326362F2A2430363737383C292732323E26222436223C383B", "uwuwuvvwv").equals(loginParams.getLoginType()) ||
                NativeCipher.applyKey("383F2327342A2533303C25232734213E3939", "uvwuuuwvw").equals(loginParams.getLoginType())) {
            entryPointLoginRequest.setEntryPointId(ServiceLocator2.getInstance().get(IUserManager.class).getEntryPointId());
        }

        try {
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword(
                    verCode,
                    requestId,
                    BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isRelease()),
                    BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isRelease())
            );
            entryPointLoginRequest.setSecretData(secretDataDTO.getSecretData());
            entryPointLoginRequest.setEk(secretDataDTO.getEk());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("RegisterUserBiz", NativeCipher.applyKey("320D161305011E1A1898C9EF56", "wuuvuuwuv") + e);
            // The failure reaches the subscriber's onError; no request is sent without secret data.
            return new SuperSingle<>(Single.<LoginResponse>error(e), null);
        }

        return ApiClient2.postWithHeaders(path, header,
                entryPointLoginRequest.build(LoginRequestBody.class),
                AdapterCore.getNetAdapterHandler().getRetrofit()
        );
    }

    public static void fillSecretData(LoginRequest2 loginRequest, LoginParams loginParams, String verCode, String requestId) {
        // equals is called on this value, so a null login type throws NullPointerException before
        // any comparison.
        String loginType = loginParams.getLoginType();
        if (loginType.equals(NativeCipher.applyKey("3038273138222A2534252422392532", "vwuvwvuuu"))
                || loginType.equals(NativeCipher.applyKey("3038243238232A25372524213A25332A252433283A3A303E3B", "vwvuwwuuv"))
                || loginType.equals(NativeCipher.applyKey("3038273238212825362524223A253128253825232A3938323E3B", "vwuuwuwuw"))) {
            try {
                SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword(
                        verCode,
                        requestId,
                        BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isRelease()),
                        BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isRelease())
                );
                loginRequest.setSecretData(secretDataDTO.getSecretData());
                loginRequest.setEk(secretDataDTO.getEk());
            } catch (Exception e) {
                // On failure the builder keeps whatever secretData and ek it already had, because
                // neither setter is reached.
                AdapterCore.getLogHandler().w("RegisterUserBiz", NativeCipher.applyKey("300E141206011F191B9ACAED57", "uvwwvuvvu") + e);
            }
        }
    }
}
