/*
 * Prompts for a one-time password or PIN scene and runs that scene through OneTimeHelper's
 * interface. On confirm, the prompt dialog clears OneTimeHelper's cached response, turns further
 * caching off and starts the scene through UserBiz. A successful response is packed into a Bundle
 * and handed to StateMachine.nextSteps, and the calling activity is then finished unless
 * isLoginActivity says it is the login screen. A second dialog variant reports success and routes
 * on, and the Bundle variant defers to OneTimeDialogHelper. Each dialog is stored in
 * activity.confirmDialog after cancelDialog, so a new dialog replaces the one held there.
 */
package com.dalveren.bke.digitalbank.container.user.helper;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.digitalbank.container.user.StateMachine;
import com.dalveren.bke.digitalbank.container.user.base.net.UserBiz;
import com.dalveren.bke.digitalbank.container.user.opt.LoginOptManager;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.SeabankActivity;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.OneTimeDialogHelper;
import com.dalveren.react_lib.core.ActivityTracker;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastUtils2;

import id.co.zennevik.digitalbank.R;
import id.co.zennevik.digitalbank.login.BackPressListener;
import id.co.zennevik.digitalbank.main.MainActivity;

public class OneTimeImpl implements OneTimeHelper.IOneTimeInterface {

    private static final String TAG = StringDecoder.applyKey("3606063A1B13231C18123E1319051305", "wvvuuvwuu");

    /**
     * What counts as the login screen depends on the login-opt flag. With it on, that is
     * MainActivity, the login-opt host; otherwise it is any BackPressListener. The success path
     * uses this to decide whether to finish the activity.
     */
    public boolean isLoginActivity(SeabankActivity activity) {

        boolean isLoginActivity;

        if (LoginOptManager.isOpenWithLoginOpt()) {
            isLoginActivity = activity instanceof MainActivity;
        } else {
            isLoginActivity = activity instanceof BackPressListener;
        }
        return isLoginActivity;
    }

