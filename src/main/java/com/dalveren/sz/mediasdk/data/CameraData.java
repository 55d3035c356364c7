package com.dalveren.sz.mediasdk.data;

/** One recorded segment of the take-photo screen: its file, recorded lengths and the tools in use when it started. */
public class CameraData {
    private final String filePath;
    private final int minDuration;
    private final int maxDuration;
    private long duration;
    private long audioDuration;
    private boolean recordCompleted;
    private String magicId;
    private int beautyType;
    private int beautyPct;
    private boolean timerUsed;
    private String captureMode;

    public CameraData(String filePath, int minDuration, int maxDuration) {
        this.filePath = filePath;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }

    public String getFilePath() { return filePath; }
    public int getMinDuration() { return minDuration; }
    public int getMaxDuration() { return maxDuration; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public long getAudioDuration() { return audioDuration; }
    public void setAudioDuration(long audioDuration) { this.audioDuration = audioDuration; }
    public boolean isRecordCompleted() { return recordCompleted; }
    public void setRecordCompleted(boolean recordCompleted) { this.recordCompleted = recordCompleted; }
    public String getMagicId() { return magicId; }
    public void setMagicId(String magicId) { this.magicId = magicId; }
    public int getBeautyType() { return beautyType; }
    public void setBeautyType(int beautyType) { this.beautyType = beautyType; }
    public int getBeautyPct() { return beautyPct; }
    public void setBeautyPct(int beautyPct) { this.beautyPct = beautyPct; }
    public boolean isTimerUsed() { return timerUsed; }
    public void setTimerUsed(boolean timerUsed) { this.timerUsed = timerUsed; }
    public String getCaptureMode() { return captureMode; }
    public void setCaptureMode(String captureMode) { this.captureMode = captureMode; }
}
