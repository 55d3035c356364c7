/*
 * Holds string keys for media parameters: result codes, output and input video and audio settings,
 * clip times, and the ids of music, stickers and templates. Each value is its constant's name in
 * lower case.
 */
package com.dalveren.react_lib.core;

/**
 * Interface fields are implicitly public static final, so every key is a compile-time constant
 * that is inlined into the code that uses it.
 */
public interface MediaParamKeys {
	String RESULT_CODE = "result_code";
	String RESULT_SUB_CODE = "result_sub_code";
	String OUT_VIDEO_W = "out_video_w";
	String OUT_VIDEO_H = "out_video_h";
	String OUT_VIDEO_FPS = "out_video_fps";
	String OUT_VIDEO_BITRATE = "out_video_bitrate";
	String OUT_VIDEO_DURATION = "out_video_duration";
	String START_CLIP_TIME = "start_clip_time";
	String END_CLIP_TIME = "end_clip_time";
	String AUDIO_BITRATE = "audio_bitrate";
	String AUDIO_SAMPLE_RATE = "audio_sample_rate";
	String AUDIO_CHANNEL = "audio_channel";
	String MUSIC_ID = "music_id";
	String MUSIC_NAME = "music_name";
	String MUSIC_DURATION = "music_duration";
	String STICKER_TYPE = "sticker_type";
	String STICKER_ID = "sticker_id";
	String MAGIC_ID = "magic_id";
	String SDK_VERSION = "sdk_version";
	String CPU_ARCH = "cpu_arch";
	String IS_USER_FFMPEG = "is_user_ffmpeg";
	String START_TIME = "start_time";
	String POSITION = "position";
	String VIDEO_DECODE_TYPE = "video_decode_type";
	String VIDEO_ENCODE_TYPE = "video_encode_type";
	String VIDEO_ENCODE_DATATYPE = "video_encode_datatype";
	String MEDIA_TYPE = "media_type";
	String MEDIA_W = "media_w";
	String MEDIA_H = "media_h";
	String TEXT_SIZE = "text_size";
	String IN_VIDEO_DURATION = "in_video_duration";
	String IN_VIDEO_FPS = "in_video_fps";
	String IN_VIDEO_BITRATE = "in_video_bitrate";
	String IN_AUDIO_BITRATE = "in_audio_bitrate";
	String IN_AUDIO_CHANNEL = "in_audio_channel";
	String IS_SWITCH_ENCODE = "is_switch_encode";
	String COMPRESS_DURATION = "compress_duration";
	String JOB_ID = "job_id";
	String SOURCE = "source";
	String TEMPLATE_ID = "template_id";
	String BUSINESS_ID = "business_id";
	String INPUT_MEDIAS = "input_medias";
	/**
	 * The value keeps the constant's spelling, so renaming the constant must leave the string
	 * unchanged or stored keys will no longer match.
	 */
	String OUTOUT_MEDIAS = "outout_medias";
	String BIZ = "biz";
	String EDITPAGE = "editpage";
	String TEMPLATE = "template";
	String IMAGE = "image";
	String GIF = "gif";
	String STICKERS = "stickers";
	String TEXT = "text";
	String MUSICS = "musics";
	String MAGICS = "magics";
}
