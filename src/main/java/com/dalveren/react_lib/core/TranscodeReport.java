/*
 * Assembles Gson JSON descriptions of a media export job: arrays for magic effects, stickers,
 * music, input media and output media, plus shared base fields (business id, job id, SDK version
 * string, comma-joined device ABIs, caller and start time). reportEditJob handles the edit path by
 * running every build helper on one MediaEditBottomBarEntity. reportTemplateJob handles the
 * template path with buildTemplateMediaJson and buildOutputMediaJson, passing no entity and audio
 * export off. Both return early on an empty jobId or a null main input, nest their arrays into a
 * local baseInfo object, then call reportTranscodeInfo, which builds its own object from the same
 * base fields plus the transcode parameters. Every method is static and no state is shared, so
 * call order between them does not matter.
 */
package com.dalveren.react_lib.core;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sz.mediasdk.config.SSZMediaGeneralConfig;
import com.dalveren.sz.mediasdk.data.MediaAudioMeta;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.template.SSZMediaTemplateFile;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressEntity;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;

import java.util.List;

public class TranscodeReport {

    /**
     * Returns zero, one or two entries. A video entry is added when params is non-null. An audio
     * entry follows only when params is non-null, entity is non-null, isExportWithAudio is true
     * and the entity's original audio path is non-empty. With params null the array is always
     * empty, whatever the other arguments are.
     */
    public static JsonArray buildOutputMediaJson(MediaEditBottomBarEntity entity, SSZTranscodeParams params, long compressTime, boolean isExportWithAudio) {
        JsonArray jsonArray = new JsonArray();
        if (params != null) {
            JsonObject outMedias = new JsonObject();
            outMedias.addProperty("media_type", "video"); // 类型 image video
            outMedias.addProperty("result_code", params.getResultCode());// 成功或错误码
            outMedias.addProperty("result_sub_code", params.getResultSubCode());
            // The duration comes from the caller's compressTime argument, not from params, so both
            // must describe the same job.
            outMedias.addProperty("compress_duration", compressTime);
            outMedias.addProperty("out_video_duration", params.getVideoDuration());
            outMedias.addProperty("out_video_w", params.getVideoWidth());
            outMedias.addProperty("out_video_h", params.getVideoHeight());
            outMedias.addProperty("out_video_fps", params.getVideoFps());
            outMedias.addProperty("out_video_bitrate", params.getVideoBitrate());
            outMedias.addProperty("video_encode_datatype", params.getEncodeDatatype());
            outMedias.addProperty("video_decode_type", params.getDecodeType());
            outMedias.addProperty("video_encode_type", params.getEncodeType());
            outMedias.addProperty("is_switch_encode", params.isSwitchEncode());
            outMedias.addProperty("audio_sample_rate", params.getAudioSampleRate());
            outMedias.addProperty("audio_bitrate", params.getAudioBitrate());
            outMedias.addProperty("audio_channel", params.getAudioChannel());
            jsonArray.add(outMedias);
        }

        if (entity != null && isExportWithAudio && !TextUtils.isEmpty(entity.getOriginalVideoAudioPath()) && params != null) {
            JsonObject outMediasAudio = new JsonObject();
            outMediasAudio.addProperty("media_type", "audio"); // 类型 image video
            // The enclosing condition already requires isExportWithAudio, so inside this branch
            // result_code is always 0 and the block below always runs.
            outMediasAudio.addProperty("result_code", isExportWithAudio ? 0 : 1);// 成功或错误码
            if (isExportWithAudio) {
                // The audio entry repeats the same sample rate, bitrate and channel values already
                // written into the video entry above.
                outMediasAudio.addProperty("audio_sample_rate", params.getAudioSampleRate());
                outMediasAudio.addProperty("audio_bitrate", params.getAudioBitrate());
                outMediasAudio.addProperty("audio_channel", params.getAudioChannel());
            }
            jsonArray.add(outMediasAudio);
        }
        return jsonArray;
    }

