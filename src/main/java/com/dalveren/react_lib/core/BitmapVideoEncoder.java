/*
 * Encodes one Bitmap into one compressed video frame with an Android MediaCodec encoder. The
 * constructor takes MIME type, bit rate, frame rate and size from an optional MediaFormat.
 * initialize must run next, since checkCodecSupport stores the colorFormat that configureEncoder
 * passes to the codec. encodeBitmap scales the bitmap, converts its pixels to I420 or NV12 bytes
 * and feeds them to encodeFrame, which leaves the encoded frame in outputBuffer and bufferInfo for
 * the getters. release returns the held output buffer and frees the codec and muxer.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public class BitmapVideoEncoder {

    public static final String TAG = "BitmapEncoder";
    public static final String MIME_TYPE_AVC = "video/avc";

    public MediaCodec codec;
    public MediaCodecInfo codecInfo;
    public MediaFormat format;
    public MediaCodec.BufferInfo bufferInfo;
    public MediaMuxer muxer;
    public Bitmap bitmap;
    public String mimeType;

    public int colorFormat;
    public int width;
    public int height;
    /**
     * Default of 1048576 bits per second, used when neither expectBitRate nor the format gives
     * one.
     */
    public int bitRate = 1024 * 1024;
    public int frameRate = 24;
    public int iFrameInterval = 1;
    public int trackIndex;

    public ByteBuffer outputBuffer;

    /**
     * Stays -1 while no output buffer is held; release returns a held one to the codec.
     */
    public int outputIndex = -1;

    public BitmapVideoEncoder(Bitmap inputBitmap, MediaFormat format, int expectBitRate) {
        bufferInfo = new MediaCodec.BufferInfo();
        this.bitmap = inputBitmap;
        this.format = format;

        // With a null format, mimeType stays null and width and height stay 0.
        if (format != null) {
            //use the config video mimetype or use the default avc
            mimeType = this.format.containsKey(MediaFormat.KEY_MIME) ? this.format.getString(MediaFormat.KEY_MIME) : MIME_TYPE_AVC;

            //if the bitrate is specified , use the specified one
            if (expectBitRate <= 0) {
                // A positive expectBitRate wins over the format's bit rate.
                bitRate = this.format.containsKey(MediaFormat.KEY_BIT_RATE) ? this.format.getInteger(MediaFormat.KEY_BIT_RATE) : bitRate;
            } else {
                bitRate = expectBitRate;
            }


            frameRate = this.format.containsKey(MediaFormat.KEY_FRAME_RATE) ? this.format.getInteger(MediaFormat.KEY_FRAME_RATE) : frameRate;
            iFrameInterval = this.format.containsKey(MediaFormat.KEY_I_FRAME_INTERVAL) ? this.format.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL) : iFrameInterval;

            // Without size keys, both sides default to 640.
            width = this.format.containsKey(MediaFormat.KEY_WIDTH) ? this.format.getInteger(MediaFormat.KEY_WIDTH) : 640;
            height = this.format.containsKey(MediaFormat.KEY_HEIGHT) ? this.format.getInteger(MediaFormat.KEY_HEIGHT) : 640;

            // Crop bounds are inclusive and override the plain size: crop-left 0 and crop-right
            // 1279 give width 1280.
            if (this.format.containsKey("crop-left") && this.format.containsKey("crop-right")) {
                width = this.format.getInteger("crop-right") + 1 - this.format.getInteger("crop-left");
            }

            if (this.format.containsKey("crop-top") && this.format.containsKey("crop-bottom")) {
                height = this.format.getInteger("crop-bottom") + 1 - this.format.getInteger("crop-top");
            }
        }

    }

    /**
     * Blocks without limit, first for an input buffer and then for a non-config output buffer.
     * Returns false only for a negative input index. On success the output buffer stays dequeued,
     * with its index in outputIndex.
     */
    public final boolean encodeFrame(byte[] input, long presentationTimeNs) {
        // Reset first so a failed call leaves no stale index for release.
        outputIndex = -1;

        ByteBuffer[] inputBuffers = codec.getInputBuffers();
        ByteBuffer[] outputBuffers = codec.getOutputBuffers();

        // Start encoding
        int inputBufferIndex = codec.dequeueInputBuffer(-1);

        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
            // clear moves the position to 0, and input longer than the buffer's capacity makes put
            // throw BufferOverflowException.
            inputBuffer.clear();
            inputBuffer.put(input,0, input.length);
            codec.queueInputBuffer(inputBufferIndex, 0, input.length, presentationTimeNs, 0);
        } else {
            return false;
        }

        // Wait for an output buffer that is not codec config data
        int outputBufferIndex;
        // Waits without limit. Negative status codes are passed over and codec-config buffers are
        // handed back, so the loop repeats until a frame buffer arrives.
        do {
            outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, -1);
            if (outputBufferIndex >= 0 && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                codec.releaseOutputBuffer(outputBufferIndex, false);
            }
        } while (outputBufferIndex < 0 || (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0);

        // bufferInfo.offset and size mark which bytes of this buffer hold the frame.
        outputBuffer = outputBuffers[outputBufferIndex];

        outputIndex = outputBufferIndex;

        return true;

    }

    /**
     * Each part is null-checked, so this also runs after a failed initialize; the held output
     * buffer goes back before stop.
     */
    public void release(){
        if(codec != null) {
            if(outputIndex >= 0){
                codec.releaseOutputBuffer(outputIndex,false);
            }
            codec.stop();
            codec.release();
        }

        if(muxer != null){
            muxer.stop();
            muxer.release();
            muxer = null;
        }
    }

    /**
     * Any colorFormat other than the two YUV420 constants, such as the 0 left when
     * checkCodecSupport found nothing, throws IllegalStateException.
     */
    public final byte[] convertColor(int[] argb, int width, int height) {
        byte[] raw;
        switch (colorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                raw = convertToI420(argb, width, height);
                break;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                raw = convertToNV12(argb, width, height);
                break;
            default:
                throw new IllegalStateException("Unsupported color format!");
        }
        return raw;
    }

    /**
     * Stretches src to exactly dstWidth by dstHeight with no aspect-ratio lock and no filtering.
     * src is recycled unless it is returned as is, so the caller cannot use it afterwards. A null
     * src gives null.
     */
    public final Bitmap scaleBitmap(Bitmap src, int dstWidth, int dstHeight) {
        if (src == null) {
            return null;
        }
        int oldHeight = src.getHeight();
        int oldWidth = src.getWidth();
        Matrix matrix = new Matrix();
        // Float division keeps fractions: 1280 by 720 scaled to 640 by 640 gives 0.5 across and
        // about 0.889 down.
        float widthScale = (float) dstWidth / oldWidth;
        float heightScale = (float) dstHeight / oldHeight;
        matrix.postScale(widthScale, heightScale);

        final Bitmap dst = Bitmap.createBitmap(src, 0, 0, oldWidth, oldHeight, matrix, false);

        if (dst != src && !src.isRecycled()) {
            src.recycle();
        }

        return dst;
    }

    /**
     * Returns false only when no encoder exists for mimeType; exceptions from configure or start
     * are not caught here.
     */
    public final boolean configureEncoder(){
        MediaFormat encFormat;

        try {
            codec = MediaCodec.createEncoderByType(mimeType);
        } catch (IOException e) {
            Log.e(TAG, "create vencoder failed.");
            e.printStackTrace();
            return false;
        }

        encFormat = MediaFormat.createVideoFormat(mimeType, width, height);
        encFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        encFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        encFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        encFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);


        // No surface is given, so input arrives as byte buffers through encodeFrame.
        codec.configure(encFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();

        return true;
    }

    /**
     * Check whether codec and input bitmap are available.
     *
     * @return false if not available.
     */
    public final boolean checkCodecSupport() {

        colorFormat = chooseColorFormat(mimeType);

        // Zero means no matching encoder or no YUV420 format; chooseColorFormat also stores the
        // encoder in codecInfo.
        if (colorFormat <= 0 || bitmap == null) {
            return false;
        }

        return true;
    }

    /**
     * Returns the first encoder in MediaCodecList order that lists the type, compared ignoring
     * case, or null.
     */
    public final MediaCodecInfo findEncoderInfo(String mimeType) {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

            // is encoder
            if (!codecInfo.isEncoder()) {
                continue;
            }

            // find the appropriate codec
            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(mimeType)) {
                    return codecInfo;
                }
            }
        }
        return null;
    }

    /**
     * Finds an encoder for the MIME type and picks the highest supported YUV420 color format.
     */
    public final int chooseColorFormat(String mimeType) {
        // Stays 0 when nothing matches.
        int matchedForamt = 0;

        codecInfo = findEncoderInfo(mimeType);
        if (codecInfo == null) {
            return matchedForamt;
        }
        MediaCodecInfo.CodecCapabilities cc = codecInfo.getCapabilitiesForType(mimeType);
        for (int i = 0; i < cc.colorFormats.length; i++) {
            int cf = cc.colorFormats[i];
            Log.i(TAG, String.format("vencoder %s supports color fomart 0x%x(%d)",
                    codecInfo.getName(), cf, cf));

            // choose YUV for h.264, prefer the bigger one.
            if (cf == cc.COLOR_FormatYUV420Planar || cf == cc.COLOR_FormatYUV420SemiPlanar) {
                // The planar constant is 19 and the semi-planar one is 21, so when both are listed
                // the NV12 path wins.
                if (cf > matchedForamt) {
                    matchedForamt = cf;
                }
            }
        }
        // Profiles and levels are only logged.
        for (int i = 0; i < cc.profileLevels.length; i++) {
            MediaCodecInfo.CodecProfileLevel pl = cc.profileLevels[i];
            Log.i(TAG, String.format("vencoder %s support profile %d, level %d",
                    codecInfo.getName(), pl.profile, pl.level));
        }

        Log.i(TAG, String.format("vencoder %s choose color format 0x%x(%d)",
                codecInfo.getName(), matchedForamt, matchedForamt));
        return matchedForamt;
    }

    public boolean encodeBitmap(){
        // scaleBitmap recycles the source when it returns a new bitmap, and the recycle below
        // covers the other case, so bitmap is unusable afterwards.
        Bitmap scaledBitmap = scaleBitmap(bitmap, width, height);

        // Filled by getPixels with packed ARGB ints, with a row stride of width.
        int[] yuv = new int[width * height];
        scaledBitmap.getPixels(yuv, 0, width, 0, 0, width, height);
        byte[] frameData = convertColor(yuv, width, height);
        scaledBitmap.recycle();

        // The timestamp is always 1000, and encodeFrame's result is not passed on.
        encodeFrame(frameData, 1000);

        return true;
    }

    public boolean initialize() {

        boolean codecAvailable = checkCodecSupport();

        if (!codecAvailable) {
            return false;
        }

        return configureEncoder();
    }

    /**
     * I420 layout is a Y plane, then a quarter-size U plane, then a quarter-size V plane; for 4 by
     * 2 pixels U starts at 8, V starts at 10, and the array holds 12 bytes.
     */
    public final byte[] convertToI420(int[] rgba, int width, int height) {
        //Calculate size of the YUV.
        int numY = width * height;
        // U plane follows the Y plane, V plane follows the U plane
        int iU = numY;
        int iV = numY / 4 + numY;

        // Allocate space for yuv
        byte[] yuv = new byte[numY * 3 / 2];
        int pY;
        int pU;
        int pV;
        int pointer = 0;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rp = (rgba[pointer] & 0x00FF0000) >> 16;
                int gp = (rgba[pointer] & 0x0000FF00) >> 8;
                int bp = (rgba[pointer] & 0x000000FF);

                // Integer BT.601 limited-range formula, with alpha dropped. White gives Y = ((220
                // * 255 + 128) >> 8) + 16 = 235 and U = V = 128.
                pY = ((66 * rp + 129 * gp + 25 * bp + 128) >> 8) + 16;
                pU = ((-38 * rp - 74 * gp + 112 * bp + 128) >> 8) + 128;
                pV = ((112 * rp - 94 * gp - 18 * bp + 128) >> 8) + 128;

                // Pixel position
                yuv[pointer] = (byte) ((pY < 0) ? 0 : ((pY > 255) ? 255 : pY));

                // One chroma sample per 2 by 2 block, taken from even rows and even flat indices,
                // which are even columns when width is even.
                if (y % 2 == 0 && pointer % 2 == 0) {
                    yuv[iU++] = (byte) ((pU < 0) ? 0 : ((pU > 255) ? 255 : pU));
                    yuv[iV++] = (byte) ((pV < 0) ? 0 : ((pV > 255) ? 255 : pV));
                }
                pointer++;
            }
        }
        return yuv;
    }

    /**
     * NV12 layout is the same Y plane, then one half-size plane of interleaved U,V pairs; for 4 by
     * 2 pixels the pairs fill bytes 8 to 11.
     */
    public final byte[] convertToNV12(int[] rgba, int width, int height) {
        //Calculate size of the YUV.
        int numY = width * height;
        int numUV = numY / 2;

        // Allocate space for yuv
        byte[] yuv = new byte[(numY + numUV)];
        int pY;
        int pU;
        int pV;
        int pointer = 0;
        int iUV = width * height;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rp = (rgba[pointer] & 0x00FF0000) >> 16;
                int gp = (rgba[pointer] & 0x0000FF00) >> 8;
                int bp = (rgba[pointer] & 0x000000FF);

                pY = ((66 * rp + 129 * gp + 25 * bp + 128) >> 8) + 16;
                pU = ((-38 * rp - 74 * gp + 112 * bp + 128) >> 8) + 128;
                pV = ((112 * rp - 94 * gp - 18 * bp + 128) >> 8) + 128;

                // Pixel position
                yuv[pointer] = (byte) ((pY < 0) ? 0 : ((pY > 255) ? 255 : pY));

                if (y % 2 == 0 && pointer % 2 == 0) {
                    // Interleaved u and v
                    yuv[iUV++] = (byte) ((pU < 0) ? 0 : ((pU > 255) ? 255 : pU));
                    yuv[iUV++] = (byte) ((pV < 0) ? 0 : ((pV > 255) ? 255 : pV));
                }
                pointer++;
            }
        }
        return yuv;
    }


    /**
     * Valid only after encodeFrame returned true.
     */
    public ByteBuffer getOutputBuffer(){
        return outputBuffer;
    }

    public MediaCodec.BufferInfo getBufferInfo(){
        return bufferInfo;
    }

}
