/*
 * Manages a locally cached certificate bundle. It builds the bundle's paths under the app's
 * internal files directory and checks RSA signatures, either over a file's hex digest or over a
 * sorted, wrapped string of server entries. It also decrypts an encrypted file with a hex key and
 * extracts an archive into a directory. Nearly all fixed strings, such as file names, algorithm
 * names and log text, are produced at run time by NativeCipher.applyKey. cachedCerName is
 * process-wide static state that replaces the derived certificate file name whenever it is
 * non-empty.
 */
package com.dalveren.react_lib.core;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.cer.CdnCerBean;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CerUtils {
    /**
     * Shared static, written by setCachedCerName and read by resolveCerFileName, where a non-empty
     * value replaces the name built from the certificate id.
     */
    public static String cachedCerName;

    @Deprecated
    public static final String cerFileSuffix = NativeCipher.applyKey("2610141716191C3412075B0F1C07", "uuuuwwwww");
    public static final String cerFileKey = NativeCipher.applyKey("35130720011C1904", "vvuuuuuww");

    /**
     * Chooses one of two base names depending on whether the app environment handler reports
     * debug; getCdnCerFilePath appends the result to the root directory.
     */
    public static String getCerFileBaseName() {
        if (AdapterCore.getAppEnvHandler().isDebug()) {
            return NativeCipher.applyKey("191E011228161A1F131B032804041958151E141E1959151E05", "uwwwwuvvv");
        } else {
            return NativeCipher.applyKey("1919291A1E001329161B1F1318032905051959151E171E1858141E04", "wvvvwvvvu");
        }
    }

    /**
     * True when sign alone is present, or when bksSign and hashListSign are both present; a bean
     * with only one of those two, or a null bean, gives false.
     */
    public static boolean hasValidSignature(CdnCerBean cdnCerBean) {
        return (cdnCerBean != null && !TextUtils.isEmpty(cdnCerBean.sign))
                || (cdnCerBean != null && !TextUtils.isEmpty(cdnCerBean.bksSign) && !TextUtils.isEmpty(cdnCerBean.hashListSign));
    }

    public static boolean hasServerArray(CdnCerBean cdnCerBean) {
        return cdnCerBean != null && cdnCerBean.server_array != null && cdnCerBean.server_array.length > 0;
    }

    /**
     * Removes up to three cached files: the certificate named by resolveCerFileName(certId), the
     * CDN certificate file and the temp file. Missing files are skipped and delete results are not
     * checked.
     */
    public static void deleteCdnCerFileCache(String certId) {
        AdapterCore.getLogHandler().d("CerUtils", "deleteCdnCerFileCache");
        File certFile = new File(getCerFilePath(certId));
        if (certFile.exists()) {
            certFile.delete();
        }
        File cdnCerFile = new File(getCdnCerFilePath());
        if (cdnCerFile.exists()) {
            cdnCerFile.delete();
        }
        File tempFile = new File(getCdnCerTempPath());
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }

    /**
     * The signature is checked over the hex digest text from computeFileMd5, not over the raw file
     * bytes, so the signer must have signed that same lowercase hex string. A null or missing file
     * or an empty signature returns false before any key work.
     */
    public static boolean verifyFileSignature(File file, String signatureHex, String publicKeyHex) {
        if (file == null || !file.exists() || TextUtils.isEmpty(signatureHex)) {
            return false;
        }
        return verifyRsaSignature(computeFileMd5(file), signatureHex, publicKeyHex);
    }

    /**
     * Streams the file in 1 KB chunks into a MessageDigest and hex-encodes the result. A null or
     * missing file returns null, but a missing algorithm or read error returns an empty string, so
     * callers see two different failure values.
     */
    public static String computeFileMd5(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        String str = "";
        try (InputStream fileInputStream = new FileInputStream(file)) {
            MessageDigest instance = MessageDigest.getInstance(NativeCipher.applyKey("383343", "uwvwwuwwu"));
            byte[] bArr = new byte[1024];
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                instance.update(bArr, 0, read);
            }
            // Hex.encodeHex yields two lowercase characters per digest byte, e.g. a 16-byte digest
            // becomes 32 characters.
            str = new String(org.apache.commons.codec.binary.Hex.encodeHex(instance.digest()));
        } catch (NoSuchAlgorithmException | IOException e) {
            AdapterCore.getLogHandler().e("CerUtils", NativeCipher.applyKey("1113033A32435710161F1A12134C56", "vvwwvvwvw") + e);
        }
        return str;
    }

    /**
     * Accepts only an existing file whose name ends with a fixed suffix and whose contents parse
     * as a CdnCerBean. Any exception while reading or parsing is logged and yields false.
     */
    public static boolean isValidCdnCerFile(File file) {
        if (file == null || !file.exists() || !file.getName().endsWith(NativeCipher.applyKey("591F051818", "wuvwvuwuw"))) {
            return false;
        }
        try {
            String stringFromFile = FileUtils6.getStringFromFile(AppProxy.getInstance().getContext(), file.getAbsolutePath());
            if (!TextUtils.isEmpty(stringFromFile) && GsonUtils.jsonToObject(stringFromFile, CdnCerBean.class) != null) {
                return true;
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("CerUtils", "" + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Same chunked digest loop as computeFileMd5, but over an asset stream. An asset that cannot
     * be opened is logged and gives an empty string rather than null.
     */
    public static String computeAssetMd5(String fileName, AssetManager assetManager) {
        String str = "";
        try (InputStream open = assetManager.open(fileName)) {
            MessageDigest instance = MessageDigest.getInstance(NativeCipher.applyKey("383343", "uwvvuvuvw"));
            byte[] bArr = new byte[1024];
            while (true) {
                int read = open.read(bArr);
                if (read == -1) {
                    break;
                }
                instance.update(bArr, 0, read);
            }
            str = new String(org.apache.commons.codec.binary.Hex.encodeHex(instance.digest()));
        } catch (NoSuchAlgorithmException | IOException e) {
            AdapterCore.getLogHandler().e("CerUtils", NativeCipher.applyKey("1112033B3142571104191A57", "vwwvuwwwv") + fileName + NativeCipher.applyKey("5510171C1B12134C57", "uvvuwwwvw") + e);
        }
        return str;
    }

    /**
     * Extracts each non-directory entry into directory str. Names first pass through
     * normalizeZipEntryPath, and an entry is skipped silently when its normalized name is empty,
     * its target is hidden, or isPathWithin rejects it. Returns false for bad arguments, an
     * unopenable or empty archive, or the first write error; files written before that error stay
     * on disk.
     */
    public static boolean unzipCerFile(File file, String str) {
        if (file == null || !file.exists() || TextUtils.isEmpty(str)) {
            return false;
        }
        // Appends a fixed trailing string when str lacks it, so the target path has the same
        // ending however the caller passed it.
        if (!str.endsWith(NativeCipher.applyKey("58", "wwvuwvwvw"))) {
            str = str + NativeCipher.applyKey("58", "wuuuvwwuw");
        }
        // One buffer is reused for every entry.
        byte[] bArr = new byte[1024];
        ZipFile zipFile;
        try {
            zipFile = new ZipFile(file);
        } catch (IOException e) {
            AdapterCore.getLogHandler().e("CerUtils", "ZipFile not found~~");
            return false;
        }
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        // An archive with no entries counts as failure, not as an empty successful extraction.
        if (!entries.hasMoreElements()) {
            closeQuietly(zipFile);
            return false;
        }
        while (entries.hasMoreElements()) {
            ZipEntry zipEntry = entries.nextElement();
            if (!zipEntry.isDirectory()) {
                File file2 = new File(str);
                String normalizeZipEntryPath = normalizeZipEntryPath(zipEntry.getName());
                if (!TextUtils.isEmpty(normalizeZipEntryPath)) {
                    File file3 = new File(file2, normalizeZipEntryPath);
                    if (!file3.isHidden() && isPathWithin(file3, str)) {
                        // Creates missing parent directories; the mkdirs result is not checked, so
                        // a failure shows up as an exception from FileOutputStream below.
                        if (!(file3.getParentFile() == null || file3.getParentFile().exists())) {
                            file3.getParentFile().mkdirs();
                        }
                        try (InputStream inputStream = zipFile.getInputStream(zipEntry);
                             FileOutputStream fileOutputStream = new FileOutputStream(file3)) {
                            while (true) {
                                int read = inputStream.read(bArr);
                                if (read == -1) {
                                    break;
                                }
                                fileOutputStream.write(bArr, 0, read);
                            }
                        } catch (Exception e) {
                            AdapterCore.getLogHandler().e("CerUtils", NativeCipher.applyKey("02180C1F05301E1A105710171F191313080B", "wvvvuvwvu") + e.getMessage());
                            // The archive is closed on this early return as well as at the end, so
                            // no exit path leaves it open.
                            closeQuietly(zipFile);
                            return false;
                        }
                    }
                }
            }
        }
        closeQuietly(zipFile);
        return true;
    }

    /**
     * Swallows any IOException from close so that cleanup never replaces the caller's own return
     * value.
     */
    private static void closeQuietly(ZipFile zipFile) {
        try {
            zipFile.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Like the other path getters, this appends its own fixed name to getCerRootDir, which is the
     * app's files directory plus a fixed subdirectory string.
     */
    public static String getCdnCerTempPath() {
        return getCerRootDir() + NativeCipher.applyKey("5A1510075B1C051819", "uvuuuvvww");
    }

    public static String getCdnCerFilePath() {
        return getCerRootDir() + NativeCipher.applyKey("5A", "uuwuvwuuv") + getCerFileBaseName();
    }

    public static String getCerFilePath(String certId) {
        return getCerRootDir() + NativeCipher.applyKey("58", "wwwwvwwuw") + resolveCerFileName(certId);
    }

    public static String getCerRootDir() {
        return AppProxy.getInstance().getApplication().getFilesDir() + NativeCipher.applyKey("5A161207", "uuwuvvuwu");
    }

    public static void setCachedCerName(String certName) {
        cachedCerName = certName;
    }

    // A name set through setCachedCerName takes precedence
    public static String resolveCerFileName(String certId) {
        if (!TextUtils.isEmpty(cachedCerName)) {
            return cachedCerName;
        }
        // Without a cached name, the result is the certificate id, a fixed middle string and
        // cerFileSuffix; a null id becomes the text null through string concatenation.
        return certId + NativeCipher.applyKey("2A341B1104191F122A", "uuuuvvvvu") + cerFileSuffix;
    }

    /**
     * Rejects a null or empty array or signature before verifying. Because buildSignSource sorts
     * strArr in place, the caller's array order is changed.
     */
    public static boolean verifyServerArraySignature(String[] strArr, String signatureStr, String publicKeyStr) {
        if (strArr == null || strArr.length == 0 || signatureStr == null || signatureStr.length() == 0) {
            return false;
        }
        String signSource = buildSignSource(strArr);
        return verifyRsaSignature(signSource, signatureStr, publicKeyStr);
    }

    /**
     * Sorting first makes the result independent of input order, so signer and verifier produce
     * the same text. The output opens with one fixed string, wraps each entry between two fixed
     * strings, puts a separator between entries and closes with a final string.
     */
    public static String buildSignSource(String[] strArr) {
        Arrays.sort(strArr);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(NativeCipher.applyKey("2D", "vwvuuuuww"));
        for (String str : strArr) {
            if (stringBuilder.length() > 1) {
                stringBuilder.append(NativeCipher.applyKey("5B", "wuuwvvvuu"));
            }
            stringBuilder.append(NativeCipher.applyKey("57", "uvvvvwvuw"));
            stringBuilder.append(str);
            stringBuilder.append(NativeCipher.applyKey("55", "wuvuvwuuu"));
        }
        stringBuilder.append(NativeCipher.applyKey("2A", "wvwuwvuuu"));
        return stringBuilder.toString();
    }

    /**
     * Parses publicKeyHex as an X.509-encoded public key and verifies signatureHex against content
     * encoded in the platform default charset. Any exception, such as a malformed key or
     * unavailable algorithm, is logged and turned into false instead of propagating.
     */
    public static boolean verifyRsaSignature(String content, String signatureHex, String publicKeyHex) {
        try {
            PublicKey publicKey = KeyFactory.getInstance(NativeCipher.applyKey("242434", "vwuvvvuvu")).generatePublic(new X509EncodedKeySpec(AppIdCodec.decodeHex(publicKeyHex)));
            Signature signature = Signature.getInstance(NativeCipher.applyKey("253D34454343221E011E272636", "vuuwvuuwu"));
            signature.initVerify(publicKey);
            signature.update(content.getBytes());
            return signature.verify(AppIdCodec.decodeHex(signatureHex));
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("CerUtils", "" + Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * Decrypts inputPath into outputPath, overwriting it, with hexKey serving both as the secret
     * key and, for its first half, as the IV. For example, 64 hex characters give 32 key bytes and
     * a 16-byte IV; cipher.init throws if the IV length does not suit the cipher. Unlike the other
     * helpers, failures propagate: an IOException is logged and rethrown, and setup exceptions are
     * thrown directly.
     */
    public static void decryptZip(String inputPath, String outputPath, String hexKey) throws Exception {
        byte[] keyBytes = AppIdCodec.decodeHex(hexKey);
        Cipher cipher = Cipher.getInstance(NativeCipher.applyKey("3633255936343459273C352543251713121E1911", "wvvvuvwvw"));
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, new SecretKeySpec(keyBytes, NativeCipher.applyKey("343324", "uvwvwwvuw")), new IvParameterSpec(keyBytes, 0, keyBytes.length / 2));
        try (InputStream fileInputStream = new FileInputStream(inputPath);
             FileOutputStream fileOutputStream = new FileOutputStream(outputPath, false)) {
            byte[] bArr = new byte[1024];
            // Decryption happens as bytes are read, and the final block is only produced when the
            // stream reaches its end.
            CipherInputStream cipherInputStream = new CipherInputStream(fileInputStream, cipher);
            while (true) {
                int read = cipherInputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
                fileOutputStream.flush();
            }
        } catch (IOException e) {
            AdapterCore.getLogHandler().e("CerUtils", "decryptZip failed~~", e);
            throw e;
        }
    }

    // Keeps extracted entries inside the target directory
    public static boolean isPathWithin(@NonNull File destFile, @NonNull String parentDir) {
        String parentPathStr = new File(parentDir).getAbsolutePath();
        String childPathStr = destFile.getAbsolutePath();
        boolean isWithin = childPathStr.startsWith(parentPathStr);
        if (!isWithin) {
            AdapterCore.getLogHandler().w("CerUtils",
                    NativeCipher.applyKey("1018040304132D1F072517031E25171113030C4C570C1F0657101E1913570617021F561E065619190256041711104C57", "uvwvvvwvw") + childPathStr + NativeCipher.applyKey("5B5513120403331E054D55", "wuwwwwwww") + parentPathStr);
        }
        return isWithin;
    }

    // Rebuilds the entry path without the filtered segments
    public static String normalizeZipEntryPath(String str) {
        NativeCipher.applyKey("5A", "uvuuwvwvv");
        NativeCipher.applyKey("585B", "vuwwuvwuu");
        NativeCipher.applyKey("5B", "uuwvuuuuu");
        String[] split = str.split(NativeCipher.applyKey("59", "vvuwvvuvw"));
        StringBuilder normalized = new StringBuilder();
        for (String segment : split) {
            if (!NativeCipher.applyKey("5858", "vvwvwuuvw").equals(segment) &&
                    !NativeCipher.applyKey("59", "wuwvwuvwu").equals(segment)) {
                normalized.append(segment).append(NativeCipher.applyKey("58", "wwvuuuwwv"));
            }
        }
        // Only a literal '/' is trimmed from the end, whatever the join string was.
        if (normalized.length() > 0 && normalized.charAt(normalized.length() - 1) == '/') {
            normalized.setLength(normalized.length() - 1);
        }
        return normalized.toString();
    }
}
