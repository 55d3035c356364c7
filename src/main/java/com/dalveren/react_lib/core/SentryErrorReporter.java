/*
 * Reports command lifecycle events. Every report adds an APM general event carrying the command
 * and a scene derived from it, and business errors are also captured through SentryReportManager
 * with the same two values as extras. sceneFor sorts the lower-cased command by substring matching
 * into launch, page or crash scenes.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.lib.cmd.StrategyCacheManager;
import com.dalveren.bke.lib.cmd.report.CommandReporter;
import com.dalveren.bke.lib.react.util.SentryReportManager;

import io.sentry.IScope;
import io.sentry.ScopeCallback;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class SentryErrorReporter implements CommandReporter {

    public final void postReport(CmdRequest listener, String code) {
        // A null request is treated as an empty command, which sceneFor maps to its fixed default.
        String command = listener == null ? "" : listener.cmd;
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.applyKey("011711", "uvvuvvuuw"), command);
        map.put(StringDecoder.applyKey("1502041C19120405", "wwwuwwwvw"), sceneFor(command));
        ApmEventTrackerManager.getInstance().addGeneralEvent(new ConsumeRecord(code, StringDecoder.applyKey("040204170110110F", "wvvvuuvvv"), map));
    }


    @Override
    public void reportBizError(CmdRequest listener) {
        String code = StringDecoder.applyKey("0613161716181C2A0607191410040528060207170310100F2813171C1A", "uvwuwvwuv");
        postReport(listener, code);
        // The callback recomputes command and scene when it runs, adding them to the Sentry scope.
        SentryReportManager.getInstance().captureBizErrorEvent(code, new ScopeCallback() {
            @Override
            public void run(@NotNull IScope scope) {
                String command = listener == null ? "" : listener.cmd;
                scope.setExtra(StringDecoder.applyKey("011711", "uvvwwwwvv"), command);
                scope.setExtra(StringDecoder.applyKey("1500051F1B120404", "wuvvuwwwv"), sceneFor(command));
            }
        });

    }

    /**
     * Start reports go only to the APM tracker, not to Sentry.
     */
    @Override
    public void reportStart(CmdRequest listener) {
        String code = StringDecoder.applyKey("0413141417181C281D1E022A050204160310100F", "wvuvvvwwu");
        postReport(listener, code);
    }

    /**
     * Page errors, like starts, are only sent as APM events.
     */
    @Override
    public void reportPageError(CmdRequest listener) {
        String code = StringDecoder.applyKey("0410161516191C2807051A1412040428040305140312100E2804021416120404", "wuwwwwwww");
        postReport(listener, code);
    }


    /**
     * Empty input returns a fixed value; otherwise the first substring found wins, launch before
     * page, and anything unmatched counts as crash.
     */
    public final String sceneFor(String scene) {
        if (TextUtils.isEmpty(scene)) {
            return StringDecoder.applyKey("231B1D19190218", "vuvwvuvvw");
        }
        scene = scene.toLowerCase();
        if (scene.contains(StringDecoder.applyKey("1B140319161E", "wuvwuvuvu"))) {
            return StrategyCacheManager.StrategyScene.Launch.getStringValue();
        }
        if (scene.contains(StringDecoder.applyKey("06141213", "vuuvwvvuv"))) {
            return StrategyCacheManager.StrategyScene.Page.getStringValue();
        }
        return StrategyCacheManager.StrategyScene.Crash.getStringValue();
    }
}
