/*
 * Decodes application information sections from a DVBSI stream into Metadata. decode accepts a
 * buffer only when its first byte is 0x74, then parses the backing array up to the limit.
 * parseAppInfoSection walks each application entry and its descriptors. An entry yields an
 * AppInfoTable only when it has both a provider name from a type-3 service descriptor and an
 * application name.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Decodes App Information Table metadata from a DVBSI stream. */
public final class DvbsiAppInfoParser extends MetadataDecoderBase {

  public static final int APP_INFO_TABLE_ID = 0x74;

  public static final int SERVICE_DESCRIPTOR_TAG = 0x02;
  public static final int APP_NAME_DESCRIPTOR_TAG = 0x15;

  public static final int SERVICE_TYPE_ID = 3;

  /**
   * Parses an App Information Table from section data.
   *
   * @param sectionData The section data.
   * @return An {@link Metadata} corresponding to the table information, or null if the section
   *     holds no entries.
   */
  @Nullable
  public static Metadata parseAppInfoSection(BitArrayReader sectionData) {
    // The reader starts at byte 0, so these 12 bits are the table id byte checked in decode plus
    // the four bits before section_length.
    sectionData.skipBits(12);

    int sectionLength = sectionData.readBits(12); // section_length: u12
    // Counts bytes from just after section_length and leaves out the last 4 bytes of the section.
    // Example: a section_length of 30 read when getPosition is 3 gives a limit of 29.
    int sectionLimit = sectionData.getPosition() + sectionLength - 4;

    sectionData.skipBits(44);

    // skip payload
    sectionData.skipBytes(sectionData.readBits(12));
    sectionData.skipBits(16);

    List<AppInfoTable> appInfoTables = new ArrayList<>();

    while (sectionData.getPosition() < sectionLimit) {

      // skip
      sectionData.skipBits(48);

      // appId: u8
      int appId = sectionData.readBits(8);

      sectionData.skipBits(4);
      int appInfoLength = sectionData.readBits(12); // application_info_length: u12

      @Nullable String providerName = null;
      @Nullable String appName = null;

      int tableLimit = sectionData.getPosition() + appInfoLength;
      while (sectionData.getPosition() < tableLimit) {
        int tag = sectionData.readBits(8); // descriptor_tag: u8
        int descriptorLength = sectionData.readBits(8); // descriptor_length: u8

        int descriptorLimit = sectionData.getPosition() + descriptorLength;
        if (tag == SERVICE_DESCRIPTOR_TAG) {

          int serviceType = sectionData.readBits(16);
          sectionData.skipBits(8);

          // Only service type 3 is read. Each pass of the loop overwrites providerName, so the
          // last name wins, and the URLs after each name are skipped using their length bytes.
          if (serviceType == SERVICE_TYPE_ID) {
            while (sectionData.getPosition() < descriptorLimit) {

              // service_provider_name: 8 * N
              int serviceProviderNameLength = sectionData.readBits(8);
              providerName =
                  sectionData.readString(serviceProviderNameLength, CharsetConstants.CHARSET);

              int urlNum = sectionData.readBits(8); // number_of_url: u8

              for (int j = 0; j < urlNum; ++j) {
                int urlLength = sectionData.readBits(8); // url_length: u8
                sectionData.skipBytes(urlLength);
              }
            }
          }
        } else if (tag == APP_NAME_DESCRIPTOR_TAG) {
          // application_name: 8 * N
          appName = sectionData.readString(descriptorLength, CharsetConstants.CHARSET);
        }

        // Jumping to the declared end of the descriptor skips unknown tags and any bytes a branch
        // left unread; the limit is passed multiplied by 8.
        sectionData.setPosition(descriptorLimit * 8);
      }

      sectionData.setPosition(tableLimit * 8);

      if (providerName != null && appName != null) {
        // The names are joined with no separator; for example, "TV" and "Guide" give "TVGuide".
        AppInfoTable appInfoTable = new AppInfoTable(appId, providerName + appName);
        appInfoTables.add(appInfoTable);
      }
    }
    return appInfoTables.isEmpty() ? null : new Metadata(appInfoTables);
  }

  public DvbsiAppInfoParser() {
    super();
  }

  @Override
  @Nullable
  public Metadata decode(DecodeInput inputBuffer, ByteBuffer buffer) {
    int tableId = buffer.get();
    if (tableId != APP_INFO_TABLE_ID) {
      // Not an app information section.
      return null;
    }
    // Needs an array-backed buffer whose data starts at array index 0. The get above moved the
    // position, but the reader starts again from the array's first byte.
    return parseAppInfoSection(new BitArrayReader(buffer.array(), buffer.limit()));
  }
}
