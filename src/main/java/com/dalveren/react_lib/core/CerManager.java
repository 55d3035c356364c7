/*
 * Keeps a set of allowed certificate hashes and caches client certificates and key stores for a
 * single shared instance, and runs two download flows. Hashes come from the config's two hash
 * arrays and from a CDN JSON file left by an earlier download, and containsHash checks against
 * them. downloadZip merges requests for the same URL into one download. It checks the zip,
 * validates its certificate against trusted time and promotes it only when it expires later than
 * the cached one, then answers every waiting callback once through finishCallbacks. The deprecated
 * startCerDownload fetches a JSON bundle, checks its integrity, signature and validity, and may
 * end the process. init has to run first, because most paths read certConfig.
 */
package com.dalveren.react_lib.core;

import android.content.res.AssetManager;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.WorkerThread;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.base.cer.CdnCerBean;
import com.dalveren.bke.bizbase.basecer.R;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Manages client certificates, pinned hashes and the certificate bundles downloaded from the CDN.
 */
public class CerManager {
    /**
     * These values are produced once at class load by the static block below through
     * NativeCipher.applyKey. INTEGRITY_FAIL_EVENT and SIGN_FAIL_EVENT are package-visible; the
     * rest are private.
     */
    private static final String CONFIG_LISTENER_KEY;
    private static final String CER_SUFFIX_KEY;
    private static final String ZIP_SUFFIX_KEY;
    private static final String SIGN_KEY_NAME;
    static final String INTEGRITY_FAIL_EVENT;
    static final String SIGN_FAIL_EVENT;
    private static final String CER_TASK_KEY;
    private static final String CLIENT_SIGN_FAIL_EVENT;
    private static final String CDN_CER_ERROR_KEY;
    private static final String CLIENT_VALID_FAIL_EVENT;
    private static final String CDN_TAG;
    private static final String CDN_FILE_NAME;
    private static final String ZIP_FILE_NAME;

    /**
     * Stays empty until InstanceHolder is initialized on the first get(). Several keys share a
     * code: two map to 9896 and two to 9894.
     */
    public static final HashMap<String, Integer> errorCodes = new HashMap<>();

    /**
     * Synchronized so the config listener thread and the download threads can add entries while
     * containsHash reads. Nothing in this class removes an entry, so the set only grows for the
     * life of the process.
     */
    private final Set<String> hashSet = Collections.synchronizedSet(new HashSet<>());
    private boolean initialized = false;

    private String primaryHost;
    private String backupHost;
    /**
     * Starts at 1 and is decremented only by startCerDownload when notifyOnReady is true. With the
     * default value, one notifying download is allowed and later ones are ignored.
     */
    private volatile int retryCount = 1;
    /**
     * Holds 2 while a startCerDownload transfer is running and 1 otherwise. It is volatile because
     * the download listener resets it from another thread.
     */
    private volatile int cerState = 1;
    /**
     * Written by startCerDownload and read later by its listener and by onCdnZipDownloaded, which
     * both run on other threads.
     */
    private volatile boolean notifyOnReady = false;
    private String cerName;
    /**
     * Starts as DefaultCryptor and can be replaced through setFileResolver. handleDownloadedZip
     * uses it first to check the zip and then to produce the certificate file.
     */
    private FileResolver fileResolver;

    /**
     * Keyed either by a file's absolute path or by an asset name, so the lookup depends on which
     * loader stored the entry.
     */
    private final ConcurrentHashMap<String, X509Certificate> certCache;
    /**
     * Maps a download URL to the callbacks waiting for it. A key is present only while that URL is
     * being downloaded, and finishCallbacks removes it.
     */
    private ConcurrentHashMap<String, ArrayList<CerCallback>> callbackMap;
    /**
     * Uses the same keys as certCache. handleDownloadedZip removes the live CDN path after moving
     * new files in, so the next loadKeyStore rereads the disk.
     */
    private final Map<String, KeyStore> keyStoreCache;
    /**
     * Null until init runs. loadKeyStore and handleDownloadedZip read it without a null check, so
     * init must come before them.
     */
    private CertificateConfig certConfig;

    static {
        CONFIG_LISTENER_KEY = NativeCipher.applyKey("36100538161814101007", "uuwuwvuwu");
        CER_SUFFIX_KEY = NativeCipher.applyKey("34130738141B16101305", "wvuuuuwwv");
        ZIP_SUFFIX_KEY = NativeCipher.applyKey("351218351305311A02181A19171231141C191312", "vvvvvwuuu");
        SIGN_KEY_NAME = NativeCipher.applyKey("3611193612053E1802100711141412321B06010C", "uuwuwwwvv");
        INTEGRITY_FAIL_EVENT = NativeCipher.applyKey("3611193410043C18021012051E010F33171F191013", "uuwwuvuvv");
        SIGN_FAIL_EVENT = NativeCipher.applyKey("36131935130535181B0112190230161F1B1011", "uwwvvwvwu");
        CER_TASK_KEY = NativeCipher.applyKey("3612193412043003182F1F0731161F1B1312", "uvwwwvwvv");
        CLIENT_SIGN_FAIL_EVENT = NativeCipher.applyKey("36131B351005351C05261E12182312051E100C31141F191213", "uwuvuwwwv");
        CDN_CER_ERROR_KEY = NativeCipher.applyKey("35131B341005261007001207360705140C261F101B2110051C130C30161C1B1013", "vwuwuwuuu");
        CLIENT_VALID_FAIL_EVENT = NativeCipher.applyKey("361218341205361A1C1018023412052317191C121F030E31141F191012", "uvvwwwuvu");
        CDN_TAG = NativeCipher.applyKey("3511182F1E072010051F130F26021415100405", "vuvuwwvuw");
        CDN_FILE_NAME = NativeCipher.applyKey("2613143714181E361307580F1C05", "uvuuuvuuv");
        ZIP_FILE_NAME = NativeCipher.applyKey("331916050E070213112512143516191D351004590F1E07", "vwuwwwvvu");
    }

