package com.dalveren.bke.biz.user.rn.ui.verify.otp;

import com.dalveren.react_lib.core.UiEventHandler;

/**
 * Adds nothing to UiEventHandler; a registered implementation receives the OTP view's binding
 * through initUi.
 */
public interface IDBOTPVerifyView extends UiEventHandler {

}
