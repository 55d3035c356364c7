/*
 * Selects which client certificate file the app should present and reports that choice. It
 * compares a bundled asset certificate with a downloaded one, falls back to a bundled self-signed
 * certificate when the chosen one is close to or recently past expiry, and flags an invalid result
 * to NetErrorUpgradeManager. Thresholds and the server hash list come from the high config held by
 * ConfigManager. The remaining interface methods pass keys, events and download progress through
 * to other managers. Usage reporting runs once per instance on a background thread and stores the
 * certificate's notBefore time, in seconds, in a static field.
 */
package com.dalveren.bke.digitalbank.container.base.cer;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.upgrade.NetErrorUpgradeManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.CertificateConfigDefaults;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.CerManager;
import com.dalveren.react_lib.core.CertificateConfig;
import com.dalveren.react_lib.core.BkeKeyManager;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.CerUtils;
import com.dalveren.react_lib.core.CryptoUtils;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.CppHashProvider;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.StringDecoder;

import java.io.File;
import java.security.cert.X509Certificate;

public class CerInterfaceImpl implements CertificateConfig {

    public static final String TAG = StringDecoder.applyKey("3510073F19011304101716103F1A051A", "vuuvwuvvv");
    public static final String SELF_SIGN_CER_DIR = StringDecoder.applyKey("04121B1029061C1218121328151307", "wwwvvuuuv");

    /**
     * Static, so every instance shares it; set by reportCerUsage and stays 0 until the first
     * report completes.
     */
    private static long curCertVersion = 0;

    /**
     * Volatile because it is read and set inside the background task in reportCerUsage; once true,
     * later reports are skipped for this instance.
     */
    private volatile boolean reportCerUsage = false;

    public static final long MILL_SECONDS_ONE_HOUR = 3600000;
    public static final long MILL_SECONDS_ONE_DAY = 24 * MILL_SECONDS_ONE_HOUR;

    /**
     * Ranks a candidate certificate for getClientCer: a missing or currently invalid certificate
     * scores 0 if bundled and -1 if downloaded, so bundled wins ties. Otherwise the score is its
     * notAfter time in milliseconds.
     */
    private long getEndTime(X509Certificate certificate, boolean isInAssets) {
        long endTime = 0L;

        if (certificate == null) {
            return isInAssets ? 0 : -1;
        } else if (!CerManager.get().isCertValidNow(certificate)) {
            return isInAssets ? 0 : -1;
        }
        endTime = certificate.getNotAfter().getTime();
        return endTime;
    }

    /**
     * Decrypts the cipher text from CppHashProvider with its key using AES/CBC/PKCS5Padding. Any
     * exception is logged and yields the empty string, and the log records only whether the key is
     * empty.
     */
    public static String getPlainTextInternal() {
        String key = "";
        try {
            key = CryptoUtils.decrypt(CppHashProvider.getCipherText(AppProxy.getInstance().getContext()), CppHashProvider.getCipherKey(AppProxy.getInstance().getContext()), "AES/CBC/PKCS5Padding");
            Logger4.info(TAG,StringDecoder.applyKey("5A5858101002251A161E1B21120D025504120455101A05020C4957","wuuwuvuvw") + TextUtils.isEmpty(key));
        } catch (Exception e) {
            Logger4.info(TAG, StringDecoder.applyKey("161402161F561010022519171C1922120D025D5C5610050418074C55","uuvuwvwuv") + e.getMessage());
        }
        return key;
    }

    @Override
    public boolean checkClientCerValid(File file) {
        X509Certificate cerX509Certificate = CerManager.get().loadCertificate(file);
        boolean isValidCer = CerManager.get().isCertValidNow(cerX509Certificate);
        return isValidCer;
    }

