/*
 * Keeps a downloader that reads a config index and an endpoint index from a CDN, picks the model
 * files matching an app/region, feature, product line and model type, and keeps them in an
 * app-private folder checked against the index's MD5 values. initDownloader stores paths and
 * timeouts and starts both index loads on a four-thread pool. Check, clean and download calls act
 * at once, or, while the config index is unloaded, restart its load and return a Deferred that
 * runs afterwards. Files stream through a cache temp file, and a shared in-flight list stops
 * concurrent fetches of one file. Product-line downloads post a summary to a log service.
 */
package com.dalveren.library.dsmodeldownloader

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.webkit.CookieManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dalveren.react_lib.core.AppConfig3
import com.dalveren.react_lib.core.CommandResponse
import com.dalveren.react_lib.core.JsonApi
import com.dalveren.react_lib.core.JsonPostApi
import com.dalveren.react_lib.core.ResponseOutput
import com.dalveren.react_lib.core.RnDomainConfig
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.math.BigInteger
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLConnection
import java.net.UnknownHostException
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * All state lives on this object, so every caller in the process shares one CDN URL, one set of
 * timeouts, one pair of loaded indexes and one coroutine pool, and a second initDownloader call
 * replaces them for everyone.
 */
object DSModelDownloader {

    /**
     * Set to true only at the end of initDownloader, after the index loads have been launched. It
     * does not mean the indexes are loaded. Every public method except getAppIdentifier returns
     * Code.initFailure while it is false.
     */
    private var initialised: Boolean = false
    /**
     * Assigned only inside the load coroutine and only when the load succeeds. Reading it earlier
     * throws UninitializedPropertyAccessException, so each reader first checks configJSONResponse
     * for Code.success.
     */
    private lateinit var configJSON: JSONObject
    private lateinit var endpointJSON: JSONObject
    /**
     * Serves as the readiness flag for configJSON. initializeConfigJson resets it to
     * configJSONFailure before each load, so callers see "not loaded yet" until the coroutine
     * writes the real result.
     */
    private lateinit var configJSONResponse: CommandResponse
    private lateinit var endpointJSONResponse: CommandResponse
    /**
     * Supplies the fallback CDN URL when an empty one is passed, and versionName, which the index
     * parsing uses to pick the version branch and which goes into the log payload.
     */
    lateinit var networkConfig: AppConfig3
    private lateinit var cdnUrl: String
    private lateinit var cacheFolderPath: File
    private lateinit var appFolderPath: File
    /**
     * A pool of four threads runs the index loads, the deferred actions, every file download and
     * the log upload. Downloads beyond four wait for a free thread, and a deferred action that is
     * waiting on a join does not hold a thread while suspended.
     */
    private val dispatcher = Executors.newFixedThreadPool(4).asCoroutineDispatcher()
    private val scope = CoroutineScope(dispatcher)
    private lateinit var configJSONTask: Job
    private lateinit var endpointJSONTask: Job

    /**
     * Caps the total time spent reading one index file, measured from the start of loadConfigJson
     * and checked after each chunk is read.
     */
    private var configLoadTimeoutMs: Int = 10000
    /**
     * Caps the total time of one file download, measured from the start of downloadFile, so a slow
     * but steady transfer still fails once it passes this limit.
     */
    private var downloadTimeoutMs: Int = 60000
    /**
     * Used as both the connect timeout and the read timeout of each URLConnection, so it limits
     * how long a single blocking read may stall, separate from the overall caps above.
     */
    private var payloadIntervalTimeoutMs: Int = 10000
    /**
     * Names of files that have a download job running. downloadBlock checks and adds a name under
     * the list's own lock, and each job removes its name when it finishes, so a second call
     * started meanwhile skips that file.
     */
    private val downloadingFiles = Collections.synchronizedList(ArrayList<String>())

    private val gson = Gson()
    /**
     * Built on first use. Both the log call and the auth call receive their target URLs as string
     * arguments at call time.
     */
    private val retrofitInstance: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://api.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    private val logAPI: JsonApi by lazy { retrofitInstance.create(JsonApi::class.java) }
    private val authAPI: JsonPostApi by lazy { retrofitInstance.create(JsonPostApi::class.java) }

    /**
     * Chunk size in bytes for file reads and writes and for MD5 hashing. In loadConfigJson the
     * char buffer also uses this size, because it is allocated before a local variable of the same
     * name appears.
     */
    const val bufferSize = 8192

    /**
     * Null timeout arguments keep the current values, which on a repeated call are the ones left
     * from the previous call rather than the defaults. Must run before any other public method;
     * see initialised.
     */
    fun initDownloader(
        context: Context,
        cdnUrl_: String,
        configLoadTimeoutMs_: Int? = null,
        downloadTimeoutMs_: Int? = null,
        payloadIntervalTimeoutMs_: Int? = null,
        trackingData: String? = null
    ) {
        networkConfig = AppConfig3(context)
        appFolderPath = File(context.filesDir, "kyc")
        cacheFolderPath = context.cacheDir
        cdnUrl = if (cdnUrl_ == "") networkConfig.cdnUrl else if (cdnUrl_.endsWith("/")) cdnUrl_.substring(0, cdnUrl_.length - 1) else cdnUrl_
        if (configLoadTimeoutMs_ != null) configLoadTimeoutMs = configLoadTimeoutMs_
        if (downloadTimeoutMs_ != null) downloadTimeoutMs = downloadTimeoutMs_
        if (payloadIntervalTimeoutMs_ != null) payloadIntervalTimeoutMs = payloadIntervalTimeoutMs_
        // Launches the loads and returns without waiting, so initDownloader does not block and the
        // first API call may still find the config index unloaded.
        initializeConfigJson()
        initialised = true
    }

    /**
     * Starts two independent loads that replace the old tasks, so a later join waits for the
     * newest load. The responses are reset first so that no caller sees a stale success from an
     * earlier load while the new one runs.
     */
    private fun initializeConfigJson() {
        configJSONResponse = CommandResponse(
            statusCode = Code.configJSONFailure,
            message = "config JSON has not been loaded yet"
        )
        endpointJSONResponse = CommandResponse(
            statusCode = Code.configJSONFailure,
            message = "endpoint JSON has not been loaded yet"
        )
        configJSONTask = scope.launch {
            configJSONResponse = loadConfigJson("config.json")
            // The `!!` holds because loadConfigJson only returns Code.success together with the
            // parsed JSONObject in output.json.
            if (configJSONResponse.statusCode == Code.success) configJSON = configJSONResponse.output.json!!
        }
        endpointJSONTask = scope.launch {
            endpointJSONResponse = loadConfigJson("endpoint.json")
            if (endpointJSONResponse.statusCode == Code.success) endpointJSON = endpointJSONResponse.output.json!!
        }
    }

