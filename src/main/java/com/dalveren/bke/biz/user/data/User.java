/*
 * Holds one user's profile as a Gson-mapped bean and backs several getters with a key/value cache,
 * so fields stay readable after the in-memory copy is cleared. When their field is null, getters
 * for phone, user id, name, first name, email, login types, account status and country code fall
 * back to the static UserInterface, which both reads and writes that cache. The default
 * implementation installed in the static block delegates to UserInterfaceDefaults and can be
 * replaced through setsUserInterface. cacheUserInfoFieldsUsedPreLogin writes the current fields
 * out, cleanUserInfoFieldsUsedPreLoginCache blanks them, eraseInMemory nulls the fields, and merge
 * or copy pull values in from another IUserInfo.
 */
package com.dalveren.bke.biz.user.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.BkeKeyManager;
import com.dalveren.react_lib.core.MaskUtils;
import com.dalveren.react_lib.core.HashUtils;
import com.dalveren.react_lib.core.UserInterfaceDefaults;
import com.dalveren.react_lib.core.StringDecoder;
import com.tencent.mmkv.MMKV;

public class User implements IUserInfo {

    /**
     * Cache keys are produced once at class load by StringDecoder.applyKey from an encoded string
     * and a key string. A field's write in cacheUserInfoFieldsUsedPreLogin and its read in the
     * matching getter must use the same constant, or the read looks under a different key.
     */
    public static final String KEY_USER_USERNAME = StringDecoder.applyKey("1C120C2900041305281E1913192A0205120519161813", "wwuvuwvww");
    public static final String KEY_USER_FIRSTNAME = StringDecoder.applyKey("1E120C2A03061205281C19131A29131E05040119141813", "uwuuvuwww");
    public static final String KEY_USER_PHONE = StringDecoder.applyKey("1E130C2A00041304291C18131A2A071E191810", "uvuuuwvvv");
    public static final String KEY_USER_EMAIL = StringDecoder.applyKey("1E120C2800051307281C1913182A131B141E19", "uwuwuvvuw");
    public static final String KEY_USER_ID = StringDecoder.applyKey("1E120C2903061305291C191319291C12", "uwuvvuvwv");
    public static final String KEY_USER_CY_CODE = StringDecoder.applyKey("1D130E29000412072A1F1811192A140E2A16191212", "vvwvuwwuu");
    public static final String KEY_USER_LOGIN_TYPES = StringDecoder.applyKey("1D100C2900061007291F1B13192A191A121F182A010F051006", "vuuvuuuuv");

    /**
     * Keys read by getPhoneHash, getMaskUserName, getMaskPhoneNo and the account-status getters
     * when their source field is empty or null.
     */
    public static final String KEY_USER_PHONE_HASH = StringDecoder.applyKey("1D130C2A02061207291F18131A28051F1A1813291D14041D", "vvuuwuwuv");
    public static final String KEY_USER_USERNAME_MASK = StringDecoder.applyKey("1C120F2A03051204291E19101A290304130419161B10291B16051D", "wwvuvvwvv");
    public static final String KEY_USER_PHONE_MASK = StringDecoder.applyKey("1E130E29020513072A1C18111928061E1A1B10291A17041D", "uvwvwvvuu");
    public static final String KEY_USER_ACC_STATUS = StringDecoder.applyKey("1E100F29020412072A1C1B1019281614162A060117020204", "uuvvwwwuu");
    /**
     * Identifier of the MMKV instance that shouldRetrieveFieldFromCache opens, with mode flag 1
     * and the encryption key from BkeKeyManager, to read the last stored user id and phone.
     */
    public static final String DEFAULT_SEABANK_MMAPID = StringDecoder.applyKey("11101316001B032906101417161B1C281B1814051C13", "uuuwuwwvu");;

    /**
     * Process-wide strategy behind all reads and writes made through cacheUserInfoField and
     * getUserInfoFieldFromCache, and behind the mask getters; when it is null, writes are dropped
     * and reads return an empty string.
     */
    private static UserInterface sUserInterface;
    private static final String TAG = User.class.getSimpleName();

