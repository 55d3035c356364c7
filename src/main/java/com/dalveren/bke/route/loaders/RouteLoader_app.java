package com.dalveren.bke.route.loaders;

import com.dalveren.react_lib.core.RouteLoader;

import java.util.HashMap;

/**
 * The app module's route table, as the annotation step writes it: one line per @Route/@Route2
 * page in the build (path -> page class name). OkRouter.initHook registers it by name.
 */
public class RouteLoader_app implements RouteLoader {

    @Override
    public void load(HashMap<String, String> routeTable) {
        routeTable.put("/app/main", "id.co.zennevik.digitalbank.main.MainActivity");
        routeTable.put("/me/address_proof", "id.co.zennevik.digitalbank.ekyc.EKycPoraActivity");
        routeTable.put("/me/takecertificatephoto", "id.co.zennevik.digitalbank.ktpcamera.AutoCaptureHostActivity");
        routeTable.put("/user/carousel", "id.co.zennevik.digitalbank.carousel.CarouselActivity");
        routeTable.put("/user/enter_pwd", "id.co.zennevik.digitalbank.password.PasswordActivity");
        routeTable.put("/user/entermobilenumber", "id.co.zennevik.digitalbank.phone.PhoneNumActivity");
        routeTable.put("/user/facial_call", "id.co.zennevik.digitalbank.customerservice.CustomerServiceCallActivity");
        routeTable.put("/user/facial_user_info", "id.co.zennevik.digitalbank.facialuserinfo.FacialUserInfoActivity");
        routeTable.put("/user/facial_verification", "id.co.zennevik.digitalbank.senhshs.VerificationSession");
        routeTable.put("/user/facialpage", "id.co.zennevik.digitalbank.facial.CustomerServiceBeginActivity");
        routeTable.put("/user/login", "id.co.zennevik.digitalbank.login.BackPressListener");
        routeTable.put("/user/nikdob", "id.co.zennevik.digitalbank.nansese.VerifyNikDobActivity");
        routeTable.put("/user/onetimepassword", "id.co.zennevik.digitalbank.otp.OneTimePasswordActivity");
        routeTable.put("/user/onetimepin", "id.co.zennevik.digitalbank.onetimepin.OneTimePinActivity");
        routeTable.put("/user/pdfpreview", "id.co.zennevik.digitalbank.pdfpreview.PdfPreviewActivity");
        routeTable.put("/user/register", "id.co.zennevik.digitalbank.register.RegisterActivity");
        routeTable.put("/user/riskDetected", "id.co.zennevik.digitalbank.risk.RiskDetectedActivity");
        routeTable.put("/user/set_pwd", "id.co.zennevik.digitalbank.setpwd.SetPwdActivity");
        routeTable.put("/user/setpincode", "id.co.zennevik.digitalbank.setpin.SetPinCodeActivity");
        routeTable.put("/user/update_pwd", "id.co.zennevik.digitalbank.updatepwd.UpdatePwdActivity");
        routeTable.put("/user/verify_dob", "id.co.zennevik.digitalbank.verifydob.VerifyDobActivity");
        routeTable.put("/user/verifycode", "id.co.zennevik.digitalbank.verifycode.VerifyCodeActivity");
        routeTable.put("/user/verifypincode", "id.co.zennevik.digitalbank.verifypin.VerifyPinCodeActivity");
    }
}
