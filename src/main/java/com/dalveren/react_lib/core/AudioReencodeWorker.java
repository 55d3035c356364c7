/*
 * Re-encodes the audio track of a media file on its own thread and passes the encoded samples to a
 * shared muxer wrapper. run calls setUp, which opens a MediaExtractor on the selected audio track,
 * seeks it to the configured start time, and starts a decoder for that track and an encoder for
 * the configured MIME type. processLoop then calls feedDecoder and drainEncoder in turn until the
 * encoder reports end of stream or the thread is stopped. Decoded output indexes and free encoder
 * input indexes wait in two queues, and feedEncoder pairs the oldest of each. End of stream passes
 * from extractor to decoder to encoder, and release frees the extractor and codecs after the
 * listener has been told the outcome.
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
import java.nio.ByteBuffer;
import java.util.LinkedList;

/**
 * Decodes the audio track of the source file and re-encodes it on a worker thread.
 */
public class AudioReencodeWorker extends ThreadWorker {
	public static final String TAG = "AudioEncodeWorker";

	public static final boolean ENABLED = true;

	/**
	 * Passed as KEY_AAC_PROFILE only when the target MIME type is AAC; being static and mutable, a
	 * change applies to every worker set up afterwards.
	 */
	public static int aacProfile = 5;
	public static final int MAX_PENDING = 10;


	public final DecodeCallback listener;// 回调
	public final AudioEncoderConfig config;// 编码配置参数

	public MediaExtractor extractor = null;
	public MediaCodec decoder = null;
	public MediaCodec encoder = null;


	public int decodedFrameCount = 0;
	public int extractedSampleCount = 0;
	public int encodedFrameCount = 0;
	public int trackIndex;
	public MediaFormat encoderOutputFormat = null;
	public MediaFormat trackFormat = null;


	/**
	 * inputEndOfStream stops feedDecoder from reading the extractor, and only outputEndOfStream
	 * ends processLoop.
	 */
	public boolean inputEndOfStream = false;
	public boolean outputEndOfStream = false;
	public boolean decoderEndOfStream = false;

	public long presentationMs = 0;

	public final MuxerWrapper muxer;

	/**
	 * Kept in step with decodedBufferInfos, one entry each per decoded buffer; inputBufferIndexes
	 * holds encoder input indexes that have been dequeued but not yet filled.
	 */
	public LinkedList<Integer> decodedBufferIndexes;
	public LinkedList<MediaCodec.BufferInfo> decodedBufferInfos;
	public LinkedList<Integer> inputBufferIndexes;

	public int progressCounter = 0;

	public AudioReencodeWorker(AudioEncoderConfig config, MuxerWrapper muxer, DecodeCallback listener) {
		super("AudioReencodeWorker");
		this.config = config;
		this.listener = listener;
		this.muxer = muxer;
	}

	/**
	 * Reports the progress to the listener every 10 written samples.
	 */
	public final void outputProgress() {
		// The counter advances once per written sample, so the listener hears progress on every
		// tenth sample.
		progressCounter++;
		if (progressCounter % 10 == 0) {
			// Elapsed time past startTime divided by config.progress gives a percentage, e.g.
			// current 5000, start 1000 and progress 8000 give 4000 / 8000 * 100 = 50.
			int progress = (int) (((float) (currentPresentationMs - config.startTime) / config.progress) * 100);
			if (listener != null) {
				listener.onProgress(progress);
			}
		}
	}

	/**
	 * Frees the extractor, then the decoder, then the encoder; a failing decoder stop is only
	 * logged, so the decoder is still released.
	 */
	public final void release() {
		if (extractor != null) {
			extractor.release();
		}
		if (decoder != null) {
			try {
				decoder.stop();
			} catch (Exception e) {
				Log.d(TAG, "AudioEncodeWorker decoder stop with Exception:" + e.getMessage());
			}
			decoder.release();
		}
		if (encoder != null) {
			encoder.stop();
			encoder.release();
		}
	}

	@Override
	public void run() {
		try {
			// A false setUp leads to onError, a thrown exception to onException, and a finished
			// loop to onCancelled or onComplete depending on the interrupt flag.
			if (setUp()) {
				processLoop();
				if (isInterrupted()) {
					if (listener != null) {
						listener.onCancelled();
					}
				} else {
					if (listener != null) {
						listener.onComplete();
					}
				}
			} else {
				// 回调准备错误
				if (listener != null) {
					listener.onError("AudioEncodeWorker setup faile, the audioreencoder has not audio or filepath is error");
				}
			}
		} catch (Exception e) {
			Log.d(TAG, "AudioEncodeWorker run with Exception:" + e.getMessage());
			// 回调准备错误
			if (listener != null) {
				listener.onException(e);
			}
		}
		// Runs after every outcome, and any exception it throws is discarded so the thread can end
		// normally.
		try {
			release();
		} catch (Exception e) {
		}
	}