    /**
     * Contract for storing, reading and masking user fields by key; the boolean flags say whether
     * the pre-login store is involved, and this class passes true everywhere except for the user
     * id.
     */
    public interface UserInterface {
        /**
         * Receives the current in-memory userId and phoneNo alongside the key; when called from a
         * getter's fallback, the field behind that getter is null.
         */
        String getCachedField(String userId, String phoneNo, String key, boolean shouldRetrieveFromPreLogin);

        void cacheField(String key, String value, boolean isCachePreLogin);

        String maskPhoneNo(String phoneNo);

        String maskUserName(String userName);
    }

    static {
        // Installed at class load so getters and caching work without any setup call; each method
        // forwards to UserInterfaceDefaults, passing this instance as the first argument.
        sUserInterface = new UserInterface() {
            @Override
            public String getCachedField(String userId, String phoneNo, String key, boolean shouldRetrieveFromPreLogin) {
                return UserInterfaceDefaults.getCachedField(this, userId, phoneNo, key, shouldRetrieveFromPreLogin);
            }

            @Override
            public void cacheField(String key, String value, boolean isCachePreLogin) {
                UserInterfaceDefaults.cacheField(this, key, value, isCachePreLogin);
            }

            @Override
            public String maskPhoneNo(String phoneNo) {
                return UserInterfaceDefaults.maskPhoneNo(this, phoneNo);
            }

            @Override
            public String maskUserName(String userName) {
                return UserInterfaceDefaults.maskUserName(this, userName);
            }
        };
    }

    private final String STATUS_UN_ACCOUNT = "";
    /**
     * Decoded once per instance; isOpendedAccount compares getClientStatus() against it.
     */
    private final String STATUS_OPENED_ACCOUNT = StringDecoder.applyKey("34", "uuuuwwwvw");

    /**
     * No-arg constructor used by clone() and by Gson; fields start as null, 0 or false, except
     * status and sex, which get decoded defaults.
     */
    public User() {
    }

    @SerializedName("uid")
    public String userId;

    @SerializedName("fullName")
    public String userName;

    @SerializedName("phone")
    public String phoneNo;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("middleName")
    public String middleName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("birthday")
    public String birthday;

    @SerializedName("email")
    public String email;

    /**
     * Default set at construction and kept when the JSON lacks the key, because Gson only
     * overwrites fields present in the input; after eraseInMemory the field is null and getStatus
     * returns "" instead.
     */
    @SerializedName("status")
    public String status = StringDecoder.applyKey("46", "wvwuwvuvw");

    @SerializedName("sex")
    public String sex = StringDecoder.applyKey("45", "uuvvvwvwv");

    /**
     * Primitive fields default to 0 or false, have no cache fallback and are reset to those values
     * by eraseInMemory.
     */
    @SerializedName("shopeeUid")
    public long shopeeUid;

    @SerializedName("shopeePhone")
    public String shopeePhone;

    @SerializedName("shopeeEmail")
    public String shopeeEmail;

    @SerializedName("shopeeName")
    public String shopeeName;

    @SerializedName("shopeeAvatar")
    public String shopeeAvatar;

    @SerializedName("shopeeStatus")
    public int shopeeStatus;

    @SerializedName("shopeeLinkTime")
    public long shopeeLinkTime;

    @SerializedName("contractStatus")
    public boolean contractStatus;

    @SerializedName("bindStatus")
    public int bindStatus;

    //aml周期复核状态
    @SerializedName("amlPeriodicReviewStatus")
    public String amlPeriodicReviewStatus;

    //aml周期复核下次复核日期
    @SerializedName("amlNextReviewDate")
    public String amlNextReviewDate;

    /**
     * getBiometricEnable returns this field as is, so callers can receive null.
     */
    @SerializedName("biometricEnable")
    public String biometricEnable;

    @SerializedName("cyCode")
    public String cyCode;

