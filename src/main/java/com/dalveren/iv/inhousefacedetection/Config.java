/*
 * Turns an optional JSON string into the settings passed to the native face and landmark
 * detectors' initialize calls. The constructor starts from the field defaults and lets
 * parseRumdModelLicensePath choose model and license paths. It then overrides each numeric setting
 * only when its key is present. Only getters follow, so nothing changes the values after
 * construction, and each path choice is logged through LogToFile.
 */
package com.dalveren.iv.inhousefacedetection;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Config {
    private boolean isReadFromAsset;
    private String faceDetectorModelPath = "";
    private String faceDetectorLicensePath = "";
    private String landmarkDetectorModelPath = "";
    private String landmarkDetectorLicensePath = "";
    /**
     * Defaults apply whenever the matching key is absent; for example "{}" leaves 2 threads, NMS
     * box 0.4, pre-NMS 0.5, post-NMS 0.8 and expand factor 0.1.
     */
    private int numThreads = 2;
    private float nmsBoxThreshold = 0.4F;
    private float preNmsFaceConfThreshold = 0.5F;
    private float postNmsFaceConfThreshold = 0.8F;
    private float bboxExpandFactor = 0.1F;

    public Config(String configInfo) throws JSONException {
        JSONObject jsonObject;
        // TextUtils.isEmpty is true for both null and "", so either gives an empty object and all
        // defaults; any other text that is not a JSON object makes the JSONObject constructor
        // throw JSONException out of this constructor.
        if (TextUtils.isEmpty(configInfo)) {
            jsonObject = new JSONObject();
        } else {
            jsonObject = new JSONObject(configInfo);
        }

        // Runs before the numeric keys and independently of them; the face detector paths are set
        // here too and are never read from JSON.
        this.parseRumdModelLicensePath(jsonObject);
        if (jsonObject.has("numThreads")) {
            // getInt throws JSONException when the value can't be read as a number, which aborts
            // construction.
            this.numThreads = jsonObject.getInt("numThreads");
        }

        if (jsonObject.has("nmsBoxThreshold")) {
            // JSON numbers come back as double and are narrowed to float, so 0.45 is stored as the
            // nearest float value.
            this.nmsBoxThreshold = (float)jsonObject.getDouble("nmsBoxThreshold");
        }

        if (jsonObject.has("preNmsFaceConfThreshold")) {
            this.preNmsFaceConfThreshold = (float)jsonObject.getDouble("preNmsFaceConfThreshold");
        }

        if (jsonObject.has("postNmsFaceConfThreshold")) {
            this.postNmsFaceConfThreshold = (float)jsonObject.getDouble("postNmsFaceConfThreshold");
        }

        if (jsonObject.has("bboxExpandFactor")) {
            this.bboxExpandFactor = (float)jsonObject.getDouble("bboxExpandFactor");
        }

    }

    private void parseRumdModelLicensePath(JSONObject jsonObject) throws JSONException {
        // optBoolean gives false for a missing flag, so remote landmark paths are used only when
        // the flag is true and both path keys exist; a true flag with only the model path still
        // falls back to the bundled files.
        if (jsonObject.optBoolean("enableAlcV10") && jsonObject.has("ifdLandmarkRemoteModelPath") && jsonObject.has("ifdLandmarkRemoteLicensePath")) {
            this.landmarkDetectorModelPath = jsonObject.getString("ifdLandmarkRemoteModelPath");
            this.landmarkDetectorLicensePath = jsonObject.getString("ifdLandmarkRemoteLicensePath");
            // Records which branch was taken, so getIsReadFromAsset tells callers whether the
            // landmark paths name bundled assets or remote files.
            this.isReadFromAsset = false;
            LogToFile.log("Loading landmark model from algo");
        } else {
            this.landmarkDetectorModelPath = "ifdLandmark_2_0_0.model";
            this.landmarkDetectorLicensePath = "ifdLandmark_2_0_0.license";
            this.isReadFromAsset = true;
            LogToFile.log("Loading landmark model from bundled asset");
        }

        // The face detector always gets these fixed names, whatever the JSON holds.
        this.faceDetectorModelPath = "ifdBox_2_0_0.model";
        this.faceDetectorLicensePath = "ifdBox_2_0_0.license";
        LogToFile.log("FACE_DETECTOR_MODEL_PATH = " + this.faceDetectorModelPath);
        LogToFile.log("FACE_DETECTOR_LICENSE_PATH = " + this.faceDetectorLicensePath);
        LogToFile.log("LANDMARK_DETECTOR_MODEL_PATH = " + this.landmarkDetectorModelPath);
        LogToFile.log("LANDMARK_DETECTOR_LICENSE_PATH = " + this.landmarkDetectorLicensePath);
    }

    public float getBboxExpandFactor() {
        return this.bboxExpandFactor;
    }

    public String getFaceDetectorLicensePath() {
        return this.faceDetectorLicensePath;
    }

    public String getFaceDetectorModelPath() {
        return this.faceDetectorModelPath;
    }

    public boolean getIsReadFromAsset() {
        return this.isReadFromAsset;
    }

    public String getLandmarkDetectorLicensePath() {
        return this.landmarkDetectorLicensePath;
    }

    public String getLandmarkDetectorModelPath() {
        return this.landmarkDetectorModelPath;
    }

    public float getNmsBoxThreshold() {
        return this.nmsBoxThreshold;
    }

    public int getNumThreads() {
        return this.numThreads;
    }

    public float getPostNmsFaceConfThreshold() {
        return this.postNmsFaceConfThreshold;
    }

    public float getPreNmsFaceConfThreshold() {
        return this.preNmsFaceConfThreshold;
    }
}
