package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/** A recording with its moov after the media data is rewritten moov-first, chunk offsets moved with it. */
@RunWith(RobolectricTestRunner.class)
public class MakeFaststartTest {

    private static byte[] box(String type, byte[]... body) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] b : body) out.write(b);
        return ByteBuffer.allocate(8 + out.size()).putInt(8 + out.size()).put(type.getBytes("US-ASCII")).put(out.toByteArray()).array();
    }

    @Test
    public void movesMoovInFrontAndShiftsChunkOffsets() throws Exception {
        byte[] ftyp = box("ftyp", "isom0000".getBytes("US-ASCII"));
        byte[] mdat = box("mdat", "SAMPLE".getBytes("US-ASCII"));
        int sampleAt = ftyp.length + 8;
        byte[] stco = box("stco", ByteBuffer.allocate(12).putInt(0).putInt(1).putInt(sampleAt).array());
        byte[] moov = box("moov", box("trak", box("mdia", box("minf", box("stbl", stco)))));
        File file = File.createTempFile("clip", ".mp4");
        Files.write(file.toPath(), ByteBuffer.allocate(ftyp.length + mdat.length + moov.length).put(ftyp).put(mdat).put(moov).array());

        assertTrue(MediaCodecFactory.makeFaststart(file.getPath()));

        ByteBuffer out = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
        assertEquals("moov", new String(out.array(), ftyp.length + 4, 4, "US-ASCII"));
        int newOffset = out.getInt(ftyp.length + moov.length - 4);
        assertEquals(sampleAt + moov.length, newOffset);
        assertEquals("SAMPLE", new String(out.array(), newOffset, 6, "US-ASCII"));
        // Already moov-first: kept as it is.
        assertTrue(MediaCodecFactory.makeFaststart(file.getPath()));
        assertEquals(out, ByteBuffer.wrap(Files.readAllBytes(file.toPath())));
    }
}
