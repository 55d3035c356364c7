/*
 * Hooks for the verify-code page: initUi remembers the activity and view model through soft
 * references, onCreate and onDestroy keep the EventBus2 subscription balanced with a counter, and
 * the biometric-invalid handler uses the stored references to close the page for one scene. When
 * the user cannot receive a code, cannotReceive hands off to AuthFlowGuideHelper, and its callback
 * leads to cannotReceiveSmsOtpNext. That method opens a routed page, advances StateMachine, or
 * shows a help-center guide. updateUI adjusts margins, the back button and the title, and
 * onCompleteInput reports the entered code.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.ui.IVerifyCodeActivity;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.digitalbank.container.user.StateMachine;
import com.dalveren.bke.digitalbank.container.user.helper.AuthFlowGuideHelper;
import com.dalveren.bke.lib.cmd.R;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BiometricInvalidEvent;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.VerifyCodeBinding;

import id.co.zennevik.digitalbank.verifycode.VerifyCodeActivity;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 获取验证码、校验验证码
 */
public class VerifyCodeActivityImpl implements IVerifyCodeActivity {

    private static final String TAG = NativeCipher.applyKey("2113071C130E361912123716011C011C020F3E1B0519", "wvuuuwuvv");
    /**
     * Soft references let the activity and view model be collected while this object lives on, so
     * get() can return null after collection or before initUi runs, and each read has to check for
     * that.
     */
    private SoftReference<Activity> activitySoftReference;
    private SoftReference<ViewModel> viewModelSoftReference;
    /**
     * Counts onCreate calls not yet matched by onDestroy: two creates give 2, the first destroy
     * drops it to 1, and only the second destroy unregisters and resets it to 0.
     */
    private int count = 0;

