package com.dalveren.sz.mediasdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.TrimCallbackRegistry;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trimmer hands its trim to the page that opened it and closes when its job finishes. */
@RunWith(RobolectricTestRunner.class)
public class SSZMediaTrimmerActivityTest {
  @Test
  public void nextHandsTheTrimToTheOpenerAndTheJobEndClosesThePage() throws Exception {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    String jobId = SSZMediaManager.getInstance().createMediaJob(new SSZMediaGlobalConfig());
    File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
    Files.write(clip.toPath(), new byte[16]);
    TrimVideoParams params = new TrimVideoParams();
    params.setVideoPath(clip.getPath());
    params.setWidth(720);
    params.setHeight(1280);
    params.setTrimMinTime(3000);
    params.setTrimMaxTime(60000);
    params.setRightRange(30000);
    params.setChooseRightTime(30000);
    List<TrimVideoParams> trimmed = new ArrayList<>();
    TrimCallbackRegistry.TrimCallback opener = (activity, p, source) -> trimmed.add(p);
    TrimCallbackRegistry.getInstance().register(1, opener);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SSZMediaTrimmerActivity.class)
        .putExtra(SSZMediaTrimmerActivity.TRIM_KEY, (java.io.Serializable) params)
        .putExtra(SSZMediaTrimmerActivity.FROM_SOURCE_KEY, 1)
        .putExtra(SSZMediaTrimmerActivity.JOB_ID_KEY, jobId);
    SSZMediaTrimmerActivity page = Robolectric.buildActivity(SSZMediaTrimmerActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(page.isFinishing());

    page.findViewById(R.id.tv_next).performClick();
    assertEquals(1, trimmed.size());
    assertEquals(clip.getPath(), trimmed.get(0).getVideoPath());
    assertEquals(30000, trimmed.get(0).getRightRange());

    SSZMediaManager.getInstance().closePageAfterJobFinished(jobId);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(page.isFinishing());
    TrimCallbackRegistry.getInstance().unregister(1, opener);
    SSZMediaManager.getInstance().removeJob(jobId);
  }
}
