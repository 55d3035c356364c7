/*
 * Sets up and serves the app's networking layer. initialize() wires environment config persistence
 * in MMKV, hosts, tracking, the shared NetManager client, request headers, retries and downloads,
 * and registers the singleton as NetManager's ResourceCodec callback. HTTP client configs are
 * cached per request type and current environment index inside the synchronized getResource. A
 * separate certificate path runs on a worker thread: the local CDN certificate is loaded, and if
 * it is not fresh and no successful check is recorded for today, an upgrade download starts whose
 * callback records the date only on success.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.bke.digitalbank.container.base.NetEnvUtils;
import com.dalveren.bke.digitalbank.container.base.rn.module.net.RSAKeyManager;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.digitalbank.upgrade.NetErrorUpgradeManager;
import com.dalveren.bke.lib.net.env.EnvConfig;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLSession;

public class NetEnvironmentManager implements ResourceCodec {
    public static final String TAG = StringDecoder.applyKey("38130121161A1F1114021F1A19", "vvuwwvvuu");

    /**
     * Sixty days in milliseconds: 60*24*60*60*1000 = 5,184,000,000, which exceeds int range, so
     * the leading 60L makes the whole product long arithmetic.
     */
    public static final long CERT_EXPIRY_THRESHOLD_MS = 60L * 24 * 60 * 60 * 1000;

    /**
     * Keys have the form type, separator, environment index; in the code here every read and write
     * happens inside synchronized getResource.
     */
    public HashMap<String, OkHttpClientConfig> clientCache = new HashMap<>();

    public final Map<String, KeyManagerFactory> keyManagerFactories = Collections.synchronizedMap(new HashMap<>());

    /**
     * Lazy-holder idiom: the JVM initializes INSTANCE when InstanceHolder is first used, giving
     * one-time, thread-safe creation without explicit locking.
     */
    public static class InstanceHolder {
        public static final NetEnvironmentManager INSTANCE = new NetEnvironmentManager();

        public static NetEnvironmentManager getInstance() {
            return INSTANCE;
        }
    }

    public static NetEnvironmentManager getInstance() {
        return NetEnvironmentManager.InstanceHolder.getInstance();
    }

    public NetEnvironmentManager() {
    }

    /**
     * Device info is merged first, then common params, so on a duplicate key the common-params
     * value replaces the device-info one.
     */
    public static void fillCommonParams(Map map) {
        map.putAll(DeviceInfoHelper.buildDeviceInfo(AppProxy.getInstance().isProductionMode()));
        map.putAll(DeviceInfoHelper.buildCommonParams());
    }

    @Override
    public synchronized OkHttpClientConfig getResource(Context context, int type) {
        // The environment index is read on every call, so the same type gets a separate cached
        // client per environment; type 0 under env 2 and env 3 produces two entries.
        int envIndex = AdapterCore.getAppEnvHandler().getEnvType();
        String clientKey = type + StringDecoder.applyKey("2A", "uuvwwuuwv") + envIndex;
        OkHttpClientConfig client = clientCache.get(clientKey);
        if (client != null) {
            Logger4.i(TAG, StringDecoder.applyKey("211D1256151919111F129ACBEC", "uuwvvvwwv") + clientKey + StringDecoder.applyKey("571E1705571512101957191402161E191013571004191A57031D12571517151F12", "wvvvwwwuw"));
            return client;
        } else {
            Logger4.i(TAG, StringDecoder.applyKey("231F1355151A18101C1098CAEF", "wwvuvuvvu") + clientKey + StringDecoder.applyKey("551F170455191A01551712131955181701141C1913135511071A1855031E12551414161D10", "uwvwuwuuu"));
        }


        // On a miss the client is built for the current host and stored, so later calls with the
        // same type and environment reuse it even if the host changes.
        OkHttpClientConfig newClient = createClient(context);
        clientCache.put(clientKey, newClient);
        return newClient;
    }

    @Override
    public String toHexString(byte[] resolvedAddress) {
        // Input shorter than 25 bytes leaves nothing after the 24-byte prefix and returns an empty
        // string; for 30 bytes, the last 6 bytes are copied and hex-encoded.
        if (resolvedAddress == null || resolvedAddress.length < 25) {
            return "";
        }
        byte[] ecdsaTlv = new byte[resolvedAddress.length - 24];
        int i = 0;
        for (int r = 24; r < resolvedAddress.length; r++) {
            ecdsaTlv[i] = resolvedAddress[r];
            i++;
        }
        return RsaSignatureUtil.bytesToHex(ecdsaTlv);
    }

    @Override
    @Deprecated
    public boolean isValidRange(String rHex, int start, int len) {
        return false;
    }

    @Override
    public String getNameForId(int type) {
        return CerManager.get().getClientCert(type);
    }

    public final OkHttpClientConfig createClient(Context context) {
        // The host is taken once at build time, so a cached client keeps the host it was created
        // with.
        String domain = AdapterCore.getAppEnvHandler().getCurrentHost();
        HostnameVerifier verifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Null or empty hostnames are rejected before delegating to the platform's default
                // HTTPS hostname verifier.
                return !TextUtils.isEmpty(hostname) && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
        // The SSL context and trust manager both come from the SslContextHolder singleton, so
        // every client built here shares them.
        return HttpClientFactory3.buildClient(context, domain, SslContextHolder.getInstance().getSslContext(), verifier, SslContextHolder.getInstance().getTrustManager());
    }

    /**
     * 初始化网络调用处理
     */
    public void initialize(Context context) {


        Logger4.i(TAG, StringDecoder.applyKey("1F181E03391001", "vvwwwuuwu"));
        ActivityHelper.trace(StringDecoder.applyKey("5A131C1B100459161307", "uuuwuwvuv"));
        CerHelper.registerHosts();
        CerHelper.initialize(context);

        // 1. 环境管理器
        EnvManager.getInstance().setCallback(new EnvConfigHolder() {
            @Override
            public EnvConfig getEnvConfig() {
                // When the default MMKV store is unavailable, no saved config is returned and
                // setEnvConfig below silently skips the write.
                MMKV network = StorageManager2.getInstance().getDefaultMmkv();
                if (network != null) {
                    return network.decodeParcelable(StringDecoder.applyKey("121B03361818111F12", "wuuuwvwvu"), EnvConfig.class);
                }
                return null;
            }

            @Override
            public void setEnvConfig(EnvConfig envConfig) {
                MMKV network = StorageManager2.getInstance().getDefaultMmkv();
                if (network != null) {
                    network.encode(StringDecoder.applyKey("121801361919131E10", "wvwuvwuww"), envConfig);
                }
            }
        });

        // The reload runs only after the persistence callback is installed, and the host, tracking
        // and Aurora settings below are all derived from the reloaded config.
        EnvManager.getInstance().reload();
        NetEnvUtils.setHostByEnvConfig(EnvManager.getInstance().getConfig());

        NetEnvUtils.updateTrackingConfig(EnvManager.getInstance().getConfig());

        // Builds or reuses the type-0 client for the environment just loaded and gives it to
        // NetManager before its callbacks are set.
        NetManager.init(getResource(context, 0));

        // Passes the holder singleton rather than this, so an instance created through the public
        // constructor is never the one registered.
        NetManager.getInstance().setCallback(NetEnvironmentManager.getInstance());

        HostRouter.setProxyHosts(AnalyticsReporter.toKey(StringDecoder.applyKey("1E010106064F585A1706185B0510141514181D5B16195B1C135A", "vuuvuuwuv")), AnalyticsReporter.toKey(StringDecoder.applyKey("1F010206044D5A591707185B0316034458031601580512161717181C5B1519591E1159", "wuvvwwuvv")));
        NetEnvUtils.updateAuroraConfig(EnvManager.getInstance().getConfig());

        NetManager.getInstance().setNetCallback(new Action() {
            @Override
            public void invoke() {
                // A session timeout reported by NetManager is forwarded to React Native as an
                // event.
                SendReactEvent.sendSessionTimeoutToRN();
            }
        });

        // isDev is true only when the environment is neither production nor test and the build is
        // not debug.
        boolean isDev = !AdapterCore.getAppEnvHandler().isProductionEnv() && !AdapterCore.getAppEnvHandler().isTestEnv() && !AdapterCore.getAppEnvHandler().isDebug();
        DownloadManager2.getInstance().init(context, 3, 5, 3000L, isDev, false, false);

        String url;
        // Production selects one download URL and every other environment the other; only the host
        // of the chosen URL is used.
        if (AdapterCore.getAppEnvHandler().isProductionEnv()) {
            url = StringDecoder.applyKey("1F030305054D58591613195A14061E5A1F1810590410171516181E5914185B1F135803165A1E1358061F18021A58", "wwwuvwwvu");
        } else {
            url = StringDecoder.applyKey("1D020305044F58591411185A14071C5A1F1A125B0214034459031601580410161716181C5B061F5A071D5A0314581F1358071D18021858031601465A", "uvwuwuwvw");
        }
        Uri uri = Uri.parse(url);
        // Only the host part is registered as trusted; Uri.getHost returns null when the parsed
        // string has no authority.
        DownloadManager2.getInstance().addTrustedHost(uri.getHost());

        // Every header map handed to the listener is filled by fillCommonParams, device info
        // first, then common params.
        RequestHeaders.getInstance().setHeaderListener(map -> fillCommonParams(map));

        HttpRetryInterceptor.getInstance().setRetryStrategy(new HttpRetryInterceptor.DefaultRetryStrategy());

        StatisticsManager.getInstance().setHttpClient(AdapterCore.getNetAdapterHandler().getClient());

        RSAKeyManager.getInstance().checkAllBizVersionIsValid();
    }

    /**
     * 异步触发证书检测的方法
     */
    public final void checkCertificateAsync() {
        // The decoded value serves as the MMKV key under which the date of the last successful
        // upgrade check is stored.
        final String cert = StringDecoder.applyKey("1A1405022114191C11321A01181B1A141131170113", "vuvvwuuuu");
        // The expiry check and any download it starts run on a worker thread, off the caller's
        // thread.
        ThreadUtils2.runOnWorker(() -> checkCertificateExpiry(cert));
    }

    /**
     * 真正的证书检测方法
     */
    private void checkCertificateExpiry(String cert) {
        // 1. 获取当前本地证书
        X509Certificate certificate = CerManager.get().loadCertificate(new File(CerUtils.getCdnCerFilePath()));
        // 2. 检查本地证书是否即将过期（有效期少于2个月）
        if (isCertificateFresh(certificate)) {
            // A certificate with more than 60 days left ends the check here: no event is reported
            // and no download starts.
            Logger4.w(TAG, StringDecoder.applyKey("2D041A1E121B0128111900181B1814112A551E16052116191C13361219351B1E101B0336130508090955061C1C06571218001B191814123413052D1C053107191A353339", "vwvwwuuwu"));
            return;
        }
        String currentDate = formatCurrentDate();

        // If the certificate is not valid right now, the stored date is ignored and the upgrade
        // check runs again, even when one already succeeded today.
        boolean trusted = CerManager.get().isCertValidNow(certificate);
        // 日期是否为今天
        boolean sentCertUpdate = isDateSentCertUpdate(currentDate, cert, trusted);
        // Example: valid certificate with the stored value equal to today's formatted date skips
        // the check; a value from yesterday reports the event and starts the download.
        if (!sentCertUpdate) {
            // 3. 尝试主动检测证书升级
            Logger4.i(TAG, StringDecoder.applyKey("2C041A1E1318022A121800181B191712285614161A1B56121902181B1817133513042F1F073104181B35323B", "wwvwvvvuv"));
            NetErrorUpgradeManager.getInstance().reportEvent(StringDecoder.applyKey("311801191B181713361005023512101F19", "uwvwwwvwu"), NetErrorUpgradeManager.getInstance().createEventBundle());
            // The callback gets the cert key and today's date so it can write that date only after
            // a successful result.
            CerManager.get().downloadZip(NetErrorUpgradeManager.getInstance().getUpgradeConfig(), new UpgradeCheckCallback(this, cert, currentDate));
        } else {
            Logger4.i(TAG, StringDecoder.applyKey("2D061B1C1018022A11190219191A17122855051E1E05551219021B1A1A16113613042F1C0633051A1835323B55101A0555011912140C", "vuwuuvvuu"));
        }
    }

    public final void checkNetErrorUpgrade() {
        // Only when NetErrorUpgradeManager reports a network error is its handling triggered;
        // otherwise nothing happens.
        boolean hasError = NetErrorUpgradeManager.getInstance().hasNetError();
        if (hasError) {
            Logger4.i(TAG, StringDecoder.applyKey("161D13141E3C191F0230070418074F571F181C01561207071804", "uuvwuuwvv"));
            NetErrorUpgradeManager.getInstance().handleNetError();
        }
    }

    private boolean isDateSentCertUpdate(String currentDate, String cert, boolean trusted) {
        // Short-circuits: when the certificate is not trusted, the MMKV store is never read.
        return trusted && currentDate.equals(StorageManager2.getInstance().getDefaultMmkv().getString(cert, ""));
    }

    public String formatCurrentDate() {
        long timestamp = System.currentTimeMillis();
        Date date = new Date(timestamp);
        // A fresh formatter per call, in the default locale and time zone, so no SimpleDateFormat
        // instance is shared between threads; the output must match the value onResult stores.
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.applyKey("0E0C0F0C58383B5B1213", "wuvuuuvvv"));
        return dateFormat.format(date);
    }

    public boolean isCertificateFresh(X509Certificate certificate) {
        // Measured against TrueTimeControl's clock: expiry 61 days ahead is fresh, 59 or exactly
        // 60 days is not, and a null certificate is never fresh.
        return ((certificate != null) && (certificate.getNotAfter().getTime() - TrueTimeControl.INSTANCE.currentTimeMillis() > CERT_EXPIRY_THRESHOLD_MS));
    }

    /**
     * Completion handler for the certificate download: a true result records today's date under
     * the cert key, a false result only logs so the next call retries the same day, and an error
     * notifies NetErrorUpgradeManager.
     */
    class UpgradeCheckCallback implements CerManager.CerCallback {
        String today;
        String key;
        final NetEnvironmentManager outer;

        @Override
        public void onResult(boolean b) {
            if (b) {
                Logger4.i(StringDecoder.applyKey("3B120323161A1F1114011E181B", "uwwuwvvuu"),
                    StringDecoder.applyKey("2C051B1C121B022913180119191814122B571319001B1B1A17123412042D1C073304191A3432395504001515120405", "wvwuwuvvw"));
                // Writing today's date here is what makes isDateSentCertUpdate skip further checks
                // for the rest of the day while the certificate stays valid.
                StorageManager2.getInstance().getDefaultMmkv().putString(key, today);
            } else {
                Logger4.i(StringDecoder.applyKey("3B120221141A1F1314011E1919", "uwvwuvvwu"),
                    StringDecoder.applyKey("2D06191F101B03281319021B1A1A14132A57121A0218191A16133413072F1F053305181A35313B5613141E1B1212", "vuuvuuwww"));
            }
        }

        @Override
        public void onUpdated() {
        }

        public void onError() {
            Logger4.i(StringDecoder.applyKey("3910022117191F1317031C1919", "wuvwvuvwv"),
                StringDecoder.applyKey("2C051B1E12190328121801191B1816132A5618183413193412050222061316031213", "wvwwwwwwv"));
            // Errors record nothing, so a later call the same day tries again.
            NetErrorUpgradeManager.getInstance().onUpgradeCheckError();
        }

        UpgradeCheckCallback(NetEnvironmentManager manager, String key, String today) {
            this.outer = manager;
            this.key = key;
            this.today = today;
        }
    }
}