    @SerializedName("loginTypes")
    public String loginTypes;

    @SerializedName("clientStatus")
    public String clientStatus;

    @SerializedName("accStatus")
    public String accStatus;

    /**
     * Overload that targets the pre-login store with flag true; only the user id is written with
     * false.
     */
    private void cacheUserInfoField(String key, String value) {
        cacheUserInfoField(key, value, true);
    }

    /**
     * Reads with the pre-login flag true; getUserId is the only caller that passes false.
     */
    private String getUserInfoFieldFromCache(String key) {
        return getUserInfoFieldFromCache(key, true);
    }

    /**
     * Decides whether cached fields belong to the given user by comparing with the last user id,
     * or, only when the id is null, the last phone stored in the MMKV instance. The id takes
     * precedence: a non-null id that differs returns false even if the phone matches. Missing
     * stored values decode as "", so an empty userId matches a store with no id. Example: stored
     * id "42" and userId "42" give true; userId "7" gives false; both arguments null give true.
     */
    public static boolean shouldRetrieveFieldFromCache(String userId, String phoneNo) {
        if (userId != null) {
            final String lastUserId = MMKV.mmkvWithID(DEFAULT_SEABANK_MMAPID,
                    1, BkeKeyManager.getInstance().getMmkvKey()).decodeString(KEY_USER_ID, "");
            Logger2.getLogHandler().d(TAG, "shouldRetrieveFieldFromCache: now userId is %s, last userId is %s ", userId, lastUserId);
            return lastUserId.equals(userId);
        } else if (phoneNo != null) {
            final String lastPhoneNo = MMKV.mmkvWithID(DEFAULT_SEABANK_MMAPID,
                    1, BkeKeyManager.getInstance().getMmkvKey()).decodeString(KEY_USER_PHONE, "");
            // Both phone numbers go through MaskUtils with MaskRule.PHONE before logging.
            Logger2.getLogHandler().d(TAG, "shouldRetrieveFieldFromCache: now phone is %s, last phone is %s ", MaskUtils.mask(phoneNo, MaskRule.PHONE), MaskUtils.mask(lastPhoneNo, MaskRule.PHONE));
            return lastPhoneNo.equals(phoneNo);
        }

        return true;// default
    }

    /**
     * Writes the current fields to the cache so the getter fallbacks can answer after
     * eraseInMemory or in a fresh instance. Each key receives the raw field, not the getter
     * result, so a null field reaches cacheField as null.
     */
    @Override
    public void cacheUserInfoFieldsUsedPreLogin() {
        cacheUserInfoField(KEY_USER_PHONE_HASH, phoneNo);
        cacheUserInfoField(KEY_USER_PHONE_MASK, phoneNo);
        cacheUserInfoField(KEY_USER_USERNAME_MASK, userName);
        cacheUserInfoField(KEY_USER_FIRSTNAME, firstName);
        cacheUserInfoField(KEY_USER_LOGIN_TYPES, loginTypes);

        // Written with isCachePreLogin false, matching getUserId, which reads this key with the
        // flag false.
        cacheUserInfoField(KEY_USER_ID, userId, false);
        cacheUserInfoField(KEY_USER_CY_CODE, cyCode);
        cacheUserInfoField(KEY_USER_PHONE, phoneNo);
        cacheUserInfoField(KEY_USER_USERNAME, userName);
        cacheUserInfoField(KEY_USER_EMAIL, email);
        cacheUserInfoField(KEY_USER_ACC_STATUS, accStatus);
    }

