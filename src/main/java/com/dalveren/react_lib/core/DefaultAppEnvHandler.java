/*
 * Holds the app's environment settings: an index env that selects a host from per-environment
 * string arrays, a caller-supplied custom host, a region code and a code string. setHost maps a
 * host to an env index by searching liveHosts, and getHost reads back, preferring liveHosts[env],
 * then customHost, then liveHosts[0]. The release, mock and custom flags are fixed, so isDebug is
 * always false and initEnvUnlessExternalRelease skips its reflective call. Setters return this so
 * calls can be chained.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DefaultAppEnvHandler implements AppEnvAdapter {

    /**
     * Index into the host arrays; setHost sets it to -1 for a host not found in liveHosts, and the
     * bounds-checked getters then return an empty string.
     */
    public int env = DEFAULT_ENV;
    public String customHost = "";
    public static final String TAG = "DefaultAppEnvHandler";
    public String region = "en";

    public String cyCode;


    public static final int DEFAULT_ENV = 0;

    /**
     * Each array starts with one empty string, so index 0 is valid but yields an empty host until
     * replaced.
     */
    public String[] defaultHosts = {""};
    public String[] testHosts = {""};
    public String[] devHosts = {""};
    public String[] stagingHosts = {""};
    public String[] liveHosts = {""};

    @Override
    public String getDefaultHost(int env) {
        // Any out-of-range env, including the -1 set by setHost, yields an empty string instead of
        // an exception.
        if (env < 0 || env >= defaultHosts.length){
            return "";
        }
        return defaultHosts[env];
    }

    @Override
    public AppEnvAdapter setDefaultHosts(String[] defaultHosts) {
        // Null or empty input is rejected with a log and the previous array is kept, so there is
        // always an element to index.
        if (defaultHosts == null || defaultHosts.length == 0) {
            AdapterCore.getLogHandler().d(TAG, "Default host can not be empty ");
        } else {
            this.defaultHosts = defaultHosts;
        }
        return  this;
    }

    @Override
    public String getTestHost(int env) {
        if (env < 0 || env >= testHosts.length){
            return "";
        }
        return testHosts[env];
    }

    @Override
    public String getLiveHost(int env) {
        if (env < 0 || env >= liveHosts.length){
            return "";
        }
        return liveHosts[env];
    }

    @Override
    public AppEnvAdapter setEnvHost(int env, String host) {
        // Only overwrites an existing slot and never grows the array, so env must be below
        // liveHosts.length; an empty host is rejected. The write goes into whatever array
        // setLiveHosts stored, which is the caller's own array.
        if (env >= 0 && env < liveHosts.length && !TextUtils.isEmpty(host)) {
            liveHosts[env] = host;
        } else {
            AdapterCore.getLogHandler().e(TAG,
                    "setEnvHost(" + this.env + "，" + host + ") failed!",
                    (new Exception("call satck:").fillInStackTrace()));
        }
        return  this;
    }

    @Override
    public AppEnvAdapter setHost(String host) {
        boolean ifSetSuccess = false;

        // isExternalRelease always returns true here, so customHost is first set to liveHosts[0].
        // That throws if liveHosts is empty.
        if (isExternalRelease()) {
            customHost = liveHosts[0];
        }
        // An empty host leaves env unchanged, and customHost keeps the value set just above.
        if (!TextUtils.isEmpty(host)) {
            customHost = host;
            // Searches from the last index down and stops at the first hit, so a duplicated host
            // maps to its highest index. Example: liveHosts {a, b, a} with host a sets env 2.
            for (int i = liveHosts.length - 1; i >= 0; i--) {
                if (TextUtils.equals(host, liveHosts[i])) {
                    setEnv(i);
                    ifSetSuccess = true;
                    AdapterCore.getLogHandler().d(TAG, "setHost:" + host + " evn=" + i);
                    break;
                }
            }
            if (!ifSetSuccess) {
                AdapterCore.getLogHandler().d(TAG, "setHost:" + host + " 是用户自定义的 will call setEnv(-1)");
                // No match: env becomes -1, so getHost finds no live host at that index and
                // returns customHost.
                setEnv(-1);
            }
        }
        return this;
    }


    @Override
    public String getHost() {
        // Example: env 1 with liveHosts {x, y} gives y; env -1 falls through to customHost, and if
        // that is empty too, to liveHosts[0], which is itself empty when liveHosts has no
        // elements.
        if (!TextUtils.isEmpty(getLiveHost(env))) {
            return getLiveHost(env);
        } else if (!TextUtils.isEmpty(customHost)) {
            return customHost;
        } else {
            return getLiveHost(0);
        }
    }

    @Override
    public void init(Context context) {
        //ignored
    }


    @Override
    public AppEnvAdapter initEnvUnlessExternalRelease() {
        // isExternalRelease always returns true, so the reflective call is skipped. When it does
        // run, reflection failures are logged and this returns normally.
        if (!isExternalRelease()) {
            try {
                Class<?> clazz = Class.forName( "com.dalveren.bke.biz.debug.EnvironmentConfig" );
                Method method = clazz.getMethod( "initEnv" );
                method.invoke( null);
                AdapterCore.getLogHandler().w(TAG, "call initEnv() succeed");
            } catch (ClassNotFoundException e) {
                AdapterCore.getLogHandler().w(TAG, "call initEnv() failed by:", e);
            } catch (NoSuchMethodException e) {
                AdapterCore.getLogHandler().w(TAG, "call initEnv() failed by:", e);
            } catch (IllegalAccessException e) {
                AdapterCore.getLogHandler().w(TAG, "call initEnv() failed by:", e);
            } catch (InvocationTargetException e) {
                AdapterCore.getLogHandler().w(TAG, "call initEnv() failed by:", e);
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "call initEnv() return by !isExternalRelease()");
        }
        return this;
    }


    @Override
    public String getCyCode() {
        return cyCode;
    }

    @Override
    public AppEnvAdapter setCyCode(String cyCode) {
        this.cyCode = cyCode;
        return this;
    }

    @Override
    public AppEnvAdapter setRegion(String region) {
        // The code in is stored as id; any other value, including null, is kept as given.
        this.region = "in".equals(region) ? "id" : region;
        return this;
    }

    @Override
    public int getEnv() {
        return env;
    }

    @Override
    public AppEnvAdapter setEnv(int env) {
        this.env = env;
        return this;
    }

    @Override
    public String getRegionCode() {
        return region;
    }

    @Override
    public boolean isMockEnv() {
        return false;
    }


    @Override
    public String getDebugServerIp() {
        return "10.162.36.95";
    }

    @Override
    public boolean isValidHost(String host) {
        return false;
    }

    @Override
    public AppEnvAdapter setLiveHosts(String[] liveHosts) {
        this.liveHosts = liveHosts;
        return this;
     }

    @Override
    public String[] getLiveHosts() {
        return liveHosts;
    }

    @Override
    public String getEnvName(int env) {
        // Returns live for every env, so getCurrentHost also yields this name rather than a host.
        return "live";
    }

    @Override
    public String getDevHost() {
        // Requires devHosts to have at least one element; setDevHosts accepts any array, and an
        // empty one makes this throw ArrayIndexOutOfBoundsException. getStagingHost has the same
        // rule.
        return devHosts[0];
    }

    @Override
    public AppEnvAdapter setDevHosts(String[] devHosts) {
        this.devHosts = devHosts;
        return this;
    }


    @Override
    public String getStagingHost() {
        return stagingHosts[0];
    }

    @Override
    public AppEnvAdapter setStagingHosts(String[] stagingHosts) {
        this.stagingHosts = stagingHosts;
        return this;
    }

    @Override
    public String getLanguage() {
        return region;
    }

    @Override
    public String getCurrentDefaultHost() {
        return getDefaultHost(env);
    }


    @Override
    public String getCurrentHost() {
        return getEnvName(env);
    }

    @Override
    public String getRegion() {
        return getLanguage();
    }

    @Override
    public boolean isCustomEnv() {
        return false;
    }

    @Override
    public AppEnvAdapter setTestHosts(String[] testHosts) {
        this.testHosts = testHosts;
        return this;
    }

    @Override
    public boolean isExternalRelease() {
        return true;
    }

    @Override
    public boolean isDebug() {
        // isExternalRelease returns true and both other flags return false, so this is false.
        return !isExternalRelease() || isMockEnv() || isCustomEnv();
    }

    @Override
    public String toEnvString() {
        return RequestUtils.getIdKey(this);
    }


    @Override
    @Deprecated
    public AppEnvAdapter setEnvHostWithName(int env, String host, String name) {
        // The name is dropped; the call behaves exactly as setEnvHost.
        return setEnvHost(env, host);
    }
}
