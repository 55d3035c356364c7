/*
 * Runs on-device face detection on Android bitmaps by driving two native models, a box detector
 * and a landmark detector, which share one feed image on the native side. The constructor only
 * parses Config. loadModels builds and initializes both models and has to run before detect, which
 * would otherwise dereference null model fields. Each detect call loads the bitmap into the native
 * image, keeps boxes at or above the post-NMS confidence and runs landmarks inside each kept box.
 * It then smooths the landmarks per face index and writes the results into reused Face objects.
 * The YUV, rotation and downsampling helpers prepare camera frames apart from that path.
 */
package com.dalveren.iv.inhousefacedetection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.SparseArray;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class IVInhouseFaceDetection {
    private static final String TAG = "InhouseFaceDetector";
    private final Config config;
    /**
     * Reused across frames and keyed by face index in detection order; detect returns this same
     * object.
     */
    private SparseArray<Face> detectedFaces;
    private FaceDetector faceDetectorModel;
    private int faceDetectorInvokeTime;
    private LandmarkDetector landmarkDetectorModel;
    private int landmarkDetectorInvokeTime;
    private final Context mContext;
    /**
     * Keyed by face index as assigned in detect, not by identity, so a face taking over an index
     * inherits that index's filters.
     */
    private final Map<Integer, SparseArray<NoiseFilterSmooth>> trackingFaces;

    static {
        System.loadLibrary("ifd-native-lib");
    }

    /**
     * Sets up the native-side image that the argument-less detector calls then work on;
     * nativeReleaseFeedImage frees it.
     */
    private native void nativeConvertToImageMatRGB(byte[] pixels, int width, int height);

    private native void nativeReleaseFeedImage();

    /**
     * Does not load models; JSONException from Config parsing propagates.
     */
    public IVInhouseFaceDetection(Context context, String configInfo) throws JSONException {
        this.mContext = context;
        this.detectedFaces = new SparseArray<>();
        this.landmarkDetectorInvokeTime = 0;
        this.faceDetectorInvokeTime = 0;
        this.trackingFaces = new HashMap<>();
        this.config = new Config(configInfo);
    }

    /**
     * Returns the largest power of two that keeps the halved size at or above the request; for
     * 800x1000 with a 200x200 request, halves are 400x500 and the loop stops at 4 because
     * 500/4=125 falls below 200, while an image already within bounds gives 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int halfHeight = options.outHeight;
        int halfWidth = options.outWidth;
        int inSampleSize = 1;
        if (halfHeight > reqHeight || halfWidth > reqWidth) {
            halfHeight /= 2;
            for(halfWidth /= 2; halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth; inSampleSize *= 2) {
            }
        }

        return inSampleSize;
    }

    // Drops the alpha channel of 4-byte pixels, keeping the first three bytes of each.
    private static byte[] convertToImageMatRGB(byte[] pixels, int rows, int columns) {
        // Input must hold rows*columns*4 bytes; pixel (row, column) starts at
        // (row*columns+column)*4, so in a 2-column image pixel (1,0) starts at byte 8.
        byte[] rgb = new byte[rows * columns * 3];
        int outIndex = 0;

        for(int row = 0; row < rows; ++row) {
            for(int column = 0; column < columns; ++column) {
                int channel = 0;

                while(true) {
                    int current = outIndex;
                    if (channel >= 3) {
                        break;
                    }

                    rgb[current] = (byte)(pixels[(row * columns + column) * 4 + channel] & 255);
                    ++channel;
                    outIndex = current + 1;
                }
            }
        }

        return rgb;
    }

    private byte[] getPixelsARGB(Bitmap bitmap) {
        // copyPixelsToBuffer writes the bitmap's raw pixels, four bytes per pixel for ARGB_8888,
        // and allocate gives a heap buffer whose array() returns those bytes.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    // Downsamples an NV21 frame by two in each direction.
    private byte[] halveYUV420(byte[] yuv, int width, int height) {
        // Evaluated left to right; for 640x480 it gives 320*480/2*3/2 = 115200, a 320x240 luma
        // plane (76800) plus half that for chroma.
        byte[] halved = new byte[width / 2 * height / 2 * 3 / 2];
        int outIndex = 0;

        int column;
        int row;
        // Keeps every second sample of every second row of the luma plane.
        for(row = 0; row < height; row += 2) {
            for(column = 0; column < width; column += 2) {
                halved[outIndex] = yuv[width * row + column];
                ++outIndex;
            }
        }

        // Chroma starts at width*height as interleaved byte pairs, one row per two image rows;
        // stepping rows by 2 and columns by 4 keeps one pair in four, so 640x480 gives 120 rows of
        // 320 bytes, exactly filling the remaining 38400.
        for(row = 0; row < height / 2; row += 2) {
            for(column = 0; column < width; column += 4) {
                int rowStart = width * height + width * row;
                halved[outIndex] = yuv[rowStart + column];
                ++outIndex;
                halved[outIndex] = yuv[rowStart + column + 1];
                ++outIndex;
            }
        }

        return halved;
    }

    // Smooths landmark points in place, keeping one filter per landmark of each tracked face.
    private void performSmoothingLandmarks(int faceId, float[] landmarks) {
        // The last six values of the array are not points; a length of 20 gives 7 points at
        // indices 0..13.
        int landmarkCount = (landmarks.length - 6) / 2;
        if (!this.trackingFaces.containsKey(faceId)) {
            SparseArray<NoiseFilterSmooth> filters = new SparseArray<>();

            for(int index = 0; index < landmarkCount; ++index) {
                int xIndex = index * 2;
                int x = (int)landmarks[xIndex];
                int y = (int)landmarks[xIndex + 1];
                Point point = new Point();
                point.x = x;
                point.y = y;
                // On the first sighting the filters are only seeded and the landmarks come back
                // unchanged; 5.5 is the jump tolerance in pixels.
                filters.put(index, new NoiseFilterSmooth(5.5F, point));
            }

            this.trackingFaces.put(faceId, filters);
        } else {
            SparseArray<NoiseFilterSmooth> filters = this.trackingFaces.get(faceId);

            for(int index = 0; index < landmarkCount; ++index) {
                int xIndex = index * 2;
                int x = (int)landmarks[xIndex];
                int yIndex = xIndex + 1;
                int y = (int)landmarks[yIndex];
                Point point = new Point();
                point.x = x;
                point.y = y;
                // Coordinates are truncated to int before filtering and again after, so an average
                // of 10.6 is written back as 10.
                Point smoothed = filters.get(index).update(point);
                landmarks[xIndex] = (float)((int)smoothed.x);
                landmarks[yIndex] = (float)((int)smoothed.y);
            }
        }

    }

    private Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        // Rotates about the centre; for 90 or 270 it also mirrors horizontally, and the 1,1 scale
        // is identity.
        matrix.postRotate((float)degrees, (float)bitmap.getWidth() / 2.0F, (float)bitmap.getHeight() / 2.0F);
        if (degrees != 270 && degrees != 90) {
            matrix.postScale(1.0F, 1.0F);
        } else {
            matrix.postScale(-1.0F, 1.0F);
        }

        // createBitmap sizes the output to the transformed bounds, so width and height swap for 90
        // and 270.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public Bitmap convertYuvToBitmap(byte[] data, int width, int height, int rotation) {
        // The frame is encoded as JPEG at quality 100 and then decoded.
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        Rect rect = new Rect(0, 0, width, height);
        yuvImage.compressToJpeg(rect, 100, outputStream);
        byte[] jpeg = outputStream.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return rotateBitmap(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options), rotation);
    }

    public SparseArray<Face> detect(Bitmap bitmap) {
        // Reset so a frame with no accepted box reports 0 for the landmark time.
        this.faceDetectorInvokeTime = 0;
        this.landmarkDetectorInvokeTime = 0;
        // The pixels must reach the native side first because box inference takes no image
        // argument.
        this.nativeConvertToImageMatRGB(this.getPixelsARGB(bitmap), bitmap.getWidth(), bitmap.getHeight());
        // [0] is the box count, [2] the invoke time; each box takes 15 values starting at index 4
        float[] boxes = this.faceDetectorModel.detectBox_Bytes();
        int boxCount = (int)boxes[0];
        this.faceDetectorInvokeTime = (int)boxes[2];
        // Captured before reuse so entries beyond this frame's count can be removed afterwards.
        int previousFaceCount = this.detectedFaces.size();
        int faceIndex = 0;
        for(int boxIndex = 0; boxIndex < boxCount; ++boxIndex) {
            // For box 2 the offset is 34: confidence at 34, corners at 35..38, ten points at
            // 39..48.
            int offset = boxIndex * 15 + 1 + 3;
            float confidence = boxes[offset + 0];
            // Rejected boxes don't advance faceIndex, so kept faces always occupy indices 0..n-1.
            if (confidence >= this.config.getPostNmsFaceConfThreshold()) {
                float x1 = boxes[offset + 1];
                float y1 = boxes[offset + 2];
                float x2 = boxes[offset + 3];
                float y2 = boxes[offset + 4];
                float[] bboxPoints = new float[10];

                for(int pointIndex = 0; pointIndex < 10; ++pointIndex) {
                    bboxPoints[pointIndex] = boxes[offset + 5 + pointIndex];
                }

                // Reuses the Face left at this index by the previous frame, or creates one.
                Face face = this.detectedFaces.get(faceIndex, new Face());
                face.setBoundingBoxes(x1, y1, x2, y2, confidence);
                face.setBboxPoints(bboxPoints);
                // Box coordinates are truncated to int for the native call.
                float[] landmarks = this.landmarkDetectorModel.detectLandmarks_Bytes((int)x1, (int)y1, (int)x2, (int)y2);
                // With 20 returned values this reads index 7*2+1 = 15, the second of the trailing
                // six.
                this.landmarkDetectorInvokeTime = (int)landmarks[(landmarks.length - 6) / 2 * 2 + 1];
                // Smoothing rewrites the landmark array in place before Face stores it.
                this.performSmoothingLandmarks(faceIndex, landmarks);
                face.setLandMarksAndRotationAxis(landmarks);
                this.detectedFaces.put(faceIndex, face);
                ++faceIndex;
            }
        }

        // Landmark inference gets only box coordinates, so the feed image is released only after
        // every kept face is processed.
        this.nativeReleaseFeedImage();

        // Drop faces left over from the previous frame.
        for(; faceIndex < previousFaceCount; ++faceIndex) {
            // With three faces last frame and one now, indices 1 and 2 are removed.
            this.detectedFaces.remove(faceIndex);
        }

        // Returns the internal array, which the next call mutates; callers needing a snapshot must
        // copy it.
        return this.detectedFaces;
    }

    public int getFaceDetectorInvokeTime() {
        return this.faceDetectorInvokeTime;
    }

    public int getLandmarkDetectorInvokeTime() {
        return this.landmarkDetectorInvokeTime;
    }

    /**
     * loadTimes needs at least two slots: [0] gets face model load time in ms and [1] landmark
     * model time; both models are initialized even when the first fails.
     */
    public boolean loadModels(long[] loadTimes) {
        boolean loaded = false;
        long startTime = System.currentTimeMillis();
        this.faceDetectorModel = new FaceDetector();
        boolean faceDetectorLoaded = this.faceDetectorModel.initialize(this.mContext, this.config);
        loadTimes[0] = System.currentTimeMillis() - startTime;
        startTime = System.currentTimeMillis();
        this.landmarkDetectorModel = new LandmarkDetector();
        boolean landmarkDetectorLoaded = this.landmarkDetectorModel.initialize(this.mContext, this.config);
        loadTimes[1] = System.currentTimeMillis() - startTime;
        StringBuilder message = (new StringBuilder()).append("isFaceDetectorLoadSuccess: ");
        String status;
        if (faceDetectorLoaded) {
            status = "True";
        } else {
            status = "False";
        }

        LogToFile.log(message.append(status).toString());
        message = (new StringBuilder()).append("isLandmarkDetectorLoadSuccess: ");
        if (landmarkDetectorLoaded) {
            status = "True";
        } else {
            status = "False";
        }

        LogToFile.log(message.append(status).toString());
        // True only when both models loaded; otherwise this keeps the initial false.
        boolean result = loaded;
        if (faceDetectorLoaded) {
            result = loaded;
            if (landmarkDetectorLoaded) {
                result = true;
            }
        }

        return result;
    }
}