    /**
     * Returns Code.success when every selected file exists with a matching MD5. Otherwise it
     * returns checkSuccessDownloadNeeded with two lists, fileList and fileMD5List, whose entries
     * correspond by index. downloadBlock relies on that second status to decide what to fetch.
     */
    fun checkDownloaded(appnameRegion: String, ivFeature: String? = null, productLine: String? = null, modelType: String? = null): CommandResponse {
        val action = fun(): CommandResponse {
            val parseResponse: CommandResponse = parseConfigJson(configJSON, appnameRegion, ivFeature, productLine, modelType)
            if (parseResponse.statusCode != Code.success) return parseResponse
            val fileNameArray = ArrayList<String>()
            val fileMD5Array = ArrayList<String>()
            // collectFileNames appends names and MD5s in the same depth-first order and rejects
            // the result if the two counts differ, so fileMD5Array[i] belongs to fileNameArray[i]
            // in the loop below.
            val getFileNamesResponse: CommandResponse = collectFileNames(parseResponse.output.json!!, fileNameArray, fileMD5Array)
            if (getFileNamesResponse.statusCode != Code.success) return getFileNamesResponse
            // Files that are missing or whose MD5 differs from the config need to be downloaded
            val missingFileNames = ArrayList<String>()
            val missingFileMD5s = ArrayList<String>()
            for ((i, fileName) in fileNameArray.withIndex()) {
                val file = File(appFolderPath, fileName)
                // computeFileMd5 produces 32 lowercase hex digits, so an MD5 in the index written
                // in uppercase never matches and that file is always reported as needing a
                // download.
                if (!file.exists() || computeFileMd5(file) != fileMD5Array[i]) {
                    missingFileNames.add(fileName)
                    missingFileMD5s.add(fileMD5Array[i])
                }
            }
            return if (missingFileNames.isEmpty()) CommandResponse(
                statusCode = Code.success,
                message = "All files already downloaded"
            )
            else CommandResponse(
                statusCode = Code.checkSuccessDownloadNeeded,
                message = "Download needed for: $missingFileNames",
                output = ResponseOutput(fileList = missingFileNames, fileMD5List = missingFileMD5s)
            )
        }
        return if (!initialised) {
            CommandResponse(
                statusCode = Code.initFailure,
                message = "ModelDownloader not initialised yet. Please run 'initDownloader(...)' before accessing the APIs"
            )
        } else if (!(configJSONResponse.statusCode == Code.success)) {
            // configJSONTask is reassigned here once the last load has finished, so the join below
            // waits on the newest load.
            if (configJSONTask.isCompleted) initializeConfigJson()
            // If configJSONTask was still running, no new load is started and this simply waits
            // for it. After the join the action runs only when that load succeeded; otherwise the
            // Deferred yields the load's failure response.
            val checkDeferred = scope.async {
                configJSONTask.join()
                if (configJSONResponse.statusCode != Code.success) configJSONResponse else action()
            }
            // The outer status is Code.success even though nothing has been checked yet. The
            // caller must await deferredCommandResponse to get the real result.
            CommandResponse(
            statusCode = Code.success,
            message = "Check downloaded attempt will be triggered after config JSON is loaded",
            output = ResponseOutput(deferredCommandResponse = checkDeferred)
            )
        } else {
            action()
        }
    }

    /**
     * Unlike checkDownloaded, this path fails at once without a network while the config index is
     * unloaded, because cleaning cannot pick files until the index arrives.
     */
    fun cleanModels(context: Context, keepMode: Boolean, appnameRegion: String, productLine: String? = null, modelType: String? = null, trackingData: String? = null, ivFeature: String? = null): CommandResponse {
        val action = fun(): CommandResponse {
            val parseResponse: CommandResponse = parseConfigJson(configJSON, appnameRegion, ivFeature, productLine, modelType)
            if (parseResponse.statusCode != Code.success) return parseResponse
            val fileNameArray = ArrayList<String>()
            val getFileNamesResponse: CommandResponse = collectFileNames(parseResponse.output.json!!, fileNameArray)
            if (getFileNamesResponse.statusCode != Code.success) return getFileNamesResponse
            // keepMode cleans every file except the selected ones, otherwise only the selected ones are cleaned
            val filesToClean: List<String> = if (keepMode) appFolderPath.list()?.filter { it !in fileNameArray } ?: emptyList() else fileNameArray
            for (fileName in filesToClean) {
                val cleanResponse: CommandResponse = cleanFile(fileName, appFolderPath)
                // Only cleanFailure stops the loop. A cleanSuccessFileEmpty result for a file that
                // was never downloaded lets the remaining files still be cleaned.
                if (cleanResponse.statusCode == Code.cleanFailure) return cleanResponse
            }
            return CommandResponse(
                statusCode = Code.cleanSuccess,
                message = "Files cleaned: $filesToClean"
            )
        }
        return if (!initialised) {
            CommandResponse(
                statusCode = Code.initFailure,
                message = "ModelDownloader not initialised yet. Please run 'initDownloader(...)' before accessing the APIs"
            )
        } else if (configJSONResponse.statusCode != Code.success) {
            // Checked only on the path that must reload the index. Once the index is loaded,
            // cleaning runs without touching the network.
            if (!isNetworkAvailable(context)) return CommandResponse(statusCode = Code.configJSONFailure, message = "Device has no internet connection or CDN server is down")
            if (configJSONTask.isCompleted) initializeConfigJson()
            val cleanDeferred = scope.async {
                configJSONTask.join()
                if (configJSONResponse.statusCode != Code.success) configJSONResponse else action()
            }
            CommandResponse(
            statusCode = Code.success,
            message = "Clean attempt will be triggered after config JSON is loaded",
            output = ResponseOutput(deferredCommandResponse = cleanDeferred)
            )
        } else {
            action()
        }
    }

