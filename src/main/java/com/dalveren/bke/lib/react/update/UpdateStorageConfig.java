/*
 * Holds three public strings, a signature, its signature version and an all-files MD5, set by the
 * constructor.
 */
package com.dalveren.bke.lib.react.update;

public class UpdateStorageConfig {

  public String signature;
  public String signatureVersion;
  public String allFilesMd5;

  public UpdateStorageConfig(String signature, String signatureVersion, String allFilesMd5) {
    this.signature = signature;
    this.signatureVersion = signatureVersion;
    this.allFilesMd5 = allFilesMd5;
  }
}
