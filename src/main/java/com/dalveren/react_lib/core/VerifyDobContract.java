package com.dalveren.react_lib.core;

/** What the date-of-birth page asks of its container (VerifyDobViewModelImpl, registered by UserBizLifeCycle). */
public interface VerifyDobContract {
    String getDobVerifyUrl(LoginParams loginParams);
}
