package com.dalveren.sz.mediasdk.data;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The segments recorded so far on the take-photo screen, in order, and where the music starts. */
public class CameraDataManager {
    private final List<CameraData> videos = new ArrayList<>();
    private long audioStartDuration;

    public void addData(CameraData data) { videos.add(data); }

    public CameraData getCurrent() { return videos.isEmpty() ? null : videos.get(videos.size() - 1); }

    public List<CameraData> getVideos() { return videos; }

    public int getSize() { return videos.size(); }

    public boolean isEmpty() { return videos.isEmpty(); }

    /** Drops every segment, and with deleteFiles also their files. */
    public void clear(boolean deleteFiles) {
        while (deleteFiles && !videos.isEmpty()) deleteLastData();
        videos.clear();
    }

    /** Drops the last segment and deletes its file. */
    public void deleteLastData() {
        CameraData last = getCurrent();
        if (last != null) {
            videos.remove(videos.size() - 1);
            if (last.getFilePath() != null) new File(last.getFilePath()).delete();
        }
    }

    /** Drops the last segment from the list only; its file stays. */
    public void deleteLastDataOnlyMemory() {
        if (!videos.isEmpty()) videos.remove(videos.size() - 1);
    }

    public int getTotalDuration() {
        long total = 0;
        for (CameraData data : videos) total += data.getDuration();
        return (int) total;
    }

    public long getAudioTotalDuration() {
        long total = 0;
        for (CameraData data : videos) total += data.getAudioDuration();
        return total;
    }

    public long getAudioStartDuration() { return audioStartDuration; }

    public void setAudioStartDuration(long audioStartDuration) { this.audioStartDuration = audioStartDuration; }
}
