package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A downloaded template zip unpacks into its folder, nested entries included; an entry aiming outside it is skipped. */
public class ZipExtractor2Test {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unpacksTemplateAndSkipsEntriesOutsideTarget() throws Exception {
        File zip = tmp.newFile("template.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"res/", "res/config.json", "../evil.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                if (!name.endsWith("/")) {
                    out.write(name.getBytes("UTF-8"));
                }
                out.closeEntry();
            }
        }
        File dest = new File(tmp.getRoot(), "templates/t1");
        ZipExtractor2.unzip(zip, dest.getPath());

        assertEquals("res/config.json", new String(Files.readAllBytes(new File(dest, "res/config.json").toPath()), "UTF-8"));
        assertFalse(new File(dest.getParentFile(), "evil.txt").exists());
    }
}
