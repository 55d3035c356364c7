/*
 * Pushes compressed samples from one audio track of a media file into an SZFfmpegAudio codec set
 * up for the source codec and the configured output rate and channel count. It replays the source
 * window from startTimeUs to trimEndUs until the output timeline passes endTimeUs. Call setUp
 * first, then process repeatedly (one sample per call) until isFinished, then release. Frames from
 * the codec come back through onAudioFrame and go to the MediaSampleSink tagged with streamId.
 */
package com.dalveren.react_lib.core;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.ffmpeg.SZFfmpegAudio;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioReencoder implements SZFfmpegAudio.ISZFfmpegAuidoCallback {
   public static final String TAG = "AudioSimpleDecoder";
   public static final boolean DEBUG = false;
   public static final long TIMEOUT_US = 10000L;
   public final AudioEncoderConfig config;
   public SZFfmpegAudio encoder;
   public ByteBuffer inputBuffer;
   public int trackIndex;
   public ExtractorWrapper extractor;
   public boolean finished = false;
   public final String path;
   public long endTimeUs;
   public long startTimeUs;
   public long trimEndUs;
   public final DecodeCallback errorListener;
   public final MediaSampleSink frameListener;
   public final int streamId;
   /**
    * Microseconds added to every output time. It grows by trimEndUs − startTimeUs each time
    * reading wraps back to startTimeUs, so each new pass over the window continues the timeline
    * instead of restarting at zero.
    */
   public long accumulatedOffset = 0L;

   public AudioReencoder(String path, AudioEncoderConfig encoderConfig, DecodeCallback errorListener, MediaSampleSink frameListener, int streamId, long endTimeUs, long startTimeUs, long trimEndUs) {
      this.path = path;
      this.endTimeUs = endTimeUs;
      this.startTimeUs = startTimeUs;
      this.trimEndUs = trimEndUs;
      this.errorListener = errorListener;
      this.frameListener = frameListener;
      this.streamId = streamId;
      this.config = encoderConfig;
   }

   public boolean setUp() {
      try {
         this.extractor = new ExtractorWrapper(DeviceModelWhitelist.isWhitelistedDevice());
         this.extractor.setDataSource(this.path);
         this.trackIndex = MediaCodecFactory.selectAudioTrackFromSource(this.extractor);
         if (this.trackIndex < 0) {
            // A source with no audio track still counts as set up. copySample then sends the sink
            // one call with zeros and 4 in the last position, and finishes.
            return true;
         } else {
            MediaFormat inputFormat = this.extractor.getTrackFormat(this.trackIndex);
            if (inputFormat == null) {
               return false;
            } else {
               // Seeking to the previous sync sample can return samples before startTimeUs, whose
               // output times on the first pass fall below zero.
               this.extractor.seekTo(this.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
               // A channel mask of 12 asks for two output channels; any other mask asks for one.
               this.encoder = this.createEncoder(inputFormat, this.config.sampleRate, this.config.channelMask == 12 ? 2 : 1);
               if (this.encoder == null) {
                  return false;
               } else {
                  int maxBufferSize = 65536;
                  if (inputFormat.containsKey("max-input-size")) {
                     maxBufferSize = inputFormat.getInteger("max-input-size");
                  }

                  this.inputBuffer = ByteBuffer.allocateDirect(maxBufferSize).order(ByteOrder.nativeOrder());
                  return true;
               }
            }
         }
      } catch (Exception e) {
         // Any exception is logged, passed to errorListener when one was given, and reported as
         // false.
         Log.d("AudioSimpleDecoder", "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
         if (this.errorListener != null) {
            this.errorListener.onException(e);
         }

         return false;
      }
   }

   /**
    * Returns null when mimeToCodec has no codec name for the track's mime. Otherwise the codec
    * gets this object as its frame callback, gets csd-0 when the format carries it, and is
    * started.
    */
   public final SZFfmpegAudio createEncoder(MediaFormat inputFormat, int mOutSamplesRate, int mOutChannelsNum) throws IOException {
      String mimeType = inputFormat.getString("mime");
      String codecName = mimeToCodec(mimeType);
      if (TextUtils.isEmpty(codecName)) {
         return null;
      } else {
         SZFfmpegAudio decoder = new SZFfmpegAudio(codecName, mOutSamplesRate, mOutChannelsNum);
         decoder.setCallback(this);
         ByteBuffer csd = inputFormat.getByteBuffer("csd-0");
         if (csd != null) {
            decoder.setInitialData(csd);
         }

         decoder.start();
         return decoder;
      }
   }

   @Override
   public void onAudioOutputFormatChange(int i, int i1) {
   }

   /**
    * Passes the first two arguments and presentTimeUs through to the sink, putting this
    * reencoder's streamId in the third slot. Nothing is sent when no sink was given.
    */
   @Override
   public void onAudioFrame(long l, int i, long l1, int presentTimeUs) {
      if (this.frameListener != null) {
         this.frameListener.onSampleMetadata(l, i, this.streamId, presentTimeUs);
      }

   }

   /**
    * Example with startTimeUs 1,000,000, trimEndUs 3,000,000 and endTimeUs 5,000,000. On the first
    * pass, source 2,500,000 goes out at 1,500,000. The first sample past 3,000,000 is dropped, and
    * the offset becomes 2,000,000. On the second pass, 2,500,000 goes out at 3,500,000. On the
    * third pass (offset 4,000,000), the first sample past source 2,000,000 maps beyond 5,000,000
    * and ends the stream.
    */
   public final void copySample() {
      if (!this.finished) {
         if (this.trackIndex < 0) {
            this.onAudioFrame(0L, 0, 0L, 4);
            this.finished = true;
         } else {
            int chunkSize = this.extractor.readSampleData(this.inputBuffer, 0);
            long sampleTime = this.extractor.getSampleTime();
            long presentTimeUs = sampleTime - this.startTimeUs + this.accumulatedOffset;
            // Past endTimeUs, an empty buffer (no data, size 0, flags 0) is queued at that time
            // and the sample just read is not sent.
            if (presentTimeUs > this.endTimeUs) {
               this.encoder.queueInputBuffer(null, 0, 0, presentTimeUs, 0);
               this.finished = true;
               return;
            }

            if (sampleTime > this.trimEndUs) {
               this.extractor.seekTo(this.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
               this.accumulatedOffset += this.trimEndUs - this.startTimeUs;
               return;
            } else if (chunkSize >= 0) {
               this.encoder.queueInputBuffer(this.inputBuffer, 0, chunkSize, presentTimeUs, this.extractor.getSampleFlags());
            }

            // Running out of samples before trimEndUs wraps the same way and adds the full
            // trimEndUs − startTimeUs to the offset.
            if (!this.extractor.advance()) {
               this.extractor.seekTo(this.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
               this.accumulatedOffset += this.trimEndUs - this.startTimeUs;
            }

         }
      }
   }

   public boolean isFinished() {
      return this.finished;
   }

   public void process() {
      this.copySample();
   }

   /**
    * Each resource is nulled after release, so a second call does nothing. An exception skips the
    * remaining steps and is only logged.
    */
   public void release() {
      try {
         if (this.extractor != null) {
            this.extractor.release();
            this.extractor = null;
         }

         if (this.encoder != null) {
            this.encoder.stop();
            this.encoder.release();
            this.encoder = null;
         }
      } catch (Exception e) {
         Log.d("AudioSimpleDecoder", "AudioCopyWorker release error!");
      }

   }

   /**
    * Both AAC mimes handled here map to aac and audio/mpeg maps to mp3. Other mimes give null. A
    * null mime makes the string switch throw NullPointerException, which setUp catches.
    */
   public static String mimeToCodec(String mime) {
      switch (mime) {
         case "audio/ffmpeg":
         case "audio/mp4a-latm":
            return "aac";
         case "audio/mpeg":
            return "mp3";
         default:
            return null;
      }
   }
}
