package com.dalveren.bke.lib.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BizError;
import com.dalveren.react_lib.core.CmdRequest;
import com.dalveren.react_lib.core.DefaultLogUploadCmdHandler;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.UploadRecord;
import com.dalveren.react_lib.core.XLogUploader;
import com.dalveren.sz.loguploader.LogUploadTaskQueue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The log upload command queues an upload of the named log over the last day (no upload service yet). */
@RunWith(RobolectricTestRunner.class)
public class LogUploadCommandTest {

    @Test
    public void commandQueuesLastDayOfNamedLog() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        String key = StringDecoder.applyKey("0E1B1912", "vwvuwwuwu"); // as AppDelegate.registerCommands
        CommandManager.getInstance().register(key, new DefaultLogUploadCmdHandler(new XLogUploader()));
        CmdRequest request = new CmdRequest();
        request.id = "1";
        request.cmd = key;
        request.args = Map.of("fileName", "crash_log");
        BizError strategy = new BizError();
        strategy.commands = new CmdRequest[]{request};
        long now = System.currentTimeMillis() / 1000;

        CommandManager.getInstance().executeStrategy(strategy);

        assertTrue(LogUploadTaskQueue.getInstance().getCallbacks().containsKey("crash_log"));
        UploadRecord record = LogUploadTaskQueue.getInstance().getUploadRecords().get("crash_log");
        assertTrue(record.needsUpload);
        assertEquals(now - 24 * 3600 - 3600, record.uploadConfigs.getStartTime(), 5);
        assertEquals(now + 60, record.uploadConfigs.getEndTime(), 5);
    }
}