    /**
     * secondCe picks one of two bundled certificate names, where 0 selects the first and any other
     * value the second; the downloaded certificate path does not depend on it.
     */
    @Override
    public String getClientCer(int secondCe) {
        X509Certificate assetsClientCer = CerManager.get().loadAssetCertificate(getDefaultClientCer(secondCe));
        X509Certificate localClientCer = CerManager.get().loadCertificate(new File(CerUtils.getCdnCerFilePath()));

        // For example, with no downloaded file the scores are 0 against -1, so the bundled
        // certificate is used; if both are valid, the one that expires later is used.
        boolean isUseAssetsClientCer = getEndTime(assetsClientCer, true) >= getEndTime(localClientCer, false);
        boolean useSelfSignedCer = useSelfSignedCer(isUseAssetsClientCer ? assetsClientCer : localClientCer);
        X509Certificate selfSignedCer = null;
        // The self-signed certificate replaces the chosen one only if it is itself valid right
        // now; otherwise the flag falls back to false.
        if (useSelfSignedCer) {
            selfSignedCer = CerManager.get().loadAssetCertificate(getDefaultSelfSignedClientCer(secondCe));
            useSelfSignedCer = CerManager.get().isCertValidNow(selfSignedCer);
        }

        String clientCerPath = useSelfSignedCer ? getDefaultSelfSignedClientCer(secondCe) : (isUseAssetsClientCer ? getDefaultClientCer(secondCe) : CerUtils.getCdnCerFilePath());
        X509Certificate realX509Certificate = useSelfSignedCer ? selfSignedCer : (isUseAssetsClientCer ? assetsClientCer : localClientCer);
        // An invalid final choice is still returned, but the upgrade manager is told the
        // certificate is invalid.
        if (!CerManager.get().isCertValidNow(realX509Certificate)) {
            Logger4.error(TAG, StringDecoder.applyKey("341004031C131E151603105613000716021E181B561E06551919035703171B1C115B5604031404035506041A57051006161C07","wuvwuuwvw"));
            NetErrorUpgradeManager.getInstance().setCertInvalid(true);
        }
        // Reporting runs asynchronously, so the returned path never waits on hashing or event
        // logging.
        reportCerUsage(clientCerPath, realX509Certificate, useSelfSignedCer, assetsClientCer);
        Logger4.infoFormat(TAG, StringDecoder.applyKey("121202341A1C12180136120457041004031901571F04565004","uwvwvuwvu"), clientCerPath);
        return clientCerPath;
    }

    @Override
    public String[] getHashArrayFromConfig() {
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
        if (highConfig instanceof HighConfigResp) {
            Logger4.info(TAG,StringDecoder.applyKey("1B1914135706130403120455160507170F5511041A1A57161918131E11","wvuwwuvvu"));
            HighConfigResp.BankingSerConfig banking_ser_config = ((HighConfigResp) highConfig).banking_ser_config;
            if (banking_ser_config != null) {
                // Returned as stored in the config object, without copying or filtering.
                return banking_ser_config.ssl_server_hash_list;
            }
        }

        // Empty array when the high config is absent, of another type, or lacks
        // banking_ser_config.
        return new String[]{};
    }

    /**
     * Only logs; the file is not read.
     */
    @Override
    public void handleZipFile(File zipFile) {
        Logger4.info(TAG, StringDecoder.applyKey("1E141B1319102F1E05301C1912551C1B57171F0F551A1A11001B10","vuuwuuuwu"));
    }

