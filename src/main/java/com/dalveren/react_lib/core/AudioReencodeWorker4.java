/*
 * Decodes the audio track read by a MediaExtractor with one MediaCodec, copies or converts each
 * decoded PCM buffer into a second MediaCodec encoder, and writes the encoded samples to
 * sampleWriter with shifted timestamps. run() builds the pipeline with setUp(), drives it with
 * loop() and always finishes with release(). Each pass of loop() gives feedDecoder, drainDecoder,
 * feedEncoder and drainEncoder one step, with each codec wait capped at 10 ms. drainDecoder and
 * feedEncoder share pendingDecoderIndex and decoderBufferInfo, so at most one decoded buffer sits
 * between the codecs. Progress, completion, cancellation, errors and exceptions go to the
 * listener.
 */
package com.dalveren.react_lib.core;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Re-encodes the audio track of config.path from config.startTime: decodes it, converts the
 * PCM when the source format differs from the target, encodes it with the config settings and
 * writes it to sampleWriter with shifted times.
 */
public class AudioReencodeWorker4 extends ThreadWorker {

    public static final String TAG = "AudioReencodeWorker";
    public static final boolean VERBOSE = false;
    /**
     * May be null; each callback is guarded by a null check.
     */
    public final DecodeCallback listener;

    // Offset added to the presentation times of the encoded output
    public long timeOffset;

    public MediaExtractor extractor;
    public MediaCodec decoder;
    public MediaCodec encoder;

    public ByteBuffer[] decoderInputBuffers = null;
    public ByteBuffer[] decoderOutputBuffers = null;
    public ByteBuffer[] encoderInputBuffers = null;
    public ByteBuffer[] encoderOutputBuffers = null;
    public MediaCodec.BufferInfo decoderBufferInfo = null;
    public MediaCodec.BufferInfo encoderBufferInfo = null;

    /**
     * End-of-stream flags for decoder input, decoder output and encoder output, set in that order;
     * the last one ends loop().
     */
    public boolean decoderInputEnded = false;
    public boolean decoderOutputEnded = false;
    public boolean encoderOutputEnded = false;
    public MediaFormat decoderOutputFormat = null;
    public MediaFormat encoderOutputFormat = null;
    public int pendingDecoderIndex = -1; // Decoder buffer that is waiting to be fed to encoder
    public int audioTrackIndex;

    public final MuxerWrapper sampleWriter;
    public final AudioEncoderConfig config;

    /**
     * Stay -1 until setUp reads them from the source track and the config.
     */
    public int channelCount = -1;
    public int targetChannelCount = -1;
    public int pcmEncoding = -1;
    public int targetPcmEncoding = -1;
    public int sampleRate;
    public int targetSampleRate;
    /**
     * True when channel count, encoding or sample rate differ, for example a stereo 16-bit source
     * with a mono target; every decoded buffer then goes through convertPcm instead of a direct
     * copy.
     */
    public boolean needsConversion = false;
    public static final int TIMEOUT_US = 10;
    public int inputBufferCount = 0;
    public int outputBufferCount = 0;
    public int encodedBufferCount = 0;
    public int progressCounter = 0;
    /**
     * Decoded PCM bytes summed before conversion in feedEncoder; only release logs it.
     */
    public int totalPcm;

    public static byte[] pcmScratch = new byte[2];
    public static ByteOrder nativeOrder = ByteOrder.nativeOrder();
    /**
     * These reusable arrays are allocated on first use and grown when a larger buffer arrives.
     * Conversion results live in them and are overwritten by the next call.
     */
    public byte[] decodeBuffer;
    public byte[] resampleBuffer;
    public byte[] convertBuffer;

    public AudioReencodeWorker4(AudioEncoderConfig config,
                        MuxerWrapper sampleWriter,
                        final DecodeCallback listener) {
        super(TAG);
        this.config = config;
        this.listener = listener;
        this.sampleWriter = sampleWriter;
        this.timeOffset = 0L;
    }

    /**
     * Same as the first constructor but with a caller-chosen timeOffset instead of 0.
     */
    public AudioReencodeWorker4(AudioEncoderConfig config,
                        MuxerWrapper sampleWriter,
                        final DecodeCallback listener,
                        long timeOffset) {
        super(TAG);
        this.config = config;
        this.listener = listener;
        this.sampleWriter = sampleWriter;
        this.timeOffset = timeOffset;
    }

