/*
 * Stores, reads and decrypts soft-token seeds per country-and-phone code, picks the verification
 * URL for a scene, and decides what follows a verification success or failure. setSofttokenSeed
 * and getSofttokenSeed work as a pair. The writer records a per-code flag in the default MMKV
 * store next to the ciphertext, and the reader branches on that flag to choose a decryptor. On
 * success, the user and token are saved on IUserManager before LoginHelper is told of the login.
 * The remaining methods forward to StorageProviderHelper or to react_lib helpers, passing this
 * instance.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.push.PushKitToken;
import com.dalveren.bke.digitalbank.container.user.helper.LoginHelper;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ApiUrlBuilder;
import com.dalveren.react_lib.core.AppIdCodec;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.BaseRequest;
import com.dalveren.react_lib.core.BiometricRequest;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.MoreVerifyEvent;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.SeedCipher;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SofttokenLoginService;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

import id.co.zennevik.digitalbank.login.BackPressListener;

/**
 * Soft-token view model. Seeds are stored per country-and-phone code. A flag per code records which
 * cipher produced the stored seed, and reads pick the matching decryptor from it.
 */
public class SofttokenViewModelImpl implements SofttokenLoginService {

    /**
     * Key of a boolean in the default MMKV store; each code's flag sits under this key plus the
     * code. True means the stored seed was encrypted with AppIdCodec and the seed key; false means
     * SeedCipher was used. The flag under the bare key is the one seeds saved before the per-code
     * flags were read with, so a code without its own flag still falls back to it.
     */
    private static final String KEY_SOFT_TOKEN_SEED_ENCRYPT_AES256 = StringDecoder.applyKey("0418110328031A1D101928041212132A131B14050E070328170F2A161204454241", "wwwwwwuvu");
    private static final String TAG = StringDecoder.applyKey("25191103031A1E131B201F12003A1A1113193F1B071B", "vvwwwuuvu");

    @Override
    public void authSuccessNextStep(Activity activity, LoginResponse loginResponse, LoginParams viewModel) {
        ICommonInterface commonInfo = ServiceLocator2.getInstance()
                .get(ICommonInterface.class);
        commonInfo.nextStep(activity, viewModel, loginResponse,
                viewModel.getPhone(), viewModel.getPassword());
        activity.finish();
    }

    @Override
    public String getDecodeSeedWithSeedKey(String encodeSeed) {
        String seedKey = StorageProviderHelper.getSoftTokenSeedKey();
        boolean enableDebug = AdapterCore.getAppEnvHandler().isDebug();
        // The extra log line is written only when the app environment reports debug.
        if(enableDebug) {
            AdapterCore.getLogHandler().d("SofttokenViewModelImpl",
                    StringDecoder.applyKey("12100232131419131026101312211E021F261010123D130E561010012619100203191C101B261313123C130E4F", "uuvvvwvwu"));
        }
        String seed;
        try {
            seed = AppIdCodec.decrypt(encodeSeed, seedKey, "AES/CBC/PKCS5Padding");
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("SofttokenViewModelImpl",
                    StringDecoder.applyKey("1010033213151A131324101212211F011F251210133D130F55320E141007021F191B4D", "wuwvvvuwv") + Log.getStackTraceString(e));
            seed = "";
        }
        return seed;
    }

