/*
 * Holds fixed build settings as compile-time constants: identifiers, version and build numbers,
 * flags for debug, logging, production and split modes, and two manifests describing bundled code
 * packages. Nothing here runs or changes at run time. Every primitive and String field is a
 * constant expression, so the compiler copies its value into each class that reads it. A changed
 * value therefore takes effect only in classes that are recompiled.
 */
package com.dalveren.react_lib.core;

public final class AppBuildInfo2 {
    public static final String CHANNEL_NAME = "External";
    public static final String VENDOR_NAME = "huawei";
    /**
     * Numeric counterpart of VERSION_NAME, but nothing in the class derives one from the other.
     */
    public static final int VERSION_CODE = 302201;
    public static final String FLAVOR_VENDOR = "Huawei";
    public static final int BUILD_NUMBER = 282;
    public static final String BUILD_ID = "62";
    public static final boolean IS_DEBUG_ENABLED = false;
    public static final boolean IS_LOG_ENABLED = false;
    public static final String APPLICATION_ID = "id.co.zennevik.digitalbank";
    public static final int LOG_LEVEL = 0;
    public static final boolean IS_PRODUCTION = true;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR_NAME = "idExternalHuawei";
    public static final String NULL_TEXT = "null";
    public static final String VERSION_NAME = "3.22.0";
    public static final String INSTALL_ID = "00000000-0000-0000-0000-000000000000";

    /**
     * Single-quoted, JSON-style array with one entry per bundle, each giving bundle_name, version
     * and an all_files_md5 digest. It lists 13 bundles, all at version 3.22.0, which matches
     * VERSION_NAME.
     */
    public static final String BUNDLE_MANIFEST_PRIMARY = "[{'bundle_name':'core','version':'3.22.0','all_files_md5':'0fb64b5a70257680a09edd5773fdd798'},{'bundle_name':'retail_common','version':'3.22.0','all_files_md5':'49da5e8a079e9b316183ff8b63f935c7'},{'bundle_name':'retail_ekyc','version':'3.22.0','all_files_md5':'b82a91b325a5c5561701c3a3fff8e87a'},{'bundle_name':'digital_product','version':'3.22.0','all_files_md5':'708ae60936b20d90c0569dd1ab628bd5'},{'bundle_name':'time_deposit','version':'3.22.0','all_files_md5':'3c5dbe71359958fc442fc01a5be5997f'},{'bundle_name':'transfer','version':'3.22.0','all_files_md5':'0108d937f00009202e450c099c7c4888'},{'bundle_name':'transfer_v2','version':'3.22.0','all_files_md5':'70cb0161e0c603f6abaed397259dddae'},{'bundle_name':'cash','version':'3.22.0','all_files_md5':'4fc0ea0d3eaf53dd7b198938c34597d7'},{'bundle_name':'loan','version':'3.22.0','all_files_md5':'fa23bbbb76228c58ac3de31e282220bf'},{'bundle_name':'card','version':'3.22.0','all_files_md5':'64002bdf2f68f9f96a8878465ab6a8d8'},{'bundle_name':'virtualcall-plugin','version':'3.22.0','all_files_md5':'16082d89e37c48fbda39c86741da1d32'},{'bundle_name':'livechat-plugin','version':'3.22.0','all_files_md5':'68daabde88736e7096a5220a34c03308'},{'bundle_name':'web-chatbot-rn','version':'3.22.0','all_files_md5':'6bd5fca532336db822b82b2dd6064237'}]";
    public static final String ID_KEY = "id";
    /**
     * Lists the same 13 bundle names and versions in the same order as the primary manifest, but
     * with different digest values. Any code comparing digests has to read the intended manifest.
     */
    public static final String BUNDLE_MANIFEST_SECONDARY = "[{'bundle_name':'core','version':'3.22.0','all_files_md5':'f8dde78e7ccb986dbeb9f6b10ef693b9'},{'bundle_name':'retail_common','version':'3.22.0','all_files_md5':'52e65e4ccc8f2782d717341dca26463c'},{'bundle_name':'retail_ekyc','version':'3.22.0','all_files_md5':'9c434e9e97d2585f6a5750025b9eeddd'},{'bundle_name':'digital_product','version':'3.22.0','all_files_md5':'75fbded1f016d94241c5e32315451c36'},{'bundle_name':'time_deposit','version':'3.22.0','all_files_md5':'812c29757725b2d4e9f4e3fa3ba9abfb'},{'bundle_name':'transfer','version':'3.22.0','all_files_md5':'ff1ec584bc01ced5ebe7f2ca9a696dc9'},{'bundle_name':'transfer_v2','version':'3.22.0','all_files_md5':'94129a90c0a502d140a19abccb054a48'},{'bundle_name':'cash','version':'3.22.0','all_files_md5':'81212ac335a8ccf7c66f41d66b7efee2'},{'bundle_name':'loan','version':'3.22.0','all_files_md5':'2411cc0a9afccd3f7c78fdd92a1fe3de'},{'bundle_name':'card','version':'3.22.0','all_files_md5':'8a9a099fbb89e517a0c9ff500e94de55'},{'bundle_name':'virtualcall-plugin','version':'3.22.0','all_files_md5':'6f8935157181243e9460e4d51cedd763'},{'bundle_name':'livechat-plugin','version':'3.22.0','all_files_md5':'237531e717f4faf31bb332f29c673674'},{'bundle_name':'web-chatbot-rn','version':'3.22.0','all_files_md5':'cdf4271e3f3d6c14bb31b8886c8f213b'}]";
    public static final boolean IS_SPLIT_ENABLED = false;
    /**
     * Only the array reference is final, so its five elements can still be reassigned through this
     * field. Being an array, it is also not inlined into callers the way the constants above are.
     */
    public static final String[] BUNDLE_NAMES = {"app", "app_spi", "biz_debug", "biz_react", "debug_lint"};
}
