/*
 * Provides one shared LogAdaptor instance, LOGGER, built with tag ServiceVerifyKit and second
 * argument 1.
 */
package com.dalveren.react_lib.core;

import com.huawei.appgallery.log.LogAdaptor;

public class ServiceVerifyLogger extends LogAdaptor{

    public static final ServiceVerifyLogger LOGGER = new ServiceVerifyLogger();

    public ServiceVerifyLogger() {
        super("ServiceVerifyKit", 1);
    }
}
