/*
 * Runs a user-config sync as a queued event task: execute calls syncConfig, which first stores an
 * HMAC of the user's rule-processed phone number in ConfigManager and then asks ConfigManager to
 * fetch user config with a callback. On failure the callback enqueues a fresh instance of this
 * task on EventBatcher and marks dynamic config as not pulled. On success it marks it pulled,
 * reloads routes and calls setReleaseId. When the server release id differs from the stored one,
 * setReleaseId reports event 3 for each React Native version whose check passes and whose bundle
 * config is non-empty, then writes the new id to the default MMKV store.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.BankingMultiRnConfig;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.digitalbank.container.user.util.PhoneRuleUtils;
import com.dalveren.bke.digitalbank.rn.util.DynamicConfigManager;
import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.react.util.VersionUtil;
import com.tencent.mmkv.MMKV;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ReactSyncConfigTask extends AbstractEventListener {
    /**
     * These constants, like most log messages and storage keys in this class, are built at class
     * load by NativeCipher.applyKey from a hex string and a key string.
     */
    public static final String LOG_TAG = NativeCipher.applyKey("3C181E02240C1B16361A18111F102114061E", "uvwvwuuuu");
    public static final String CONFIG_KEY = NativeCipher.applyKey("3F181E03260E1914341918111E122316041C", "vvwwuwwww");
    /**
     * syncConfig uses HMAC_KEY's bytes as the secret and HMAC_ALGORITHM both for the Mac instance
     * and for the key spec, so the two must agree.
     */
    public static final String HMAC_KEY = NativeCipher.applyKey("06054546454345454E45", "uuwvwwwvv");
    public static final String HMAC_ALGORITHM = NativeCipher.applyKey("3F1A1714253F36474041", "wwvwvwwuu");


    /**
     * Returns false if either string is null or empty; otherwise the result is
     * VersionUtil.versionCompare called with target first and base second.
     */
    public final boolean isVersionNewer(String base, String target) {
        if (TextUtils.isEmpty(base) || TextUtils.isEmpty(target)) {
            return false;
        }
        return VersionUtil.versionCompare(target, base);
    }


    /**
     * A null config is logged and ignored. A missing inner config gives an empty release id, which
     * skips every later step, so nothing is reported or stored.
     */
    public void setReleaseId(BankingMultiRnConfig rnConfig) {
        if (rnConfig == null) {
            AdapterCore.getLogHandler().e("InitSyncConfigTask", "[setReleaseId] rn rnConfig is null ~");
            return;
        }
        String newReleaseId;
        if (rnConfig.config != null) {
            newReleaseId = rnConfig.config.releaseId;
        } else {
            newReleaseId = "";
        }
        MMKV mmkv = StorageManager2.getInstance().getDefaultMmkv();
        // The stored release id defaults to an empty string, so the first non-empty id from the
        // server always counts as a change.
        String oldReleaseId = mmkv.getString(NativeCipher.applyKey("36030704101902251319131405101E12", "uvuvuwvwv"), "");
        if (!TextUtils.isEmpty(newReleaseId)) {
            if (!newReleaseId.equals(oldReleaseId)) {
                ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
                // Returning here skips the write below, so the same release id is treated as new
                // again on the next successful sync.
                if (reactInterface == null) {
                    return;
                }
                // The origin and rename React Native versions are checked independently. Each
                // resolves through ReactUpdateManager to a newest dot version of the main bundle,
                // which is compared with allBundleVersion.
                String originRNOldVersion = ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE, reactInterface.getOriginRNVersion());
                String renameRNOldVersion = ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE, reactInterface.getRenameRNVersion());
                String latestVersion = rnConfig.allBundleVersion;
                if (isVersionNewer(latestVersion, originRNOldVersion) && !rnConfig.multiBundleRnConfig.isEmpty()){
                    // The tag comes from buildVersionTag on the raw version code, so the two
                    // reports differ only by that code.
                    ReactUpdateReporter.getInstance().reportReactEvent(3, "", buildVersionTag(reactInterface.getOriginRNVersion()));
                }
                if (isVersionNewer(latestVersion, renameRNOldVersion) && !rnConfig.multiBundleRnConfig073.isEmpty()){
                    ReactUpdateReporter.getInstance().reportReactEvent(3, "", buildVersionTag(reactInterface.getRenameRNVersion()));
                }
                // The id is written after any reports and only when it changed, so a repeated id
                // triggers no second report.
                mmkv.putString(NativeCipher.applyKey("3502050512190225131A121604121E12", "vwwwwwvwv"), newReleaseId);
            }
        }
    }



    /**
     * Phone hashing is best effort: a missing user manager, an empty number or any exception skips
     * setEncPhone, but the config fetch below still runs.
     */
    public final void syncConfig() {
        Logger4.info(LOG_TAG, NativeCipher.applyKey("3E181E01341819101C102216061C57040F1B1435181B111E10", "wvwuwwwvu"));

        IUserManager userManager = ServiceLocator2.getInstance().get(IUserManager.class);
        if (userManager != null) {
            String phoneNumber = userManager.getPhoneNo();
            if (!TextUtils.isEmpty(phoneNumber)) {
                try {
                    // 进行脱敏规则处理
                    phoneNumber = PhoneRuleUtils.dillPhoneNumWithRule(phoneNumber);

                    // The rule-processed number is hashed, not the raw one. Its UTF-8 bytes are
                    // signed, and the Base64 digest is what ConfigManager stores as the encoded
                    // phone.
                    Mac mac = Mac.getInstance(HMAC_ALGORITHM);
                    // With no argument, getBytes encodes the key in the platform default charset,
                    // while the message is explicitly UTF-8.
                    SecretKeySpec key = new SecretKeySpec(HMAC_KEY.getBytes(), HMAC_ALGORITHM);
                    mac.init(key);

                    byte[] bytes = encodeBytes(phoneNumber.toCharArray(), StandardCharsets.UTF_8);
                    byte[] hmacResult = mac.doFinal(bytes);

                    String hmacBase64 = Base64Util.encode(hmacResult);
                    AdapterCore.getLogHandler().d("InitSyncConfigTask", NativeCipher.applyKey("051005001A02571C0657", "wuvuvvwuu") + hmacBase64);

                    ConfigManager.getInstance().setEncPhone(hmacBase64);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().d("InitSyncConfigTask",NativeCipher.applyKey("1F1B1714041E174742415D05161B025613161E1A13130956","wvvwwvvuw") + e);
                }
            }
        }

        // Both outcomes set DynamicConfigManager's pull flag, so it reflects the latest fetch
        // attempt.
        ConfigManager.getInstance().fetchUserConfigWithCallback(0, new ConfigManager.ConfigCallback() {
            @Override
            public void onFailed() {
                // Each failed fetch adds one new task instance through EventBatcher rather than
                // calling syncConfig again directly.
                Logger4.info(NativeCipher.applyKey("3C181C01250F1B15361A18131C112214051E", "uvuuvvuvu"), NativeCipher.applyKey("93FCDD93F6F49CF3F891CBDB93FDFC90F9E393D2C49DC2D09ACAF993FCD590F3D09CF1F89ED9E09CEEEA90FEE2", "vvuuvuuvu"));
                //mark:拉取失败时重新加入任务
                EventBatcher.getInstance().enqueue(new ReactSyncConfigTask());
                //mark:服务端同步数据失败 继续使用static
                DynamicConfigManager.getInstance().setIsPullDynamicConfig(false);
            }

            @Override
            public void onSuccess() {
                //mark:服务端同步数据成功
                DynamicConfigManager.getInstance().setIsPullDynamicConfig(true);

                // Routes reload first. The release-id check then reads bankingMultiRnConfig from
                // UserConfig.getHighConfig() and is skipped when that is null.
                SuperRouterHelper.loadRouteConfig();
                BankingMultiRnConfig rnConfig = UserConfig.getHighConfig().bankingMultiRnConfig;
                if (rnConfig !=null){
                    setReleaseId(rnConfig);
                }
            }
        });
    }

    
    //mark:针对手机号用utf-8
    public final byte[] encodeBytes(char[] chars,Charset charset) {
        // A fresh CharsetEncoder yields exactly the encoded bytes, since remaining() is the byte
        // count: for example, 11 ASCII digits give an 11-byte array. On any encoding error the
        // method logs and returns a one-element array holding zero.
        CharBuffer charBuffer = CharBuffer.wrap(chars);
        CharsetEncoder encoder = charset.newEncoder();
        try {
            ByteBuffer byteBuffer = encoder.encode(charBuffer);
            byte[] bytes = new byte[byteBuffer.remaining()];
            byteBuffer.get(bytes);
            return bytes;
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("InitSyncConfigTask",NativeCipher.applyKey("33141E1B121356011A551618190112040155161D16052C2A56011A55170E03122C2B","uuwwwwvuu") + e);
            return new byte[]{0};
        }
    }

    @Override
    public void execute(String data) {
        // The event payload is ignored; every execution runs a full sync.
        syncConfig();
    }

    /**
     * Registers with the base listener under a ciphered name, with a true flag passed unchanged to
     * AbstractEventListener.
     */
    public ReactSyncConfigTask() {
        super(NativeCipher.applyKey("3C1B1E02240F1815361A1B111F102217051E", "uuwvwvvvu"), true);
    }

    /**
     * The absolute value makes negative and positive codes share a tag: -73 and 73 both give the
     * ciphered prefix followed by 73.
     */
    public final String buildVersionTag(int versionCode) {
        return NativeCipher.applyKey("475B", "wuwvvvwuu") + Math.abs(versionCode);
    }
}
