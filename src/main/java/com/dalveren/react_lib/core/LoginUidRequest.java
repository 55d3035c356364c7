package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class LoginUidRequest extends BaseRequestParam {
    public String uid;
    public String code;
    public String token;
    public String pwd;
    public String nonce;
    public String phone;
    public Integer mode;
}
