/*
 * Contract for opening a live chat page from JSON parameters and starting a facial check that
 * resolves a Boolean.
 */
package com.dalveren.bke.lib.compactmodule.rn.livechat;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

public interface ILiveChatProvider {
    void showLiveChatPage(String paramsJson);

    void startFacialVerify(String param, PromiseResolver<Boolean> promiseResolver);
}
