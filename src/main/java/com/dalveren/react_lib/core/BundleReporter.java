/*
 * Turns an Android Bundle into logger parameters and forwards them under a name to one of four
 * AnalyticsLogger calls; bundleToMap instead builds a plain map of string values.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class BundleReporter {

    public static Map bundleToMap(AnalyticsLogger logger, Bundle bundle) {
        Map map = new HashMap();
        if(bundle != null && bundle.keySet() != null) {
            for(String key: bundle.keySet()) {
                // Concatenating with "" turns each value into text, so a null value becomes the
                // string "null".
                map.put(key, bundle.get(key) + "");
            }
        }
        return map;
    }

    public static void reportBundle(AnalyticsLogger logger, String name, Bundle bundle) {
        logger.logTrace(name, logger.toParams(bundle));
    }

    public static void logBundle(AnalyticsLogger logger, String name, Bundle bundle) {
        logger.logEventParams(name, logger.toParams(bundle));
    }

    public static void trackBundle(AnalyticsLogger logger, String name, Bundle bundle) {
        logger.logUserProperty(name, logger.toParams(bundle));
    }

    public static void recordBundle(AnalyticsLogger logger, String name, Bundle bundle) {
        logger.setUserProperty(name, logger.toParams(bundle));
    }
}
