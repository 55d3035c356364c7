package com.dalveren.react_lib.core;

import okhttp3.Interceptor;

/** The extra (network) interceptor every banking client gets: the security SDK's request signing. */
public final class ExtraInterceptors {

    private ExtraInterceptors() {
    }

    public static Interceptor createInterceptor() {
        return new SecurityNewSAPInterceptor();
    }
}