    @Override
    public String getSofttokenSeed(String countryAndPhoneCode) {
        String seed = StorageProviderHelper.getSoftTokenSeed(countryAndPhoneCode);
        String decryptSign;
        if(!TextUtils.isEmpty(seed)) {
            // Example: if no flag is stored for this code and the bare-key flag is true, the
            // AppIdCodec branch runs. If neither flag is stored, the default false sends the read
            // to SeedCipher.
            if(StorageManager2.getInstance().getDefaultMmkv().decodeBool(KEY_SOFT_TOKEN_SEED_ENCRYPT_AES256 + countryAndPhoneCode,
                    StorageManager2.getInstance().getDefaultMmkv().decodeBool(KEY_SOFT_TOKEN_SEED_ENCRYPT_AES256, false))) {
                try {
                    String key = StorageProviderHelper.getSoftTokenSeedKey();
                    if(!TextUtils.isEmpty(key)) {
                        decryptSign = AppIdCodec.decrypt(seed, key, "AES/CBC/PKCS5Padding");
                    } else {
                        AdapterCore.getLogHandler().w("SofttokenViewModelImpl", "getSofttokenSeed ProviderHelper.getSofttokenSeedKey is empty");
                        decryptSign = null;
                    }
                } catch (Exception e) {
                    AdapterCore.getLogHandler().w("SofttokenViewModelImpl", StringDecoder.applyKey("1013032618100201181C13192612131255121915050C0702340C36322545404156330D141206031C18184C55", "wvwuwvvuw") + Log.getStackTraceString(e));
                    decryptSign = null;
                }
            } else {
                // The SeedCipher result is returned as is, with no emptiness check here.
                decryptSign = SeedCipher.getInstance().decrypt(seed);
            }
        } else {
            AdapterCore.getLogHandler().w("SofttokenViewModelImpl", "getSofttokenSeed ProviderHelper.getSofttokenSeed is empty");
            decryptSign = null;
        }
        return decryptSign;
    }

    @Override
    public String getSofttokenVerfifyUrlWithScene(String scene) {
        if (scene.equals(StringDecoder.applyKey("2730303C26212734223C3A39", "uuwuuuuuv"))
                || scene.equals(StringDecoder.applyKey("263D3A273233283A3C3B3E343032292533323C26212536223E393B", "uuuwwvwvu"))
                || scene.equals(StringDecoder.applyKey("263E3925333227342E2A2533343436393E282733313C25232534233C3938", "uvvuvwwuw"))
                || scene.equals(StringDecoder.applyKey("3B3F232534292430313F25232534223F3A38", "vvwwuvvuv"))) {
            return UserApiManager.getInstance().getRigsterUrl();
        }
        if (scene.equals(StringDecoder.applyKey("303A243038222A27342526213825322A2727332A3A38303F3B", "vuvwwvuwu"))) {
            return ApiUrlBuilder.build(StringDecoder.applyKey("580216061F5801475911180511130358050113", "wwwvvwwuv"));
        }
        if (scene.equals(StringDecoder.applyKey("303A273138212A26362526223925312A263825212A3A38323C38", "vuuvwuuvw"))) {
            return ApiUrlBuilder.build(StringDecoder.applyKey("590017061C59034558101A041110025A07180501591A1A111C1958060212", "vuvvuvuww"));
        }
        if (scene.equals(StringDecoder.applyKey("26303A332A2227393E3321", "uuvuuwwuw"))) {
            return ApiUrlBuilder.build(StringDecoder.applyKey("5A0316061F5800465906131B105902061B1F1302580603191F041E18131902", "uvwvvwvwv"));
        }
        return UserApiManager.getInstance().getPwdLoginUrl(); //默认密码登录接口
    }


