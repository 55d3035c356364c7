/*
 * Checks a cached HttpDnsRecord's times against the current clock. Each check returns false for a
 * null record and logs its outcome through AdapterCore's log handler. isInExpiration tests a
 * window between two absolute millisecond timestamps. isWithinTtl and isWithinTtlMax compare the
 * whole seconds elapsed since domainResolveTimestamp with ttl or ttlMax.
 */
package com.dalveren.react_lib.core;

public class ResponseUtils {
    public static final String TAG = "ResponseUtils";
    /**
     * 检查当前时间是否处于域名解析数据的有效期区间内
     *
     * @return 如果在有效期内返回true，否则返回false
     */
    public static boolean isInExpiration(HttpDnsRecord resolveIPData) {
        boolean inExpiration = false;
        if (resolveIPData == null) {
            AdapterCore.getLogHandler().i(TAG, "checkInExpiration false, cause resolveIPData is null");
            return false;
        }
        long expirationTimestamp = resolveIPData.expirationTimestamp;
        long expirationEndTimestamp = resolveIPData.expirationEndTimestamp;
        // Both bounds are exclusive, and the clock is read separately for each one. With
        // expirationTimestamp 1000 and expirationEndTimestamp 5000, a clock of 3000 gives true,
        // while exactly 1000 or 5000 gives false.
        if (System.currentTimeMillis() > expirationTimestamp && System.currentTimeMillis() < expirationEndTimestamp) {
            inExpiration = true;
        }
        AdapterCore.getLogHandler().i(TAG, "checkInExpirationResult: " + inExpiration);
        return inExpiration;
    }

    /**
     * 检查域名解析是否在有效期内（TTL）
     *
     * @return 如果在TTL时间内返回true，否则返回false
     */
    public static boolean isWithinTtl(HttpDnsRecord resolveIPData) {
        boolean checkTTl = false;
        if (resolveIPData == null) {
            AdapterCore.getLogHandler().i(TAG, "checkTTL false, cause resolveIPData is null");
            return false;
        }
        long cachedAt = resolveIPData.domainResolveTimestamp;
        long ttlSeconds = resolveIPData.ttl;
        // The elapsed milliseconds are truncated to whole seconds. For example, 59,999 ms gives
        // 59, which passes against a ttl of 60. A resolve timestamp in the future gives a negative
        // value, which passes too.
        long ttlResult = (System.currentTimeMillis() - cachedAt) / 1000;
        if (ttlResult < ttlSeconds) {
            checkTTl = true;
        }

        AdapterCore.getLogHandler().i(TAG, "checkTTL: " + checkTTl);
        return checkTTl;
    }

    /**
     * 检查域名解析是否在有效期内（TTL Max）
     *
     * @return 如果在TTL Max时间内返回true，否则返回false
     */
    public static boolean isWithinTtlMax(HttpDnsRecord resolveIPData) {
        boolean checkTTLMax = false;
        if (resolveIPData == null) {
            AdapterCore.getLogHandler().i(TAG, "checkTTLMax false, cause resolveIPData is null");
            return false;
        }
        long cachedAt = resolveIPData.domainResolveTimestamp;
        long ttlMaxSeconds = resolveIPData.ttlMax;
        // Uses the same truncated-seconds arithmetic as isWithinTtl, but against ttlMax. A ttlMax
        // of 0 passes only when the resolve timestamp lies in the future.
        long ttlResult = (System.currentTimeMillis() - cachedAt) / 1000;
        if (ttlResult < ttlMaxSeconds) {
            checkTTLMax = true;
        }

        AdapterCore.getLogHandler().i(TAG, "checkTTLMax: " + checkTTLMax);
        return checkTTLMax;
    }
}
