package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class VerifySceneRequest extends BaseRequestParam {
    public String token;
    public int checkoutWay;
    public String step;
    public String scene;
}
