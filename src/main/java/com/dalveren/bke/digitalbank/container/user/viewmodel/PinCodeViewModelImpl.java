/*
 * Supplies the scene-specific behavior that a PIN-entry screen calls back into: which endpoint
 * checks the PIN, what request body carries it, and how success and error replies are handled.
 * Each branch compares the scene from LoginParams, or an error code string, with a
 * NativeCipher-decoded constant. When no constant matches, the code falls back to PinCodeDefaults,
 * to the view model's own error handling, or to a null result. One scene builds an encrypted PIN
 * request in wrapCheckPinCodeData and, on success, hands the returned tokens back through the view
 * model's result holder. The lifecycle and message hooks at the end only forward this instance to
 * shared helpers.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;
import com.dalveren.bke.digitalbank.container.user.helper.AuthFlowGuideHelper;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiManager;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppIdCodec;
import com.dalveren.react_lib.core.ApiUrlBuilder;
import com.dalveren.react_lib.core.BiometricRequest;
import com.dalveren.react_lib.core.BkeKeyManager;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.PinCheckData;
import com.dalveren.react_lib.core.PinCodeCallback;
import com.dalveren.react_lib.core.PinCodeDefaults;
import com.dalveren.react_lib.core.LoginRequest2;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.UserIdEncoder;
import com.dalveren.react_lib.core.ViewModelHelper;

import java.util.HashMap;

public class PinCodeViewModelImpl implements PinCodeCallback {

    /**
     * Decoded once, at class initialization; the log calls below pass a literal class name rather
     * than this value.
     */
    private static final String TAG = NativeCipher.decode("251E1B361A1110231F1000381A1110193C1B051B", "uwuuuuuuv");

    /**
     * For the one matching scene, the tokens from the response are handed straight to the view
     * model and true is returned, so the caller treats the success as handled. Every other scene
     * returns whatever PinCodeDefaults.checkOnSuccess decides.
     */
    @Override
    public boolean checkPinCodeOnSuccess(Activity activity, final PinCodeViewModel viewModel, LoginResponse data, LoginParams params) {
        if (NativeCipher.decode("3634223F213423332A233823353F3C33", "wwvvwuwvu").equals(params.getScene())) {
            // Access token, refresh token and session key travel together in one Bundle under
            // decoded keys, so observers of resultData receive all three in a single update.
            Bundle tokens = new Bundle();
            tokens.putString(NativeCipher.decode("0516121912", "vuwwwvvww"), data.accessToken);
            tokens.putString(NativeCipher.decode("0304161B3F12", "wvwuvvwuu"), data.refreshToken);
            tokens.putString(NativeCipher.decode("04011007", "wuuwwwwvu"), data.sessionKey);
            viewModel.resultHolder.resultData.setValue(tokens);
            return true;
        }

        return PinCodeDefaults.checkOnSuccess(this, activity, viewModel, data, params);
    }

    /**
     * Returns true on every path, so the caller never runs its own error handling after this
     * method. One scene is handled separately: four specific codes only refresh the tips, and any
     * other code posts a failed auth result carrying the server data. For all other scenes, three
     * codes trigger a toast followed by a delayed action, and the rest go to the view model's
     * onPinError.
     */
    @Override
    public boolean checkPinCodeOnError(Activity activity, PinCodeViewModel viewModel, LoginParams params, String error, String data) {
        if (NativeCipher.decode("3734213C2137223028223820363F3F32", "vwuuwvvuw").equals(params.getScene())) {
            if (NativeCipher.decode("42444647464642", "vuvwvvwuw").equals(error) || NativeCipher.decode("43444645474741", "wuvuwwwvv").equals(error)
                    || NativeCipher.decode("42444747464745", "vuwwvuvwv").equals(error) || NativeCipher.decode("43444545464641", "wuuuvvvwu").equals(error)) {
                updatePinErrorTips(activity, viewModel, error, data);
                return true;
            }
            viewModel.postAuthResult(false, data);
            return true;
        }

            // Both codes show the server message as a status toast and then open a page in the
            // same activity after a 2500 ms delay on the main handler.
            if (NativeCipher.decode("4246464545474E", "vwvuuwwuu").equals(error) || NativeCipher.decode("43464645474344", "wvwuwwvuu").equals(error)) {
                ToastUtils2.showStatusToast(new ToastMessage(data, NativeCipher.decode("11141F1B030710", "wuvwvuuww")));
                MainHandler.HANDLER.postDelayed(() -> AdapterCore.getRouter().openPageInActivity(activity, NativeCipher.decode("5A03061204591918111C18", "uvuwvvuwv")), 2500);
                return true;
            } else if (NativeCipher.decode("42474546464644", "vvuvvwwwu").equals(error)) {
                ToastUtils2.showStatusToast(new ToastMessage(data, NativeCipher.decode("10161C1A000510", "vwuvuwuvu")));
                MainHandler.HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ServiceLocator2.getInstance().getService(IUserManager.class).logout();
                        CardNumber.setCardNum("");
                        SendReactEvent.sendLogoutSuccessToRN();
                        activity.finish();
                    }
                }, 2500);
                return true;
            } else {
                // Unrecognized codes are left to the view model; the method still returns true
                // below.
                viewModel.onPinError(activity, error, data);
            }

        return true;
    }


    /**
     * Maps the scene to the PIN-check endpoint. The password-login scene uses UserApiManager's
     * login URL, and the others build a path with ApiUrlBuilder, where two scenes share one path.
     * An unmatched scene returns null. biometricScene must not be null, because equals is called
     * on it.
     */
    @Override
    public String getCheckPinCodeUrl(String biometricScene) {
        if (biometricScene.equals(NativeCipher.decode("393A303F39", "uuwvwvuvu"))) {
            return UserApiManager.getInstance().getPwdLoginUrl();
        } else if (biometricScene.equals(NativeCipher.decode("3338273038222A25372624223825322A252430283938303F3B", "uwuwwvuuv"))) {
            return ApiUrlBuilder.build(NativeCipher.decode("5A0214051C580147581318071210035805051058191A121E195A070213", "uwuuuwwuw"));
        } else if (biometricScene.equals(NativeCipher.decode("303824313A212926362524213927312926382523293A3A323F38", "vwvvuuvvw"))) {
            return ApiUrlBuilder.build(NativeCipher.decode("590014061E5903445A101A071112025A061A05015A1A18111C185A060211", "vuuvwvuvu"));
        } else if (biometricScene.equals(NativeCipher.decode("2227333621332A3939303E39282537262621382533", "wwwwuvuuv"))) {
            return ApiUrlBuilder.build(NativeCipher.decode("580014051E5901455902051114031358070113", "wuuuwvwwv"));
        } else if (biometricScene.equals(NativeCipher.decode("3A393228233C3A3228253E39", "uwwwwuwww"))
                || biometricScene.equals(NativeCipher.decode("3A39322A213E3A33282536242622382532", "uwwuuwwvw"))) {
            return ApiUrlBuilder.build(NativeCipher.decode("580014061E59014758181B1059031F1A1058071C1B", "wuuvwvwuw"));
        } else if (biometricScene.equals(NativeCipher.decode("3734213F203421302A223820353E3C31", "vwuvvuuuu"))) {
            return ApiUrlBuilder.build(NativeCipher.decode("590217061E58004559141E191B1203041E15055819061219", "vwvvwwvwv"));
        } else if (biometricScene.equals(NativeCipher.decode("24333B332A22263A3F3122", "wvwuuwvvv"))) {
            return ApiUrlBuilder.build(NativeCipher.decode("590214071F5801445905121911590207191F10035A0703191E061E1B121B03", "vwuwvwwuv"));
        }
        return null;
    }

    /**
     * Only one scene gets a request body; every other scene returns null. The timestamp is read
     * once from TrueTimeControl, and the same string goes into both the request field and the PIN
     * encryption below.
     */
    @Override
    public PinCheckData wrapCheckPinCodeData(LoginParams params,String pin){
        if (NativeCipher.decode("3635223C2037213029233923363E3F31", "wvvuvvuuv").equals(params.getScene())) {
            String timestamp = AppIdCodec.formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());
            LoginRequest2 builder = new LoginRequest2();
            // Soft tokens and the entry point id are derived from the current user id, which is
            // fetched from the user manager for each setter.
            builder.setType(NativeCipher.decode("233923363E293E33", "wvvuvvwwv")).setAction(NativeCipher.decode("253F38292330273F312C", "uvvvuuuvw")).setAppId(params.getAppId())
                    .setScene(params.getScene()).setTimestamp(timestamp).setDeviceId(params.getDeviceId()).setChannel(params.getChannel())
                    .setSoftToken(UserIdEncoder.getSoftToken( ServiceLocator2.getInstance().getService(IUserManager.class).getUserId()))
                    .setSoftToken2(UserIdEncoder.getSoftToken2(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId(),true))
                    .setSessionId(params.getSessionId()).setEntryPointId(ServiceLocator2.getInstance().getService(IUserManager.class).getEntryPointId());
            // The card number, PIN and timestamp are encrypted with the H and P keys selected by
            // the release flag. If encryption throws, a warning is logged and the request is still
            // built, without secret data or ek.
            try {
                SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPin(CardNumber.getCardNum(), pin, timestamp,
                        BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isRelease()),
                        BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isRelease()));
                builder.setSecretData(secretDataDTO.getSecretData()).setEk(secretDataDTO.getEk());
            } catch (Exception e) {
                AdapterCore.getLogHandler().w("PinCodeViewModelImpl", NativeCipher.decode("330F151307011F181899CBEC56", "vwvvwuvwv")+e);
            }
            // The builder is finally turned into a BiometricRequest, which is returned as the
            // PinCheckData.
            return builder.build(BiometricRequest.class);
        }
        return null;
    }

    /**
     * Returns null for every scene, so no scene adds headers here.
     */
    @Override
    public HashMap<String, String> getCheckPinCodeHeaders(LoginParams params) {
        return null;
    }


    /**
     * True unless the scene equals one of eight decoded constants. A null scene matches none of
     * them, because String.equals(null) is false, so it yields true.
     */
    @Override
    public boolean needShowTitleInToolbar(LoginParams params) {
        return !NativeCipher.decode("3A3A323E39", "vuuwwwvww").equals(params.getScene()) &&
                !NativeCipher.decode("31382531382328273724242039253328272432283B39303E39", "wwwvwwwwv").equals(params.getScene()) &&
                !NativeCipher.decode("2530313E26222534223E3A38", "wuvwuvwuv").equals(params.getScene()) &&
                !NativeCipher.decode("263F3827303028393F3B3C3630302A2530313C24232534213E3A38", "uwwwuuwuv").equals(params.getScene()) &&
                !NativeCipher.decode("253D3926323326372E292633373537383D282430313F24222437233F3A38", "vuvvwvvvw").equals(params.getScene()) &&
                !NativeCipher.decode("383E2327342A2530313C24232734213E3A38", "uwwuuuwuv").equals(params.getScene()) &&
                !NativeCipher.decode("39393328213C3A302826362524223A2531", "vwvwuuwuw").equals(params.getScene()) &&
                !NativeCipher.decode("3A38302A213E38322A253F3B", "uvuuuwuwu").equals(params.getScene());
    }



    /**
     * Two codes send the flow to step 5 of AuthFlowGuideHelper, passing the server data under a
     * decoded key and clearing the tips with an empty string. Any other code shows the data itself
     * as the tip. Always returns true.
     */
    @Override
    public boolean updatePinErrorTips(Activity activity, PinCodeViewModel viewModel, String error, String data) {
        if(NativeCipher.decode("41464646474742", "uwvvwwuwv").equals(error)
                || NativeCipher.decode("4347434345444F", "wwuvuuwvv").equals(error)){
            AdapterCore.getLogHandler().d("PinCodeViewModelImpl", NativeCipher.decode("261F19320E1413131233040518044D", "vvwwvwvvv") + data);
            Bundle b = new Bundle();
            b.putString(NativeCipher.decode("1007041A05291B0512", "uuvuwvvvu"), data);
            AuthFlowGuideHelper.nextStep(activity, 5, b);
            viewModel.uiEvents.tipsEvent.setValue("");
        } else {
            viewModel.uiEvents.tipsEvent.setValue(data);
        }
        return true;
    }

    /**
     * Passes the context and bundle to PageLifecycleHelper.onPageCreate; the navigation methods
     * below call onPageStart and onPageResume.
     */
    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageCreate(this, context, bundle);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageStart(this, context, bundle);
    }

    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageResume(this, context, bundle);
    }

    /**
     * Error, message, data-lookup and init hooks forward this instance and their arguments to
     * ViewModelHelper, and return its result unchanged.
     */
    @Override
    public boolean handleErrorCode(Activity activity, ViewModel model, String error, String data, String extra) {
        return ViewModelHelper.isShown(this, activity, model, error, data, extra);
    }

    @Override
    public boolean initData(LoginParams params) {
        return ViewModelHelper.isEnabled(this, params);
    }

    @Override
    public boolean initViewData(ViewModel model, LoginParams params) {
        return ViewModelHelper.isReady(this, model, params);
    }

    @Override
    public String source() {
        return ViewModelHelper.getLabel(this);
    }

    @Override
    public void closePage() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public Object getValue(String key) {
        return ViewModelHelper.getValue(this, key);
    }

    /**
     * The scene is supplied by PinCodeDefaults instead of being stored in this class.
     */
    @Override
    public String getPinCodeScene() {
        return PinCodeDefaults.pinCodeSource(this);
    }

    @Override
    public boolean handleBackPressed(ViewModel model) {
        // Back-press handling is decided by PageLifecycleHelper.shouldHandle for the given model.
        return PageLifecycleHelper.shouldHandle(this, model);
    }

    @Override
    public String buildMessage(String error, String data, String extra) {
        return ViewModelHelper.getText(this, error, data, extra);
    }

}
