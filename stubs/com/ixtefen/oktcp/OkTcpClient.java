// Stand-in for the OkTcp long-connection client library (not served by any registry): the
// client and its builder with the interceptor lists the APM TCP hooks add to.
package com.ixtefen.oktcp;

import java.util.ArrayList;
import java.util.List;

public class OkTcpClient {
    private final List<Interceptor> interceptors;
    private final List<PushInterceptor> pushInterceptors;

    OkTcpClient(Builder builder) {
        this.interceptors = new ArrayList<>(builder.interceptors);
        this.pushInterceptors = new ArrayList<>(builder.pushInterceptors);
    }

    public List<Interceptor> interceptors() {
        return interceptors;
    }

    public List<PushInterceptor> pushInterceptors() {
        return pushInterceptors;
    }

    public static class Builder {
        final List<Interceptor> interceptors = new ArrayList<>();
        final List<PushInterceptor> pushInterceptors = new ArrayList<>();

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addPushInterceptor(PushInterceptor interceptor) {
            pushInterceptors.add(interceptor);
            return this;
        }

        public OkTcpClient build() {
            return new OkTcpClient(this);
        }
    }
}
