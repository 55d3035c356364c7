package com.dalveren.apm.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.apm.core.Apm;
import com.dalveren.apm.core.log.firebase.FirebaseMessagingDeliver;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.UploadRecord;
import com.dalveren.sz.loguploader.LiveLogManager;
import com.dalveren.sz.loguploader.LogUploadTaskQueue;
import com.dalveren.sz.loguploader.LogUploader;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A log push reaches the APM log module, which asks for the app's logs of the pushed time range. */
@RunWith(RobolectricTestRunner.class)
public class LogModuleTest {

    @Test
    public void logPushRequestsUploadOfItsTimeRange() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        long end = System.currentTimeMillis();
        long start = end - 2 * 3600 * 1000L;
        Map<String, String> push = new HashMap<>();
        push.put("mdap_notification_type", "push_type_app_log");
        push.put("mdap_notification_content", "{\"level\":\"LEVEL_INFO\",\"startTime\":" + start + ",\"endTime\":" + end + "}");
        LogUploader service = LiveLogManager.service;
        LiveLogManager.service = null;
        try {
            FirebaseMessagingDeliver.INSTANCE.pushConfigManager(push);
        } finally {
            LiveLogManager.service = service;
        }

        assertTrue(Apm.INSTANCE.log() instanceof LogModule);
        UploadRecord record = LogUploadTaskQueue.getInstance().getUploadRecords().get(LogModule.PUSH_LOG_TAG);
        assertTrue(record.needsUpload);
        assertEquals(start / 1000 - 3600, record.uploadConfigs.getStartTime());
        assertEquals(end / 1000 + 60, record.uploadConfigs.getEndTime());
    }
}
