/*
 * Runs a biometric prompt and, once it succeeds, asks the server to bind biometrics for the
 * current user, then publishes the outcome as a Bundle on resultHolder.resultData. startBiometric
 * builds a BiometricChecker whose callback turns data change, missing hardware, no enrolment,
 * cancel and lock into postAuthResult(false, ...). onSucceeded shows loading and subscribes to
 * CommonUserBiz.startBiometricsBindStep. Loading is hidden in both reply branches, and on error
 * the stored biometric key map for the user is also cleared. The request's identifiers come from
 * the caller's bundle, falling back to the inherited requestParams.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.BiometricChecker;
import com.dalveren.react_lib.core.CommonUserBiz;
import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.BiometricCallback;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SignUtil;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.StringDecoder;

public class BioViewModel<M extends BaseApiHelper> extends SofttokenViewModel<M> {
    public static final String TAG = StringDecoder.decode("351E18231C13013A1A13121B", "wwwuuvvwu");
    /**
     * Kept so onLock can cancel the checker. It is assigned only after start() returns, so a
     * callback fired during start() sees the value from an earlier call, or null on the first
     * call.
     */
    public BiometricChecker fingerManager;
    /**
     * One holder per view model, so every startBiometric call on this instance publishes into the
     * same events.
     */
    public BioViewModel<M>.ResultHolder resultHolder = new ResultHolder();

    public final class ResultHolder {
        public SingleLiveEvent<Bundle> resultData = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> errorData = new SingleLiveEvent<>();

        public ResultHolder() {
        }
    }

    /**
     * Builds a new Bundle with the flag and message under two fixed keys and sets it on
     * resultData. Every outcome of startBiometric reaches observers through this method; for
     * example, a server error with message m arrives as (false, m).
     */
    public void postAuthResult(boolean success, String message) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode("05031516100505", "vvvuuvvuu"), success);
        bundle.putString(StringDecoder.decode("13070718053B0510", "vuuwwvvwu"), message);
        this.resultHolder.resultData.setValue(bundle);
    }

    public void startBiometric(final Activity activity, final Bundle bundle) {
        // Read once before the prompt starts. The success log, the bind request and the unbind on
        // error all use this captured value, even if the signed-in user changes meanwhile.
        final String userId = ServiceLocator2.getInstance().getService(IUserManager.class).getUserId();
        this.fingerManager = new BiometricChecker.Builder(activity).setCallback(new BiometricCallback() {
            @Override
            public void onDataChange() {
                AdapterCore.getLogHandler().d("BioViewModel", "FingerManager::onDataChange");
                // Data change, missing hardware and no enrolled biometrics are all reported
                // exactly like a user cancel, with the incorrect-touch-id text.
                onCancel();
            }

            @Override
            public void onHwUnavailable() {
                AdapterCore.getLogHandler().d("BioViewModel", "FingerManager::onHwUnavailable");
                onCancel();
            }

            @Override
            public void onNoneEnrolled() {
                AdapterCore.getLogHandler().d("BioViewModel", "FingerManager::onNoneEnrolled");
                onCancel();
            }

            @Override
            public void onSucceeded() {
                AdapterCore.getLogHandler().d("BioViewModel", StringDecoder.decode("331F1B101004381419141110054F4C1A1B24001516121012101157", "uvuwuvuuw") + userId);
                // Loading is shown before the request and hidden in both onSuccess and onError, so
                // each branch must keep its hideLoadingEvent call.
                BioViewModel.this.showLoadingEvent();
                // Values passed in the bundle take precedence over the request parameters
                CommonUserBiz.startBiometricsBindStep(bundle.getString(StringDecoder.decode("0514101912", "vwuwwwuuu"), BioViewModel.this.requestParams.getScene()), bundle.getString(StringDecoder.decode("04021305", "wvvuwvvww"), BioViewModel.this.requestParams.getStep()), bundle.getString(StringDecoder.decode("020417183C11", "vvvvuuwwu"), BioViewModel.this.requestParams.getTranId()), userId).subscribe(new BaseRespV2Observer<String>() {
                    @Override // com.dalveren.bke.lib.net.resp.BaseRespV2Observer, com.dalveren.bke.lib.net.resp.IRespV2Callback
                    public void onSuccess(String str) {
                        AdapterCore.getLogHandler().d("BioViewModel", StringDecoder.decode("171F191A1002041F1506341F19115619182500151512101213124C", "uvvwuvvvv") + str);
                        BioViewModel.this.hideLoadingEvent();
                        // The server's response string is only logged; success is posted with a
                        // fixed message.
                        BioViewModel.this.postAuthResult(true, StringDecoder.decode("180611", "uuvvuvwww"));
                    }

                    @Override // com.dalveren.bke.lib.net.resp.BaseRespV2Observer, com.dalveren.bke.lib.net.resp.IRespV2Callback
                    public boolean intercept(String code, String msg, @Nullable ErrorCallback2 errorCallback2) {
                        return false;
                    }

                    @Override // com.dalveren.bke.lib.net.resp.BaseRespV2Observer, com.dalveren.bke.lib.net.resp.IRespV2Callback
                    public void onError(String code, String msg) {
                        AdapterCore.getLogHandler().d("BioViewModel", StringDecoder.decode("151C18181303051F1404371E1B1257181832050718074C", "wuwuvwwvw") + code + StringDecoder.decode("561805114D", "vuvvwwuvv") + msg);
                        BioViewModel.this.hideLoadingEvent();
                        // The key map is cleared for the captured user before the failure is
                        // posted, so observers see the server message only after local state is
                        // removed.
                        SignUtil.unBindBioKeyMap(userId);
                        BioViewModel.this.postAuthResult(false, msg);
                    }
                });
            }

            @Override
            public void onCancel() {
                AdapterCore.getLogHandler().d("BioViewModel", "FingerManager::onCancel");
                // The message is resolved from the activity's resources at callback time, so the
                // activity passed in must still be usable then.
                BioViewModel.this.postAuthResult(false, activity.getResources().getString(R.string.bke_authen_incorrecttouchid));
            }

            @Override
            public void onLock() {
                AdapterCore.getLogHandler().d("BioViewModel", "FingerManager::onLock");
                // Covers a lock reported before fingerManager has been assigned (see the field).
                if (BioViewModel.this.fingerManager != null) {
                    BioViewModel.this.fingerManager.cancel();
                }
                BioViewModel.this.postAuthResult(false, activity.getResources().getString(R.string.bke_alert_biometric_lock_desc));
            }

            @Override
            public void log(String str) {
                // Tracking strings from the checker go to the tracking handler only, not the log.
                AdapterCore.getTrackingHandler().track(str);
            }

            @Override
            public void onFailed() {
                // A single failed attempt is only logged and posts no result, so nothing reaches
                // resultData for it.
                AdapterCore.getLogHandler().d("BioViewModel", "FingerManager::onFailed");
            }
        }).setThemeColor(activity.getResources().getColor(R.color.bke_orange)).start();
    }
}
