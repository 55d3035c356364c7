/*
 * Keeps two in-memory string maps of configuration, parsed from delimited key/value text held in
 * secure preferences, and answers typed lookups from them with per-setting defaults. It also
 * persists a session value in native storage, encrypted preferences and a per-package file, and
 * reads it back in that order of preference. The singleton constructor fills both maps, and
 * setConfigPayload and setSessionId later replace them. Interval getters clamp numbers from native
 * entries, while consumeFlag and flushPendingFlags together clear switch preferences once they
 * have been read.
 */
package com.dalveren.shpssdk.deviceinfo.config;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdk.CacheEntry;
import com.dalveren.shpssdk.ShpssNative;
import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceinfo.CryptoUtils;
import com.dalveren.shpssdk.deviceinfo.DeviceInfo3;
import com.dalveren.shpssdk.deviceinfo.FileUtils2;
import com.dalveren.shpssdk.deviceinfo.NativeLog;
import com.dalveren.shpssdk.deviceinfo.RiskTokenManager;
import com.dalveren.shpssdk.deviceinfo.SdkLog;
import com.dalveren.shpssdk.deviceinfo.SecurePrefs;
import com.dalveren.shpssdk.deviceinfo.time.Clock;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    public static volatile CacheManager instance;
    private static final String KEY_ACCESS_TOKEN_EXPIRE = XorHexCodec.decodeXor("06DFBEA744F53F5170","uwwuwwvuw");
    private static final String KEY_APP_KEY_VERSION = XorHexCodec.decodeXor("05A30D6BAA44C495","vuuvwwwwv");
    private static final String KEY_USER_ID = XorHexCodec.decodeXor("1D151A13151110","vvvwvwwvv");
    public static final String KEY_REPORT_SWITCH = XorHexCodec.decodeXor("1E161B11151310100507","uuwuvuwuw");
    public static final String KEY_SESSION_SWITCH = XorHexCodec.decodeXor("1E07161A13141311100705","uwuvwwuvu");
    public static final String KEY_ERROR_SWITCH = XorHexCodec.decodeXor("1C14191215131017051E051005130705","wwuvvuwvu");
    private static final String KEY_APP_KEY = XorHexCodec.decodeXor("1D1616131105","vwuuvvuvw");
    public static final String KEY_CACHE_ENABLED = XorHexCodec.decodeXor("031E181244","wwuwuvwvv");
    public static final String KEY_USE_CACHE = XorHexCodec.decodeXor("021F1A1345","vvwvwuwuw");
    public static final String KEY_SPECIAL_CACHE = XorHexCodec.decodeXor("021F1B1046","vvvuuuwvw");
    public static final String KEY_RETRY_ENABLED = XorHexCodec.decodeXor("05035B1803","vwvvwwuuu");
    public static final String KEY_CACHE_EXPIRE_TIME = XorHexCodec.decodeXor("0503581F06","vwuwuwvvu");
    public static final String KEY_DEBUG_MODE = XorHexCodec.decodeXor("06025A021A","uvwvuwvuw");
    public static final String KEY_MAX_RETRY_CNT = XorHexCodec.decodeXor("04035A0715","wwwuvwwww");
    public static final String KEY_MAX_TASK_CNT = XorHexCodec.decodeXor("06015A0702","uuwuvvwuv");
    private static final String KEY_ACCESS_TOKEN = XorHexCodec.decodeXor("1E160515131204","uwvvuuwww");
    public static final String KEY_MAX_TASK_NUM = XorHexCodec.decodeXor("041F","wvvvvuwuw");
    public static final String KEY_IS_TOKEN = XorHexCodec.decodeXor("0512","vwwuwvuwv");
    public static final String KEY_APP_PREFIX = XorHexCodec.decodeXor("0402","wvwvuuwwv");
    public static final String KEY_INNER_WHITE = XorHexCodec.decodeXor("040C5A011F1813","wvwuvuvww");
    public static final String KEY_RETRY_INTERVAL_MS = XorHexCodec.decodeXor("4647114313401313111140144E4441154543434C474012464417461340401045","uuwvvvvuw");
    public static final String KEY_APP_ID = XorHexCodec.decodeXor("45431242444C104247434C4F14444C1146434244124E46101045404143134246","wuvvvuuuv");
    public static final String KEY_IS_SPECIAL = XorHexCodec.decodeXor("4147151312134C42431141431511131645114440444E42404517134744101643","uwvwwvuuu");
    public static final String KEY_BATCH_SIZE = XorHexCodec.decodeXor("174F134D4C451111474241454717161540441740424C4344124D151544124310","vvvuuwwuv");
    public static final String KEY_MAX_RETRY_DELAY = XorHexCodec.decodeXor("44414442414215474110471140431446114E404E46174246474D414C1216434E","uvwvvvwuw");
    private static final String KEY_LAST_UPDATE_TIME = XorHexCodec.decodeXor("0407042A1C190402","wwwuwuvvu");
    
    private CacheManager() {
        // Both maps start empty when nothing is stored, because loadMap returns early on an empty
        // string.
        loadMap(primaryConfig, SecurePrefs.getSecureString(XorHexCodec.decodeXor("1D1416111005","vuuwwvvuv"), ""));
        loadMap(secondaryConfig, SecurePrefs.getSecureString(XorHexCodec.decodeXor("1D170414101004","vvwwvwwwu"), ""));
    }
    public static long getRetryInterval(){
        // A missing or unparsable entry gives 0, which the clamp raises to 60000 ms. An entry of
        // 2000000 is cut to 1800000.
        return Math.max(60000, Math.min(parseLongEntry(68),1800000));
    }
    /**
     * Returns 0 unless the native entry reports code 1 with non-empty data that parses as a long.
     * Parse errors are swallowed, so callers cannot tell a stored 0 from a failure.
     */
    private static long parseLongEntry(int type) {
        CacheEntry entryResult = ShpssNative.getEntry(type);
        long data = 0;
        if (entryResult.code == 1 && !TextUtils.isEmpty(entryResult.data)) {
            try {
                data = Long.parseLong(entryResult.data);
            }catch (Throwable e){
            }
        }
        return data;
    }
    private final AtomicBoolean needReport = new AtomicBoolean(false);
    private final AtomicBoolean needSession = new AtomicBoolean(false);
    private final AtomicBoolean needError = new AtomicBoolean(false);
    private final HashMap<String, String> primaryConfig = new HashMap<>();
    private final HashMap<String, String> secondaryConfig = new HashMap<>();

    // Parses delimited key/value pairs into the given map, skipping malformed entries.
    private synchronized void loadMap(HashMap<String, String> cacheMap, String spContent){
        // The map is cleared first so keys missing from the new payload do not survive from the
        // previous one.
        cacheMap.clear();
        if(TextUtils.isEmpty(spContent)) return;
        String[] split;
        try {
            split = spContent.split(XorHexCodec.decodeXor("53","uuuvvwvvu"));
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        if(split.length<=0) return;
        for (int i = 0; i < split.length; i++) {
            try {
                // An entry is kept only if it splits into exactly two non-empty parts. If a key
                // repeats, the later pair overwrites the earlier one.
                String[] dt = split[i].split(XorHexCodec.decodeXor("48","uuvuvvvvu"));
                if(dt.length==2&&!TextUtils.isEmpty(dt[0])&&!TextUtils.isEmpty(dt[1])) {
                    cacheMap.put(dt[0], dt[1]);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Read once when the singleton is built. A value of 0 means never set, and both expiry checks
     * then report not expired.
     */
    private volatile long lastUpdateTime = SecurePrefs.getSecureLong(KEY_LAST_UPDATE_TIME, 0L);
    private volatile String cachedSession;
    /**
     * Chooses the conversion from the runtime type of the default, so passing 300L parses the
     * stored text as a Long. It locks the singleton, the same monitor loadMap holds, so a map is
     * not read while it is being reloaded. Stored text "abc" with default 300L throws
     * NumberFormatException, which is caught, and 300L is returned.
     */
    private static <T> T getTypedValue(Map<String, String> source, String key, T defaultVal) {
        try{
            String value = null;
            boolean found;
            synchronized (getInstance()) {
                found = source != null && source.containsKey(key);
                if (found) value = source.get(key);
            }
            // An absent key and a key mapped to null both fall through to the default.
            if (found) {
                if (value == null) {
                    return defaultVal;
                }
                if (defaultVal instanceof Long) return (T) Long.valueOf(value);
                if (defaultVal instanceof Integer) return (T) Integer.valueOf(value);
                if (defaultVal instanceof Float) return (T) Float.valueOf(value);
                if (defaultVal instanceof Double) return (T) Double.valueOf(value);
                return (T) value;
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        return defaultVal;
    }
    /**
     * Writes the token into a file named after the package digest, creating the directory and the
     * file when needed. It does nothing without a context, a token, a storage directory or a
     * digest.
     */
    private static void saveToCacheFile(String token){
        Context context = RiskTokenManager.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(token)) return;
        File dataDir = DeviceInfo3.getAppStorageDir();
        if(dataDir==null) return;
        File cacheDirFile = new File(dataDir, XorHexCodec.decodeXor("1716161E0006","uwuuuvvwv"));
        try {
            // If the directory is missing and mkdirs fails, the write is skipped quietly.
            if(!cacheDirFile.exists()&&!cacheDirFile.mkdirs()){
                return;
            }
        } catch (Throwable e) {
            return;
        }
        File cacheFile = getOrCreateFile(true, cacheDirFile);
        if(cacheFile!=null) FileUtils2.writeFile(cacheDirFile, cacheFile.getName(), token);
    }
    /**
     * The encrypted session preference key is a fixed prefix joined to the package digest, so each
     * package name gets its own entry.
     */
    private static String getPrefixedKey() {
        return XorHexCodec.decodeXor("45","wvwuwuuww") + getPackageDigest();
    }

    /**
     * Hashes the lower-cased package name. It returns "" when there is no context or name, or when
     * hashing throws, and that empty digest stops all file access in getOrCreateFile.
     */
    private static String getPackageDigest() {
        try{
            Context context = RiskTokenManager.getInstance().getContext();
            if (context == null) {
                return "";
            }
            String packageName = context.getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                return "";
            }
            String md5 = CryptoUtils.hashString(packageName.toLowerCase());
            return md5;
        }catch (Throwable e){
            SdkLog.logErrorThrowable(e);
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Read-only counterpart of saveToCacheFile. It returns "" at the first missing piece and never
     * creates the directory or the file.
     */
    private static String readCacheFile() {
        Context context = RiskTokenManager.getInstance().getContext();
        if(context == null) return "";
        File dataDir = DeviceInfo3.getAppStorageDir();
        if(dataDir==null) return "";
        File cacheDirFile = new File(dataDir, XorHexCodec.decodeXor("1517161D0007","wvuvuwvvu"));
        if(!cacheDirFile.exists()) return "";
        File cacheFile = getOrCreateFile(false, cacheDirFile);
        if(cacheFile!=null){
            return FileUtils2.readFile(cacheDirFile, cacheFile.getName());
        }else{
            return "";
        }
    }
    /**
     * A missing entry gives 0, which is raised to 500 ms, and the value is capped at 10000 ms.
     */
    public static long getIdleInterval(){
        return Math.max(500, Math.min(parseLongEntry(62),10000));
    }
    /**
     * With needCreate false, a file that does not exist yields null instead of being created. Any
     * I/O error also yields null.
     */
    private static File getOrCreateFile(boolean needCreate, File cacheDirFile) {
        try{
            String digest = getPackageDigest();
            if (TextUtils.isEmpty(digest)) {
                return null;
            }
            File cacheFile = new File(cacheDirFile, digest + "");
            if (!cacheFile.exists()) {
                if (!needCreate) {
                    return null;
                }
                cacheFile.createNewFile();
            }
            return cacheFile;
        }catch (Throwable e){
            return null;
        }
    }
    /**
     * Clamped to 100..60000 ms, so a missing entry gives 100.
     */
    public static long getPauseInterval(){
        return Math.max(100,Math.min(parseLongEntry(67),60000));
    }

    private volatile String accessToken;

    public static CacheManager getInstance() {
        if(instance==null){
            synchronized(CacheManager.class){
                if(instance==null){
                    instance=new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null value is stored as "", which flushPendingFlags relies on to clear a switch. An empty
     * key is ignored.
     */
    public void putString(String key, String value) {
        if(!TextUtils.isEmpty(key)) SecurePrefs.saveString(key, (value==null)?"":value);
    }
    public String getUserId() {
        return SecurePrefs.getSecureString(KEY_USER_ID, "");
    }

    /**
     * An empty id is ignored, so this method cannot clear the stored user id.
     */
    public void setUserId(String id) {
        if(!TextUtils.isEmpty(id)) SecurePrefs.saveString(KEY_USER_ID, id);
    }

    /**
     * The same string is saved under the preference that getAppKey reads and is also parsed as the
     * secondary map's key/value pairs.
     */
    public synchronized void setSessionId(String id) {
        SecurePrefs.saveString(KEY_ACCESS_TOKEN, id);
        loadMap(secondaryConfig, id);
    }

    /**
     * Updated in memory and in preferences together, so isTokenExpired and isCacheExpired agree
     * before and after a restart.
     */
    public synchronized void setLastUpdateTime(long time) {
        lastUpdateTime = time;
        SecurePrefs.saveLong(KEY_LAST_UPDATE_TIME, time);
    }

    public String getAccessToken() {
        return accessToken;
    }
    /**
     * accessToken is always replaced by a non-empty id. Only when shouldStoreEncrypted is false is
     * the id also cached and written to native storage, encrypted preferences and the file. Native
     * flags 0 and 1 are cleared here because getSessionId sets them when it recovers a value from
     * preferences or from the file.
     */
    public synchronized void updateSession(boolean shouldStoreEncrypted, String sessionId) {
        if(TextUtils.isEmpty(sessionId)) return;
        accessToken = sessionId;
        if(!shouldStoreEncrypted){
            // Setting cachedSession first lets getSessionId return this value without touching
            // storage.
            cachedSession = sessionId;
            NativeLog.setFlag(16, 0, false);
            NativeLog.setFlag(16, 1, false);
            ShpssNative.storeEntry(4095, sessionId);
            SecurePrefs.saveEncryptedString(getPrefixedKey(), sessionId);
            saveToCacheFile(sessionId);
            String logStr;
            Context context = RiskTokenManager.getInstance().getContext();
            if (context != null) {
                String firstInstallTime = DeviceInfo3.getFirstInstallTime(context);
                if (!TextUtils.isEmpty(firstInstallTime)) {
                    // The session and the first-install time are stored together as one entry, and
                    // the result code goes into the log text.
                    CacheEntry updateResult = ShpssNative.storeEntry(58, sessionId + XorHexCodec.decodeXor("50","vwuwuvvwv") + firstInstallTime);
                    logStr = XorHexCodec.decodeXor("424E48", "wvuvvvwuw") + updateResult.code;
                } else {
                    logStr = XorHexCodec.decodeXor("404D4B131106253D373007044D571F18060214191A231E1B13551F065518021B1A561A0455101B07030F", "uuvwwvvuv");
                }
            } else {
                logStr = XorHexCodec.decodeXor("434F4B111305243F373305044F5516181902130F02551C065719031A1B", "vwvuuuwwv");
            }
            SdkLog.logError(logStr);
        }
    }
    public boolean isTokenExpired() {
        if (lastUpdateTime <= 0) {
            return false;
        }
        // The configured value is in seconds, so the default of 300 gives 300000 ms. With
        // lastUpdateTime 1000000 and now 1300001, the method returns true.
        long MAX_LEN = getTypedValue(primaryConfig, KEY_CACHE_ENABLED, 300L) * 1000L;
        return Clock.now() > lastUpdateTime + MAX_LEN;
    }

    public String getSessionIdOrDefault() {
        String temp = getAccessToken();
        // Falls back to the stored session when the in-memory token is empty or longer than 400
        // characters.
        if (TextUtils.isEmpty(temp) || temp.length() > 400) {
            temp = getSessionId();
        }
        return temp;
    }
    public String getAppKey() {
        return SecurePrefs.getSecureString(KEY_ACCESS_TOKEN, "");
    }

    public synchronized void setConfigPayload(String str) {
        // Persists the payload so the constructor can rebuild primaryConfig on the next start.
        SecurePrefs.saveString(KEY_APP_KEY, str);
        loadMap(primaryConfig, str);
    }

    public synchronized void setTokenTimestamp(long time) {
        // A timestamp of 0 or less is replaced by the current time, which isStale later reads.
        SecurePrefs.saveLong(KEY_ACCESS_TOKEN_EXPIRE, (time <= 0L) ? Clock.now() : time);
    }

    
    public boolean isFeatureEnabled() {
        // An absent key gives 1, so the feature counts as enabled until the configuration says
        // otherwise.
        int enabled = getTypedValue(primaryConfig, KEY_RETRY_ENABLED, 1);
        return 1 == enabled;
    }

    public String[] getTagList() {
        // Returns null, not an empty array, when the setting is absent or empty.
        String list = getTypedValue(primaryConfig, KEY_CACHE_EXPIRE_TIME, "");
        if (TextUtils.isEmpty(list)) {
            return null;
        }
        try {
            return list.split(XorHexCodec.decodeXor("5A","vwuvvwvww"));
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
    public boolean isDebugMode() {
        // Reads a secure preference directly instead of the config maps, so setConfigPayload has
        // no effect on it.
        String debugMode = SecurePrefs.getSecureString(KEY_MAX_RETRY_DELAY, XorHexCodec.decodeXor("45","uuwuvwvwv"));
        return TextUtils.equals(debugMode, XorHexCodec.decodeXor("46","wvwvwuwvv"));
    }

    
    public int getTimeoutMs() {
        int timeout = getTypedValue(primaryConfig, KEY_MAX_TASK_CNT, 60000);
        // A zero or negative configured timeout falls back to 60000.
        return timeout > 0 ? timeout : 60000;
    }
    
    public String getSessionId() {
        // Loaded lazily. An empty cached value is retried on each call, because the check is for
        // emptiness and not for null.
        if (TextUtils.isEmpty(cachedSession)) {
            String result = "";
            boolean readFailed = false;
            try {
                result = SecurePrefs.getDecryptedString(getPrefixedKey(), "");
            } catch (Throwable e) {
                // When the encrypted read throws, the error is reported, flag 2 is set and "" is
                // returned without caching, so the next call tries again.
                readFailed = true;
                try {
                    SdkLog.reportThrowable(e);
                    NativeLog.setFlag(16, 2, true);
                    return "";
                } catch (Throwable ignored) {
                }
            }
            if (!readFailed) {
                // Fall back to the file copy when the preference is empty.
                try {
                    if (TextUtils.isEmpty(result)) {
                        result = readCacheFile();
                        // Flag 1 marks a value recovered from the file. Flag 0, below, marks one
                        // found in preferences.
                        if(!TextUtils.isEmpty(result)) NativeLog.setFlag(16, 1, true);
                    } else {
                        NativeLog.setFlag(16, 0, true);
                    }
                } catch (Throwable ignored) {
                }
            }
            cachedSession = result;
        }
        return cachedSession;
    }

    
    public int getBatchSize() {
        // Comes from the secondary map, which setSessionId replaces, and defaults to 200.
        return getTypedValue(secondaryConfig, KEY_APP_PREFIX, 200);
    }

    
    /**
     * Returns the stored value of any key. For the three switch keys it also marks the switch, so
     * flushPendingFlags clears it later. An empty value marks nothing.
     */
    public String consumeFlag(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String value = SecurePrefs.getSecureString(key, "");
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if (TextUtils.equals(key, KEY_SESSION_SWITCH)) {
            // No method here resets these booleans, so every later flush clears the switch again.
            needSession.getAndSet(true);
        } else if (TextUtils.equals(key, KEY_REPORT_SWITCH)) {
            needReport.getAndSet(true);
        } else if (TextUtils.equals(key, KEY_ERROR_SWITCH)) {
            needError.getAndSet(true);
        }
        return value;
    }

    
    public long getCacheDurationMs() {
        // The setting is in seconds, so the default of 7200 becomes 7200000 ms.
        return getTypedValue(primaryConfig, KEY_USE_CACHE, 7200L) * 1000;
    }

    
    public int getMaxRetryCount() {
        return getTypedValue(secondaryConfig, KEY_IS_TOKEN, 5);
    }

    
    public boolean isCacheExpired() {
        if (lastUpdateTime <= 0) {
            return false;
        }
        // Same test as isTokenExpired but with the cache duration. With lastUpdateTime 0, it is
        // never expired.
        return Clock.now() > lastUpdateTime + getCacheDurationMs();
    }

    /**
     * Writes "" through putString for each switch that consumeFlag has marked.
     */
    public void flushPendingFlags() {
        if (needReport.get()) {
            getInstance().putString(KEY_REPORT_SWITCH, null);
        }
        if (needSession.get()) {
            getInstance().putString(KEY_SESSION_SWITCH, null);
        }
        if (needError.get()) {
            getInstance().putString(KEY_ERROR_SWITCH, null);
        }
    }
    
    public boolean isReportEnabled() {
        // Read straight from secure preferences, not from either config map.
        String reportSwitch = SecurePrefs.getSecureString(KEY_BATCH_SIZE, XorHexCodec.decodeXor("46","wuvwvwwwv"));
        return TextUtils.equals(reportSwitch, XorHexCodec.decodeXor("44","uuwuvwuvu"));
    }

    
    public long getUploadIntervalMs() {
        // With the defaults 10, 5 and 200, the result is 10*5*200*2 = 20000 ms. It is never below
        // 10000.
        return Math.max(Math.round(getInstance().getFlushThreshold() * getInstance().getMaxRetryCount() * getInstance().getBatchSize() * 2), 10000);
    }

    
    public int getMaxRetries() {
        int retries = getTypedValue(primaryConfig, KEY_MAX_RETRY_CNT, 3);
        // Zero is kept as a valid count. Only a negative value falls back to 3.
        return retries >= 0 ? retries : 3;
    }

    
    public boolean isStale() {
        // Reads the timestamp that setTokenTimestamp writes. With none stored, the result is
        // always stale.
        long updateTime = SecurePrefs.getSecureLong(KEY_ACCESS_TOKEN_EXPIRE, 0L);
        if (updateTime <= 0) {
            return true;
        }
        // Window in seconds, default 5, so a timestamp becomes stale 5000 ms after it is set.
        long MAX_LEN = getTypedValue(primaryConfig, KEY_SPECIAL_CACHE, 5L) * 1000;
        return Clock.now() > updateTime + MAX_LEN;
    }

    
    public int getMaxQueueSize() {
        int maxSize = getTypedValue(primaryConfig, KEY_DEBUG_MODE, 10000);
        // A zero or negative size falls back to 10000.
        return maxSize > 0 ? maxSize : 10000;
    }

    public int getFlushThreshold() {
        // Read from the secondary map, default 10. It is one of the factors in
        // getUploadIntervalMs.
        return getTypedValue(secondaryConfig, KEY_MAX_TASK_NUM, 10);
    }

}
