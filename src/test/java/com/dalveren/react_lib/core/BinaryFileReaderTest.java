package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinaryFileReaderTest {

    /** After a rewind the reader reads the file again from its first byte. */
    @Test
    public void rewindReadsFromTheStartAgain() throws Exception {
        File file = File.createTempFile("reader", ".bin");
        Files.write(file.toPath(), new byte[]{7, 8});
        BinaryFileReader reader = new BinaryFileReader(file.getPath(), 1);
        reader.open();
        assertEquals(7, reader.readByteValue());
        assertEquals(true, reader.rewind());

        assertEquals(7, reader.readByteValue());
        reader.close();
    }
}