    @Override
    public boolean setSofttokenSeed(String countryAndPhoneCode, String seed) {
        String decryptSign;
        if(TextUtils.isEmpty(seed)) {
            AdapterCore.getLogHandler().d("SofttokenViewModelImpl", StringDecoder.applyKey("0513032418110103181D13192412121157021F124D", "vvwwwwuww") + countryAndPhoneCode + StringDecoder.applyKey("575557141B115704131211571C0655121A06030C59", "wuwuuuwwv"));
            // Clearing the seed to "" makes a later getSofttokenSeed return null, because it
            // checks emptiness first. The per-code flag is left as it was.
            StorageProviderHelper.setSoftTokenSeed(countryAndPhoneCode, "");
            return false;
        } else {
            // From here on, decryptSign holds ciphertext, not plaintext.
            decryptSign = SeedCipher.getInstance().encrypt(seed);
            // True only after an AppIdCodec encryption has actually succeeded.
            boolean encryptAes256 = false;
            if(TextUtils.isEmpty(decryptSign)) {
                try {
                    String key = StorageProviderHelper.getSoftTokenSeedKey();
                    if(!TextUtils.isEmpty(key)) {
                        decryptSign = AppIdCodec.encrypt(seed, key);
                        encryptAes256 = true;
                    } else {
                        AdapterCore.getLogHandler().w("SofttokenViewModelImpl", "ProviderHelper.getSofttokenSeedKey is empty");
                    }
                } catch (Exception e) {
                    AdapterCore.getLogHandler().w("SofttokenViewModelImpl", StringDecoder.applyKey("041003251A100301191C10192510131355131916050F0502350C37322645434356320D151205031F1A184D55", "wuwvuvwuv") + Log.getStackTraceString(e));
                }
            }
            // Nothing is written when both ciphers give empty output; the previously stored value
            // and flag for this code stay in place.
            if(!TextUtils.isEmpty(decryptSign)) {
                // The flag and ciphertext are written together, so the read branch matches the
                // writer. Trace: SeedCipher returns non-empty output, the flag is stored false,
                // and getSofttokenSeed later decrypts with SeedCipher.
                StorageManager2.getInstance().getDefaultMmkv().encode(KEY_SOFT_TOKEN_SEED_ENCRYPT_AES256 + countryAndPhoneCode, encryptAes256);
                StorageProviderHelper.setSoftTokenSeed(countryAndPhoneCode, decryptSign);
                return true;
            } else {
                AdapterCore.getLogHandler().w("SofttokenViewModelImpl", "setSofttokenSeed cipherText is empty");
            }
            return false;
        }
    }

    @Override
    public void softtokenVerifyFailNext(Activity activity, String username, String errorCode, String message, String titleInfo, String titleReason) {
        if (!TextUtils.isEmpty(errorCode)) {
            if (errorCode.equals(StringDecoder.applyKey("42464647474745", "vvwwwwvuv"))) {
                DialogUtils.showHasRegisteredDialog(
                        username, titleInfo, titleReason);
                return;
            }
            if (errorCode.equals(StringDecoder.applyKey("42464342454546", "vvuwwuuuw"))) {
                DialogUtils.showHasRegisteredDialogWithContent(
                        username, titleInfo, titleReason, message);
                return;
            }
        }
        ToastUtils2.showStatusToast(new ToastMessage(message,StringDecoder.applyKey("10141C19030510","vuuuvwuvv")));
        AdapterCore.getLogHandler().e("SofttokenViewModelImpl", StringDecoder.applyKey("0313071E130C551B19121F1B5713141C1B4C", "uvuwuuuwv") + errorCode + StringDecoder.applyKey("57575510070418053804104F", "wwuuuvwwu") + message);
        EventBus2.getInstance().post(new MoreVerifyEvent(StringDecoder.applyKey("3A38313C38", "vwvuvwwuu"), message));
        AdapterCore.getTrackingHandler().trackPage(AppManager.getInstance().getTopActivity(),StringDecoder.applyKey("5903061307581A1A111F18","vvuvuwvuv"));
        // Activities implementing BackPressListener are left open. All others are finished.
        if(!(activity instanceof BackPressListener)) {
            activity.finish();
        }
    }

    @Override
    public void softtokenVerifySuccessNext(Activity activity, LoginResponse loginResponse, User user) {
        IUserManager mUserManager = ServiceLocator2.getInstance().get(IUserManager.class);
        mUserManager.updateUser(user);
        mUserManager.setToken(loginResponse.token);
        LoginHelper.get().updateAfterLoginSuccess();
        // Only a value of exactly 1 sets newD. Any other value leaves the stored state untouched
        // rather than resetting it to false.
        if (loginResponse.newD == 1) {
            AdapterCore.getLogHandler().d("SofttokenViewModelImpl", "newD is true");
            mUserManager.setNewD(true);
        }
        LoginHelper.get().loginSuccess(loginResponse.token, false);
        //发送Token
        PushKitToken.postFcmToken(StringDecoder.applyKey("3A38303E39","vwwwwvuvv"));
    }

