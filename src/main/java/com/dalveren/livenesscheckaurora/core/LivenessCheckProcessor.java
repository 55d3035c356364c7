/*
 * Bridges camera frames to a native liveness engine. The static initializer loads the native
 * library and records whether that worked; if it failed, construction and frame handling do
 * nothing. The constructor parses the JSON config, starts tracking, adds model hashes to the
 * config, then creates the native instance and face-detection models from that enriched config.
 * receiveFrames turns each YUV frame into a bitmap, detects faces, stores the frame in FrameBank
 * and hands the faces to native code. Engine events come back through a listener wrapper that
 * records debug-file and end state; finalize reports an unfinished flow and destroys the native
 * instance.
 */
package com.dalveren.livenesscheckaurora.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.iv.inhousefacedetection.Face;
import com.dalveren.iv.inhousefacedetection.IVInhouseFaceDetection;
import com.dalveren.iv.model.ModelUtils;
import com.dalveren.iv.utils.DataTracker;
import com.dalveren.iv.utils.IvUtils;
import com.dalveren.iv.utils.Monitor;
import com.dalveren.livenesscheckaurora.LivenessCheckListener;
import com.dalveren.react_lib.core.DataTrackerCallback;
import com.dalveren.react_lib.core.LocationService2;
import com.dalveren.react_lib.core.Logger5;
import com.dalveren.react_lib.core.MemoryInfo;
import com.dalveren.react_lib.core.TrackerConfig;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LivenessCheckProcessor {
    /**
     * False after a failed library load, which turns the constructor body and receiveFrames into
     * no-ops.
     */
    public static boolean mLoadStaticLibSuccess = true;

    static {
        try {
            System.loadLibrary(StringDecoder.decode(""));
        } catch (UnsatisfiedLinkError | Exception e) {
            mLoadStaticLibSuccess = false;
        }
    }

    /**
     * Config keys whose true values checkFitFeature reports as grayscale features.
     */
    private final List<String> features = Arrays.asList(
            StringDecoder.decode("")
    );
    /**
     * Receives each frame and its timestamp; writeExifData reads the stored frame's size.
     */
    private final FrameBank mFrameBank;
    private final Context mContext;
    private IVInhouseFaceDetection mIVInhouseFaceDetection;
    /**
     * Set together with longitude only by requestNewLocationData when a provider is available;
     * both stay null otherwise.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Set together with tempFile by onSaveDebugFile and sent with the result report; null if no
     * debug file arrived first.
     */
    private String tempFileName;
    private File tempFile;
    /**
     * Set true by onResult so that finalize skips its flow report.
     */
    private boolean endLiveness;
    /**
     * Frames are ignored while this is false.
     */
    private boolean isIfdModelLoadSuccess;
    @Nullable
    private LivenessCheckListener checkListener;
    private DataTrackerCallback dataTrackerCallback;
    private long nativePointer = 0L;
    /**
     * Stays an empty object when config is null or empty; preInit adds model hash entries to it
     * before native creation.
     */
    private JSONObject jsonConfig = new JSONObject();
    /**
     * Stays empty unless the constructor reaches its last step.
     */
    private String sessionId = "";
    /**
     * Holds the detection duration in milliseconds only while nativeReceiveDetection runs, and -1
     * at all other times.
     */
    private long detectFaceTime = -1L;
    /**
     * Bit mask read from config; the default 0 blocks all onExtraInfo forwarding.
     */
    private int extraType = 0;

    
    /**
     * The local sessionId shadows the field, which is assigned only after every step succeeds. A
     * JSONException from parsing is caught and logged, so it does not escape despite the throws
     * clause.
     */
    public LivenessCheckProcessor(@Nullable String config, FrameBank frameBank, Context context) throws JSONException {
        mFrameBank = frameBank;
        mContext = context;
        endLiveness = false;
        // Returning here leaves mIVInhouseFaceDetection null; receiveFrames returns early on the
        // same flag, so it is never used.
        if (!mLoadStaticLibSuccess) return;
        try {
            String sessionId = generateUUID();
            String userId = "";
            String requestId = "";
            String bisCode = "";
            String version = "";
            if (config != null && !config.isEmpty()) {
                jsonConfig = new JSONObject(config);
                userId = jsonConfig.optString(StringDecoder.decode(""));
                // Falls back to a second config key when the first is absent.
                requestId = jsonConfig.optString(StringDecoder.decode(""), jsonConfig.optString(StringDecoder.decode("")));
                bisCode = jsonConfig.optString(StringDecoder.decode(""));
                version = jsonConfig.optString(StringDecoder.decode(""));
                extraType = jsonConfig.optInt(StringDecoder.decode(""), 0);
            }
            // Must run before nativeCreateInstance and the detector, because it adds model hashes
            // to jsonConfig, which both receive serialized.
            preInit(mContext, sessionId, version);
            nativeCreateInstance(mContext, jsonConfig.toString(), sessionId, userId, requestId, "", "",
                    "", bisCode, version, StringDecoder.decode(""));
            mIVInhouseFaceDetection = new IVInhouseFaceDetection(context, jsonConfig.toString());
            // The result gates receiveFrames; false leaves every frame ignored.
            isIfdModelLoadSuccess = mIVInhouseFaceDetection.loadModels(new long[2]);
            this.sessionId = sessionId;
        } catch (JSONException e) {
            Logger5.log(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }
    }

    public void setDataTrackerCallback(DataTrackerCallback dataTrackerCallback) {
        this.dataTrackerCallback = dataTrackerCallback;
    }

    /**
     * Collects the feature keys whose config value is true and, if there are any and a listener is
     * set, sends them as one grayscaleFeature message. That message still passes the wrapper's
     * mask check. For example, one enabled key k yields the data "[k]".
     */
    private void checkFitFeature(JSONObject json) {
        if (json == null) return;
        List<String> strings = new ArrayList<>();
        for (String item : features) {
            if (json.optBoolean(item)) {
                strings.add(item);
            }
        }
        if (checkListener != null && !strings.isEmpty()) {
            checkListener.onExtraInfo(LivenessCheckListener.ExtraType.grayscaleFeature, strings.toString());
        }
    }

    /**
     * The listener is always wrapped, even when null, so checkListener is non-null afterwards.
     * Config-driven extra info is sent right away.
     */
    public void setCheckListener(@Nullable LivenessCheckListener checkListener) {
        this.checkListener = overrideListener(checkListener);
        checkFitFeature(jsonConfig);
    }

    public void receiveFrames(byte[] data, int dataWidth, int dataHeight, int dataStride, long timestamp) {
        if (!mLoadStaticLibSuccess) return;
        if (isIfdModelLoadSuccess) {
            // The timestamp is set before the frame, so FrameBank holds both by the time native
            // code handles the faces.
            mFrameBank.setFrameTimeStamp(timestamp);
            Bitmap frame = mIVInhouseFaceDetection.convertYuvToBitmap(data, dataWidth, dataHeight, dataStride);
            long start = System.currentTimeMillis();
            SparseArray<Face> faces = mIVInhouseFaceDetection.detect(frame);
            detectFaceTime = System.currentTimeMillis() - start;
            mFrameBank.setFrame(frame);
            nativeReceiveDetection(faces);
            detectFaceTime = -1L;
        }
    }

    public void stop() {
    }

    public void release() {
    }

    /**
     * Maps Result codes 0 to 16 to tracking descriptions; any other value yields an empty string.
     */
    private String descriptionForDataTracker(int spoofResult) {
        switch (spoofResult) {
            case 0:
                return StringDecoder.decode("");
            case 1:
                return StringDecoder.decode("");
            case 2:
                return StringDecoder.decode("");
            case 3:
                return StringDecoder.decode("");
            case 4:
                return StringDecoder.decode("");
            case 5:
                return StringDecoder.decode("");
            case 6:
                return StringDecoder.decode("");
            case 7:
                return StringDecoder.decode("");
            case 8:
                return StringDecoder.decode("");
            case 9:
                return StringDecoder.decode("");
            case 10:
                return StringDecoder.decode("");
            case 11:
                return StringDecoder.decode("");
            case 12:
                return StringDecoder.decode("");
            case 13:
                return StringDecoder.decode("");
            case 14:
                return StringDecoder.decode("");
            case 15:
                return StringDecoder.decode("");
            case 16:
                return StringDecoder.decode("");
            default:
                return "";
        }
    }

    private String generateUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Runs when the object is garbage collected. If no result was seen, it reports the flow end
     * with a fixed code, then destroys the native instance. Exceptions are logged rather than
     * thrown.
     */
    @Override
    public void finalize() {
        try {
            if (!endLiveness) {
                Monitor.reportFlowStartEnd(Monitor.ModelType.ALC,
                        jsonConfig.optString(StringDecoder.decode("")),
                        jsonConfig.optString(StringDecoder.decode("")), StringDecoder.decode(""),
                        sessionId,
                        StringDecoder.decode(""),
                        21900);
            }
            nativeDestroyInstance(nativePointer);
        } catch (Exception e) {
            Logger5.log(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }
    }

    private native void nativeCreateInstance(Context context, String jsonString, String sessionID, String userID,
                                             String requestID, String token, String faceCenterX,
                                             String faceCenterY, String bisCode, String version, String extra);

    private native void nativeReceiveDetection(SparseArray<Face> detectedFaces);

    private native void nativeDestroyInstance(long ptr);

    /**
     * Logs used heap, native memory, and max and total memory under one tag.
     */
    private void logMemory() {
        String mem = MemoryInfo.getUsedMemory();
        String nativeMem = MemoryInfo.getNativeMemory();
        String maxAndTotal = MemoryInfo.getMaxAndTotalMemory(mContext);
        Logger5.log(StringDecoder.decode(""), StringDecoder.decode("") + mem);
        Logger5.log(StringDecoder.decode(""), StringDecoder.decode("") + nativeMem);
        Logger5.log(StringDecoder.decode(""), StringDecoder.decode("") + maxAndTotal);
    }

    /**
     * Adds model hashes to base in place. For each entry with non-empty key and value, the text
     * before the first decoded separator becomes the header, and the key's ending picks a suffix
     * for the new key. Keys matching neither ending, and keys that split into nothing, are
     * skipped; put failures are ignored.
     */
    private void makeModelJson(HashMap<String, String> modelMD5s, JSONObject base) {
        if (modelMD5s == null || modelMD5s.isEmpty() || base == null) return;
        for (String key : modelMD5s.keySet()) {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(modelMD5s.get(key))) continue;
            String[] temp = key.split(StringDecoder.decode(""));
            if (temp.length == 0) continue;
            String header = temp[0];
            String newKey = null;
            if (key.endsWith(StringDecoder.decode(""))) {
                newKey = header + StringDecoder.decode("");
            } else if (key.endsWith(StringDecoder.decode(""))) {
                newKey = header + StringDecoder.decode("");
            }
            if (TextUtils.isEmpty(newKey)) continue;
            try {
                base.put(newKey, modelMD5s.get(key));
            } catch (JSONException ignore) {
            }
        }
    }

    /**
     * Initializes tracking, starts background reporting, then adds model hashes to jsonConfig and
     * logs the result.
     */
    private void preInit(Context context, String id, String version) {
        TrackerConfig.init(context);
        monitorData(context, jsonConfig, id, version);
        HashMap<String, String> modelMD5s = ModelUtils.getModelMd5Map(context, DataTracker.LcModelType.ALC, StringDecoder.decode(""), jsonConfig);
        makeModelJson(modelMD5s, jsonConfig);
        Logger5.log(StringDecoder.decode(""), StringDecoder.decode("") + jsonConfig.toString());
    }

    private void requestNewLocationData() {
        LocationService2 ls = new LocationService2(mContext);
        if (ls.isProviderAvailable()) {
            this.latitude = ls.getLatitude();
            this.longitude = ls.getLongitude();
        }
    }

    private void writeExifData(File file) {
        // Timestamp of the write, not of the frame capture.
        String timeStamp = new SimpleDateFormat(StringDecoder.decode("")).format(new Date());
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(file.getAbsolutePath());
            // Width and height come from the frame most recently stored by receiveFrames.
            exif.setAttribute(StringDecoder.decode(""), "" + mFrameBank.getFrame().getWidth());
            exif.setAttribute(StringDecoder.decode(""), "" + mFrameBank.getFrame().getHeight());
            exif.setAttribute(StringDecoder.decode(""), timeStamp);
            exif.setAttribute(StringDecoder.decode(""), getLatLonGeoCoordinates(latitude));
            // The hemisphere reference is chosen from the sign, because the written coordinate is
            // unsigned text.
            exif.setAttribute(StringDecoder.decode(""), StringDecoder.decode(latitude < 0 ? "" : ""));
            exif.setAttribute(StringDecoder.decode(""), getLatLonGeoCoordinates(longitude));
            exif.setAttribute(StringDecoder.decode(""), StringDecoder.decode(longitude < 0 ? "" : ""));
            // An IOException from open or save is swallowed, leaving the file without the new
            // tags.
            exif.saveAttributes();
        } catch (IOException e) {
        }
    }

    /**
     * Returns a fixed decoded value for null; otherwise formats the degrees as degrees, minutes
     * and seconds with Location.convert and rejoins the first three split pieces with decoded
     * separators.
     */
    public String getLatLonGeoCoordinates(Double coordinate) {
        if (coordinate == null) return StringDecoder.decode("");
        String a = Location.convert(coordinate, Location.FORMAT_SECONDS);
        String[] b = a.split(StringDecoder.decode(""));
        return b[0] + StringDecoder.decode("") + b[1] + StringDecoder.decode("") + b[2] + StringDecoder.decode("");
    }

    private void monitorData(final Context context, final JSONObject configJson, final String id, final String version) {
        // Runs on a new thread so that tracking and model status reporting do not block the
        // constructor.
        new Thread(() -> {
            DataTracker.trackInit(configJson, DataTracker.LcModelType.ALC, id, version, StringDecoder.decode(""));
            ModelUtils.reportModelStatus(context, version, DataTracker.LcModelType.ALC, StringDecoder.decode(""));
        }).start();
    }

    /**
     * Returns a listener that forwards each call to delegate only when it is non-null and adds
     * processor side effects to some calls.
     */
    private LivenessCheckListener overrideListener(final LivenessCheckListener delegate) {
        return new LivenessCheckListener() {

            @Override
            public void onStateChanged(int state) {
                if (delegate != null) {
                    delegate.onStateChanged(state);
                }
            }

            @Override
            public void onColorChange(int color) {
                if (delegate != null) {
                    delegate.onColorChange(color);
                }
            }

            @Override
            public void onResult(int result, @NonNull String videoPath) {
                if (delegate != null) {
                    delegate.onResult(result, videoPath);
                }
                // Set after the delegate call; the report that follows uses the last debug file
                // and path, or null if none arrived.
                endLiveness = true;
                IvUtils.reportLegacyData(jsonConfig, dataTrackerCallback, videoPath, descriptionForDataTracker(result),
                        DataTracker.LcModelType.ALC, tempFileName, tempFile);
            }

            @Override
            public void onSaveCaptureImage(@NonNull File imageFile) {
                if (delegate != null) {
                    delegate.onSaveCaptureImage(imageFile);
                }
            }

            @Override
            public void onSaveDebugFile(@NonNull File file, @NonNull String videoPath) {
                if (delegate != null) {
                    delegate.onSaveDebugFile(file, videoPath);
                }
                // Kept for the later onResult report.
                tempFile = file;
                tempFileName = videoPath;
            }

            @Override
            public void onGeneratedUUID(@NonNull String sessionId) {
                if (delegate != null) {
                    delegate.onGeneratedUUID(sessionId);
                }
            }

            @Override
            public void onNativeLog(@NonNull String log) {
                if (delegate != null) {
                    delegate.onNativeLog(log);
                }
                // Native logs go to Logger5 even when there is no delegate.
                Logger5.log(StringDecoder.decode(""), log);
            }

            @Override
            public void onExtraInfo(@LivenessCheckListener.ExtraType int extraType, @NonNull String data) {
                if (delegate == null) return;
                // Forwards only when all bits of extraType are set in the configured mask: mask 1
                // with type 1 gives 1 & 1 = 1 and passes, while mask 0 gives 0 and drops it.
                if ((LivenessCheckProcessor.this.extraType & extraType) != extraType) return;
                delegate.onExtraInfo(extraType, data);
            }
        };
    }

}