    /**
     * Sends the one-time scene request with a loading indicator up, and is called from the prompt
     * dialog's confirm button. Each of the three observer callbacks hides the loading indicator,
     * so no outcome leaves it showing.
     */
    public void oneTimeRequest(SeabankActivity activity, String phone, String uid, OneTimeType oneTimeType) {

        activity.showLoading();

        UserBiz.startOneTimeScene(phone, uid, oneTimeType)
                .subscribe(new BaseRespV2Observer<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse result) {

                        AdapterCore.getLogHandler().d("AppOneTimeHelper",
                                StringDecoder.applyKey("191912211C1A122712070212060157181B240314141006044D", "vwwuuwwuw")
                                        + GsonUtils.toJsonString(result));

                        activity.hideLoading();

                        // The token, step, flow id, user id and user name from the response travel
                        // in the bundle under keys passed through StringDecoder. result.user is
                        // dereferenced without a check, so the response must carry a user.
                        Bundle bundle = new Bundle();
                        bundle.putString(StringDecoder.applyKey("0516131B10", "vuvuuwuww"), result.token);
                        bundle.putString(StringDecoder.applyKey("05031205", "vwwuuuuuu"), result.step);
                        bundle.putString(StringDecoder.applyKey("010514183F13", "uwuvvwvwu"), result.flowId);
                        bundle.putString(StringDecoder.applyKey("131A141E1A", "vwuwvwvvw"), result.user.userId);
                        bundle.putString(StringDecoder.applyKey("071F191B10", "wwvuuuuww"), result.user.userName);
                        // The next step is dispatched before the current activity may be finished
                        // below. The step is passed both as the argument and inside the bundle.
                        StateMachine.nextSteps(result.step, bundle);

                        // The login screen stays open. Any other host activity is finished once
                        // the next step has been dispatched.
                        if (isLoginActivity(activity)) {
                            AdapterCore.getLogHandler().d("AppOneTimeHelper", "Login activity should not be closed by one time scene.");
                        } else {
                            AdapterCore.getLogHandler().d("AppOneTimeHelper", activity + StringDecoder.applyKey("55061D18001B1155141055161B1A04101156170C55181B1255011F1810550416121B1058", "uuuwuwuuv"));
                            activity.finish();
                        }
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {

                        AdapterCore.getLogHandler().d("AppOneTimeHelper", StringDecoder.applyKey("181910231C1A12251306021004015718193305051A054F", "wwuwuwwwv")
                                + errCode
                                + StringDecoder.applyKey("5657551B04104F", "vwuvwwuwu") + errMsg);

                        activity.hideLoading();

                        // ErrorFlowHelper gets the first chance to handle the error. Only when
                        // consumeErrorFlow returns false is errMsg shown as a status toast.
                        if (!ErrorFlowHelper.consumeErrorFlow(activity, errCode, errMsg)) {
                            ToastMessage toastMessage = new ToastMessage(errMsg, StringDecoder.applyKey("13141E19020410", "uuwuwvuwu"));
                            ToastUtils2.showStatusToast(toastMessage);
                        }
                    }

                    @Override
                    public void onSpecialError(String errCode, String errMsg) {
                        // The base observer's handling is kept through super, and only the loading
                        // indicator is removed here. No toast is shown on this path.
                        super.onSpecialError(errCode, errMsg);
                        activity.hideLoading();
                    }
                });
    }

    /**
     * Prompt variant. It builds an OK-only dialog whose confirm button starts oneTimeRequest with
     * the same phone, uid and type.
     */
    @Override
    public void showOneTimeDialog(SeabankActivity activity, String phone, String uid, OneTimeType oneTimeType) {

        AdapterCore.getLogHandler().d("AppOneTimeHelper", StringDecoder.applyKey("051E19003A1912211C1B13321E141B18124F", "vvvwuwwuu") + activity + StringDecoder.applyKey("555755020C06124C", "uwuvuvwvv") + oneTimeType);

        // Only the activity that ActivityTracker currently reports may show the prompt. For any
        // other activity the call logs and returns without building a dialog.
        if (activity != ActivityTracker.getInstance().getActivity()) {
            AdapterCore.getLogHandler().d("AppOneTimeHelper", "can not find attached activity, dialog canceled.");
            return;
        }

        // 如果是建议升级或强制升级则不显示弹窗。
        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate()) {
            return;
        }

        // Dismisses any dialog the activity already holds, before activity.confirmDialog is
        // overwritten below.
        activity.cancelDialog();

        // For any type other than ONETIMEPASSWORD or ONETIMEPIN, title and message stay empty
        // strings, yet the dialog is still built and shown.
        String title = "";
        String message = "";
        if (oneTimeType == OneTimeType.ONETIMEPASSWORD) {
            title = activity.getResources().getString(R.string.bke_text_one_time_password_title);
            message = activity.getResources().getString(R.string.bke_text_one_time_password_message);
        } else if (oneTimeType == OneTimeType.ONETIMEPIN) {
            title = activity.getResources().getString(R.string.bke_text_one_time_pin_title);
            message = activity.getResources().getString(R.string.bke_text_one_time_pin_message);
        }

        activity.confirmDialog =
                new CommonDialog.Builder(activity)
                        .setTitleMsg(title)
                        .setMsg(message)
                        .setPositiveId(com.dalveren.bke.lib.cmd.R.string.bke_ok)
                        .build();
        Button confirmButton = (Button) activity.confirmDialog.findViewById(com.dalveren.bke.lib.cmd.R.id.btn_dialog_confirm);

        // The confirm button is rewired to read the dialog's callback at click time. The callback
        // is therefore the one set just below, and nothing runs if none is set.
        confirmButton.setOnClickListener(v -> {
            CommonDialog.CommonDialogClickCallback callback = activity.confirmDialog.getCommonDialogClickCallback();
            if (callback != null) {
                callback.positiveButtonClick();
            }
        });

        // Confirm dismisses the dialog, clears the cached one-time response and turns caching off,
        // and only then starts the request. Only a positive id is set on the dialog, and the
        // negative callback does nothing.
        activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                activity.cancelDialog();
                OneTimeHelper.get().setOneTimeRespCache(null);
                OneTimeHelper.get().setCanSetCache(false);
                oneTimeRequest(activity, phone, uid, oneTimeType);
            }

            @Override
            public void negativeButtonClick() {

            }
        });
        // Only the showing step is posted with runOnUiThread. The dialog itself is built on the
        // calling thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showConfirmDialog();
            }
        });
    }

    /**
     * Success variant. During an advice or forced update no dialog is shown, and the activity is
     * finished unless it is MainActivity, the login-opt host.
     */
    @Override
    public void showOneTimeDialog(SeabankActivity activity, OneTimeType oneTimeType) {

        // 如果是建议升级或强制升级则不显示弹窗。
        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate()) {
            AdapterCore.getLogHandler().d("AppOneTimeHelper", "Can not show oneTimeSuccessDialog in advice update or forced update status.");
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }
            return;
        }

        // Same replacement rule as the prompt variant: any held dialog is dismissed before
        // confirmDialog is reassigned.
        activity.cancelDialog();

        String title = "";
        String message = "";
        // As in the prompt variant, other types leave the title and message empty.
        if (oneTimeType == OneTimeType.ONETIMEPASSWORD) {
            title = activity.getResources().getString(com.dalveren.bke.biz.user.R.string.bke_text_one_time_password_success_title);
            message = activity.getResources().getString(com.dalveren.bke.biz.user.R.string.bke_text_one_time_password_success_message);
        } else if (oneTimeType == OneTimeType.ONETIMEPIN) {
            title = activity.getResources().getString(com.dalveren.bke.biz.user.R.string.bke_text_one_time_pin_success_title);
            message = activity.getResources().getString(com.dalveren.bke.biz.user.R.string.bke_text_one_time_pin_success_message);
        }

        activity.confirmDialog =
                new CommonDialog.Builder(activity)
                        .setTitleMsg(title)
                        .setMsg(message)
                        .setPositiveId(com.dalveren.bke.lib.cmd.R.string.bke_ok)
                        .build();
        Button confirmButton = (Button) activity.confirmDialog.findViewById(com.dalveren.bke.lib.cmd.R.id.btn_dialog_confirm);

        // Same click wiring as the prompt variant: the button defers to whatever callback the
        // dialog holds when clicked.
        confirmButton.setOnClickListener(v -> {
            CommonDialog.CommonDialogClickCallback callback = activity.confirmDialog.getCommonDialogClickCallback();
            if (callback != null) {
                callback.positiveButtonClick();
            }
        });

        activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                // On confirm: dismiss the dialog, navigate with an extra chosen by type, then
                // finish the activity unless it is MainActivity. Any other type navigates with
                // an empty bundle.
                activity.cancelDialog();
                Bundle bundle = new Bundle();
                if (oneTimeType == OneTimeType.ONETIMEPASSWORD) {
                    bundle.putString(StringDecoder.applyKey("0614101810", "uwuvuwwvw"), StringDecoder.applyKey("38383228223E3B33292737242421382432", "wvwwvwvvv"));
                } else if (oneTimeType == OneTimeType.ONETIMEPIN) {
                    bundle.putString(StringDecoder.applyKey("0414101913", "wwuwvwvwv"), StringDecoder.applyKey("3A393229233C3B302A253E39", "uwwvwuvuu"));
                }
                // The route string and the bundle go to AdapterCore's router. Navigation happens
                // before the finish check below.
                AdapterCore.getRouter().navigate(activity, StringDecoder.applyKey("59020513045A1A18111F19", "vwvvvuvwv"), bundle);
                if (!(activity instanceof MainActivity)) {
                    activity.finish();
                }
            }

            @Override
            public void negativeButtonClick() {

            }
        });
        // Unlike the prompt variant, there is no ActivityTracker check here, and the dialog is
        // shown directly on the calling thread.
        activity.showConfirmDialog();
    }

    @Override
    public void showOneTimeDialog(SeabankActivity activity, Bundle bundle) {

        // Passes this implementation along with the activity and bundle. How the bundle is read is
        // decided inside OneTimeDialogHelper.
        OneTimeDialogHelper.showDialog(this, activity, bundle);
    }

}