    /**
     * Emits one entry per StickerCompressEntity, in list order, and an empty array when there is
     * no render entity or the list is empty. The list itself must be non-null, because size() is
     * called on it before iteration.
     */
    public static JsonArray buildStickersJson(@NonNull MediaEditBottomBarEntity entity) {
        JsonArray jsonArray = new JsonArray();
        if (entity.getMediaRenderEntity() != null && entity.getMediaRenderEntity().getStickerCompressEntityList().size() > 0) {
            for (StickerCompressEntity stickerCompressEntity :
                    entity.getMediaRenderEntity().getStickerCompressEntityList()) {
                JsonObject stickers = new JsonObject();
                // Non-empty text takes precedence over the gif flag, so a sticker with text "Hi"
                // and isGif true is reported as "text" with text_size 2.
                stickers.addProperty("sticker_type", !TextUtils.isEmpty(stickerCompressEntity.getText()) ? "text" : stickerCompressEntity.isGif() ? "gif" : "image"); // "text", "image" , "gif"
                stickers.addProperty("sticker_id", stickerCompressEntity.getStickerId()); // 贴纸纹理id
                // length() counts UTF-16 chars, so characters outside the Basic Multilingual Plane
                // each count as 2.
                stickers.addProperty("text_size", !TextUtils.isEmpty(stickerCompressEntity.getText()) ? stickerCompressEntity.getText().length() : 0); // 文字个数
                jsonArray.add(stickers);
            }
        }

        return jsonArray;
    }

    /**
     * Always fills the base fields. business_id is skipped when generalConfig is null, and the
     * video-output fields are added only when params is non-null, using the same keys as the video
     * entry in buildOutputMediaJson.
     */
    public static void reportTranscodeInfo(String jobId, SSZMediaGeneralConfig generalConfig, SSZTranscodeParams params, long compressTime, long startReportTime, String caller) {
        JsonObject baseInfo = new JsonObject();
        if (generalConfig != null) {
            baseInfo.addProperty("business_id", generalConfig.getBusinessId());
        }
        baseInfo.addProperty("job_id", jobId); // 合成生命周期id
        baseInfo.addProperty("sdk_version", "1.15.44-bank");
        // The ABI list is rebuilt from Build on every call rather than cached.
        baseInfo.addProperty("cpu_arch", getCpuArch()); //armeabi-v7a
        baseInfo.addProperty("source", caller);
        baseInfo.addProperty("start_time", startReportTime);

        if (params != null) {
            baseInfo.addProperty("media_type", "video"); // 类型 image video
            baseInfo.addProperty("result_code", params.getResultCode());// 成功或错误码
            baseInfo.addProperty("result_sub_code", params.getResultSubCode());
            baseInfo.addProperty("compress_duration", compressTime);
            baseInfo.addProperty("out_video_duration", params.getVideoDuration());
            baseInfo.addProperty("out_video_w", params.getVideoWidth());
            baseInfo.addProperty("out_video_h", params.getVideoHeight());
            baseInfo.addProperty("out_video_fps", params.getVideoFps());
            baseInfo.addProperty("out_video_bitrate", params.getVideoBitrate());
            baseInfo.addProperty("video_encode_datatype", params.getEncodeDatatype());
            baseInfo.addProperty("video_decode_type", params.getDecodeType());
            baseInfo.addProperty("video_encode_type", params.getEncodeType());
            baseInfo.addProperty("is_switch_encode", params.isSwitchEncode());
            baseInfo.addProperty("audio_sample_rate", params.getAudioSampleRate());
            baseInfo.addProperty("audio_bitrate", params.getAudioBitrate());
            baseInfo.addProperty("audio_channel", params.getAudioChannel());
        }
    }

    /**
     * Joins Build.SUPPORTED_ABIS in the device's preference order with commas and no trailing
     * separator, e.g. {"arm64-v8a","armeabi-v7a"} becomes "arm64-v8a,armeabi-v7a". A null or empty
     * array yields "".
     */
    public static String getCpuArch() {
        String[] abiArray = Build.SUPPORTED_ABIS;
        StringBuilder builder = new StringBuilder();
        if (abiArray != null && abiArray.length > 0) {
            for (int i = 0; i < abiArray.length; i++) {
                builder.append(abiArray[i]);
                // The comma goes after every element except the last, so a single-ABI device gets
                // just that name.
                if (i != abiArray.length - 1) {
                    builder.append(",");
                }
            }
        }

        String cpuArch = builder.toString();
        return cpuArch;
    }