    /**
     * MAIN delivery means isFinishing() and finish() below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void biometricInvalid(BiometricInvalidEvent event) {
        // The event is ignored unless both references are still live and of the expected types, so
        // the casts below cannot fail.
        if (this.activitySoftReference != null && this.activitySoftReference.get() != null
                && this.activitySoftReference.get() instanceof VerifyCodeActivity) {
            if (this.viewModelSoftReference != null && this.viewModelSoftReference.get() != null
                    && this.viewModelSoftReference.get() instanceof VerifyCodeViewModel) {
                VerifyCodeActivity verifyCodeActivity = (VerifyCodeActivity)this.activitySoftReference.get();
                VerifyCodeViewModel viewModel = (VerifyCodeViewModel)this.viewModelSoftReference.get();
                // A page already finishing is left alone rather than finished a second time.
                if (verifyCodeActivity.isFinishing()) {
                    return;
                }

                // Only one encoded scene closes the page; in any other scene the event has no
                // effect.
                if (NativeCipher.applyKey("3635223C213723322A233923363F3F33", "wvvuwvwwu").equals(viewModel.getRequestParams().getScene())) {
                    AdapterCore.getLogHandler().d("VerifyCodeActivityImpl", "Try to finish verify pin page when biometricInvalid.");
                    verifyCodeActivity.finish();
                }
            }
        }
    }

    @Override
    public void cannotReceive(VerifyCodeActivity verifyCodeActivity, VerifyCodeBinding verifyCodeBinding, VerifyCodeViewModel viewModel, String toPage) {
        if (NativeCipher.applyKey("46", "uvuwuvwww").equals(toPage)) {
            AuthFlowGuideHelper.nextStep(verifyCodeActivity, 4, null);
        } else {
            Bundle data = new Bundle();
            data.putString(NativeCipher.applyKey("0615121B12", "uvwuwuwvu"), viewModel.getRequestParams().getScene());
            data.putString(NativeCipher.applyKey("06031005", "uwuuuuvuu"), viewModel.getRequestParams().getFlowType());
            data.putString(NativeCipher.applyKey("131B141C1A", "vvuuvwuvw"), viewModel.getRequestParams().getUserId());
            // The follow-up runs only if the helper calls onNext, and it reuses the activity and
            // view model captured here.
            AuthFlowGuideHelper.nextStep(verifyCodeActivity, 3, data, new AuthFlowGuideHelper.AfterHandleCallback() {
                @Override
                public void onNext() {
                    cannotReceiveSmsOtpNext(verifyCodeActivity, viewModel);
                }
            });
        }
    }

    /**
     * Picks one of three exits from the request parameters: a routed page for one flow type, a
     * StateMachine step when a password is required, or otherwise a help-center guide.
     */
    private void cannotReceiveSmsOtpNext(VerifyCodeActivity verifyCodeActivity, VerifyCodeViewModel viewModel) {
        LoginParams requestParams = viewModel.getRequestParams();

        // The activity is finished here and the method returns, so the password check below does
        // not run.
        if (NativeCipher.applyKey("3425393123", "vvvwuwwvu").equals(requestParams.getFlowType())) {
            // Passes phone, scene, flow type, token, the availability flag, user id and email to
            // the routed page under encoded keys.
            Bundle bundle = new Bundle();
            bundle.putString(NativeCipher.applyKey("0304141B3C12", "wvuuuvuvw"), requestParams.getPhoneNumber());
            bundle.putString(NativeCipher.applyKey("0614101810", "uwuvuvwvv"), requestParams.getScene());
            bundle.putString(NativeCipher.applyKey("06011007", "uuuwwuuvw"), requestParams.getFlowType());
            bundle.putString(NativeCipher.applyKey("061E181912", "vvwwwuwuw"), requestParams.getToken());
            bundle.putBoolean(NativeCipher.applyKey("1A1817181404121211", "uvuwuvvwu"), requestParams.isAvailable());
            bundle.putString(NativeCipher.applyKey("1018171F1A", "uuvvvvuwu"), requestParams.getUserId());
            bundle.putString(NativeCipher.applyKey("001E13", "uwwwwuuvu"), requestParams.getEmail());
            AdapterCore.getRouter().openActivityPage(verifyCodeActivity, NativeCipher.applyKey("5A03041205591116141C171B07161112", "uvwwwvwww"), bundle);
            verifyCodeActivity.finish();
            return;
        }

        // A password is required only when isAvailable() is true and the scene equals one of two
        // encoded values, so an unavailable request always falls through to the help-center guide.
        boolean isRequirePassword = requestParams.isAvailable()
                && (NativeCipher.applyKey("313A24313A232A26342426213927332A2627322A3A39323E3B", "wuvvuwuvu").equals(requestParams.getScene())
                || NativeCipher.applyKey("303A27323A212A25362526223A27312A253825212A393A323C3B", "vuuuuuuuw").equals(requestParams.getScene()));
        if (isRequirePassword) {
            Bundle bundle = new Bundle();
            bundle.putString(NativeCipher.applyKey("071E191B12", "wvvuwwuuu"), requestParams.getToken());
            bundle.putString(NativeCipher.applyKey("0107141B3E11", "uuuuwuuvv"), requestParams.getPhoneNumber());
            bundle.putString(NativeCipher.applyKey("131B161C1B", "vvwuwwwwu"), requestParams.getUserId());
            // Unlike the other entries, this value is a fixed encoded constant and not taken from
            // the request.
            bundle.putString(NativeCipher.applyKey("1A191113", "wvuvwuvwu"), NativeCipher.applyKey("44", "wuvuvvvvu"));
            bundle.putString(NativeCipher.applyKey("0614101913", "uwuwvvuuw"), requestParams.getScene());
            bundle.putString(NativeCipher.applyKey("05021207", "vvwwwwvwv"), requestParams.getFlowType());
            bundle.putBoolean(NativeCipher.applyKey("1A1B141A1407131212", "uuvuuuwwv"), requestParams.isAvailable());
            // Flow type chooses the next step, and the page is finished only after the hand-off.
            StateMachine.nextSteps(requestParams.getFlowType(), bundle);
            verifyCodeActivity.finish();
        } else {
            // The encoded argument is passed to the helper unchanged, and this page stays open.
            AuthFlowGuideHelper.showGuideToHelpCenterPage(verifyCodeActivity, NativeCipher.applyKey("591E131B075B15101B02130458131302141C1A0559474640", "vvvwwvvuu"));
        }
    }

    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        // viewBinding is not stored, and biometricInvalid stays a no-op until this has run.
        this.activitySoftReference = new SoftReference<>(activity);
        this.viewModelSoftReference = new SoftReference<>(viewModel);
    }

    /**
     * 输入完验证码，触发校验短信验证码流程，上报校验code
     */
    @Override
    public void onCompleteInput(VerifyCodeViewModel viewModel, VerifyCodeEditText verifyCodeEditText) {
        // 上报输入完验证码事件
        if (!viewModel.canResend()) {
            // Runs only while canResend() is false. The log writes asterisks in place of the code,
            // so only the reported bundle carries it.
            AdapterCore.getLogHandler().d("VerifyCodeActivityImpl", NativeCipher.applyKey("0110041E100E56151A131056", "wuvwvwvvu") + "******" + NativeCipher.applyKey("5516191B071B1001125513171A041254", "uuvvwwuuw"));
            Bundle bundle = new Bundle();
            // Concatenating with an empty string turns the code into text, so if getCode returns
            // null the text null is reported instead of an exception being thrown.
            bundle.putString(NativeCipher.applyKey("1A191313", "wvwvuwwwu"), viewModel.getRequestParams().getCode() + "");
            AdapterCore.getEventReportHandler().report(NativeCipher.applyKey("2010051C110E351A1213301914151B133000131B03", "vuwuwwvuv"), bundle);
        }
    }

    @Override
    public void onCreate(@NonNull Activity activity, @NonNull Bundle savedInstanceState) {
        try {
            // The counter goes up before register, so it also counts a create whose register call
            // threw, and that exception is only logged.
            this.count++;
            EventBus2.getDefault().register(this);
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("VerifyCodeActivityImpl", "event bus register execption", e);
        }
    }

    @Override
    public void onDestroy(@NonNull Activity activity) {
        // A value of 0 also takes this branch, so a destroy with no matching create still tries to
        // unregister and the counter never goes negative.
        if (this.count <= 1) {
            this.count = 0;
            try{
                EventBus2.getDefault().unregister(this);
            } catch (Exception e) {
                AdapterCore.getLogHandler().d("VerifyCodeActivityImpl", "event bus unregister execption", e);
            }
        } else {
            this.count--;
        }
    }

    @Override
    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {}

    @Override
    public boolean updateUI(Activity activity, ViewDataBinding binding, ViewModel viewModel, LoginParams requestParams) {
        VerifyCodeBinding verifyCodeBinding = null;

        if (binding instanceof VerifyCodeBinding) {
            verifyCodeBinding = (VerifyCodeBinding)binding;
        }

        if (verifyCodeBinding == null) {
            return false;
        }

        verifyCodeBinding.backButton.setVisibility(View.GONE);
        // The parameters are edited and then set again, because setLayoutParams is what applies
        // the new zero top margin.
        LinearLayout.LayoutParams rootLayoutParams = (LinearLayout.LayoutParams) verifyCodeBinding.rootLayout.getLayoutParams();
        rootLayoutParams.topMargin = 0;
        verifyCodeBinding.rootLayout.setLayoutParams(rootLayoutParams);

        RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams) verifyCodeBinding.tipText.getLayoutParams();
        // getDimension returns pixels as a float, and the int cast drops any fraction.
        tipParams.topMargin = (int) (activity.getResources().getDimension(R.dimen.bke_spacing_b_8));
        verifyCodeBinding.tipText.setLayoutParams(tipParams);

        // Either the toolbar shows the page title and the phone text is hidden, or the phone text
        // stays visible as the heading.
        if (needShowTitleInToolbar(requestParams)) {
            verifyCodeBinding.phoneText.setVisibility(View.GONE);
            activity.setTitle(com.dalveren.bke.biz.user.R.string.bke_title_activity_verify_code);
        } else {
            verifyCodeBinding.phoneText.setVisibility(View.VISIBLE);
        }

        return true;
    }

    /**
     * 场景不在下列场景中时，在顶部导航展示title标题
     */
    private boolean needShowTitleInToolbar(LoginParams requestParams) {
        // Returns true only when the scene matches none of eight encoded values, and a null scene
        // matches none of them.
        String scene = requestParams.getScene();
        return !NativeCipher.applyKey("3A39323C38", "vvuuvvuuv").equals(scene)
                && !NativeCipher.applyKey("30382430392128263625242138243128262533283A38313C39", "vwvwvuwvw").equals(scene)
                && !NativeCipher.applyKey("2733313C24222436223C3938", "uvvuwvvwv").equals(scene)
                && !NativeCipher.applyKey("243D392530322A3A3C393E373230282733323E26222734233C393B", "wuvuuwuvu").equals(scene)
                && !NativeCipher.applyKey("263E3826323227372E2A2532373536393D282733303F24232537233C3939", "uvwvwwwvw").equals(scene)
                && !NativeCipher.applyKey("3B3F2327342A2733313F25232734213C3938", "vvwuuuuvv").equals(scene)
                && !NativeCipher.applyKey("3A38322A233C38332925372426203A2732", "uvwuwuuvv").equals(scene)
                && !NativeCipher.applyKey("393B302A213F3A3229263C3B", "vuuuuvwwv").equals(scene);
    }
}
