package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Util;

/**
 * Splits regions into chunks of at most {@link #MAX_CHUNK_BYTES} bytes each.
 */
public final class ChunkPlanner {

  public static final int MAX_CHUNK_BYTES = 1024 * 8;

  /**
   * Result of {@link #planChunks}: source offsets and byte lengths of the chunks, their
   * destination offsets and lengths, the largest chunk and the total destination size.
   */
  public static final class ChunkPlan {
    public final long[] offsets; //原始数据块的偏移量数组，用于定位数据块在原始数据缓冲区中的起始位置。
    public final int[] lengths;
    public final int maxLength; //表示最大的数据块长度。
    public final long[] dstOffsets;
    public final int[] dstLengths;
    public final long totalSize; //代表数据块的总大小

    public ChunkPlan(
        final long[] offsets,
        final int[] lengths,
        int maxLength,
        final long[] dstOffsets,
        final int[] dstLengths,
        long totalSize) {
      this.offsets = offsets;
      this.lengths = lengths;
      this.maxLength = maxLength;
      this.dstOffsets = dstOffsets;
      this.dstLengths = dstLengths;
      this.totalSize = totalSize;
    }
  }

  /**
   * Splits each region [offsets[i], lengths[i] elements] into chunks and places each chunk at
   * the number of elements processed so far times {@code dstStride}.
   */
  public static ChunkPlan planChunks(
      int elemSize,
      final long[] offsets,
      final int[] lengths,
      long dstStride) {
    int maxExpandedRegions = 0;
    // elemSize must be from 1 to MAX_CHUNK_BYTES, or elemsPerChunk is 0 or the division throws.
    // For example, elemSize 4 gives 2048 elements per chunk.
    final int elemsPerChunk = MAX_CHUNK_BYTES / elemSize; //计算每个数据块可以容纳的元素数量

    //计算预期的数据块数量
    for (int length : lengths) {
      // This is an exact count, because the loop below emits the same chunks. For example, length
      // 5000 at 2048 per chunk gives 3 chunks: 2048, 2048 and 904.
      maxExpandedRegions += Util.ceilDivide(length, elemsPerChunk); //根据数据块长度和元素数量，计算每个数据块需要的扩展数量
    }

    //创建用于保存计划块信息的数组
    final long[] newOffsets = new long[maxExpandedRegions];
    final int[] newLengths = new int[maxExpandedRegions];
    final long[] newDsts = new long[maxExpandedRegions];
    final int[] newDstLengths = new int[maxExpandedRegions];
    int mergeIdx = 0;
    int maxChunkBytes = 0;
    int numSrcElemsProcessed = 0;

    for (int dtIdx = 0; dtIdx < lengths.length; dtIdx++) {
      int remainingLen = lengths[dtIdx];
      long curOffset = offsets[dtIdx];
      // A region of zero or negative length produces no chunk.
      while (remainingLen > 0) {
        final int chunkLen = Math.min(elemsPerChunk, remainingLen); //计算当前块的长度，取每次数据块可以容纳的元素数量和剩余长度中较小的值
        newOffsets[mergeIdx] = curOffset;
        newLengths[mergeIdx] = chunkLen * elemSize; //将每个数据块作为字节长度
        maxChunkBytes = Math.max(maxChunkBytes, newLengths[mergeIdx]);
        // The destination follows the element count across all regions, not within one region.
        // With 2048 elements per chunk, the second chunk lands at 2048 * dstStride.
        newDsts[mergeIdx] = numSrcElemsProcessed * dstStride;
        newDstLengths[mergeIdx] = 1;

        // The source offset moves in bytes, while remainingLen counts elements.
        curOffset += newLengths[mergeIdx];
        numSrcElemsProcessed += chunkLen; //表示处理的元素数量
        remainingLen -= chunkLen; //表示剩余的元素数量
        mergeIdx++;
      }
    }

    //计算预期大小
    final long devTotalSize = (long) numSrcElemsProcessed * dstStride;

    return new ChunkPlan(
            newOffsets, newLengths, maxChunkBytes, newDsts, newDstLengths, devTotalSize);
  }
}
