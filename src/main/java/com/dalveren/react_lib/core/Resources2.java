package com.dalveren.react_lib.core;

import okhttp3.OkHttpClient;

/**
 * Settings of the network diagnosis (AppEnv2): region, release mode, the endpoint its reports go
 * to, the HTTP client and where channel and user id come from.
 */
public class Resources2 {

    public interface ResourceConfig {
        String getChannel();

        String getUserId();

        default String getAppVersion() {
            return AdapterCore.getAppEnvHandler().getAppVersion();
        }
    }

    public String region;
    public boolean releaseMode;
    public String endpoint;
    public OkHttpClient netConfig;
    public ResourceConfig resourceConfig;

    public ResourceConfig getUserInfo() {
        return resourceConfig;
    }

    public String getUploadUrl() {
        return endpoint;
    }

    public OkHttpClient getHttpClient() {
        return netConfig;
    }

    /** Reports are uploaded only when an endpoint is set. */
    public boolean isDiagnosisUploadEnabled() {
        return endpoint != null && !endpoint.isEmpty();
    }

    public static class Builder {
        public final Resources2 resources = new Resources2();

        public Builder region(String region) {
            resources.region = region;
            return this;
        }

        public Builder releaseMode(boolean releaseMode) {
            resources.releaseMode = releaseMode;
            return this;
        }

        public Builder endpoint(String endpoint) {
            resources.endpoint = endpoint;
            return this;
        }

        public Builder netConfig(OkHttpClient client) {
            resources.netConfig = client;
            return this;
        }

        public Builder resourceConfig(ResourceConfig config) {
            resources.resourceConfig = config;
            return this;
        }

        public Resources2 build() {
            return resources;
        }
    }
}