	@Override
	public boolean setUp() {
		// Without an encoder for the MIME type no extractor or codec is created, and run reports a
		// setup error.
		MediaCodecInfo mediaCodecInfo = MediaCodecFactory.findEncoderForType(config.mimeType);
		if (mediaCodecInfo == null) {
			return false;
		}
		try {
			extractor = createExtractor(config.path);
			trackIndex = MediaCodecFactory.selectAudioTrack(extractor);

			MediaFormat trackFormat = extractor.getTrackFormat(trackIndex);
			// Seeking to the previous sync sample means decoding starts at or before startTime,
			// and those earlier samples are also encoded.
			extractor.seekTo(config.startTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
			// Channel count is 2 only for CHANNEL_IN_STEREO; any other mask yields mono.
			MediaFormat outputFormat = MediaFormat.createAudioFormat(config.mimeType, config.sampleRate, config.channelMask == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1);
			outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);

			if (MediaFormat.MIMETYPE_AUDIO_AAC.equals(config.mimeType)) {
				outputFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, aacProfile);

			}

			encoder = createEncoder(mediaCodecInfo, outputFormat);
			decoder = createDecoder(trackFormat);

			decodedBufferIndexes = new LinkedList<>();
			decodedBufferInfos = new LinkedList<>();
			inputBufferIndexes = new LinkedList<>();

		} catch (Exception e) {
			// Any failure here, such as a file that cannot be opened, becomes a false result and
			// therefore onError rather than onException.
			return false;
		}

