package com.dalveren.react_lib.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Host parts of the model download log service: each environment's domain prefix (as
 * RegionDomains writes it) and each region's country domain suffix.
 */
public class RnDomainConfig {
    private static final Map<String, String> ENV_DOMAINS = new HashMap<>();

    static {
        ENV_DOMAINS.put("test", "test.");
        ENV_DOMAINS.put("uat", "uat.");
        ENV_DOMAINS.put("staging", "staging.");
        ENV_DOMAINS.put("live", "");
    }

    public static Map<String, String> envDomains() {
        return ENV_DOMAINS;
    }

    public static Map<String, String> countryDomains() {
        return CountryDomains.INSTANCE.getDomainSuffixes();
    }
}
