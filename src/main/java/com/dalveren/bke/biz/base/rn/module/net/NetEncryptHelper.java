/*
 * Looks up per-business public key data loaded from Android string-array resources, and reports
 * responses that lack encryption fields. The map is static but is filled by the private
 * constructor, so it stays empty until getInstance first runs. The holder class makes that first
 * run happen once, under JVM class-initialization rules. reportIfNoEncryptedInfo is static and
 * works without the instance.
 */
package com.dalveren.bke.biz.base.rn.module.net;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dalveren.bke.bizbase.basern.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NativeCipher;

import java.util.HashMap;
import java.util.Map;

public class NetEncryptHelper {

    private static final String TAG = "NetEncryptHelper";

    /** 网络返回json中的字段名称 **/
    public static final String RESP_ENCRYPTED_INFO = "encryptedInfo";

    public static final String PARAM_AUTH = "authenticateInfo";

    /**
     * Keyed by business id; when an id repeats in the resources, the last entry wins.
     */
    private static final HashMap<String, BusinessEncryptInfo> sBusinessEncryptMap = new HashMap<>();

    private static final NativeCipher characterCryptoManagerWrapper = new NativeCipher();

    private static void initBusinessEncryptMap() {
        boolean isMainRegion = AdapterCore.getAppEnvHandler().isMainRegion();
        Context context = AppProxy.getInstance().getContext();
        String[] bizIds = context.getResources().getStringArray(R.array.bke_encrypt_fetch_business_id);
        String[] publicKeys = context.getResources().getStringArray(R.array.bke_encrypt_fetch_public_key);
        String[] publicKeyIndexes = context.getResources().getStringArray(R.array.bke_encrypt_fetch_public_key_index);
        for (int i = 0; i < bizIds.length; i++) {
            // Keys and indexes are stored in pairs per business id, main region first. For i = 1,
            // the main region reads j = 2 and any other region reads j = 3. Both key arrays
            // therefore need at least twice as many entries as the id array.
            int j = isMainRegion ? i * 2 : i * 2 + 1;
            String bizId = bizIds[i];
            String publicKey = publicKeys[j];
            String publicKeyIndex = publicKeyIndexes[j];
            BusinessEncryptInfo businessEncryptInfo = new BusinessEncryptInfo(bizId, publicKey, publicKeyIndex);
            sBusinessEncryptMap.put(businessEncryptInfo.businessId, businessEncryptInfo);
        }
    }

    public static void reportIfNoEncryptedInfo(JsonObject response) {
        // Either field counts as present. Only when both are absent is a warning logged and a
        // "no_encryptedInfo" event sent with an empty parameter map.
        if (response.has(RESP_ENCRYPTED_INFO) || response.has(PARAM_AUTH)) {
            return;
        }
        AdapterCore.getLogHandler().w(TAG, "decryptReturnData, but no encryptedInfo");
        Map<String, String> param = new HashMap<>();
        AdapterCore.getEventReportHandler().report("no_encryptedInfo", param);
    }

    private NetEncryptHelper() {
        initBusinessEncryptMap();
    }

    public static NetEncryptHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }
    public static class SingletonHolder {
        private static final NetEncryptHelper INSTANCE = new NetEncryptHelper();

        private SingletonHolder() {
        }
    }

    public BusinessEncryptInfo getBusinessEncryptInfo(String businessId) {
        // Returns null for an id that is not in the resources.
        return sBusinessEncryptMap.get(businessId);
    }

}
