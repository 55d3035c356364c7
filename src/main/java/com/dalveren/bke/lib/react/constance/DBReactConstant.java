/*
 * Holds bundle group names, key strings and path pieces for React pages, plus a table from page
 * name to the bundle group that contains it. resolvePagePath looks a page up in that table and
 * joins group and name into a relative path, using the core group for names the table lacks.
 */
package com.dalveren.bke.lib.react.constance;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

public class DBReactConstant {

    public static final String CORE_GROUP = "core";
    public static final String EKYC_GROUP = "retail_ekyc";
    public static final String COMMON_GROUP = "retail_common";
    public static final String PUBLIC_KEY_PRIMARY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjl6BK/EAWh8ZTLTHnrDELbg3Vc+VpnDJu8pcqHDHQe89yx1ZSq/mQ22jPtUyfVCJtRA4rPHcVnrGalD43dNqDVKPrg2VCbpUTP7WNha9xIZawNsGKTkTcUAmKamcL3redWRvyz4Kh4jzMQV/XuELhv7BEToOgrMyyyb+uOXpIyQ6IIr0pIarZqWlT7I/DxsVXNbNI9aRFu7oKkENR53yoqhfsS20ffBcmikVqlIefsx0+x8PJqtlHwhFPYELyKXH9sezpgUw+EjU6hCe8MEzSkf24HncTqViPh5NrQjbu+Bsm1cJp77JiB/5B0CY3aDFxNckZ7wtGZumC5sFibiCvwIDAQAB";
    public static final String PUBLIC_KEY_BACKUP = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDKmIrTA53Cg8eVbKWCSU4x+ujb\nEcC18aRKZXY0z4z+DwnsfdBAXG2vMeVwlAczR8/DDieTzg+gNjuZA2PS4Bw96hGD\n3gGeJ1qn8RSBiHXivmIJsMOUxVHY1/NNFKY96K2fstoiA5V00i5GMHHcvwVSDHtk\nbzbmLCjdH50BXBF4CQIDAQAB";
    public static final String RN_PATH = "/rn/";
    public static final String SHOPEE_RN_SCOPE = "@shopee-rn/";
    public static final String RN_SCOPED_PATH = RN_PATH + SHOPEE_RN_SCOPE;

    public static final String DENSITY_XHDPI = "xhdpi";
    public static final String DENSITY_XXHDPI = "xxhdpi";
    public static final String VIRTUAL_CALL_GROUP = "virtualcall-plugin";

    /**
     * Filled by an instance initializer in an anonymous HashMap subclass; lookups match exact
     * upper-case page names, and the public map can still be changed by other code.
     */
    public static final HashMap<String, String> PAGE_GROUP_MAP = new HashMap() {
        {
            put("DIALOG",VIRTUAL_CALL_GROUP);
            put("RATE",VIRTUAL_CALL_GROUP);

            put("CALL",VIRTUAL_CALL_GROUP);

            put("EKYC-MAKE-APPOINTMENT",EKYC_GROUP);
            put("KYC-ID-VERIFY",EKYC_GROUP);

            put("LIVE-CHAT",COMMON_GROUP);

            // 视频中间页
            put("VIDEO-MIDDLE-PAGE",EKYC_GROUP);

            put("PRE-LAUNCH-INVITATION-INPUT",COMMON_GROUP);

            put("ME-PROFILE",COMMON_GROUP);

            put("HOME",COMMON_GROUP);

            put("APP-VERSION-INFO",COMMON_GROUP);

            put("GENERAL-SETTING",EKYC_GROUP);

            put("KYC-DONE",EKYC_GROUP);
        }
    };


    /**
     * 返回页面所在分组下的路径，未登记的页面归入 core 分组
     */
    public static String resolvePagePath(String pageName) {
        String pagePath = "";
        // Null or empty names return the empty string rather than a path under core.
        if (TextUtils.isEmpty(pageName)) {
            return pagePath;
        }

        String groupName = PAGE_GROUP_MAP.get(pageName);

        // With "/" as separator, "HOME" gives "retail_common/HOME", while an unlisted "FOO" gives
        // "core/FOO".
        return TextUtils.isEmpty(groupName) ? CORE_GROUP + File.separator + pageName : groupName+File.separator+pageName;
    }
}
