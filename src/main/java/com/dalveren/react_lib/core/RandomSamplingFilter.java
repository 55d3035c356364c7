/*
 * Block-report proxy that samples files and logs reports. It keeps at most reportCount files,
 * chosen at random without repeats, and passes each report text to LogChunker.logLongMessage under
 * a fixed tag; the before and after hooks do nothing.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Random;

public class RandomSamplingFilter implements BlockReportProxy {
    private static final String TAG = "[RandomReporterProxy][react-block]";
    public int reportCount;

    public RandomSamplingFilter(int reportCount) {
        this.reportCount = reportCount;
    }

    @Override
    @NonNull
    public File[] filter(@NonNull File[] files) {
        int fileCount = files.length;
        // A negative count turns sampling off. A file count at or below reportCount returns the
        // same array unchanged.
        if (fileCount <= this.reportCount || this.reportCount < 0) {
            return files;
        }
        if (this.reportCount == 0) {
            return new File[0];
        }
        // This is a partial Fisher-Yates shuffle. Each pick is drawn from the first last+1 unused
        // indices, and the last unused index then fills the gap. For example, with 5 files and a
        // count of 2, picking 3 sets indices[3]=4 and last=3, and the next pick is drawn from
        // 0..3, so no file is chosen twice.
        int[] indices = new int[fileCount];
        int[] selected = new int[this.reportCount];
        int i = 0;
        for (int k = 0; k <= fileCount - 1; k++) {
            indices[k] = k;
        }
        Random random = new Random();
        int last = fileCount - 1;
        for (int n = 0; n <= this.reportCount - 1; n++) {
            int pick = random.nextInt(last + 1);
            selected[n] = indices[pick];
            indices[pick] = indices[last];
            last--;
        }
        // The result keeps the order of the picks, not the original file order.
        int count = this.reportCount;
        File[] result = new File[count];
        while (i <= count - 1) {
            result[i] = files[selected[i]];
            i++;
        }
        return result;
    }

    @Override
    public void report(@NonNull String reportText) {
        LogChunker.logLongMessage(TAG, reportText);
    }

    @Override
    public void beforeReport(int reportCount) {
        // NOP
    }

    @Override
    public void afterReport(int responseCode) {
        // NOP
    }
}