    @Override
    public void sendFireBaseEvent(String event) {
        Logger4.info(TAG,StringDecoder.applyKey("04131812311C0712351605133301101B034D57","wvvvwuuww") + event);
        // One specific event name is reported under its own event name with no extra fields. Every
        // other event is reported under a shared name with its error code and the event text.
        final boolean isCheckResult = StringDecoder.applyKey("34131B2D1F062012051E110C24031515120404","wwuwvvvww").equals(event);
        String eventName = isCheckResult ? StringDecoder.applyKey("32190219191A14133718122312071C130E25031516120606","vvuwuuuwv") : StringDecoder.applyKey("363239361305032312071F110C3305051A05","uvwuvwwuw");

        Bundle params = NetErrorUpgradeManager.getInstance().createEventBundle();
        if (!isCheckResult) {
            // The error code is looked up in CerManager.errorCodes using the event string as the
            // key.
            params.putInt(StringDecoder.applyKey("361A1310","uuwuwvwvv"), CerManager.errorCodes.get(event));
            params.putString(StringDecoder.applyKey("380411","uwvvwuuwv"), event);
        }
        NetErrorUpgradeManager.getInstance().logFirebaseEvent(eventName, params);
    }

    @Override
    public void updateDownloadPercent(int percent) {
        Logger4.info(TAG,StringDecoder.applyKey("030613140113331802181A181411261205161318034F55","vvwuuvwwu") + percent);
        NetErrorUpgradeManager.getInstance().updateDownloadPercent(percent);
    }

    /**
     * Writes the shared static field, so the value is visible through getCurCertVersion from any
     * instance.
     */
    public void setCurCertVersion(long version) {
        curCertVersion = version;
    }

    public static long getCurCertVersion() {
        return curCertVersion;
    }

    /**
     * 证书是否剩余约定的时间即将过期，是需要切换到自签名证书
     * 默认：过期前48小时，切换到自签名证书
     * 默认：过期后180天内，切换到自签名证书
     *
     * @param x509Certificate : 不为null，用这个证书的过期时间来判断
     *
     * @return true : 需要探测自签名证书， false : 用当前的证书就可以
     */
    public boolean useSelfSignedCer(X509Certificate x509Certificate) {
        // Null means there is no usable certificate, so the self-signed one is always probed.
        if (x509Certificate == null) {
            return true;
        }

        // Uses TrueTimeControl rather than the device clock, so a wrong local time does not shift
        // the window.
        final long now = TrueTimeControl.INSTANCE.currentTimeMillis();
        final long certTime = x509Certificate.getNotAfter().getTime();

        // Defaults apply when the high config is not a HighConfigResp or has no
        // banking_ser_config.
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
        HighConfigResp.BankingSerConfig serConfig = (highConfig instanceof HighConfigResp) ? ((HighConfigResp) highConfig).banking_ser_config : null;
        // 证书过期之前的探测时间，单位：小时
        int minHour = (serConfig == null) ? 48 : serConfig.selfSignIntervalBeforeExpiration;
        // 证书过期之后的探测时间，单位：天
        int maxDay = (serConfig == null) ? 180 : serConfig.selfSignIntervalAfterExpiration;

        // With the defaults, 48 h is 172,800,000 ms and 180 days is 15,552,000,000 ms. The
        // multiplication by a long constant keeps the product in long range.
        long time2CheckCert1 = minHour * MILL_SECONDS_ONE_HOUR;
        long time2CheckCert2 = maxDay * MILL_SECONDS_ONE_DAY;

        // With the defaults, a certificate that expires in 30 h returns true while one that
        // expires in 72 h returns false. A certificate that expired 10 days ago returns true while
        // one that expired 200 days ago returns false.
        if (certTime > now) {
            // 证书未过期之前，证书临近过期的时间
            return (certTime - now >= time2CheckCert1) ? false : true;
        } else {
            // 证书已经过期之时，证书已经过期多长时间
            return (now - certTime >= time2CheckCert2) ? false : true;
        }
    }

    private String getDefaultClientCer(int secondCe) {
        String s = secondCe == 0 ? StringDecoder.applyKey("161004581A1F03132916191F1218022A0505195B151F171F1B58141E06","uuvwvvuvv")
                : StringDecoder.applyKey("141005591919291A1F011028151B1F1318022806041A59151E171F195B151D04","wuwvwvvvv");
        return s;
    }

