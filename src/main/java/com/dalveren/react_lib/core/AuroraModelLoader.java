/*
 * Wraps the shared DSModelDownloader in a single process-wide loader that fetches, reads and
 * switches the model set for the app. loadModel resolves modelPath from the app identifier on
 * first use and asks the downloader to fetch the models under MODEL_KEY and MODEL_SUB_KEY.
 * getModelJson then loads those models and returns their file path dictionary as a JSON string.
 * Because modelPath starts empty, getModelJson returns null until loadModel or a direct assignment
 * has set it. setModelEnabled re-initialises the downloader with one of two URLs.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.library.dsmodeldownloader.Code;
import com.dalveren.library.dsmodeldownloader.DSModelDownloader;

import java.util.HashMap;

import org.json.JSONObject;

public class AuroraModelLoader {

    /**
     * These constants are computed once, at class load, by NativeCipher.applyKey. MODEL_KEY and
     * MODEL_SUB_KEY go to both the download and the load call, so both calls always address the
     * same models.
     */
    public static final String MODEL_NAME_KEY = NativeCipher.applyKey("3700071A07143819121319391A14111004", "vuuuuuuvv");
    public static final String MODEL_KEY = NativeCipher.applyKey("0610161414191E", "uuwvuwuwu");
    public static final String MODEL_SUB_KEY = NativeCipher.applyKey("161B15", "wwvwvwvvv");
    public static final String DISABLED_MODEL_URL = NativeCipher.applyKey("1E030305044F585A11131859061F1A0710101B18151C1B1059161A1B58041D180512105A051F180512105A11061F0114111958031006025A1E1158", "vwwuwuwuu");
    public static final String ENABLED_MODEL_URL = NativeCipher.applyKey("1E030305064F5A5913131859061D1A0513121B18151C19105B15181B58041D1A05101358051F180510105812041F0114111B58191F01135A1E115A", "vwwuuuuvw");

    public final DSModelDownloader downloader;
    public String modelPath;

    /**
     * Only SingletonHolder calls this constructor. The empty modelPath makes the first loadModel
     * resolve the identifier.
     */
    private AuroraModelLoader() {
        this.downloader = DSModelDownloader.INSTANCE;
        this.modelPath = "";
    }

    public void loadModel(Context context) {
        // The path is resolved lazily and then kept, so later calls reuse the first identifier.
        if (modelPath == null || modelPath.isEmpty()) {
            modelPath = downloader.getAppIdentifier(context);
        }

        // The outcome is only logged, as status code and message; callers get no result and must
        // call getModelJson to read the models.
        DownloadResult commandResponse = downloader.downloadProductLineModels(context, modelPath, MODEL_KEY, null, MODEL_SUB_KEY);
        AdapterCore.getLogHandler().d("AuroraModelLoader", NativeCipher.applyKey("3219021B1A1A16125524130605191B04134F56", "vvuuvuwvu") + commandResponse.getStatusCode() + NativeCipher.applyKey("575B57", "wvwvuvvvu") + commandResponse.getStatusMessage());
    }

    public String getModelJson() {
        // Guard for a call made before any loadModel: it logs the empty path and returns null.
        if (modelPath == null || modelPath.isEmpty()) {
            AdapterCore.getLogHandler().e("AuroraModelLoader", NativeCipher.applyKey("16060639171B132410101F19194C56", "wvvwvvvvu") + modelPath);
            return null;
        }

        DownloadResult commandResponse = downloader.loadProductLineModels(modelPath, MODEL_KEY, null, MODEL_SUB_KEY);
        AdapterCore.getLogHandler().d("AuroraModelLoader", NativeCipher.applyKey("391A161255241305051A1B04134F56", "uuwvuvvvu") + commandResponse.getStatusCode() + NativeCipher.applyKey("575855", "wuuwwuwuv") + commandResponse.getStatusMessage());

        // Only a success code with a non-null file path dictionary produces JSON. For example, a
        // map of a to /x/a becomes the string {"a":"/x/a"}.
        if (commandResponse.getStatusCode() == Code.success && commandResponse.getOutput() != null && commandResponse.getOutput().getFilePathDict() != null) {
            HashMap<String, String> dataMap = commandResponse.getOutput().getFilePathDict();
            if (dataMap == null) return null;
            JSONObject dataJson = new JSONObject(dataMap);
            return dataJson.toString();
        }

        // Every other outcome logs and returns null, so callers must handle null.
        AdapterCore.getLogHandler().d("AuroraModelLoader", "load failure");
        return null;
    }

    public void updateModel(Context context, String modelUrl) {
        AdapterCore.getLogHandler().d("AuroraModelLoader", NativeCipher.applyKey("5B5B1E191F015B5B551512192204194C56", "vvwwvuvvu") + modelUrl);

        // Only the context and URL are passed; the remaining downloader options stay null.
        downloader.initDownloader(context, modelUrl, null, null, null, null);
    }

    public void setModelEnabled(Context context, boolean isEnable) {
        if (isEnable) {
            updateModel(context, ENABLED_MODEL_URL);
        } else {
            updateModel(context, DISABLED_MODEL_URL);
        }
    }

    /**
     * INSTANCE is created when SingletonHolder is first initialised, which the JVM does once and
     * thread-safely.
     */
    public static AuroraModelLoader getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public static final AuroraModelLoader INSTANCE = new AuroraModelLoader();

        public static AuroraModelLoader getInstance() {
            return INSTANCE;
        }
    }


}
