/*
 * Wires the user and login module into the host app: when the plugin framework calls onInit, each
 * login, registration, verification, password, PIN and portal contract gets a concrete
 * implementation, created here and registered in the shared ServiceLocator2 under the type that
 * callers look it up by. A few hooks are not keyed in the locator but are set on static holders
 * (error flow, one-time flow, scene handling, HTML links) or attached to the auth error-code
 * handler singleton. Nothing is registered until onInit runs, so code elsewhere that looks these
 * types up depends on this plugin being initialized first; unInit leaves everything in place.
 */
package com.dalveren.bke.digitalbank.container.user;

import com.dalveren.bke.biz.user.encrypt.ISecretDaraGenerator;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.rn.module.qrcode.IDBQRCodeView;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.biz.user.rn.ui.verify.password.IDBCreatePasswordView;
import com.dalveren.bke.biz.user.rn.ui.verify.password.IDBPasswordVerifyView;
import com.dalveren.bke.biz.user.rn.ui.verify.pin.IDBPinVerifyView;
import com.dalveren.bke.biz.user.ui.ICustomerServiceBeginActivity;
import com.dalveren.bke.biz.user.ui.IFacialUserInfoActivity;
import com.dalveren.bke.biz.user.ui.IFacialVerificationActivity;
import com.dalveren.bke.biz.user.ui.ILogin;
import com.dalveren.bke.biz.user.ui.ILoginActivity;
import com.dalveren.bke.biz.user.ui.IOneTimePasswordActivity;
import com.dalveren.bke.biz.user.ui.IOneTimePinActivity;
import com.dalveren.bke.biz.user.ui.IPasswordActivity;
import com.dalveren.bke.biz.user.ui.IPhoneNumActivity;
import com.dalveren.bke.biz.user.ui.IPortalActivity;
import com.dalveren.bke.biz.user.ui.IRegisterActivity;
import com.dalveren.bke.biz.user.ui.IRiskDetectedActivity;
import com.dalveren.bke.biz.user.ui.ISetPinCodeActivity;
import com.dalveren.bke.biz.user.ui.ISetPwdActivity;
import com.dalveren.bke.biz.user.ui.IVerifyCodeActivity;
import com.dalveren.bke.biz.user.ui.IVerifyPinCodeActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumCallback;
import com.dalveren.bke.digitalbank.container.user.errorcodehandler.GlobalAuthErrorImpl;
import com.dalveren.bke.digitalbank.container.user.helper.ErrorFlowImpl;
import com.dalveren.bke.digitalbank.container.user.helper.OneTimeImpl;
import com.dalveren.bke.digitalbank.container.user.implement.AuthCenterErrorCodeHandleImpl;
import com.dalveren.bke.digitalbank.container.user.implement.FacailVerifyImpl;
import com.dalveren.bke.digitalbank.container.user.implement.HtmlLinkHandlerImpl;
import com.dalveren.bke.digitalbank.container.user.implement.LoginHelperImpl;
import com.dalveren.bke.digitalbank.container.user.implement.LoginImpl;
import com.dalveren.bke.digitalbank.container.user.implement.LoginInfoImpl;
import com.dalveren.bke.digitalbank.container.user.implement.UserCommonImpl;
import com.dalveren.bke.digitalbank.container.user.implement.UserManagerImpl;
import com.dalveren.bke.digitalbank.container.user.rn.ui.qrcode.DBQRCodeViewImpl;
import com.dalveren.bke.digitalbank.container.user.rn.ui.verify.password.DBCreatePasswordViewImpl;
import com.dalveren.bke.digitalbank.container.user.rn.ui.verify.password.DBPasswordVerifyViewImpl;
import com.dalveren.bke.digitalbank.container.user.rn.ui.verify.pin.DBPinVerifyViewImpl;
import com.dalveren.bke.digitalbank.container.user.scene.SceneHandlerImpl;
import com.dalveren.bke.digitalbank.container.user.secretedata.SecretDaraGeneratorImpl;
import com.dalveren.bke.digitalbank.container.user.ui.CustomerServiceBeginActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.DBFacialVerifyViewImpl;
import com.dalveren.bke.digitalbank.container.user.ui.FacialUserInfoActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.FacialVerificationActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.LoginActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.OneTimePasswordActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.OneTimePinActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.PasswordActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.PhoneNumActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.PortalActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.RegisterActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.RiskDetectedActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.SetPinCodeActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.SetPwdActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.VerifyCodeActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.VerifyPinCodeActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.LoginBaseFragmentImpl;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.LoginFragmentImpl;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.LoginNormalFragmentImpl;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.LoginPinFragmentImpl;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.LoginQuickFragmentImpl;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.LoginShopeeConnectFragmentImpl;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.PortalFragmentImpl;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.RegisterFragmentImpl;
import com.dalveren.bke.digitalbank.container.user.util.QrCodeUtil;
import com.dalveren.bke.digitalbank.container.user.viewmodel.FacialVerificationViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.OneTimeBaseViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.PasswordViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.PhoneNumViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.PinCodeViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.SetPwdViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.SofttokenViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.UserBaseViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.VerifyCodeViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.VerifyDobViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.VerifyNikDobViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.login.LoginQuickViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.login.LoginViewModelImpl;
import com.dalveren.react_lib.core.LoginHostCallback;
import com.dalveren.react_lib.core.RegisterContract;
import com.dalveren.react_lib.core.ErrorFlowHandler;
import com.dalveren.react_lib.core.LoginCallbackBase;
import com.dalveren.react_lib.core.FragmentRef;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.VerifyCodeContract;
import com.dalveren.react_lib.core.Plugin;
import com.dalveren.react_lib.core.LoginHandler;
import com.dalveren.react_lib.core.CheckPwdApi;
import com.dalveren.react_lib.core.VerifyDobContract;
import com.dalveren.react_lib.core.LoginCallbackService;
import com.dalveren.react_lib.core.SetPwdCallback;
import com.dalveren.react_lib.core.OneTimeUrlProvider;
import com.dalveren.react_lib.core.NikDobVerifyUrlProvider;
import com.dalveren.react_lib.core.ChatbotLoginBridge;
import com.dalveren.react_lib.core.SignCertPuller;
import com.dalveren.react_lib.core.LoginMenuCallback;
import com.dalveren.react_lib.core.FacialVerifyConfig;
import com.dalveren.react_lib.core.PinLoginTracking;
import com.dalveren.react_lib.core.AuthErrorCodeHandler;
import com.dalveren.react_lib.core.LoginQuickBiometricsContract;
import com.dalveren.react_lib.core.HtmlLinkManager;
import com.dalveren.react_lib.core.ForgotPwdSceneSwitch;
import com.dalveren.react_lib.core.SofttokenLoginService;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.LoginQuickViewModelContract;
import com.dalveren.react_lib.core.PageCallbacks;
import com.dalveren.react_lib.core.PinCodeCallback;
import com.dalveren.react_lib.core.ShopeeConnectViewProvider;

