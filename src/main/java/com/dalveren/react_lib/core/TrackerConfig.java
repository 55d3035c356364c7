/*
 * Holds process-wide tracker settings in static fields that init fills from the app's Context and
 * a JSON config file. init fills only fields that are still empty or null, so values set through
 * the setters beforehand win, and a field left empty is retried on the next call. The package name
 * comes first because the version and country lookups use it, and the config is read before
 * country because country comes from its packageIds.android section when config text exists, or
 * from packageCountryMap otherwise. The URL and auth-key objects are taken from the same config
 * text.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalveren.iv.model.ModelUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackerConfig {

    /**
     * Public static values, one per process; init and the setters write them, and callers may also
     * assign them directly.
     */
    public static String appVersion;
    public static String packageName;
    /**
     * Raw JSON text of the config file; country, dataTrackerUrls and authKeys are all parsed from
     * it.
     */
    public static String dataTrackerConfig;
    public static String country;
    /**
     * Config sections that stay null when their key is missing or not a JSON object, in which case
     * init tries again on its next call.
     */
    public static JSONObject dataTrackerUrls;
    public static JSONObject authKeys;


    /**
     * Fallback from an exact Android package id to a two-letter country code, used by init only
     * when no config text was read. In this table every suffixed variant (.int, .debug, .internal,
     * .uat) maps to the same code as its base id, and an unlisted id gives null.
     */
    public static final HashMap<String, String> packageCountryMap = new HashMap<>();

    static{
        packageCountryMap.put("com.dalveren.br",  "BR");
        packageCountryMap.put("com.dalveren.br.int",  "BR");
        packageCountryMap.put("com.dalveren.br.debug",  "BR");
        packageCountryMap.put("com.dalveren.cl",  "CL");
        packageCountryMap.put("com.dalveren.cl.int",  "CL");
        packageCountryMap.put("com.dalveren.cl.debug",  "CL");
        packageCountryMap.put("com.dalveren.co",  "CO");
        packageCountryMap.put("com.dalveren.co.int",  "CO");
        packageCountryMap.put("com.dalveren.co.debug",  "CO");
        packageCountryMap.put("id.co.zennevik.digitalbank",  "ID");
        packageCountryMap.put("com.dalveren.bke.digitalbank.enterprise",  "ID");
        packageCountryMap.put("com.shopeepay.merchant.id",  "ID");
        packageCountryMap.put("com.shopeepay.merchant.id.int",  "ID");
        packageCountryMap.put("com.shopeepay.merchant.id.debug",  "ID");
        packageCountryMap.put("com.shopeepay.id",  "ID");
        packageCountryMap.put("com.shopeepay.id.internal",  "ID");
        packageCountryMap.put("com.shopeepay.id.debug",  "ID");
        packageCountryMap.put("com.dalveren.id", "ID");
        packageCountryMap.put("com.dalveren.id.int", "ID");
        packageCountryMap.put("com.dalveren.id.debug", "ID");
        packageCountryMap.put("com.dalveren.foody.driver.id", "ID");
        packageCountryMap.put("com.dalveren.foody.driver.id.debug", "ID");
        packageCountryMap.put("com.dalveren.mitra.id",  "ID");
        packageCountryMap.put("com.dalveren.mitra.id.internal",  "ID");
        packageCountryMap.put("com.dalveren.mitra.id.uat",  "ID");
        packageCountryMap.put("com.dalveren.mx",  "MX");
        packageCountryMap.put("com.dalveren.mx.int",  "MX");
        packageCountryMap.put("com.dalveren.mx.debug",  "MX");
        packageCountryMap.put("com.shopeepay.merchant.my",  "MY");
        packageCountryMap.put("com.shopeepay.merchant.my.int",  "MY");
        packageCountryMap.put("com.shopeepay.merchant.my.debug",  "MY");
        packageCountryMap.put("com.shopeepay.my",  "MY");
        packageCountryMap.put("com.shopeepay.my.internal",  "MY");
        packageCountryMap.put("com.shopeepay.my.debug",  "MY");
        packageCountryMap.put("com.dalveren.my", "MY");
        packageCountryMap.put("com.dalveren.my.int", "MY");
        packageCountryMap.put("com.dalveren.my.debug", "MY");
        packageCountryMap.put("com.dalveren.foody.driver.my",  "MY");
        packageCountryMap.put("com.dalveren.foody.driver.my.debug",  "MY");
        packageCountryMap.put("ph.seabank.seabank",  "PH");
        packageCountryMap.put("com.dalveren.bke.digitalbank.ph",  "PH");
        packageCountryMap.put("com.shopeepay.merchant.ph",  "PH");
        packageCountryMap.put("com.shopeepay.merchant.ph.int",  "PH");
        packageCountryMap.put("com.shopeepay.merchant.ph.debug",  "PH");
        packageCountryMap.put("com.dalveren.ph", "PH");
        packageCountryMap.put("com.dalveren.ph.int", "PH");
        packageCountryMap.put("com.dalveren.ph.debug", "PH");
        packageCountryMap.put("com.shopeepay.merchant.sg",  "SG");
        packageCountryMap.put("com.shopeepay.merchant.sg.int",  "SG");
        packageCountryMap.put("com.shopeepay.merchant.sg.debug",  "SG");
        packageCountryMap.put("com.dalveren.sg", "SG");
        packageCountryMap.put("com.dalveren.sg.int", "SG");
        packageCountryMap.put("com.dalveren.sg.debug", "SG");
        packageCountryMap.put("com.shopeepay.merchant.th",  "TH");
        packageCountryMap.put("com.shopeepay.merchant.th.int",  "TH");
        packageCountryMap.put("com.shopeepay.merchant.th.debug",  "TH");
        packageCountryMap.put("com.beeasy.airpay",  "TH");
        packageCountryMap.put("com.beeasy.airpay.internal",  "TH");
        packageCountryMap.put("com.beeasy.airpay.debug",  "TH");
        packageCountryMap.put("com.dalveren.th", "TH");
        packageCountryMap.put("com.dalveren.th.int", "TH");
        packageCountryMap.put("com.dalveren.th.debug", "TH");
        packageCountryMap.put("com.dalveren.foody.driver.th",  "TH");
        packageCountryMap.put("com.dalveren.foody.driver.th.debug",  "TH");
        packageCountryMap.put("com.dalveren.tw",  "TW");
        packageCountryMap.put("com.dalveren.tw.int",  "TW");
        packageCountryMap.put("com.dalveren.tw.debug",  "TW");
        packageCountryMap.put("com.shopeepay.merchant.vn",  "VN");
        packageCountryMap.put("com.shopeepay.merchant.vn.int",  "VN");
        packageCountryMap.put("com.shopeepay.merchant.vn.debug",  "VN");
        packageCountryMap.put("com.beeasy.toppay",  "VN");
        packageCountryMap.put("com.beeasy.toppay.internal",  "VN");
        packageCountryMap.put("com.beeasy.toppay.debug",  "VN");
        packageCountryMap.put("com.dalveren.vn", "VN");
        packageCountryMap.put("com.dalveren.vn.int", "VN");
        packageCountryMap.put("com.dalveren.vn.debug", "VN");
        packageCountryMap.put("vn.foody.delivery",  "VN");
        packageCountryMap.put("vn.foody.delivery.internal",  "VN");
    }

    /**
     * Returns the first key whose array value holds code; keys with non-array values are skipped,
     * and null means no match. If code appears under two keys, which one wins follows JSONObject
     * iteration order. Example: {"ID":["com.dalveren.id"],"MY":["com.dalveren.my"]} with
     * "com.dalveren.my" gives "MY".
     */
    public static String findKeyContaining(JSONObject object, String code) {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray codeArray = object.optJSONArray(key);
            if (codeArray != null) {
                for (int i = 0; i < codeArray.length(); i++) {
                    // optString never yields null, so a null code matches nothing and the method
                    // returns null.
                    if (codeArray.optString(i).equals(code)) {
                        return key;
                    }
                }
            }
        }
        return null;
    }

    public static void init(Context context){
        // A null context leaves every field as it was.
        if(context == null){
            return;
        }
        // Resolved first, because the version lookup below and both country paths read
        // packageName.
        if(TextUtils.isEmpty(packageName)) {
            setPackageName(context.getPackageName());
        }
        if(TextUtils.isEmpty(appVersion)){
            try {
                // Flags value 0 requests PackageInfo without optional extras.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
                // versionName may itself be null, which leaves appVersion unset so a later init
                // retries.
                if(packageInfo != null){
                    setAppVersion(packageInfo.versionName);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // An empty string still counts as unset, so the next init call repeats the lookup.
                setAppVersion("");
            }
        }

        if(TextUtils.isEmpty(dataTrackerConfig)){
            String configFileName = "dataTrackerConfig.json";
            File modelDir = ModelUtils.getModelDir(context, false);
            // An empty or null result leaves dataTrackerConfig unset, so each later init rereads
            // the file.
            dataTrackerConfig = ModelUtils.readConfigFile(modelDir, configFileName);
        }

        if(TextUtils.isEmpty(country)) {
            if (TextUtils.isEmpty(dataTrackerConfig)) {
                // Without config text the static map decides, matching the package id exactly.
                setCountry(getCountryForPackage(getPackageName()));
            } else {
                try {
                    // A parse failure is caught below and silently leaves country unset.
                    JSONObject jsonObject = new JSONObject(dataTrackerConfig);
                    // Once config text exists the map is not consulted; a missing packageIds or
                    // android section leaves country unset.
                    JSONObject packageIds = jsonObject.optJSONObject("packageIds");
                    if (packageIds != null) {
                        JSONObject packageIdsAndroid = packageIds.optJSONObject("android");
                        if (packageIdsAndroid != null) {
                            // Country is the config key whose array lists this package id; no
                            // match sets null, so the next init searches again.
                            String countryShortName = findKeyContaining(packageIdsAndroid, packageName);
                            setCountry(countryShortName);
                        }
                    }
                } catch (JSONException e) {
                }
            }
        }

        // Parsed independently of the country block, so malformed config leaves this null as well;
        // a missing or non-object key also gives null, and the next call retries.
        if(dataTrackerUrls == null && !TextUtils.isEmpty(dataTrackerConfig)) {
            try {
                JSONObject jsonObject = new JSONObject(dataTrackerConfig);
                dataTrackerUrls = jsonObject.optJSONObject("dataTrackerUrls");
            } catch (JSONException e) {
            }
        }

        // Same rule as dataTrackerUrls, reading the authKeys section.
        if(authKeys == null && !TextUtils.isEmpty(dataTrackerConfig)) {
            try {
                JSONObject jsonObject = new JSONObject(dataTrackerConfig);
                authKeys = jsonObject.optJSONObject("authKeys");
            } catch (JSONException e) {
            }
        }
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getCountry() {
        return country;
    }

    /**
     * Exact-match lookup that ignores the config; unlisted ids give null.
     */
    public static String getCountryForPackage(String packageName){
        return packageCountryMap.get(packageName);
    }

    /**
     * Setting this before init overrides the Context's package name, since init fills it only when
     * empty.
     */
    public static void setPackageName(String packageName) {
        TrackerConfig.packageName = packageName;
    }

    public static void setCountry(String country) {
        TrackerConfig.country = country;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static JSONObject getAuthKeys() {
        return authKeys;
    }

    public static String getDataTrackerConfig() {
        return dataTrackerConfig;
    }

    public static void setAppVersion(String appVersion) {
        TrackerConfig.appVersion = appVersion;
    }

    public static JSONObject getDataTrackerUrls() {
        return dataTrackerUrls;
    }

}
