package com.dalveren.react_lib.core;

/**
 * The default behaviour of AppEnvAdapter's host lists and its text form.
 */
public final class RequestUtils {

    private RequestUtils() {
    }

    /** Applies a copy of the given hosts, so later changes to the caller's array do not leak in. */
    public static AppEnvAdapter select(AppEnvAdapter env, String[] hosts) {
        return env.setHosts(hosts == null ? null : hosts.clone());
    }

    public static AppEnvAdapter sort(AppEnvAdapter env, String[] backupHosts) {
        return env.setBackupHosts(backupHosts == null ? null : backupHosts.clone());
    }

    public static String getIdKey(AppEnvAdapter env) {
        return "env=" + env.getEnvType() + ", host=" + env.getCurrentHost();
    }
}
