/*
 * Callback contract for certificate and key strings, hash arrays, download progress, key-value
 * storage and analytics events; each implementer decides where these values come from.
 */
package com.dalveren.react_lib.core;

import java.io.File;

public interface CertificateConfig {

    String getClientCer(int index);

    @Deprecated
    boolean checkClientCerValid(File originFile);

    @Deprecated
    void handleZipFile(File zipFile) ;

    String getCDNCerPbKey();

    String getZipAesKey();

    void updateDownloadPercent(int percent);

    String getPlainText();

    String[] getHashArrayFromConfig();

    String[] getHashArrayFromCpp();

    void storeValue(String key, String value);

    void sendFireBaseEvent(String content);


}
