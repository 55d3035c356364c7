/*
 * Decodes mesh data from a byte array into a CodecSetup. parse first checks for a proj box header
 * at offset zero. If one is found, it walks proj's children to the first ytmp or mshp box;
 * otherwise the data itself is treated as that payload. parseCompressedOrRaw either inflates a
 * dfl8 payload into a new reader or reads a raw payload in place. parseTrackList then decodes
 * every mesh child with readCodebook. Any size, count or index out of range makes the result null.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.zip.Inflater;

/**
 * 解析 proj 中的网格数据，网格数据可以是 raw 或 dfl8（deflate 压缩）编码。
 */
public final class Mp4AtomParser {
    /**
     * These caps are checked before arrays are sized from counts read out of the input, so a
     * corrupt count cannot request a huge allocation.
     */
    public static final int MAX_CODEBOOK_VALUES = 32000;
    public static final int MAX_CODEBOOK_VECTORS = 128000;
    public static final int MAX_CODEBOOK_ENTRIES = 10000;
    // "proj"
    public static final int TAG_MAGIC_A = 1886547818;
    // "mesh"
    public static final int TAG_CODEBOOK = 1835365224;
    // "raw "
    public static final int TAG_DATA_A = 1918990112;
    // "ytmp"
    public static final int TAG_TRAK_A = 2037673328;
    // "mshp"
    public static final int TAG_TRAK_B = 1836279920;
    // "dfl8"
    public static final int TAG_ZLIB = 1684433976;

