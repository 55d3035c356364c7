package com.dalveren.react_lib.core;

import android.text.TextUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** CerManager's FileResolver: opens the downloaded certificate bundle and checks the certificate's signature. */
public class DefaultCryptor implements FileResolver {

    /** Decrypts the bundle with the AES key and unpacks it beside the download. */
    @Override
    public boolean matchesFile(File file, String aesKey) {
        if (file == null || !file.exists() || TextUtils.isEmpty(aesKey)) return false;
        File zip = new File(file.getParent(), file.getName() + ".dec");
        try {
            zip.delete();
            CerUtils.decryptZip(file.getAbsolutePath(), zip.getAbsolutePath(), aesKey);
            return CerUtils.unzipCerFile(zip, file.getParent());
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("DefaultCryptor", "decrypt failed", e);
            return false;
        } finally {
            zip.delete();
        }
    }

    /** Checks the certificate against the signature file with the public key: "" when it holds, else the failure event. */
    @Override
    public String resolveName(String signPath, String cerPath, String publicKey) {
        File sign = new File(signPath), cer = new File(cerPath);
        if (!sign.exists() || !cer.exists()) return CerManager.INTEGRITY_FAIL_EVENT;
        try {
            String signature = new String(Files.readAllBytes(sign.toPath()), StandardCharsets.UTF_8).trim();
            return CerUtils.verifyFileSignature(cer, signature, publicKey) ? "" : CerManager.SIGN_FAIL_EVENT;
        } catch (Exception e) {
            return CerManager.SIGN_FAIL_EVENT;
        }
    }
}