    /**
     * Overwrites each key written by cacheUserInfoFieldsUsedPreLogin with an empty string, using
     * the same flags, rather than removing it.
     */
    @Override
    public void cleanUserInfoFieldsUsedPreLoginCache() {
        cacheUserInfoField(KEY_USER_PHONE_HASH, "");
        cacheUserInfoField(KEY_USER_PHONE_MASK, "");
        cacheUserInfoField(KEY_USER_USERNAME_MASK, "");
        cacheUserInfoField(KEY_USER_FIRSTNAME, "");
        cacheUserInfoField(KEY_USER_LOGIN_TYPES, "");

        cacheUserInfoField(KEY_USER_ID, "", false);
        cacheUserInfoField(KEY_USER_CY_CODE, "");
        cacheUserInfoField(KEY_USER_PHONE, "");
        cacheUserInfoField(KEY_USER_USERNAME, "");
        cacheUserInfoField(KEY_USER_EMAIL, "");
        cacheUserInfoField(KEY_USER_ACC_STATUS, "");
    }

    /**
     * Field-by-field copy taken through the source's getters, not its fields. For a User source,
     * null fields that have a cache key are filled from the cache and most others become "". For
     * example, a source with lastName null gives lastName "" here. A null source leaves this
     * object unchanged.
     */
    public void copy(IUserInfo from) {
        if (from == null) {
            return;
        }

        this.phoneNo = from.getPhoneNo();
        this.userId = from.getUserId();
        this.userName = from.getUserName();
        this.firstName = from.getFirstName();
        this.lastName = from.getLastName();
        this.middleName = from.getMiddleName();
        this.nickName = from.getNickName();
        this.sex = from.getSex();
        this.status = from.getStatus();
        this.email = from.getEmail();
        this.avatar = from.getAvatar();
        this.biometricEnable = from.getBiometricEnable();
        this.cyCode = from.getCyCode();
        this.clientStatus = from.getClientStatus();
        this.accStatus = from.getAccStatus();
        this.birthday = from.getBirthday();
        this.shopeeUid = from.getShopeeUid();
        this.shopeeName = from.getShopeeName();
        this.shopeeAvatar = from.getShopeeAvatar();
        this.shopeePhone = from.getShopeePhone();
        this.shopeeEmail = from.getShopeeEmail();
        this.shopeeStatus = from.getShopeeStatus();
        this.shopeeLinkTime = from.getShopeeLinkTime();
        this.loginTypes = from.getLoginTypes();
        this.amlPeriodicReviewStatus = from.getAmlPeriodicReviewStatus();
        this.amlNextReviewDate = from.getAmlNextReviewDate();
        this.bindStatus = from.getBindStatus();
        this.contractStatus = from.getContractStatus();
    }

    /**
     * Clears only the in-memory profile and leaves cached values in place. Afterwards getPhoneNo
     * or getEmail read the cache, getLastName returns "", and getMiddleName returns null.
     */
    @Override
    public void eraseInMemory() {
        phoneNo = null;
        userId = null;
        userName = null;
        firstName = null;
        cyCode = null;
        email = null;
        loginTypes = null;

        lastName = null;
        middleName = null;
        nickName = null;
        sex = null;
        status = null;
        avatar = null;
        biometricEnable = null;
        clientStatus = null;
        accStatus = null;
        birthday = null;
        shopeeUid = 0;
        shopeeName = null;
        shopeeAvatar = null;
        shopeePhone = null;
        shopeeEmail = null;
        shopeeStatus = 0;
        shopeeLinkTime = 0;
        amlPeriodicReviewStatus = null;
        amlNextReviewDate = null;
        bindStatus = 0;
        contractStatus = false;
    }

    /**
     * Fills an empty or null cyCode from the app environment handler and stores it in the field,
     * so later calls skip that lookup. The cache is read only when the handler also yields null;
     * an empty string from the handler is kept and returned as is.
     */
    @Override
    public String getCyCode() {
        if (TextUtils.isEmpty(cyCode)) {
            cyCode = Logger2.getAppEnvHandler().getCyCode();
        }
        return cyCode == null ? getUserInfoFieldFromCache(KEY_USER_CY_CODE) : cyCode;
    }

    /**
     * Masks the live phone through the UserInterface when both are present; otherwise returns the
     * value cached under the phone mask key, or "" if there is no UserInterface.
     */
    @Override
    public String getMaskPhoneNo() {
        if (!TextUtils.isEmpty(phoneNo) && sUserInterface != null) {
            return sUserInterface.maskPhoneNo(phoneNo);
        } else {
            return getUserInfoFieldFromCache(KEY_USER_PHONE_MASK);
        }
    }

