/*
 * Finds an Ogg stream's last granule and byte positions to seek to, within a fixed byte range.
 * Callers call nextSeekPosition repeatedly. A non-negative result is a position to move the input
 * to before calling again, -1 means done, and lower values encode a granule. startSeek sets a
 * target and opens a byte window; searchPage narrows the window by interpolation, and skipToPage
 * then walks the rest page by page.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Util;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.EOFException;
import java.io.IOException;

public final class OggPageSeeker implements OggSeeker {
  public static final int MIN_SEARCH_RANGE = 100000;

  public final ElementaryReader dataSource;
  public final FileHeaderReader pageHeader;

  public final long startOffset;
  public final long endOffset;

  public int state;
  /**
   * Set by the constructor or by readLastGranule. OggSeekMap divides by it and converts it with
   * convertGranuleToTime, and a value of 0 makes createSeekMap return null.
   */
  public long exactDurationUs;
  public long firstPagePosition;

  public long targetGranule;
  /**
   * Byte window still to search. searchPage moves searchStart past pages that come before the
   * target and moves searchEnd back to pages that come after it.
   */
  public long searchStart;
  public long searchEnd;
  /**
   * Granule of the latest page found before the target; lastPageGranule holds the granule of the
   * nearest page found past it.
   */
  public long pageGranule;

  public OggPageSeeker(
      ElementaryReader dataSource,
      long startOffset, long endOffset, long duration, long exactDurationUs, boolean durationMatches) {
    Preconditions.checkArgument(startOffset >= 0 && endOffset > startOffset);

    this.dataSource = dataSource;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
    // The duration scan is skipped when the given duration equals the byte span or durationMatches
    // is true.
    this.state = (duration == endOffset - startOffset
        || durationMatches) ? STATE_FINISHED : STATE_UNINITIALIZED;
    if (state == STATE_FINISHED) {
      this.exactDurationUs = exactDurationUs;
    }

    pageHeader = new FileHeaderReader();
  }

  public static final int PREROLL_OFFSET = 30000;

  public static final int STATE_UNINITIALIZED = 0;
  public static final int STATE_SEARCH_START = 1;
  public static final int STATE_SEARCH_END = 2;
  public static final int STATE_SEARCH_LAST = 3;
  public static final int STATE_FINISHED = 4;

  /**
   * Consumes whole pages whose granule is at most targetGranule, recording each page's end in
   * searchStart and its granule in pageGranule. It stops without consuming the first page past the
   * target.
   */
  public final void skipToPage(ExtractorInput input) throws IOException {
    while (true) {
      pageHeader.skipToNextPage(input);
      pageHeader.populate(input, false);
      if (pageHeader.granulePosition > targetGranule) {
        input.resetPeekPosition();
        return;
      }
      input.skipFully(pageHeader.headerSize + pageHeader.bodySize);
      searchStart = input.getPosition();
      pageGranule = pageHeader.granulePosition;
    }
  }

  @Override
  public long nextSeekPosition(ExtractorInput input) throws IOException {
    switch (state) {
      case STATE_UNINITIALIZED:
        firstPagePosition = input.getPosition();
        state = STATE_SEARCH_START;
        // Jump close to the end of the input to look for the last page.
        long scanPostion = endOffset - 65307;
        if (scanPostion > firstPagePosition) {
          return scanPostion;
        }
      case STATE_SEARCH_START:
        // The scan reads forward to the final page. Returning firstPagePosition then sends the
        // caller back to the start of the stream.
        exactDurationUs = readLastGranule(input);
        state = STATE_FINISHED;
        return firstPagePosition;
      case STATE_SEARCH_END:
        long position = searchPage(input);
        if (position != -1) {
          return position;
        }
        state = STATE_SEARCH_LAST;
      case STATE_SEARCH_LAST:
        skipToPage(input);
        state = STATE_FINISHED;
        // Encodes the granule as a value below -1, so it never collides with -1. For example, a
        // pageGranule of 48000 gives -48002.
        return -(pageGranule + 2);
      case STATE_FINISHED:
        return -1;
      default:
        throw new IllegalStateException();
    }
  }

  @Override
  public void startSeek(long timeUs) {
    long durationUs = exactDurationUs;
    // Clamps the target into the stream. With durationUs 48000, a request of 50000 becomes 47999
    // and a request of -5 becomes 0.
    targetGranule = Util.constrainValue(timeUs, 0, durationUs - 1);
    state = STATE_SEARCH_END;
    searchStart = startOffset;
    searchEnd = endOffset;
    pageGranule = 0;
    lastPageGranule = durationUs;
  }
  public static final int MAX_GRANULE_DIFF = 72000;

  public long lastPageGranule;

  public final long searchPage(ExtractorInput input) throws IOException {
    // Check we've not run out of search range.
    if (searchStart == searchEnd) {
      return -1;
    }

    // Memorize the position of this page.
    long currentPosition = input.getPosition();
    if (!pageHeader.skipToNextPageWithin(input, searchEnd)) {
      if (searchStart == currentPosition) {
        throw new IOException("No ogg page can be found.");
      }
      // No further page was found; use the current search start as the position.
      return searchStart;
    }
    pageHeader.populate(input, false);
    input.resetPeekPosition();

    long granuleDistance = targetGranule - pageHeader.granulePosition;

    int pageSize = pageHeader.headerSize + pageHeader.bodySize;
    // A page counts as found only when it lies at or before the target, less than 72000 granules
    // away.
    if (0 <= granuleDistance && granuleDistance < MAX_GRANULE_DIFF) {
      // We're close enough to the target. We've found the page.
      return -1;
    }

    if (granuleDistance < 0) {
      searchEnd = currentPosition;
      lastPageGranule = pageHeader.granulePosition;
    } else {
      // The target lies further ahead; continue searching after this page.
      searchStart = input.getPosition() + pageSize;
      pageGranule = pageHeader.granulePosition;
    }

    // Once the window is smaller than 100000 bytes, it is collapsed. The next call then returns
    // -1, and the remaining distance is walked page by page.
    if (searchEnd - searchStart < MIN_SEARCH_RANGE) {
      searchEnd = searchStart;
      return searchStart;
    }

    pageSize = granuleDistance <= 0 ? 2 * pageSize : pageSize;
    long contentInterval = input.getPosition() - pageSize;
    // Interpolates by granule. Take a page at 200000 of size 5000, so searchStart is 205000, with
    // searchEnd 1000000, target 500000, pageGranule 100000 and lastPageGranule 1000000. That gives
    // 195000 + 400000 * 795000 / 900000 = 548333, which is then clamped into the window.
    return Util.constrainValue(
        contentInterval + (granuleDistance * (searchEnd - searchStart)) / (lastPageGranule - pageGranule),
        searchStart,
        searchEnd - 1);
  }

  @VisibleForTesting
  public long readLastGranule(
      ExtractorInput input) throws IOException {
    pageHeader.reset();
    if (!pageHeader.skipToNextPage(input)) {
      throw new EOFException();
    }
    pageHeader.populate(input, false);
    input.skipFully(pageHeader.headerSize + pageHeader.bodySize);
    long lastGranule = pageHeader.granulePosition;
    // Keeps skipping pages until one of these happens: a page with type bit 0x04 has been skipped,
    // no next page is found, the input reaches endOffset, or a header fails to populate. The
    // result is the granule of the last page skipped in full.
    while ((pageHeader.type & 0x04) != 0x04
            && pageHeader.skipToNextPage(input)
            && input.getPosition() < endOffset
            && pageHeader.populate(input, true)) {
      if (!ExtractorUtil2.trySkipFully(input, pageHeader.headerSize + pageHeader.bodySize)) {
        // The page body could not be skipped; keep the last complete granule.
        break;
      }
      lastGranule = pageHeader.granulePosition;
    }
    return lastGranule;
  }

  @Nullable
  @Override
  public OggSeekMap createSeekMap() {
    // A zero exactDurationUs gives no seek map, because getSeekPoints divides by it.
    return (exactDurationUs != 0) ? new OggSeekMap() : null;
  }

  public final class OggSeekMap implements SeekMap {
    @Override
    public boolean isSeekable() {
      return true;
    }

    @Override
    public long getDurationUs() {
      return dataSource.convertGranuleToTime(exactDurationUs);
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
      // Get the first approximation of the seek points.
      long targetGranule = dataSource.convertTimeToGranule(timeUs);
      // Linear byte estimate moved back by PREROLL_OFFSET. With offsets 0 to 1000000,
      // exactDurationUs 480000 and a target of 240000, it gives 500000 - 30000 = 470000. A target
      // of 0 gives -30000, which the clamp raises to startOffset.
      long approxBytePosition =
          startOffset
              + ((targetGranule * (endOffset - startOffset)) / exactDurationUs)
              - PREROLL_OFFSET;
      approxBytePosition = Util.constrainValue(approxBytePosition, startOffset, endOffset - 1);
      return new SeekMap.SeekPoints(new SeekPoint(timeUs, approxBytePosition));
    }
  }
}
