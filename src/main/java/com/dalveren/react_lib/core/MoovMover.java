package com.dalveren.react_lib.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/** Moves an mp4's moov atom in front of its media data so players can start before the whole file is read. */
public final class MoovMover {
    private MoovMover() {
    }

    /**
     * 0: out holds the relocated file; 1: in already has moov before mdat (out not written);
     * -1: no moov/mdat pair or offsets that cannot be moved.
     */
    public static int relocateMoov(File in, File out) throws IOException {
        try (RandomAccessFile src = new RandomAccessFile(in, "r")) {
            long len = src.length(), pos = 0, moovPos = -1, moovSize = 0, mdatPos = -1;
            while (pos + 8 <= len) {
                src.seek(pos);
                long size = src.readInt() & 0xffffffffL;
                int type = src.readInt(), header = 8;
                if (size == 1) {
                    size = src.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = len - pos;
                }
                if (size < header) {
                    return -1;
                }
                if (type == fourcc("moov")) {
                    moovPos = pos;
                    moovSize = size;
                } else if (type == fourcc("mdat") && mdatPos < 0) {
                    mdatPos = pos;
                }
                pos += size;
            }
            if (moovPos < 0 || mdatPos < 0) {
                return -1;
            }
            if (moovPos < mdatPos) {
                return 1;
            }
            if (moovSize > Integer.MAX_VALUE) {
                return -1;
            }
            byte[] moov = new byte[(int) moovSize];
            src.seek(moovPos);
            src.readFully(moov);
            // Everything from the first mdat on moves back by the moov's size.
            if (!patch(ByteBuffer.wrap(moov), 8, moov.length, moovSize)) {
                return -1;
            }
            try (OutputStream dst = new FileOutputStream(out)) {
                copy(src, 0, mdatPos, dst);
                dst.write(moov);
                copy(src, mdatPos, moovPos - mdatPos, dst);
                copy(src, moovPos + moovSize, len - moovPos - moovSize, dst);
            }
            return 0;
        }
    }

    private static boolean patch(ByteBuffer b, int start, int end, long delta) {
        for (int p = start; p + 8 <= end; ) {
            int size = b.getInt(p), type = b.getInt(p + 4);
            if (size < 8 || p + size > end) {
                return false;
            }
            if (type == fourcc("trak") || type == fourcc("mdia") || type == fourcc("minf") || type == fourcc("stbl")) {
                if (!patch(b, p + 8, p + size, delta)) {
                    return false;
                }
            } else if (type == fourcc("stco") || type == fourcc("co64")) {
                boolean wide = type == fourcc("co64");
                int n = b.getInt(p + 12), e = p + 16;
                for (int i = 0; i < n; i++) {
                    if (wide) {
                        b.putLong(e + 8 * i, b.getLong(e + 8 * i) + delta);
                    } else {
                        long v = (b.getInt(e + 4 * i) & 0xffffffffL) + delta;
                        if (v > 0xffffffffL) {
                            return false;
                        }
                        b.putInt(e + 4 * i, (int) v);
                    }
                }
            }
            p += size;
        }
        return true;
    }

    private static void copy(RandomAccessFile src, long from, long count, OutputStream dst) throws IOException {
        byte[] buf = new byte[64 * 1024];
        src.seek(from);
        while (count > 0) {
            int n = src.read(buf, 0, (int) Math.min(buf.length, count));
            if (n < 0) {
                throw new IOException("truncated");
            }
            dst.write(buf, 0, n);
            count -= n;
        }
    }

    private static int fourcc(String s) {
        return (s.charAt(0) << 24) | (s.charAt(1) << 16) | (s.charAt(2) << 8) | s.charAt(3);
    }
}