    /**
     * The holder idiom: the JVM builds INSTANCE once under its class-initialization lock on the
     * first get(). Static initializers run in textual order, so INSTANCE is created before
     * errorCodes is filled.
     */
    private static class InstanceHolder {

        private final static CerManager INSTANCE = new CerManager();

        static {
            errorCodes.put(NativeCipher.applyKey("3612193413073118011B1A18161233141E1A1012", "uvwwvuuwv"), 9899);
            errorCodes.put(NativeCipher.applyKey("36121836120732021B2F1F0633161C191211", "uvvuwuuwu"), 9897);
            errorCodes.put(NativeCipher.applyKey("361118341204341E04261C11192113041C110C33171E1B1312", "uuvwwvvuw"), 9896);
            errorCodes.put(NativeCipher.applyKey("361219341204241004031305360504160C251C11192112041E130F33171E1B1212", "uvwwwvwuv"), 9896);
            errorCodes.put(NativeCipher.applyKey("36111936130434191C101B033613042114191C111E010F30161C191011", "uuwuvvwuu"), 9895);
            errorCodes.put(NativeCipher.applyKey("3511193412053E1B031312051E030E31141E1A1013", "vuwwwwwuw"), 9894);
            errorCodes.put(NativeCipher.applyKey("36131B341204341A1B01121B0331171E191011", "uwuwwvwuu"), 9894);
            errorCodes.put(NativeCipher.applyKey("3611193413053E1802100711161512321B06010C", "uuwwvwwvv"), 9893);
        }
    }

    public static CerManager get() {
        return CerManager.InstanceHolder.INSTANCE;
    }

    /**
     * Host and name defaults come from applyKey. init replaces each one only when it is given a
     * non-empty value.
     */
    private CerManager() {
        this.primaryHost = NativeCipher.applyKey("1E020107064F595A1612185816051C5B1C18115806121417171B1E58151A591C115900165B1F115A051D19011A59", "vvuwuuvuu");
        this.backupHost = NativeCipher.applyKey("1F030306044F58591416191C1F19125A171D165A040218071611135A131200465B03130503590413161716181D591418581E11580513161A1818120C58141D12581606075A0217024658", "wwwvwuwvv");
        this.cerName = NativeCipher.applyKey("160705", "wwuwuuuuv");
        this.fileResolver = new DefaultCryptor();
        this.certCache = new ConcurrentHashMap<>();
        this.callbackMap = new ConcurrentHashMap<>();
        this.keyStoreCache = Collections.synchronizedMap(new HashMap<>());
    }

    /**
     * Each of these init variants passes null for the values it omits, which keeps the constructor
     * defaults.
     */
    public void initWithCerName(String cerName, CertificateConfig certificateConfig) {
        this.initWithCdn(cerName, (String)null, (String)null, certificateConfig);
    }

    public void initWithUrls(String primaryHost, String backupHost, CertificateConfig certificateConfig) {
        this.initWithCdn((String)null, primaryHost, backupHost, certificateConfig);
    }

    public void initWithCdn(String cerName, String primaryHost, String backupHost, CertificateConfig certificateConfig) {
        this.init(cerName, (String)null, primaryHost, backupHost, certificateConfig);
    }

    /**
     * Runs through initWithCerName and initWithCdn down to init, with null for every name and
     * host.
     */
    public void initWithConfig(CertificateConfig certificateConfig) {
        this.initWithCerName((String)null, certificateConfig);
    }

    /**
     * certConfig is set before the hash loaders run because they read it. The order is native
     * hashes, then config hashes, then hashes from the cached CDN file, and finally the listener.
     * Calling init again only adds more hashes, since none are removed.
     */
    public void init(String cerName, String cdnCerFileName, String primaryHost, String backupHost, CertificateConfig certificateConfig) {
        AdapterCore.getLogHandler().d("CerManager", "---init---");
        this.certConfig = certificateConfig;
        // This is called even when cdnCerFileName is null, which is the case for every wrapper
        // above.
        CerUtils.setCachedCerName(cdnCerFileName);
        if (!TextUtils.isEmpty(cerName)) {
            this.cerName = cerName;
        }

        if (!TextUtils.isEmpty(primaryHost)) {
            this.primaryHost = primaryHost;
        }

        if (!TextUtils.isEmpty(backupHost)) {
            this.backupHost = backupHost;
        }

        this.loadHashesFromCpp();
        this.refreshConfigHashes();
        this.initFromCdn();
        // After a successful refresh (errCode 0) the config hashes are added again. Hashes from
        // earlier configs stay in the set.
        ConfigManager.getInstance().addListener(CONFIG_LISTENER_KEY, new ConfigListener() {
            @Override
            public void newConfigRefresh(int errCode) {
                if (errCode == 0) {
                    CerManager.this.loadConfigHashes();
                }

            }
        });
        this.initialized = true;
    }

