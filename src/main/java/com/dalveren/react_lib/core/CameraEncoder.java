/*
 * Runs one audio encoder and one video encoder behind a shared started flag and listener, both
 * created by the nested builder from their configs and one shared sink. Frames are accepted only
 * after start succeeds. start initializes and starts audio first, then video, and stays unstarted
 * if either fails. A config change is stored in the encoder at once but applied only on the next
 * frame of that track. That frame restarts the encoder and reports the result with track code 0
 * for audio or 1 for video.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

public class CameraEncoder {

  public static final String TAG = "SSZCameraEncoder";
  public AudioEncoder2 audioEncoder;
  public MediaVideoEncoder videoEncoder;
  public EncoderListener listener;
  public boolean started = false;
  // 使用变量标记audioConfig是否被更新过了
  public volatile boolean audioConfigPending = false;
  // 使用变量标记videoConfig是否被更新过了
  public volatile boolean videoConfigPending = false;

  /**
   * A frame is dropped without notice unless start succeeded and an audio encoder exists. A
   * pending config is applied through restart(false) before encoding. The flag is cleared whether
   * or not that restart succeeded, so a failed update is reported once and not retried. If encode
   * fails, the encoder is restarted with true and the listener gets onEncoderReset(0); the failed
   * frame is not encoded again.
   */
  public void encodeAudio(EncodedFrame data) {
    if (started && audioEncoder != null) {
      if (audioConfigPending) {
        boolean success = audioEncoder.restart(false);
        if (success) {
          if (listener != null) {
            listener.onConfigUpdated(0);
          }
        } else {
          if (listener != null) {
            listener.onConfigUpdateFailed(0);
          }
        }
        audioConfigPending = false;
      }
      boolean success = audioEncoder.encode(data);
      if (!success) {
        audioEncoder.restart(true);
        if (listener != null) {
          listener.onEncoderReset(0);
        }
      }
    }
  }

  /**
   * Follows the same steps as encodeAudio for the video encoder, reporting track code 1 to the
   * listener.
   */
  public void encodeVideo(EncodedFrame data) {
    if (started && videoEncoder != null) {
      if (videoConfigPending) {
        boolean success = videoEncoder.restart(false);
        if (success) {
          if (listener != null) {
            listener.onConfigUpdated(1);
          }
        } else {
          if (listener != null) {
            listener.onConfigUpdateFailed(1);
          }
        }
        videoConfigPending = false;
      }
      boolean success = videoEncoder.encode(data);
      if (!success) {
        videoEncoder.restart(true);
        if (listener != null) {
          listener.onEncoderReset(1);
        }
      }
    }
  }

  public void setAudioConfig(AudioConfig audioConfig) {
    // There is no null check, so calling this before the encoders exist throws
    // NullPointerException. Setting the pending flag defers the restart to the next encodeAudio
    // call.
    audioEncoder.setConfig(audioConfig);
    audioConfigPending = true;
  }

  public void stop() {
    // Stops whichever encoders exist and clears started, so later frames are dropped until start
    // is called again, which repeats init on both encoders.
    if (audioEncoder != null) {
      audioEncoder.stop();
    }
    if (videoEncoder != null) {
      videoEncoder.stop();
    }
    started = false;
  }

  public void setConfigs(AudioConfig audioConfig, VideoEncodeConfig videoConfig) {
    // Unlike setAudioConfig and setVideoConfig, this sets no pending flag, so no restart or
    // listener callback follows from it.
    if (audioEncoder != null) {
      audioEncoder.setConfig(audioConfig);
    }
    if (videoEncoder != null) {
      videoEncoder.setConfig(videoConfig);
    }
  }

  // 0: audio, 1: video
  public int getBufferCount(int mediaType) {
    // Returns the chosen encoder's getColorFormat value, or 0 when mediaType is neither 0 nor 1 or
    // that encoder is null.
    if (mediaType == 0) {
      if (audioEncoder != null) {
        return audioEncoder.getColorFormat();
      }
    } else if (mediaType == 1) {
      if (videoEncoder != null) {
        return videoEncoder.getColorFormat();
      }
    }
    return 0;
  }

  public String getEncoderName(int trackType) {
    // Uses the same codes in the opposite check order: 1 is video and 0 is audio. The encoder is
    // not null-checked here.
    if (trackType == 1) {
      return videoEncoder.getInfo();
    } else if (trackType == 0) {
      return audioEncoder.getInfo();
    } else {
      return "unknown-encoder";
    }
  }

  public void initEncoders(
      VideoEncodeConfig videoConfig,
      AudioConfig audioConfig,
      TrackMediaCallback sink,
      EncoderListener listener) {
    // Both encoders get the same sink and listener. The listener argument is not stored in
    // this.listener; build does that separately.
    audioEncoder = new AudioEncoder2(audioConfig, sink, listener);
    videoEncoder = new MediaVideoEncoder(videoConfig, sink, listener);
  }

  public void setVideoConfig(VideoEncodeConfig videoConfig) {
    // Has the same deferral as setAudioConfig: the restart happens on the next encodeVideo call.
    videoEncoder.setConfig(videoConfig);
    videoConfigPending = true;
  }

  public boolean start() {
    // After one success, later calls return true without touching the encoders. If audio fails,
    // video is never initialized. If video fails, started stays false, so a later call runs init
    // and start on audio again.
    if (!started) {
      audioEncoder.init();
      boolean audioStarted = audioEncoder.start();
      Log.d("VIVIEN", "audio start:" + audioStarted);
      if (!audioStarted) {
        return audioStarted;
      }
      videoEncoder.init();
      boolean videoStarted = videoEncoder.start();
      Log.d("VIVIEN", "video start:" + videoStarted);
      if (!videoStarted) {
        return videoStarted;
      }
      started = true;
    }
    return started;
  }

  public boolean isVideoReady() {
    // Returns false when no video encoder exists.
    if (videoEncoder != null) {
      return videoEncoder.isReady();
    }
    return false;
  }

  /**
   * Holds the configs, sink and listener until build. Fields left unset reach the encoder
   * constructors as null.
   */
  public static class CameraEncoderBuilder {

    public VideoEncodeConfig videoConfig;
    public AudioConfig audioConfig;
    public TrackMediaCallback sink;
    public EncoderListener listener;

    public CameraEncoderBuilder setAudioConfig(AudioConfig audioConfig) {
      this.audioConfig = audioConfig;
      return this;
    }

    public CameraEncoderBuilder setSink(TrackMediaCallback sink) {
      this.sink = sink;
      return this;
    }

    public CameraEncoderBuilder setListener(EncoderListener listener) {
      this.listener = listener;
      return this;
    }

    public CameraEncoderBuilder setVideoConfig(VideoEncodeConfig videoConfig) {
      this.videoConfig = videoConfig;
      return this;
    }

    public CameraEncoder build() {
      // The encoder comes back unstarted; start must still be called before frames are encoded.
      CameraEncoder encoder = new CameraEncoder();
      encoder.listener = listener;
      encoder.initEncoders(videoConfig, audioConfig, sink, listener);
      return encoder;
    }
  }
}