    private String getDefaultSelfSignedClientCer(int secondCe) {
        // Self-signed certificates live in the SELF_SIGN_CER_DIR asset directory. reportCerUsage
        // relies on that prefix to hash them from assets.
        return SELF_SIGN_CER_DIR + File.separator +
                (secondCe == 0 ? StringDecoder.applyKey("1A1F00102A0510191329051F121B58171E06", "vvvuuvuuu") : StringDecoder.applyKey("1B19181A1E01102A05101A1029041E121B58171D05", "uvvvwwuuv"));
    }

    /**
     * Posts a background task that sends usage events for the chosen certificate.
     */
    private void reportCerUsage(String clientCerPath, X509Certificate x509Certificate, boolean isSelfSignedCer, X509Certificate assetsClientCert) {
        ThreadUtils2.executeDefault(() -> {
            // Skipping before the flag is set means an empty path or a null certificate does not
            // use up the single report.
            if (TextUtils.isEmpty(clientCerPath) || reportCerUsage) {
                return;
            }

            if (x509Certificate == null) {
                return;
            }

            // An invalid certificate triggers an extra analytics event but does not stop the usage
            // report.
            if (!CerManager.get().isCertValidNow(x509Certificate)) {
                NetErrorUpgradeManager.getInstance().logFirebaseEvent(StringDecoder.applyKey("39192317191F1236313935100401","wvuvuvvuu"), NetErrorUpgradeManager.getInstance().createEventBundle());
            }

            // Paths with a fixed prefix or under the self-signed directory are hashed from the APK
            // assets; any other path is read as a file on disk.
            final String md5 = (clientCerPath.startsWith(StringDecoder.applyKey("14130758","wvuwuwvuu")) || clientCerPath.startsWith(SELF_SIGN_CER_DIR))
                    ? CerUtils.computeAssetMd5(clientCerPath, AppProxy.getInstance().getContext().getAssets())
                    : CerUtils.computeFileMd5(new File(clientCerPath));

            Bundle bundle = NetErrorUpgradeManager.getInstance().createEventBundle();
            bundle.putString(StringDecoder.applyKey("351004013A1243","vuvuwvvwv"), md5);

            // The notBefore time in seconds serves as the certificate version: it goes into the
            // event and into curCertVersion.
            long now = x509Certificate.getNotBefore().getTime() / 1000;
            bundle.putLong(StringDecoder.applyKey("34100702211204041E181B","wuuvwwvww"), now);
            setCurCertVersion(now);

            NetErrorUpgradeManager.getInstance().reportEvent(StringDecoder.applyKey("3400040436100502201207051F1A1B","wuvvuuwvv"), bundle);

            // The same bundle is reused, so this second event carries the MD5 and version plus the
            // bundled certificate's notBefore seconds, or -1 when that certificate failed to load.
            if (isSelfSignedCer) {
                bundle.putLong(StringDecoder.applyKey("3C1901130718161B34100501201004041E181B","uwuvuvwww"), assetsClientCert == null ? -1 : assetsClientCert.getNotBefore().getTime() / 1000);
                NetErrorUpgradeManager.getInstance().reportEvent(StringDecoder.applyKey("2004121126121911261C101936100501","uwwuuwuwu"), bundle);
            }

            // Set only after both events are sent, so a failed run before this line lets a later
            // call report again.
            reportCerUsage = true;
        });
    }

    @Override
    public String getCDNCerPbKey() {
        return  BkeKeyManager.getInstance().getCdnCerPbKey();
    }

    @Override
    public String getZipAesKey() {
        return BkeKeyManager.getInstance().getCdnCerPassword();
    }

    @Override
    public String getPlainText(){
        return getPlainTextInternal();
    }

    @Override
    public String[] getHashArrayFromCpp() {
        return CppHashProvider.getHashArray();
    }

    @Override
    public void storeValue(String key, String value) {
        CertificateConfigDefaults.storeValue(this, key, value);
    }
}
