/*
 * Implements PhoneNumCallback for a phone-number page. It chooses request URLs and headers by
 * scene, builds a request body from linkage data held by ShopeeAccountLinkageHelper, and sends
 * white-list errors to a React page. It also opens the privacy and terms pages, loads the contract
 * HTML and posts contract download timings to tracking. The scene names, bundle and JSON keys, and
 * paths are strings from NativeCipher.applyKey, matched with equals against the scene. Validation,
 * dialogs and page callbacks pass this instance to PhoneNumHelper, PageLifecycleHelper or
 * ViewModelHelper.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.R;
import com.dalveren.bke.biz.user.rn.helper.ShopeeAccountLinkageHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumCallback;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiManager;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ApiUrlBuilder;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.FileUtils6;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.LoginRequest2;
import com.dalveren.react_lib.core.LoginRequestBody;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.PhoneNumHelper;
import com.dalveren.react_lib.core.ReactRouteInterceptor;
import com.dalveren.react_lib.core.RouteBuilder;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ViewModelHelper;
import com.dalveren.react_lib.core.WebManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumViewModelImpl implements PhoneNumCallback {
    private static final String TAG = NativeCipher.applyKey("261E1A18123B001A201F13023B1811101B3F1B0619", "vvuvwuuwv");

    /**
     * A relative path with two uses: getContactTemplatePath appends it to the bundle directory,
     * and also uses it alone as the asset path for the fallback.
     */
    private static final String CONTRACT_PATH = NativeCipher.applyKey("1F031B1A5814181B0105161502591F031819", "wwvvwwwuu");


    @Override
    public LoginRequestBody wrapPhoneNumData(LoginRequest2 requestBody, LoginParams params, String phone) {
        // Here equals is called on the constants, so a null scene just fails the match instead of
        // throwing. Only these two scenes can produce a body; every other scene returns null.
        boolean sceneMatches =
                NativeCipher.applyKey("263D3927303227362E2A2633363736393C282730313E26232536233C3A38", "uuvwuwwww").equals(params.getScene())
                        ||
                        NativeCipher.applyKey("3B3E222537292733313F24222537223C3938", "vwvwvvuvv").equals(params.getScene());
        if (sceneMatches) {
            // getBundleData is read twice. A body is built only when linkage data exists;
            // otherwise the method falls through to null.
            if (ShopeeAccountLinkageHelper.getBundleData() != null) {
                Bundle data = ShopeeAccountLinkageHelper.getBundleData();
                // The two-argument getString returns "" when a key is missing or mapped to null,
                // so these five setters always receive non-null strings.
                String uid = data.getString(NativeCipher.applyKey("031F11", "vvuvuvvuw"), "");
                String requestId = data.getString(NativeCipher.applyKey("18161813", "vwuvuwwww"), "");
                String accountType = data.getString(NativeCipher.applyKey("051F191B13", "uwvuvwuww"), "");
                String channel = data.getString(NativeCipher.applyKey("1318161E19", "vuwwuvvuv"), "");
                String token = data.getString(NativeCipher.applyKey("160017031704", "wvvwvvuww"), "");
                requestBody.setUid(uid)
                        .setRequestId(requestId)
                        .setAccountType(accountType)
                        .setChannel(channel)
                        .setToken(token);
                // The status must parse as an int. For example, "3" becomes setStatus(3), but a
                // missing key gives "", which throws NumberFormatException. In that case the
                // status is left unset and a debug line is logged, but the body is still built and
                // returned.
                String status = data.getString(NativeCipher.applyKey("050117020004", "vuvvuwvwu"), "");
                try {
                    requestBody.setStatus(Integer.parseInt(status));
                } catch (Exception e) {
                    AdapterCore.getLogHandler().d("PhoneNumViewModelImpl", "status %s is error", status);
                }
                return requestBody.build(LoginRequestBody.class);
            }
        }
        return null;
    }

    @Override
    public void doRequestErrorInWhiteList(Activity activity, String code, LoginParams loginParams) {
        // A JSONException only logs a warning. Keys put before the failure remain, and the route
        // below still starts with whatever the object holds.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(NativeCipher.applyKey("061F1A1812", "vwuvwuwwv"), code);
            jsonObject.put(NativeCipher.applyKey("160F36191212", "uvuvvwwww"), AdapterCore.getAppEnvHandler().getCyCode());
            // Concatenating with "" sends getCode() as text, so a null code arrives as the string
            // null rather than dropping the key.
            jsonObject.put(NativeCipher.applyKey("071006001305023C130C", "uuwuvvvwv"), "" + loginParams.getCode());
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w("PhoneNumViewModelImpl", "" + Log.getStackTraceString(e));
        }
        AdapterCore.getLogHandler().d("PhoneNumViewModelImpl", NativeCipher.applyKey("061607171B06571E0456", "vwuvvuwww") + jsonObject.toString());
        // The JSON text travels as a single string extra. The page path comes from the React
        // interface, the route goes through a ReactRouteInterceptor with argument 1, and it starts
        // from the application context rather than the activity passed in.
        RouteBuilder.getInstance().build(ReactSDKEnvironment.get().getReactInterface().getWholePagePath(NativeCipher.applyKey("272732583B34203B363F583E3B213C2134213E3A39583E3B252021", "wuwuwuuuu"))).putExtra(NativeCipher.applyKey("071604161806", "wwvwuuwww"), jsonObject.toString()).withInterceptor(new ReactRouteInterceptor(), 1).start(AppProxy.getInstance().getContext());
    }

    @Override
    public boolean checkPhoneNumInWhiteList(LoginParams params, Bundle berror) {
        return PhoneNumHelper.checkPhoneNumInWhiteList(this, params, berror);
    }

    @Override
    public HashMap<String, String> getPhoneNumHeaders(LoginParams params) {
        // The map stays null for unmatched scenes, so callers must accept a null header map.
        // scene.equals also requires params.getScene() to be non-null.
        HashMap<String, String> headers = null;
        String scene = params.getScene();
        if (scene.equals(NativeCipher.applyKey("2227333721322A3939303E39292536262621382533", "wwwvuwuuv"))
                || scene.equals(NativeCipher.applyKey("3839322A233F3B332A2736242620392432", "wwwuwvvvu"))) {
            headers = new HashMap<>();
            IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
            String token = userManager.getToken();
            // The token is looked up through ServiceLocator2 on each call, as in the password
            // callback, but under its own computed header key.
            headers.put(NativeCipher.applyKey("051F1A0713135A1517181C1C19115B1602021E18071E0C17031E1918", "vwuwvvwwv"), token);
        }
        return headers;
    }

    @Override
    public String getPhoneNumUrl(LoginParams params) {
        String scene = params.getScene();
        // Four scenes share the register URL from UserApiManager. The later branches build paths
        // with ApiUrlBuilder, the first match wins, and unlisted scenes return null.
        if (scene.equals(NativeCipher.applyKey("2532323C25222536223E383B", "wwuuvvwwv"))
                || scene.equals(NativeCipher.applyKey("253E38273332293A3C383D363033282433323F25232537233F393B", "vvwwvwvvu"))
                || scene.equals(NativeCipher.applyKey("253D3825303225362C2926323437363B3C2A2430303C26232736213F3A39", "vuwuuwuwu"))
                || scene.equals(NativeCipher.applyKey("3A3C232536292532303E26232536223E3839", "wuwwwvwww"))) {
            return UserApiManager.getInstance().getRigsterUrl();
        }
        if (scene.equals(NativeCipher.applyKey("313A243238222825362426213A2532282525322A3A3A303F39", "wuvuwvwuw"))) {
            return ApiUrlBuilder.build(NativeCipher.applyKey("5A0317071E5901455A13190410120258070710591A18101F1958050212", "uvvwwvwwu"));
        }
        if (scene.equals(NativeCipher.applyKey("313A243238212A26342426213A25312A263A2421293938323C38", "wuvuwuuvu"))) {
            return ApiUrlBuilder.build(NativeCipher.applyKey("590017071C59004758101A041010025905180501591B1A111F1B58060212", "vuvwuvvuw"));
        }
        // Two scenes map to the same built path.
        if (scene.equals(NativeCipher.applyKey("222633342332293B3A303F392A2736252422382433", "wvwuwwvwu"))
                || scene.equals(NativeCipher.applyKey("39393029223C38302826362625213A2731", "vwuvvuuuw"))) {
            return ApiUrlBuilder.build(NativeCipher.applyKey("580314051F5801475902061114021258050113", "wvuuvwwuv"));
        }
        if (scene.equals(NativeCipher.applyKey("26303B302823253B3F3321", "uuwvwvuwv"))) {
            return ApiUrlBuilder.build(NativeCipher.applyKey("590314061F5900445905131910590306191F10025A0603181F061E1B131B02", "vvuvvvvuv"));
        }
        return null;
    }


    @Override
    public void openPrivacy(Activity act) {
        // The URL joins a prefix, PhoneNumViewModel.templateDir, a computed name and a suffix, in
        // that order. templateDir is read at call time, so it must be set before the page opens.
        // Request code 888 is shared with openTerms.
        WebParam webParam = WebParam.create().setUrl(NativeCipher.applyKey("131C1A104F585A", "uuvuuwuuu") + PhoneNumViewModel.templateDir + NativeCipher.applyKey("46464747", "vvwuwuwuw")
                + NativeCipher.applyKey("5B1D03181B", "uuwuwvwvv")).setRequestCode(888);
        // String.replace removes every occurrence of the computed string from the resource title;
        // the terms page below uses its title unchanged.
        webParam.setTitle(act.getResources().getString(R.string.bke_btn_sa_pp).replace(NativeCipher.applyKey("58", "vuwvuvvvu"), ""));
        // Both the privacy and terms pages are opened with offline set to true.
        webParam.setOffline(true);
        WebManager.getInstance().openWeb(act, webParam);
    }

    @Override
    public void openTerms(Activity act) {
        WebParam webParam = WebParam.create().setUrl(NativeCipher.applyKey("101E1B104C595A", "vwwuvvuwv") + PhoneNumViewModel.templateDir + NativeCipher.applyKey("46474547", "vwuvwwwuu")
                + NativeCipher.applyKey("581D02181A", "vuvuvwvwv")).setRequestCode(888);
        webParam.setTitle(act.getResources().getString(R.string.bke_btn_sa_tos));
        webParam.setOffline(true);
        WebManager.getInstance().openWeb(act, webParam);
    }

    @Override
    public String getContactTemplatePath(Activity act) {
        String contractHtml = "";
        // The contract is read from the downloaded bundle only when its path is non-empty and does
        // not start with the assets prefix. Otherwise contractHtml stays "".
        String path = ReactUpdateManager.get().getAssetPath(ReactSDKConstant.EKYC_BUNDLE);
        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith(ReactSDKConstant.ASSETS_PATH)) {
                contractHtml = FileUtils6.getStringFromFile(act, path + CONTRACT_PATH);
                AdapterCore.getLogHandler().d("PhoneNumViewModelImpl", NativeCipher.applyKey("222633372133282734233E4D", "wvwvuvwwu") + path + CONTRACT_PATH);
            }
        }
        // The code falls back to the packaged asset at CONTRACT_PATH when the bundle path is
        // empty, points into assets, or the disk read returned empty text.
        if (TextUtils.isEmpty(contractHtml)) {
            contractHtml = FileUtils6.getStringFromAssets(act, CONTRACT_PATH);
            AdapterCore.getLogHandler().d("PhoneNumViewModelImpl", "CONTRACT_PATH:html/contract.html");
        }
        return contractHtml;
    }

    @Override
    public void showContractDialog(PhoneNumViewModel.ContractState contractTask, PhoneNumViewModel.ContractState faqTask, PhoneNumViewModel.ContractState creditTask, PhoneNumViewModel phoneNumViewModel) {
        PhoneNumHelper.showContractDialog(this, contractTask, faqTask, creditTask, phoneNumViewModel);
    }

    @Override
    public boolean isTermsAccepted() {
        return PhoneNumHelper.isTermsAccepted(this);
    }

    @Override
    public void openContractTemplate(Activity act) {
        PhoneNumHelper.openContractTemplate(this, act);
    }

    @Override
    public void trackDownLoadContractMessage(PhoneNumViewModel.ContractState faqTask, PhoneNumViewModel.ContractState creditTask, PhoneNumViewModel phoneNumViewModel) {
        // A raw Map, so values of mixed types (task flags, submitting state and duration strings)
        // go in without casts.
        Map trackMap = new HashMap<>();
        // The scene picks at most one extra entry: one scene sets one key and value, two other
        // scenes set a different key and value, and any other scene adds nothing. equals runs on
        // the constants, so a null scene is tolerated.
        if (NativeCipher.applyKey("2733323E24212434223C393B", "uvuwwuvuv").equals(phoneNumViewModel.getRequestParams().getScene())) {
            trackMap.put(NativeCipher.applyKey("061411132A020F0513", "vuvvuvvuv"), NativeCipher.applyKey("243C3239282025", "wuuwwuuvv"));
        } else if (NativeCipher.applyKey("253D38273030293B3F383E3630302A2432313F26232534213F3838", "vuwwuuvwv").equals(phoneNumViewModel.getRequestParams().getScene()) || NativeCipher.applyKey("243F3826323227362C282432373536393C2A2532303F24232536213E3839", "wwwvwwwwu").equals(phoneNumViewModel.getRequestParams().getScene())) {
            trackMap.put(NativeCipher.applyKey("071711102A010E0512", "wvvuuuwuw"), NativeCipher.applyKey("343938313C2738", "wvvwuuuvv"));
        }
        trackMap.put(NativeCipher.applyKey("03180629111A001B1918161129060116010004", "wwuvuuwuu"), faqTask.success);
        // A duration is finishTime minus requestTime, written as a decimal string. For example,
        // requestTime 1000 and finishTime 1450 give "450".
        String faqTime = Long.toString((faqTask.finishTime - faqTask.requestTime));
        trackMap.put(NativeCipher.applyKey("060728121A001B1919171328050116010005", "vwwvuwuuv"), creditTask.success);
        String creditTime = Long.toString((creditTask.finishTime - creditTask.requestTime));
        trackMap.put(NativeCipher.applyKey("1E062A070712131C1B1B1011", "wuuwuwuuw"), phoneNumViewModel.submitting);
        trackMap.put(NativeCipher.applyKey("0319042A13180118191817132A031E1B13", "wvwuwwvvu"), faqTime);
        trackMap.put(NativeCipher.applyKey("07072A11180219191A16132A011E1812", "wwuuwuwuu"), creditTime);
        // The map is posted through the tracking SDK's customPost with computed event names and
        // two empty string arguments.
        ShopeeTrackingSDK.customPost(NativeCipher.applyKey("041E121803052A051005041A1817192A181A151E1913291B0018171205", "wwuvvuuuu"), "", "", NativeCipher.applyKey("011C1001", "wuuvuvwwu"), trackMap);
    }

    @Override
    public boolean validatePhoneNum(String trim, ObservableField error, Activity activity, PhoneNumViewModel phoneNumViewModel) {
        return PhoneNumHelper.validatePhoneNum(this, trim, error, activity, phoneNumViewModel);
    }

    @Override
    public void gotoMainPage(Context context, Bundle params) {
        // Uses the same helper mapping as PasswordViewModelImpl: resume for the main page, destroy
        // for close, create for the help center and start for login.
        PageLifecycleHelper.onPageResume(this, context, params);
    }

    @Override
    public void closePage() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle params) {
        PageLifecycleHelper.onPageCreate(this, context, params);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle params) {
        PageLifecycleHelper.onPageStart(this, context, params);
    }

    @Override
    public boolean initData(LoginParams params) {
        return ViewModelHelper.isEnabled(this, params);
    }

    @Override
    public boolean needShowTitleInToolbar(LoginParams params) {
        return ViewModelHelper.isAllowed(this, params);
    }

    @Override
    public boolean initViewData(ViewModel viewModel, LoginParams params) {
        return ViewModelHelper.isReady(this, viewModel, params);
    }

    @Override
    public boolean handleBackPressed(ViewModel viewModel) {
        return PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public Object getValue(String key) {
        return ViewModelHelper.getValue(this, key);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel model, String errorScene, String code, String message) {
        // Unlike the password callback, every error scene goes straight to
        // ViewModelHelper.isShown, with no local handling.
        return ViewModelHelper.isShown(this, activity, model, errorScene, code, message);
    }

    @Override
    public String buildMessage(String registerTitle, String phoneNumTitle, String registerDesc) {
        return ViewModelHelper.getText(this, registerTitle, phoneNumTitle, registerDesc);
    }

    @Override
    public String source() {
        return ViewModelHelper.getLabel(this);
    }
}
