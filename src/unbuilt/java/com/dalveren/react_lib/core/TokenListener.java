/*
 * Callback that receives a TokenSnapshot when a token change is reported.
 */
package com.dalveren.react_lib.core;

import com.huawei.agconnect.core.service.auth.TokenSnapshot;

public interface TokenListener {

    void onTokenChanged(TokenSnapshot tokenSnapshot);

}
