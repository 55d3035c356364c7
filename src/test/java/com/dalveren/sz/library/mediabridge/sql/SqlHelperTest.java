package com.dalveren.sz.library.mediabridge.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.dalveren.react_lib.core.AbstractMediaBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqlHelperTest {

    private static MediaInfoEntity video(String id, int status, long lastUpdateTime) {
        return new MediaInfoEntity(id, MediaInfoEntity.TYPE_VIDEO, 720, 1280, "", "/c/" + id + ".jpg",
                "/v/" + id + ".mp4", "", "", "", 12, status, lastUpdateTime, 0L);
    }

    @Test
    public void uploadStatusIsKeptAndUntouchedRecordsExpire() {
        // a media bridge module hands its application context to the store when it is created
        AbstractMediaBridge.Companion.setMApplicationContext(RuntimeEnvironment.getApplication());
        SqlHelper store = SqlHelper.Companion.getInstance();
        long now = System.currentTimeMillis();
        long tenDaysAgo = now - 10L * 86_400_000L;

        store.insert(video("m1", MediaInfoEntity.STATUS_UPLOADING, tenDaysAgo));
        store.insert(video("m2", MediaInfoEntity.STATUS_UPLOADING, tenDaysAgo));
        store.updateUploadStatus("m1", MediaInfoEntity.STATUS_UPLOAD_SUCCESS);
        store.deleteExpiredData(String.valueOf(now - 86_400_000L));

        MediaInfoEntity kept = store.queryStatusById("m1");
        assertEquals(MediaInfoEntity.STATUS_UPLOAD_SUCCESS, kept.getStatus());
        assertEquals("/v/m1.mp4", kept.getVideoFilePath());
        assertNull(store.queryStatusById("m2"));

        store.deleteById(new String[]{"m1"});
        assertNull(store.queryStatusById("m1"));
    }
}
