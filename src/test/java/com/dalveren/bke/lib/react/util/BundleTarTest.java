package com.dalveren.bke.lib.react.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A hot update package (bundle.tar) unpacks under its bundle; images go to the image dir; no entry escapes. */
@RunWith(RobolectricTestRunner.class)
public class BundleTarTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File tar(String... names) throws Exception {
        File file = tmp.newFile();
        try (TarArchiveOutputStream out = new TarArchiveOutputStream(new FileOutputStream(file))) {
            for (String name : names) {
                TarArchiveEntry entry = new TarArchiveEntry(name);
                entry.setSize(1);
                out.putArchiveEntry(entry);
                out.write('x');
                out.closeArchiveEntry();
            }
        }
        return file;
    }

    @Test
    public void unpacksBundleAndImagesAndRejectsEntriesOutsideTarget() throws Exception {
        File dest = tmp.newFolder("main");
        File images = tmp.newFolder("v2");
        assertTrue(FileUtils.deTarFile(tar("main.jsbundle", "assets/logo.png").getPath(), dest.getPath(), images.getPath(), "drawable"));
        assertTrue(new File(dest, "main.jsbundle").isFile());
        assertTrue(new File(images, "drawable/assets/logo.png").isFile());

        assertFalse(FileUtils.deTarFile(tar("../evil.js").getPath(), dest.getPath(), images.getPath(), "drawable"));
        assertFalse(Files.exists(new File(tmp.getRoot(), "evil.js").toPath()));
    }
}
