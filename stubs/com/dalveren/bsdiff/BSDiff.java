/*
 * Stand-in for the app's native (JNI) bsdiff library com.dalveren.bsdiff.BSDiff, which cannot load
 * on the JVM. It applies the same BSDIFF40 patches with the served jbsdiff library.
 */
package com.dalveren.bsdiff;

import io.sigpipe.jbsdiff.Patch;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class BSDiff {

    /**
     * Writes oldFile patched by patchFile into newFile; 0 on success, -1 on any failure.
     */
    public static int patch(String oldFile, String patchFile, String newFile) {
        try {
            byte[] oldBytes = Files.readAllBytes(Paths.get(oldFile));
            byte[] patchBytes = Files.readAllBytes(Paths.get(patchFile));
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(newFile))) {
                Patch.patch(oldBytes, patchBytes, out);
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
