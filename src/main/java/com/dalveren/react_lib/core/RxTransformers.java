package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.net.ApiV2Error;
import com.dalveren.bke.lib.net.R;

import io.reactivex.SingleTransformer;

/** The shared Rx step of the React net requests: fails at once with CE-1009 when there is no network. */
public final class RxTransformers {
    private RxTransformers() {
    }

    public static <T> SingleTransformer<T, T> applyDefault() {
        return upstream -> upstream.doOnSubscribe(d -> {
            if (!NetworkStateUtils.isNetworkConnected(AppProxy.getInstance().getContext())) {
                throw new ApiV2Error("-1009", AppProxy.getInstance().getContext()
                        .getString(R.string.bke_toast_network_connect_error_msg) + "(CE-1009)");
            }
        });
    }
}
