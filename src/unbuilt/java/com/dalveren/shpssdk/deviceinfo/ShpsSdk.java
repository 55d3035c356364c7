/*
 * Public singleton entry point that forwards each call to RiskTokenManager, TokenService,
 * CryptoHelper, DetectionManager or NativeLog. init stores the caller's callback and registers the
 * context. It then checks EnvironmentChecker, and only on success passes the whole InitConfig to
 * RiskTokenManager. log forwards messages to the callback stored by init, so messages are dropped
 * until init has run. The token methods set the context on RiskTokenManager on each call before
 * asking TokenService.
 */
package com.dalveren.shpssdk.deviceinfo;

import android.content.Context;
import android.util.Log;

import com.dalveren.shpssdk.SPSCallback;
import com.dalveren.shpssdk.SPSExtResultCallback;
import com.dalveren.shpssdk.SPSExtType;
import com.dalveren.shpssdk.SPSResultCallback;
import com.dalveren.shpssdk.SPSRiskTokenCallback;
import com.dalveren.shpssdk.SPSType;
import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.detection.manager.DetectionManager;

import java.util.HashMap;
import java.util.List;

import javax.net.ssl.KeyManager;

public class ShpsSdk {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile ShpsSdk instance = null;

    /**
     * Assigned only by init; until then, log discards every message.
     */
    private SPSCallback callback;
    private final static String logPrefix = XorHexCodec.decodeXor("262626253121","uvuuuuwvv");
    /**
     * Mutable holder handed whole to RiskTokenManager.initialize. headers and params1 start as
     * empty maps, keyManagers starts as null, and unset numbers and flags keep their Java defaults
     * of 0 and false.
     */
    public static class InitConfig {
        public Context context;
        public String appId;
        public String partnerId;
        public String secretKey;
        public HashMap<String, String> headers = new HashMap<String, String>();
        public HashMap<String, String> params1 = new HashMap<String, String>();
        public KeyManager[] keyManagers = null;
        public long timeout;
        public long retryInterval;
        public int envType;
        public boolean enableSecurity;
        public boolean useSandbox;
        public boolean debug;
        public boolean enableLog;
        public SPSCallback callback;
    }

    private ShpsSdk() {

    }

    public static ShpsSdk getInstance() {
        // The unsynchronized first check avoids locking once the instance exists, and the second
        // check inside the lock stops two threads from both creating it.
        if (instance == null) {
            synchronized (ShpsSdk.class) {
                if (instance == null) instance = new ShpsSdk();
            }
        }
        return instance;
    }

    public String decrypt(String request){
        // Returns CryptoHelper.buildSignedRequest applied to the request string, unchanged.
        return CryptoHelper.buildSignedRequest(request);
    }

    public String getToken(Context context){
        RiskTokenManager.getInstance().setContext(context);
        return TokenService.getInstance().getFallbackToken();
    }

    public void log(int level,String message){
        try {
            // Level 7 is never forwarded, and a null message becomes an empty string. Exceptions
            // thrown by the callback are swallowed, so logging never fails the caller.
            if (this.callback != null && level != 7) {
                this.callback.spsLog(level, message == null ? "" : message);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public String getEncodedToken(Context context,String scene,boolean needEncoded){
        RiskTokenManager.getInstance().setContext(context);
        return TokenService.getInstance().getTokenOrDefault(scene,needEncoded);
    }

    public String encrypt(String plainText) {
        return CryptoHelper.buildEncryptedPayload(plainText);
    }

    public boolean init(InitConfig initConfig) {
        try {
            NativeLog.configure(128, NativeLog.LogLevel2.INIT);
            this.callback = initConfig.callback;
            RiskTokenManager.getInstance().setContext(initConfig.context);

            // On an unsupported environment the context is already set and the callback already
            // stored, but RiskTokenManager.initialize is not called. The reason is logged at level
            // 5, and init returns false.
            if(!EnvironmentChecker.isSupported(initConfig.context)){
                log(5,XorHexCodec.decodeXor("1C1955","uwuwwvwuw")+EnvironmentChecker.describe(initConfig.context));
                return false;
            }
            log(6, logPrefix);
            RiskTokenManager.getInstance().initialize(initConfig);
            return true;

        } catch (Throwable e) {
            // The stack trace goes to the callback at level 6, provided the assignment above had
            // already run; init then returns false.
            log(6,Log.getStackTraceString(e));
            e.printStackTrace();
        }
        return false;
    }

    public List<SPSType> getSupportedTypes(Context context) {

        return DetectionManager.getInstance().collectTypes(context);
    }

    public boolean verify(String source, String key, String hex) {

        return CryptoHelper.storeToken(source, key, hex);
    }

    public boolean isRiskEnabled() {

        return RiskTokenManager.getInstance().isRiskEnabled();
    }

    public  String getDeviceKey(){

        String deviceKey = TokenService.getInstance().getDefaultToken();

        return deviceKey;
    }

    public void requestExtTypes(Context context, SPSExtResultCallback extResultCallback) {

        DetectionManager.getInstance().requestExtTypes(context, extResultCallback);
    }

    public List<SPSExtType> getExtTypes(Context context) {

        return DetectionManager.getInstance().collectExtTypes(context);
    }


    public void requestTypes(Context context, SPSResultCallback callback) {

        DetectionManager.getInstance().requestTypes(context, callback);
    }

    public void fetchRiskToken(Context context, SPSRiskTokenCallback callback,int scenes) {
        // The context is registered before each request, so this works even when init was not
        // called with the same context.
        RiskTokenManager.getInstance().setContext(context);
        TokenService.getInstance().getRiskToken(callback,scenes);
    }

    public byte[] encryptBytes(byte[] input,boolean isEncrypt){
        // Both directions go through TokenService.decryptBytes; the isEncrypt flag chooses which
        // one runs.
        return TokenService.getInstance().decryptBytes(input,isEncrypt);
    }

    public String getSdkInfo() {
        return TokenService.getInstance().getDeviceInfo();
    }

    public String getVersion(){
        return NativeLog.getVersion();
    }
}