    @Override
    public String getMaskUserName() {
        if (!TextUtils.isEmpty(userName) && sUserInterface != null) {
            return sUserInterface.maskUserName(userName);
        } else {
            return getUserInfoFieldFromCache(KEY_USER_USERNAME_MASK);
        }
    }

    /**
     * Hashes the live phone with MD5 through HashUtils; with no phone it returns the value cached
     * under the phone hash key.
     */
    @Override
    public String getPhoneHash() {
        if (!TextUtils.isEmpty(phoneNo))
            return HashUtils.getMd5(phoneNo);
        else
            return getUserInfoFieldFromCache(KEY_USER_PHONE_HASH);
    }

    /**
     * Takes over each field of user that differs from this one and returns whether anything
     * changed. needMerge compares by equality only, so a null or empty value in user overwrites a
     * present value here; userId is the one exception and is taken only when non-empty. Values
     * come through user's getters, so for a User source the cache and "" fallbacks take part. For
     * example, merging a User whose lastName is null sets this lastName to "" and reports a change
     * if it was null.
     */
    @Override
    public boolean merge(IUserInfo user) {
        // The log prefix is decoded on each call and joined with user's toString, so a null user
        // is logged as "null" before the early return.
        Logger2.getLogHandler().d(TAG, StringDecoder.applyKey("14141A1B571A1304121255030412051F1813184F", "wuvwwwvvu") + user);
        if (user == null) {
            return false;
        }

        boolean isChanged = false;

        if (needMerge(this.phoneNo, user.getPhoneNo())) {
            Logger2.getLogHandler().d(TAG, "update phoneNo");
            isChanged = true;
            this.phoneNo = user.getPhoneNo();
        }

        // The isEmpty guard stops a source with no id from replacing a known id.
        if (!TextUtils.isEmpty(user.getUserId()) && needMerge(this.userId, user.getUserId())) {
            Logger2.getLogHandler().d(TAG, "update userId");
            isChanged = true;
            this.userId = user.getUserId();
        }

        if (needMerge(this.userName, user.getUserName())) {
            Logger2.getLogHandler().d(TAG, "update userName");
            isChanged = true;
            this.userName = user.getUserName();
        }

        if (needMerge(this.firstName, user.getFirstName())) {
            Logger2.getLogHandler().d(TAG, "update firstName");
            isChanged = true;
            this.firstName = user.getFirstName();
        }

        if (needMerge(this.lastName, user.getLastName())) {
            Logger2.getLogHandler().d(TAG, "update lastName");
            isChanged = true;
            this.lastName = user.getLastName();
        }

        if (needMerge(this.middleName, user.getMiddleName())) {
            Logger2.getLogHandler().d(TAG, "update middleName");
            isChanged = true;
            this.middleName = user.getMiddleName();
        }

        if (needMerge(this.nickName, user.getNickName())) {
            Logger2.getLogHandler().d(TAG, "update nickName");
            isChanged = true;
            this.nickName = user.getNickName();
        }

        if (needMerge(this.sex, user.getSex())) {
            Logger2.getLogHandler().d(TAG, "update sex");
            isChanged = true;
            this.sex = user.getSex();
        }

        if (needMerge(this.status, user.getStatus())) {
            Logger2.getLogHandler().d(TAG, "update status");
            isChanged = true;
            this.status = user.getStatus();
        }

        if (needMerge(this.email, user.getEmail())) {
            Logger2.getLogHandler().d(TAG, "update email");
            isChanged = true;
            this.email = user.getEmail();
        }

        if (needMerge(this.avatar, user.getAvatar())) {
            Logger2.getLogHandler().d(TAG, "update avatar");
            isChanged = true;
            this.avatar = user.getAvatar();
        }

        if (needMerge(this.biometricEnable, user.getBiometricEnable())) {
            Logger2.getLogHandler().d(TAG, "update biometricEnable");
            isChanged = true;
            this.biometricEnable = user.getBiometricEnable();
        }

        // On a User source, getCyCode may fill that object's own cyCode from the environment
        // handler as a side effect.
        if (needMerge(this.cyCode, user.getCyCode())) {
            Logger2.getLogHandler().d(TAG, "update cyCode");
            isChanged = true;
            this.cyCode = user.getCyCode();
        }

        if (needMerge(this.clientStatus, user.getClientStatus())) {
            Logger2.getLogHandler().d(TAG, "update clientStatus");
            isChanged = true;
            this.clientStatus = user.getClientStatus();
        }

        if (needMerge(this.accStatus, user.getAccStatus())) {
            Logger2.getLogHandler().d(TAG, "update accStatus");
            isChanged = true;
            this.accStatus = user.getAccStatus();
        }

        if (needMerge(this.birthday, user.getBirthday())) {
            Logger2.getLogHandler().d(TAG, "update birthday");
            isChanged = true;
            this.birthday = user.getBirthday();
        }

        if (needMerge(this.shopeeUid, user.getShopeeUid())) {
            Logger2.getLogHandler().d(TAG, "update shopeeUid");
            isChanged = true;
            this.shopeeUid = user.getShopeeUid();
        }

        if (needMerge(this.shopeeName, user.getShopeeName())) {
            Logger2.getLogHandler().d(TAG, "update shopeeName");
            isChanged = true;
            this.shopeeName = user.getShopeeName();
        }

        if (needMerge(this.shopeeAvatar, user.getShopeeAvatar())) {
            Logger2.getLogHandler().d(TAG, "update shopeeAvatar");
            isChanged = true;
            this.shopeeAvatar = user.getShopeeAvatar();
        }

        if (needMerge(this.shopeePhone, user.getShopeePhone())) {
            Logger2.getLogHandler().d(TAG, "update shopeePhone");
            isChanged = true;
            this.shopeePhone = user.getShopeePhone();
        }

        if (needMerge(this.shopeeEmail, user.getShopeeEmail())) {
            Logger2.getLogHandler().d(TAG, "update shopeeEmail");
            isChanged = true;
            this.shopeeEmail = user.getShopeeEmail();
        }

        if (needMerge(this.shopeeStatus, user.getShopeeStatus())) {
            Logger2.getLogHandler().d(TAG, "update shopeeStatus");
            isChanged = true;
            this.shopeeStatus = user.getShopeeStatus();
        }

        if (needMerge(this.shopeeLinkTime, user.getShopeeLinkTime())) {
            Logger2.getLogHandler().d(TAG, "update shopeeLinkTime");
            isChanged = true;
            this.shopeeLinkTime = user.getShopeeLinkTime();
        }

        if (needMerge(this.loginTypes, user.getLoginTypes())) {
            Logger2.getLogHandler().d(TAG, "update loginTypes");
            isChanged = true;
            this.loginTypes = user.getLoginTypes();
        }

        if (needMerge(this.amlPeriodicReviewStatus, user.getAmlPeriodicReviewStatus())) {
            Logger2.getLogHandler().d(TAG, "update amlPeriodicReviewStatus");
            isChanged = true;
            this.amlPeriodicReviewStatus = user.getAmlPeriodicReviewStatus();
        }

        if (needMerge(this.amlNextReviewDate, user.getAmlNextReviewDate())) {
            Logger2.getLogHandler().d(TAG, "update amlNextReviewDate");
            isChanged = true;
            this.amlNextReviewDate = user.getAmlNextReviewDate();
        }

        if (needMerge(this.bindStatus, user.getBindStatus())) {
            Logger2.getLogHandler().d(TAG, "update bindStatus");
            isChanged = true;
            this.bindStatus = user.getBindStatus();
        }

        if (needMerge(this.contractStatus, user.getContractStatus())) {
            Logger2.getLogHandler().d(TAG, "update contractStatus");
            isChanged = true;
            this.contractStatus = user.getContractStatus();
        }


        return isChanged;
    }

