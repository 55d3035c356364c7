/*
 * Sets up TLS and DNS for the app's network stack and hands the results to SslContextHolder and
 * DnsManager. initialize must run first, on a worker thread: it configures CerManager, then loads
 * the client key manager, then installs trust managers. After that, server chains are checked by
 * hashing the leaf public key and looking the hash up in CerManager. DNS answers for the hosts in
 * sslHosts become trusted IPs, and DNS reports are forwarded as analytics events. A pinning
 * mismatch is logged and reported with the chain's names, then rejected or only warned about
 * depending on config and a stored preference.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalveren.bke.digitalbank.container.base.NetEnvUtils;
import com.dalveren.bke.digitalbank.container.base.cer.CerInterfaceImpl;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.digitalbank.upgrade.NetErrorUpgradeManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dns;

public class CerHelper {

    /**
     * Tag passed to Logger4 for this class's log lines.
     */
    public static final String LOG_TAG = StringDecoder.applyKey("3512073F131A051304",
            "vwuwvvuvv");
    /**
     * Keys under which uploadEvent stores each ReportData field, used for both the Bundle and the
     * attribute map.
     */
    public static final String KEY_ID = StringDecoder.applyKey("1B191A1C000728161E16181B1219",
            "wvuwuwwuv");
    public static final String KEY_TYPE = StringDecoder.applyKey("12181B141E18", "vwvuwvvww");
    public static final String KEY_TITLE = StringDecoder.applyKey("1205032A1E06", "vvwuwvuuu");
    public static final String KEY_ARGS = StringDecoder.applyKey("1F0504", "vuwuvvwwv");
    public static final String KEY_MESSAGE = StringDecoder.applyKey("1F050728010F0710",
            "vvwwuvwuu");
    public static final String KEY_URL = StringDecoder.applyKey("18120128020F0513", "vwuwvvuvw");
    public static final String KEY_IS_ERROR = StringDecoder.applyKey("1F052A1B10020118041D29161A1B181314021312",
            "vvuuuvvwv");
    public static final String KEY_EXTRA = StringDecoder.applyKey("07100702120402281E1B131904",
            "uuvwwwvww");
    /**
     * uploadEvent returns without reporting when the event key equals any of these three.
     */
    public static final String SKIP_EVENT_1 = StringDecoder.applyKey("12001219032A111804281A18181C000529040E0503121A2A00181C19190019281D1A050328130F141205011F1819",
            "wvwwwuuvw");
    public static final String SKIP_EVENT_2 = StringDecoder.applyKey("1000101903291219052A041006021305032913171C1B121229131902181205161213",
            "uvuwwvvwv");
    public static final String SKIP_EVENT_3 = StringDecoder.applyKey("1203121B01291218042816181B1B1315022811141E191012291218001B1007141213",
            "wuwuuvvvw");

    /**
     * Volatile so a write made on a worker thread is seen by other threads. It is set only at the
     * end of a completed initialize, and there is no lock, so two concurrent first calls can both
     * run the setup.
     */
    public static volatile boolean initialized = false;

    /**
     * Key manager factories from createAssetKeyManagerFactory, keyed by key id; a factory is
     * stored only if it yields at least one key manager.
     */
    public static final Map<String, KeyManagerFactory> keyManagerCache =
            Collections.synchronizedMap(new HashMap<>());

    /**
     * Bare host names, not URLs, that verifyTwoWayAuth matches chains against and recordDnsResult
     * filters on. It is filled by the static block when the class loads.
     */
    public static final HashSet<String> sslHosts = new HashSet<>();

    static {
        // Every entry goes through extractHost, so only the host part is stored. Because this
        // block calls AdapterCore.getAppEnvHandler(), that handler must be ready before CerHelper
        // is first used.
        sslHosts.add(extractHost(StringDecoder.applyKey("1E020307054F5958030417141C1F1B11590413171516181E581418581F13",
                "vvwwvuvww")));
        sslHosts.add(extractHost(StringDecoder.applyKey("1D030205064F5A59020716151E1C1B125B031403475B0014015805101614141B1E5B15195B1E12",
                "uwvuuuuvv")));
        sslHosts.add(extractHost(NetEnvUtils.addPrefix(NetEnvUtils.DEFAULT_DR_HOST)));
        sslHosts.add(extractHost(AdapterCore.getAppEnvHandler().getCurrentHost()));
    }

    /**
     * Skips the first 24 bytes of the encoded key and returns HashUtils.md5Bytes of the rest.
     * verifyTwoWayAuth looks this value up in CerManager. Example: a 294-byte encoding hashes
     * bytes 24 to 293, which is 270 bytes. A null key or one shorter than 25 bytes gives an empty
     * string.
     */
    public static String keyHashOf(byte[] publicEncodedKey) {
        if (publicEncodedKey != null && publicEncodedKey.length >= 25) {
            int originLen = publicEncodedKey.length;
            byte[] temp = new byte[originLen - 24];
            int index = 0;
            for (int i = 24; i < originLen; i++) {
                temp[index] = publicEncodedKey[i];
                index++;
            }
            return HashUtils.md5Bytes(temp);
        }

        return "";
    }

    /**
     * Same as a host trust manager, but server checks receive a null host.
     */
    public static X509TrustManager createDefaultTrustManager() {
        return createHostTrustManager(null);
    }

    /**
     * The anonymous class captures host and passes it to every server check. Client checks go to
     * verifyWithSystemTrust and server checks go to verifyTwoWayAuth. From Android N an
     * X509ExtendedTrustManager is returned, so its socket and engine overloads follow the same
     * paths as the two-argument ones.
     */
    public static X509TrustManager createHostTrustManager(String host) {
        X509TrustManager trustManager;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            trustManager = new X509ExtendedTrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
                    checkClientCerts(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
                    checkServerCerts(chain, host);
                }

                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
                    checkClientCerts(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
                    checkServerCerts(chain, host);
                }

                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    checkClientCerts(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    checkServerCerts(chain, host);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    // Reports no accepted issuers.
                    return new X509Certificate[0];
                }
            };
        } else {
            // Below Android N only the two-argument checks exist, so the plain interface is used.
            trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    checkClientCerts(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    checkServerCerts(chain, host);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
        }

        return trustManager;
    }

    /**
     * Client chains are run through the platform's default trust managers.
     */
    public static void checkClientCerts(X509Certificate[] chain, String authType) {
        verifyWithSystemTrust(chain, authType);
    }

    /**
     * Server chains go through the public-key hash check.
     */
    public static void checkServerCerts(X509Certificate[] chain, String host) throws CertificateException {
        verifyTwoWayAuth(chain, host);
    }

    /**
     * Loads the key store through CerManager with a null AssetManager and unlocks it with the
     * password from CerInterfaceImpl. Any failure is logged and rethrown as a RuntimeException
     * whose message holds the key id and the stack trace. The method therefore returns an
     * initialized factory or throws, and never returns null.
     */
    @WorkerThread
    public static KeyManagerFactory createKeyManagerFactory(String keyId) {
        KeyManagerFactory keyManagerFactory = null;
        try {
            KeyStore keyStore = CerManager.get().loadKeyStore(keyId, null);
            String plainText = CerInterfaceImpl.getPlainTextInternal();
            keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, plainText.toCharArray());
        } catch (Exception e) {
            Logger4.error(LOG_TAG, StringDecoder.applyKey(
                    "1F181C013E120F381618171210073117160319040C551C0456011F0419024F55",
                    "vvuuuwvuw"), e);
            throw new RuntimeException(StringDecoder.applyKey(
                    "3812022314191C1117021E191B5516191C1318033510074F", "vwvuuuuuv") + keyId +
                    StringDecoder.applyKey("575557130D161006031E1A194C", "wuwvuuuvw") + Log.getStackTraceString(e));
        } finally {
            IoUtils.closeQuietly(null);
        }
        return keyManagerFactory;
    }

    /**
     * Initializing the factory with a null KeyStore uses the platform's default trust store. The
     * chain is passed to each resulting manager's checkClientTrusted, and then the leaf's subject
     * and issuer names are logged. Every exception, including a rejection, is swallowed, so this
     * method never fails its caller.
     */
    public static void verifyWithSystemTrust(X509Certificate[] chain, String authType) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    StringDecoder.applyKey("2F42474C", "wwwuuuvvu"));
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            for (TrustManager trustManager : trustManagers) {
                ((X509TrustManager) trustManager).checkClientTrusted(chain, authType);
            }

            String sdn = chain[0].getSubjectDN().getName();
            String idn = chain[0].getIssuerDN().getName();
            Logger4.debug(LOG_TAG, sdn + " " + idn);
        } catch (Exception e) {
            // no-op
        }
    }

    /**
     * Synchronized on the class, so concurrent handshakes run this check one at a time. The check
     * runs only in the pre-production, release or sandbox environment; in any other environment
     * the chain passes this step untouched.
     */
    public static synchronized void verifyTwoWayAuth(X509Certificate[] chain,
                                                     final String host)
            throws CertificateException {
        // The double negation is true when at least one of isPreProduction, isRelease or isSandbox
        // is true.
        if (!(!AdapterCore.getAppEnvHandler().isPreProduction() && !AdapterCore.getAppEnvHandler().isRelease() && !AdapterCore.getAppEnvHandler().isSandbox())) {
            // The matched host name is used only for the log line and the NetErrorUpgradeManager
            // call.
            String connection = CertificateUtils.matchHost(chain, sslHosts);
            X509Certificate certificate = chain[0];
            PublicKey publicKey = certificate.getPublicKey();
            byte[] encodedKey = publicKey.getEncoded();
            String shaKey = keyHashOf(encodedKey);
            // On a hash miss the code logs the failure, uploads the chain's names, and tells
            // NetErrorUpgradeManager which host failed before deciding whether to throw.
            if (!CerManager.get().containsHash(shaKey)) {
                AdapterCore.getLogHandler().e("CerHelper", "host %s two way auth fail", connection);
                reportCertificates(chain);
                NetErrorUpgradeManager.getInstance().onHostError(connection, true);
                // Strict mode always rejects the chain. Otherwise a stored boolean preference,
                // defaulting to true, decides; only when it is false does the handshake continue
                // with a warning.
                if (CertConfig.getInstance().isStrictCheck()) {
                    throw new CertificateException();
                } else if (SharedPrefsStore.getInstance().getPreferences().getBoolean(
                        StringDecoder.applyKey("131916151A122805051A28071E18191E1811",
                                "vwwwvwwvv"), true)) {
                    throw new CertificateException();
                } else {
                    Logger4.warn(LOG_TAG, StringDecoder.applyKey(
                            "161B180613570512070312055515120457161D12141E", "uwwuvwvwu"));
                }
            }
        }
    }

    /**
     * DNS cache callback registered in createDns. For a host in sslHosts, each non-null resolved
     * address is added to SslContextHolder's trusted IPs, and other hosts are ignored. The raw
     * list's elements are cast to InetAddress.
     */
    public static void recordDnsResult(String host, List inetAddresses) {
        if (sslHosts.contains(host) && inetAddresses != null) {
            for (InetAddress inetAddress : (List<InetAddress>) inetAddresses) {
                if (inetAddress != null) {
                    String ipAddress = inetAddress.getHostAddress();
                    AdapterCore.getLogHandler().i("CerHelper", "dns look up host %s, ip is %s", host, ipAddress);
                    SslContextHolder.getInstance().addTrustedIp(ipAddress);
                }
            }
        }
    }

    /**
     * Reporter callback registered in createDns. The ReportData fields are paired with the fixed
     * keys: hostSource with the id key, currentNetwork with type, currentRegion with title,
     * hostIps with args, ispType with message, networkType with url, envName with the error key,
     * and statusResponses with extra. The same values are sent twice, as a Bundle and as a string
     * map. Any Throwable is logged and not rethrown.
     */
    public static void uploadEvent(ReportData data, String eventKey) {
        try {
            // these events are not uploaded
            if (SKIP_EVENT_1.equals(eventKey) || SKIP_EVENT_2.equals(eventKey) || SKIP_EVENT_3.equals(eventKey)) {
                return;
            }

            String id = data.hostSource;
            String type = data.currentNetwork;
            String title = data.currentRegion;
            String[] args = data.hostIps;
            String message = data.ispType;
            String url = data.networkType;
            String isError = data.envName;
            StatusResponse2[] extras = data.statusResponses;
            Bundle bundle = new Bundle();
            bundle.putString(KEY_ID, id);
            bundle.putString(KEY_TYPE, type);
            bundle.putString(KEY_TITLE, title);
            bundle.putString(KEY_ARGS, args != null ? Arrays.toString(args) : "");
            bundle.putString(KEY_MESSAGE, message);
            bundle.putString(KEY_URL, url);
            bundle.putString(KEY_IS_ERROR, isError);
            // The status responses are sent as a JSON string from GsonUtils.
            bundle.putString(KEY_EXTRA, GsonUtils.toJsonString(extras));
            AdapterCore.getEventReportHandler().logEvent(eventKey, bundle);
            // event report
            HashMap<String, String> attrs = new HashMap<>();
            attrs.put(KEY_ID, id);
            attrs.put(KEY_TYPE, type);
            attrs.put(KEY_TITLE, title);
            attrs.put(KEY_ARGS, args != null ? Arrays.toString(args) : "");
            attrs.put(KEY_MESSAGE, message);
            attrs.put(KEY_URL, url);
            attrs.put(KEY_IS_ERROR, isError);
            attrs.put(KEY_EXTRA, GsonUtils.toJsonString(extras));
            AdapterCore.getEventReportHandler().logEventParams(eventKey, attrs);
        } catch (Throwable e) {
            AdapterCore.getLogHandler().e("CerHelper", "upload event error: ", e);
        }
    }

    /**
     * Calls CerManager.init, then loadKeyManagers, then installTrustManagers, in that order. The
     * flag is set only after all three, so an exception leaves it false and the next call retries.
     * A null context is logged and returns without any setup.
     */
    @WorkerThread
    public static void initialize(Context context) {
        if (initialized) return;

        if (context == null) {
            AdapterCore.getLogHandler().e("CerHelper", "pls make sure that your context is not null");
            return;
        }

        CerManager.get().init(StringDecoder.applyKey("140706", "uwvuwvuvv"),
                StringDecoder.applyKey("2610143714191E3410075B0F1C05", "uuuuuwuwu"),
                StringDecoder.applyKey("1E020207044C5A591412185B16071F581F1A11580512161414181C581519591E125A03145B1F125A071E1A021859",
                        "vvvwwvuvw"),
                StringDecoder.applyKey("1D010106054C585914111B5817061F5A1F1A125800170247590316015B0613171416181C5B051D59061E5A0314581C115B061E180218580014024759",
                        "uuuvvvwvw"),
                new CerInterfaceImpl());

        loadKeyManagers(context);
        installTrustManagers();

        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The environment type selects the client certificate location from CerManager, and a fixed
     * prefix routes it to the asset-based or the key-store-based loader. Only the first key
     * manager is installed. The asset loader can return null, which leaves SslContextHolder
     * unchanged; the other loader throws on failure.
     */
    public static void loadKeyManagers(Context context) {
        KeyManagerFactory keyManagerFactory;
        int curIndex = AdapterCore.getAppEnvHandler().getEnvType();
        String certUrl = CerManager.get().getClientCert(curIndex);
        AssetManager assetManager = context.getAssets();
        if (certUrl.startsWith(StringDecoder.applyKey("1513045A", "vvvuuuuwu"))) {
            // let's load from assets store
            keyManagerFactory = createAssetKeyManagerFactory(assetManager, certUrl);
        } else {
            keyManagerFactory = createKeyManagerFactory(certUrl);
        }

        if (keyManagerFactory != null) {
            KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();
            SslContextHolder.getInstance().setKeyManager((X509KeyManager) keyManagers[0]);
        }
    }

    /**
     * Returns a cached factory when one exists. A failure is logged and recorded in Crashlytics,
     * then null is returned; nothing is cached, so a later call tries again.
     */
    @WorkerThread
    public static KeyManagerFactory createAssetKeyManagerFactory(AssetManager assetManager, String keyId) {
        KeyManagerFactory keyManagerFactory = null;
        if (keyManagerCache.containsKey(keyId)) {
            keyManagerFactory = keyManagerCache.get(keyId);
            return keyManagerFactory;
        }

        try {
            String plainText = CerInterfaceImpl.getPlainTextInternal();
            KeyStore keyStore = CerManager.get().loadKeyStore(keyId, assetManager);
            keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, plainText.toCharArray());
        } catch (Exception e) {
            Logger4.error(LOG_TAG, StringDecoder.applyKey(
                    "1F1B1C023E100E3B1718141213073316150219070C561C0657021E041A024C55",
                    "vuuvuuwvv"), e);
            FirebaseCrashlytics.getInstance().log(StringDecoder.applyKey(
                    "39120321141B1C1116031E1819551606061203341B1E1019013612054D", "wwwwuwuuw") + keyId +
                    StringDecoder.applyKey("555755130D161207021C181B4C", "uwuvuuwwv") + Log.getStackTraceString(e));
        }

        if (keyManagerFactory != null && keyManagerFactory.getKeyManagers().length > 0) {
            keyManagerCache.put(keyId, keyManagerFactory);
        }

        return keyManagerFactory;
    }

    /**
     * Installs the host-less trust manager as the default, then a second one bound to the current
     * host.
     */
    public static void installTrustManagers() {
        X509TrustManager trustManager = createDefaultTrustManager();
        SslContextHolder.getInstance().setTrustManager(trustManager);

        X509TrustManager serverTrustManager = createHostTrustManager(AdapterCore.getAppEnvHandler().getCurrentHost());
        // The map key is the current host with a fixed prefix removed; replace removes every
        // occurrence of it, not only a leading one.
        SslContextHolder.getInstance().putHostTrustManager(AdapterCore.getAppEnvHandler().getCurrentHost().replace(StringDecoder.applyKey("1E010107044D5A58", "vuuwwwuwu"), ""), serverTrustManager);
    }

    /**
     * Passes the sslHosts set object itself to SslContextHolder.
     */
    public static void registerHosts() {
        SslContextHolder.getInstance().setSslHosts(sslHosts);
    }

    public static String extractHost(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            return uri.getHost();
        } else {
            return null;
        }
    }

    /**
     * Copies the HTTP DNS settings from the user's high config into a DnsConfig and registers it
     * with DnsManager. It then attaches recordDnsResult as the cache callback and uploadEvent as
     * the reporter. The returned okhttp Dns delegates each lookup to DnsManager.lookup.
     */
    public static Dns createDns() {
        AdapterCore.getLogHandler().d("CerHelper", "providerDns");
        HighConfigResp.BankingNetHttpDNSV2Config settings = UserConfig.getHighConfig().bankingNetHttpDNSV2Config;
        DnsConfig dnsBuilder = new DnsConfig();
        dnsBuilder.setServerIps(settings.resolveServerDegradeIPList);
        dnsBuilder.setServerHost(settings.resolveServerHost);
        dnsBuilder.setHttpDnsEnable(settings.enable);
        dnsBuilder.setHttpDnsPrior(settings.isHttpDNSPrior);
        dnsBuilder.setOnlySupportIpv4(settings.isOnlySupportIPV4);

        DnsManager.getInstance().setDnsConfig(dnsBuilder);
        dnsBuilder.setCache(CerHelper::recordDnsResult);
        dnsBuilder.setReporter(CerHelper::uploadEvent);
        return DnsManager.getInstance()::lookup;
    }

    /**
     * For each certificate whose subject and issuer principals are both non-null, the subject and
     * issuer names are appended between fixed separators. The text is put under a fixed key in a
     * bundle from NetErrorUpgradeManager and uploaded under a fixed event name. A null chain still
     * uploads, with an empty string.
     */
    public static void reportCertificates(X509Certificate[] chain) {
        // 上报证书
        Bundle bundle = NetErrorUpgradeManager.getInstance().createBundle();
        StringBuilder ret = new StringBuilder();
        if (chain != null) {
            for (X509Certificate certificate : chain) {
                if (certificate != null &&
                        certificate.getSubjectX500Principal() != null &&
                        certificate.getIssuerX500Principal() != null) {
                    ret.append(StringDecoder.applyKey("7F1610050399CBEF2D", "uuuwwvwuv")).append(certificate.getSubjectX500Principal().getName())
                            .append(StringDecoder.applyKey("2A551F060602101355150C562E", "wuvuuwuwu")).append(certificate.getIssuerX500Principal().getName())
                            .append(StringDecoder.applyKey("2A", "wuvvwuwvw"));
                }
            }
        }
        bundle.putString(StringDecoder.applyKey("151207011C101E16140212361D141F19", "vwuuuvwuu"), ret.toString());
        NetErrorUpgradeManager.getInstance().upload(StringDecoder.applyKey("3818032205020401241305011305", "vwwvwwwuw"), bundle);
    }
}