    /**
     * From API level 23 it reports true when the active network has a Wi-Fi, cellular, Ethernet or
     * Bluetooth transport; that shows a link exists, not that the CDN answers. Older levels use
     * activeNetworkInfo. Any exception falls through to pingCdnServer.
     */
    private fun isNetworkAvailable(context: Context): Boolean {
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork ?: return false
                val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
                when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                }
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                activeNetworkInfo?.isConnectedOrConnecting ?: false
            }
        } catch (e: Exception) {
            pingCdnServer()
        }
    }

    /**
     * Runs one ping through the system binary and blocks the calling thread until it exits. Exit
     * code 0 means a reply came back; any other code, or an I/O or interrupt error, gives false.
     */
    private fun pingCdnServer(): Boolean {
        val runtime = Runtime.getRuntime()
        return try {
            val ipProcess: Process = runtime.exec("/system/bin/ping -c 1 cdn.example")
            val exitValue = ipProcess.waitFor()
            exitValue == 0
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } catch (e: InterruptedException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Does not start or wait for an index load. While the config index is unloaded it returns the
     * current configJSONResponse, which is a configJSONFailure. Files are only checked for
     * existence here, not for MD5, and the first missing file ends the call with Code.failure.
     */
    fun loadModel(appnameRegion: String, productLine: String, modelType: String, trackingData: String? = null, ivFeature: String? = null): CommandResponse {
        val action = fun(): CommandResponse {
            if (configJSONResponse.statusCode != Code.success) return configJSONResponse
            val parseResponse: CommandResponse = parseConfigJson(configJSON, appnameRegion, ivFeature, productLine, modelType)
            if (parseResponse.statusCode != Code.success) return parseResponse
            val fileNameArray = ArrayList<String>()
            val getFileNamesResponse: CommandResponse = collectFileNames(parseResponse.output.json!!, fileNameArray)
            if (getFileNamesResponse.statusCode != Code.success) return getFileNamesResponse
            val filePaths = ArrayList<String>()
            for (fileName in fileNameArray) {
                val file = File(appFolderPath, fileName)
                if (!file.exists()) return CommandResponse(statusCode = Code.failure, message = "File $fileName not downloaded yet")
                filePaths.add(file.absolutePath)
            }
            return CommandResponse(
                statusCode = Code.success,
                message = "Model files loaded",
                output = ResponseOutput(fileList = filePaths)
            )
        }
        return if (!initialised) {
            CommandResponse(
                statusCode = Code.initFailure,
                message = "ModelDownloader not initialised yet. Please run 'initDownloader(...)' before accessing the APIs"
            )
        } else {
            action()
        }
    }

    /**
     * Same as loadModel but without a modelType, so the parsed branch is the whole version object
     * and the paths of all its model types are returned.
     */
    fun loadProductLineModels(appnameRegion: String, productLine: String, trackingData: String? = null, ivFeature: String? = null): CommandResponse {
        val action = fun(): CommandResponse {
            if (configJSONResponse.statusCode != Code.success) return configJSONResponse
            val parseResponse: CommandResponse = parseConfigJson(configJSON, appnameRegion, ivFeature, productLine)
            if (parseResponse.statusCode != Code.success) return parseResponse
            val fileNameArray = ArrayList<String>()
            val getFileNamesResponse: CommandResponse = collectFileNames(parseResponse.output.json!!, fileNameArray)
            if (getFileNamesResponse.statusCode != Code.success) return getFileNamesResponse
            val filePaths = ArrayList<String>()
            for (fileName in fileNameArray) {
                val file = File(appFolderPath, fileName)
                if (!file.exists()) return CommandResponse(statusCode = Code.failure, message = "File $fileName not downloaded yet")
                filePaths.add(file.absolutePath)
            }
            return CommandResponse(
                statusCode = Code.success,
                message = "Product line model files loaded",
                output = ResponseOutput(fileList = filePaths)
            )
        }
        return if (!initialised) {
            CommandResponse(
                statusCode = Code.initFailure,
                message = "ModelDownloader not initialised yet. Please run 'initDownloader(...)' before accessing the APIs"
            )
        } else {
            action()
        }
    }

    /**
     * Passes no productLine, so parseConfigJson flattens every compatible branch under the
     * app/region and downloadBlock does not upload a log.
     */
    fun downloadAllModels(context: Context, appnameRegion: String, trackingData: String? = null, ivFeature: String? = null): CommandResponse {
        return if (!initialised) {
            CommandResponse(
                statusCode = Code.initFailure,
                message = "ModelDownloader not initialised yet. Please run 'initDownloader(...)' before accessing the APIs"
            )
        } else if (!(configJSONResponse.statusCode == Code.success)) {
            if (!isNetworkAvailable(context)) return CommandResponse(statusCode = Code.configJSONFailure, message = "Device has no internet connection or CDN server is down")
            if (configJSONTask.isCompleted) initializeConfigJson()
            val dlDeferred = scope.async {
                configJSONTask.join()
                // No status check is made here after the join because downloadBlock checks
                // configJSONResponse itself and returns the failure if the reload did not succeed.
                downloadBlock(appnameRegion, ivFeature, trackingData = trackingData)
            }
            CommandResponse(
            statusCode = Code.success,
            message = "Download attempt will be triggered after config JSON is loaded",
            output = ResponseOutput(deferredCommandResponse = dlDeferred)
            )
        } else {
            downloadBlock(appnameRegion, ivFeature, trackingData = trackingData)
        }
    }

    /**
     * Selects every model type under one product line. The log upload runs because productLine is
     * non-null.
     */
    fun downloadProductLineModels(context: Context, appnameRegion: String, productLine: String, trackingData: String? = null, ivFeature: String? = null): CommandResponse {
        return if (!initialised) {
            CommandResponse(
                statusCode = Code.initFailure,
                message = "ModelDownloader not initialised yet. Please run 'initDownloader(...)' before accessing the APIs"
            )
        } else if (!(configJSONResponse.statusCode == Code.success)) {
            if (!isNetworkAvailable(context)) return CommandResponse(statusCode = Code.configJSONFailure, message = "Device has no internet connection or CDN server is down")
            if (configJSONTask.isCompleted) initializeConfigJson()
            val dlDeferred = scope.async {
                configJSONTask.join()
                downloadBlock(appnameRegion, ivFeature, productLine, trackingData = trackingData)
            }
            CommandResponse(
            statusCode = Code.success,
            message = "Download attempt will be triggered after config JSON is loaded",
            output = ResponseOutput(deferredCommandResponse = dlDeferred)
            )
        } else {
            downloadBlock(appnameRegion, ivFeature, productLine, trackingData = trackingData)
        }
    }

    /**
     * Selects one model type under one product line, which is the narrowest selection the index
     * parser supports.
     */
    fun downloadModel(context: Context, appnameRegion: String, productLine: String, modelType: String, trackingData: String? = null, ivFeature: String? = null): CommandResponse {
        return if (!initialised) {
            CommandResponse(
                statusCode = Code.initFailure,
                message = "ModelDownloader not initialised yet. Please run 'initDownloader(...)' before accessing the APIs"
            )
        } else if (!(configJSONResponse.statusCode == Code.success)) {
            if (!isNetworkAvailable(context)) return CommandResponse(statusCode = Code.configJSONFailure, message = "Device has no internet connection or CDN server is down")
            if (configJSONTask.isCompleted) initializeConfigJson()
            val dlDeferred = scope.async {
                configJSONTask.join()
                downloadBlock(appnameRegion, ivFeature, productLine, modelType, trackingData)
            }
            CommandResponse(
            statusCode = Code.success,
            message = "Download attempt will be triggered after config JSON is loaded",
            output = ResponseOutput(deferredCommandResponse = dlDeferred)
            )
        } else {
            downloadBlock(appnameRegion, ivFeature, productLine, modelType, trackingData)
        }
    }

    /**
     * Runs on the caller's thread up to the point where the download jobs are launched, and
     * returns as soon as they are started. Each file goes through downloadFile on the pool, and
     * when productLine is given a further coroutine waits for all the jobs and uploads a summary.
     */
    private fun downloadBlock(appnameRegion: String, ivFeature: String? = null, productLine: String? = null, modelType: String? = null, trackingData: String? = null): CommandResponse {
        val downloadTriggerTime: Long = System.currentTimeMillis()
        val fileNameList: ArrayList<String> = ArrayList()
        val fileDownloadJobs: ArrayList<Job> = ArrayList()
        // A record of the settings in force when this download was triggered, sent as
        // downloader_settings in the log payload.
        val downloaderSettings: JsonObject = JsonObject()
        downloaderSettings.addProperty("cdnUrl", cdnUrl)
        downloaderSettings.addProperty("configLoadTimeoutMs", configLoadTimeoutMs.toString())
        downloaderSettings.addProperty("downloadTimeoutMs", downloadTimeoutMs.toString())
        downloaderSettings.addProperty("payloadIntervalTimeoutMs", payloadIntervalTimeoutMs.toString())
        if (configJSONResponse.statusCode != Code.success) return configJSONResponse
        val appFolderResponse: CommandResponse = createAppFolder(appFolderPath)
        if (appFolderResponse.statusCode != Code.success) return appFolderResponse
        // Reached only once the config index is loaded, so checkDownloaded takes its immediate
        // branch and does not return a Deferred. Any status other than checkSuccessDownloadNeeded,
        // including the Code.success meaning "all files present", is handed back unchanged.
        val checkDownloadedResponse: CommandResponse = checkDownloaded(appnameRegion, ivFeature, productLine, modelType)
        if (checkDownloadedResponse.statusCode != Code.checkSuccessDownloadNeeded) return checkDownloadedResponse

        val fileNamesToBeDownloaded: ArrayList<String> = checkDownloadedResponse.output.fileList ?: return CommandResponse(
            statusCode = Code.failure,
            message = "Download needed but list of files to download is null"
        )

        val fileMD5ToBeDownloaded: ArrayList<String> = checkDownloadedResponse.output.fileMD5List ?: return CommandResponse(
            statusCode = Code.failure,
            message = "Download needed but list of MD5 of files to be downloaded is null"
        )

        // The argument is only a capacity hint. Entries are added by the jobs in the order they
        // finish, not in the order of the file list.
        val fileDownloadStatusList = JsonArray(fileNamesToBeDownloaded.size)
        var anyFailBool = false
        var anySuccessBool = false
        val overallStart = System.currentTimeMillis()
        // fileIndex advances for every name, including skipped ones, so it stays aligned with
        // fileMD5ToBeDownloaded. Each iteration copies it into a new val, so every job reads its
        // own index when it runs later.
        var fileIndex = 0
        for (fileName in fileNamesToBeDownloaded) {
            val current_index: Int = fileIndex
            // Files already being downloaded by another call are skipped
            if (synchronized(downloadingFiles) { !downloadingFiles.contains(fileName) && downloadingFiles.add(fileName) }) {
                fileNameList.add(fileName)
                fileDownloadJobs.add(scope.launch {
                    val fileDownloadStatus: CommandResponse = downloadFile(fileName, fileMD5ToBeDownloaded[current_index], appFolderPath)
                    // Each job sets one of the two flags. getFailureStatus later turns the pair
                    // into the overall status string for the log.
                    if (fileDownloadStatus.statusCode == Code.success) anySuccessBool = true else anyFailBool = true
                    val fileInfo = JsonObject()
                    fileInfo.addProperty("file_name", fileName)
                    fileInfo.addProperty("status", fileDownloadStatus.statusCode.toString())
                    fileInfo.addProperty("message", fileDownloadStatus.message)
                    // Jobs run on up to four threads, so appends to the shared status array are
                    // serialized on the array itself.
                    synchronized(fileDownloadStatusList) { fileDownloadStatusList.add(fileInfo) }
                    // The name is released after the status is recorded, so a later call may
                    // download the same file again, for example after a checksum failure.
                    downloadingFiles.remove(fileName)
                })
            }
            fileIndex++
        }

        // Only reached when every file needing a download was already claimed by another call.
        // With partial overlap the remaining files are started, and the success message below
        // still lists all of fileNamesToBeDownloaded.
        if (fileNameList.size == 0) {
            return CommandResponse(
                statusCode = Code.downloadAlreadyInProgress,
                message = "Download already in progress"
            )
        }
        if (productLine != null) {
            // Once all files are done, upload the download log
            scope.launch {
                fileDownloadJobs.joinAll()
                val overallFinish: Long = System.currentTimeMillis()
                val overallStatus: String = getFailureStatus(anyFailBool, anySuccessBool)
                // The app/region string is split at its last underscore. Example: "prod_sg" gives
                // environment "prod" and region "sg"; "a_b_c" gives "a_b" and "c". Without an
                // underscore both values are the whole string.
                val appEnvironment = appnameRegion.substringBeforeLast('_')
                val appRegion = appnameRegion.substringAfterLast('_')
                val authUrl: String = getEndpointUrl(appEnvironment, appRegion).output.endpoint ?: return@launch
                // The endpoint index loads in parallel with the config index, so it may still be
                // in flight at this point. This join waits for whichever load initializeConfigJson
                // started last.
                endpointJSONTask.join()
                if (endpointJSONResponse.statusCode != Code.success) return@launch
                val logUrl: String = getEndpoint(endpointJSON, productLine, appEnvironment, appRegion).output.endpoint ?: return@launch
                // The transaction id is the salted hash of app/region plus the trigger time in
                // milliseconds, so two triggers in the same millisecond for the same app/region
                // share an id.
                val payload: JsonObject = createLogPayload(
                        transactionId = hashWithSalt("$appnameRegion$downloadTriggerTime"), deviceId = "", appnameRegion = appnameRegion,
                        productLine = productLine, modelType = modelType ?: "no model type specified",
                        downloadTriggerTime = downloadTriggerTime, overallDlStartTime = overallStart, overallDlFinishTime = overallFinish,
                        overallDownloadStatus = overallStatus, filesInfoList = fileDownloadStatusList,
                        appVersion = networkConfig.versionName, downloaderSettings = downloaderSettings, trackingData = trackingData ?: ""
                )
                // Gets cookies, posts for an access token and extracts the auth code. The log is
                // uploaded only when a non-null code comes back.
                val authCode: String? = parseAuthCode(postAccessToken(authUrl))
                if (authCode != null) {
                    uploadLog(authCode, logUrl, payload)
                }
            }
        }
        // Reports only that jobs were started. The caller gets no handle to them, and per-file
        // results reach the outside only through the log payload.
        return CommandResponse(
                statusCode = Code.success,
                message = "Download triggered successfully. The following files will be downloaded: $fileNamesToBeDownloaded"
        )
    }

    /**
     * Maps the two flags as follows: failure and success gives "failedAtLeast1", failure only
     * gives "failedAll", and anything else gives "success", including the case where neither flag
     * was set.
     */
    private fun getFailureStatus(fail1Check: Boolean, success1Check: Boolean): String {
        return if (fail1Check && success1Check) "failedAtLeast1"
        else if (fail1Check && !success1Check) "failedAll"
        else "success"
    }

    private val md5Dict: Map<String, String> by lazy { HashMap<String, String>() }

    private val knownFileNames = arrayOf("model", "license", "config", "aurora", "qc", "silentAS", "ifd", "ifdBox", "ifdLandmark")

    /**
     * Canonical paths resolve ".." segments and symbolic links before comparing. The appended
     * separator keeps a sibling such as "kyc2/x" from passing as inside "kyc". Example: fileName
     * "../x" resolves outside the folder and returns false. Failing to resolve a path also returns
     * false.
     */
    private fun isInsideFolder(folder: File, file: File): Boolean {
        return try {
            file.canonicalPath.startsWith(folder.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Returns success straight after mkdirs; kycCacheCreateFailure is returned only when mkdirs
     * throws.
     */
    private fun createAppFolder(appFolderPath: File): CommandResponse {
        return if (appFolderPath.exists()) {
            CommandResponse(
                statusCode = Code.success,
                message = "KYC data folder within app exists"
            )
        } else {
            return try {
                appFolderPath.mkdirs()
                CommandResponse(
                    statusCode = Code.success,
                    message = "KYC data folder successfully created within app"
                )
            } catch (e: Exception) {
                CommandResponse(
                    statusCode = Code.kycCacheCreateFailure,
                    message = "KYC data folder could not be created. Error - ${e.message}"
                )
            }
        }
    }

    /**
     * Runs the request synchronously on the calling pool thread. A 200 with a body returns that
     * body, and every other outcome is logged and returns an empty JsonObject, so a failed upload
     * never throws to the caller.
     */
    private fun uploadLog(authCode: String, logUrl: String, requestBody: JsonObject): JsonObject {
        val call: Call<JsonObject> = logAPI.postJson("$logUrl/upload", authCode, requestBody)
        try {
            val response: Response<JsonObject> = call.execute()
            Log.i("dsmodeldownloader", "Log API - Status: ${response.code()} , Message: ${response.message()} , Body: ${response.body()}")
            if ((response.body() != null) && (response.code() == 200)) return response.body()!!
        } catch (e: Exception) {
            Log.i("dsmodeldownloader", "Log API - Failed to POST to log API. Error - $e")
        }
        return JsonObject()
    }

    /**
     * The token request needs a csrftoken cookie that the WebView CookieManager already holds for
     * authUrl. The token goes to the call together with authUrl and the full cookie header. Any
     * failure yields an empty JsonObject, for which parseAuthCode returns null.
     */
    private fun postAccessToken(authUrl: String): JsonObject {
        val cookieInfo: Pair<String, JsonObject> = getCookies(authUrl)
        val cookies: String = cookieInfo.first
        val cookiesJSON: JsonObject = cookieInfo.second
        // Check if cookies contain "csrftoken" field
        if (cookiesJSON.has("csrftoken")) {
            val csrftoken: String = cookiesJSON.get("csrftoken").asString
            val requestPayload = JsonObject()
            requestPayload.addProperty("client_id", "YOUR_CLIENT_ID")
            val authTokenUrl = "$authUrl/api/v2/user/access_token/get/"
            val call: Call<JsonObject> = authAPI.postJson(authTokenUrl, csrftoken, authUrl, cookies, requestPayload)
            try {
                val response: Response<JsonObject> = call.execute()
                Log.i("dsmodeldownloader", "Auth API - Status: ${response.code()} , Message: ${response.message()}")
                if ((response.body() != null) && (response.code() == 200)) return response.body()!!
            } catch (e: Exception) {
                Log.i("dsmodeldownloader", "Auth API - Failed to POST to auth API. Error - $e")
            }
        } else {
            Log.i("dsmodeldownloader", "Auth API - Failed to retrieve csrftoken!")
        }
        return JsonObject()
    }

    /**
     * Expects a body of the form {"data":{"auth_code":"..."}}. A missing or JSON-null data or
     * auth_code gives null, and a data value that is not an object makes getAsJsonObject throw,
     * which is caught and also gives null.
     */
    private fun parseAuthCode(responseBody: JsonObject): String? {
        return try {
            if (responseBody.has("data") && !responseBody.get("data").isJsonNull && responseBody.getAsJsonObject("data").has("auth_code") && !responseBody.getAsJsonObject("data").get("auth_code").isJsonNull) {
                responseBody.getAsJsonObject("data").get("auth_code").asString
            } else {
                Log.i("dsmodeldownloader", "Auth API - 'auth_code' field not available in Auth API response body.")
                null
            }
        } catch (e: Exception) {
            Log.i("dsmodeldownloader", "Auth API - Failed to parse auth API response. Error - $e")
            null
        }
}

    /**
     * Turns the CookieManager header into a key/value map. Example: "sessionid=a; csrftoken=x=y"
     * is split on ';' and each part at its first '=', giving sessionid→"a" and csrftoken→"x=y".
     * Keys are trimmed but values are not, and parts without '=' are dropped.
     * setAcceptCookie(true) changes the process-wide CookieManager setting.
     */
    private fun getCookies(baseUrl: String): Pair<String, JsonObject> {
        val out = JsonObject()
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        val cookies: String? = cookieManager.getCookie(baseUrl)
        cookies?.split(';')?.forEach { cookie ->
            val cookiePair = cookie.split("=".toPattern(), 2)
            if (cookiePair.size > 1) {
                out.addProperty(cookiePair[0].trim(), cookiePair[1])
            }
        }
        return Pair(cookies ?: "", out)
    }

    /**
     * Builds the flat JSON body of the log upload. The times are epoch milliseconds, files is the
     * per-file status array filled by the download jobs, and device_id is whatever the caller
     * passes.
     */
    private fun createLogPayload(transactionId: String, deviceId: String, appnameRegion: String, productLine: String, modelType: String, downloadTriggerTime: Long, overallDlStartTime: Long, overallDlFinishTime: Long, overallDownloadStatus: String, filesInfoList: JsonArray, appVersion: String, downloaderSettings: JsonObject, trackingData: String): JsonObject {
        val out = JsonObject()
        out.addProperty("transaction_id", transactionId)
        out.addProperty("device_id", deviceId)
        out.addProperty("appname_region", appnameRegion)
        out.addProperty("product_line", productLine)
        out.addProperty("model_type", modelType)
        out.addProperty("download_trigger_time", downloadTriggerTime)
        out.addProperty("overall_start_time", overallDlStartTime)
        out.addProperty("overall_finish_time", overallDlFinishTime)
        out.addProperty("overall_dl_status", overallDownloadStatus)
        out.add("files", filesInfoList)
        out.addProperty("app_version", appVersion)
        out.add("downloader_settings", downloaderSettings)
        // trackingData that is not the text of a JSON object is sent as null.
        out.add("tracking_data", try { gson.fromJson(trackingData, JsonObject::class.java) } catch (e: Exception) { null })
        return out
    }

    /**
     * Steps in order: confine the target path to the app folder, stream the URL into a cache temp
     * file under two timeouts, reject an empty result, compare its MD5 with the index value, copy
     * it into place, then delete the temp file. A failure at any step deletes the temp file and
     * returns Code.downloadFailure or Code.checksumFailure rather than throwing.
     */
    private fun downloadFile(fileName: String, fileMD5: String, appFolderPath: File): CommandResponse {
        var tempFile: File? = null
        try {
            // One start time serves both the total-download timeout check and the downloadTime
            // reported on success.
            val timerStart: Int = System.currentTimeMillis().toInt()
            val fileUrl = "$cdnUrl/$fileName"
            val appFilePath = File(appFolderPath, fileName)
            if (!isInsideFolder(appFolderPath, appFilePath)) {
                return CommandResponse(
                    statusCode = Code.downloadFailure,
                    message = "File Download Error: ${DownloadErrorCode.cannotCreateFile.error}. File path is outside the app folder"
                )
            }
            tempFile = try {
                // createTempFile needs a prefix of at least three characters, so a fileName
                // shorter than that throws here and is reported as cannotCreateFile.
                File.createTempFile(fileName, null, cacheFolderPath)
            }
            catch (e: Exception) {
                return CommandResponse(
                    statusCode = Code.downloadFailure,
                    message = "File Download Error: ${DownloadErrorCode.cannotCreateFile.error}. Temp file could not be created"
                )
            }

            val `in`: InputStream = try {
                val urlConnection: URLConnection = URL(fileUrl).openConnection()
                // The read timeout applies to each blocking read, so a stall longer than
                // payloadIntervalTimeoutMs between chunks throws SocketTimeoutException, while
                // downloadTimeoutMs bounds the whole transfer.
                urlConnection.setConnectTimeout(payloadIntervalTimeoutMs)
                urlConnection.setReadTimeout(payloadIntervalTimeoutMs)
                urlConnection.getInputStream()
            }
            catch (e: FileNotFoundException) {
                tempFile!!.delete()
                return CommandResponse(
                    statusCode = Code.downloadFailure,
                    message = "File Download Error: ${DownloadErrorCode.fileNotFound.error}. URL is inaccessible"
                )
            }
            catch (e: UnknownHostException) {
                tempFile!!.delete()
                return CommandResponse(
                    statusCode = Code.downloadFailure,
                    message = "File Download Error: ${DownloadErrorCode.unknownHost.error}. Device has no internet connection or CDN server is down"
                )
            }
            catch (e: SocketException) {
                tempFile!!.delete()
                return CommandResponse(
                    statusCode = Code.downloadFailure,
                    message = "File Download Error: ${DownloadErrorCode.socketFailed.error}. Network disconnected due to ${e.message}"
                )
            }
            catch (e: SocketTimeoutException) {
                tempFile!!.delete()
                return CommandResponse(
                    statusCode = Code.downloadFailure,
                    message = "File Download Error: ${DownloadErrorCode.socketTimeout.error}. Establishing connection to CDN timed out, network might be disconnected midway while setting up data stream"
                )
            }

            val byteIn = DataInputStream(`in`)
            val byteOut = ByteArray(bufferSize)
            var byteOutLen: Int
            val tempFileOutput = FileOutputStream(tempFile!!)
            try {
                // The elapsed time is checked after each chunk arrives and before it is written.
                // Example: with downloadTimeoutMs 60000, a chunk read at 60001 ms fails the
                // download even if it was the last chunk, and the temp file is deleted.
                while (byteIn.read(byteOut).also { byteOutLen = it } != -1) {
                    if ((System.currentTimeMillis().toInt() - timerStart) > downloadTimeoutMs) {
                        `in`.close()
                        byteIn.close()
                        tempFileOutput.close()
                        tempFile!!.delete()
                        return CommandResponse(
                            statusCode = Code.downloadFailure,
                            message = "File Download Error: ${DownloadErrorCode.downloadTimeout.error}. Download timed out, connection speed might be too slow"
                        )
                    }
                    // Write failures such as a full cache disk are caught separately from read
                    // failures so they report cannotWriteFile.
                    try {
                        tempFileOutput.write(byteOut, 0, byteOutLen)
                    }
                    catch (e: IOException) {
                        `in`.close()
                        byteIn.close()
                        tempFileOutput.close()
                        tempFile!!.delete()
                        return CommandResponse(
                            statusCode = Code.downloadFailure,
                            message = "File Download Error: ${DownloadErrorCode.cannotWriteFile.error}. Write failed caused by ${e.message}"
                        )
                    }
                }
            }
            catch (e: NullPointerException) {
                `in`.close()
                byteIn.close()
                tempFileOutput.close()
                tempFile!!.delete()
                return CommandResponse(
                    statusCode = Code.downloadFailure,
                    message = "File Download Error: ${DownloadErrorCode.fileIsNull.error}. No file found in URL specified"
                )
            }
            catch (e: SocketException) {
                // SocketTimeoutException is not a subclass of SocketException, so a stalled read
                // skips this branch and reaches the next one.
                `in`.close()
                byteIn.close()
                tempFileOutput.close()
                tempFile!!.delete()
                return CommandResponse(
                    statusCode = Code.downloadFailure,
                    message = "File Download Error: ${DownloadErrorCode.socketFailed.error}. Network disconnected due to ${e.message}"
                )
            }
            catch (e: SocketTimeoutException) {
                `in`.close()
                byteIn.close()
                tempFileOutput.close()
                tempFile!!.delete()
                return CommandResponse(
                    statusCode = Code.downloadFailure,
                    message = "File Download Error: ${DownloadErrorCode.socketTimeout.error}. Establishing connection to CDN timed out, network might be disconnected midway during download"
                )
            }
            catch (e: OutOfMemoryError) {
                `in`.close()
                byteIn.close()
                tempFileOutput.close()
                tempFile!!.delete()
                // OutOfMemoryError is thrown when insufficient memory (not disk space) is available to allocate a new object
                return (
                        CommandResponse(
                            statusCode = Code.downloadFailure,
                            message = "File Download Error: ${DownloadErrorCode.outOfMemory.error}. Out of memory"
                    )
                )
            }
            catch (e: IOException) {
                // Reached by read errors not matched above. Write errors never arrive here because
                // the inner catch around write already handled them.
                `in`.close()
                byteIn.close()
                tempFileOutput.close()
                tempFile!!.delete()
                return CommandResponse(
                    statusCode = Code.downloadFailure,
                    message = "File Download Error: ${DownloadErrorCode.unknown.error}. Download process failed due to ${e.message}"
                )
            }
            `in`.close()
            byteIn.close()
            tempFileOutput.flush()
            tempFileOutput.close()
            // A server may answer with an empty body and a success code, so zero length is
            // rejected before hashing.
            if (tempFile!!.length() == 0L) {
                tempFile!!.delete()
                return CommandResponse(
                    statusCode = Code.downloadFailure,
                    message = "File Download Error: ${DownloadErrorCode.fileIsEmpty.error}. Downloaded file is empty"
                )
            }

            // Integrity check
            // If the file passes it - copy it to the app folder
            val tempFileMD5 = computeFileMd5(tempFile!!)
            // Exact string comparison with the MD5 from the index; see computeFileMd5 for the
            // format it produces.
            if (tempFileMD5 == fileMD5) {
                // The bytes are copied into the app folder rather than the temp file being
                // renamed. The temp file is deleted whether the copy succeeds or fails.
                val fileMoveStatus: CommandResponse = copyFile(tempFile!!, appFilePath)
                if (fileMoveStatus.statusCode != Code.success) {
                    tempFile!!.delete()
                    return fileMoveStatus
                }
                tempFile!!.delete()
                // Seconds and KiB. Example: 2500 ms gives downloadTime 2.5, and a 2048-byte file
                // gives fileSize 2.0.
                val downloadTime: Float = (System.currentTimeMillis().toInt() - timerStart).toFloat() / 1000
                val fileSize: Float = appFilePath.length().toFloat() / 1024
                return CommandResponse(
                    statusCode = Code.success,
                    message = "File downloaded",
                    output = ResponseOutput(downloadTime = downloadTime, fileSize = fileSize)
                )

            }
            // If the file fails it - delete temp file and return checksum failure
            else {
                tempFile!!.delete()
                return CommandResponse(
                    statusCode = Code.checksumFailure,
                    message = "File Download Error - Downloaded file MD5 does not match"
                )
            }
        }
        catch (e: Exception) {
            // tempFile may still be null when the failure came before it was created, hence the
            // safe call.
            tempFile?.delete()
            return CommandResponse(
                    statusCode = Code.downloadFailure,
                    message = "File Download Error: ${DownloadErrorCode.unknown.error}. Download process failed due to ${e.message}"
            )
        }
    }

    @Throws(IOException::class)
    private fun copyFile(src: File, dst: File): CommandResponse {
        val byteIn = FileInputStream(src)
        val byteOut = FileOutputStream(dst)
        val buf = ByteArray(bufferSize)
        var len: Int

        // read returns -1 at end of file and 0 only for an empty buffer, which bufferSize rules
        // out, so ">= 0" ends the loop exactly at end of file.
        while (byteIn.read(buf).also { len = it } >= 0) {
            try {
                byteOut.write(buf, 0, len)
            }

            catch (e: IOException) {
                byteIn.close()
                byteOut.close()
                return CommandResponse(
                        statusCode = Code.downloadFailure,
                        message = "File Download Error: ${DownloadErrorCode.cannotMoveFile.error}. Write failed while moving file caused by ${e.message}"
                )
            }

            catch (e: Exception) {
                byteIn.close()
                byteOut.close()
                return CommandResponse(
                        statusCode = Code.downloadFailure,
                        message = "File Download Error: ${DownloadErrorCode.cannotMoveFile.error}. Unknown Failure while moving file due to ${e.message}"
                )
            }
        }

        byteIn.close()
        byteOut.flush()
        byteOut.close()
        return CommandResponse(
                statusCode = Code.success,
                message = "File copied from temp to app directory successfully"
        )
    }

    /**
     * Loads one JSON file from "$cdnUrl/$jsonName" as UTF-8 text. Connection errors, read errors,
     * the total configLoadTimeoutMs cap and invalid JSON each return configJSONFailure, and
     * success carries the parsed object in output.json. It is used for both config.json and
     * endpoint.json.
     */
    private fun loadConfigJson(jsonName: String): CommandResponse {
        val timerStart = System.currentTimeMillis().toInt()
        val configUrl: String = "$cdnUrl/$jsonName"
        try {
            val `in`: InputStream = try {
                val urlConnection: URLConnection = URL(configUrl).openConnection()
                urlConnection.setConnectTimeout(payloadIntervalTimeoutMs)
                urlConnection.setReadTimeout(payloadIntervalTimeoutMs)
                urlConnection.getInputStream()
            } catch (e: FileNotFoundException) {
                return CommandResponse(
                        statusCode = Code.configJSONFailure,
                        message = "No file found on URL"
                )
            } catch (e: UnknownHostException) {
                return CommandResponse(
                        statusCode = Code.configJSONFailure,
                        message = "Device has no internet connection or CDN server is down"
                )
            } catch (e: SocketException) {
                return CommandResponse(
                        statusCode = Code.configJSONFailure,
                        message = "Network disconnected. Error - ${e.message}"
                )
            } catch (e: SocketTimeoutException) {
                return CommandResponse(
                        statusCode = Code.configJSONFailure,
                        message = "Establishing connection to CDN timed out, network might be disconnected midway while setting up data stream"
                )
            }

            val reader = InputStreamReader(`in`, Charsets.UTF_8)
            val buffer = CharArray(bufferSize)
            val builder: StringBuilder = StringBuilder()
            // This local shadows the bufferSize constant from here on and holds the number of
            // chars read in each call.
            var bufferSize: Int
            try {
                while (reader.read(buffer).also { bufferSize = it } != -1) {
                    // Same check as in downloadFile: a read that finishes after
                    // configLoadTimeoutMs fails the load even when the text is nearly complete.
                    if ((System.currentTimeMillis().toInt() - timerStart) > configLoadTimeoutMs) {
                        `in`.close()
                        return CommandResponse(
                                statusCode = Code.configJSONFailure,
                                message = "Config loading timed out, connection speed might be too slow"
                        )
                    }
                    builder.append(buffer, 0, bufferSize)
                }
            } catch (e: SocketException) {
                `in`.close()
                return CommandResponse(
                        statusCode = Code.configJSONFailure,
                        message = "Network disconnected. Error - ${e.message}"
                )
            } catch (e: SocketTimeoutException) {
                `in`.close()
                return CommandResponse(
                        statusCode = Code.configJSONFailure,
                        message = "Establishing connection to CDN timed out, network might be disconnected midway while reading JSON data"
                )
            } catch (e: OutOfMemoryError) {
                `in`.close()
                return CommandResponse(
                        statusCode = Code.configJSONFailure,
                        message = "Out of memory"
                )
            } catch (e: IOException) {
                `in`.close()
                return CommandResponse(
                        statusCode = Code.configJSONFailure,
                        message = "Unknown Failure. Error - ${e.message}"
                )
            }
            `in`.close()
            // The whole text must be one JSON object. An array or invalid text ends up as
            // configJSONFailure.
            val loadedJSON: JSONObject = try {
                JSONObject(builder.toString())
            } catch (e: JSONException) {
                return CommandResponse(
                        statusCode = Code.configJSONFailure,
                        message = "Could not convert loaded file to JSONObject, Unexpected value in file buffer"
                )
            }
            return CommandResponse(
                statusCode = Code.success,
                message = "config.json successfully loaded from CDN",
                output = ResponseOutput(json = loadedJSON)
            )
        }
        catch (e: Exception) {
            return CommandResponse(
                    statusCode = Code.configJSONFailure,
                    message = "Unknown Failure. Error - ${e.message}"
            )
        }
    }

    /**
     * The config index is keyed by salted hashes: appnameRegion, then ivFeature, then productLine
     * keys (comma-joined hashes), then version keys, then modelType, then identifiers whose values
     * are [fileName, md5] arrays. The result is the modelType object, the version object, or, with
     * no productLine, a flat fileName→array map. Each miss returns configJSONParseFailure naming
     * the plain key.
     */
    private fun parseConfigJson(inputJSON: JSONObject, appnameRegion: String, ivFeature: String? = null, productLine: String? = null, modelType: String? = null): CommandResponse {
        var dataJSON: JSONObject
        val appnameRegionSaltHash: String = hashWithSalt(appnameRegion)

        // === Parse JSON to the level of specific file (or productline if no specific file) under the appnameRegion tree ===
        try {
            // Parse to level of appnameRegion
            try {
                dataJSON = inputJSON.getJSONObject(appnameRegionSaltHash)
            }
            catch (e: JSONException) {
                return CommandResponse(
                        statusCode = Code.configJSONParseFailure,
                        message = "appnameRegion key: '$appnameRegion' not found in JSON"
                )
            }

            // Parse to level of ivFeature
            if (productLine != null) {
                // A null ivFeature uses the hash of "alc" as its key, but only on this
                // product-line path; without a productLine every ivFeature branch is considered.
                val ivFeatureSaltHash = if (ivFeature == null) hashWithSalt("alc")
                else hashWithSalt(ivFeature)
                try {
                    dataJSON = dataJSON.getJSONObject(ivFeatureSaltHash)
                }
                catch (e: JSONException) {
                    return CommandResponse(
                            statusCode = Code.configJSONParseFailure,
                            message = "ivFeature key: '${ivFeature.toString()}' not found in JSON"
                    )
                }

                // Parse to level of productLine (a productLine key may list several productLine hashes)
                val productLineKey = findProductLineKey(dataJSON, hashWithSalt(productLine))
                // findProductLineKey returns an empty string when no comma-joined key contains the
                // product line's hash.
                if (productLineKey == "") return CommandResponse(statusCode = Code.configJSONParseFailure, message = "productLine key: '${productLine}' not found in JSON")
                dataJSON = dataJSON.getJSONObject(productLineKey)

                // Loop through all version keys and find the one with highest version name that's compatible with current version
                val versionKey = findCompatibleVersion(dataJSON, networkConfig.versionName)

                // If no version can fit config json, return failure
                if (versionKey.first == "0") {
                    return CommandResponse(
                            statusCode = Code.configJSONParseFailure,
                            message = "No compatible appVersion key found for productLine key: '$productLine' , for host app version: '${networkConfig.versionName}'"
                    )
                }

                // Parse to level of app version (stem of identifiers)
                dataJSON = dataJSON.getJSONObject(versionKey.second)

                // If modelType is specified, parse further into the specific model type
                if (modelType != null) {
                    val modelTypeSaltHash = hashWithSalt(modelType)
                    try {
                        dataJSON = dataJSON.getJSONObject(modelTypeSaltHash)
                    }

                    // If modelType not found, return as fail
                    catch (e: JSONException) {
                        return CommandResponse(
                                statusCode = Code.configJSONParseFailure,
                                message = "modelType key: '$modelType' not found in JSON"
                        )
                    } catch (e: Exception) {
                        return CommandResponse(
                                statusCode = Code.configJSONParseFailure,
                                message = "Unknown Failure. Error - ${e.message}"
                        )
                    }
                }
            }

            // If productline not specified, don't parse deeper - just cleanse out the version keys, leaving configs for one appnameRegion only
            else {
                // Keeps, for each ivFeature and product line, only the best version branch and
                // flattens its files into one map. An empty map means no branch had a compatible
                // version.
                dataJSON = filterByAppVersion(dataJSON, networkConfig.versionName)
                if (dataJSON.length() == 0) {
                    return CommandResponse(
                            statusCode = Code.configJSONParseFailure,
                            message = "No compatible appVersion key found for appnameRegion key: '$appnameRegion' , for host app version: '${networkConfig.versionName}'"
                    )
                }
            }
        }
        catch (e: Exception) {
            return CommandResponse(
                    statusCode = Code.configJSONParseFailure,
                    message = "Unknown Failure. Error - ${e.message}"
            )
        }

        return CommandResponse(
                statusCode = Code.success,
                message = "JSON parsing succeeded",
                        output = ResponseOutput(json = dataJSON)
        )
    }

    /**
     * Cleans a file of choice from disk
     *
     * @param fileName The name of the file to clean from disk.
     * @param appFolderPath The folder where the file to be cleaned resides.
     */
    private fun cleanFile(fileName: String, appFolderPath: File): CommandResponse {
        // A fileName such as "../x" resolves outside the folder and is refused before anything is
        // deleted.
        val fileToClean: File = File(appFolderPath, fileName)
        if (!isInsideFolder(appFolderPath, fileToClean)) return CommandResponse(
            statusCode = Code.cleanFailure,
            message = "File could not be cleaned. File path is outside the app folder"
        )
        // A missing file counts as a success of its own kind, so cleaning a selection that was
        // never downloaded does not fail.
        return if (!fileToClean.exists()) CommandResponse(
            statusCode = Code.cleanSuccessFileEmpty,
            message = "File is empty / not downloaded yet. No cleaning required"
        )
        else {
            // cleanFailure comes only from the path check above or from delete throwing; a false
            // return from delete is still reported as cleanSuccess.
            try {
                fileToClean.delete()
            }
            catch (e: Exception) {
                return CommandResponse(
                        statusCode = Code.cleanFailure,
                        message = "File could not be cleaned. Error - ${e.message}"
                )
            }
            CommandResponse(
                    statusCode = Code.cleanSuccess,
                    message = "File successfully cleaned."
            )
        }
    }

    /**
     * Finds the product line key (keys with format "key1,key2,...,keyN" where each key is a saltHash string) that contains the target productLineSaltHash
     *
     * @param truncatedJSON The truncated JSON passed in to parse.
     * @param productLineSaltHash The key to find.
     */
    private fun findProductLineKey(truncatedJSON: JSONObject, productLineSaltHash: String): String {
        // Matches an exact element after splitting on commas. Example: key "h1,h2,h3" is returned
        // for "h2", but "h1, h2" is not, because the element there is " h2" with its leading
        // space.
        for (productLineKey in truncatedJSON.keys()) {
            if (productLineKey.split(',').contains(productLineSaltHash)) return productLineKey
        }
        return ""
    }

    /**
     * Finds the most compatible appVersion key inside the truncated JSON provided
     *
     * @param truncatedJSON The truncated JSON passed in to parse.
     * @param appVersion The latest appVersion to compare with.
     */
    private fun findCompatibleVersion(truncatedJSON: JSONObject, appVersion: String): Pair<String, String> {
        var currentHighestVersionKey: Pair<String, String> = Pair("0", "")
        for (appVersionKey in truncatedJSON.keys()) {
            try {
                val cleaned = appVersionKey.split(',')[0]
                val appLargerThanThisV = compareVersions(appVersion, cleaned)
                val thisLargerThanCurrentV = compareVersions(cleaned, currentHighestVersionKey.first)
                // A key must also be strictly above the current best, so with two keys of the same
                // version the first one seen wins.
                if ((appLargerThanThisV >= 0) && (thisLargerThanCurrentV > 0)) {
                    currentHighestVersionKey = Pair(cleaned, appVersionKey)
                }
            }
            catch (e: Exception) {
                Log.i("dsmodeldownloader", "Failed to parse appVersion key with name: $appVersionKey")
            }
        }
        return currentHighestVersionKey
    }

    /**
     * Filter out only version compatible keys and make them a part of the outputJSON
     *
     * @param truncatedJSON The truncated JSON passed in to parse.
     * @param appVersion The appVersion key to compare with.
     */
    private fun filterByAppVersion(truncatedJSON: JSONObject, appVersion: String): JSONObject {
        val outputJSON = JSONObject()

        // Loop through all ivFeature keys + all productLine keys and find the highest version compatible with current version
        for (ivFeatureEntry in truncatedJSON.keys()) {
            val ivFeatureJSON = truncatedJSON.getJSONObject(ivFeatureEntry)
            for (productLineEntry in ivFeatureJSON.keys()) {
                val productLineJSON = ivFeatureJSON.getJSONObject(productLineEntry)
                val versionKey = findCompatibleVersion(productLineJSON, appVersion)

                // If version compatible, add it on to outputJSON
                if (versionKey.second != "") {
                    val appVersionJSON = productLineJSON.getJSONObject(versionKey.second)
                    for (modelTypeEntry in appVersionJSON.keys()) {
                        val modelTypeJSON = appVersionJSON.getJSONObject(modelTypeEntry)
                        for (identifierEntry in modelTypeJSON.keys()) {
                            try {
                                val fileNameArray = modelTypeJSON.getJSONArray(identifierEntry)
                                // Element 0 of each base array is taken as the file name and
                                // becomes the output key.
                                val fileName: String = fileNameArray.get(0) as String
                                outputJSON.put(fileName, fileNameArray)
                            }
                            // Catch if value is not an array - indicating wrong structure
                            catch (e: JSONException) {
                                Log.i("dsmodeldownloader", "Error while parsing values in base level, JSON file might be corrupt")
                                continue
                            }
                        }
                    }
                }
            }
        }
        return outputJSON
    }

    /**
     * Walks the tree depth-first in the key order of each JSONObject. Objects are descended into,
     * and any other value is read as a [fileName, md5] array. Passing no fileMD5Array collects
     * only names, which is all the clean and load paths need.
     */
    private fun collectFileNames(inputJSON: JSONObject, fileNameArray: ArrayList<String>, fileMD5Array: ArrayList<String>? = null): CommandResponse {
        for (key in inputJSON.keys()) {
            try {
                val dataJSON: JSONObject = inputJSON.getJSONObject(key)
                collectFileNames(dataJSON, fileNameArray, fileMD5Array)
            }
            // Value is not a JSONObject - base level [fileName, fileMD5] array
            catch (e: JSONException) {
                try {
                    val keyValPair = inputJSON.getJSONArray(key)
                    // Element 0 is the file name and element 1 its MD5. An array shorter than two
                    // makes get(1) throw JSONException, which gives the "not a string" failure,
                    // but only when MD5s are collected.
                    fileNameArray.add(keyValPair.get(0) as String)
                    if (fileMD5Array != null) fileMD5Array.add(keyValPair.get(1) as String)
                } catch (e: JSONException) {
                    return CommandResponse(
                            statusCode = Code.configJSONParseFailure,
                            message = "Value in key/value pair is not a string, JSON file might be corrupt"
                    )
                }
            }
            // Catch any errors
            catch (e: Exception) {
                return CommandResponse(
                        statusCode = Code.configJSONParseFailure,
                        message = "Unknown Failure. Error - ${e.message}"
                )
            }
        }
        // A count mismatch would misalign the name and MD5 lists used by checkDownloaded and
        // downloadBlock, so it fails the whole call.
        return if ((fileMD5Array != null) && (fileNameArray.size != fileMD5Array.size)) CommandResponse(
            statusCode = Code.configJSONParseFailure,
            message = "Number of file name entries and number of file MD5 hashes do not match"
        )
        else CommandResponse(statusCode = Code.success, message = "Retrieved all base child values from JSON")
    }

    private fun getEndpointUrl(appEnvironment: String, appRegion: String): CommandResponse {
        if (RnDomainConfig.envDomains().containsKey(appEnvironment)) {
            if (RnDomainConfig.countryDomains().containsKey(appRegion)) {
                val domainName = RnDomainConfig.envDomains().get(appEnvironment)
                val countryDomain = RnDomainConfig.countryDomains().get(appRegion)
                val endpoint = "https://mall.$domainName$countryDomain"
                return CommandResponse(
                        statusCode = Code.success,
                        message = "Retrieved endpoint url successfully",
                        output = ResponseOutput(endpoint = endpoint)
                )
            } else {
                return CommandResponse(
                        statusCode = Code.failure,
                        message = "Failed to retrieve endpoint, $appRegion does not exist in predefined region map"
                )
            }
        } else {
            return CommandResponse(
                    statusCode = Code.failure,
                    message = "Failed to retrieve endpoint, $appEnvironment does not exist in predefined environment map"
            )
        }
    }

    /**
     * Looks up the endpoint url for a productLine, appRegion and appEnvironment in the endpoint JSON
     */
    private fun getEndpoint(endpointJSON: JSONObject, productLine: String, appEnvironment: String, appRegion: String): CommandResponse {
        val productLineSaltHash: String = hashWithSalt(productLine)
        val appEnvSaltHash: String = hashWithSalt(appEnvironment)
        val appRegionSaltHash: String = hashWithSalt(appRegion)
        var truncatedJSON: JSONObject
        try {
            try {
                truncatedJSON = endpointJSON.getJSONObject(productLineSaltHash)
            } catch (e: JSONException) {
                return CommandResponse(
                        statusCode = Code.configJSONParseFailure,
                        message = "productLine key: '$productLine' not found in endpoint JSON"
                )
            }
            try {
                truncatedJSON = truncatedJSON.getJSONObject(appRegionSaltHash)
            } catch (e: JSONException) {
                return CommandResponse(
                        statusCode = Code.configJSONParseFailure,
                        message = "appRegion key: '$appRegion' not found in endpoint JSON"
                )
            }
            val endpoint: String = try {
                // getString also accepts a number or boolean value and returns it as text, so only
                // a missing key or a null value reaches the catch.
                truncatedJSON.getString(appEnvSaltHash)
            } catch (e: JSONException) {
                return CommandResponse(
                        statusCode = Code.configJSONParseFailure,
                        message = "appEnvironment key: '$appEnvironment' not found in endpoint JSON"
                )
            }
            return CommandResponse(
                    statusCode = Code.success,
                    message = "Retrieved endpoint url successfully",
                    output = ResponseOutput(endpoint = endpoint)
            )
        } catch (e: Exception) {
            return CommandResponse(
                    statusCode = Code.configJSONParseFailure,
                    message = "Unknown Failure. Error - ${e.message}"
            )
        }
    }

    /**
     * Computes MD5 of any file, converts it to a hexadecimal hash
     *
     * @param file The file to perform the computation on.
     */
    private fun computeFileMd5(file: File): String {
        // Hashes the file in bufferSize chunks, so memory use does not grow with file size. It
        // throws if the file cannot be opened, which is why checkDownloaded calls it only after
        // exists().
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { inputStream ->
            val buffer = ByteArray(bufferSize)
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }
        }
        // BigInteger drops leading zero digits, so the hex is padded back to 32 characters.
        // Example: a digest starting with byte 0x0f would otherwise start with "f" and have 31
        // digits.
        return BigInteger(1, digest.digest()).toString(16).padStart(32, '0')
    }

    /** Compares two app version strings and returns whether app version 1 or 2 is larger
     *
     * @param v1 String format of the first app version to compare. Non-digit characters act as separators.
     * @param v2 String format of the second app version to compare. Non-digit characters act as separators.
     */
    private fun compareVersions(v1: String, v2: String): Int {
        // Returns 1, -1 or 0. An empty string is below any non-empty one, and two empty strings
        // are equal.
        return if ((v1.isNotEmpty() && v2.isNotEmpty())) {
            // Splits on every non-digit and drops empty pieces. Example: "1.2-beta3" becomes [1,
            // 2, 3].
            val versionList1 = v1.split("[\\D+]".toRegex()).filter { it != "" }
            val versionList2 = v2.split("[\\D+]".toRegex()).filter { it != "" }
            if (versionList1.isNotEmpty() && versionList2.isNotEmpty()) {
                // When one list is longer and the shared prefix is equal, the longer one is
                // larger. Example: "2.5.0" against "2.5" gives 1, so an app at "2.5" does not
                // accept a key "2.5.0".
                if (versionList1.size > versionList2.size) {
                    for ((i, posInVersion) in versionList2.withIndex()) {
                        if (posInVersion.toInt() > versionList1[i].toInt()) return -1
                        else if (posInVersion.toInt() < versionList1[i].toInt()) return 1
                    }
                    return 1
                } else if (versionList2.size > versionList1.size) {
                    for ((i, posInVersion) in versionList1.withIndex()) {
                        if (posInVersion.toInt() > versionList2[i].toInt()) return 1
                        else if (posInVersion.toInt() < versionList2[i].toInt()) return -1
                    }
                    return -1
                } else {
                    for ((i, posInVersion) in versionList1.withIndex()) {
                        if (posInVersion.toInt() > versionList2[i].toInt()) return 1
                        else if (posInVersion.toInt() < versionList2[i].toInt()) return -1
                    }
                    return 0
                }
            }
            else {
                // Reached when a string has no digits at all. Plain string order then decides.
                // Example: "abc" against "1.0" gives 1, because 'a' sorts after '1'.
                val result = v1.compareTo(v2)
                if (result > 0) 1 else if (result < 0) - 1 else 0
            }
        } else if ((v2.isNotEmpty()) && (v1.isEmpty())) - 1
        else if ((v1.isNotEmpty()) && (v2.isEmpty())) 1
        else 0
    }

    /**
     * Example: package "com.foo.app" gives "android__com.foo.app". This is the only public method
     * that works before initDownloader.
     */
    fun getAppIdentifier(context: Context): String {
        return "android__" + context.packageName
    }

    // Hash with salt
    private fun hashWithSalt(inputString: String): String {
        // Every key in both indexes, and the log's transaction id, comes from this. Lookups only
        // match if the index was built with the same salt and the same 32-digit lowercase hex
        // form.
        val md5Digest = MessageDigest.getInstance("MD5")
        val saltyString = ("YOUR_SALT" + inputString).toByteArray()
        val saltyStringHash = md5Digest.digest(saltyString)
        // Same zero padding as computeFileMd5, so a hash with leading zero bytes still has 32
        // characters and matches keys written that way.
        return BigInteger(1, saltyStringHash).toString(16).padStart(32, '0')
    }

}
