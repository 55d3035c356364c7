/*
 * Supplies the scene-dependent values and actions a one-time-code check screen needs, mostly by
 * forwarding to static helpers (VerifyCodeHooks, ViewModelHelper, PageLifecycleHelper) with this
 * instance as the first argument. The scene string from LoginParams drives most of its own logic.
 * It picks the resend and check URLs from chains of exact string comparisons, decides whether the
 * toolbar shows a title, and is attached to each of the four tracking events sent through
 * AdapterCore's tracking handler. Both header methods return a fresh one-entry map whose value
 * comes from the SmsRetrieverManager singleton. The class holds no fields, so its calls share no
 * state and need no particular order.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ApiUrlBuilder;
import com.dalveren.react_lib.core.BaseRequest;
import com.dalveren.react_lib.core.VerifyCodeHooks;
import com.dalveren.react_lib.core.VerifyCodeContract;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ViewModelHelper;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.SmsRetrieverManager;

import java.util.HashMap;

public class VerifyCodeViewModelImpl implements VerifyCodeContract {

    @Override
    public String source() {
        return ViewModelHelper.getLabel(this);
    }

    @Override
    public boolean initViewData(final ViewModel viewModel, final LoginParams params) {
        // The type check leads to no further work: for every input the result is false.
        if (viewModel instanceof VerifyCodeViewModel) {
            final VerifyCodeViewModel verifyCodeViewModel = (VerifyCodeViewModel) viewModel;
        }
        return false;
    }

    @Override
    public String buildMessage(final String key, final String defaultValue, final String ukey) {
        return ViewModelHelper.getText(this, key, defaultValue, ukey);
    }

    /**
     * Both wrap methods of this class yield null, while the request wrapping done through
     * VerifyCodeHooks is reached from preprocessData and postProcessData further down.
     */
    @Override
        public BaseRequest wrapResendVerifyCodeData(final LoginParams params) {
                return null;
        }

        @Override
        public BaseRequest wrapCheckVerifyCodeData(final LoginParams params) {
                return null;
        }

        @Override
    public boolean handleSubmit(final Activity activity, final VerifyCodeViewModel model, final LoginParams params,
                                final String userMobile, final String errorCode) {
        // The boolean comes straight from VerifyCodeHooks.handleVerifyCodeError, which receives
        // this instance together with the mobile number and error code unchanged.
        return VerifyCodeHooks.handleVerifyCodeError(this, activity, model, params, userMobile, errorCode);
    }

    @Override
    public void checkVerifyCodeOnError(final LoginParams loginParams, final String errorCode, final String errorMessage) {
        // A new map is built on each call, so separate tracking events never share or leak
        // parameters.
        final HashMap<String, String> params = new HashMap<>();
        // The constant is the receiver of equals, so a null errorCode matches no branch instead of
        // throwing. At most one extra entry is added, and an unmatched code adds none, leaving the
        // event with the scene entry only.
        if (NativeCipher.applyKey("42464745474746", "vvuuwwuwu").equals(errorCode)) {
            params.put(NativeCipher.applyKey("041016061818", "vuwuwvvvw"), NativeCipher.applyKey("3A22252A302F273F2730", "uvuuuwwvu"));
        } else if (NativeCipher.applyKey("43464447454741", "wvvwuwuuv").equals(errorCode)) {
            params.put(NativeCipher.applyKey("04121404181B", "vwuwwuwww"), NativeCipher.applyKey("392225283C3821343B3F32", "vvuwuvwuw"));
        }
        // loginParams must be non-null here; a null scene is still stored, since HashMap accepts
        // null values.
        params.put(NativeCipher.applyKey("0616121914071C19", "uuwwuuuvu"), loginParams.getScene());
        // The event goes out through the handler returned by AdapterCore.getTrackingHandler(),
        // with empty strings in the second and third argument positions.
        AdapterCore.getTrackingHandler().track(NativeCipher.applyKey("0313051E130F28180305", "uvwwuvwww"), "", "",
                NativeCipher.applyKey("1414011C1819291A0105280310051E101C1614031C1A192810141C191211", "uwuuwwvuu"),
                params);
    }

    @Override
    public void checkVerifyCodeOnSuccess(final LoginParams loginParams) {
        final HashMap<String, String> params = new HashMap<>();
        // Unlike the error path, the success event carries only the scene entry.
        params.put(NativeCipher.applyKey("0415101917041E18", "wvuwvvwwu"), loginParams.getScene());
        AdapterCore.getTrackingHandler().track(NativeCipher.applyKey("0010041F100E2A190306", "vuvvvwuvw"), "", "",
                NativeCipher.applyKey("1715011E19182A1A0306290312041F131C1417021C18182906001415130604", "vvuwvvuuw"),
                params);
    }

    @Override
    public boolean handleNavigation(final Activity activity, final VerifyCodeViewModel viewModel,
                                    final LoginResponse loginResponse, final LoginParams params) {
        // The navigation decision is delegated whole to VerifyCodeHooks.handleVerifyCodeSuccess,
        // which is handed the login response.
        return VerifyCodeHooks.handleVerifyCodeSuccess(this, activity, viewModel, loginResponse, params);
    }

        @Override
    public HashMap<String, String> getResendVerifyCodeHeaders(final LoginParams loginParams) {
        // The resend and check header maps differ only in the key string; both take their value
        // from SmsRetrieverManager.getInstance().getEnvValue() at call time.
        final HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(NativeCipher.applyKey("051F18051313581517181C1E1B115B1D16051E", "vwwuvvuwv"),
                SmsRetrieverManager.getInstance().getEnvValue());
        return headers;
    }

    @Override
    public String getResendVerifyCodeUrl(final LoginParams loginParams) {
        // path.equals is called on the scene itself, so a null scene throws NullPointerException
        // at the first comparison. Each test is an exact match and the first hit returns. For
        // example, a scene equal to the fifth constant fails the four-way test and returns
        // getPwdLoginUrl().
        final String path = loginParams.getScene();
        if (path.equals(NativeCipher.applyKey("2733313C25222434213C3938", "uvvuvvvuu"))
                || path.equals(NativeCipher.applyKey("253E3A25303328393F383D343230292530313F25212734223E3A38", "vvuuuvwuv"))
                || path.equals(NativeCipher.applyKey("253F3826333025342E2924323734343B3E282432303F25212734233F3839", "vwwvvuuuw"))
                || path.equals(NativeCipher.applyKey("3B3C212734292433303F26212734223F3939", "vuuuuvvvw"))) {
            // The first four scenes all share the URL returned by UserApiManager's getRigsterUrl.
            return UserApiManager.getInstance().getRigsterUrl();
        } else if (path.equals(NativeCipher.applyKey("3B3A323C39", "wuuuwuwwu"))) {
            return UserApiManager.getInstance().getPwdLoginUrl();
        } else if (path.equals(NativeCipher.applyKey("303A25323A212826362526203A2731282625332A3B3A323C39", "vuwuuuwvw"))) {
            // From here on, each remaining scene maps to its own path turned into a URL by
            // ApiUrlBuilder.buildUrl.
            return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("590316061C5A00445A10190511100159060713591B19121C1859050112",
                    "vvwvuuvvu"));
        } else if (path.equals(NativeCipher.applyKey("303A2730382129273625262238253129273825212A3B38323F39", "vuuwwuvww"))) {
            return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("5A0017071F59004558131A041013025907180601591B19111F1958050212",
                    "uuvwvvvww"));
        } else if (path.equals(NativeCipher.applyKey("202631342333283A3A323F3B2A27372425223A2431", "uvuuwvwvu"))) {
            return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("590016061E5A0345590305131703105A070112",
                    "vuwvwuuwv"));
        } else if (path.equals(NativeCipher.applyKey("38393329233E3B33292736252520382432", "wwvvwwvvv"))) {
            return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("590216061E5900445919191259031F1B1359060013",
                    "vwwvwvvvv"));
        } else if (path.equals(NativeCipher.applyKey("393B3029233F383028263C3B", "vuuvwvuuw"))) {
            return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("5A0016061F580144591A1B1259021E1A1359051C19",
                    "uuwvvwwvv"));
        } else if (path.equals(NativeCipher.applyKey("3038243238222A25303522243028263C382A2625332A3B39323F3B", "vwvuwvuvu"))) {
            return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("5A0016061C5A03445A131A051110015A0607105A1B19121C1B59051C1B",
                    "uuwvuuuvu"));
        } else if (path.equals(NativeCipher.applyKey("24323A302A22273B3C3123", "wwvvuwwwu"))) {
            return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("580014071C5A014659041019115A00071B1F11015A07001B1E041E1A101B03",
                    "wuuwuuwwv"));
        }
        // Any scene not listed gives null, so callers must handle a missing resend URL.
        return null;
    }

    @Override
    public void trackingBackBtnClick(final LoginParams loginParams) {
        final HashMap<String, String> params = new HashMap<>();
        // This event is the only one of the four that passes a non-empty third argument to track.
        params.put(NativeCipher.applyKey("0616121914041F18", "uuwwuvvwu"), loginParams.getScene());
        AdapterCore.getTrackingHandler().track(NativeCipher.applyKey("0010051C130E2A190206", "vuwuuwuvv"), "",
                NativeCipher.applyKey("1416141D28150218", "vwwvwwvvv"), NativeCipher.applyKey("151B1C161C", "vwuuwuuwv"), params);
    }

    @Override
    public HashMap<String, String> getCheckVerifyCodeHeaders(final LoginParams loginParams) {
        final HashMap<String, String> headers = new HashMap<String, String>();
        // Same shape as getResendVerifyCodeHeaders, but under its own key string.
        headers.put(NativeCipher.applyKey("051D1A0510125B1517181E1C1B125A1E16051E", "vuuuuwvwv"),
                SmsRetrieverManager.getInstance().getEnvValue());
        return headers;
    }

    @Override
    public String getCheckVerifyCodeUrl(final LoginParams loginParams) {
        // This mirrors getResendVerifyCodeUrl with a separate set of constants. A null scene
        // throws at the first equals, the first four scenes share getRigsterUrl, and an unmatched
        // scene returns null.
        final String remote = loginParams.getScene();
        if (remote.equals(NativeCipher.applyKey("2532303E24232436223E3839", "wwwwwwvwv"))
                || remote.equals(NativeCipher.applyKey("253D3A263030293B3C383E3431302A2432323F26212434213F383B", "vuuvuuvwu"))
                || remote.equals(NativeCipher.applyKey("243F3A25303025372F2824303437343B3D292532323C26212737223E383B", "wwuuuuuvv"))
                || remote.equals(NativeCipher.applyKey("3B3F2125362A2533323F25212536213E393B", "vvuwwuwvu"))) {
            return UserApiManager.getInstance().getRigsterUrl();
        } else if (remote.equals(NativeCipher.applyKey("393A323F39", "uuuvwuvww"))) {
            return UserApiManager.getInstance().getPwdLoginUrl();
        } else if (remote.equals(NativeCipher.applyKey("313927323A212A27342425223A27312A27273229393A323C3B", "wvuuuuuwu"))) {
            return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("5A0017061C5800445A131A04111003590607105A1A19121E1859050211",
                    "uuvvuwvvu"));
        } else if (remote.equals(NativeCipher.applyKey("30382731392129273725242239243129273925232A3A39323F39", "vwuvvuvwv"))) {
            return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("580017061E59034459111A041112025A06190401591A18111C1859070212",
                    "wuvvwvuvv"));
        } else if (remote.equals(NativeCipher.applyKey("2327313622332A3B38313E3B282637262420392531", "vwuwvvuww"))) {
            return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("5A0316051E5A01455A00061314031058070211",
                    "uvwuwuwwu"));
        } else if (remote.equals(NativeCipher.applyKey("383B322A223F3830282734242621392731", "wuwuvvuuw"))) {
            return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("5A0014061E580047581A1B1059031E1B1058050211",
                    "uuuvwwvuw"));
        } else if (remote.equals(NativeCipher.applyKey("3A3B3328233E3B3328253C38", "uuvwwwvvw"))) {
            return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("590017061F59034759191B1359021F181059061C18",
                    "vuvvvvuuv"));
        } else if (remote.equals(NativeCipher.applyKey("3138253238222A26323422253028263C3B282725322A3B39323C39", "wwwuwvuuw"))) {
            return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("590314061F5801475810190711130358050513591919111E195A071F18",
                    "vvuvvwwuw"));
        } else if (remote.equals(NativeCipher.applyKey("253039332A22253B3F3021", "vuuuuwuwv"))) {
            return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("5A0016071E5900445906101B11580306191F1301580702181F061E18101903",
                    "uuwwwvvuv"));
        }
        return null;
    }

    @Override
    public boolean isValidPage(final LoginParams params) {
        // Validity is whatever VerifyCodeHooks.shouldInterceptCheck reports for this instance and
        // params.
        return VerifyCodeHooks.shouldInterceptCheck(this, params);
    }

    @Override
    public BaseRequest postProcessData(final BaseRequest request, final LoginParams loginParams) {
        // The check request goes through VerifyCodeHooks.wrapCheckVerifyCodeData, which receives
        // the request already built.
        return VerifyCodeHooks.wrapCheckVerifyCodeData(this, request, loginParams);
    }

    @Override
    public BaseRequest preprocessData(final BaseRequest checkOtpRequest, final LoginParams params) {
        // The resend request is routed through VerifyCodeHooks.wrapResendVerifyCodeData before
        // use.
        return VerifyCodeHooks.wrapResendVerifyCodeData(this, checkOtpRequest, params);
    }

    @Override
    public boolean needShowTitleInToolbar(final LoginParams params) {
        final String remotePage = params.getScene();
        // The title shows only when the scene equals none of the nine constants. Each constant is
        // the receiver of equals, so a null scene passes every test and the result is true.
        return !NativeCipher.applyKey("3A3A313E39", "vuvwwwwuv").equals(remotePage) &&
                !NativeCipher.applyKey("313827313A22292634242422392732", "wwuvuvvvu").equals(
                        remotePage) &&
                !NativeCipher.applyKey("333A253039222A25362626203824322A2525302A3B38313F3B", "uuwwvvuuw").equals(
                        remotePage) &&
                !NativeCipher.applyKey("2732323C25212437213C383B", "uwuuvuvvu").equals(
                        remotePage) &&
                !NativeCipher.applyKey("253F3A2632302A3B3E383C3431322A2732303F24212436213C3839", "vwuvwuuww").equals(remotePage) &&
                !NativeCipher.applyKey("263D3A26333325362C2A26303734373B3C2A2730323F25222736213C3A3B", "uuuvvvuwu").equals(remotePage) &&
                !NativeCipher.applyKey("3B3F2224362A2433323F25222436213F393B", "vvvvwuvvu").equals(
                        remotePage) &&
                !NativeCipher.applyKey("3A39302A213C38332A25362626223A2732", "uwuuuuuvu").equals(
                        remotePage) &&
                !NativeCipher.applyKey("39393228223E3B3229263E39", "vwwwvwvwv").equals(remotePage);
    }

    /**
     * The four page methods each forward to one PageLifecycleHelper call with this instance:
     * closing goes to onPageDestroy, main page to onPageResume, login page to onPageStart and help
     * center to onPageCreate.
     */
    @Override
    public void closePage() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageResume(this, context, bundle);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageStart(this, context, bundle);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageCreate(this, context, bundle);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel viewModel, String label, String input, String errorCode) {
        // Whether an error code is handled is decided by ViewModelHelper.isShown, which receives
        // the label, input and code unchanged.
        return ViewModelHelper.isShown(this, activity, viewModel, label, input, errorCode);
    }

    @Override
    public Object getValue(String extra) {
        return ViewModelHelper.getValue(this, extra);
    }

    @Override
    public void trackingVerifyOtpView(LoginParams loginParams) {
        HashMap<String, String> params = new HashMap<>();
        // The view event, like the other three tracking events, carries the scene as its only
        // parameter.
        params.put(NativeCipher.applyKey("0415101B16071C1A", "wvuuwuuuu"), loginParams.getScene());
        AdapterCore.getTrackingHandler().track(NativeCipher.applyKey("0312071E110C29180205", "uwuwwuvwv"), "", "", NativeCipher.applyKey("001C1300", "vuvwuwwwv"), params);
    }

    @Override
    public boolean initData(LoginParams loginParams) {
        // Reports false for every input and reads nothing from loginParams.
        return false;
    }

    @Override
    public boolean handleBackPressed(ViewModel viewModel) {
        // Whether the back press is consumed is decided by PageLifecycleHelper.shouldHandle.
        return PageLifecycleHelper.shouldHandle(this, viewModel);
    }
}
