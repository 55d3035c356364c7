package com.dalveren.react_lib.core;

import com.dalveren.apm.core.Apm;

/** The app's network monitoring config: the event-listener factory and interceptor of the APM OkHttp module. */
public class ApmInfoProvider extends NetworkConfig {
    public ApmInfoProvider() {
        this(Apm.INSTANCE.okhttp().custom(null, null, null));
    }

    private ApmInfoProvider(NetworkConfig config) {
        super(config.getEventListenerFactory(), config.getInterceptor(), config.getCronetEventListener());
    }
}
