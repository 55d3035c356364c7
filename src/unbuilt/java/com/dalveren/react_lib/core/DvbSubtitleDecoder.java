package com.dalveren.react_lib.core;

import java.util.List;

public final class DvbSubtitleDecoder extends SubtitleDecoderBase {
  public final DvbParser decoder;

  /**
   * Only the first entry is read, and it must hold at least four bytes.
   */
  public DvbSubtitleDecoder(List<byte[]> list) {
    super("DvbDecoder");

    // The first 2 bytes of this header form the composition page id. The following 2 bytes form the
    // ancillary page id.
    ParsableByteArray data = new ParsableByteArray(list.get(0));
    int compositionPageId = data.readUnsignedShort();
    int ancillaryPageId = data.readUnsignedShort();
    decoder = new DvbParser(compositionPageId, ancillaryPageId);
  }

  @Override
  public SampleProvider decodeSubtitle(byte[] data, int size, boolean reset) {
    // Parser state is cleared before this sample is decoded, not after.
    if (reset) {
      decoder.reset();
    }
    return new StaticSegmentProvider(decoder.decode(data, size));
  }
}
