package com.dalveren.apm.ui.looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalveren.apm.ui.R;
import com.dalveren.react_lib.core.CommonInfoMonitor;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The looper screen reads a saved looper dump once (then deletes it), charts its pending messages and details the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class LooperInfoActivityTest {

    @Test
    public void savedDumpIsChartedAndTappedMessageDetailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CommonInfoMonitor.INSTANCE.setContext(app);
        File dump = new File(app.getFilesDir(), "LOOPER_INFO42");
        try (FileWriter writer = new FileWriter(dump)) {
            writer.write("{\"pending_messages\":[{\"time_left\":120,\"what\":159,\"handler\":\"android.app.ActivityThread$H\"}]}");
        }
        Intent intent = new Intent(app, LooperInfoActivity.class).putExtra("ACTION_TYPE", "PARSE_DATA_TYPE").putExtra("LOOPER_INFO_KEY", 42L);
        LooperInfoActivity page = Robolectric.buildActivity(LooperInfoActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && dump.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dump.exists());

        View chart = page.findViewById(R.id.looper_pending_view).findViewById(R.id.chart);
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, chart.getWidth() / 2f, chart.getHeight() / 2f, 0));

        View detail = page.findViewById(R.id.detail_view);
        assertEquals("Pending msg", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("EXECUTE_TRANSACTION", ((TextView) detail.findViewById(R.id.tv_what)).getText().toString());
        assertEquals("Time left: 120 ms", ((TextView) detail.findViewById(R.id.tv_wall_duration)).getText().toString());
    }
}