    /**
     * Produces at most one entry, always at position 0. media_type is computed first, but the
     * entry is only appended when getMediaMetaParams() is non-null, so without metadata the array
     * is empty.
     */
    public static JsonArray buildInputMediaJson(@NonNull MediaEditBottomBarEntity mediaEditBottomBarEntity) {
        JsonArray jsonArray = new JsonArray();

        JsonObject medias = new JsonObject();
        // A null or empty picture type counts as video. A value starting with "image" (e.g.
        // "image/jpeg") counts as image, and anything else (e.g. "video/mp4") counts as video.
        medias.addProperty("media_type", TextUtils.isEmpty(mediaEditBottomBarEntity.getPictureType()) ? "video" : mediaEditBottomBarEntity.getPictureType().startsWith("image") ? "image" : "video"); // "video","image"

        if (mediaEditBottomBarEntity.getMediaMetaParams() != null) {
            MediaStats mediaStats = mediaEditBottomBarEntity.getMediaMetaParams();
            medias.addProperty("position", 0); // 第几个媒体路径
            medias.addProperty("media_w", mediaStats.getWidth()); // 输入图片或视频的宽
            medias.addProperty("media_h", mediaStats.getHeight()); // 输入图片或视频的高
            medias.addProperty("in_video_duration", mediaStats.getBufferedMs()); // 输入视频时长原始视频
            medias.addProperty("start_clip_time", mediaStats.getElapsedMs());  // 原始图片或视频从多少Ms起开始剪裁
            medias.addProperty("end_clip_time", mediaStats.getPositionMs());// 原始图片或视频从多少Ms结束剪裁
            medias.addProperty("in_video_fps", mediaStats.getBitrate());  // 输入视频频率
            // The getter's value is multiplied by 1024 before reporting, so 5 is written as 5120.
            medias.addProperty("in_video_bitrate", mediaStats.getDroppedFrames() * 1024);// 输入视频码率 原始视频
            medias.addProperty("is_user_ffmpeg", mediaStats.isPlaying()); // 输入是否使用 ffmpeg解码  false true
            medias.addProperty("in_audio_bitrate", mediaStats.getVolume());  // 输入音频bit率
            medias.addProperty("in_audio_channel", mediaStats.getQuality()); // 输入音频通道数
            jsonArray.add(medias);
        }
        return jsonArray;
    }

