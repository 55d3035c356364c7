/*
 * Mutable zip4j header model for one local file entry: the constructor stamps the
 * LOCAL_FILE_HEADER signature, and the extra data, compressed size and encryption flag are public
 * fields with plain accessors that do no validation.
 */
package com.dalveren.react_lib.core;
import net.lingala.zip4j.model.AbstractFileHeader;

import net.lingala.zip4j.headers.HeaderSignature;

public class LocalFileHeaderBlock extends AbstractFileHeader {

  public byte[] extraData;
  public long compressedSize;
  public boolean encrypted;

  public LocalFileHeaderBlock() {
    setSignature(HeaderSignature.LOCAL_FILE_HEADER);
  }

  public byte[] getExtraData() {
    return extraData;
  }

  public long getCompressedSize() {
    return compressedSize;
  }

  public boolean isEncrypted() {
    return encrypted;
  }

  /**
   * Stores the array reference as given, so later changes to the caller's array show through here.
   */
  public void setExtraData(byte[] extraData) {
    this.extraData = extraData;
  }

  public void setCompressedSize(long compressedSize) {
    this.compressedSize = compressedSize;
  }

  public void setEncrypted(boolean encrypted) {
    this.encrypted = encrypted;
  }
}
