/*
 * Holds the settings of one background-music trim: source file, music id, hash key, whether to
 * start playback, minimum trim length, total audio length, trim length, selection start, playback
 * progress, and the white-segment flag and length. Instances are built through the nested Builder,
 * whose public fields carry defaults into the all-argument constructor, and are then read through
 * getters. Only the trim length can change afterwards. Parcelable writes and reads five values in
 * a fixed order, while Serializable and clone act on the object as a whole.
 */
package com.dalveren.sz.mediasdk.bgm.trim;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class TrimAudioParams implements Parcelable, Serializable, Cloneable {
    private String filePath;
    private String musicId;
    private String mHashKey;
    private boolean mInvokePlayFile;

    /**
     * Copied from the builder unchanged; no code here checks the trim length against it.
     */
    private long mMinTrimLengthInMilliseconds;

    private long mAudioDuration; // 音乐音频总时长
    private long mTrimDuration; // 音乐裁剪时长
    private long mSelectionStart; // 裁剪开始位置
    private long mAudioProgress; // 音乐进度
    private boolean mWhiteSegmentIsDetermined; // 音乐裁剪时长是否确认
    private long mWhiteSegmentLengthInMilliseconds; // 拍摄时的视频时长

    /**
     * Argument order differs from field order: the durations, selection start and progress come
     * first and the hash key comes last. Builder.build passes them in this order, so any
     * reordering here must be mirrored there.
     */
    public TrimAudioParams(long mAudioDuration, long mTrimDuration,
                           long mSelectionStart, long mAudioProgress, boolean mWhiteSegmentIsDetermined,
                           String filePath, String musicId, boolean mInvokePlayFile, long mMinTrimLengthInMilliseconds,
                           long mWhiteSegmentLengthInMilliseconds, String mHashKey) {
        this.filePath = filePath;
        this.musicId = musicId;
        this.mInvokePlayFile = mInvokePlayFile;
        this.mMinTrimLengthInMilliseconds = mMinTrimLengthInMilliseconds;
        this.mAudioDuration = mAudioDuration;
        this.mTrimDuration = mTrimDuration;
        this.mSelectionStart = mSelectionStart;
        this.mAudioProgress = mAudioProgress;
        this.mWhiteSegmentIsDetermined = mWhiteSegmentIsDetermined;
        this.mHashKey = mHashKey;
        this.mWhiteSegmentLengthInMilliseconds = mWhiteSegmentLengthInMilliseconds;
    }

    /**
     * Returns the flag set by Builder.setInvokePlayFile, which is true unless set otherwise.
     */
    public boolean invokePlayFile() {
        return mInvokePlayFile;
    }

    public long getMinTrimLengthInMilliseconds() {
        return this.mMinTrimLengthInMilliseconds;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getHashKey() {
        return mHashKey;
    }

    public long getAudioDuration() {
        return mAudioDuration;
    }

    public long getTrimDuration() {
        return mTrimDuration;
    }

    public long getSelectionStart() {
        return mSelectionStart;
    }

    public long getAudioProgress() {
        return mAudioProgress;
    }

    public boolean isWhiteSegmentDetermined() {
        return mWhiteSegmentIsDetermined;
    }

    public long getWhiteSegmentLengthInMilliseconds() {
        return mWhiteSegmentLengthInMilliseconds;
    }

    /**
     * The only mutator after construction. It does not touch the selection start or any other
     * field, so callers must keep them consistent themselves.
     */
    public void setmTrimDuration(long mTrimDuration) {
        this.mTrimDuration = mTrimDuration;
    }

    /**
     * Returns the same white-segment flag as isWhiteSegmentDetermined, so the two getters never
     * differ.
     */
    public boolean isIsTrimDurationDeterministic() {
        return mWhiteSegmentIsDetermined;
    }

    /**
     * Reads the four longs and the flag byte in exactly the order writeToParcel writes them.
     */
    public TrimAudioParams(Parcel in) {
        mAudioDuration = in.readLong();
        mTrimDuration = in.readLong();
        mSelectionStart = in.readLong();
        mAudioProgress = in.readLong();
        // Any byte other than 0 means true, matching the 1 or 0 written by writeToParcel.
        mWhiteSegmentIsDetermined = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild single instances through the Parcel constructor, and create typed
     * arrays, when unparcelling.
     */
    public static final Creator<TrimAudioParams> CREATOR = new Creator<TrimAudioParams>() {
        @Override
        public TrimAudioParams createFromParcel(Parcel in) {
            return new TrimAudioParams(in);
        }

        @Override
        public TrimAudioParams[] newArray(int size) {
            return new TrimAudioParams[size];
        }
    };

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is duration, trim length, selection start, progress, then flag. The Parcel
        // constructor reads in the same order, so both must change together.
        dest.writeLong(mAudioDuration);
        dest.writeLong(mTrimDuration);
        dest.writeLong(mSelectionStart);
        dest.writeLong(mAudioProgress);
        dest.writeByte((byte) (mWhiteSegmentIsDetermined ? 1 : 0));
    }

    /**
     * Fields are public and can be set directly or through the chaining setters, each of which
     * returns this builder. build can be called more than once, and each call yields a new
     * instance with the current values.
     */
    public static class Builder {
        public String filePath = null;
        public String musicId = null;
        public String hashKey = null;
        /**
         * Playback is requested by default.
         */
        public boolean invokePlayFile = true;
        public long minTrimLengthInMilliseconds = 0;


        public long audioDuration = 0; // 音乐音频总时长
        /**
         * Long.MIN_VALUE stays in the built object when setTrimDuration is never called; build
         * does not replace it.
         */
        public long trimDuration = Long.MIN_VALUE; // 音乐裁剪时长
        public long selectionStart = 0; // 裁剪开始位置
        public long audioProgress = 0; // 音乐进度
        public boolean whiteSegmentDetermined = false; // 音乐裁剪时长是否确认
        public long whiteSegmentLengthInMilliseconds = 0; // 拍摄时的视频时长

        /**
         * Passes values straight through without checks, so a selection start beyond
         * audioDuration, or a negative length, reaches the instance unchanged.
         */
        public TrimAudioParams build() {
            return new TrimAudioParams(audioDuration, trimDuration, selectionStart, audioProgress,
                    whiteSegmentDetermined, filePath, musicId, invokePlayFile,
                    minTrimLengthInMilliseconds, whiteSegmentLengthInMilliseconds, hashKey);
        }

        public Builder setAudioDuration(long audioDuration) {
            this.audioDuration = audioDuration;
            return this;
        }

        public Builder setAudioProgress(long audioProgress) {
            this.audioProgress = audioProgress;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setInvokePlayFile(boolean invokePlayFile) {
            this.invokePlayFile = invokePlayFile;
            return this;
        }

        public Builder setMinTrimLengthInMilliseconds(long minTrimLengthInMilliseconds) {
            this.minTrimLengthInMilliseconds = minTrimLengthInMilliseconds;
            return this;
        }

        public Builder setMusicId(String musicId) {
            this.musicId = musicId;
            return this;
        }

        public Builder setSelectionStart(long selectionStart) {
            this.selectionStart = selectionStart;
            return this;
        }

        public Builder setTrimDuration(long trimDuration) {
            this.trimDuration = trimDuration;
            return this;
        }

        public Builder setWhiteSegmentDetermined(boolean determined) {
            this.whiteSegmentDetermined = determined;
            return this;
        }

        public Builder setWhiteSegmentLengthInMilliseconds(long whiteSegmentLengthInMilliseconds) {
            this.whiteSegmentLengthInMilliseconds = whiteSegmentLengthInMilliseconds;
            return this;
        }

        public Builder setHashKey(String hashKey) {
            this.hashKey = hashKey;
            return this;
        }
    }

    @Override
    public String toString() {
        // Some labels differ from field names: mInvokePlayFile prints as
        // needToTriggerAudioPlayIfFileIsReady, the white-segment flag as
        // mIsTrimDurationDeterministic, and its length as finiteTrimDurationAfterShootingVideo.
        return "TrimAudioParams{" +
                "filePath='" + filePath + '\'' +
                ", musicId='" + musicId + '\'' +
                ", mHashKey='" + mHashKey + '\'' +
                ", needToTriggerAudioPlayIfFileIsReady=" + mInvokePlayFile +
                ", minTrimLengthInMilliseconds=" + mMinTrimLengthInMilliseconds +
                ", mAudioDuration=" + mAudioDuration +
                ", mTrimDuration=" + mTrimDuration +
                ", mSelectionStart=" + mSelectionStart +
                ", mAudioProgress=" + mAudioProgress +
                ", mIsTrimDurationDeterministic=" + mWhiteSegmentIsDetermined +
                ", finiteTrimDurationAfterShootingVideo=" + mWhiteSegmentLengthInMilliseconds +
                '}';
    }
}
