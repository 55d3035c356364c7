/*
 * Builds a music-edit event payload from an edit bar entity and sends it through a
 * NativeEventSink. It returns early when the sink, scene or entity is missing, or when the entity
 * has no music info.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;

public class MusicReporter {

    public static void reportMusicEdit(NativeEventSink sink, String scene, MediaEditBottomBarEntity entity, String creationId, int deriveType) {
        if (sink == null || TextUtils.isEmpty(scene) || entity == null) { return; }
        MusicInfo info = entity.getMusicInfo();
        if (info != null) {
            // Any picture type starting with video is reported as video, and all others as photo.
            // A null type would throw at startsWith.
            String mediaType = entity.getPictureType().startsWith("video") ? "video" : "photo";
            String musicId = info.musicId;
            String desc = info.title;
            int duration = info.duration;
            String musicMd5 = FileUtils6.getMd5HexByPath(info.musicPath);
            JsonObject musicExtraInfo = new JsonObject();
            musicExtraInfo.addProperty("is_trimmed", info.trimAudioParams != null);
            musicExtraInfo.addProperty("is_original_sound_volume_changed", entity.isVolumeChanged());
            musicExtraInfo.addProperty("original_sound_volume", entity.getVolume() * 100);

            musicExtraInfo.addProperty("is_music_volume_changed", info.volumeChanged);
            musicExtraInfo.addProperty("music_volume", info.volume * 100);

            // The start is divided by 1000 before the cast, so 2500 becomes 2. Without trim
            // params, the end keeps the raw duration with no division.
            int trimStart = (int) (info.getTrimStartTime() / 1000);
            int trimEnd = info.duration;
            if (info.trimAudioParams != null) {
                // The cast applies to the sum before the division. For example, start 2500 plus a
                // trim duration of 10000 gives 12500 / 1000 = 12.
                trimEnd = (int) (info.getTrimStartTime() + info.trimAudioParams.getTrimDuration()) / 1000;
            }
            musicExtraInfo.addProperty("trim_start", trimStart);
            musicExtraInfo.addProperty("trim_end", trimEnd);
            musicExtraInfo.addProperty("has_music", true);

            sink.sendComplexObjectEvent(scene, mediaType, musicId, desc, duration, creationId, musicExtraInfo, musicMd5, deriveType);
        }
    }

}
