/*
 * Decodes and encodes the two-byte general-purpose flag field of a ZIP entry header. `parse` reads
 * the field with `ZipShort` (little-endian), sets each boolean from its mask, and derives
 * `dictionarySize` and `versionNeeded` from bits 1 and 2. `encode` writes back only the four
 * boolean flags. `equals` and `hashCode` also compare only those four booleans.
 */
package com.dalveren.react_lib.core;

import org.apache.commons.compress.archivers.zip.ZipShort;

/** Parses the General purpose bit field. */
public final class GeneralPurposeBit implements Cloneable {

  public static final int ENCRYPTED_MASK = 1;
  public static final int STRONG_ENCRYPTION_MASK = 2;
  public static final int FLAG_4_MASK = 4;
  public static final int DATA_DESCRIPTOR_MASK = 8;
  public static final int ENHANCED_DEFLATE_MASK = 64;
  /**
   * Bit 11, that is 2048.
   */
  public static final int UTF8_MASK = 1 << 11;

  public int dictionarySize;
  public int versionNeeded;
  public boolean utf8 = false;
  public boolean dataDescriptor = false;
  public boolean encrypted = false;
  public boolean enhancedDeflate = false;

  public static GeneralPurposeBit parse(byte[] data, int offset) {
    final int generalPurposeFlag = ZipShort.getValue(data, offset);
    GeneralPurposeBit b = new GeneralPurposeBit();
    // Order matters here. `useEnhancedDeflate(true)` also sets `encrypted`, but the following
    // `setEncrypted` overwrites that from bit 0. For a flag of 0x40, `encrypted` therefore ends up
    // false.
    b.useDataDescriptor((generalPurposeFlag & DATA_DESCRIPTOR_MASK) != 0);
    b.setUtf8((generalPurposeFlag & UTF8_MASK) != 0);
    b.useEnhancedDeflate((generalPurposeFlag & ENHANCED_DEFLATE_MASK) != 0);
    b.setEncrypted((generalPurposeFlag & ENCRYPTED_MASK) != 0);
    // With bit 1 set (flag 0x0002) this gives 8192; with it clear it gives 4096.
    b.dictionarySize =
        (generalPurposeFlag & STRONG_ENCRYPTION_MASK) == 0 ? 4096 : 8192;
    // With bit 2 set (flag 0x0004) this gives 3; otherwise 2.
    b.versionNeeded =
        (generalPurposeFlag & FLAG_4_MASK) == 0 ? 2 : 3;
    return b;
  }

  @Override
  public Object clone() {
    try {
      // A shallow copy is complete because every field is a primitive.
      return super.clone();
    } catch (CloneNotSupportedException cnfe) {
      // impossible
      throw new RuntimeException(
          "GeneralPurposeBit is not Cloneable?", cnfe);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof GeneralPurposeBit)) {
      return false;
    }
    GeneralPurposeBit g = (GeneralPurposeBit) o;
    // `dictionarySize` and `versionNeeded` take no part in equality.
    return g.encrypted == encrypted
        && g.enhancedDeflate == enhancedDeflate
        && g.utf8 == utf8
        && g.dataDescriptor == dataDescriptor;
  }

  @Override
  public int hashCode() {
    // With all four flags true, the hash is ((1*17+1)*13+1)*7+1 = 1646, and times 3 gives 4938.
    int hashCode = (encrypted ? 1 : 0) * 17 + (enhancedDeflate ? 1 : 0);
    hashCode *= 13;
    hashCode += (utf8 ? 1 : 0);
    hashCode *= 7;
    hashCode += (dataDescriptor ? 1 : 0);
    return hashCode * 3;
  }

  public void useDataDescriptor(boolean b) {
    dataDescriptor = b;
  }

  public void setEncrypted(boolean b) {
    encrypted = b;
  }

  public boolean isEncrypted() {
    return encrypted;
  }

  public void useEnhancedDeflate(boolean b) {
    enhancedDeflate = b;
    if (b) {
      // also marks the entry as encrypted
      setEncrypted(true);
    }
  }

  public boolean usesStrongEncryption() {
    // True only when both flags are set.
    return encrypted && enhancedDeflate;
  }

  public boolean usesUTF8ForNames() {
    return utf8;
  }

  /**
   * Writes two bytes at `offset`, so `buf` needs at least offset+2 bytes. Bits 1 and 2 are never
   * written, so `dictionarySize` and `versionNeeded` do not survive a round trip.
   */
  public void encode(byte buf[], int offset) {
    int result = 0;
    if (dataDescriptor) {
      result |= DATA_DESCRIPTOR_MASK;
    }
    if (usesUTF8ForNames()) {
      result |= UTF8_MASK;
    }
    if (encrypted) {
      result |= ENCRYPTED_MASK;
    }
    if (enhancedDeflate) {
      result |= ENHANCED_DEFLATE_MASK;
    }
    ZipShort.putShort(result, buf, offset);
  }

  public byte[] encode() {
    byte[] result = new byte[2];
    encode(result, 0);
    return result;
  }

  public int getVersionNeeded() {
    return versionNeeded;
  }

  public int getDictionarySize() {
    return dictionarySize;
  }

  public void setUtf8(boolean b) {
    utf8 = b;
  }

  public boolean usesDataDescriptor() {
    return dataDescriptor;
  }
}
