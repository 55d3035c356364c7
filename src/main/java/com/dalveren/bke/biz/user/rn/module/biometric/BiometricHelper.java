/*
 * Runs a biometric binding flow for React Native and reports its outcome through a
 * PromiseResolver. nextStep is the entry point: on the main thread it chooses among three actions
 * by the response. A card number opens a PIN-verify activity; otherwise the step value selects
 * checkBio, the local biometric prompt, or handleBSV, the server bind request. checkBio and
 * onActivityResult resolve the mPromise field that nextStep sets, so nextStep must run first.
 * handleBSV resolves the promise it is given on error, and on success feeds the server's response
 * back into nextStep. A failed bind removes the user's bio key map through SignUtil.
 */
package com.dalveren.bke.biz.user.rn.module.biometric;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BiometricCallback;
import com.dalveren.react_lib.core.BiometricChecker;
import com.dalveren.react_lib.core.CommonUserBiz;
import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SignUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BiometricHelper extends ReactBaseModuleHelper {

    private static final String TAG = NativeCipher.applyKey("351C18181002051E143F101B051004", "wuwuuvwww");

    /**
     * Serves as both the request code for the PIN-verify activity and the result code that
     * onActivityResult expects.
     */
    public static final int BIO_VERIFY_PIN = 1005;

    /**
     * Extra keys for the PIN-verify result; onActivityResult reads BIO_SUCCESS and BIO_MSG.
     */
    public static final String BIO_SUCCESS = NativeCipher.applyKey("05031616120605", "vvuuwuvww");
    public static final String BIO_MSG = NativeCipher.applyKey("1007051A04380610", "uuwuvuuwu");
    public static final String BIO_CODE = NativeCipher.applyKey("1007071A0735191110", "uuuuuvvuu");

    /**
     * Set by each nextStep call and later resolved by checkBio's callbacks and onActivityResult; a
     * newer nextStep call replaces it, so only the latest caller gets a result.
     */
    private PromiseResolver<BioData> mPromise;

    private IReactHost mIReactHost;

    public BiometricHelper() {

    }

    public BiometricHelper(IReactHost mIReactHost) {
        this.mIReactHost = mIReactHost;
    }

    /**
     * 提交生物识别绑定，失败时解绑并返回错误
     */
    private void handleBSV(Activity activity, LoginResponse resp, final PromiseResolver<BioData> promise) {
         // Kept for the error callback, which hides the loading UI when the activity is a
         // BaseActivity.
         final Activity temp = activity;
        // Sends the bind step with the response's scene, step and tranId plus a fixed value; the
        // outcome arrives on the observer below.
        CommonUserBiz.stepBiometricsBind(resp.scene, resp.step, resp.tranId,  NativeCipher.applyKey("233A23343D283C32", "wuvwuwuvv")).subscribe(new BaseRespV2Observer<LoginResponse>() {
            @Override
            public void onError(String code, String message) {
                if (temp instanceof BaseActivity) {
                    ((BaseActivity) temp).hideLoading();
                }
                AdapterCore.getLogHandler().d("BiometricHelper",NativeCipher.applyKey("141F1A1B1301041F1505341C18122602170402342620561A1833040419074C", "vvuvvuvvv") + code + NativeCipher.applyKey("561A05124C", "vwvuvuwvv") + message);
                JSONObject json = new JSONObject();
                try {
                    // The error result is a JSON string with a false flag and the server message,
                    // sent through resolveObject instead of as a BioData.
                    json.put(NativeCipher.applyKey("05001416100505", "vuwuuvvuv"), false);
                    json.put(NativeCipher.applyKey("12050518053B0512", "wwwwwvvuv"), message);
                    // 解绑
                    SignUtil.unBindBioKeyMap(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Resolves even when building the JSON threw, in which case the string may lack
                // some fields.
                promise.resolveObject(json.toString());
            }

            @Override
            public void onSuccess(LoginResponse response) {
                AdapterCore.getLogHandler().d("BiometricHelper", NativeCipher.applyKey("151C19181203071C1604371F1B13240114070337252357181B26001416131013121155010514183C134D", "wuvuwwuuu") + response.tranId + NativeCipher.applyKey("55040313064D", "uwwvvwvuv") + response.step + NativeCipher.applyKey("5606141318134F", "vuwvvvuuw") + response.scene + NativeCipher.applyKey("560712300F0104163E1813194F", "vuvuwuvww") + response.cardInfo);
                // The server's response drives the next step, so the flow can chain through PIN
                // verification, the biometric prompt or another bind.
                nextStep(activity,response,promise);
            }


            @Override
            public boolean intercept(String s, String s1, @Nullable ErrorCallback2 errorCallback) {
                return false;
            }
        });
    }

    /**
     * 指纹验证
     */
    public void checkBio(final Activity activity, final String scene, final String step, final String tranId) {
        // The user id is read once before the prompt, and every callback logs, binds or unbinds
        // for that id.
        final String userId = ServiceLocator2.getInstance().getService(IUserManager.class).getUserId();
        BiometricChecker.Builder builder = new BiometricChecker.Builder(activity)
                .setCallback(new BiometricCallback() {
                    @Override
                    public void onDataChange() {
                        AdapterCore.getLogHandler().d("BiometricHelper", "FingerManager::onDataChange");
                        // A data change, missing hardware or no enrolled biometrics all go through
                        // onCancel, which resolves false with the incorrect-touch-id message.
                        onCancel();
                    }

                    @Override
                    public void onHwUnavailable() {
                        AdapterCore.getLogHandler().d("BiometricHelper", "FingerManager::onHwUnavailable");
                        onCancel();
                    }

                    @Override
                    public void onNoneEnrolled() {
                        AdapterCore.getLogHandler().d("BiometricHelper", "FingerManager::onNoneEnrolled");
                        onCancel();
                    }

                    @Override
                    public void onSucceeded() {
                        AdapterCore.getLogHandler().d("BiometricHelper", NativeCipher.applyKey("311E181213043A1419161013074C4C181B24021415101312121157", "wwvuvvwuw") + userId);
                        if (activity instanceof BaseActivity) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((BaseActivity) activity).showLoading();
                                }
                            });
                        }
                        // After the local check succeeds, this starts the server bind for the
                        // captured user id; the loading UI is shown and hidden through
                        // runOnUiThread around this call.
                        CommonUserBiz.startBiometricsBindStep(scene, step, tranId, userId).subscribe(new BaseRespV2Observer<String>() {
                            @Override
                            public void onError(String code, String message) {
                                AdapterCore.getLogHandler().d("BiometricHelper", NativeCipher.applyKey("141F1A181202071F1505341C1B13561A183304041A074D", "vvuuwvuvv") + code + NativeCipher.applyKey("561B05104D", "vvvwwuvwv") + message);
                                if (activity instanceof BaseActivity) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((BaseActivity) activity).hideLoading();
                                        }
                                    });
                                }
                                // A failed bind removes this user's bio key map before false and
                                // the server message are reported.
                                SignUtil.unBindBioKeyMap(userId);
                                mPromise.resolve(new BioData(false, message));
                            }

                            @Override
                            public void onSuccess(String s) {
                                AdapterCore.getLogHandler().d("BiometricHelper", NativeCipher.applyKey("151F1A1B1301071E1604341C1812551A192602151613131110134F", "wvuvvuuwu") + s);
                                if (activity instanceof BaseActivity) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((BaseActivity) activity).hideLoading();
                                        }
                                    });
                                }
                                // Success resolves true with a fixed message.
                                mPromise.resolve(new BioData(true, NativeCipher.applyKey("1A0611", "wuvuvuuuw")));
                            }

                            @Override
                            public boolean intercept(String s, String s1, @Nullable ErrorCallback2 errorCallback) {
                                return false;
                            }
                        });

                    }

                    @Override
                    public void onCancel() {
                        AdapterCore.getLogHandler().d("BiometricHelper", "FingerManager::onCancel");
                        // Relies on nextStep having set mPromise before the prompt was started.
                        mPromise.resolve(new BioData(false, activity.getResources().getString(R.string.bke_authen_incorrecttouchid)));
                    }

                    @Override
                    public void onLock() {
                        AdapterCore.getLogHandler().d("BiometricHelper", "FingerManager::onLock");
                        mPromise.resolve(new BioData(false, activity.getResources().getString(R.string.bke_biometric_lock)));
                    }

                    @Override
                    public void log(String msg) {
                            AdapterCore.getTrackingHandler().track(msg);
                    }

                    @Override
                    public void onFailed() {
                        // A single failed attempt is only logged; the promise stays pending until
                        // another callback resolves it.
                        AdapterCore.getLogHandler().d("BiometricHelper", "FingerManager::onFailed");
                    }
                });
        // Applies the theme color from resources and starts the prompt; its outcome arrives on the
        // callback above.
        builder.setThemeColor(activity.getResources().getColor(R.color.bke_orange)).start();
    }

    public void nextStep(final Activity activity, final LoginResponse resp, final PromiseResolver<BioData> promise) {

        AdapterCore.getLogHandler().d("BiometricHelper",NativeCipher.applyKey("18130E02260210074C", "vvvvuvuwv") + promise);
        // With a null activity nothing happens and the promise is never resolved.
        if (activity != null) {
            AdapterCore.getLogHandler().d("BiometricHelper",NativeCipher.applyKey("15020507131802571715031E031F020F4D", "vwwuvvvwv") + activity.getComponentName().getClassName());

            mPromise = promise;
            // The decision runs on MainHandler, so the activity launches and the prompt start from
            // the handler's thread.
            MainHandler.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (resp != null) {
                        // A response with a non-empty cardInfo.cardNo goes to PIN verification
                        // first, whatever its step.
                        if (resp.cardInfo != null && !TextUtils.isEmpty(resp.cardInfo.cardNo)) {
                             Bundle bundle = new Bundle();
                            bundle.putString(NativeCipher.applyKey("061F191812", "vwvvwvvvu"), resp.cardInfo.cardNo);
                            bundle.putString(NativeCipher.applyKey("010714183F13", "uuuvvwuuv"), resp.tranId);
                            bundle.putString(NativeCipher.applyKey("0516131B10", "vuvuuuvuv"), resp.scene);
                            bundle.putString(NativeCipher.applyKey("05031306", "vwvvvvuww"), resp.step);
                            // Stores cardNum if it is non-empty, or else fallbackCardNum if that
                            // is non-empty; when both are empty the stored card number is left
                            // unchanged.
                            if (resp.cardInfo != null) {
                                String cardNo = resp.cardInfo.cardNum;
                                if (!TextUtils.isEmpty(cardNo)) {
                                    CardNumber.setCardNum(cardNo);
                                } else {
                                    String fallBackCardNo = resp.cardInfo.fallbackCardNum;
                                    if (!TextUtils.isEmpty(fallBackCardNo)) {
                                        CardNumber.setCardNum(fallBackCardNo);
                                    }
                                }
                            }
                            // The result comes back through onActivityResult with request code
                            // BIO_VERIFY_PIN.
                            AdapterCore.getRouter().openActivityForResult(activity, NativeCipher.applyKey("5A02041004580010041C110E051F19151A1210", "uwwuvwvuv"), BIO_VERIFY_PIN, bundle);
                            return;
                        }
                    }
                    // Without a card number, the step value selects checkBio or handleBSV; a null
                    // response or any other step only logs a warning and leaves the promise
                    // pending.
                    if (resp != null && NativeCipher.applyKey("22313E283733", "vwwwuwvwu").equals(resp.step)) {
                        checkBio(activity, resp.scene, resp.step, resp.tranId);
                    } else if (resp != null && NativeCipher.applyKey("342420", "vwvuvwvwu").equals(resp.step)) {
                        handleBSV(activity, resp, promise);
                    } else {
                        AdapterCore.getLogHandler().w("BiometricHelper","Unknown what can we do in next step");
                    }
                }
            });
        }
    }

    /**
     * Verify PIN in next step
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored until nextStep has stored a promise.
        if (mPromise == null) {
            return;
        }
        AdapterCore.getLogHandler().d("BiometricHelper", NativeCipher.applyKey("191B3416021E011E010F271006031B034D", "vuuuvwwwu") + resultCode);
        // Acts only when both codes equal BIO_VERIFY_PIN; any other result code, such as a
        // cancelled activity, leaves the promise pending.
        if (requestCode == BIO_VERIFY_PIN && resultCode == BIO_VERIFY_PIN) {
            // data must be non-null here, as it is read without a check once the codes match.
            boolean isSuccess = data.getBooleanExtra(BIO_SUCCESS, false);
            String msg = data.getStringExtra(BIO_MSG);
            AdapterCore.getLogHandler().d("BiometricHelper", NativeCipher.applyKey("1A07131857141E1856071205031B024D", "uwvvwvwwv") + isSuccess + NativeCipher.applyKey("5656561A06124F", "vvvwuuuvw") + msg);
             // A null or empty message is passed on as an empty string.
             mPromise.resolve(new BioData(isSuccess, TextUtils.isEmpty(msg) ? "" : msg));
        }
    }
}
