package com.dalveren.apm.ui.io;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.apm.io.monitor.IOCloseLeakMonitor;
import com.dalveren.apm.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The IO close-leak screen lists each leaked stream by the message of its trace and its first frames. */
@RunWith(RobolectricTestRunner.class)
public class IOCloseLeakActivityTest {

    @Test
    public void leakIsListedByItsMessage() {
        IOCloseLeakMonitor.INSTANCE.getLeakList().add("java.lang.Throwable: stream not closed\n\tat a.B.open(B.java:3)");
        IOCloseLeakActivity page = Robolectric.buildActivity(IOCloseLeakActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.rv_problems);
        assertEquals("stream not closed", ((TextView) list.getChildAt(0).findViewById(R.id.strack_trace_title)).getText().toString());
        assertEquals("\tat a.B.open(B.java:3)", ((TextView) list.getChildAt(0).findViewById(R.id.strack_trace_one)).getText().toString());
    }
}
