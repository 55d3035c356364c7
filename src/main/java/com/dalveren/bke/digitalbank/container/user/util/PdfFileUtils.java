/*
 * Deletes cached files under the app's internal files directory. A non-empty page type selects a
 * per-type path that is passed to deleteAllFilesAndDirectory. A null or empty page type falls
 * through to a fixed path that is passed to deleteAllFilesWithoutDirectory.
 */
package com.dalveren.bke.digitalbank.container.user.util;

import android.text.TextUtils;

import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.FileUtils6;

import java.io.File;

public class PdfFileUtils {
    public static void cleanPdf(String pageType) {
        if (!TextUtils.isEmpty(pageType)) {
            // The path is the files dir, then a fixed piece, then pageType, then a fixed suffix,
            // so each page type gets its own path.
            String pdfCachePath = AppProxy.getInstance().getApplication().getFilesDir() + NativeCipher.applyKey("58", "wuwwvuvuu") + pageType + NativeCipher.applyKey("58135A05021403121B121803", "wvwvvuwwv");
            FileUtils6.deleteAllFilesAndDirectory(new File(pdfCachePath));
            return;
        }
        // Reached only for a null or empty page type.
        String filePath = AppProxy.getInstance().getApplication().getFilesDir() + NativeCipher.applyKey("59125806031701101B131901", "vwuuwvuuv");
        FileUtils6.deleteAllFilesWithoutDirectory(new File(filePath));
    }
}
