/*
 * Links a user's account with an external app through a one-time code. handleShopeeLink or
 * shopeeConnect shows loading, waits for a device fingerprint if none is stored, then doRequest
 * sends the code and turns the response into a Bundle. That Bundle either opens a page directly or
 * goes to handleShopeeLinkByAction, which picks one of several confirmation dialogs from the
 * response status, the stored token and the stored user id. The dialog helpers share one pattern:
 * they do nothing but log when an app update is pending, and otherwise rebuild
 * activity.confirmDialog on the UI thread. All state is static: package names and schemes set by
 * setShopeePackage, and the didToast flag shared by handleShopeePhone's delayed timeout and
 * showLoginDialogueCompleted.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.react.JsModule;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ConnectResp;
import com.dalveren.react_lib.core.DfpManager;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.ExtraUserBiz;
import com.dalveren.react_lib.core.ExtractorProvider;
import com.dalveren.react_lib.core.HashUtils;
import com.dalveren.react_lib.core.Labeled;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.MarketUtils;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.RequestFactory2;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.EmptyHolder5;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.Token;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.UidEncryptor;
import com.dalveren.sz.loguploader.LiveLogManager;

import java.util.HashMap;

/**
 * Every member is static, so callers never create instances and all of them share the mutable
 * fields below.
 */
public class ShopeeConnectHelper {
    private static final String TAG = NativeCipher.applyKey("241E1A071013341918191316033D131B061305", "wvuwuvwvv");
    /**
     * These channel codes are sent as the last argument of the verify request in doRequest;
     * handleShopeeLink uses CONNECT_WITH_SHOPEE for a plain connect and SHOPEE_LINKAGE when the
     * incoming bundle asks for linkage.
     */
    public static final int CONNECT_WITH_SHOPEE = 1;
    public static final int MEPAGE_LINK = 2;
    public static final int SHOPEE_LINKAGE = 3;
    public static final int GOOGLE_PLAY_LINKAGE = 4;
    public static final String SHOPEE_SETTING_PHONE = NativeCipher.applyKey("051F180710121C134C59581A161C194A160606051B4A07195045303734343820392128263E383932", "vwwwuwuwv");
    /**
     * setShopeePackage appends this suffix to the new scheme to rebuild sShopeeSettingPhone.
     */
    private static final String PHONE_SETTING_URL = NativeCipher.applyKey("4D5A5818141C184914070505194807185347313434363A2038222A273D383B30", "wuwuuuvvu");
    /**
     * Starts true, so the handleShopeePhone timeout shows its error toast unless
     * showLoginDialogueCompleted(true) has cleared the flag first; the timeout sets it back to
     * true after each run.
     */
    private static boolean didToast = true;

    /**
     * Default package names and URL schemes. The install checks and every URL built in
     * jumpToShopee read these fields at call time, so values passed to setShopeePackage take
     * effect on the next call.
     */
    private static String sShopeePackage = NativeCipher.applyKey("151A1A59051E1A0510135B1E13", "vuwwvvuuu");
    private static String sShopeeTestPackage = NativeCipher.applyKey("14191B58061E19071312581F125B1F1803", "wvvvuvvwv");
    private static String sSeabankScheme = NativeCipher.applyKey("151C131516181D1E11", "wwvwwvvwu");
    private static String sShopeeScheme = NativeCipher.applyKey("061F190610121C11", "uwvvuwuuv");
    /**
     * Computed once, at class load, from the default scheme; it only follows a new scheme after
     * setShopeePackage rebuilds it.
     */
    private static String sShopeeSettingPhone = sShopeeScheme + NativeCipher.applyKey("4D5A5A1A171C1949160705071B4B07195345313436343920392228273D3A3933", "wuuwvuwvw");

    /**
     * Replaces all four targets together and then recomputes the derived settings URL.
     * sShopeeSettingPhone is a concatenation, so without that step it would keep the old scheme
     * prefix. The arguments are stored as given, with no null or empty check.
     */
    public static void setShopeePackage(String shopeePackage, String shopeeTestPackage, String seabankScheme, String shopeeScheme) {
        sShopeePackage = shopeePackage;
        sShopeeTestPackage = shopeeTestPackage;
        sSeabankScheme = seabankScheme;
        sShopeeScheme = shopeeScheme;
        sShopeeSettingPhone = sShopeeScheme + PHONE_SETTING_URL;
    }

