/*
 * Handles an account-linkage hand-off that arrives as a Bundle. handleLinkage first rewrites the
 * phone entry and records any entry point id. If the user manager already holds a token, the
 * bundle goes straight to a JS module through callFunctionToRN; otherwise accountLinkageRequest
 * makes sure a dfp is present and then doRequest posts the linkage values to the server. The
 * response flags, and whether the returned encrypted uid matches the cached user id, decide which
 * page is opened and whether cached user info is erased first. The static bundleData field keeps
 * the bundle of the last success or error response until callFunctionToRN resets it to null.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.react.JsModule;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ExtraUserBiz;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.LoginUidInfo;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.UidEncryptor;
import com.dalveren.react_lib.core.RequestFactory2;
import com.dalveren.react_lib.core.DfpManager;
import com.dalveren.react_lib.core.WritableMap2;
import com.dalveren.react_lib.core.ForgotPwdSceneSwitch;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastUtils2;

import org.json.JSONObject;

public class ShopeeAccountLinkageHelper {
    private static final String TAG = StringDecoder.applyKey("261E190710123415151A031803391E1B1D1712133E1219071004", "uvvwuwuvv");
    /**
     * Public keys for values in the linkage Bundle; each is built by StringDecoder.applyKey once
     * at class initialization. doRequest reads the uid, phone, token, signature, nonce and app
     * type entries, and handlePhone rewrites the phone entry.
     */
    public static final String KEY_SHOPEE_UID = StringDecoder.applyKey("031F11", "vvuvwvuuu");
    public static final String KEY_SHOPEE_PHONE = StringDecoder.applyKey("051D181913", "uuwwvuwvw");
    public static final String KEY_SHOPEE_TOKEN = StringDecoder.applyKey("03191E1219", "wvuwwwwvv");
    public static final String KEY_SHOPEE_NAME = StringDecoder.applyKey("18171810", "vvuuuwvvv");
    public static final String KEY_SHOPEE_SIGNATURE = StringDecoder.applyKey("041C101B1403000413", "wuwuuwuvv");
    public static final String KEY_SHOPEE_NONCE = StringDecoder.applyKey("191A191410", "wuwwuwuvw");
    public static final String KEY_SHOPEE_APPTYPE = StringDecoder.applyKey("160505210F0713", "wuuuvwvwu");
    public static final String KEY_SHOPEE_STATUS = StringDecoder.applyKey("050314030305", "vwuwvvvwv");
    public static final String KEY_SHOPEE_EMAIL = StringDecoder.applyKey("121A141F1B", "wwuvwwvuu");
    public static final String KEY_SHOPEE_AVATAR = StringDecoder.applyKey("170017031607", "vvvwwuvww");

    /**
     * handleLinkage passes a non-empty value under this key to IUserManager.setEntryPointId, and
     * fillData inserts DEFAULT_ENTRY_POINT_ID under it when the bundle lacks the key.
     */
    private static final String KEY_ENTRY_POINT_ID = StringDecoder.applyKey("131901040E27181F1B023E11", "vwuvwwwvu");
    private static final String DEFAULT_ENTRY_POINT_ID = StringDecoder.applyKey("4644", "vuvuwuvvw");

    private static final String SHOPEE_TEST_PREFIX = StringDecoder.applyKey("4547", "uwuwvwuvu");

    //绑定Channel
    private static final String SHOPEE_BIND_CHANNEL = StringDecoder.applyKey("041E18051310", "wvwuvuuvw");    // 绑定Shopee账号
    private static final String MITRA_BIND_CHANNEL = StringDecoder.applyKey("181C020514", "uuvwuuvvw");       // 绑定SPMITRA账号
    /**
     * doRequest uses SEABANK_BIND_CHANNEL as the Bundle key whose value selects the channel.
     * getLinkageScene then compares that value against SHOPEE_BIND_CHANNEL and MITRA_BIND_CHANNEL.
     */
    private static final String SEABANK_BIND_CHANNEL = StringDecoder.applyKey("04131714141B1C28151E181229161D161919121A", "wvvvuuwww"); // 绑定Seabank账号

    /**
     * Shared static state for the whole process: a later linkage flow overwrites the bundle stored
     * by an earlier one. The handleLinkage parameter of the same name shadows this field and does
     * not set it.
     */
    private static Bundle bundleData;

    private static void accountLinkageRequest(BaseActivity activity, Bundle data) {
        AdapterCore.getLogHandler().d("ShopeeAccountLinkageHelper", StringDecoder.applyKey("261E1A0610123714151A031B02391E181C1712133D13190713054C", "uvuvuwvwv") + activity);
        // Loading is shown only on an active activity, but the flow continues either way, and each
        // response callback later calls hideLoading regardless.
        if (ActivityUtil.isActivityActive(activity)) {
            activity.showLoading();
        } else {
            AdapterCore.getLogHandler().w("ShopeeAccountLinkageHelper", "activity is not active!!");
        }

        DfpManager dfpManager = new DfpManager();
        //先获取dfp
        if (!dfpManager.hasDfp()) {
            AdapterCore.getLogHandler().d("ShopeeAccountLinkageHelper", "The dfp is empty in account linkage scene");
            dfpManager.requestDfp(new DfpManager.DfpCallback() {
                @Override
                public void getDfpSuccess() {
                    doRequest(activity, data);
                }
            });
        } else {
            doRequest(activity, data);
        }
    }

    /**
     * The JS call receives the raw Bundle unless UidEncryptor supplies a factory and fillData
     * returns a map, in which case the converted WritableMap2 is sent instead.
     */
    public static void callFunctionToRN(Bundle bundle) {
        final String MODULE_NAME = StringDecoder.applyKey("3B1F11111B133B1913031A10", "vvuuwvvvw");
        final String METHOD_NAME = StringDecoder.applyKey("1F031B05", "uvvuuvuww");

        Object argument = bundle;
        RequestFactory2 factory = UidEncryptor.getFactory();
        if (factory != null) {
            WritableMap2 jsonObjectModel = fillData(factory.createEmptyMap(), bundle);
            if (jsonObjectModel != null) {
                argument = jsonObjectModel;
            }
        }

        JsModule.callFunction(MODULE_NAME, METHOD_NAME, argument);
        // Runs after the hand-off so that getBundleData returns null until a later response stores
        // a new bundle.
        setBundleData(null);
    }

    /**
     * 二次请求接口
     */
    private static void doRequest(BaseActivity activity, Bundle data) {
        if (data != null) {
            // getString with a default returns SHOPEE_BIND_CHANNEL when the key is absent or maps
            // to null. The channel is therefore never null and is safe to pass to getLinkageScene,
            // which turns it into the scene string put in every page bundle below.
            String finalChannel = data.getString(SEABANK_BIND_CHANNEL, SHOPEE_BIND_CHANNEL);
            // A missing app type becomes "" here, and parseInt turns that into -1 before it is
            // posted.
            String appType = data.getString(KEY_SHOPEE_APPTYPE, "");

            // Missing uid, phone, token, signature or nonce entries are sent as empty strings
            // rather than skipped.
            ExtraUserBiz.postRequest(
                    data.getString(KEY_SHOPEE_UID, ""),
                    data.getString(KEY_SHOPEE_PHONE, ""),
                    data.getString(KEY_SHOPEE_TOKEN, ""),
                    data.getString(KEY_SHOPEE_SIGNATURE, ""),
                    data.getString(KEY_SHOPEE_NONCE, ""),
                    parseInt(appType)).subscribe(new BaseRespV2Observer<LoginUidInfo>() {
                @Override
                public void onSpecialError(String code, String message) {
                    // Unlike onError, this path only hides the loading indicator: it neither
                    // stores the bundle nor opens a page.
                    super.onSpecialError(code, message);
                    activity.hideLoading();
                }

                @Override
                public void onSuccess(LoginUidInfo uidInfo) {
                    AdapterCore.getLogHandler().d("ShopeeAccountLinkageHelper", StringDecoder.applyKey("161616190218013B1E191E141112561A19240216161304054F", "wuuvwvuww") + GsonUtils.toJsonString(uidInfo));
                    activity.hideLoading();

                    // The cached user id is compared below with the encrypted uids returned by the
                    // server, to choose between plain login and login after erasing user info.
                    String userId = ServiceLocator2.getInstance().get(IUserManager.class).getUserId();

                    // Branch order matters: shopeeUidUsed is checked before shopeePhoneUsed, so a
                    // response with both flags set takes this branch. TextUtils.equals also treats
                    // two null values as equal.
                    if (uidInfo.shopeeUidUsed) { //如果识别出是老用户，且手机号和用户开户bkeuid相同。跳转到登录，
                        //shopee本地uid和联动登录的bkeuid相同，直接跳转到登录界面
                        if (TextUtils.equals(userId, uidInfo.encryUid)) {
                            AdapterCore.getLogHandler().d("ShopeeAccountLinkageHelper", "AccountLinkage shopeeuid has used and equal cache uid to login");
                            AdapterCore.getRouterAdapterHandler().openPage(activity.getApplication(), StringDecoder.applyKey("5A02041307581919121C19", "uwwvuwuvu"), null);
                        } else {//清空原有uid，跳转到登录界面，并且填入手机号
                            AdapterCore.getLogHandler().d("ShopeeAccountLinkageHelper", "AccountLinkage shopeeuid has used but not equal cache uid. Need clean userinfo to login with shopee phone");
                            // Cached user info is erased before the page opens, so the next screen
                            // starts without the previous user's data.
                            ServiceLocator2.getInstance().get(IUserManager.class).eraseUserInfo();
                            Bundle bundle = new Bundle();
                            bundle.putString(StringDecoder.applyKey("0416121B10", "wuwuuvwuv"), getLinkageScene(finalChannel));

                            // A non-empty bankPhone is passed on, with encryUid added only when
                            // the ForgotPwdSceneSwitch service reports the new scene. Otherwise a
                            // value taken from the original request bundle (or "") is passed
                            // instead.
                            if (!TextUtils.isEmpty(uidInfo.bankPhone)) {
                                boolean newed = false;
                                ForgotPwdSceneSwitch switchManager = ServiceLocator2.getInstance().get(ForgotPwdSceneSwitch.class);
                                // A missing switch service leaves newed false, so encryUid is left
                                // out.
                                if (switchManager != null) {
                                    newed = switchManager.useNewForgotPwdScene();
                                }
                                if (newed) {
                                    bundle.putString(StringDecoder.applyKey("021E12", "wwvuwwwvu"), uidInfo.encryUid);
                                }
                                bundle.putString(StringDecoder.applyKey("071D191813", "wuvvvwwuu"), uidInfo.bankPhone);
                            } else {
                                bundle.putString(StringDecoder.applyKey("051D181B12", "uuwuwvvuu"), data.getString(StringDecoder.applyKey("051F191810", "uwvvuuuww"), ""));
                            }
                            AdapterCore.getRouterAdapterHandler().openPage(activity.getApplication(), StringDecoder.applyKey("5A00041304581A18111C1B", "uuwvvwvwv"), bundle);
                        }
                    } else if (uidInfo.shopeePhoneUsed) {
                        //老用户，手机号为shopeePhone。如果和本地缓存相同直接跳转到登录界面
                        if (uidInfo.shopeePhoneEncryUid.equals(userId)) {
                            AdapterCore.getLogHandler().d("ShopeeAccountLinkageHelper", "AccountLinkage shopeePhoneEncryUid equal cacheUid to login");
                            AdapterCore.getRouterAdapterHandler().openPage(activity.getApplication(), StringDecoder.applyKey("5A030413055A1A19111C18", "uvwvwuvvv"), null);
                        } else {//跳转到登录界面
                            AdapterCore.getLogHandler().d("ShopeeAccountLinkageHelper", "AccountLinkage clean userinfo to login with shopee phone");
                            ServiceLocator2.getInstance().get(IUserManager.class).eraseUserInfo();
                            Bundle bundle = new Bundle();
                            bundle.putString(StringDecoder.applyKey("0516121813", "vuwvvvwvv"), getLinkageScene(finalChannel));
                            bundle.putString(StringDecoder.applyKey("051F1A1812", "uwuvwvvvw"), data.getString(StringDecoder.applyKey("071E191B12", "wvvuwvvwv"), ""));
                            AdapterCore.getRouterAdapterHandler().openPage(activity.getApplication(), StringDecoder.applyKey("5802041005581B1A121E19", "wwwuwwwuu"), bundle);
                        }
                    } else { //新用户去注册
                        AdapterCore.getLogHandler().d("ShopeeAccountLinkageHelper", "AccountLinkage to register");
                        Bundle bundle = new Bundle();
                        bundle.putString(StringDecoder.applyKey("0416101812", "wuuvwuuvw"), getLinkageScene(finalChannel));
                        bundle.putString(StringDecoder.applyKey("061D1A1910", "vuuwuwuwv"), data.getString(StringDecoder.applyKey("071F181B12", "wwwuwuuvu"), ""));
                        AdapterCore.getRouterAdapterHandler().openPage(activity.getApplication(), StringDecoder.applyKey("58020510075A121B0312051B1A171C1B1019021A141007", "wwvuuuwuw"), bundle);
                    }

                    // The request bundle is stored after routing so that code on the opened page
                    // can read it through getBundleData.
                    setBundleData(data);
                }

                @Override
                public void onError(String code, String message) {
                    AdapterCore.getLogHandler().d("ShopeeAccountLinkageHelper", StringDecoder.applyKey("161415190019013B1E191C171110571A1932050519044F", "wwvvuwuww") + code + StringDecoder.applyKey("5655551805124D", "vuuuvuwuu") + message);
                    activity.hideLoading();
                    // After the toast, the bundle is stored and the flow still moves on to a page,
                    // carrying the scene and one value from the request bundle.
                    ToastUtils2.showStatusToast(new ToastMessage(activity.getString(R.string.bke_toast_connectshopee_error), StringDecoder.applyKey("10161F19000512", "vwvuuwwuv")));
                    setBundleData(data);

                    AdapterCore.getLogHandler().d("ShopeeAccountLinkageHelper", "AccountLinkage to register");
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.applyKey("0516131812", "vuvvwuuvv"), getLinkageScene(finalChannel));
                    bundle.putString(StringDecoder.applyKey("051E181B12", "uvwuwvwww"), data.getString(StringDecoder.applyKey("071E181813", "wvwvvvwwu"), ""));
                    AdapterCore.getRouterAdapterHandler().openPage(activity.getApplication(), StringDecoder.applyKey("58020510075A13190212051B1A171C1A1218021A141007", "wwvuuuvwv"), bundle);
                }
            });
        } else {
            AdapterCore.getLogHandler().e("ShopeeAccountLinkageHelper", "[doRequest] data is null !");
        }
    }

    /**
     * A null map is replaced by one from the factory, and the method returns null only when no
     * factory exists. A null bundle is treated as empty, so the output then holds only the default
     * entries.
     */
    private static WritableMap2 fillData(WritableMap2 map, Bundle bundle) {
        if (map == null) {
            RequestFactory2 factory = UidEncryptor.getFactory();
            if (factory == null) {
                return null;
            }
            map = factory.createEmptyMap();
        }

        if (bundle == null) {
            bundle = new Bundle();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Each bundle entry is copied into the JSON object, and defaults are added where the
            // checked keys are missing. Any exception stops the copying, but whatever was put
            // before it is still serialized below.
            for (String key : bundle.keySet()) {
                jsonObject.put(key, bundle.get(key));
            }
            if (!bundle.containsKey(StringDecoder.applyKey("010E0510", "uwuuvvvwv"))) {
                jsonObject.put(StringDecoder.applyKey("020C0612","vuvwuvuuu"), StringDecoder.applyKey("141C1B12", "vuuvwuwuw"));
            }

            if (!bundle.containsKey(StringDecoder.applyKey("05001728010E0610", "vuuwuwvuu"))) {
                jsonObject.put(StringDecoder.applyKey("06031429010C0710", "uvvvuuwuv"), SHOPEE_BIND_CHANNEL);
            }

            if (!bundle.containsKey(KEY_ENTRY_POINT_ID)) {
                jsonObject.put(KEY_ENTRY_POINT_ID, DEFAULT_ENTRY_POINT_ID);
            }
        } catch (Exception ex) {
            AdapterCore.getLogHandler().w("ShopeeAccountLinkageHelper", "" + Log.getStackTraceString(ex));
        }

        // All copied entries travel as a single JSON string in the map, not as separate map
        // entries.
        map.putString(StringDecoder.applyKey("071405171806", "wuwvuuvww"), jsonObject.toString());
        // The two boolean entries are copied as real booleans, and only when present, since
        // getBoolean would otherwise report false for a missing key.
        if (bundle.containsKey(StringDecoder.applyKey("1C052710101F0603070C", "uvuuwvuwu"))) {
            map.putBoolean(StringDecoder.applyKey("1E042713101F0603040E", "wwuvwvuwv"), bundle.getBoolean(StringDecoder.applyKey("1E062712121E0601040E", "wuuwuwuuv")));
        }
        if (bundle.containsKey(StringDecoder.applyKey("1E06321319120716193B1A121F19", "wuuvwwuwu"))) {
            map.putBoolean(StringDecoder.applyKey("1C0432121B1307171B3918121E1B", "uwuwuvuvw"), bundle.getBoolean(StringDecoder.applyKey("1E043110191004161B3B18111C19", "wwvuwuvww")));
        }
        return map;
    }

    /**
     * Any channel other than SHOPEE_BIND_CHANNEL or MITRA_BIND_CHANNEL, including the
     * SEABANK_BIND_CHANNEL value, gets the first scene string.
     */
    private static String getLinkageScene(String channel) {
        String scene = StringDecoder.applyKey("243E382530322A34353439223B2128393C383C373030", "wvwuuwuuv");
        if (channel.equals(SHOPEE_BIND_CHANNEL)) {
            scene = StringDecoder.applyKey("263E382730332A3734363922392129393F393E373032", "uvwwuvuvw");
        } else if (channel.equals(MITRA_BIND_CHANNEL)) {
            scene = StringDecoder.applyKey("3B3C2324372937353539203922293A3F383D373232", "vuwvvvvvv");
        }
        return scene;
    }

    /**
     * 联动登录
     */
    public static void handleLinkage(BaseActivity activity, Bundle bundleData) {
        // The bundle must not be null: handlePhone passes null through, and the next step calls
        // containsKey on the result.
        Bundle bundle = handlePhone(bundleData);

        IUserManager userManager = ServiceLocator2.getInstance().get(IUserManager.class);
        if (bundle.containsKey(KEY_ENTRY_POINT_ID)) {
            String entryPointId = bundle.getString(KEY_ENTRY_POINT_ID);
            if (!TextUtils.isEmpty(entryPointId)) {
                AdapterCore.getLogHandler().i("ShopeeAccountLinkageHelper", StringDecoder.applyKey("121901070F251A1F18033E114F", "wwuuvuuvv") + entryPointId);
                userManager.setEntryPointId(entryPointId);
            }
        }

        // A stored token skips the server request entirely and sends the bundle to the JS side. An
        // empty token starts the dfp check and the request through accountLinkageRequest.
        if (!TextUtils.isEmpty(userManager.getToken())) {
            AdapterCore.getLogHandler().d("ShopeeAccountLinkageHelper", StringDecoder.applyKey("041E19071210551416141903190355191C1B1C1711124D", "wvvwwuuuu") + userManager.isOpendedAccount());
            callFunctionToRN(bundle);
        } else {
            accountLinkageRequest(activity, bundle);
        }
    }

    /**
     * Changes the given bundle in place and returns that same instance; the phone entry is
     * rewritten only when its key is present.
     */
    private static Bundle handlePhone(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey(KEY_SHOPEE_PHONE)) {
                bundle.putString(KEY_SHOPEE_PHONE, ShopeePhoneUtils.filterTestPrefix(bundle.getString(KEY_SHOPEE_PHONE, "")));
            }
        }
        return bundle;
    }

    /**
     * Returns -1 for null, empty or non-numeric input. For example, "3" gives 3 and "x" gives -1,
     * so posting never fails on a bad app type.
     */
    private static int parseInt(String s) {
        if (s == null || s.isEmpty()) return -1;
        int user_type = -1;
        try {
            user_type = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            //无法解析
        }
        return user_type;
    }

    /**
     * Null before any response has arrived and after callFunctionToRN; set from doRequest's
     * success and error callbacks.
     */
    public static Bundle getBundleData() {
        return bundleData;
    }

    public static void setBundleData(Bundle bundleData) {
        ShopeeAccountLinkageHelper.bundleData = bundleData;
    }

}
