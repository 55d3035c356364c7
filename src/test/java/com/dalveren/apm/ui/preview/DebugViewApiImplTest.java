package com.dalveren.apm.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalveren.apm.base.ApmGlobal;
import com.dalveren.apm.ui.ApmProblemDetailActivity;
import com.dalveren.apm.ui.net.NetLogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug window's API opens its screens from the application context, the net log with its module name; it keeps values by key. */
@RunWith(RobolectricTestRunner.class)
public class DebugViewApiImplTest {

    @Test
    public void opensScreensAndKeepsValues() {
        Application app = RuntimeEnvironment.getApplication();
        ApmGlobal.INSTANCE.setApplication(app);
        DebugViewApiImpl api = new DebugViewApiImpl();

        api.showNetLog(app, "500");
        Intent log = shadowOf(app).getNextStartedActivity();
        assertEquals(NetLogActivity.class.getName(), log.getComponent().getClassName());
        assertEquals("500", log.getStringExtra("moduleName"));

        api.showDetail(app, "crash\\nstack");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ApmProblemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("crash\\nstack", detail.getStringExtra("DETAIL_INFO"));

        api.put("okhttp", "cache");
        assertEquals("cache", api.get("okhttp"));
    }
}
