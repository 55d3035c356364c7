/*
 * Decides whether an error code belongs to a handled error flow and, if so, either publishes it
 * through a SingleLiveEvent or shows the matching dialog. Codes are mapped to a flow name through
 * AuthErrorCodeHandler, trying the business-code lookup first and the token-difference lookup as a
 * fallback. consume accepts the name if it is in a fixed list or if the optionally registered
 * IErrorFlowInterface says so. Accepted errors are packed into a Bundle of code, message and flow
 * name; onErrorFlow unpacks and checks it, then dispatches on the UI thread. Dispatch leads to a
 * call-service dialog, a self-dismissing toast dialog, or only a warning, and the registered
 * interface is notified afterwards.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AuthErrorCodeHandler;
import com.dalveren.react_lib.core.CallUtils;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

public class ErrorFlowHelper {

    private static final String TAG = StringDecoder.applyKey("3305071904331919013E1219061307", "vwuvvuuvv");

    /**
     * Invoked when the user closes an error dialog, with the code and message that opened it.
     */
    public interface ErrorFlowCallBack {
        void closeCallBack(String errCode, String errMsg);
    }

    public interface BundleKeys {
        String ERROR_CODE = StringDecoder.applyKey("10040418052916191210", "uvvwwvuvv");
        String ERROR_MSG = StringDecoder.applyKey("130405190529180612", "vvwvwvuuu");
        String ERROR_FLOW_NAME = StringDecoder.applyKey("120404190529111B1A002918171A13", "wvvvwvwwu");
    }

    /**
     * consume() can accept flow names outside the built-in list, and onErrorFlow runs after the
     * built-in dispatch for every flow.
     */
    public interface IErrorFlowInterface {

        boolean consume();

        void onErrorFlow(@NonNull BaseActivity context,
                         String errCode,
                         String errMsg,
                         String errorFlowName,
                         ErrorFlowCallBack callBack);
    }

    /**
     * These flow names are accepted without asking the registered interface. Matching uses equals,
     * so a null name never matches here.
     */
    private static final String[] CONSUME_CODE_TYPES = {
            StringDecoder.applyKey("3434", "wuvwuvwvu"),
            StringDecoder.applyKey("2434", "vuwvwwuvu"),
            StringDecoder.applyKey("3523", "wwuvuuuvu"),
            StringDecoder.applyKey("273E37", "uwvvwwwvu"),
            StringDecoder.applyKey("272134", "uvuvuvuuw")};

    /**
     * Static and shared by all callers. It stays null until setErrorFlowInterface is called.
     */
    private static IErrorFlowInterface errorFlowInterfaceImpl;

    /**
     * Returns true on an exact match in CONSUME_CODE_TYPES; otherwise returns whatever the
     * registered interface answers, or false when none is registered. The interface's consume()
     * takes no name, so when it returns true every name, including null, is consumed.
     */
    public static boolean consume(String errorFlowName) {
        for (String errorType : CONSUME_CODE_TYPES) {
            if (errorType.equals(errorFlowName)) {
                return true;
            }
        }
        return errorFlowInterfaceImpl != null && errorFlowInterfaceImpl.consume();
    }

    /**
     * The flow name is the business-code mapping when non-empty, otherwise the token-difference
     * mapping for the same code.
     */
    public static boolean consumeErrorFlow(SingleLiveEvent<Bundle> singleLiveEvent, String errorCode, String errorMsg) {
        String errorFlowName = AuthErrorCodeHandler.getInstance().findBizCode(errorCode);
        String tokenDifferent = TextUtils.isEmpty(errorFlowName)
                ? AuthErrorCodeHandler.getInstance().findTokenDiffCode(errorCode) : errorFlowName;

        return consumeErrorFlow(singleLiveEvent, errorCode, errorMsg, tokenDifferent);
    }

    /**
     * When consumed, a bundle of code, message and flow name is posted to the live event for an
     * observer to handle, so singleLiveEvent must then be non-null. When not consumed, nothing is
     * posted and false is returned.
     */
    public static boolean consumeErrorFlow(SingleLiveEvent<Bundle> singleLiveEvent,
                                           String errorCode, String errorMsg, String errorFlowName) {
        boolean consumeErrorFlow = consume(errorFlowName);

        if (consumeErrorFlow) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.applyKey("12070718042815181312", "wuuwvwvww"), errorCode);
            bundle.putString(StringDecoder.applyKey("1307041A07291B0512", "vuvuuvvvu"), errorMsg);
            bundle.putString(StringDecoder.applyKey("12040519042A131B19002919171B10", "wvwvvuuwv"), errorFlowName);
            singleLiveEvent.setValue(bundle);
        }

        return consumeErrorFlow;
    }

    /**
     * Uses the same name resolution as the SingleLiveEvent overload, but handles the error
     * directly by calling onErrorFlow on this activity. A false return means nothing was shown.
     */
    public static boolean consumeErrorFlow(BaseActivity activity, String errorCode, String errorMsg) {
        String errorFlowName = AuthErrorCodeHandler.getInstance().findBizCode(errorCode);

        if (TextUtils.isEmpty(errorFlowName)) {
            errorFlowName = AuthErrorCodeHandler.getInstance().findTokenDiffCode(errorCode);
        }

        boolean consumeErrorFlow = consume(errorFlowName);

        if (consumeErrorFlow) {
            AdapterCore.getLogHandler().d("ErrorFlowHelper", StringDecoder.applyKey("5B5A14181906031B103305051805331A19025B5A57", "vwwwwuvvu") + errorCode);
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.applyKey("13050519042A16191313", "vwwvvuuvw"), errorCode);
            bundle.putString(StringDecoder.applyKey("1204041A05291B0512", "wvvuwvvvu"), errorMsg);
            bundle.putString(StringDecoder.applyKey("1005041A0428101A19022818141B12", "uwvuvwvvv"), errorFlowName);
            onErrorFlow(activity, bundle);
        }

        return consumeErrorFlow;
    }

    /**
     * Overload that passes no close callback.
     */
    public static void onErrorFlow(BaseActivity context, Bundle errorFlowBundle) {
        onErrorFlow(context, errorFlowBundle, null);
    }

    public static void onErrorFlow(
            BaseActivity activity,
            Bundle errorFlowBundle,
            ErrorFlowCallBack callBack) {
        // A null activity or bundle only logs a warning and returns. So does a bundle lacking the
        // message or flow name, while a missing error code is let through.
        if (activity == null) {
            AdapterCore.getLogHandler().w("ErrorFlowHelper", "activity is null");
            return;
        }
        if (errorFlowBundle == null) {
            AdapterCore.getLogHandler().w("ErrorFlowHelper", "errorFlowBundle is null");
            return;
        }
        String errCode = errorFlowBundle.getString(StringDecoder.applyKey("1207051A052814181112", "wuwuwwwwu"));
        String errMsg = errorFlowBundle.getString(StringDecoder.applyKey("130704180429180410", "vuvwvvuww"));
        String errorFlowName = errorFlowBundle.getString(StringDecoder.applyKey("10070719042A131918022A1B171B10", "uuuvvuuuw"));
        if (errMsg == null || errorFlowName == null) {
            AdapterCore.getLogHandler().w("ErrorFlowHelper", StringDecoder.applyKey("1305071A053806124C56", "vwuuwuuuv") + errMsg + StringDecoder.applyKey("5B55130705190736181310220C07134F55", "wuvuwvuuw") + errorFlowName);
            return;
        }
        onErrorFlow(activity,
                errCode,
                errMsg,
                errorFlowName,
                callBack);
    }

    /**
     * Dispatch is posted through runOnUiThread so it may be called off the main thread.
     * errorFlowName is non-null here because the public path checks it.
     */
    private static void onErrorFlow(
            @NonNull BaseActivity activity,
            String errorCode,
            String errMsg,
            String errorFlowName,
            ErrorFlowCallBack callBack) {
        AdapterCore.getLogHandler().d("ErrorFlowHelper", StringDecoder.applyKey("5B5A18193004071805301B1800585B551205041805341A12104D", "vwwwuvuww") + errorCode + StringDecoder.applyKey("5A5710040518053805114D", "vwuvwwwuv") + errMsg + StringDecoder.applyKey("5B551205041805341A1310230E06124D", "wuwwvwwwu") + errorFlowName);

        activity.runOnUiThread(() -> {
            // Two built-in flow names get a dialog. Any other consumed name only logs a warning
            // here, leaving any display to the registered interface.
            if (errorFlowName.equals(StringDecoder.applyKey("3436", "wwwvwwuuv"))) {
                onErrorToCallServiceAlert(activity, errorCode, errMsg, callBack);
            } else if (errorFlowName.equals(StringDecoder.applyKey("3722", "uvvuvvuuu"))) {
                onErrorToBlockedToast(activity, errorCode, errMsg, callBack);
            } else {
                AdapterCore.getLogHandler().w("ErrorFlowHelper", StringDecoder.applyKey("201B1D141B13191013551007071A05361A1310210C05104D55", "uuuuuwuuw") + errorFlowName);
            }

            // The registered interface runs after the built-in handling for every flow, so a name
            // handled in both places gets two reactions.
            if (errorFlowInterfaceImpl != null) {
                errorFlowInterfaceImpl.onErrorFlow(activity, errorCode, errMsg, errorFlowName, callBack);
            }
        });
    }

    /**
     * Shows errMsg in a cancelable toast-style dialog that closes itself after 3000 ms. Whichever
     * dismissal comes first triggers the listener, which removes the pending timer, detaches
     * itself, tells the activity the dialog is gone, and fires the close callback.
     */
    private static void onErrorToBlockedToast(BaseActivity activity, String errorCode, String errMsg, ErrorFlowCallBack callBack) {
        // The dialog the activity currently tracks is cancelled first, so only this one is shown.
        activity.cancelDialog();
        CommonDialog dialog = ToastUtils2.createToastDialog(activity, new ToastMessage(errMsg, StringDecoder.applyKey("10141E1B020413", "vuwwwvvuu")));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Runnable runnable = () -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        };
        // The runnable checks isShowing, so a dialog that was already closed is not dismissed a
        // second time.
        MainHandler.HANDLER.postDelayed(runnable, 3000);
        dialog.setOnDismissListener(dialogInterface -> {
            MainHandler.HANDLER.removeCallbacks(runnable);
            // Clearing the listener inside itself keeps the cleanup and the callback to one run
            // per dialog.
            dialog.setOnDismissListener(null);
            activity.onConfirmDialogDismiss(dialog);
            if (callBack != null) {
                callBack.closeCallBack(errorCode, errMsg);
            }
        });
        activity.setConfirmDialog(dialog);
        activity.showConfirmDialog();
    }

    /**
     * The positive button dials the customer-service number from string resources via
     * CallUtils.makeCall. The number is prefixed with a URI scheme string from StringDecoder.
     */
    public static void onErrorToCallServiceAlert(BaseActivity activity, String errorCode, String errMsg, ErrorFlowCallBack callBack) {
        showErrorDialog(activity, errorCode, errMsg, R.string.bke_bt_contact_service, (dialogInterface, which) -> CallUtils.makeCall(activity, Uri.parse(StringDecoder.applyKey("0112194F", "uwuuwuuww") + activity.getString(R.string.bke_field_customer_service_phone))), callBack);
    }

    /**
     * Builds a dialog with no title, a cancel button and a caller-chosen positive button. Both
     * buttons cancel the dialog and fire the close callback; only the positive one then calls
     * clickListener, which must be non-null. The dismiss listener only informs the activity, so
     * closing the dialog without a button does not fire the close callback.
     */
    public static void showErrorDialog(BaseActivity activity, String errorCode,
                                       String errMsg, int positiveButtonId,
                                       DialogInterface.OnClickListener clickListener,
                                       ErrorFlowCallBack callBack) {
        activity.cancelDialog();
        CommonDialog errorDialog = new CommonDialog.Builder(activity)
                .setHasTitle(false)
                .setMsg(errMsg)
                .setNegativeId(com.dalveren.bke.lib.commonui.R.string.bke_bt_cancel)
                .setPositiveId(positiveButtonId)
                .build();

        errorDialog.setCommonDialogClickCallback(
                new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void negativeButtonClick() {
                        errorDialog.cancel();
                        if (callBack != null) {
                            callBack.closeCallBack(errorCode, errMsg);
                        }
                    }

                    @Override
                    public void positiveButtonClick() {
                        errorDialog.cancel();
                        if (callBack != null) {
                            callBack.closeCallBack(errorCode, errMsg);
                        }
                        clickListener.onClick(errorDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
        errorDialog.setOnDismissListener(dialog -> {
            errorDialog.setOnDismissListener(null);
            activity.onConfirmDialogDismiss(errorDialog);
        });
        activity.setConfirmDialog(errorDialog);
        activity.showConfirmDialog();
    }

    /**
     * Replaces the static interface for all later calls; passing null turns the extension off.
     */
    public static void setErrorFlowInterface(IErrorFlowInterface errorFlowInterfaceImpl) {
        ErrorFlowHelper.errorFlowInterfaceImpl = errorFlowInterfaceImpl;
    }
}