    /**
     * Drops writes with an empty key after logging an error. A null or empty value is passed
     * through, which is how cleanUserInfoFieldsUsedPreLoginCache blanks entries.
     */
    private void cacheUserInfoField(String key, String value, boolean isCachePreLogin) {
        if (TextUtils.isEmpty(key)) {
            Logger2.getLogHandler().e(TAG, "cacheUserInfoField param wrong");
            return;
        }

        if (sUserInterface != null) {
            sUserInterface.cacheField(key, value, isCachePreLogin);
        }
    }

    /**
     * Returns "" for an empty key or a missing UserInterface, so those paths never give null;
     * otherwise the result is whatever the implementation returns for the raw userId, phoneNo and
     * key.
     */
    private String getUserInfoFieldFromCache(String key, boolean shouldRetrieveFromPreLogin) {
        if (TextUtils.isEmpty(key)) {
            Logger2.getLogHandler().e(TAG, "getUserInfoFieldFromCache param wrong");
            return "";
        }

        if (sUserInterface != null) {
            return sUserInterface.getCachedField(userId, phoneNo, key, shouldRetrieveFromPreLogin);
        } else {
            return "";
        }
    }

    /**
     * Builds a new User and runs copy into it, so the clone holds getter results, including cache
     * fallbacks and "" substitutes, rather than the raw fields.
     */
    @Override
    public IUserInfo clone() {
        User clone = new User();
        clone.copy(this);
        return clone;
    }

