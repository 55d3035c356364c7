package com.dalveren.react_lib.core;

import android.os.SystemClock;

import com.dalveren.bke.lib.abstractcore.adapter.IUIReplayMonitorHandler;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Session replay handler: records the white-listed pages (by root view tag) from their start and
 * reports their replay when the page monitor asks. Each strategy kind has a single value.
 */
public class ReplayHandlerProvider implements IUIReplayMonitorHandler {
    private static final String TAG = "ReplayHandlerProvider";
    private static final ReplayHandlerProvider INSTANCE = new ReplayHandlerProvider();

    private final Set<String> whitePages = ConcurrentHashMap.newKeySet();
    private final Map<Integer, Long> recordings = new ConcurrentHashMap<>();
    private int maxRenderDuration;
    private int maxRecordDuration;

    public static ReplayHandlerProvider getInstance() {
        return INSTANCE;
    }

    public void configure(int maxRenderDuration, int maxRecordDuration, int startStrategy,
                          int finishStrategy, int reportStrategy, boolean shouldMask) {
        this.maxRenderDuration = maxRenderDuration;
        this.maxRecordDuration = maxRecordDuration;
        SessionReplayApi.setShouldMask(shouldMask);
    }

    public void addWhitePage(String page) {
        if (page != null) {
            whitePages.add(page);
        }
    }

    @Override
    public void startMonitor(int rootTag, String page) {
        if (page != null && whitePages.contains(page)) {
            recordings.put(rootTag, SystemClock.uptimeMillis());
        }
    }

    @Override
    public void stopMonitor(int rootTag, String page) {
        recordings.remove(rootTag);
    }

    /** The page monitor ended: a recording longer than the max record duration is dropped. */
    @Override
    public void reportMonitorEvent(int rootTag, String page) {
        Long start = recordings.get(rootTag);
        if (start != null && maxRecordDuration > 0 && SystemClock.uptimeMillis() - start > maxRecordDuration) {
            AdapterCore.getLogHandler().i(TAG, "recording too long, dropped: " + page);
            recordings.remove(rootTag);
        }
    }

    /** Slow page: its recorded replay goes out with the page, channel and SDK version. */
    public void reportPageEventDetail(int rootTag, String page, String channel, String sdkVersion) {
        if (recordings.remove(rootTag) == null) {
            return;
        }
        ReplayPayload payload = SessionReplayApi.collectToReportData(rootTag);
        Map<String, String> params = params(rootTag, page);
        params.put("channel", channel);
        params.put("sdk_version", sdkVersion);
        AdapterCore.getEventReportHandler().logEventParams(payload == null ? "" : GsonUtils.toJsonString(payload), params);
    }

    /** Page within the threshold: only the page is reported, without its replay. */
    public void reportPageEventSimple(int rootTag, String page) {
        if (recordings.remove(rootTag) != null) {
            AdapterCore.getEventReportHandler().logEventParams("", params(rootTag, page));
        }
    }

    private static Map<String, String> params(int rootTag, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("root_tag", String.valueOf(rootTag));
        return params;
    }

    @Override
    public ReportStrategy getReportStrategy() {
        return UIReplayMonitorStrategies.getReportStrategy(this);
    }

    @Override
    public EndStrategy getEndStrategy() {
        return UIReplayMonitorStrategies.getEndStrategy(this);
    }

    @Override
    public StartStrategy getStartStrategy() {
        return UIReplayMonitorStrategies.getStartStrategy(this);
    }

    /** The render-duration threshold (ms) above which a page's replay is reported in full. */
    @Override
    public float getSampleRate() {
        return maxRenderDuration > 0 ? maxRenderDuration : UIReplayMonitorStrategies.getThreshold(this);
    }
}