/**
 * Plugin entry point for the user module; the framework drives it through onInit and unInit, and
 * it holds no state of its own beyond the MODULE constant.
 */
public class UserBizLifeCycle implements Plugin {
    /**
     * Module identifier computed once, at class load, by StringDecoder.applyKey from the stored
     * string and key rather than written out as a plain literal; the field is public static final,
     * so other classes read this resolved value.
     */
    public static final String MODULE = StringDecoder.applyKey("00051307281A1911001913", "uvvuwwvuu");

    /**
     * Runs the whole registration in one pass, in source order; each new expression constructs its
     * implementation right here, so any constructor side effects happen during plugin start-up
     * rather than on first lookup.
     */
    @Override
    public void onInit() {
        // Registered ahead of every other entry, so any constructor further down that queried the
        // locator for IUserManager would run after this line.
        ServiceLocator2.getInstance().register(IUserManager.class, new UserManagerImpl());
        // These three hooks bypass the locator: the error-flow and one-time implementations are
        // handed to static or singleton helpers, and the global auth error handler is installed as
        // ErrorFlowHandler's scene handler, so callers reach them through those helpers, not
        // through ServiceLocator2.
        ErrorFlowHelper.setErrorFlowInterface(new ErrorFlowImpl());
        OneTimeHelper.get().setOneTimeImpl(new OneTimeImpl());
        ErrorFlowHandler.setSceneHandler(new GlobalAuthErrorImpl());
        // From here on each line pairs a contract type with the implementation the locator hands
        // out for it; the key is what consumers ask for, so changing a key without changing the
        // matching lookups leaves them unresolved.
        ServiceLocator2.getInstance().register(IFacailVerify.class, new FacailVerifyImpl());
        ServiceLocator2.getInstance().register(IDBPasswordVerifyView.class, new DBPasswordVerifyViewImpl());
        ServiceLocator2.getInstance().register(IDBPinVerifyView.class, new DBPinVerifyViewImpl());
        // Login fragment contracts: the base, normal-menu, PIN, quick-biometrics and connect-view
        // behaviours each get their own fragment implementation, one instance per key.
        ServiceLocator2.getInstance().register(LoginCallbackBase.class, new LoginBaseFragmentImpl());
        ServiceLocator2.getInstance().register(LoginMenuCallback.class, new LoginNormalFragmentImpl());
        ServiceLocator2.getInstance().register(PinLoginTracking.class, new LoginPinFragmentImpl());
        ServiceLocator2.getInstance().register(LoginQuickBiometricsContract.class, new LoginQuickFragmentImpl());
        ServiceLocator2.getInstance().register(ShopeeConnectViewProvider.class, new LoginShopeeConnectFragmentImpl());
        // Activity contracts for the facial verification, login, one-time PIN, password, phone
        // number, registration, password setup and code verification screens.
        ServiceLocator2.getInstance().register(IFacialVerificationActivity.class, new FacialVerificationActivityImpl());
        ServiceLocator2.getInstance().register(ILoginActivity.class, new LoginActivityImpl());
        ServiceLocator2.getInstance().register(IOneTimePinActivity.class, new OneTimePinActivityImpl());
        ServiceLocator2.getInstance().register(IPasswordActivity.class, new PasswordActivityImpl());
        ServiceLocator2.getInstance().register(IPhoneNumActivity.class, new PhoneNumActivityImpl());
        ServiceLocator2.getInstance().register(IRegisterActivity.class, new RegisterActivityImpl());
        ServiceLocator2.getInstance().register(ISetPwdActivity.class, new SetPwdActivityImpl());
        ServiceLocator2.getInstance().register(IVerifyCodeActivity.class, new VerifyCodeActivityImpl());
        ServiceLocator2.getInstance().register(IVerifyPinCodeActivity.class, new VerifyPinCodeActivityImpl());
        ServiceLocator2.getInstance().register(IOneTimePasswordActivity.class, new OneTimePasswordActivityImpl());
        // Password-creation view, then the facial user-info, customer-service start, PIN setup and
        // portal screens, each given a fresh instance.
        ServiceLocator2.getInstance().register(IDBCreatePasswordView.class, new DBCreatePasswordViewImpl());
        ServiceLocator2.getInstance().register(IFacialUserInfoActivity.class, new FacialUserInfoActivityImpl());
        // Unlike the entries around it, this one is keyed by the concrete class
        // DBFacialVerifyViewImpl itself, so a lookup must name that class rather than an abstract
        // view contract.
        ServiceLocator2.getInstance().register(DBFacialVerifyViewImpl.class, new DBFacialVerifyViewImpl());
        ServiceLocator2.getInstance().register(ICustomerServiceBeginActivity.class, new CustomerServiceBeginActivityImpl());
        ServiceLocator2.getInstance().register(ISetPinCodeActivity.class, new SetPinCodeActivityImpl());
        ServiceLocator2.getInstance().register(IPortalActivity.class, new PortalActivityImpl());
        // View-model contracts start here; each view model is registered under the callback or
        // contract type its screen talks to, e.g. CheckPwdApi is served by PasswordViewModelImpl
        // and SofttokenLoginService by SofttokenViewModelImpl.
        ServiceLocator2.getInstance().register(LoginQuickViewModelContract.class, new LoginQuickViewModelImpl());
        ServiceLocator2.getInstance().register(LoginHostCallback.class, new LoginViewModelImpl());
        ServiceLocator2.getInstance().register(FacialVerifyConfig.class, new FacialVerificationViewModelImpl());
        ServiceLocator2.getInstance().register(OneTimeUrlProvider.class, new OneTimeBaseViewModelImpl());
        ServiceLocator2.getInstance().register(CheckPwdApi.class, new PasswordViewModelImpl());
        ServiceLocator2.getInstance().register(PhoneNumCallback.class, new PhoneNumViewModelImpl());
        ServiceLocator2.getInstance().register(PinCodeCallback.class, new PinCodeViewModelImpl());
        ServiceLocator2.getInstance().register(SetPwdCallback.class, new SetPwdViewModelImpl());
        ServiceLocator2.getInstance().register(SofttokenLoginService.class, new SofttokenViewModelImpl());
        ServiceLocator2.getInstance().register(PageCallbacks.class, new UserBaseViewModelImpl());
        ServiceLocator2.getInstance().register(VerifyCodeContract.class, new VerifyCodeViewModelImpl());
        ServiceLocator2.getInstance().register(NikDobVerifyUrlProvider.class, new VerifyNikDobViewModelImpl());
        // Login helper, login entry point, common user utilities and LoginInfoImpl, which is what
        // a ChatbotLoginBridge lookup returns.
        ServiceLocator2.getInstance().register(LoginCallbackService.class, new LoginHelperImpl());
        ServiceLocator2.getInstance().register(ILogin.class, new LoginImpl());
        ServiceLocator2.getInstance().register(ICommonInterface.class, new UserCommonImpl());
        ServiceLocator2.getInstance().register(ChatbotLoginBridge.class, new LoginInfoImpl());
        ServiceLocator2.getInstance().register(ICustomerServiceBeginActivity.class, new CustomerServiceBeginActivityImpl());
        ServiceLocator2.getInstance().register(IDBQRCodeView.class, new DBQRCodeViewImpl());
        // QR utility setup runs after the QR code view is registered on the line above and before
        // the auth error listener is attached.
        QrCodeUtil.init();
        // Adds AuthCenterErrorCodeHandleImpl as a listener on the AuthErrorCodeHandler singleton
        // instead of registering it by type, so it is reached only through that handler's listener
        // calls.
        AuthErrorCodeHandler.getInstance().attachListener(new AuthCenterErrorCodeHandleImpl());

        // Switches the certificate puller on globally; nothing in this class switches it off
        // again, unInit included.
        SignCertPuller.setEnabled(true);

        // Installs the HTML link handler on the static HtmlLinkManager, again outside the locator.
        HtmlLinkManager.setHandler(new HtmlLinkHandlerImpl());

        // Later registrations: the date-of-birth verify view model, the forgot-password scene
        // switch, the secret data generator and the risk-detected screen, keyed the same way as
        // those above.
        ServiceLocator2.getInstance().register(VerifyDobContract.class, new VerifyDobViewModelImpl());
        ServiceLocator2.getInstance().register(ForgotPwdSceneSwitch.class, new SceneHandlerImpl());
        ServiceLocator2.getInstance().register(ISecretDaraGenerator.class, new SecretDaraGeneratorImpl());
        ServiceLocator2.getInstance().register(IRiskDetectedActivity.class, new RiskDetectedActivityImpl());

        // Top-level fragments for the portal, login and register screens are registered last;
        // FragmentRef, LoginHandler and RegisterContract lookups resolve to these instances.
        ServiceLocator2.getInstance().register(FragmentRef.class, new PortalFragmentImpl());
        ServiceLocator2.getInstance().register(LoginHandler.class, new LoginFragmentImpl());
        ServiceLocator2.getInstance().register(RegisterContract.class, new RegisterFragmentImpl());
    }

    /**
     * Left empty, so every locator entry, static hook, listener and the enabled certificate puller
     * from onInit stay in place after the plugin is uninitialized.
     */
    @Override
    public void unInit() {

    }
}
