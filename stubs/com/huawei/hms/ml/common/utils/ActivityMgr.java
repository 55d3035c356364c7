/*
 * Stand-in for the vendor ML kit's ActivityMgr (the vendor SDK is not served here): init keeps
 * the Application the kit works with. Called members only.
 */
package com.huawei.hms.ml.common.utils;

import android.app.Application;

public enum ActivityMgr {
    INST;

    public volatile Application application;

    public void init(Application app) {
        application = app;
    }
}
