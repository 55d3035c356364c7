/*
 * Fetches algorithm configuration from a remote endpoint and downloads the model archives it
 * lists, with a config bundled in assets as the fallback. downloadAllModels starts the chain on a
 * shared four-thread pool: one request for the data-tracker config, then one for each SDK whose
 * BuildConfig version field reads as non-empty. Each successful config response either queues a
 * download for each entry that has a URL or, when none is usable, parses a local asset and
 * requests configs for the models it names. A downloaded archive is saved under its md5, unzipped,
 * and for first-level configs its own model list is parsed and requested in turn, with
 * fromModelMap marking that second level. pendingModelMd5s is shared across these threads so that
 * a model name is not queued again while it stays in the map.
 */
package com.dalveren.iv.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.dalveren.iv.utils.IvUtils;
import com.dalveren.iv.utils.Monitor;
import com.dalveren.react_lib.core.ApiCallback;
import com.dalveren.react_lib.core.Logger5;
import com.dalveren.react_lib.core.ModelApiService;
import com.dalveren.react_lib.core.TrackerConfig;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class ModelDownloader {
    public static final String LOG_TAG = "ModelDownload";
    public static final String SDK_FILES_DIR = "iv_sdk_files";
    public static final String MODEL_DIR = "model";
    public static final String CONFIG_DIR = "config";

    public static final String ICAC_CONFIG_VERSION_FILE = "icac_config_version.json";
    public static final String SAFE_CONFIG_VERSION_FILE = "safe_config_version.json";
    public static final String SLC_CONFIG_VERSION_FILE = "slc_config_version.json";
    public static final String ALC_CONFIG_VERSION_FILE = "alc_config_version.json";

    public static final String DATA_TRACKER_CONFIG_FILE = "dataTrackerConfig.json";

    public static final String ALC_BUILD_CONFIG = "com.dalveren.livenesscheckaurora.BuildConfig";
    public static final String SLC_BUILD_CONFIG = "com.dalveren.silentlivenesscheckpw.BuildConfig";
    public static final String SAFE_BUILD_CONFIG = "com.dalveren.safe.BuildConfig";
    public static final String ICAC_BUILD_CONFIG = "com.dalveren.iv.icautocapture.BuildConfig";

    public static final String SAFE_VERSION_FIELD = "SAFE_SDK_VERSION";
    public static final String ALC_VERSION_FIELD = "ALC_SDK_VERSION";
    public static final String ICAC_VERSION_FIELD = "ICAC_SDK_VERSION";
    public static final String SLC_VERSION_FIELD = "SLC_SDK_VERSION";

    public static final String ZIP_SUFFIX = ".zip";

    /**
     * The three arrays are parallel: index i pairs a version-file name with the BuildConfig class
     * and field that give that SDK's version, in ALC, SLC, SAFE, ICAC order, so reordering one
     * without the others mismatches them in downloadAllModels.
     */
    public static final String[] CONFIG_VERSION_FILES = new String[]{
            ALC_CONFIG_VERSION_FILE, SLC_CONFIG_VERSION_FILE, SAFE_CONFIG_VERSION_FILE, ICAC_CONFIG_VERSION_FILE};

    public static final String[] BUILD_CONFIG_CLASSES = new String[]{
            ALC_BUILD_CONFIG, SLC_BUILD_CONFIG, SAFE_BUILD_CONFIG, ICAC_BUILD_CONFIG};

    public static final String[] VERSION_FIELDS = new String[]{
            ALC_VERSION_FIELD, SLC_VERSION_FIELD, SAFE_VERSION_FIELD, ICAC_VERSION_FIELD};

    // Model name -> md5 of every model already queued for download
    public static final ConcurrentHashMap<String, String> pendingModelMd5s = new ConcurrentHashMap<>();
    /**
     * Shared by the startup task, the per-SDK config tasks and every response handler, including
     * the ones that save and unzip archives, so four long handlers occupy every thread while later
     * tasks wait.
     */
    public static final ExecutorService downloadExecutor = Executors.newFixedThreadPool(4);

    public static void processRemoteConfig(Context context, AlgorithmResponse response,
                                           boolean fromModelMap, @NotNull String sdkVersion, String configFile) {
        boolean shouldLoadLocal = true;
        // The fallback flag stays true when the code is not 0, data is null, the list is null or
        // empty, or every entry is null or has no URL.
        if (response.getCode() == 0 && response.getData() != null) {
            List<AlgorithmResponse.AlgorithmData.AlgorithmInfo> infoList = response.getData().getAlgorithmInfoList();
            if (infoList != null && !infoList.isEmpty()) {
                for (AlgorithmResponse.AlgorithmData.AlgorithmInfo info : infoList) {
                    if (info == null || TextUtils.isEmpty(info.getUrl())) continue;
                    // One usable entry is enough to skip the fallback; for example, a list of two
                    // entries where only one has a URL downloads one archive and never reads the
                    // local asset.
                    shouldLoadLocal = false;
                    downloadModel(context, info, fromModelMap, sdkVersion, false);
                }
            }
        }
        if (shouldLoadLocal) {
            loadLocalConfig(context, configFile, sdkVersion, fromModelMap);
        }
    }

    /**
     * Both log lines are written even when the method returns early below.
     */
    public static void loadLocalConfig(Context context, String configFile, String sdkVersion, boolean fromModelMap) {
        Logger5.log(LOG_TAG, "remote config empty: " + configFile);
        Logger5.log(LOG_TAG, "start load local: " + configFile);
        // Second-level (model-map) configs and a null context have no local fallback.
        if (fromModelMap || context == null) return;
        String localConfig = ModelUtils.readAssetFile(context, configFile);
        if (TextUtils.isEmpty(localConfig)) {
            Logger5.log(LOG_TAG, "local config empty: " + configFile);
            return;
        }
        // Only models neither installed locally nor already pending come back, so an asset that
        // lists only installed models ends with no request.
        ConcurrentHashMap<String, String> models = parseRemoteModels(context, localConfig);

        requestModelConfig(context, models, sdkVersion);
    }

    public static void downloadModel(Context context, AlgorithmResponse.AlgorithmData.AlgorithmInfo info,
                                     boolean fromModelMap, @NotNull String sdkVersion, boolean isRetry) {
        ModelApiService apiService = IvUtils.createService(ModelApiService.class);
        Call<ResponseBody> call = apiService.downloadFile(info.getUrl());
        // This start report passes -1, while the success path below reports the same flow with
        // 99999.
        Monitor.reportFlowStartEnd(Monitor.ModelType.ABTEST,
                "", "0", sdkVersion, "1", info.getName(), -1);
        // Start time for the elapsed download time reported on success.
        long startTime = System.currentTimeMillis();

        IvUtils.enqueueRequest(call, new ApiCallback<Response<ResponseBody>>() {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                // Handling moves onto downloadExecutor, so saving and unzipping the archive run on
                // the shared pool rather than in the callback itself.
                getExecutor().submit(() -> handleResponse(response, sdkVersion, info, startTime, context, fromModelMap, isRetry));
            }

            private void handleResponse(Response<ResponseBody> response, String sdkVersion,
                                        AlgorithmResponse.AlgorithmData.AlgorithmInfo info, long startTime,
                                        Context context, boolean fromModelMap, boolean isRetry) {
                if (response.isSuccessful()) {
                    Monitor.reportPerformance(Monitor.ModelType.ABTEST, "", "0", sdkVersion, "1",
                            "time", info.getName(), System.currentTimeMillis() - startTime);
                    Monitor.reportFlowStartEnd(Monitor.ModelType.ABTEST, "", "0", sdkVersion, "1",
                            info.getName(), 99999);
                    // The archive is stored as <md5>.zip, and unzipping happens only when the save
                    // reports success.
                    boolean saved = ModelUtils.saveResponseFile(
                            context, response.body(), info.getMd5() + ZIP_SUFFIX, info.getMd5(), fromModelMap);
                    if (saved) {
                        ModelUtils.unzipModelFile(context, info.getMd5() + ZIP_SUFFIX, info.getName(),
                                fromModelMap, getPendingModelMd5s());
                        // A first-level archive contains a config named after the model; its
                        // models that are not yet local or pending are requested as second-level
                        // configs, whose downloads have fromModelMap set and so stop the chain
                        // here.
                        if (!fromModelMap) {
                            String modelsJson = ModelUtils.readConfigFile(
                                    ModelUtils.getModelDir(context, false), info.getName());
                            ConcurrentHashMap<String, String> modelMap = parseModelMap(context, modelsJson);
                            fetchModelsForMap(context, modelMap, sdkVersion);
                        }
                    }
                } else {
                    // A non-success HTTP response gets one retry with isRetry true, so a second
                    // failure is only logged.
                    if (!isRetry) {
                        retryDownloadModel(context, info, fromModelMap, sdkVersion, true);
                    } else {
                        Logger5.log(LOG_TAG, "file download error:" + response);
                    }
                }
            }

            // Transport exceptions are only logged and not retried, unlike HTTP error responses.
            @Override
            public void onException(Exception t) {
                Logger5.log(LOG_TAG, "File download exception:" + t.toString());
            }
        });
    }

    /**
     * Builds a request body for one ability; callers pass a config file name as the ability,
     * giving for example
     * {"algorithm_ability_list":["dataTrackerConfig.json"],"device_info":{...}}.
     */
    @NotNull
    public static JsonObject buildAbilityBody(String ability, @NotNull String sdkVersion) {
        JsonObject body = new JsonObject();
        JsonArray abilities = new JsonArray();
        abilities.add(ability);
        body.add("algorithm_ability_list", abilities);
        body.add("device_info", buildDeviceInfo(sdkVersion));
        return body;
    }

    /**
     * mmu_version and os_type are fixed; only sdk_version varies by caller.
     */
    public static JsonObject buildDeviceInfo(String sdkVersion) {
        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("sdk_version", sdkVersion);
        deviceInfo.addProperty("mmu_version", "1.0.0");
        deviceInfo.addProperty("os_type", 2);
        return deviceInfo;
    }

    /**
     * Same shape as buildAbilityBody but lists every id in the set; requestModelConfig only calls
     * it with a non-empty map.
     */
    @NotNull
    public static JsonObject buildAbilityListBody(Set<String> ids, @NotNull String sdkVersion) {
        JsonObject body = new JsonObject();
        JsonArray abilities = new JsonArray();
        for (String id : ids) {
            abilities.add(id);
        }
        body.add("algorithm_ability_list", abilities);
        body.add("device_info", buildDeviceInfo(sdkVersion));
        return body;
    }

    /**
     * Posts the body to a URL built from the tracker country and hands successful responses with a
     * body to processRemoteConfig on downloadExecutor. A failed status or empty body is only
     * logged, so unlike an empty config list it never triggers the local asset fallback.
     */
    public static void fetchConfig(@NotNull Context context, @NotNull JsonObject body,
                                   boolean fromModelMap, @NotNull String sdkVersion, String configFile) {
        Logger5.log(LOG_TAG, "fetchConfig: " + body);

        ModelApiService apiService = IvUtils.createService(ModelApiService.class);
        String url = ModelUtils.buildAlgorithmUrl(TrackerConfig.getCountry());
        Call<AlgorithmResponse> call = apiService.postConfig(url, body);

        IvUtils.enqueueRequest(call, new ApiCallback<Response<AlgorithmResponse>>() {
            @Override
            public void onResponse(Response<AlgorithmResponse> response) {
                getExecutor().submit(() ->
                        handleResponse(response, context, fromModelMap, sdkVersion, configFile, body));
            }

            private void handleResponse(Response<AlgorithmResponse> response, Context context,
                                        boolean fromModelMap, String sdkVersion, String configFile, JsonObject body) {
                if (response.isSuccessful() && response.body() != null) {
                    handleRemoteConfig(context, response.body(), fromModelMap, sdkVersion, configFile);
                } else {
                    Logger5.log(LOG_TAG, "fetchConfig error:" + body);
                }
            }

            @Override
            public void onException(Exception t) {
                Logger5.log(LOG_TAG, "fetchConfig exception:" + t.toString());
            }
        });
    }

    /**
     * TrackerConfig is initialized here, before the fetchConfig call below reads its country to
     * build the request URL.
     */
    public static void initDataTracker(Context context) {
        TrackerConfig.init(context);
        // The data-tracker config is requested by its plain file name with this fixed version
        // string, not through versionFileName.
        String sdkVersion = "0.0.0";

        fetchAbilityConfig(context, DATA_TRACKER_CONFIG_FILE, sdkVersion);

    }

    /**
     * Returns at once; tracker initialization and every config request run on downloadExecutor.
     */
    public static void downloadAllModels(Context context) {
        Logger5.log(LOG_TAG, "start model download");
        downloadExecutor.submit(() -> {
            initDataTracker(context);

            for (int i = 0; i < CONFIG_VERSION_FILES.length; i++) {
                final String configFile = CONFIG_VERSION_FILES[i];
                // The version constant is read by name from the class at the same index; an empty
                // result skips that SDK's config request.
                final String sdkVersion = ModelUtils.getStaticFieldValue(BUILD_CONFIG_CLASSES[i], VERSION_FIELDS[i]);
                if (!TextUtils.isEmpty(sdkVersion)) {
                    // Each SDK's request is a separate task, submitted from inside the outer task
                    // onto the same pool.
                    downloadExecutor.submit(() -> fetchModelConfigFor(context, configFile, sdkVersion));
                }
            }
        });
    }

    /**
     * Second-level request: the body lists the model names (the map keys), fromModelMap is true
     * and the config file is empty, so an empty result has no local fallback.
     */
    public static void requestModelConfig(Context context, @NotNull ConcurrentHashMap<String, String> models,
                                          @NotNull String sdkVersion) {
        if (context != null && !models.isEmpty()) {
            fetchConfig(context, buildAbilityListBody(models.keySet(), sdkVersion), true, sdkVersion, "");
        }
    }

    /**
     * Synchronized so that checking and adding entries in pendingModelMd5s happen as one step
     * across concurrent handlers; without it two threads could both queue the same model.
     */
    public static synchronized ConcurrentHashMap<String, String> parseRemoteModels(@NotNull Context context, @NotNull String modelsJson) {
        ModelConfig modelConfig = null;
        try {
            Gson gson = new Gson();
            modelConfig = gson.fromJson(modelsJson, ModelConfig.class);
        } catch (JsonSyntaxException ignored) {
        }
        ConcurrentHashMap<String, String> modelsToFetch = new ConcurrentHashMap<>();
        if (modelConfig == null) return modelsToFetch;
        List<String> localModels = ModelUtils.getLocalModels(context);
        ModelConfig.AndroidResponse androidResponse = modelConfig.getResponse();
        if (androidResponse == null
                || androidResponse.getFeatureAndModel() == null
                || androidResponse.getFeatureAndModel().isEmpty()) {
            return modelsToFetch;
        }
        for (ModelConfig.AndroidResponse.FeatureAndModel featureAndModel : androidResponse.getFeatureAndModel()) {
            if (featureAndModel == null
                    || featureAndModel.getModel() == null
                    || featureAndModel.getModel().isEmpty()) {
                continue;
            }
            for (ModelConfig.AndroidResponse.Model model : featureAndModel.getModel()) {
                if (model == null) continue;
                // A name seen twice, even with a different md5, is queued once, because the first
                // put into pendingModelMd5s makes later checks fail; for example, models A
                // (installed), B, B yield {B}.
                if (!localModels.contains(model.getName()) && !pendingModelMd5s.containsKey(model.getName())) {
                    modelsToFetch.put(model.getName(), model.getMd5());
                    pendingModelMd5s.put(model.getName(), model.getMd5());
                }
            }
        }
        return modelsToFetch;
    }

    /**
     * Top-level request with fromModelMap false, so an empty remote list falls back to the asset
     * named configFile.
     */
    public static void fetchAbilityConfig(Context context, @NotNull String configFile, @NotNull String sdkVersion) {
        if (context == null) {
            return;
        }
        fetchConfig(context, buildAbilityBody(configFile, sdkVersion), false, sdkVersion, configFile);
    }

    /**
     * These one-line helpers forward to the methods above with the same arguments.
     */
    public static ConcurrentHashMap parseModelMap(Context context, String json) { return parseRemoteModels(context, json); }
    public static void fetchModelsForMap(Context context, ConcurrentHashMap map, String sdkVersion) { requestModelConfig(context, map, sdkVersion); }
    public static void retryDownloadModel(Context context, AlgorithmResponse.AlgorithmData.AlgorithmInfo info, boolean fromModelMap, String sdkVersion, boolean isRetry) { downloadModel(context, info, fromModelMap, sdkVersion, isRetry); }
    /**
     * The ability name is built from the SDK's version-file name and its version by
     * ModelUtils.versionFileName.
     */
    public static void fetchModelConfigFor(Context context, String configFile, String sdkVersion) {
        fetchAbilityConfig(context, ModelUtils.versionFileName(configFile, sdkVersion), sdkVersion);
    }
    public static ExecutorService getExecutor() { return downloadExecutor; }
    public static void handleRemoteConfig(Context context, AlgorithmResponse response, boolean fromModelMap, String sdkVersion, String configFile) {
        processRemoteConfig(context, response, fromModelMap, sdkVersion, configFile);
    }
    /**
     * Returns the shared map itself, which downloadModel hands to unzipModelFile.
     */
    public static ConcurrentHashMap getPendingModelMd5s() { return pendingModelMd5s; }
}