    /**
     * Emits one entry per template file, with position equal to its list index. Video files are
     * opened from disk twice each (probe and audio metadata), so the cost grows with the number of
     * video files. Image entries get width and height only when getMediaActionExpand() is
     * non-null.
     */
    public static JsonArray buildTemplateMediaJson(@NonNull List<SSZMediaTemplateFile> ssvTemplateFiles) {
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < ssvTemplateFiles.size(); i++) {
            SSZMediaTemplateFile file = ssvTemplateFiles.get(i);
            JsonObject media = new JsonObject();
            // This uses the same classification rule as buildInputMediaJson: a missing picture
            // type falls back to video.
            String type = TextUtils.isEmpty(file.getPictureType()) ? "video" : file.getPictureType().startsWith("image") ? "image" : "video";
            media.addProperty("position", i);
            media.addProperty("media_type", type);
            if ("video".equals(type)) {
                media.addProperty("start_clip_time", file.getClipStartTime());
                // The end time is derived as start plus play time, e.g. a clip start of 2000 ms
                // and a play time of 3000 ms gives 5000.
                media.addProperty("end_clip_time", file.getClipStartTime() + file.getPlayTime());
                // The probe result's fields are read directly, so probe must return an object for
                // every video path.
                MediaFileFilter.ProbeResult probeResult = MediaFileFilter.probe(file.getPath());
                media.addProperty("in_video_duration", probeResult.duration);  // 视频时长
                media.addProperty("in_video_fps", probeResult.fps);
                // The probed bitrate is scaled by 1024, e.g. 800 becomes 819200.
                media.addProperty("in_video_bitrate", probeResult.bitrate * 1024);//视频bit率
                media.addProperty("media_w", probeResult.width);
                media.addProperty("media_h", probeResult.height);
                // The audio metadata is dereferenced without a null check, so getAudioMeta must
                // return an object for every video path.
                MediaAudioMeta mediaAudioMeta = MediaUtils4.getAudioMeta(file.getPath());
                media.addProperty("in_audio_bitrate", mediaAudioMeta.getAudioBitrate());  //音频比特率
                media.addProperty("in_audio_channel", mediaAudioMeta.getAudioChannel());//音频通道数
            } else {
                // 输入图片或者视频的宽
                if (file.getMediaActionExpand() != null) {
                    media.addProperty("media_w", file.getMediaActionExpand().getWidth());
                    media.addProperty("media_h", file.getMediaActionExpand().getHeight());
                }
            }

            jsonArray.add(media);
        }
        return jsonArray;
    }

    /**
     * Produces at most one entry, holding the magic effect's uuid, and an empty array when no
     * effect is set.
     */
    public static JsonArray buildMagicJson(@NonNull MediaEditBottomBarEntity mediaEditBottomBarEntity) {
        JsonArray jsonArray = new JsonArray();
        if (mediaEditBottomBarEntity.getMagicEffectEntity() != null) {
            JsonObject magics = new JsonObject();
            magics.addProperty("magic_id", mediaEditBottomBarEntity.getMagicEffectEntity().getUuid()); // 魔法id
            jsonArray.add(magics);
        }

        return jsonArray;
    }

    public static void reportEditJob(String jobId, SSZMediaGeneralConfig generalConfig, MediaEditBottomBarEntity mediaEditBottomBarEntity, SSZTranscodeParams params, long compressTime, long startReportTime, String caller, boolean isExportWithAudio) {
        if (TextUtils.isEmpty(jobId) || mediaEditBottomBarEntity == null) {
            return;
        }
        JsonArray magics = buildMagicJson(mediaEditBottomBarEntity);
        JsonArray stickers = buildStickersJson(mediaEditBottomBarEntity);
        JsonArray musics = buildMusicJson(mediaEditBottomBarEntity);
        JsonArray inputMedias = buildInputMediaJson(mediaEditBottomBarEntity);
        // When params is null this array comes back empty, even if audio export was requested.
        JsonArray outputMedias = buildOutputMediaJson(mediaEditBottomBarEntity, params, compressTime, isExportWithAudio);


        JsonObject baseInfo = new JsonObject();
        if (generalConfig != null) {
            baseInfo.addProperty("business_id", generalConfig.getBusinessId());
        }
        baseInfo.addProperty("job_id", jobId); // 合成生命周期id
        baseInfo.addProperty("sdk_version", "1.15.44-bank");
        baseInfo.addProperty("cpu_arch", getCpuArch()); //armeabi-v7a
        baseInfo.addProperty("source", caller);
        baseInfo.addProperty("start_time", startReportTime);
        baseInfo.add("magics", magics);
        baseInfo.add("stickers", stickers);
        baseInfo.add("musics", musics);
        baseInfo.add("input_medias", inputMedias);
        baseInfo.add("outout_medias", outputMedias);

        // reportTranscodeInfo receives the original arguments and builds its own object; it does
        // not receive the baseInfo assembled here.
        reportTranscodeInfo(jobId, generalConfig, params, compressTime, startReportTime, caller);
    }

    /**
     * Returns early on an empty jobId or a null file list. An empty list is accepted and gives an
     * empty input_medias array.
     */
    public static void reportTemplateJob(String jobId, SSZMediaGeneralConfig generalConfig, List<SSZMediaTemplateFile> ssvTemplateFiles, SSZTranscodeParams params, long compressTime, long startReportTime, String caller, String templateProjectPath) {
        if (TextUtils.isEmpty(jobId) || ssvTemplateFiles == null) {
            return;
        }
        JsonArray inputMedias = buildTemplateMediaJson(ssvTemplateFiles);
        // With no entity and audio export off, the output array holds at most the video entry.
        JsonArray outputMedias = buildOutputMediaJson(null, params, compressTime, false);

        JsonObject baseInfo = new JsonObject();
        if (generalConfig != null) {
            baseInfo.addProperty("business_id", generalConfig.getBusinessId());
        }
        baseInfo.addProperty("job_id", jobId); // 合成生命周期id
        baseInfo.addProperty("sdk_version", "1.15.44-bank");
        baseInfo.addProperty("cpu_arch", getCpuArch()); //armeabi-v7a
        baseInfo.addProperty("source", caller);
        baseInfo.addProperty("start_time", startReportTime);
        // The template project path argument is stored under template_id as given, and it may be
        // null.
        baseInfo.addProperty("template_id", templateProjectPath); // 模板 id
        baseInfo.add("input_medias", inputMedias);
        baseInfo.add("outout_medias", outputMedias);

        reportTranscodeInfo(jobId, generalConfig, params, compressTime, startReportTime, caller);
    }

    /**
     * Produces at most one entry describing the selected music, and an empty array when none is
     * selected.
     */
    public static JsonArray buildMusicJson(@NonNull MediaEditBottomBarEntity mediaEditBottomBarEntity) {
        JsonArray jsonArray = new JsonArray();

        JsonObject musics = new JsonObject();
        if (mediaEditBottomBarEntity.getMusicInfo() != null) {
            MusicInfo musicInfo = mediaEditBottomBarEntity.getMusicInfo();
            musics.addProperty("music_id", musicInfo.musicId); // 音乐id
            musics.addProperty("music_name", musicInfo.title);
            musics.addProperty("music_duration", musicInfo.durationMs); // 音乐总时长
            musics.addProperty("start_clip_time", musicInfo.getTrimStartTime());// 原始音乐从多少ms起开始剪裁
            // The end of the clip is the trim start plus the trim length, e.g. 1500 ms + 10000 ms
            // gives 11500.
            musics.addProperty("end_clip_time", musicInfo.getTrimStartTime() + musicInfo.getTrimTime());// 原始音乐从多少ms结束开始剪裁
            jsonArray.add(musics);
        }

        return jsonArray;
    }

}
