package com.dalveren.apm.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.apm.base.ApmGlobal;
import com.dalveren.apm.base.cache.ApmCache;
import com.dalveren.apm.ui.ApmProblemDetailActivity;
import com.dalveren.apm.ui.R;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The problems screen lists the APM record files by monitor with the lines after the stack marker; a tap opens the whole record. */
@RunWith(RobolectricTestRunner.class)
public class ApmProblemsActivityTest {

    @Test
    public void recordFileIsListedAndOpensInFull() throws Exception {
        ApmGlobal.INSTANCE.setApplication(RuntimeEnvironment.getApplication());
        File dir = new File(ApmCache.INSTANCE.getROOT_CACHE_PATH(), "crash");
        dir.mkdirs();
        String record = "time: 1\nStack:\nat a.B.c(B.java:1)\n";
        try (FileWriter writer = new FileWriter(new File(dir, "record-1"))) {
            writer.write(record);
        }

        ApmProblemsActivity page = Robolectric.buildActivity(ApmProblemsActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_problems);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("crash", ((TextView) list.getChildAt(0).findViewById(R.id.tv_apm_problems_type)).getText().toString());
        assertEquals("at a.B.c(B.java:1)\n\n", ((TextView) list.getChildAt(0).findViewById(R.id.tv_apm_problems_content)).getText().toString());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        ApmProblemDetailActivity detailPage = Robolectric.buildActivity(ApmProblemDetailActivity.class, detail).setup().get();
        assertEquals(record, ((TextView) detailPage.findViewById(R.id.tv_apm_problem_detail)).getText().toString());
    }

    /** With no cache records, the records kept in the data directory are still listed. */
    @Test
    public void dataRecordIsListedWithoutCacheRecords() throws Exception {
        ApmGlobal.INSTANCE.setApplication(RuntimeEnvironment.getApplication());
        deleteTree(new File(ApmCache.INSTANCE.getROOT_CACHE_PATH()));
        File dir = new File(ApmCache.INSTANCE.getROOT_DATA_PATH(), "anr");
        dir.mkdirs();
        File file = new File(dir, "record-2");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("time: 2\nStack:\nat a.B.d(B.java:2)\n");
        }
        try {
            ApmProblemsActivity page = Robolectric.buildActivity(ApmProblemsActivity.class).setup().get();
            RecyclerView list = page.findViewById(R.id.rv_problems);
            for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            boolean listed = false;
            for (int i = 0; i < list.getChildCount(); i++) {
                listed |= "anr".equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_apm_problems_type)).getText().toString());
            }
            assertTrue(listed);
        } finally {
            file.delete();
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteTree(child);
        }
        file.delete();
    }
}
