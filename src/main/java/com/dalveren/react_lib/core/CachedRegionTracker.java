package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.extractor.ChunkIndex;
import com.google.android.exoplayer2.util.Log;

import com.google.android.exoplayer2.util.Util;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.cache.Cache;

import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Tracks regions of a resource that are cached.
 */
public final class CachedRegionTracker implements Cache.Listener {

  public static final String TAG = "CachedRegionTracker";
  public static final int NOT_CACHED = -1;
  public static final int FULLY_CACHED = -2;

  public final Cache cache;
  public final String cacheKey;
  public final ChunkIndex index;
  public final TreeSet<Region2> regions;
  /**
   * Reused for every lookup to avoid allocating; it is only changed inside the synchronized
   * getCachedSecondsAt.
   */
  public final Region2 lookupRegion;

  public CachedRegionTracker(Cache cache, String cacheKey, ChunkIndex index) {
    this.cache = cache;
    this.cacheKey = cacheKey;
    this.index = index;
    regions = new TreeSet<>();
    lookupRegion = new Region2(0, 0);

    // addRegion is not synchronized itself, so every caller must hold this lock.
    synchronized (this) {
      // Add existing cached spans at start up.
      Iterator<CacheSpan> iterator = cache.addListener(cacheKey, this).descendingIterator();
      while (iterator.hasNext()) {
        addRegion(iterator.next());
      }
    }
  }

  @Override
  public synchronized void onSpanAdded(Cache cache, CacheSpan span) {
    addRegion(span);
  }

  @Override
  public synchronized void onSpanRemoved(Cache cache, CacheSpan span) {
    Region2 spanRegion = new Region2(span.position, span.position + span.length);
    Region2 firstOverlappingRegion = regions.floor(spanRegion);
    if (firstOverlappingRegion == null) {
      Log.w(TAG, "Removed a span we were not aware of");
      return;
    }

    // Remove the previous region.
    regions.remove(firstOverlappingRegion);

    if (firstOverlappingRegion.start < spanRegion.start) {
      // The removed span truncates the first overlapping region.
      Region2 truncatedRegion =
          new Region2(firstOverlappingRegion.start, spanRegion.start);
      int chunkIndex = Arrays.binarySearch(index.offsets, truncatedRegion.end);
      // A miss returns -(insertion point) - 1, so -chunkIndex - 2 is the last chunk starting
      // before the end; offsets {0,100,200} with end 150 gives -3, so chunk 1.
      truncatedRegion.spanIndex = chunkIndex < 0 ? -chunkIndex - 2 : chunkIndex;
      regions.add(truncatedRegion);
    }
    if (firstOverlappingRegion.end > spanRegion.end) {
      // The removed span truncates the last overlapping region.
      Region2 truncatedRegion =
          new Region2(spanRegion.end + 1, firstOverlappingRegion.end);
      truncatedRegion.spanIndex = firstOverlappingRegion.spanIndex;
      regions.add(truncatedRegion);
    }
  }

  @Override
  public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
    // Do nothing.
  }

  /**
   * Returns the chunk time, divided by 1000, up to which the region containing the given
   * position is cached.
   *
   * @param currentPositionMs The position from which to check.
   * @return The cached end time, {@link #NOT_CACHED} if the position is not cached, or
   *     {@link #FULLY_CACHED} if it is cached up to the end of the last chunk.
   */
  public synchronized int getCachedSecondsAt(long currentPositionMs) {
    lookupRegion.start = currentPositionMs;
    Region2 containingRegion = regions.floor(lookupRegion);
    // A spanIndex of -1 means the region ends before the first chunk offset, so no time can be
    // derived.
    if (containingRegion == null
        || currentPositionMs > containingRegion.end
        || containingRegion.spanIndex == -1) {
      // We don't have a region containing the current position.
      return NOT_CACHED;
    }
    if (containingRegion.spanIndex == index.length - 1
        && containingRegion.end == index.offsets[containingRegion.spanIndex]
        + index.sizes[containingRegion.spanIndex]) {
      // The region reaches the end of the last chunk.
      return FULLY_CACHED;
    }
    // Interpolates inside the chunk by bytes covered: duration 2000000, offset 1000, size 500, end
    // 1250 gives 1000000; with time 3000000 the result is 4000.
    long cachedAndSeekBasedDiffUs =
            (index.durationsUs[containingRegion.spanIndex]
                    * (containingRegion.end - index.offsets[containingRegion.spanIndex]))
                    / index.sizes[containingRegion.spanIndex];
    return (int) ((index.timesUs[containingRegion.spanIndex] + cachedAndSeekBasedDiffUs) / 1000L);
  }

  public void release() {
    cache.removeListener(cacheKey, this);
  }

  /**
   * Caller must hold the lock. Spans merge only with regions they exactly touch.
   */
  public final void addRegion(CacheSpan span) {
    Region2 spanRegion = new Region2(span.position, span.position + span.length);
    Region2 floorRegion = regions.floor(spanRegion);
    Region2 ceilingRegion = regions.ceiling(spanRegion);

    boolean floorConnects = isAdjacent(floorRegion, spanRegion);
    boolean ceilingConnects = isAdjacent(spanRegion, ceilingRegion);

    if (ceilingConnects) {
      if (floorConnects) {
        // Extend floorRegion to cover the ceilingRegion too.
        floorRegion.end = ceilingRegion.end;
        floorRegion.spanIndex = ceilingRegion.spanIndex;
      } else {
        // Extend spanRegion to cover the ceilingRegion.
        spanRegion.end = ceilingRegion.end;
        spanRegion.spanIndex = ceilingRegion.spanIndex;
        regions.add(spanRegion);
      }
      regions.remove(ceilingRegion);
    } else {
      if (floorConnects) {
        // Extend floorRegion to cover the spanRegion
        floorRegion.end = spanRegion.end;

        int chunkIndex = floorRegion.spanIndex;
        // Move forward while the next chunk starts at or before the new end.
        while (chunkIndex < (index.length - 1)
            && index.offsets[chunkIndex + 1] <= floorRegion.end) {
          chunkIndex++;
        }
        floorRegion.spanIndex = chunkIndex;
      } else {
        // Add a new region.
        int chunkIndex = Arrays.binarySearch(index.offsets, spanRegion.end);
        spanRegion.spanIndex = chunkIndex < 0 ? -chunkIndex - 2 : chunkIndex;
        regions.add(spanRegion);
      }
    }
  }

  public final boolean isAdjacent(@Nullable Region2 before, @Nullable Region2 after) {
    // floor and ceiling return null past either end of the set, hence the null checks.
    return before != null && after != null && before.end == after.start;
  }

  /**
   * A cached region of the resource, ordered by its start.
   */
  public static class Region2 implements Comparable<Region2> {

    public long start;
    public long end;
    public int spanIndex;

    public Region2(long position, long endPosition) {
      this.start = position;
      this.end = endPosition;
    }

    @Override
    public int compareTo(Region2 another) {
      // Ordering uses start only, so the TreeSet treats two regions with the same start as equal
      // and ignores the second add.
      return Util.compareLong(this.start, another.start);
    }

  }

}
