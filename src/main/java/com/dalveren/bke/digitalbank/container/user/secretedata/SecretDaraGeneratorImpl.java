/*
 * Implements ISecretDaraGenerator by returning the result of uvuvuvuv.uvvuvvu() from
 * generatePanIfEmpty unchanged, adding no logic of its own.
 */
package com.dalveren.bke.digitalbank.container.user.secretedata;

import com.dalveren.bke.biz.user.encrypt.ISecretDaraGenerator;
import com.dalveren.bke.lib.jni.uvuvuvuv;

public class SecretDaraGeneratorImpl implements ISecretDaraGenerator {

    @Override
    public String generatePanIfEmpty() {
        return uvuvuvuv.uvvuvvu();
    }
}