    /**
     * 解析给定数据
     *
     * @param data              流中读取的字节数据
     * @param audioTrackBitrate 传给结果对象的模式值
     */
    @Nullable
    public static CodecSetup parse(byte[] data, int audioTrackBitrate) {
        AtomReader atomReader = new AtomReader(data);

        ArrayList<CodecSetup.Codebooks> trackList = null;

        // An ArrayIndexOutOfBoundsException from truncated input is caught below, which leaves
        // trackList null so parse returns null.
        try {
            if (isPrefixedHeader(atomReader)) {
                trackList = findTrackList(atomReader);
            } else {
                trackList = parseCompressedOrRaw(atomReader);
            }
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

        if (trackList == null) {
            return null;
        }

        // One mesh gives a single-mesh setup and two meshes give a pair; zero meshes or more than
        // two return null.
        switch (trackList.size()) {
            case 1:
                return new CodecSetup(trackList.get(0), audioTrackBitrate);
            case 2:
                return new CodecSetup(trackList.get(0), trackList.get(1), audioTrackBitrate);
            default:
                return null;
        }
    }

    // 检查偏移4处的类型是否为 proj
    public static boolean isPrefixedHeader(AtomReader setup) {
        // Skips the 4-byte box size and reads the 4-byte type, then rewinds to zero so either
        // branch in parse starts at the box start.
        setup.skipBytes(4);
        int tag = setup.readInt();
        setup.skipTo(0);
        return tag == TAG_MAGIC_A;
    }

    // 在子项中查找 ytmp 或 mshp
    @Nullable
    public static ArrayList<CodecSetup.Codebooks> findTrackList(AtomReader setup) {
        setup.skipBytes(8);

        int position = setup.getPosition();
        int limit = setup.getLimit();
        while (position < limit) {
            int size = setup.readInt();
            int nextPosition = position + size;
            // A child's size counts from its own start: at position 8 with size 100, the next
            // child begins at 108. A zero or negative size, a sum that wraps past the int range,
            // or an end beyond the limit makes the method return null.
            final boolean isValidSize = nextPosition > position && nextPosition <= limit;

            if (!isValidSize) {
                return null;
            }

            final int tag = setup.readInt();
            // Only the first ytmp or mshp child is used; no later sibling is examined.
            if (tag == TAG_TRAK_A || tag == TAG_TRAK_B) {
                setup.seekTo(nextPosition);
                return parseCompressedOrRaw(setup);
            } else {
                setup.skipTo(nextPosition);
            }

            position = nextPosition;
        }
        return null;
    }

    // 读取所有 mesh 子项
    @Nullable
    public static ArrayList<CodecSetup.Codebooks> parseTrackList(AtomReader setup) {
        ArrayList<CodecSetup.Codebooks> codebooks = new ArrayList<>();

        int position = setup.getPosition();
        int limit = setup.getLimit();
        while (position < limit) {
            int size = setup.readInt();
            int nextPosition = position + size;
            final boolean isValidSize = nextPosition > position && nextPosition <= limit;

            if (!isValidSize) {
                return null;
            }

            final int tag = setup.readInt();
            if (tag == TAG_CODEBOOK) {
                CodecSetup.Codebooks codebookEntry = readCodebook(setup);
                if (codebookEntry == null) {
                    return null;
                }
                codebooks.add(codebookEntry);
            }
            // Moves to the child's end whether or not the child was a mesh, however far
            // readCodebook read, so the loop stays on box boundaries. A payload with no mesh
            // children yields an empty list.
            setup.skipTo(nextPosition);

            position = nextPosition;
        }
        return codebooks;
    }

    @Nullable
    public static CodecSetup.Codebooks readCodebook(AtomReader setup) {
        int codebookEntries = setup.readInt();
        if (codebookEntries < 0 || codebookEntries > MAX_CODEBOOK_ENTRIES) {
            return null;
        }

        float[] entries = new float[codebookEntries];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = setup.readFloat();
        }

        int codebookValues = setup.readInt();
        if (codebookValues < 0 || codebookValues > MAX_CODEBOOK_VALUES) {
            return null;
        }

        // Sets the bit width of each index delta: with 5 entries, log2(10) is about 3.32, so each
        // delta takes 4 bits.
        int depth = (int) Math.ceil(Math.log(codebookEntries * 2) / Math.log(2));
        BitReader data = new BitReader(setup.getData());
        // Bits are read from the same array, starting at the byte reader's current offset; reading
        // bits does not advance the byte reader.
        data.setBitPosition(setup.getPosition() * 8);
        float[] values = new float[codebookValues * 5];
        // Each of the five components is delta-coded against the same component of the previous
        // vertex, starting from zero. For example, if last[0] is 3 and the field is 3, the field
        // zigzag-decodes to -2 and the index becomes 1.
        int[] last = new int[5];
        int valuesOffset = 0;

        for (int i = 0; i < codebookValues; i++) {
            for (int j = 0; j < 5; j++) {
                int value = last[j] + zigZagDecode(data.readBits(depth));
                if (value >= entries.length || value < 0) {
                    return null;
                }
                values[valuesOffset++] = entries[value];
                last[j] = value;
            }
        }

        // 按字节对齐
        int alignedBitPosition = (data.getBitPosition() + 7) & ~0x07;
        // Rounds up to the next multiple of 8, so 45 becomes 48, and a position that is already
        // aligned stays where it is.
        data.setBitPosition(alignedBitPosition);
        int codebookCount = data.readBits(32);
        // 每个条目至少包含 8 + 8 + 32 位的头部
        long remainingBits = (long) setup.getData().length * 8 - data.getBitPosition();
        // Each codebook header takes at least 48 bits, so with 480 bits left at most 10 codebooks
        // are accepted. The bound uses the whole array length, not the reader's limit.
        if (codebookCount < 0 || codebookCount > remainingBits / 48) {
            return null;
        }
        CodecSetup.Codebook[] codebooks = new CodecSetup.Codebook[codebookCount];

        for (int i = 0; i < codebooks.length; i++) {
            int dimensions = data.readBits(8);
            int lookupType = data.readBits(8);
            int vectors = data.readBits(32);
            if (vectors < 0 || vectors > MAX_CODEBOOK_VECTORS) {
                return null;
            }

            // Here the width comes from codebookValues instead: 100 vertices give log2(200), about
            // 7.64, so 8 bits.
            depth = (int) Math.ceil(Math.log(codebookValues * 2) / Math.log(2));
            float[] lookupValues = new float[vectors * 3];
            float[] points = new float[vectors * 2];
            int valueIndex = 0;
            int lookupIndex = 0;

            for (int j = 0; j < vectors; j++) {
                // valueIndex is a running sum of zigzag deltas that restarts at zero for each
                // codebook and must stay within the decoded vertices.
                valueIndex += zigZagDecode(data.readBits(depth));
                if (valueIndex < 0 || valueIndex >= codebookValues) {
                    return null;
                }
                int start = valueIndex * 5;
                lookupValues[j * 3] = values[start];
                lookupValues[j * 3 + 1] = values[start + 1];
                lookupValues[j * 3 + 2] = values[start + 2];
                points[lookupIndex++] = values[start + 3];
                points[lookupIndex++] = values[start + 4];
            }

            codebooks[i] = new CodecSetup.Codebook(dimensions, lookupValues, points, lookupType);
        }

        return new CodecSetup.Codebooks(codebooks);
    }

    @Nullable
    public static ArrayList<CodecSetup.Codebooks> parseCompressedOrRaw(AtomReader setup) {
        // The first byte must be zero; after the seven bytes skipped next, the type tag is read at
        // offset 8.
        if (setup.readByte() != 0) {
            return null;
        }

        setup.skipBytes(7);
        int tag = setup.readInt();
        if (tag == TAG_ZLIB) {
            AtomReader inputDataWrap = new AtomReader();
            // Passing true expects raw deflate data with no zlib header. Calling end in the
            // finally block frees the inflater's native memory even if inflate throws.
            Inflater inflater = new Inflater(true);
            boolean result;
            try {
                result = InflateHelper.inflate(setup, inputDataWrap, inflater);
            } finally {
                inflater.end();
            }
            if (!result) {
                return null;
            }
            setup = inputDataWrap;
        } else if (tag != TAG_DATA_A) {
            return null;
        }

        return parseTrackList(setup);
    }
	
	public static int zigZagDecode(int n) {
        // Maps 0, 1, 2, 3, 4 to 0, -1, 1, -2, 2: the low bit gives the sign and the remaining bits
        // give the magnitude.
        return (n >> 1) ^ (-(n & 1));
    }
}