    /**
     * Returns true only when the extractor, both codecs and their buffer arrays are ready. A
     * missing audio track, track format or encoder returns false without calling the listener,
     * while an exception goes to onException and also returns false. Each codec is stored in its
     * field as soon as it exists, so a later failure still leaves it for release() to free.
     */
    @Override
    public boolean setUp() {
        try {
            extractor = createExtractor(config.path);

            audioTrackIndex = MediaCodecFactory.selectAudioTrack(extractor);
            if (audioTrackIndex < 0) {
                return false;
            }

            // Read properties of decoder (source)
            MediaFormat decoderInputFormat = extractor.getTrackFormat(audioTrackIndex);
            if (decoderInputFormat == null) {
                return false;
            }
            channelCount = decoderInputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

            // Decoded sample format is 16 bit by default
            pcmEncoding = decoderInputFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)
                    ? MediaCodecFactory.mapRotationIndex(decoderInputFormat.getInteger(MediaFormat.KEY_PCM_ENCODING))
                    : AudioFormat.ENCODING_PCM_16BIT;

            sampleRate = decoderInputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            // Seeking to the previous sync sample starts decoding at or before config.startTime;
            // drainEncoder later subtracts startTime from every output time.
            extractor.seekTo(config.startTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // Read properties of encoder (target)
            targetChannelCount = config.channelMask == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
            // The encoder is always fed 16-bit PCM, and any channelMask other than
            // CHANNEL_IN_STEREO gives a single target channel.
            targetPcmEncoding = AudioFormat.ENCODING_PCM_16BIT;

            MediaFormat targetFormat = MediaFormat.createAudioFormat(
                    config.mimeType, config.sampleRate, targetChannelCount);
            targetFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
            if (config.mimeType.equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
                targetFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, config.quality);
            }
            targetSampleRate = config.sampleRate;

            // Check if any re-encoding is really needed
            needsConversion = (channelCount != targetChannelCount) ||
                    (pcmEncoding != targetPcmEncoding) ||
                    (sampleRate != targetSampleRate);

            // With no encoder for config.mimeType, setUp returns false before either codec exists.
            MediaCodecInfo encoderInfo = MediaCodecFactory.findEncoderForType(config.mimeType);
            if (encoderInfo == null) {
                return false;
            }
            // The encoder is created and started before the decoder, so if createDecoder throws,
            // the running encoder is already in its field for release() to stop.
            encoder = createEncoder(encoderInfo, targetFormat);
            // Setup decoder
            decoder = createDecoder(decoderInputFormat);

            // Fetched once here; the drain methods refresh only the output arrays, on
            // INFO_OUTPUT_BUFFERS_CHANGED.
            decoderInputBuffers = decoder.getInputBuffers();
            decoderOutputBuffers = decoder.getOutputBuffers();
            encoderInputBuffers = encoder.getInputBuffers();
            encoderOutputBuffers = encoder.getOutputBuffers();

            decoderBufferInfo = new MediaCodec.BufferInfo();
            encoderBufferInfo = new MediaCodec.BufferInfo();

            return true;
        } catch (Exception e) {
            Log.d(TAG, TAG + " setUp" + " with Exception:" + e.getMessage());
            if (listener != null) {
                listener.onException(e);
            }
        }
        return false;
    }


    /**
     * release() runs at the end whatever happens, because any Exception from setup, the loop or a
     * listener callback is caught first. When setUp fails through an exception, the listener gets
     * onException from setUp and then onError here.
     */
    @Override
    public void run() {
        try {
            // Set up audio decoder and encoder
            if (!setUp()) {
                if (listener != null) {
                    listener.onError(TAG + " setup faile, the audioreencoder has not audio or filepath is error");
                }
            } else {
                // Loop until the decoder-encoder pipeline is completely drained
                loop();

                // Notify listener
                if (isInterrupted()) {
                    // An interrupt seen after loop() returns reports cancellation, even if the
                    // encoder had already reached end-of-stream.
                    if (listener != null) {
                        listener.onCancelled();
                    }
                } else {
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            }
        } catch (Exception e) {
            Log.d(TAG, TAG + " run" + " with Exception:" + e.getMessage());
            if (listener != null) {
                listener.onException(e);
            }
        }
        release();
    }

    /**
     * Each released field is nulled, so a second call does nothing. A failed decoder stop is only
     * logged; any other exception ends the method and is only logged.
     */
    public final void release() {
        Log.d(TAG,"decode the file:"+config.path);
        Log.d(TAG,"totalPcm:"+totalPcm);
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
            if (decoder != null) {
                try {
                    decoder.stop();
                } catch (Exception e) {
                    Log.d(TAG, "AudioCopyWorker release error!" + e.getMessage());
                }
                decoder.release();
                decoder = null;
            }
            if (encoder != null) {
                encoder.stop();
                encoder.release();
                encoder = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioCopyWorker release error!" + e.getMessage());
        }
    }

    /**
     * Scales the input length by the encoding ratio and then by the channel ratio in integer
     * arithmetic, dividing before multiplying at each step. Example with equal encodings: 2048
     * mono bytes to 2 channels gives 2048 / 1 * 2 = 4096, and 4096 stereo bytes to 1 channel gives
     * 2048.
     */
    public static int computeOutputSize(byte[] buffer, int inputChannels, int outputChannels,
                                 int inputEncoding, int outputEncoding) {
        return buffer.length / inputEncoding * outputEncoding / inputChannels * outputChannels;
    }

    /**
     * Each pass gives every stage one step. A stage with nothing to do returns early. The loop
     * ends when the encoder emits end-of-stream or the worker is interrupted.
     */
    public final void loop() {
        while (!encoderOutputEnded && !isInterrupted()) {
            feedDecoder();
            drainDecoder();
            feedEncoder();
            drainEncoder();
        }
    }

    /**
     * Picks a decoder by the track's MIME type and starts it with no surface, so its output is
     * read from ByteBuffers.
     */
    public final MediaCodec createDecoder(MediaFormat format) throws IOException {
        MediaCodec codec = MediaCodec.createDecoderByType(MediaCodecFactory.getMime(format));
        codec.configure(format, null, null, 0);
        codec.start();
        return codec;
    }

    /**
     * Uses the exact codec named by findEncoderForType and starts it, so setUp can fetch its
     * buffers right away.
     */
    public final MediaCodec createEncoder(MediaCodecInfo encoderInfo, MediaFormat format)
            throws IOException {
        MediaCodec codec = MediaCodec.createByCodecName(encoderInfo.getName());
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        return codec;
    }

    /**
     * Moves at most one extractor sample into a decoder input buffer per call. When advance()
     * finds no next sample, END_OF_STREAM is added to the sample just read, so the flag rides on
     * the last real sample instead of a separate empty buffer.
     */
    public final void feedDecoder() {
        // Safe to skip feeding further input when we're finishing
        if (decoderInputEnded) {
            return;
        }

        int index = decoder.dequeueInputBuffer(10000L);
        if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
            return;
        }

        ByteBuffer inputBuffer = decoderInputBuffers[index];
        int size = extractor.readSampleData(inputBuffer, 0);
        long time = extractor.getSampleTime();
        int flags = extractor.getSampleFlags();

        // The assignment sets decoderInputEnded in the same step; from then on the first check
        // returns at once.
        if (decoderInputEnded = !extractor.advance()) {
            flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM | (size >= 0 ? flags : 0);
        }
        // A negative size means no sample was read, so only end-of-stream is queued for it.
        if (size >= 0) {
            decoder.queueInputBuffer(index, 0, size, time, flags);
        } else if (decoderInputEnded) {
            decoder.queueInputBuffer(index, 0, 0, 0, flags);
        }
        inputBufferCount++;
    }

    /**
     * Dequeues one decoded buffer and latches its index for feedEncoder. It does nothing while a
     * buffer is latched, because decoderBufferInfo is shared with feedEncoder and another dequeue
     * would overwrite the offset, size, time and flags still needed there.
     */
    public final void drainDecoder() {
        if (decoderOutputEnded || pendingDecoderIndex != -1) {
            return;
        }

        int index = decoder.dequeueOutputBuffer(decoderBufferInfo, 10000L);

        switch (index) {
            case MediaCodec.INFO_TRY_AGAIN_LATER:
                break;

            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                // Recorded only; conversion uses the channel count, encoding and rate read in
                // setUp.
                decoderOutputFormat = decoder.getOutputFormat();
                break;

            case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                decoderOutputBuffers = decoder.getOutputBuffers();
                break;

            default:
                ByteBuffer outBuffer = decoderOutputBuffers[index];

                // Codec-config output holds no PCM, so it is released at once and nothing is
                // latched.
                if ((decoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    decoder.releaseOutputBuffer(index, false);
                    break;
                }

                // Latch buffer into feedEncoder() logic
                pendingDecoderIndex = index;
                outputBufferCount++;
                break;
        }
    }

    /**
     * Copies the latched decoder buffer into one encoder input buffer, converting it first when
     * needsConversion is set, and queues it with the decoder's time and flags, so END_OF_STREAM
     * reaches the encoder. If no encoder input buffer frees up within 10 ms, the latch stays and
     * the same buffer is retried next pass while drainDecoder waits.
     */
    public final void feedEncoder() {
        // Nothing to feed until the decoder has produced a buffer
        if (pendingDecoderIndex == -1) {
            return;
        }

        int index = encoder.dequeueInputBuffer(10000L);
        if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
            return;
        }

        ByteBuffer inputBuffer = encoderInputBuffers[index];
        long presentationTimeMs = decoderBufferInfo.presentationTimeUs;
        int size = decoderBufferInfo.size;

        if (size >= 0) {
            totalPcm += size;
            if (needsConversion) {
                // duplicate() gives its own position and limit over the same bytes, so moving them
                // leaves the codec's buffer state untouched.
                ByteBuffer pendingDecoderBuffer = decoderOutputBuffers[pendingDecoderIndex].duplicate();

                // Copy from the decoder to our local array
                if (decodeBuffer == null || decodeBuffer.length != decoderBufferInfo.size) {
                    // Sized from the current buffer and reused while the size stays the same.
                    // get() fills the whole array each time.
                    decodeBuffer = new byte[decoderBufferInfo.size];
                }
                ((Buffer) pendingDecoderBuffer).position(decoderBufferInfo.offset);
                pendingDecoderBuffer.get(decodeBuffer);

                // Convert to target format
                byte[] convertedBuffer = convertPcm(decodeBuffer,
                        channelCount, targetChannelCount,
                        pcmEncoding, targetPcmEncoding);

                // Copy from local array to encoder buffer
                int outputSize = computeOutputSize(decodeBuffer,
                        channelCount, targetChannelCount,
                        pcmEncoding, targetPcmEncoding);
                ((Buffer) inputBuffer).position(0);
                // The conversion arrays only grow, so convertedBuffer can be longer than this
                // buffer's data; outputSize, computed from decodeBuffer, bounds the copy and
                // becomes the queued size.
                inputBuffer.put(convertedBuffer, 0, outputSize);
                size = outputSize;
            } else {
                // Fast-path to avoid unnecessary copies if bitstream is already target format
                ByteBuffer pendingDecoderBuffer = decoderOutputBuffers[pendingDecoderIndex].duplicate();

                ((Buffer) pendingDecoderBuffer).position(decoderBufferInfo.offset);
                ((Buffer) pendingDecoderBuffer).limit(decoderBufferInfo.offset + size);
                ((Buffer) inputBuffer).position(0);
                // The limit set above stops put() at offset + size, so exactly the decoded bytes
                // are copied.
                inputBuffer.put(pendingDecoderBuffer);
            }

            encoder.queueInputBuffer(index, 0, size, presentationTimeMs, decoderBufferInfo.flags);
        }

        // Releasing the buffer and clearing the latch lets drainDecoder dequeue the next one on
        // the following pass.
        decoder.releaseOutputBuffer(pendingDecoderIndex, false);
        pendingDecoderIndex = -1;
        // The same flags were queued to the encoder above, so the encoder sees end-of-stream with
        // this buffer.
        if ((decoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            decoderOutputEnded = true;
        }
    }

    /**
     * Handles one encoder output event per call: a format change registers the audio track with
     * sampleWriter, and a data buffer is written with a shifted time. Zero-size buffers are not
     * written, but their END_OF_STREAM flag still ends the loop.
     */
    public final void drainEncoder() {
        if (encoderOutputEnded) {
            return;
        }

        int index = encoder.dequeueOutputBuffer(encoderBufferInfo, 10000L);

        switch (index) {
            case MediaCodec.INFO_TRY_AGAIN_LATER:
                break;

            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                encoderOutputFormat = encoder.getOutputFormat();
                try {
                    sampleWriter.addTrack(encoderOutputFormat, SampleType.AUDIO);
                } catch (Exception e) {
                    // Failures while adding the track are ignored
                }
                break;

            case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                encoderOutputBuffers = encoder.getOutputBuffers();
                break;

            default:
                ByteBuffer outBuffer = encoderOutputBuffers[index];

                // Skip configuration data, the muxer gets it from the encoderOutputFormat change
                if ((encoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    encoder.releaseOutputBuffer(index, false);
                    return;
                }
                if(encoderBufferInfo.size!=0){
                    // Maps config.startTime to timeOffset. Example: startTime 2,000,000,
                    // timeOffset 500,000 and an encoder time of 2,300,000 give 800,000.
                    encoderBufferInfo.presentationTimeUs = encoderBufferInfo.presentationTimeUs - config.startTime + timeOffset;
                    currentPresentationMs = encoderBufferInfo.presentationTimeUs;
                    sampleWriter.writeSample(SampleType.AUDIO, outBuffer, encoderBufferInfo);
                    outputProgress();
                }

                if ((encoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    encoderOutputEnded = true;
                }

                encoder.releaseOutputBuffer(index, false);
                encodedBufferCount++;
                break;
        }
    }

    /**
     * Reports on every tenth written sample only, as the share of config.progress reached by the
     * last written time. Example: 3,000,000 against 6,000,000 reports 50, with the int cast
     * truncating any fraction.
     */
    public final void outputProgress() {
        progressCounter = progressCounter + 1;
        if (progressCounter % 10 == 0) {
            int progress = (int)(((float)(currentPresentationMs) / (float)config.progress) * 100);
            if (listener != null) {
                listener.onProgress(progress);
            }
        }
    }

    /**
     * Depth changes before channels, so convertChannelsAndDepth always sees samples in the target
     * encoding and needs only targetEncoding. Either step returns its input unchanged when it has
     * no supported case, and the result may be one of the reusable arrays.
     */
    public byte[] convertPcm(byte[] sourceBuffer,
                      int sourceChannels, int targetChannels,
                      int sourceEncoding, int targetEncoding) {
        // Convert bit depth first
        sourceBuffer = convertBitDepth(sourceEncoding, targetEncoding, sourceBuffer);
        sourceBuffer = convertChannelsAndDepth(sourceChannels, targetChannels, targetEncoding, sourceBuffer);
        return sourceBuffer;
    }

    /**
     * Handles two pairs, encoding 1 to 16-bit and 16-bit to encoding 1, writing into
     * resampleBuffer; any other pair returns the input as is.
     */
    public byte[] convertBitDepth(int from, int to, byte[] sourceBuffer) {
        if (from == to) {
            // 1:1
            return sourceBuffer;
        }

        int sourceLength = sourceBuffer.length;
        byte[] pcmScratch = new byte[2];

        // Each input byte becomes one native-order 16-bit sample multiplied by 256, doubling the
        // length: byte 16 gives 4096 and byte -1 gives -256.
        if (from == 1 && to == AudioFormat.ENCODING_PCM_16BIT) {
            if (resampleBuffer == null || resampleBuffer.length < sourceLength * 2) {
                resampleBuffer = new byte[sourceLength * 2];
            }
            for (int i = 0; i < sourceLength; i++) {
                writeShort(pcmScratch, (short) (sourceBuffer[i] * 256), nativeOrder);
                resampleBuffer[i * 2] = pcmScratch[0];
                resampleBuffer[i * 2 + 1] = pcmScratch[1];
            }

            return resampleBuffer;
        }

        // Each 16-bit sample is divided by 256, halving the length; division truncates toward
        // zero, so 4096 gives 16 and -255 gives 0.
        if (from == AudioFormat.ENCODING_PCM_16BIT && to == 1) {
            int length = sourceLength / 2;

            if (resampleBuffer == null || resampleBuffer.length < length) {
                resampleBuffer = new byte[length];
            }

            for (int i = 0; i < length; i++) {
                resampleBuffer[i] = (byte) (readShort(sourceBuffer[i * 2], sourceBuffer[i * 2 + 1], nativeOrder) / 256);
            }

            return resampleBuffer;
        }

        // Unsupported
        return sourceBuffer;
    }

    /**
     * Converts between one and two channels for encoding 1 or 16-bit into convertBuffer; equal
     * counts, other encodings or other channel pairs return the input unchanged.
     */
    public byte[] convertChannelsAndDepth(int from, int to, int targetEncoding, byte[] sourceBuffer) {
        if (from == to) {
            // 1:1
            return sourceBuffer;
        }
        if (targetEncoding != 1 && targetEncoding != AudioFormat.ENCODING_PCM_16BIT) {
            // Unsupported
            return sourceBuffer;
        }
        int sourceLength = sourceBuffer.length;
        byte[] pcmScratch = new byte[2];

        // Mono to stereo copies each sample into both channels, doubling the length; 16-bit
        // samples move as byte pairs, so [a,b,c,d] becomes [a,b,a,b,c,d,c,d].
        if (from == 1 && to == 2) {
            if (convertBuffer == null || convertBuffer.length < sourceLength * 2) {
                convertBuffer = new byte[sourceLength * 2];
            }
            switch (targetEncoding) {
                case 1:
                    for (int i = 0; i < sourceLength; i++) {
                        byte sample = sourceBuffer[i];
                        convertBuffer[i * 2 + 0] = sample;
                        convertBuffer[i * 2 + 1] = sample;
                    }
                    return convertBuffer;

                case AudioFormat.ENCODING_PCM_16BIT:
                    int out = 0;
                    for (int i = 0; i < sourceLength; i += 2) {
                        byte first = sourceBuffer[i];
                        byte second = sourceBuffer[i + 1];
                        convertBuffer[out++] = first;
                        convertBuffer[out++] = second;
                        convertBuffer[out++] = first;
                        convertBuffer[out++] = second;
                    }
                    return convertBuffer;
            }
        }

        if (from == 2 && to == 1) {
            int length = sourceLength / 2;

            if (convertBuffer == null || convertBuffer.length < length) {
                convertBuffer = new byte[length];
            }

            switch (targetEncoding) {
                case 1:
                    for (int i = 0; i < length; i += 2) {
                        short sample = (short) ((short) sourceBuffer[i * 2] + (short) sourceBuffer[i * 2 + 1]);
                        convertBuffer[i] = (byte) (sample >> 1);
                    }
                    return convertBuffer;

                // Each 4-byte frame of left and right samples, at bytes i*2 to i*2+3, becomes one
                // 2-byte sample at i and i+1. Example: left 1000 and right 3000 give 2000.
                case AudioFormat.ENCODING_PCM_16BIT:
                    for (int i = 0; i < length; i += 2) {
                        mixSamples(pcmScratch,
                                sourceBuffer[i * 2 + 0],
                                sourceBuffer[i * 2 + 1],
                                sourceBuffer[i * 2 + 2],
                                sourceBuffer[i * 2 + 3], nativeOrder);
                        convertBuffer[i + 0] = pcmScratch[0];
                        convertBuffer[i + 1] = pcmScratch[1];
                    }
                    return convertBuffer;
            }
        }

        // Unsupported
        return sourceBuffer;
    }

    // Reads a 16-bit sample stored in the given byte order
    public static short readShort(byte first, byte second, ByteOrder nativeOrder) {
        // Masking with 0xFF stops sign extension. Example: bytes 0x01, 0x02 read as 513 in
        // little-endian order and 258 in big-endian.
        if (nativeOrder == ByteOrder.BIG_ENDIAN) {
            return (short) (((first & 0xFF) << 8) | (second & 0xFF));
        }
        return (short) ((first & 0xFF) | ((second & 0xFF) << 8));
    }

    // Writes a 16-bit sample in the given byte order
    public static void writeShort(byte[] buffer, short value, ByteOrder nativeOrder) {
        // Inverse of readShort for the same order: big-endian writes the high byte first, any
        // other order the low byte first, so 513 little-endian gives [0x01, 0x02].
        if (nativeOrder == ByteOrder.BIG_ENDIAN) {
            buffer[1] = (byte) (value & 0xFF);
            buffer[0] = (byte) ((value >> (1 * 8)) & 0xFF);
        } else {
            buffer[0] = (byte) (value & 0xFF);
            buffer[1] = (byte) ((value >> (1 * 8)) & 0xFF);
        }
    }

    /**
     * Each sample is halved before adding so the sum fits a short: 32767 and 32767 give 16383 +
     * 16383 = 32766. Odd values lose their low bit, so 3 and 3 give 2. The result lands in
     * target[0] and target[1].
     */
    public static void mixSamples(byte[] target,
                                   byte before1, byte before2, byte after1, byte after2,
                                   ByteOrder nativeOrder) {
        // Averages the two samples
        short sampleBefore = readShort(before1, before2, nativeOrder);
        short sampleAfter = readShort(after1, after2, nativeOrder);
        short mixed = (short) (sampleBefore/2 + sampleAfter/2);
        writeShort(target, mixed, nativeOrder);
    }

}