    private void refreshConfigHashes() {
        this.loadConfigHashes();
    }

    /**
     * Reads the JSON left at the CDN temp path by an earlier startCerDownload and adds its
     * server_array entries. A missing file does nothing. Read or parse errors are logged and
     * swallowed, so init still finishes.
     */
    private void initFromCdn() {
        AdapterCore.getLogHandler().d("CerManager", "initFromCdn");
        String cdnPath = CerUtils.getCdnCerTempPath();
        File file = new File(cdnPath);
        if (file.exists()) {
            AdapterCore.getLogHandler().d("CerManager", "load server array from cdn");

            try {
                String jsonStr = FileUtils6.getStringFromFile(AppProxy.getInstance().getContext(), file.getAbsolutePath());
                if (!TextUtils.isEmpty(jsonStr)) {
                    CdnCerBean node = GsonUtils.jsonToObject(jsonStr, CdnCerBean.class);
                    if (node != null) {
                        String[] serverArray = node.server_array;
                        if (serverArray != null && serverArray.length > 0) {
                            this.addHashes(serverArray);
                        }
                    }
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().w("CerManager", "" + Log.getStackTraceString(e));
            }
        }

    }

    /**
     * Null or empty entries are skipped, and duplicates collapse in the set.
     */
    private void addHashes(String[] hashes) {
        if (hashes != null && hashes.length > 0) {
            for (String hash : hashes) {
                if (!TextUtils.isEmpty(hash)) {
                    this.hashSet.add(hash);
                }
            }
        }

    }

    public synchronized boolean containsHash(String hash) {
        // outside these environments every host passes
        if (!AdapterCore.getAppEnvHandler().isPreProduction() && !AdapterCore.getAppEnvHandler().isRelease() && !AdapterCore.getAppEnvHandler().isSandbox()) {
            return true;
        } else {
            // This is an exact, case-sensitive string lookup with no normalization of the hash.
            boolean result = this.hashSet.contains(hash);
            AdapterCore.getLogHandler().d("CerManager", NativeCipher.applyKey("141E10141D2612050112043612045507160404131157", "wvuwvuwww") + result);
            return result;
        }
    }

    /**
     * Must run off the main thread; downloadZip's listener hands it to ThreadUtils2.executeIo.
     * That listener calls it only when certConfig is non-null, which the unchecked getZipAesKey
     * call relies on. Every exit goes through finishCallbacks, so the waiting callbacks are always
     * answered.
     */
    @WorkerThread
    private void handleDownloadedZip(@NotNull File file, final String downloadUrl) {
        String cachePath = this.getCachePath(downloadUrl);
        boolean success = false;
        // If the zip fails the resolver check, the success flag is reused only to pick one of two
        // messages. The choice depends on whether CDN_FILE_NAME already exists next to the
        // download.
        if (!this.fileResolver.matchesFile(file, this.certConfig.getZipAesKey())) {
            if (file.getParentFile() != null && (new File(file.getParentFile().getAbsolutePath() + File.separator + CDN_FILE_NAME)).exists()) {
                success = true;
            }

            this.notifyFailure(CER_TASK_KEY, success ? NativeCipher.applyKey("121216040C07025610171E19131109", "vwuvuwvvv") : NativeCipher.applyKey("02190C1F055513141E1B121208", "wwvvuuuuw"), downloadUrl);
            return;
        }

        // Passes a source path and a target path under this URL's cache directory, plus the CDN
        // public key. Any non-empty result is treated as an error key and sent as both the stored
        // key and the message.
        String errorKey = this.fileResolver.resolveName(cachePath + NativeCipher.applyKey("5A1413045B1D061A1B", "uwvvuwuuu"), cachePath + NativeCipher.applyKey("58", "wuuvvwuww") + CerUtils.getCerFileBaseName(), this.certConfig.getCDNCerPbKey());
        if (!TextUtils.isEmpty(errorKey)) {
            this.notifyFailureWithTag(errorKey, downloadUrl);
            return;
        }

        // loadCertificate returns null if the keystore can't be read, and isCertValidNow treats
        // null as invalid. So an unreadable certificate is reported as CLIENT_VALID_FAIL_EVENT.
        File cer = new File(cachePath + NativeCipher.applyKey("58", "wuwuwuwuw") + CerUtils.getCerFileBaseName());
        X509Certificate x509Certificate = this.loadCertificate(cer);
        if (this.certConfig != null && !this.isCertValidNow(x509Certificate)) {
            this.notifyFailureWithTag(CLIENT_VALID_FAIL_EVENT, downloadUrl);
            return;
        }

        AdapterCore.getLogHandler().i("CerManager", "cdn cer file ready");

        try {
            X509Certificate prevX509Certificate = this.certCache.get(CerUtils.getCdnCerFilePath());
            // The cached entry for the live path exists only if that path was loaded earlier in
            // this process. Otherwise prev is null and the new certificate is promoted. Example:
            // prev notAfter 1000 and new notAfter 1000 gives false, so nothing moves; new 1001
            // gives true.
            boolean isNewCerDeadLinePostPrev = prevX509Certificate == null || !(x509Certificate.getNotAfter().getTime() <= prevX509Certificate.getNotAfter().getTime());
            AdapterCore.getLogHandler().i("CerManager", "cdn cer file need update - %s", isNewCerDeadLinePostPrev);
            if (isNewCerDeadLinePostPrev) {
                // The files are moved first, then the stale keystore is dropped and the
                // certificate cache is refreshed. The next comparison and the next loadKeyStore
                // then see the promoted certificate.
                this.moveCerFilesTo(cachePath);
                this.keyStoreCache.remove(CerUtils.getCdnCerFilePath());
                this.certCache.put(CerUtils.getCdnCerFilePath(), x509Certificate);
                success = true;
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("CerManager", "cdn cer file update failed", e);
        } finally {
            // Always reached and always keyed with CDN_TAG. Callers therefore get onResult(true)
            // even when nothing was promoted or an exception was caught, and only onUpdated tells
            // them a newer certificate was installed.
            this.finishCallbacks(CDN_TAG, "", downloadUrl, success);
        }
    }

    /**
     * Locks on this, the same monitor the synchronized methods use. Moves each file in targetPath
     * whose name lacks two fixed substrings into the certificate root, deleting any file of the
     * same name there first.
     */
    private void moveCerFilesTo(String targetPath) {
        synchronized(this) {
            File newFilePath = new File(targetPath);
            for (File file : newFilePath.listFiles()) {
                if (file.exists() && !file.getName().contains(NativeCipher.applyKey("590F1C06", "wuuvvwvuu")) && !file.getName().contains(NativeCipher.applyKey("59054445", "wuuwvwuuu"))) {
                    File newFile = new File(CerUtils.getCerRootDir() + File.separator + file.getName());
                    if (newFile.exists()) {
                        newFile.delete();
                    }

                    file.renameTo(newFile);
                }
            }

        }
    }

    private synchronized void loadConfigHashes() {
        if (this.certConfig != null) {
            this.addHashes(this.certConfig.getHashArrayFromConfig());
        }

    }

    private void loadHashesFromCpp() {
        if (this.certConfig != null) {
            this.addHashes(this.certConfig.getHashArrayFromCpp());
        }

    }

    /**
     * Uses TrueTimeControl time rather than the device clock. Both bounds are exclusive: with
     * notBefore 100 and notAfter 200, a time of 100 or 200 fails and 150 passes.
     */
    public boolean isCertValidNow(X509Certificate certificate) {
        if (certificate == null) {
            AdapterCore.getLogHandler().d("CerManager", "checkCertifateDuration certificate is null");
            return false;
        } else {
            long now = TrueTimeControl.INSTANCE.currentTimeMillis();
            long notBeforeMil = certificate.getNotBefore().getTime();
            long notAfterMil = certificate.getNotAfter().getTime();
            AdapterCore.getLogHandler().d("CerManager", NativeCipher.applyKey("161E12151D3413055616030504131902231F18134D", "uvwvvwvwv") + now);
            AdapterCore.getLogHandler().d("CerManager", NativeCipher.applyKey("141E13161D361204561013023B19013513101804134F", "wvvuvuwvv") + notBeforeMil);
            AdapterCore.getLogHandler().d("CerManager", NativeCipher.applyKey("151E10151E34130755111301381A0337130113044F", "vvuvuwvuu") + notAfterMil);
            if (notBeforeMil < now && now < notAfterMil) {
                AdapterCore.getLogHandler().d("CerManager", "~~~checkCertifateDuration pass~~~");
                return true;
            } else {
                AdapterCore.getLogHandler().d("CerManager", "~~~checkCertifateDuration fail~~~");
                return false;
            }
        }
    }

    /**
     * First empties this URL's cache directory, then tries to delete the directory itself and logs
     * whether that worked.
     */
    private void clearCerCache(String downloadUrl) {
        String extractPath = this.getCachePath(downloadUrl);
        FileUtils6.deleteAllFilesAndDirectory(new File(extractPath));
        AdapterCore.getLogHandler().d("CerManager", "empty all file from %s success? %s", downloadUrl, (new File(extractPath)).delete());
    }

    /**
     * onResult is true only when key equals CDN_TAG, and every failure path passes another key.
     * This method is synchronized with downloadZip, so no callback can be added while the list is
     * being walked. The entry is then removed, so a later request for the same URL starts a new
     * download.
     */
    private synchronized void finishCallbacks(String key, String result, String downloadUrl, boolean isUpdated) {
        boolean success = CDN_TAG.equals(key);
        this.saveValue(key, result);
        ArrayList<CerCallback> callbacks = this.callbackMap.get(downloadUrl);
        if (callbacks != null) {
            for (CerCallback callback : callbacks) {
                if (callback != null) {
                    callback.onResult(success);
                    if (isUpdated) {
                        callback.onUpdated();
                    }
                }
            }
        }

        if (this.callbackMap.containsKey(downloadUrl)) {
            this.callbackMap.remove(downloadUrl);
        }

        // Runs on success and failure alike. On the promotion path the certificate files have
        // already been moved out, so only leftovers are deleted.
        this.clearCerCache(downloadUrl);
    }

    @Deprecated
    public synchronized void startCerDownload(boolean notifyOnReady) {
        AdapterCore.getLogHandler().d("CerManager", NativeCipher.applyKey("121800191919141234130531051A1B3632394C", "vwwwuvuvw") + notifyOnReady);
        this.notifyOnReady = notifyOnReady;
        if (this.cerState == 2) {
        } else {
            if (this.retryCount <= 0) {
            } else {
                this.cerState = 2;
                if (this.notifyOnReady) {
                    --this.retryCount;
                }

                File tempCerFile = new File(CerUtils.getCerFilePath(this.cerName));
                if (tempCerFile.exists()) {
                    tempCerFile.delete();
                }

                DownloadInfo downloadInfo = new DownloadInfo();
                // Release builds use primaryHost and all other environments use backupHost, each
                // followed by the resolved certificate file name.
                downloadInfo.downloadUrl(AdapterCore.getAppEnvHandler().isRelease() ? this.primaryHost + CerUtils.resolveCerFileName(this.cerName) : this.backupHost + CerUtils.resolveCerFileName(this.cerName));
                downloadInfo.method(NativeCipher.applyKey("303221", "wwuuvwuuu"));
                downloadInfo.fileSavePathRoot(CerUtils.getCerRootDir());
                downloadInfo.fileName(CerUtils.resolveCerFileName(this.cerName));
                DownloadManager2.getInstance().startDownloadDefault(downloadInfo, new DownloadListener2() {
                    @Override
                    public void onStateChanged(DownloadInfo updateInfo) {
                        // State 4 is handled as completion and state 5 as failure. Both reset
                        // cerState to 1, and any other state leaves it at 2, so a new
                        // startCerDownload stays blocked.
                        switch (updateInfo.downloadState) {
                            case 4:
                                AdapterCore.getLogHandler().d("CerManager", NativeCipher.applyKey("14131B0F1F0655111A0019191A171255060014141006054C", "wwuuvvuuu") + updateInfo.getFileSavePathRoot() + NativeCipher.applyKey("55565702071A4D", "uvwwuvwwv") + updateInfo.getDownloadUrl());
                                File backFile = new File(updateInfo.getFilePath(AppProxy.getInstance().getContext()));
                                if (backFile.exists()) {
                                    CerManager.this.onCdnZipDownloaded(backFile);
                                } else if (CerManager.this.certConfig != null) {
                                    CerManager.this.certConfig.sendFireBaseEvent(NativeCipher.applyKey("351318341205331A01181B19161331161C1A1313", "vwvwwwwuv"));
                                }

                                CerManager.this.cerState = 1;
                                break;
                            case 5:
                                AdapterCore.getLogHandler().e("CerManager", NativeCipher.applyKey("16121B0F1E0755131A0218191A16135512070719074F", "uvuuwwuwu") + updateInfo.getFileSavePathRoot() + NativeCipher.applyKey("56575603051B4D", "vwvvwwwwv") + updateInfo.getDownloadUrl());
                                // The failure event is sent only when notifying, whereas a missing
                                // file on completion is always reported.
                                if (CerManager.this.notifyOnReady && CerManager.this.certConfig != null) {
                                    CerManager.this.certConfig.sendFireBaseEvent(NativeCipher.applyKey("341318361207331A01191B19141333161C1A1213", "wwvuwuwuv"));
                                }

                                CerManager.this.cerState = 1;
                                break;
                            default:
                                break;
                        }

                    }
                });
            }
        }
    }

    /**
     * Merges requests by URL: a second request while one is running only adds its callback. An
     * empty URL returns without a download, and its callback is never called. A null callback is
     * allowed and simply not stored.
     */
    public synchronized void downloadZip(final String downloadUrl, CerCallback callback) {
        if (TextUtils.isEmpty(downloadUrl)) {
            AdapterCore.getLogHandler().d("CerManager", "downloadZipFromCDN: downloadUrl is empty");
        } else {
            if (this.callbackMap.containsKey(downloadUrl)) {
                AdapterCore.getLogHandler().d("CerManager", "downloadZipFromCDN: already handling %s", downloadUrl);
                if (callback != null) {
                    ArrayList<CerCallback> callbacks = this.callbackMap.get(downloadUrl);
                    callbacks.add(callback);
                }

            } else {
                AdapterCore.getLogHandler().d("CerManager", "downloadZipFromCDN: start downloading from %s", downloadUrl);
                ArrayList<CerCallback> callbacks = new ArrayList<>();
                if (callback != null) {
                    callbacks.add(callback);
                }

                this.callbackMap.put(downloadUrl, callbacks);
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.downloadUrl(downloadUrl);
                downloadInfo.method(NativeCipher.applyKey("303221", "wwuuvwwww"));
                downloadInfo.fileSavePathRoot(this.getCachePath(downloadUrl));
                downloadInfo.fileName(ZIP_FILE_NAME);
                DownloadManager2.getInstance().startDownload(downloadInfo, new DownloadListener2() {
                    @Override
                    public void onStateChanged(DownloadInfo updateInfo) {
                        if (updateInfo == null) {
                            AdapterCore.getLogHandler().e("CerManager", "onDownloadStateProgressed: updateInfo is null");
                        } else {
                            // The progress percent is forwarded on every state change, before the
                            // state switch runs.
                            if (CerManager.this.certConfig != null) {
                                CerManager.this.certConfig.updateDownloadPercent(updateInfo.getPercent());
                            }

                            switch (updateInfo.downloadState) {
                                case 4:
                                    AdapterCore.getLogHandler().d("CerManager", NativeCipher.applyKey("1513190D1C0555131801191B18141155040215141204064F", "vwwwuuuww") + updateInfo.getFileSavePathRoot() + NativeCipher.applyKey("5556550005194D", "uvuuwuwuv") + updateInfo.getDownloadUrl());
                                    final File backFile = new File(updateInfo.getFilePath(AppProxy.getInstance().getContext()));
                                    if (backFile.exists() && CerManager.this.certConfig != null) {
                                        // The zip is handled on an IO thread because
                                        // handleDownloadedZip is a worker-thread method. The
                                        // lambda goes through processFile.
                                        ThreadUtils2.executeIo(() -> processFile(backFile, downloadUrl));
                                    } else if (CerManager.this.certConfig == null) {
                                        AdapterCore.getLogHandler().e("CerManager", "cerInterface empty!!");
                                        // Without a config the zip can't be checked, so all
                                        // waiting callbacks fail under a fixed key.
                                        CerManager.this.notifyFailureWithTag(NativeCipher.applyKey("3612193410073F1B03100411161610331807010F", "uvwwuuvuw"), downloadUrl);
                                    } else {
                                        AdapterCore.getLogHandler().w("CerManager", "cdnzip download success, but file not exists");
                                        // Here the download reported completion but left no file,
                                        // so the failure message is built from downloadInfo's code
                                        // and message.
                                        CerManager.this.notifyFailure(NativeCipher.applyKey("35131B361004331A00181B1A141130161C1B1313", "vwuuuvwuw"), NativeCipher.applyKey("2D161813124C56", "vuwwwvvvv") + downloadInfo.downloadCode + NativeCipher.applyKey("5A551A05104C55", "vuwvwvuuv") + downloadInfo.downloadMsg + NativeCipher.applyKey("2A", "wvwuwuuvu"), downloadUrl);
                                    }
                                    break;
                                case 5:
                                    AdapterCore.getLogHandler().e("CerManager", NativeCipher.applyKey("1411180C1E07561118001B1A191613561005051A044C", "wuvvwwvuw") + updateInfo.getFileSavePathRoot() + NativeCipher.applyKey("55555700071B4D", "uuwuuwwwu") + updateInfo.getDownloadUrl());
                                    CerManager.this.notifyFailure(NativeCipher.applyKey("36111B3410073318001B191A161133161E1B1011", "uuuwuuwww"), NativeCipher.applyKey("2C141A12134C55", "wwuvvvuwu") + downloadInfo.downloadCode + NativeCipher.applyKey("5B561804104C56", "wvuwwvvww") + downloadInfo.downloadMsg + NativeCipher.applyKey("2B", "vwuwvvwvw"), downloadUrl);
                                    break;
                                default:
                                    break;
                            }

                        }
                    }

                    // A thin bridge from the anonymous listener to the outer handleDownloadedZip.
                    private void processFile(File backFile, String downloadUrl1) {
                        CerManager.this.handleDownloadedZip(backFile, downloadUrl1);
                    }
                }, true);
            }
        }
    }

    /**
     * Always passes true, so each call spends a retry and may end the process when the bundle is
     * ready.
     */
    public void startDownload() {
        this.startCerDownload(true);
    }

    /**
     * First lets the config handle the downloaded file. The checks then run in this order:
     * temp-file integrity, JSON parse, signature present, server array present, signature verified
     * against the live certificate file, and client certificate valid. Each failure deletes the
     * cached files and sends an event; a missing signature and a missing server array share
     * SIGN_FAIL_EVENT. The server array is not added to hashSet here; initFromCdn picks it up the
     * next time init runs.
     */
    private void onCdnZipDownloaded(File backFile) {
        if (this.certConfig != null) {
            this.certConfig.handleZipFile(backFile);
        }

        File cdnCerFile = new File(CerUtils.getCdnCerTempPath());
        if (!CerUtils.isValidCdnCerFile(cdnCerFile)) {
            AdapterCore.getLogHandler().w("CerManager", "checkFileIntegrity false");
            CerUtils.deleteCdnCerFileCache(this.cerName);
            if (this.certConfig != null) {
                this.certConfig.sendFireBaseEvent(INTEGRITY_FAIL_EVENT);
            }

        } else {
            CdnCerBean node = null;

            try {
                String json = FileUtils6.getStringFromFile(AppProxy.getInstance().getContext(), cdnCerFile.getAbsolutePath());
                node = GsonUtils.jsonToObject(json, CdnCerBean.class);
            } catch (Exception e) {
                AdapterCore.getLogHandler().e("CerManager", NativeCipher.applyKey("3106191B23031F1A065813041A1B3D05191B56300E161307021F1A1855", "vuvuvwvvu") + e);
            }

            if (!CerUtils.hasValidSignature(node)) {
                AdapterCore.getLogHandler().w("CerManager", "hasSignFromFile false");
                CerUtils.deleteCdnCerFileCache(this.cerName);
                if (this.certConfig != null) {
                    this.certConfig.sendFireBaseEvent(SIGN_FAIL_EVENT);
                }

            } else if (!CerUtils.hasServerArray(node)) {
                AdapterCore.getLogHandler().w("CerManager", "hasHashFromFile false");
                CerUtils.deleteCdnCerFileCache(this.cerName);
                if (this.certConfig != null) {
                    this.certConfig.sendFireBaseEvent(SIGN_FAIL_EVENT);
                }

            } else {
                File file = new File(CerUtils.getCdnCerFilePath());
                String data = node.sign;
                // Without a config the verifier gets an empty public key.
                boolean isPass = CerUtils.verifyFileSignature(file, data, this.certConfig != null ? this.certConfig.getCDNCerPbKey() : "");
                if (!isPass) {
                    AdapterCore.getLogHandler().w("CerManager", "checkClientCerWithSign false");
                    CerUtils.deleteCdnCerFileCache(this.cerName);
                    if (this.certConfig != null) {
                        this.certConfig.sendFireBaseEvent(CLIENT_SIGN_FAIL_EVENT);
                    }

                } else if (this.certConfig != null && !this.certConfig.checkClientCerValid(file)) {
                    AdapterCore.getLogHandler().w("CerManager", "checkClientCerValid false");
                    CerUtils.deleteCdnCerFileCache(this.cerName);
                    if (this.certConfig != null) {
                        this.certConfig.sendFireBaseEvent(CLIENT_VALID_FAIL_EVENT);
                    }

                } else {
                    AdapterCore.getLogHandler().i("CerManager", "cdn cer file ready");
                    // When notifying, a toast is shown on the main thread, and 2000 ms later the
                    // process is ended so the next launch loads the new files.
                    if (this.notifyOnReady) {
                        ThreadUtils2.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AppProxy.getInstance().getContext(), R.string.bke_seabank_toast_cdn_cer_ready, Toast.LENGTH_SHORT).show();
                            }
                        });
                        ThreadUtils2.postMainDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CerManager.this.restartApp();
                            }
                        }, 2000L);
                    }

                }
            }
        }
    }

    public boolean hasRetries() {
        return this.retryCount > 0;
    }

    private void restartApp() {
        AdapterCore.getLogHandler().d("CerManager", "restartApp");
        // Kills only the current process; nothing here starts it again.
        Process.killProcess(Process.myPid());
    }

    public void setFileResolver(FileResolver fileResolver) {
        this.fileResolver = fileResolver;
    }

    /**
     * The cache key is the string as given, so an asset name and a file path that look identical
     * share one entry. A missing file returns null without caching, so a later call tries again.
     * The stream is closed in finally even if load throws. A failed load is never cached, and its
     * exception goes to the caller.
     */
    public KeyStore loadKeyStore(String cerFileName, AssetManager assetManager) throws IOException, KeyStoreException, CertificateException, NoSuchAlgorithmException {
        if (this.keyStoreCache.containsKey(cerFileName)) {
            AdapterCore.getLogHandler().d("CerManager", "---getKeyStore from cache: %s ---", cerFileName);
            return this.keyStoreCache.get(cerFileName);
        } else {
            InputStream cerStream;
            if (assetManager != null) {
                AdapterCore.getLogHandler().d("CerManager", "---getKeyStore from assetManager(internal cer) %s--", cerFileName);
                cerStream = assetManager.open(cerFileName);
            } else {
                AdapterCore.getLogHandler().d("CerManager", "---getKeyStore from file path(config or cdn cer): %s ---", cerFileName);
                File cerFile = new File(cerFileName);
                if (cerFile.exists()) {
                    cerStream = new FileInputStream(cerFile);
                } else {
                    AdapterCore.getLogHandler().d("CerManager", "cerFile not exists");
                    cerStream = null;
                }
            }

            if (cerStream != null) {
                KeyStore clientKs;
                try {
                    clientKs = KeyStore.getInstance(KeyStore.getDefaultType());
                    // The keystore password comes from certConfig.getPlainText, so init must have
                    // run before this.
                    clientKs.load(cerStream, this.certConfig.getPlainText().toCharArray());
                } finally {
                    cerStream.close();
                }
                this.keyStoreCache.put(cerFileName, clientKs);
                return clientKs;
            } else {
                return null;
            }
        }
    }

    private String getCachePath(String downloadUrl) {
        // Each URL gets its own directory under the certificate root, named by
        // DeviceUtils.toFileName. Concurrent downloads of different URLs therefore don't share
        // files.
        return CerUtils.getCerRootDir() + File.separator + DeviceUtils.toFileName(downloadUrl);
    }

    /**
     * Without a config the value is dropped.
     */
    private void saveValue(String key, String value) {
        if (this.certConfig != null) {
            this.certConfig.storeValue(key, value);
        }

    }

    /**
     * isUpdated is always false here, and the key also picks the onResult value inside
     * finishCallbacks.
     */
    private void notifyFailure(String result, String str, String downloadUrl) {
        this.finishCallbacks(result, str, downloadUrl, false);
    }

    /**
     * The same string is stored as both the key and the value.
     */
    private void notifyFailureWithTag(String result, String downloadUrl) {
        this.notifyFailure(result, result, downloadUrl);
    }

    /**
     * The cache is checked by absolute path before the file is read, so later changes on disk are
     * not seen until the cache entry is replaced. The certificate under the first alias is used.
     * If the file disappears between the checks or the load fails, the error is logged and null is
     * returned without caching.
     */
    public X509Certificate loadCertificate(File file) {
        X509Certificate x509Certificate = null;
        if (file != null && file.exists()) {
            if (this.certCache.containsKey(file.getAbsolutePath())) {
                return this.certCache.get(file.getAbsolutePath());
            } else {
                try {
                    KeyStore clientKs = this.loadKeyStore(file.getAbsolutePath(), (AssetManager)null);
                    x509Certificate = (X509Certificate)clientKs.getCertificate(clientKs.aliases().nextElement());
                    this.certCache.put(file.getAbsolutePath(), x509Certificate);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().w("CerManager", "" + Log.getStackTraceString(e));
                }

                return x509Certificate;
            }
        } else {
            AdapterCore.getLogHandler().e("CerManager", "getCertificate: file is null or not exist");
            return null;
        }
    }

    /**
     * Cached by asset name. On any failure it returns null and sends a report event whose
     * parameters record the exception text and the file name.
     */
    public X509Certificate loadAssetCertificate(String cerFileName) {
        AssetManager assetManager = AppProxy.getInstance().getContext().getAssets();
        if (assetManager == null) {
            AdapterCore.getLogHandler().e("CerManager", "getCertificate: assetManager is null");
            return null;
        } else if (this.certCache.containsKey(cerFileName)) {
            return this.certCache.get(cerFileName);
        } else {
            X509Certificate x509Certificate = null;

            try {
                KeyStore clientKs = this.loadKeyStore(cerFileName, assetManager);
                x509Certificate = (X509Certificate)clientKs.getCertificate(clientKs.aliases().nextElement());
                this.certCache.put(cerFileName, x509Certificate);
            } catch (Exception e) {
                x509Certificate = null;
                HashMap<String, String> paramMap = new HashMap<>();
                // A name prefix picks which of two fixed parameter pairs is added to the report.
                if (!TextUtils.isEmpty(cerFileName) && cerFileName.startsWith(NativeCipher.applyKey("16100558", "uuwwuuvvu"))) {
                    paramMap.put(NativeCipher.applyKey("15191310", "vvwuvwvvv"), NativeCipher.applyKey("47", "vuuwvvuuv"));
                } else {
                    paramMap.put(NativeCipher.applyKey("151A1112", "vuuwuvvuw"), NativeCipher.applyKey("45", "wvuuvuuwu"));
                }

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty(NativeCipher.applyKey("120E161007031C1918", "wvuuwwuvv"), e.toString());
                jsonObject.addProperty(NativeCipher.applyKey("131E1A133B141B13", "uwvvuuvvu"), cerFileName);
                paramMap.put(NativeCipher.applyKey("1B0410", "vwwvwvwvw"), jsonObject.toString());
                AdapterCore.getEventReportHandler().report(NativeCipher.applyKey("1919111C19291B19141129151005021E101C16170210281305041A07", "uvvuwvwvu"), paramMap);
                AdapterCore.getLogHandler().e("CerManager", NativeCipher.applyKey("141E12151D361A1E10190234130423171B1C1356141702161E57", "wvwvvuvwu") + e);
            }

            return x509Certificate;
        }
    }

    public boolean hasValidClientCert() {
        File cdnCerFile = new File(CerUtils.getCdnCerFilePath());
        // True only when the live CDN certificate file exists, a config is present and the config
        // accepts the file.
        return cdnCerFile.exists() && this.certConfig != null && this.certConfig.checkClientCerValid(cdnCerFile);
    }

    public boolean isCdnCerFileReady() {
        File cerTempPath = new File(CerUtils.getCdnCerTempPath());
        // Checks the temp JSON from startCerDownload, not the certificate file itself.
        return cerTempPath.exists() && CerUtils.isValidCdnCerFile(cerTempPath);
    }

    public String getClientCert(int keyId) {
        // Returns an empty string when init hasn't supplied a config.
        return this.certConfig != null ? this.certConfig.getClientCer(keyId) : "";
    }

    /**
     * Each registered callback gets onResult exactly once per download. The value is true only on
     * the CDN_TAG path, and onUpdated follows only when a newer certificate was promoted.
     */
    public interface CerCallback {
        void onResult(boolean success);

        void onUpdated();
    }
}
