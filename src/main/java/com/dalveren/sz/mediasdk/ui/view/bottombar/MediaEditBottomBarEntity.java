/*
 * Holds one media item's editing data: its source and compressed paths, timing and trim bounds,
 * video size, bitrate and frame rate, mute and volume settings, chosen music, a magic effect, and
 * render data such as stickers. It is passed between components as a Parcelable. writeToParcel
 * writes the fields one by one, and the Parcel constructor reads them back in exactly that order.
 * Query methods such as hasCompressEdit, hasUIEdit, autoTrim and getToolsUsed inspect the trimmer,
 * magic effect, render entity and mute flag to decide which edits exist. beforeCompress syncs the
 * music type from the music info or from the job's music config before compression.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.dalveren.react_lib.core.AuthorizationRegistry;
import com.dalveren.react_lib.core.MediaStats;
import com.dalveren.react_lib.core.UrlHolder;
import com.dalveren.sz.mediasdk.config.SSZMediaMusicConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.magic.SSZMediaMagicEffectEntity;

import java.io.Serializable;

public class MediaEditBottomBarEntity implements Parcelable, Serializable {

    /**
     * Key under which the entity is stored.
     */
    public final static String KEY = "EditBottomBarEntity";
    /**
     * Values for adapterType, which defaults to ADAPTER_TYPE_REPLACE.
     */
    public final static int ADAPTER_TYPE_REPLACE = 0;
    public final static int ADAPTER_TYPE_SOURCE = 1;

    public final static boolean DEFAULT_MUTE_STATE = false;
    private String coverPath;
    private String path;
    private String compressCoverPath;
    private String compressPath;
    private String pictureType;
    private long duration;
    private long videoMinDuration;
    private long videoMaxDuration;
    private boolean mediaScalable;
    private boolean mute = DEFAULT_MUTE_STATE;
    private long defaultStartTime;
    private long defaultEndTime;
    private int position;
    /**
     * Starts as an empty string rather than null. beforeCompress uses it to look up the music
     * config.
     */
    private String jobId = "";
    private boolean processResult;
    private int adapterType = ADAPTER_TYPE_REPLACE;
    private int editFlag;
    private MediaStats mediaMetaParams;
    private long tempDuration;
    //魔法效果
    private SSZMediaMagicEffectEntity magicEffectEntity;
    private int videoWidth;
    private int videoHeight;
    private int videoBitrate;
    private int videoFps;
    private int outputVideoWidth;
    private int outputVideoHeight;

    //渲染效果数据
    private MediaRenderEntity mediaRenderEntity;

    private SSZTrimmerEntity trimmerEntity;

    private MusicInfo musicInfo;
    //设置音量
    private float volume = 1.0f;

    private boolean volumeChanged;

    //原始视频背音对应的路径
    private String originalVideoAudioPath;

    /**
     * Defaults to true. Unlike most boolean fields here, it is not false on a fresh entity.
     */
    private boolean canSetOriginalVolume = true;

    private int musicType;

    //模板的原始时间
    private long templatePredefinedTime;

    //获取视频来源
    private int sourceFromType;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is a wire format shared with the Parcel constructor. Adding,
        // removing or reordering a write without the matching read shifts every later field. Note
        // that outputVideoHeight is written before outputVideoWidth on both sides.
        dest.writeString(coverPath);
        dest.writeString(path);
        dest.writeString(compressPath);
        dest.writeString(pictureType);
        dest.writeLong(duration);
        dest.writeLong(videoMinDuration);
        dest.writeLong(videoMaxDuration);
        dest.writeByte((byte) (mediaScalable ? 1 : 0));
        dest.writeByte((byte) (mute ? 1 : 0));
        dest.writeString(jobId);
        dest.writeInt(position);
        dest.writeByte((byte) (processResult ? 1 : 0));
        dest.writeLong(defaultStartTime);
        dest.writeLong(defaultEndTime);
        dest.writeInt(adapterType);
        dest.writeLong(tempDuration);
        // Nested entities are written with flags 0 and read back with this class's class loader. A
        // null reference is written and restored as null.
        dest.writeParcelable(magicEffectEntity, 0);
        dest.writeInt(videoWidth);
        dest.writeInt(videoHeight);
        dest.writeInt(videoBitrate);
        dest.writeInt(videoFps);
        dest.writeInt(outputVideoHeight);
        dest.writeInt(outputVideoWidth);
        dest.writeParcelable(mediaRenderEntity, 0);
        dest.writeParcelable(trimmerEntity, 0);
        dest.writeParcelable(musicInfo, 0);
        dest.writeFloat(volume);
        dest.writeString(originalVideoAudioPath);
        dest.writeByte((byte) (canSetOriginalVolume ? 1 : 0));
        dest.writeInt(musicType);
        dest.writeByte((byte) (volumeChanged ? 1 : 0));
        // compressCoverPath, editFlag, mediaMetaParams, id and templatePredefinedTime are not
        // written. After unparceling they hold their Java defaults.
        dest.writeInt(sourceFromType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MediaEditBottomBarEntity> CREATOR = new Parcelable.Creator<MediaEditBottomBarEntity>() {
        @Override
        public MediaEditBottomBarEntity createFromParcel(Parcel source) {
            return new MediaEditBottomBarEntity(source);
        }

        @Override
        public MediaEditBottomBarEntity[] newArray(int size) {
            return new MediaEditBottomBarEntity[size];
        }
    };

    public MediaEditBottomBarEntity(Parcel source) {
        coverPath = source.readString();
        path = source.readString();
        compressPath = source.readString();
        pictureType = source.readString();
        duration = source.readLong();
        videoMinDuration = source.readLong();
        videoMaxDuration = source.readLong();
        // Booleans travel as one byte each: any non-zero byte reads back as true.
        mediaScalable = source.readByte() != 0 ? true : false;
        mute = source.readByte() != 0 ? true : false;
        jobId = source.readString();
        position = source.readInt();
        processResult = source.readByte() != 0 ? true : false;
        defaultStartTime = source.readLong();
        defaultEndTime = source.readLong();
        adapterType = source.readInt();
        tempDuration = source.readLong();
        magicEffectEntity = source.readParcelable(getClass().getClassLoader());
        videoWidth = source.readInt();
        videoHeight = source.readInt();
        videoBitrate = source.readInt();
        videoFps = source.readInt();
        outputVideoHeight = source.readInt();
        outputVideoWidth = source.readInt();
        mediaRenderEntity = source.readParcelable(getClass().getClassLoader());
        trimmerEntity = source.readParcelable(getClass().getClassLoader());
        musicInfo = source.readParcelable(getClass().getClassLoader());
        volume = source.readFloat();
        originalVideoAudioPath = source.readString();
        canSetOriginalVolume = source.readByte() != 0 ? true : false;
        musicType = source.readInt();
        volumeChanged = source.readByte() != 0 ? true : false;
        sourceFromType = source.readInt();
    }

    /**
     * Leaves every field at its declared default: mute false, volume 1.0, canSetOriginalVolume
     * true, jobId empty, adapterType ADAPTER_TYPE_REPLACE.
     */
    public MediaEditBottomBarEntity() {
    }

    public String getCoverPath() {
        // getCoverPath and getPath turn null into an empty string, while the compressed-path
        // getters can return null.
        return coverPath == null ? "" : coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressCoverPath() {
        return compressCoverPath;
    }

    public void setCompressCoverPath(String compressCoverPath) {
        this.compressCoverPath = compressCoverPath;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public String getPictureType() {
        // Fills in the JPEG type the first time it is read while unset or empty, and stores it, so
        // later reads and parcel writes see the default.
        if (TextUtils.isEmpty(pictureType)) {
            pictureType = "image/jpeg";
        }
        return pictureType;
    }

    public long getDuration() {
        return duration;
    }

    public int setDuration(long duration) {
        this.duration = duration;
        // Returns the value narrowed to int. A duration beyond the int range wraps instead of
        // being clamped.
        return (int) duration;
    }

    public long getVideoMinDuration() {
        return videoMinDuration;
    }

    public void setVideoMinDuration(long videoMinDuration) {
        this.videoMinDuration = videoMinDuration;
    }

    public long getVideoMaxDuration() {
        return videoMaxDuration;
    }

    public void setVideoMaxDuration(long videoMaxDuration) {
        this.videoMaxDuration = videoMaxDuration;
    }

    public boolean isMediaScalable() {
        return mediaScalable;
    }

    public void setMediaScalable(boolean mediaScalable) {
        this.mediaScalable = mediaScalable;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public long getDefaultStartTime() {
        // A trimmer, when present, overrides the stored start time. getDefaultEndTime has no such
        // override and always returns the stored value.
        if (trimmerEntity != null) {
            return trimmerEntity.getStartTime();
        }
        return defaultStartTime;
    }

    public void setDefaultStartTime(long defaultStartTime) {
        this.defaultStartTime = defaultStartTime;
    }

    public long getDefaultEndTime() {
        return defaultEndTime;
    }

    public void setDefaultEndTime(long defaultEndTime) {
        this.defaultEndTime = defaultEndTime;
    }

    public JsonArray getToolsUsed() {
        JsonArray toolsUsed = new JsonArray();
        // Collects a code for each edit found: 1 for mute, 2 for trimming, 3 for a magic effect
        // with a non-empty uuid. Example: a muted clip of duration 20000 with max 15000 and end
        // time 15000 yields [1, 2].
        if (isMute()) {
            toolsUsed.add(1);
        }

        // && binds tighter than ||, so code 2 is added either for a full trimmer check (entity,
        // params and trimmed flag) or for autoTrim alone.
        if (trimmerEntity != null && trimmerEntity.getTrimVideoParams() != null && trimmerEntity.isHasTrimmered() || autoTrim())
            toolsUsed.add(2);

        if (magicEffectEntity != null && !TextUtils.isEmpty(magicEffectEntity.getUuid())) {
            toolsUsed.add(3);
        }

        return toolsUsed;
    }

    public MediaStats getMediaMetaParams() {
        return mediaMetaParams;
    }

    public void setMediaMetaParams(MediaStats mediaMetaParams) {
        this.mediaMetaParams = mediaMetaParams;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public boolean isProcessResult() {
        return processResult;
    }

    public void setProcessResult(boolean processResult) {
        this.processResult = processResult;
    }

    public int getAdapterType() {
        return adapterType;
    }

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    public int getEditFlag() {
        return editFlag;
    }

    public void setEditFlag(int editFlag) {
        this.editFlag = editFlag;
    }

    public long getTempDuration() {
        return tempDuration;
    }

    public void setTempDuration(long tempDuration) {
        this.tempDuration = tempDuration;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;

    public SSZMediaMagicEffectEntity getMagicEffectEntity() {
        return magicEffectEntity;
    }

    public void setMagicEffectEntity(SSZMediaMagicEffectEntity magicEffectEntity) {
        this.magicEffectEntity = magicEffectEntity;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
        return videoHeight;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public void setVideoFps(int videoFps) {
        this.videoFps = videoFps;
    }

    public int getOutputVideoWidth() {
        return outputVideoWidth;
    }

    public void setOutputVideoWidth(int outputVideoWidth) {
        this.outputVideoWidth = outputVideoWidth;
    }

    public int getOutputVideoHeight() {
        return outputVideoHeight;
    }

    public void setOutputVideoHeight(int outputVideoHeight) {
        this.outputVideoHeight = outputVideoHeight;
    }

    public boolean hasCompressEdit() {
        // True if any of four sources of change holds: UI edits, automatic trimming, a library
        // trim, or at least one sticker.
        return hasUIEdit() || autoTrim() || hasLibraryTrim() || hasSticker();
    }

    public boolean hasUIEdit() {
        if (mute) {
            return true;
        }

        if (trimmerEntity != null && trimmerEntity.getTrimVideoParams() != null && trimmerEntity.isHasTrimmered())
            return true;
        // This test checks the magic path, whereas getToolsUsed checks the uuid. An effect with a
        // uuid but an empty path counts as a tool used but not as a UI edit.
        if (magicEffectEntity != null && !TextUtils.isEmpty(magicEffectEntity.getMagicPath())) {
            return true;
        }

        return false;
    }

    public boolean autoTrim() {
        // The clip is longer than allowed and an end time has been set. Example: duration 20000,
        // max 15000 and end 15000 gives true; the same clip with end 0 gives false.
        return getDuration() > getVideoMaxDuration() && getDefaultEndTime() > 0;
    }

    public boolean hasLibraryTrim() {
        if (trimmerEntity != null && trimmerEntity.getTrimVideoParams() != null && trimmerEntity.isLibraryTrimmered()) {
            return true;
        }
        return false;
    }

    public boolean hasSticker() {
        // The render entity's sticker list is dereferenced directly, so it has to be non-null
        // whenever a render entity is set.
        return mediaRenderEntity != null && mediaRenderEntity.getStickerCompressEntityList().size() > 0;
    }

    public UrlHolder getCompressVideoParams() {
        UrlHolder params = new UrlHolder();
        if (magicEffectEntity != null) {
            params.setUrl(magicEffectEntity.getMagicPath());
        }

        // Gives null rather than an empty holder when hasUrl is false, so callers test the result
        // for null.
        return !params.hasUrl() ? null : params;
    }

    public MediaRenderEntity getMediaRenderEntity() {
        return mediaRenderEntity;
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    public void setMediaRenderEntity(MediaRenderEntity mediaRenderEntity) {
        this.mediaRenderEntity = mediaRenderEntity;
    }

    public void setEditLayerPath(String path, Rect viewRect, Rect screenRect) {
        // Replaces any earlier render entity, and with it any sticker list that hasSticker would
        // have seen.
        MediaRenderEntity result = new MediaRenderEntity(path, viewRect, screenRect);
        this.mediaRenderEntity = result;
    }

    public SSZTrimmerEntity getTrimmerEntity() {
        return trimmerEntity;
    }

    public void setTrimmerEntity(SSZTrimmerEntity trimmerEntity) {
        this.trimmerEntity = trimmerEntity;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public boolean isVolumeChanged() {
        return volumeChanged;
    }

    public void setVolumeChanged(boolean isVolumChanged) {
        this.volumeChanged = isVolumChanged;
    }

    public String getOriginalVideoAudioPath() {
        return originalVideoAudioPath;
    }

    public void setOriginalVideoAudioPath(String originalVideoAudioPath) {
        this.originalVideoAudioPath = originalVideoAudioPath;
    }

    public boolean isCanSetOriginalVolume() {
        return canSetOriginalVolume;
    }

    public void setCanSetOriginalVolume(boolean canSetOriginalVolume) {
        this.canSetOriginalVolume = canSetOriginalVolume;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    //compress前的调整
    public void beforeCompress() {
        // The config is fetched for this entity's jobId before the branches, but it is used only
        // when no music is selected.
        SSZMediaMusicConfig config = AuthorizationRegistry.getMusicConfig(jobId);
        //同步选取的music情况
        if (getMusicInfo() != null) {
            // A selected music item always decides the type. Otherwise type 3 is set only when the
            // config supports split audio, and in every other case musicType keeps its previous
            // value.
            setMusicType(getMusicInfo().type);
        } else if (config.isSupportSpliteAudio()) {
            setMusicType(3);
        }
    }

    //设置模板预定时间
    public void setTemplatePredefinedTime(long templatePredefinedTime) {
        this.templatePredefinedTime = templatePredefinedTime;
    }

    public long getTemplatePredefinedTime() {
        return this.templatePredefinedTime;
    }

    //设置获取视频来源
    public void setSourceFromType(int sourceFromType) {
        this.sourceFromType = sourceFromType;
    }

    public int getSourceFromType() {
        return this.sourceFromType;
    }
}
