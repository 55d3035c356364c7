package com.dalveren.livechat.mediabridgebank.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalveren.livechat.addon.media.entity.MediaResponse;
import com.dalveren.livechat.mediabridgebank.sql.MediaInfoEntity;
import com.dalveren.web.sdk.bridge.internal.BridgeMessage;
import com.dalveren.react_lib.core.ClipboardBridge;
import com.dalveren.react_lib.core.EventEmitter;
import com.dalveren.react_lib.core.MediaSelectResponder;
import com.dalveren.react_lib.core.MediaSqlHelper;
import com.dalveren.react_lib.core.ShareBridge;
import com.dalveren.react_lib.core.UploadUrls;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The chat's video upload against a loopback server; the page's share and clipboard calls. */
@RunWith(RobolectricTestRunner.class)
public class UploadSdkHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void videoUploadStoresTheServersAddress() throws Exception {
        String[] sent = {""};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v5/upload/vod", ex -> {
            sent[0] = ex.getRequestURI().getPath() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = "{\"data\":{\"vid\":\"v1\",\"url\":\"https://cdn.test/v1.mp4\",\"task_status\":2,\"err_msg\":\"\"}}".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            UploadUrls.uploadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/rup";
            File video = File.createTempFile("clip", ".mp4");
            Files.write(video.toPath(), new byte[]{1, 2, 3});
            MediaSqlHelper db = MediaSqlHelper.Companion.getOrCreate(activity);
            db.insert(new MediaInfoEntity("m1", 2, 0, 0, "", "", video.getPath(), "", "", "", 5, 2, 0L, 0L));
            UploadSdkHelper.getVidToMediaIdMap().put("v1", "m1");
            List<JsonObject> events = new ArrayList<>();
            UploadSdkHelper.uploadVideo(video.getPath(), "v1", "m1", 5, new MediaSelectResponder() {
                @Override public void onMediaResponse(MediaResponse response) { }
                @Override public void onEvent(String name, JsonObject event) { events.add(event); }
            });
            for (int i = 0; i < 200 && events.size() < 2; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(sent[0], sent[0].startsWith("/api/v5/upload/vod ") && sent[0].contains("name=\"vid\"") && sent[0].contains("v1"));
            assertEquals(MediaInfoEntity.STATUS_UPLOAD_SUCCESS, events.get(1).get("status").getAsInt());
            MediaInfoEntity row = db.queryStatusById("m1");
            assertEquals("https://cdn.test/v1.mp4", row.getVideoUrl());
            assertEquals(MediaInfoEntity.STATUS_UPLOAD_SUCCESS, row.getStatus());
            assertTrue(UploadSdkHelper.getUploadingMediaIds().isEmpty());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void shareOpensTheShareSheetAndClipboardCopiesAndReads() {
        List<Object> replies = new ArrayList<>();
        EventEmitter page = new EventEmitter() {
            @Override public void emit(String key, Object data) { replies.add(data); }
            @Override public void emit(BridgeMessage message) { }
        };
        new ShareBridge(activity).call("cb_1", JsonParser.parseString("{\"text\":\"Hi\",\"url\":\"https://x.test\"}"), page);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hi\nhttps://x.test", send.getStringExtra(Intent.EXTRA_TEXT));
        ClipboardBridge clipboard = new ClipboardBridge(activity);
        clipboard.call("cb_2", JsonParser.parseString("{\"text\":\"code 42\"}"), page);
        clipboard.call("cb_3", null, page);
        assertEquals("code 42", ((ClipboardBridge.Response) replies.get(2)).getText());
    }
}