    /**
     * Sends the verify request and routes the outcome. It expects the caller to have already shown
     * loading, and the callbacks below decide when that loading is hidden.
     */
    private static void doRequest(BaseActivity activity, String code, String module_name, int channel) {
        // A null or empty code is sent as an empty string. The two middle arguments are fixed, the
        // channel comes from the caller, and the observer below receives the result.
        ExtraUserBiz.requestVerifyScene(TextUtils.isEmpty(code) ? "" : code, NativeCipher.applyKey("3439393933342129213E223F28253F3A263332", "wvwwvwuvv"), NativeCipher.applyKey("3732", "uwwwwuuuu"), channel).subscribe(new BaseRespV2Observer<ConnectResp>() {
            @Override
            public void onSuccess(ConnectResp connectResp) {
                // A null response is treated as a failure by calling onError with empty codes, so
                // loading is still hidden and the error toast still appears.
                if (connectResp != null) {
                    final Bundle bundle = new Bundle();
                    // One of two entries is written, depending on whether the response carries a
                    // user id, so the bundle always records which case applied.
                    if (!TextUtils.isEmpty(connectResp.userId)) {
                        bundle.putString(NativeCipher.applyKey("021C11", "wuuuuwwuw"), connectResp.userId);
                        bundle.putString(NativeCipher.applyKey("0616121813", "uuwvvvwvw"), NativeCipher.applyKey("363A383B30352328203C213E2A263E38273230", "uuvuuvwww"));
                    } else {
                        bundle.putString(NativeCipher.applyKey("0616101B10", "uuuuuwuwv"), NativeCipher.applyKey("263E3926323329393E3B3D373132292430303C25222436223F3A39", "uvvvwvvuw"));
                    }
                    if (!TextUtils.isEmpty(connectResp.phone)) {
                        // The filtered number is written back into connectResp as well as the
                        // bundle, so a later handleShopeePhone call from this response gets the
                        // filtered value, not the raw one.
                        connectResp.phone = ShopeePhoneUtils.filterTestPrefix(connectResp.phone);
                        bundle.putString(NativeCipher.applyKey("061F1A1B12", "vwuuwwuwu"), connectResp.phone);
                    }
                    if (!TextUtils.isEmpty(connectResp.email)) {
                        bundle.putString(NativeCipher.applyKey("071304031304023C130C", "uvuvvwvwv"), connectResp.email);
                    }
                    if (!TextUtils.isEmpty(connectResp.nickname)) {
                        bundle.putString(NativeCipher.applyKey("061F180710103B171810", "uwwwuuuvu"), connectResp.nickname);
                    }
                    // The original code travels with the rest of the response data to the next
                    // page or dialog.
                    if (!TextUtils.isEmpty(code)) {
                        bundle.putString(NativeCipher.applyKey("15181213", "vwvvvvuvu"), code);
                    }
                    // The session token is stored before any routing, so it is set before a page
                    // opens or a dialog appears.
                    AdapterCore.getUserHandler().setToken(connectResp.session.token);
                    // The module name chooses between two routes. One is the action-based link
                    // flow, which leaves loading visible and decides itself when to hide it. The
                    // other hides loading and opens a fixed page with the bundle.
                    if (NativeCipher.applyKey("1414021F1919", "uwvvvwuvv").equals(module_name)) {
                        AdapterCore.getLogHandler().d("ShopeeConnectHelper", NativeCipher.applyKey("383833203933283634213E383B5505031605014D", "uwwuuvwww") + bundle.toString());
                        handleShopeeLinkByAction(activity, connectResp, bundle);
                    } else {
                        activity.hideLoading();
                        AdapterCore.getRouter().openPage(activity.getApplication(), NativeCipher.applyKey("5A000413055A101B0210071A19151C1910180018151305", "uuwvwuuuv"), bundle);
                    }
                } else {
                    onError("", "");
                }
            }

            @Override
            public void onError(String resultCode, String subMsg) {
                // Any request failure ends the flow here: both codes are logged, loading is
                // hidden, an event is logged and the generic connect error toast is shown.
                AdapterCore.getLogHandler().e("ShopeeConnectHelper", NativeCipher.applyKey("251D18051212341A18181014013F121B0513044F", "vuwuwwwuv") + resultCode + NativeCipher.applyKey("5655561A04114D", "vuvwwvwvu") + subMsg);
                activity.hideLoading();
                LiveLogManager.logEvent(NativeCipher.applyKey("041F190712122915191312291205051904", "wwvwwwvvv"));
                ToastUtils2.showStatusToast(new ToastMessage(activity.getString(R.string.bke_toast_connectshopee_error), NativeCipher.applyKey("10161F19030512", "vwvuvwwvw")));
            }

            @Override
            public void onSpecialError(String resultCode, String subMsg) {
                // Unlike onError, nothing is added here beyond whatever the superclass shows;
                // loading is still hidden so the screen does not stay blocked.
                super.onSpecialError(resultCode, subMsg);
                activity.hideLoading();
                LiveLogManager.logEvent(NativeCipher.applyKey("041D1A05121029141A13102A1005071905", "wuuuwuvwu"));
            }
        });
    }