    @Override
    public boolean save() {
        return true;
    }

    /**
     * True only when getClientStatus() equals STATUS_OPENED_ACCOUNT, compared with
     * TextUtils.equals.
     */
    @Override
    public boolean isOpendedAccount() {
        return TextUtils.equals(STATUS_OPENED_ACCOUNT, getClientStatus());
    }


    /**
     * One overload per field type. The String form uses TextUtils.equals, which treats two nulls
     * as equal but null and "" as different, so a null-to-"" change counts as a change.
     */
    private boolean needMerge(String preStr, String newStr) {
        return !TextUtils.equals(preStr, newStr);
    }

    private boolean needMerge(int preInt, int newInt) {
        return preInt != newInt;
    }


    private boolean needMerge(long preLong, long newLong) {
        return preLong != newLong;
    }

    private boolean needMerge(boolean preBoolean, boolean newBoolean) {
        return preBoolean != newBoolean;
    }

    /**
     * Replaces the static-block default for every instance; passing null turns off caching and
     * masking through the interface, and cache reads then return "".
     */
    public static void setsUserInterface(UserInterface sUserInterface) {
        User.sUserInterface = sUserInterface;
    }

    /**
     * Only a null field triggers the cache read; an empty string is returned as is.
     */
    @Override
    public String getAccStatus() {
        return accStatus == null ? getUserInfoFieldFromCache(KEY_USER_ACC_STATUS) : accStatus;
    }

    /**
     * Fields with no cache key return "" instead of null, so callers need no null check.
     */
    @Override
    public String getAmlNextReviewDate() {
        return amlNextReviewDate == null ? "" : amlNextReviewDate;
    }

    @Override
    public String getAmlPeriodicReviewStatus() {
        return amlPeriodicReviewStatus == null ? "" : amlPeriodicReviewStatus;
    }

    @Override
    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    @Override
    public int getBindStatus() {
        return bindStatus;
    }

    /**
     * Unlike most getters, this returns the raw field, which may be null; getMiddleName and
     * getNickName behave the same way.
     */
    @Override
    public String getBiometricEnable() {
        return biometricEnable;
    }

    @Override
    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    @Override
    public String getClientStatus() {
        return accStatus == null ? getUserInfoFieldFromCache(KEY_USER_ACC_STATUS) : accStatus;
    }

    @Override
    public boolean getContractStatus() {
        return contractStatus;
    }