    @Override
    public void authSuccessNextStep(Activity activity, LoginResponse loginResponse, LoginParams viewModel, boolean closePage) {
        ICommonInterface commonInfo = ServiceLocator2.getInstance()
                .get(ICommonInterface.class);
        commonInfo.nextStep(activity, viewModel, loginResponse,
                viewModel.getPhone(), viewModel.getPassword());
        if (closePage) {
            activity.finish();
        }
    }

    @Override
    public void bindPhoneWithUid(String phone,String uid) {
        StorageProviderHelper.bindPhone(phone, uid);
    }

    @Override
    public String getSofttokenSeedKey() {
        return StorageProviderHelper.getSoftTokenSeedKey();
    }

    @Override
    public String getUidByPhone(String phone) {
        return StorageProviderHelper.getUidByPhone(phone);
    }

    @Override
    public void gotoHelpCenterPage(Context mContext, Bundle params) {
        com.dalveren.react_lib.core.PageLifecycleHelper.onPageCreate(this, mContext, params);
    }

    @Override
    public void gotoLoginPage(Context mContext, Bundle params) {
        com.dalveren.react_lib.core.PageLifecycleHelper.onPageStart(this, mContext, params);
    }

    @Override
    public void gotoMainPage(Context mContext, Bundle params) {
        com.dalveren.react_lib.core.PageLifecycleHelper.onPageResume(this, mContext, params);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel viewModel, String errorCode, String message, String title) {
        return com.dalveren.react_lib.core.ViewModelHelper.isShown(this, activity, viewModel, errorCode, message, title);
    }

    @Override
    public boolean initData(LoginParams viewModel) {
        return com.dalveren.react_lib.core.ViewModelHelper.isEnabled(this, viewModel);
    }

    @Override
    public boolean initViewData(ViewModel viewModel, LoginParams userInputData) {
        return com.dalveren.react_lib.core.ViewModelHelper.isReady(this, viewModel, userInputData);
    }

    @Override
    public boolean needShowTitleInToolbar(LoginParams jsData) {
        return com.dalveren.react_lib.core.ViewModelHelper.isAllowed(this, jsData);
    }

    @Override
    public void requestUserInfoFailNext(Activity activity, String username, String errorCode, String message) {
        softtokenVerifyFailNext(activity, username, errorCode, message, "", "");
    }

    @Override
    public void requestUserInfoSuccessNext(Activity activity, LoginResponse loginResponse, User user) {
        softtokenVerifySuccessNext(activity, loginResponse, user);
    }

    @Override
    public boolean setSofttokenSeedKey(String key) {
        return StorageProviderHelper.setSoftTokenSeedKey(key);
    }

    @Override
    public String source() {
        return com.dalveren.react_lib.core.ViewModelHelper.getLabel(this);
    }

    @Override
    public void setBiometricRequest(BiometricRequest value) {
        com.dalveren.react_lib.core.ViewModelDefaults.setBiometricRequest(this, value);
    }

    @Override
    public boolean interceptAuthResult(Activity activity, LoginResponse loginResponse, LoginParams viewModel) {
        return com.dalveren.react_lib.core.ViewModelDefaults.handleLoginResponse(this, activity, loginResponse, viewModel);
    }

    @Override
    public void closePage() {
        com.dalveren.react_lib.core.PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public Object getValue(String style) {
        return com.dalveren.react_lib.core.ViewModelHelper.getValue(this, style);
    }

    @Override
    public boolean handleBackPressed(ViewModel viewModel) {
        return com.dalveren.react_lib.core.PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public void handleRequest(BaseRequest request, LoginParams viewModel) {
        com.dalveren.react_lib.core.ViewModelDefaults.handleRequest(this, request, viewModel);
    }

    @Override
    public String buildMessage(String endpoint, String phone, String extra) {
        return com.dalveren.react_lib.core.ViewModelHelper.getText(this, endpoint, phone, extra);
    }
}
