/*
 * Feeds audio samples from one source file into an SZFfmpegAudio instance. It loops between
 * startUs and loopEndUs until output timestamps pass endUs, and forwards each frame that instance
 * reports back to the sink, tagged with sinkTrackId. setUp must succeed first: it opens the
 * extractor, selects the audio track, seeks to startUs, maps the MIME type to a codec name and
 * starts the encoder. The caller then calls feedInput repeatedly, one sample per call, and finally
 * release. loopOffsetUs carries timestamps on across each rewind.
 */
package com.dalveren.react_lib.core;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.ffmpeg.SZFfmpegAudio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioReencodeWorker5 implements SZFfmpegAudio.ISZFfmpegAuidoCallback, AudioDecoder {
    public static final String TAG = "AudioReencodeWorker";
    public static final boolean DEBUG = false;
    public final String sourcePath;
    public final EncodedDataListener sink;
    public TrackExtractor extractor;
    public int trackIndex;
    public long startUs;
    public long endUs;
    /**
     * Source time after which reading jumps back to startUs.
     */
    public long loopEndUs;
    public ByteBuffer inputBuffer;
    public int pcmEncoding;
    public final int sinkTrackId;
    public boolean endOfStream = false;
    /**
     * Total length of the completed loops, added to every output timestamp.
     */
    public long loopOffsetUs = 0;
    public SZFfmpegAudio encoder;
    public int channelCount;
    public int sampleRate;

    /**
     * Note the argument order: endUs comes before startUs. The extractor, encoder and input buffer
     * stay null until setUp runs.
     */
    public AudioReencodeWorker5(String sourcePath,
                                EncodedDataListener sink, int sinkTrackId, long endUs, long startUs, long loopEndUs, int sampleRate,
                                int channelCount) {
        this.sourcePath = sourcePath;
        this.startUs = startUs;
        this.endUs = endUs;
        this.loopEndUs = loopEndUs;
        this.sink = sink;
        this.sinkTrackId = sinkTrackId;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
    }

    @Override
    public void onAudioFrame(long l, int i, long l1, int i1) {
        // The four callback values pass through unchanged. The codec type comes from the
        // pcmEncoding found in setUp.
        if (this.sink != null) {
            this.sink.onPacket(l, i, l1, this.sinkTrackId,
                    AudioCodecMapper.mapTypeD(this.pcmEncoding));
        }
    }

    @Override
    public void release() {
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
            // Errors from either release are caught and only logged.
            if (encoder != null) {
                encoder.stop();
                encoder.release();
                encoder = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioCopyWorker release error!" + e.getMessage());
        }
    }

    @Override
    public void feedInput() {
        if (!endOfStream) {
            int size = extractor.readSampleData(inputBuffer, 0);
            long sampleTimeUs = extractor.getSampleTime();
            // Example with startUs at 1,000,000 and loopEndUs at 3,000,000. A sample at 2,500,000
            // gets 1,500,000 on the first pass. After one rewind, a sample at 1,000,000 gets 0 +
            // 2,000,000 = 2,000,000.
            long presentationTimeUs = (sampleTimeUs - startUs) + loopOffsetUs;
            // A sample past endUs is dropped, and endOfStream stops all later calls.
            if (presentationTimeUs > endUs) {
                endOfStream = true;
                return;
            } else if (sampleTimeUs > loopEndUs) {
                // Past the loop end: rewind and shift later timestamps by the loop length.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                loopOffsetUs += (loopEndUs - startUs);
                // Returning without advancing lets the next call read from the rewound position.
                return;
            } else if (size >= 0) {
                encoder.queueInputBuffer(inputBuffer, 0, size, presentationTimeUs,
                        extractor.getSampleFlags());
            }
            // When advance returns false, feeding ends: later calls see endOfStream and return at
            // once.
            endOfStream = !extractor.advance();
            if (endOfStream) {
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                loopOffsetUs += loopEndUs - startUs;
            }

        }

    }

    @Override
    public boolean setUp() {
        try {
            extractor = new TrackExtractor(false);
            extractor.setDataSource(sourcePath);
            trackIndex = MediaCodecFactory.selectAudioTrackFromSource(extractor);
            if (trackIndex < 0) {
                return false;
            }
            final MediaFormat srcMediaFormat = extractor.getTrackFormat(trackIndex);
            if (srcMediaFormat == null) {
                return false;
            }
            // Defaults to 2 when the format lacks the key. It is used only to map the codec type
            // in onAudioFrame.
            pcmEncoding =
                    (srcMediaFormat.containsKey("pcm-encoding")) ? srcMediaFormat.getInteger(
                            "pcm-encoding") : 2;
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            final String codec = AudioCodecMapper.mimeToCodec(
                    srcMediaFormat.getString(MediaFormat.KEY_MIME));
            if (TextUtils.isEmpty(codec)) {
                // Frees the extractor opened above when the MIME type maps to no codec.
                release();
                return false;
            }

            // The buffer holds one sample. It is 65536 bytes when the format gives no maximum
            // input size.
            int inputSize = (srcMediaFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) ?
                    srcMediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                    : 65536;
            inputBuffer = ByteBuffer.allocateDirect(inputSize)
                    .order(ByteOrder.nativeOrder());

            // The encoder uses the sampleRate and channelCount from the constructor, not those of
            // the source format.
            encoder = new SZFfmpegAudio(codec, sampleRate, channelCount);
            encoder.setCallback(this);
            // Codec-specific data from the source, when present, is handed to the encoder before
            // start.
            ByteBuffer csd0 = srcMediaFormat.getByteBuffer("csd-0");
            if (null != csd0) {
                encoder.setInitialData(csd0);
            }
            encoder.start();
            return true;
        } catch (Exception e) {
            Log.d(TAG, "AudioReencodeWorker setUp with Exception:" + Log.getStackTraceString(e));
            return false;
        }
    }

    @Override
    public void flush() {
        // Only rewinds; loopOffsetUs and endOfStream keep their values.
        if (extractor != null) {
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        }
    }

    @Override
    public void onAudioOutputFormatChange(int chanlCount, int sampleRate) {

        Log.d(TAG, "onAudioOutputFormatChange:" + chanlCount
                +
                " ,channelCount:" + sampleRate);
    }

    @Override
    public int getBytesPerSample() {
        // Fixed at two bytes whatever pcmEncoding is.
        return 2;
    }

    @Override
    public int getChannelCount() {
        return channelCount;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

}