    @Override
    public String getEmail() {
        return email == null ? getUserInfoFieldFromCache(KEY_USER_EMAIL) : email;
    }

    @Override
    public String getFirstName() {
        return firstName == null ? getUserInfoFieldFromCache(KEY_USER_FIRSTNAME) : firstName;
    }

    @Override
    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    @Override
    public String getLoginTypes() {
        return loginTypes == null ? getUserInfoFieldFromCache(KEY_USER_LOGIN_TYPES) : loginTypes;
    }

    @Override
    public String getMiddleName() {
        return middleName;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public String getPhoneNo() {
        return phoneNo == null ? getUserInfoFieldFromCache(KEY_USER_PHONE) : phoneNo;
    }

    @Override
    public String getSex() {
        return sex == null ? "" : sex;
    }

    @Override
    public String getShopeeAvatar() {
        return shopeeAvatar == null ? "" : shopeeAvatar;
    }

    @Override
    public String getShopeeEmail() {
        return shopeeEmail == null ? "" : shopeeEmail;
    }

    @Override
    public long getShopeeLinkTime() {
        return shopeeLinkTime;
    }

    @Override
    public String getShopeeName() {
        return shopeeName == null ? "" : shopeeName;
    }

    @Override
    public String getShopeePhone() {
        return shopeePhone == null ? "" : shopeePhone;
    }

    @Override
    public int getShopeeStatus() {
        return shopeeStatus;
    }

    @Override
    public long getShopeeUid() {
        return shopeeUid;
    }

    @Override
    public String getStatus() {
        return status == null ? "" : status;
    }

    /**
     * The only fallback that reads with the pre-login flag false, pairing with the write in
     * cacheUserInfoFieldsUsedPreLogin.
     */
    @Override
    public String getUserId() {
        return userId == null ? getUserInfoFieldFromCache(KEY_USER_ID, false) : userId;
    }

    @Override
    public String getUserName() {
        return userName == null ? getUserInfoFieldFromCache(KEY_USER_USERNAME) : userName;
    }

    /**
     * Setters change only the in-memory field; nothing reaches the cache until
     * cacheUserInfoFieldsUsedPreLogin runs.
     */
    @Override
    public void setAccStatus(String accStatus) {
        this.accStatus = accStatus;
    }

    @Override
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    @Override
    public void setBiometricEnable(String biometricEnable) {
        this.biometricEnable = biometricEnable;
    }

    @Override
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public void setClientStatus(String clientStatus) {
        this.accStatus = clientStatus;
    }

    @Override
    public void setContractStatus(boolean contractStatus) {
        this.contractStatus = contractStatus;
    }

    @Override
    public void setCyCode(String cyCode) {
        this.cyCode = cyCode;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void setLoginTypes(String loginTypes) {
        this.loginTypes = loginTypes;
    }

    @Override
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    @Override
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Setting null makes getPhoneNo and getMaskPhoneNo fall back to the cache and getPhoneHash
     * read the cached hash key.
     */
    @Override
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    @Override
    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public void setShopeeAvatar(String shopeeAvatar) {
        this.shopeeAvatar = shopeeAvatar;
    }

    @Override
    public void setShopeeEmail(String shopeeEmail) {
        this.shopeeEmail = shopeeEmail;
    }

    @Override
    public void setShopeeLinkTime(long shopeeLinkTime) {
        this.shopeeLinkTime = shopeeLinkTime;
    }

    @Override
    public void setShopeeName(String shopeeName) {
        this.shopeeName = shopeeName;
    }

    @Override
    public void setShopeePhone(String shopeePhone) {
        this.shopeePhone = shopeePhone;
    }

    @Override
    public void setShopeeStatus(int shopeeStatus) {
        this.shopeeStatus = shopeeStatus;
    }

    @Override
    public void setShopeeUid(long shopeeUid) {
        this.shopeeUid = shopeeUid;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Setting null makes getUserId fall back to the cache, read with the pre-login flag false.
     */
    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