		return true;
	}

	public final void feedDecoder() {
		while (!inputEndOfStream) {
			// Waits up to 10 ms for a decoder input and leaves the loop on a negative index.
			int index = decoder.dequeueInputBuffer(10000);
			if (index < 0) { //decoder busy
				break;
			}
			// A negative track index means the extractor has no samples left, so an empty
			// end-of-stream buffer is queued and the loop ends.
			if (extractor.getSampleTrackIndex() < 0) {
				decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
				inputEndOfStream = true;
				continue;
			}
			ByteBuffer inputBuffer = getInputBuffer(decoder, index);
			int size = extractor.readSampleData(inputBuffer, 0);

			long presentationTime = extractor.getSampleTime();

			Log.d(TAG, "audio extractor: returned buffer of size " + size);
			Log.d(TAG, "audio extractor: returned buffer for time " + presentationTime);

			if (size >= 0) {
				decoder.queueInputBuffer(index,
						0,
						size,
						presentationTime,
						extractor.getSampleFlags());
			}

			// End of stream is set only when the extractor cannot advance and the last read
			// returned no data.
			inputEndOfStream = !extractor.advance() && size < 0;
			if (inputEndOfStream) {
				Log.d(TAG, "audio extractor: EOS");
				decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
			}
			extractedSampleCount++;
			// Leaves after one real sample, so each pass of processLoop feeds the decoder at most
			// one sample.
			if (size >= 0) {
				break;
			}
		}
		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		// Negative results such as try-again or format-changed are ignored; the next pass polls
		// again.
		int index = decoder.dequeueOutputBuffer(info, 10000);
		if (index >= 0) {
			// Config buffers are released at once and never reach the encoder.
			if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
				Log.d(TAG, "audio decoder: codec config buffer");
				decoder.releaseOutputBuffer(index, false);
				return;
			}

			Log.d(TAG, "audio decoder: returned buffer for time " + info.presentationTimeUs);

			decodedBufferIndexes.add(index);
			// A new BufferInfo is created on each call, so every queued entry keeps its own
			// offset, size, time and flags.
			decodedBufferInfos.add(info);
			decodedFrameCount++;
			feedEncoder();
		}
	}

	/**
	 * Copies one pending decoded buffer into a free encoder input buffer.
	 */
	public final void feedEncoder() {
		// Needs both a decoded buffer and a free encoder input; otherwise both queues are left
		// untouched for a later call.
		if (inputBufferIndexes.size() == 0 || decodedBufferIndexes.size() == 0) {
			return;
		}
		int outIndex = decodedBufferIndexes.poll();
		int inIndex = inputBufferIndexes.poll();
		MediaCodec.BufferInfo info = decodedBufferInfos.poll();
		ByteBuffer inputBuffer = getInputBuffer(encoder, inIndex);
		int size = info.size;
		long presentationTime = info.presentationTimeUs;

		Log.d(TAG, "audio decoder: processing pending buffer: " + outIndex);

		Log.d(TAG, "audio decoder: pending buffer of size " + size);
		Log.d(TAG, "audio decoder: pending buffer for time " + presentationTime);

		if (size >= 0) {
			// duplicate gives independent position and limit over the same bytes, so narrowing it
			// to offset..offset+size leaves the codec's buffer as it was.
			ByteBuffer outBuffer = getOutputBuffer(decoder, outIndex).duplicate();
			outBuffer.position(info.offset);
			outBuffer.limit(info.offset + size);
			// The bytes are written from position 0, matching the offset 0 passed to
			// queueInputBuffer; the encoder input must hold at least size bytes or put throws.
			inputBuffer.position(0);
			inputBuffer.put(outBuffer);
			encoder.queueInputBuffer(inIndex, 0, size, presentationTime, info.flags);
		}
		// The decoder buffer can be returned only after its bytes have been copied into the
		// encoder input.
		decoder.releaseOutputBuffer(outIndex, false);
		// The decoder's end-of-stream flag is forwarded with the queued flags, which is how the
		// encoder learns that input has ended.
		if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
			Log.d(TAG, "audio decoder: EOS");
			decoderEndOfStream = true;
		}
	}

	public final void drainEncoder() {
		if (outputEndOfStream) {
			return;
		}

		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		// Each call claims at most one free encoder input and tries to fill it before draining one
		// output.
		int inIndex = encoder.dequeueInputBuffer(10000);

		if (inIndex >= 0) {
			inputBufferIndexes.add(inIndex);
			feedEncoder();
		}
		int outputIndex = encoder.dequeueOutputBuffer(info, 10000);
		if (outputIndex >= 0) {
			muxAudio(outputIndex, info);
		} else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
			// The encoder's output format is handed to the muxer as the audio track.
			encoderOutputFormat = encoder.getOutputFormat();
			try {
				muxer.addTrack(encoderOutputFormat, SampleType.AUDIO);
			} catch (Exception error) {
				//already add track
			}

		}
	}

	public final void muxAudio(int outputIndex, MediaCodec.BufferInfo info) {
		ByteBuffer encoderOutputBuffer = getOutputBuffer(encoder, outputIndex);
		if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
			Log.d(TAG, "audio encoder: codec config buffer");
			// Simply ignore codec config buffers.
			encoder.releaseOutputBuffer(outputIndex, false);
			return;
		}
		Log.d(TAG, "audio muxAudio: returned buffer for time " + info.presentationTimeUs);

		// Empty buffers, such as a bare end-of-stream marker, are not written and do not count
		// toward progress, but are still released.
		if (info.size != 0) {
			currentPresentationMs = info.presentationTimeUs;
			muxer.writeSample(SampleType.AUDIO, encoderOutputBuffer, info);
			outputProgress();
		}
		encoder.releaseOutputBuffer(outputIndex, false);
		encodedFrameCount++;

		if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
			Log.d(TAG, "audio encoder: EOS");
			// Setting this flag ends processLoop after the current pass.
			synchronized (this) {
				outputEndOfStream = true;
			}
		}
	}

	public final MediaCodec createDecoder(MediaFormat trackFormat) throws IOException {


		String mime = MediaCodecFactory.getMime(trackFormat);
		// The decoder is chosen from the MIME type of the source track and configured without a
		// surface.
		MediaCodec result = MediaCodec.createDecoderByType(mime);

		result.configure(trackFormat, null, null, 0);
		result.start();
		return result;
	}

	public final MediaCodec createEncoder(MediaCodecInfo mediaCodecInfo, MediaFormat outputFormat) throws IOException {

		// The encoder is created from the exact codec found in setUp, so it matches the one whose
		// availability was checked.
		MediaCodec result = MediaCodec.createByCodecName(mediaCodecInfo.getName());
		result.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		result.start();
		return result;
	}

	public void processLoop() {
		// The stop checks run before the loop and before each pass. Each pass feeds at most one sample and drains
		// at most one encoder output.
		if (isInterrupted() || isStopThread) {
			return;
		}

		// The stop conditions are checked again before every pass, so a stop takes effect within
		// one feed-and-drain cycle.
		while (!outputEndOfStream && !isInterrupted() && !isStopThread) {
			feedDecoder();

			drainEncoder();
		}
	}

	public void setPresentationMs(long presentationMs) {
		this.presentationMs = presentationMs;
	}


}