    /**
     * Entry point for an incoming bundle. It reads the code and takes the linkage path only when a
     * specific key is present with a specific value; otherwise it takes the plain connect path.
     * Any exception, such as one from a null bundle, is caught and logged as a warning, so the
     * caller never receives it.
     */
    public static void handleShopeeLink(BaseActivity activity, Bundle bundle) {
        try {
            String code = bundle.getString(NativeCipher.applyKey("151A1210", "vuvuwuvuv"));
            if (bundle.containsKey(NativeCipher.applyKey("181912021A12", "uvvwvwwvw")) && NativeCipher.applyKey("1616021F1A18", "wuvvuvvwu").equals(bundle.getString(NativeCipher.applyKey("181811001B10", "uwuuwuwvu")))) {
                AdapterCore.getLogHandler().d("ShopeeConnectHelper", NativeCipher.applyKey("1E1719121A10241F1906131235191B1912150256150F4C", "vvwvvuwwv") + activity);
                AdapterCore.getLogHandler().d("ShopeeConnectHelper", NativeCipher.applyKey("1A1C1B1C57021E031D56061D180710125717031B111B124F", "vuuwwuwwu") + bundle);
                AdapterCore.getLogHandler().d("ShopeeConnectHelper", NativeCipher.applyKey("15020404131801211E041217124C", "vwvvvvuuv") + Thread.currentThread());
                // Linkage uses the four-argument overload so that a module name reaches doRequest,
                // where it decides the routing.
                shopeeConnect(activity, code, NativeCipher.applyKey("1614031E1918", "wwwwvvvuw"), SHOPEE_LINKAGE);
            } else {
                shopeeConnect(activity, code, CONNECT_WITH_SHOPEE);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("ShopeeConnectHelper", NativeCipher.applyKey("1F1419131A13251D1A0710123B1F181D4F", "wuwwvvvuu") + Log.getStackTraceString(e));
        }
    }

    /**
     * Convenience overload that passes an empty module name to the full shopeeConnect.
     */
    public static void shopeeConnect(BaseActivity activity, String code, int channel) {
        shopeeConnect(activity, code, "", channel);
    }

    /**
     * Checks the code, shows loading, and makes sure a device fingerprint exists before doRequest
     * runs.
     */
    public static void shopeeConnect(final BaseActivity activity, final String code, final String moduleName, final int channel) {
        AdapterCore.getLogHandler().d("ShopeeConnectHelper", NativeCipher.applyKey("251D1A051310351918181016013E101A0613044F", "vuuuvuvvv") + activity + NativeCipher.applyKey("57565756061F19061012351812104D", "wvwvuwvvu") + code);
        // An empty code returns before showLoading, so nothing on screen changes and no request is
        // sent.
        if (TextUtils.isEmpty(code)) {
            AdapterCore.getLogHandler().d("ShopeeConnectHelper", "Should not request because shopeeCode is empty.");
            return;
        }
        // Loading is shown before the fingerprint check, so it stays visible while a missing
        // fingerprint is fetched.
        activity.showLoading();
        // For one specific activity class, an EmptyHolder5 event is posted on EventBus2 before the
        // request, but only when ActivityUtil.isAlive reports that activity alive.
        if (ActivityUtil.isAlive(activity) && activity.getComponentName().getClassName().equals(NativeCipher.applyKey("1E115B151A591516191C171E131818151E1B125B111F121E03161B15141B1D5B121F1904181D1A58061616121F181A47464D46424745434246", "wuuvuwwww"))) {
            EventBus2.getInstance().post(new EmptyHolder5());
        }
        // Both paths end in the same doRequest call. When no fingerprint is stored, the request
        // waits for getDfpSuccess, and no other callback here sends it.
        DfpManager dfpManager = new DfpManager();
        if (!dfpManager.hasDfp()) {
            AdapterCore.getLogHandler().d("ShopeeConnectHelper", "The dfp is empty in shopee connect scene");
            // Wait for the device fingerprint before sending the request
            dfpManager.requestDfp(new DfpManager.DfpCallback() {
                @Override
                public void getDfpSuccess() {
                    doRequest(activity, code, moduleName, channel);
                }
            });
        } else {
            doRequest(activity, code, moduleName, channel);
        }
    }

    /**
     * Chooses the next step from the response status and the stored session. Example: with status
     * 1, a stored token, stored user id "42" and response userId "42", the already-linked toast
     * appears; response userId "43" opens showShopeeLinkageLoginDialog instead. With status 0 and
     * no token, a stored user id leads to the login-or-register dialog and an empty one leads to
     * handleShopeePhone.
     */
    private static void handleShopeeLinkByAction(final BaseActivity activity, final ConnectResp connectResp, final Bundle bundle) {
        final int status = connectResp.status;
        String token = ServiceLocator2.getInstance().get(IUserManager.class).getToken();
        String mUid = ServiceLocator2.getInstance().get(IUserManager.class).getUserId();
        // Only whether a token exists is logged; its value is masked.
        AdapterCore.getLogHandler().d("ShopeeConnectHelper", NativeCipher.applyKey("150207041318025603191C10184C", "vwuvvvvvw") + (TextUtils.isEmpty(token) ? "" : "******"));
        AdapterCore.getLogHandler().d("ShopeeConnectHelper", NativeCipher.applyKey("16000704131B0156031C114F", "uuuvvuuvv") + mUid);
        // Every branch hides loading except the handleShopeePhone one, and that method handles
        // loading itself through its timeout.
        if (status == 0) {
            if (TextUtils.isEmpty(token)) {
                if (!TextUtils.isEmpty(mUid)) {
                    activity.hideLoading();
                    showLoginOrRegistrationDialog(activity, connectResp, bundle);
                } else {
                    handleShopeePhone(activity, connectResp.phone, bundle);
                }
            } else {
                activity.hideLoading();
                showLinkageDialog(activity, bundle);
            }
        } else {
            activity.hideLoading();
            if (TextUtils.isEmpty(token)) {
                showShopeeLinkageNoLoginDialog(activity, bundle);
            } else {
                if (mUid.equals(connectResp.userId)) {
                    ToastUtils2.showStatusToast(new ToastMessage(activity.getString(R.string.bke_toast_shopee_login_desc), NativeCipher.applyKey("11171E1A020510", "wvwvwwuwu")));
                } else {
                    showShopeeLinkageLoginDialog(activity, bundle);
                }
            }
        }
    }

    /**
     * With no phone number, it hides loading and opens a fixed page with no extras. Otherwise it
     * passes the data to a JS function and leaves loading visible while a 6000 ms timeout waits.
     * The data passed is an ExtractorProvider built from the bundle when UidEncryptor supplies a
     * factory, or the bundle itself.
     */
    private static void handleShopeePhone(final BaseActivity activity, String shopeePhone, final Bundle bundle) {
        if (TextUtils.isEmpty(shopeePhone)) { // 没有虾皮手机号
            AdapterCore.getLogHandler().d("ShopeeConnectHelper", "resp shopeePhone is empty");
            activity.hideLoading();
            AdapterCore.getRouter().openPage(activity.getApplication(), NativeCipher.applyKey("5903041305590513101F05031305", "vvwvwvwvw"), null);
        } else {
            final RequestFactory2 factory = UidEncryptor.getFactory();
            final ExtractorProvider result;
            if (factory != null) {
                result = factory.createResultFromBundle(bundle);
            } else {
                result = null;
            }
            // The wrapped result is preferred; the raw bundle is the fallback when the factory is
            // null or returns null.
            JsModule.callFunction(NativeCipher.applyKey("34161A05141F11193A1813021910", "wwwuuvvww"), NativeCipher.applyKey("061E18013B19101E18311F161A18110212", "uvwvwvwwv"), result != null ? result : bundle);
            // The timeout always fires. It hides loading if the activity is still alive and shows
            // the error toast unless showLoginDialogueCompleted(true) ran meanwhile. Example:
            // completion with toast true after 2 s clears didToast, so at 6 s no toast appears and
            // the flag goes back to true. Completion with toast false leaves the flag true, so the
            // toast still appears.
            MainHandler.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdapterCore.getLogHandler().d("ShopeeConnectHelper", "Auto close loading and show toast.");
                    if (ActivityUtil.isAlive(activity)) {
                        activity.hideLoading();
                    }
                    if (didToast) {
                        ToastUtils2.showStatusToast(new ToastMessage(activity.getString(R.string.bke_toast_connectshopee_error), NativeCipher.applyKey("11161E1A030413", "wwwvvvvuv")));
                    }
                    // Resetting here makes each suppression apply to a single timeout.
                    didToast = true;
                }
            }, 6000);
        }
    }

    /**
     * Reached when there is no stored token but a stored user id. When an advised or forced update
     * is pending, the only action is a warning log.
     */
    private static void showLoginOrRegistrationDialog(final BaseActivity activity, final ConnectResp connectResp, final Bundle bundle) {
        boolean hasAdviceUpdate = AppProxy.getInstance().isAdviceUpdate();
        boolean hasForceUpdate = AppProxy.getInstance().isForcedUpdate();
        if (!hasAdviceUpdate && !hasForceUpdate) {
            // The dialog is built on the main thread whatever thread the request callback used.
            // Any existing confirm dialog is cancelled first, so only one is on screen.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.cancelDialog();
                    // The new dialog is stored in activity.confirmDialog, which cancelDialog and
                    // showConfirmDialog act on, so each helper replaces the previous one.
                    activity.confirmDialog = new CommonDialog.Builder(activity)
                            .setMsgId(R.string.bke_alert_login_or_register_message)
                            .setPositiveId(R.string.bke_text_user_login)
                            .setNegativeId(R.string.bke_text_user_register)
                            .build();
                    ((TextView) activity.confirmDialog.findViewById(R.id.dialog_title)).setVisibility(View.GONE);
                    activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                            activity.cancelDialog();
                            AdapterCore.getLogHandler().d("ShopeeConnectHelper", NativeCipher.applyKey("061E1A003918101C183A042712121E04010414021C181B331E141A1A1155071A041E011F031337020103181B35191F161C4F", "uvuwuwwuv") + bundle.toString());
                            // The login page path is resolved through the React interface. A
                            // string array is added to the shared bundle before the page opens, so
                            // the opened page receives that extra entry too.
                            String pagePath = ReactSDKEnvironment.get().getReactInterface().getWholePagePath(NativeCipher.applyKey("3A3258262738313C3A32", "wwuvuwwuv"));
                            bundle.putStringArray(NativeCipher.applyKey("1D130C291E1B021004151305021807", "vvuvwuvuv"), new String[]{
                                    NativeCipher.applyKey("1E18031204161307031804281B19121F19", "wvwwvuvww"),
                                    NativeCipher.applyKey("1C1B021007151006031A0729071B", "uuvuuvuvw"),
                            });
                            AdapterCore.getRouter().openPage(activity, pagePath, bundle);
                        }

                        @Override
                        public void negativeButtonClick() {
                            activity.cancelDialog();
                            AdapterCore.getLogHandler().d("ShopeeConnectHelper", "showLoginOrRegistrationDialog negativeButtonClick");
                            // Register continues like the case with no stored user id, using the
                            // phone number already filtered in doRequest.
                            handleShopeePhone(activity, connectResp.phone, bundle);
                        }
                    });

                    activity.showConfirmDialog();
                }
            });
        } else {
            AdapterCore.getLogHandler().w("ShopeeConnectHelper", NativeCipher.applyKey("36141B1B180256061F1A02391A101F183A052710121C04020414031C1A1B311E171A1A105517101616030510571210013413001F16122005111403134C", "uuuuwvvuw") + AppProxy.getInstance().isAdviceUpdate() + NativeCipher.applyKey("5657561010033319051512122205131402124C", "vwvwuwuvw") + AppProxy.getInstance().isForcedUpdate());
        }
    }

    /**
     * Builds a three-layer deep link and hands it to the three-argument jumpToShopee, which
     * repeats the install check. Each inner URL goes through Uri.encode before it is appended, so
     * it stays one query value. A path of "a/b" appears as "a%2Fb" in url9, "a%252Fb" in url8 and
     * "a%25252Fb" in the final url, because each pass turns "%" into "%25".
     */
    public static void jumpToShopee(BaseActivity activity, String path) {
        // The check covers both the release and the test package name, so either installed variant
        // is enough to continue.
        if (!HashUtils.isPackageInstalled(activity.getApplicationContext(), sShopeePackage) && !HashUtils.isPackageInstalled(activity.getApplicationContext(), sShopeeTestPackage)) {
            showMarketDialog(activity);
        } else {
            String url9 = sSeabankScheme + NativeCipher.applyKey("4D58591606055A0714101249", "wwvwvuuwu") + NativeCipher.applyKey("0410111E071214022A030719", "vuuwuwwvu") + NativeCipher.applyKey("4A", "wuuvvvvuw") + Uri.encode(path) + NativeCipher.applyKey("50", "vwvvuvwwv") + NativeCipher.applyKey("030C0510", "wuuuvvuvv") + NativeCipher.applyKey("4A1B1F181C53", "wwvvwuvvu") + NativeCipher.applyKey("05031528030E0512", "vvwwwwuwu") + NativeCipher.applyKey("48051D1A061310", "uvuuvvuuw");
            String url8 = NativeCipher.applyKey("5907185A3723233D283720223D39243E2F36223C393B49170705281F114B0613171514191D53121C05061B140E291B1718134B2410163414181E500412111E04101501290305194A", "vuvuvvwuw") + Uri.encode(url9);
            String url = sShopeeScheme + NativeCipher.applyKey("4C59591F191B104A170606041B4B", "vvvwvvuuv") + Uri.encode(url8);
            AdapterCore.getLogHandler().d("ShopeeConnectHelper", NativeCipher.applyKey("1D021A0657011955051F18071312551705064D", "wwwvwuvuv") + url);
            jumpToShopee(activity, path, url);
        }
    }

    /**
     * Offered when status is 0 and a token is stored. Confirming pushes a React page carrying the
     * response data; cancelling only closes the dialog.
     */
    private static void showLinkageDialog(final BaseActivity activity, final Bundle bundle) {
        boolean hasAdviceUpdate = AppProxy.getInstance().isAdviceUpdate();
        boolean hasForceUpdate = AppProxy.getInstance().isForcedUpdate();
        if (!hasAdviceUpdate && !hasForceUpdate) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.cancelDialog();
                    // The message template gets one bundle value, or an empty string when that
                    // entry is absent, so a missing entry still yields a valid message.
                    String msg = String.format(activity.getString(R.string.bke_alert_link_current_account_desc), bundle.getString(NativeCipher.applyKey("041E1907131238161A12", "wvvwvwvww"), ""));

                    activity.confirmDialog = new CommonDialog.Builder(activity)
                            .setMsg(msg)
                            .setPositiveId(R.string.bke_bt_confirm)
                            .setNegativeId(R.string.bke_bt_cancel)
                            .build();

                    ((TextView) activity.confirmDialog.findViewById(R.id.dialog_title)).setVisibility(View.GONE);
                    activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                            activity.cancelDialog();
                            AdapterCore.getLogHandler().d("ShopeeConnectHelper", "showLinkageDialog positiveButtonClick");
                            // ReactSDKEnvironment.push takes a map, so every bundle entry is
                            // copied over with its original key and value.
                            HashMap<String, Object> params = new HashMap<>();
                            for (String key : bundle.keySet()) {
                                params.put(key, bundle.get(key));
                            }
                            ReactSDKEnvironment.get().push(activity, ReactSDKEnvironment.get().getReactInterface().getWholePagePath(NativeCipher.applyKey("3B3258252738333C3A33", "vwuuuwuuv")), params);
                        }

                        @Override
                        public void negativeButtonClick() {
                            activity.cancelDialog();
                        }
                    });

                    activity.showConfirmDialog();
                }
            });
        } else {
            AdapterCore.getLogHandler().w("ShopeeConnectHelper", NativeCipher.applyKey("36161819190257061E1A003A1E181D161213311E171B19115717131616030413561010023413001E15132205121403134D", "uwvwvvwuv") + AppProxy.getInstance().isAdviceUpdate() + NativeCipher.applyKey("565657121302311A041513132006121601134C", "vvwuvvwuv") + AppProxy.getInstance().isForcedUpdate());
        }
    }

    /**
     * Offered for a nonzero status when no token is stored. Continue tags the bundle and opens a
     * page with it. The other choice erases the stored user info and opens a different page with
     * no extras.
     */
    private static void showShopeeLinkageNoLoginDialog(final BaseActivity activity, final Bundle bundle) {
        boolean hasAdviceUpdate = AppProxy.getInstance().isAdviceUpdate();
        boolean hasForceUpdate = AppProxy.getInstance().isForcedUpdate();
        if (!hasAdviceUpdate && !hasForceUpdate) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.cancelDialog();
                    activity.confirmDialog = new CommonDialog.Builder(activity)
                            .setMsgId(R.string.bke_alert_shopee_login_desc)
                            .setPositiveId(R.string.bke_alert_continue_login_desc)
                            .setNegativeId(R.string.bke_alert_back_signup_desc)
                            .build();

                    ((TextView) activity.confirmDialog.findViewById(R.id.dialog_title)).setVisibility(View.GONE);
                    activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                            activity.cancelDialog();
                            // The tag is written into the same bundle object passed in, so the
                            // opened page receives it with the response data.
                            bundle.putString(NativeCipher.applyKey("1105191A", "wwvwwvvvw"), NativeCipher.applyKey("041D1A051010161A1819101601", "wuuuuuuuv"));
                            AdapterCore.getLogHandler().d("ShopeeConnectHelper", NativeCipher.applyKey("051D1A01261E1A071213391C181E1712123919391A111C18311E161A1A12560519061E031F031034000201181935191C151E4C", "vuuvuvuww") + bundle.toString());
                            AdapterCore.getRouter().openPage(activity, NativeCipher.applyKey("58030412045A1B19111E18", "wvwwvuwvv"), bundle);
                        }

                        @Override
                        public void negativeButtonClick() {
                            activity.cancelDialog();
                            AdapterCore.getLogHandler().d("ShopeeConnectHelper", "showShopeeLinkageNoLoginDialog negativeButtonClick");
                            // User info is erased before the page opens, so that page starts
                            // without the previous stored user.
                            ServiceLocator2.getInstance().get(IUserManager.class).eraseUserInfo();
                            AdapterCore.getRouter().openPage(activity.getApplication(), NativeCipher.applyKey("5802061204590510101E04011204", "wwuwvvwuw"), null);
                        }
                    });

                    activity.showConfirmDialog();
                }
            });
        } else {
            AdapterCore.getLogHandler().w("ShopeeConnectHelper", NativeCipher.applyKey("36141B18190157051F1A02261E190512133B1C1B1E17111039193B1A121C18321C161A18125517131514020512551210023711011F14102005121701124C", "uuuvvuwvw") + AppProxy.getInstance().isAdviceUpdate() + NativeCipher.applyKey("5555551010013118051610112205111603124F", "uuuwuuwww") + AppProxy.getInstance().isForcedUpdate());
        }
    }

    /**
     * Offered for a nonzero status when a token is stored for a different user than the one the
     * response names. Confirming logs the current user out locally; cancelling only closes the
     * dialog.
     */
    private static void showShopeeLinkageLoginDialog(final BaseActivity activity, final Bundle bundle) {
        boolean hasAdviceUpdate = AppProxy.getInstance().isAdviceUpdate();
        boolean hasForceUpdate = AppProxy.getInstance().isForcedUpdate();
        if (!hasAdviceUpdate && !hasForceUpdate) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.cancelDialog();
                    activity.confirmDialog = new CommonDialog.Builder(activity)
                            .setMsgId(R.string.bke_alert_shopee_login_desc)
                            .setPositiveId(R.string.bke_alert_continue_login_desc)
                            .setNegativeId(R.string.bke_alert_stay_desc)
                            .build();

                    ((TextView) activity.confirmDialog.findViewById(R.id.dialog_title)).setVisibility(View.GONE);
                    activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                            activity.cancelDialog();
                            AdapterCore.getLogHandler().d("ShopeeConnectHelper", NativeCipher.applyKey("041D1800251E18071212391E191D1710123B18121E19321F161B1810550718051F031E0112370203021919341B1E161C4D", "wuwwvvwww") + bundle.toString());
                            // The tagged bundle is handed to ShopeeBundleData before the logout
                            // steps, so the response data survives them. eraseUserInfo runs last,
                            // after a boolean config is set to false, the event handler is marked
                            // logged out and a Token event is posted on EventBus2.
                            bundle.putString(NativeCipher.applyKey("11041818", "wvwuuwuuw"), NativeCipher.applyKey("041D1905121314181819101501", "wuvuwvwwv"));
                            ShopeeBundleData.setShopeeData(bundle);
                            AppProxy.getInstance().putBooleanConfig(NativeCipher.applyKey("041305061F1A19331C161A1912221C0704", "wvvuvuwwu"), false);
                            AdapterCore.getEventHandler().setLoggedIn(false);
                            EventBus2.getInstance().post(new Token<>(5));
                            ServiceLocator2.getInstance().get(IUserManager.class).eraseUserInfo();
                        }

                        @Override
                        public void negativeButtonClick() {
                            activity.cancelDialog();
                        }
                    });

                    activity.showConfirmDialog();
                }
            });
        } else {
            AdapterCore.getLogHandler().w("ShopeeConnectHelper", NativeCipher.applyKey("35171919180355061E1901241F180710103A1F181C161012391A111F18331E161B1A125614131416020410551113023613011E16102306121603124D", "vvwwwwuuv") + AppProxy.getInstance().isAdviceUpdate() + NativeCipher.applyKey("555757111302331A041612132306121401134F", "uwwvvvuuv") + AppProxy.getInstance().isForcedUpdate());
        }
    }

    /**
     * Public, so jumpToShopee and outside callers can offer the store page. On confirm, debug-only
     * mode and normal release builds open the forced store call with the release package. Test
     * builds use the test package with the unforced call.
     */
    public static void showMarketDialog(final BaseActivity activity) {
        boolean hasAdviceUpdate = AppProxy.getInstance().isAdviceUpdate();
        boolean hasForceUpdate = AppProxy.getInstance().isForcedUpdate();
        if (!hasAdviceUpdate && !hasForceUpdate) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.cancelDialog();
                    activity.confirmDialog = new CommonDialog.Builder(activity).build();
                    activity.confirmDialog.setTitleId(R.string.bke_title_link_with_shopee);
                    activity.confirmDialog.setMsgId(R.string.bke_text_download_shopee);
                    activity.confirmDialog.setPositiveId(R.string.bke_bt_confirm);
                    activity.confirmDialog.setNegativeId(R.string.bke_bt_cancel);

                    activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                            // Read before the dialog is cancelled; only the forced store calls use
                            // this value.
                            boolean needForceGooglePlay = isNeedForceGooglePlay();
                            activity.cancelDialog();
                            if (AppProxy.getInstance().isDebugOnlyMode()) {
                                MarketUtils.jumpToMarketForced(sShopeePackage, needForceGooglePlay);
                            } else {
                                if (AppProxy.getInstance().isTest()) {
                                    MarketUtils.jumpToMarket(sShopeeTestPackage);
                                } else {
                                    MarketUtils.jumpToMarketForced(sShopeePackage, needForceGooglePlay);
                                }
                            }
                        }

                        // Returns true when no Labeled service is registered, so forcing applies
                        // unless a registered service reports it unavailable.
                        private boolean isNeedForceGooglePlay() {
                            Labeled labeled = ServiceLocator2.getInstance().get(Labeled.class);
                            if (labeled != null) {
                                return labeled.isAvailable();
                            }
                            return true;
                        }

                        @Override
                        public void negativeButtonClick() {
                            activity.cancelDialog();
                        }
                    });

                    // The runnable may run after the activity finished, so the dialog is shown
                    // only while the activity is alive; otherwise a warning is logged.
                    if (ActivityUtil.isAlive(activity)) {
                        activity.showConfirmDialog();
                    } else {
                        AdapterCore.getLogHandler().w("ShopeeConnectHelper", "showMarketDialog show dialog but activity is finish");
                    }
                }
            });
        } else {
            AdapterCore.getLogHandler().w("ShopeeConnectHelper", "current status is can not jump to shopee:");
        }
    }

    /**
     * Counterpart of the handleShopeePhone timeout. It hides loading on the top activity when that
     * is a BaseActivity. With toast true it clears didToast, so the pending timeout skips its
     * error toast; with toast false the flag is left as it was.
     */
    public static void showLoginDialogueCompleted(boolean toast) {
        Activity activity = AppManager.getInstance().getTopActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.hideLoading();
        }

        if (toast) {
            didToast = false;
        }
    }

    /**
     * Confirming opens sShopeeSettingPhone through the three-argument jumpToShopee, which falls
     * back to the store dialog when neither package is installed.
     */
    private static void showShopeeSettingPhoneDialog(final BaseActivity activity) {
        boolean hasAdviceUpdate = AppProxy.getInstance().isAdviceUpdate();
        boolean hasForceUpdate = AppProxy.getInstance().isForcedUpdate();
        if (!hasAdviceUpdate && !hasForceUpdate) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.cancelDialog();
                    activity.confirmDialog = new CommonDialog.Builder(activity)
                            .setTitleId(R.string.bke_alert_phone_missing_desc)
                            .setMsgId(R.string.bke_alert_update_shopee_no_message)
                            .setPositiveId(R.string.bke_alert_update_shopee_no)
                            .setNegativeId(R.string.bke_bt_cancel)
                            .build();

                    activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                            activity.cancelDialog();
                            AdapterCore.getLogHandler().d("ShopeeConnectHelper", "showShopeeSettingPhoneDialog positiveButtonClick");
                            AdapterCore.getLogHandler().d("ShopeeConnectHelper", NativeCipher.applyKey("1D021A0555031855061F18071010571605054D", "wwwuuwwuu") + sShopeeSettingPhone);
                            jumpToShopee(activity, NativeCipher.applyKey("5803051307580510101E05021307", "wvvvuwwuw"), sShopeeSettingPhone);
                        }

                        @Override
                        public void negativeButtonClick() {
                            activity.cancelDialog();
                        }
                    });

                    activity.showConfirmDialog();
                }
            });
        } else {
            AdapterCore.getLogHandler().w("ShopeeConnectHelper", NativeCipher.applyKey("3517191B180256051D1901241D18061313261302031C1911261E1A1813331C161A19115514131414020513561213023611011F15132006121601124C", "vvwuwvvvu") + AppProxy.getInstance().isAdviceUpdate() + NativeCipher.applyKey("5656551213033118071513112006131603104C", "vvuuvwwwu") + AppProxy.getInstance().isForcedUpdate());
        }
    }

    /**
     * Opens url in the external app when either package is installed; otherwise it shows the store
     * dialog.
     */
    @SuppressLint("QueryPermissionsNeeded")
    public static void jumpToShopee(BaseActivity activity, String path, String url) {
        if (!HashUtils.isPackageInstalled(activity.getApplicationContext(), sShopeePackage) && !HashUtils.isPackageInstalled(activity.getApplicationContext(), sShopeeTestPackage)) {
            showMarketDialog(activity);
        } else {
            Intent intent = new Intent();
            // The intent carries only an action and the parsed URL, so the system picks whichever
            // app handles it. FLAG_ACTIVITY_NEW_TASK starts that app in its own task.
            intent.setAction(NativeCipher.applyKey("141911051A1E125B1C1B03101901591716011C181B59233E3322", "uwuwuwvuu"));
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // resolveActivity returns null when no installed activity handles the URL. In that
            // case an installed app that cannot open the link gets the update toast, instead of
            // startActivity throwing ActivityNotFoundException. On Android 11 and later this
            // lookup only sees packages visible to this app, which is the concern the SuppressLint
            // annotation silences.
            if (intent.resolveActivity(AppProxy.getInstance().getContext().getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                AdapterCore.getLogHandler().d("ShopeeConnectHelper", "Shopee app version is too old!");
                ToastUtils2.showStatusToast(new ToastMessage(activity.getString(R.string.bke_desc_shopee_need_update), NativeCipher.applyKey("11161C1B020713", "wwuwwuvuu")));
            }
        }
    }
}
