/*
 * Builds monitoring reports as Gson objects and sends them to a backend, alongside general helpers
 * for files, camera frames, hashing and random IDs. Each send method starts from buildBaseJson,
 * adds its own fields at the top level or under a nested key, and passes the result to
 * enqueueMonitorData. enqueueMonitorData hands the URL, headers and body to a registered
 * EventReporter if there is one; otherwise it posts through the shared Retrofit client from
 * createService. Three static fields are shared: debugMode, the cached retrofit instance and the
 * reporter callback. setDebugMode clears the cached client, so the next createService call
 * rebuilds it with the new logging level.
 */
package com.dalveren.iv.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.react_lib.core.EventReporter;
import com.dalveren.react_lib.core.Logger5;
import com.dalveren.react_lib.core.ApiCallback;
import com.dalveren.react_lib.core.TrackerConfig;
import com.dalveren.react_lib.core.TrackerParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IvUtils {
    public static final String TAG = "IvUtils";
    /**
     * Built lazily by createService and reused for every service it creates. It is volatile so the
     * double-checked lock in createService sees a fully built instance. It is reset to null by
     * setDebugMode.
     */
    public static volatile Retrofit retrofit = null;
    /**
     * Selects BODY or NONE HTTP logging, but only for a client built after the flag is set. It
     * also enables the success log lines in enqueueMonitorData and enqueueRequest.
     */
    public static boolean debugMode = false;
    /**
     * When non-null, enqueueMonitorData routes every monitor report through this reporter instead
     * of making its own HTTP request.
     */
    public static EventReporter onGenerateMonitorRequest;

    @Deprecated
    public static void reportLegacyData(JSONObject config, TrackerParams params, final String url, final String key,
                                        DataTracker.LcModelType type, String sessionId, File zipFile) {
        // Forwards every argument to DataTracker.uploadLog unchanged.
        DataTracker.uploadLog(config, params, url, key, type, sessionId, zipFile);
    }
    /**
     * Unlike the other senders, puts error_code and error_msg at the top level of the base object
     * rather than under a nested key. url, key and iv become the endpoint, the access-token header
     * and the access-nonce header.
     */
    public static void sendError(String url, String key, String iv, int code, String msg,
                                 String productLine, String region, String acc, String time, String uid, String version){
        final JsonObject json = buildBaseJson(productLine, region, acc, time, uid, version);
        json.addProperty("error_code", code);

        json.addProperty("error_msg", msg);

        enqueueMonitorData(url, key, iv, json);
    }

    /**
     * Nests the flow data under "flow_start_end". For example, flowId "f1" and event 1 add
     * {"flow_id":"f1","event_code":1} beside the base fields.
     */
    public static void sendFlowStartEnd(String url, String key, String iv, String productLine, String region,
                                        String acc, String time, String uid, String version, String flowId, int event){
        final JsonObject json = buildBaseJson(productLine, region, acc, time, uid, version);

        final JsonObject flow = new JsonObject();
        flow.addProperty("flow_id", flowId);
        flow.addProperty("event_code", event);

        json.add("flow_start_end", flow);

        enqueueMonitorData(url, key, iv, json);
    }

    /**
     * The parameter names differ from the JSON keys: flowId is stored as "type", event as
     * "sub_type", and duration as a numeric "duration".
     */
    public static void sendPerformance(String url, String key, String iv, String productLine, String region,
                                        String acc, String time, String uid, String version, String flowId, String event, long duration){
        final JsonObject json = buildBaseJson(productLine, region, acc, time, uid, version);

        final JsonObject flow = new JsonObject();
        flow.addProperty("type", flowId);
        flow.addProperty("sub_type", event);
        flow.addProperty("duration", duration);

        json.add("performance", flow);

        enqueueMonitorData(url, key, iv, json);
    }

    /**
     * Builds sub_flow_state with id and description, plus an "event" array that always holds
     * exactly one entry.
     */
    public static void sendSubFlowState(String url, String key, String iv, String productLine, String region,
                                        String acc, String time, String uid, String version, String subFlowId,
                                        String description, int code, String msg){
        final JsonObject json = buildBaseJson(productLine, region, acc, time, uid, version);

        final JsonObject subFlow = new JsonObject();
        subFlow.addProperty("id", subFlowId);
        subFlow.addProperty("description", description);

        // A single event entry carrying the error code and message
        final JsonArray events = new JsonArray();
        final JsonObject event = new JsonObject();
        event.addProperty("error_code", code);
        event.addProperty("error_msg", msg);
        events.add(event);
        subFlow.add("event", events);

        json.add("sub_flow_state", subFlow);

        enqueueMonitorData(url, key, iv, json);
    }

    /**
     * There are two exclusive paths. With a reporter set, the method returns early, so no Retrofit
     * client is built and no request is made. The header map it builds carries the same three
     * headers that JsonReportApi sends.
     */
    public static void enqueueMonitorData(String url, String key, String iv, JsonObject json) {
        if (onGenerateMonitorRequest != null) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("access-token", key);
            headers.put("access-nonce", iv);

            Logger5.log("IV_SDK_MONITOR", "Monitor callback detected. Skipped default request and calling onGenerateMonitorRequest.");

            onGenerateMonitorRequest.report(url, headers, json);
            return;
        }

        // A new JsonReportApi proxy is created from the cached client on each call. url is
        // absolute, so the placeholder base URL is never used.
        final Call<ResponseBody> request = createService(JsonReportApi.class)
                .postReport(url, key, iv, json);

        // enqueueRequest forwards every HTTP response to onSuccess, including error statuses. Only
        // transport-level failures reach onException.
        IvUtils.enqueueRequest(request, new ApiCallback<Response<ResponseBody>>() {
            @Override
            public void onSuccess(
                    Response<ResponseBody> iResponse
            ) {
                if (debugMode) Logger5.log("IV_SDK_MONITOR", "API call to backend successful");
            }

            @Override
            public void onException(
                    Exception e
            ) {
                Logger5.log("IV_SDK_MONITOR", "API call to backend failed, reason: " + e);
            }
        });
    }

    /**
     * The parameter-to-key mapping is not one to one: region fills "sdk_name" and acc fills
     * "session_id", while the "region" key comes from TrackerConfig.getCountry(). device_model is
     * always manufacturer plus model, without the de-duplication that getDeviceName does. Free
     * disk space is queried fresh through StatFs on every call.
     */
    public static JsonObject buildBaseJson(String productLine, String region, String acc, String time, String uid, String version) {
        final String apiVersion = Integer.toString(Build.VERSION.SDK_INT);
        final String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        final long diskSpace = getAvailableDiskSpace();

        final JsonObject json = new JsonObject();
        json.addProperty("device_model", deviceName);
        json.addProperty("disk_space", diskSpace);
        json.addProperty("os_version", apiVersion);
        json.addProperty("platform", "android");
        json.addProperty("product_line", productLine);
        json.addProperty("sdk_name", region);
        json.addProperty("session_id", acc);
        json.addProperty("timestamp", time);
        json.addProperty("user_id", uid);
        json.addProperty("version", version);
        json.addProperty("app_name", TrackerConfig.getPackageName());
        json.addProperty("region", TrackerConfig.getCountry());
        json.addProperty("app_version", TrackerConfig.getAppVersion());
        return json;
    }

    /**
     * Reads the file in 4 KB chunks. A FileNotFoundException from opening the file propagates to
     * the caller. An IOException during reading prints a stack trace and returns the bytes
     * gathered so far. Closing a ByteArrayOutputStream has no effect, so toByteArray still works
     * after the finally block.
     */
    public static byte[] readFileBytes(final File file) throws FileNotFoundException {
        final byte[] buffer = new byte[4096];
        ByteArrayOutputStream bos = null;
        InputStream fis = null;
        try {
            bos = new ByteArrayOutputStream();
            fis = new FileInputStream(file);
            int count;
            while ((count = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bos.toByteArray();
    }

    /**
     * The prefix check ignores case. For example, manufacturer "Acme" with model "acme X1" gives
     * "acme X1", and with model "X1" gives "Acme X1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    /**
     * Converts the frame by compressing it to JPEG at quality 100 and decoding that to ARGB_8888.
     * rotateBitmap then rotates it and also mirrors it for 90 and 270 degrees.
     */
    public static Bitmap nv21ToBitmap(byte[] nv21, int width, int height, int rotation) {
        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
        byte[] jpegBytes = baos.toByteArray();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length,options);
        return rotateBitmap(bitmap, rotation);
    }

    /**
     * width and height must match the bitmap area that getPixels reads. The output holds a full
     * luma plane plus half as much chroma. For example, 640x480 gives 307200 + 153600 = 460800
     * bytes.
     */
    public static byte[] bitmapToYuv420(int width, int height, Bitmap rgba) {
        final int frameSize = width * height;
        final int[] argb = new int[frameSize];

        rgba.getPixels(argb, 0, width, 0, 0, width, height);

        byte[] yuv = new byte[frameSize * 3 / 2];
        encodeYuv420(yuv, argb, width, height);

        return yuv;
    }

    /**
     * Produces NV21, the same layout nv21ToBitmap accepts. The luma plane fills bytes 0 to
     * frameSize-1, and interleaved V,U pairs follow from frameSize. The integer coefficients are
     * scaled by 256; adding 128 before the shift rounds the result.
     */
    public static void encodeYuv420(byte[] yuv420, int[] argb, int width, int height) {
        final int frameSize = width * height;

        int yIndex = 0;
        int uvIndex = frameSize;

        int a, R, G, B, Y, U, V;
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {

                a = (argb[index] & 0xff000000) >>> 24; // a is not used obviously //
                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff) >> 0;

                // well known RGB to YUV algorithm //
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                // For white (255,255,255), Y works out to 219+16 = 235. U and V both come to 128
                // because each chroma row's coefficients sum to zero.
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                // NV21 has a plane of Y and interleaved planes of VU each sampled by a factor of 2 //
                //    meaning for every 4 Y pixels there are 1 V and 1 U.  Note the sampling is every other //
                //    pixel AND every other scanline //
                yuv420[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
                // index runs over the whole frame. When the width is even, its parity matches the
                // column's, so one V,U pair is written per 2x2 block. For example, a 4x2 frame
                // gets pairs at indexes 0 and 2 of row 0: four chroma bytes after eight luma
                // bytes.
                if (j % 2 == 0 && index % 2 == 0) {
                    // V is written before U, which is the byte order NV21 requires.
                    yuv420[uvIndex++] = (byte) ((V < 0) ? 0 : ((V > 255) ? 255 : V));
                    yuv420[uvIndex++] = (byte) ((U < 0) ? 0 : ((U > 255) ? 255 : U));
                }
                index++;
            }
        }
    }

    /**
     * Rotates the bitmap about its centre, then flips it horizontally only for 90 and 270. Any
     * other angle, including 0, 180 or a negative value, gets a scale of 1,1 and is not mirrored.
     */
    public static Bitmap rotateBitmap(Bitmap original, int degrees){
        final Matrix matrix = new Matrix();
        matrix.postRotate(degrees, original.getWidth()/2f, original.getHeight()/2f);

        if (degrees == 90 || degrees == 270) {
            // mirror
            matrix.postScale(-1, 1);
        } else {
            matrix.postScale(1, 1);
        }

        // createBitmap sizes the result to the transformed bounds, so turning a 640x480 bitmap by
        // 90 degrees yields 480x640. Passing true enables filtering during the transform.
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    /**
     * Calculates an HMAC SHA-256 hash from the given parameters.
     *
     * @param secret The Secret Key.
     * @param data The data to sign.
     *
     * @return The hashed value of the HMAC SHA-256, in hexadecimal format.
     */
    public static String hmacSha256(String secret, String data) {
        final SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
        final Mac mac;
        try {
            mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            Logger5.log(TAG, e.toString());
            // An empty string is the only result when the Mac cannot be obtained or initialised.
            return "";
        }

        final byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));

        final StringBuilder result = new StringBuilder();

        for (byte b : digest) {
            // Each byte becomes two lowercase hex digits, so the 32-byte SHA-256 digest always
            // yields 64 characters.
            result.append(String.format("%02x", b));
        }

        return result.toString();
    }

    @Deprecated
    public static String aesEncryptHex(String plainText, String key) throws Exception {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        StringBuilder result = new StringBuilder();

        for (byte b : cipherText) {
            result.append(String.format("%02X", b));
        }

        return result.toString();
    }

    public static String currentTimestamp() {
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe. It
        // uses the default time zone and gives underscore-separated date, time and milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");
        return sdf.format(new Date());
    }

    public static String getSdkVersionString() {
        String de = Build.VERSION.RELEASE;
        // The result has the form "Android SDK: <API level> (<release name>)".
        return "Android SDK: " + Build.VERSION.SDK_INT + " (" + de + ")";
    }

    public static long getAvailableDiskSpace() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Free bytes on external storage, computed as block size times available blocks, both as
        // longs, so large volumes do not overflow int.
        long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        return bytesAvailable;
    }

    /**
     * Copies depth-first and creates destination directories as needed. Existing destination files
     * are overwritten. If list() returns null, that directory's contents are skipped without an
     * error.
     */
    public static void copyRecursively(File src, File dest) throws IOException {

        if (src.isDirectory()) {
            if (!dest.exists() && !dest.mkdirs()) {
                throw new IOException("Cannot create dir " + dest.getAbsolutePath());
            }

            String[] children = src.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    copyRecursively(new File(src, children[i]), new File(dest, children[i]));
                }
            }
        } else {
            // Ensure parent exists if its a file.
            File parentFile = dest.getParentFile();
            if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                throw new IOException("Cannot create dir " + parentFile.getAbsolutePath());
            }

            try (InputStream in = new FileInputStream(src);
                 OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    /**
     * The result of mkdirs is ignored, so a failure to create the directory goes unreported.
     */
    public static void ensureDirectory(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Clearing retrofit makes the next createService call build a client with the matching logging
     * level. Service proxies created earlier keep the old client.
     */
    public static void setDebugMode(boolean debugMode) {
        IvUtils.debugMode = debugMode;
        IvUtils.retrofit = null;
    }

    /**
     * Passing null restores the built-in HTTP path in enqueueMonitorData.
     */
    public static void setMonitorCallback(EventReporter onGenerateMonitorRequest){
        IvUtils.onGenerateMonitorRequest = onGenerateMonitorRequest;
    }

    /**
     * Each character is drawn from 62 letters and digits using a new java.util.Random. A length of
     * 0 returns an empty string, and a negative length throws from the StringBuilder constructor.
     */
    public static String randomAlphanumeric(int length){
        StringBuilder builder = new StringBuilder(length);
        String characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            char ch = characters.charAt(random.nextInt(characters.length()));
            builder.append(ch);
        }
        return builder.toString();
    }

    public static String generateSessionId() {
        // Sixteen characters, each from 62 symbols; Monitor uses the result as the per-request
        // nonce.
        return randomAlphanumeric(16);
    }

    /**
     * Runs the call asynchronously. Any HTTP response, whatever its status, goes to onSuccess. A
     * failure reaches onException as a new Exception that carries only the throwable's message,
     * not its cause.
     */
    public static <T> void enqueueRequest(Call<T> request, ApiCallback<Response<T>> callback) {
        request.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if(debugMode) Logger5.log(TAG, "onResponse: " + response);
                callback.onSuccess(response);
            }
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.onException(new Exception("request error :" + t.getMessage()));
            }
        });
    }

    public static boolean verifyHostname(String hostname, SSLSession session) {
        // Delegates to the platform's default HTTPS hostname verifier. createService installs this
        // method on its OkHttp client.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * Uses double-checked locking: only the first caller inside the lock builds the client, and
     * later callers reuse the cached one. Gson is set to lenient parsing for converted bodies.
     */
    public static <T> T createService(Class<T> service) {
        Retrofit result = retrofit;
        if(result == null){
            synchronized (IvUtils.class) {
                result = retrofit;
                if(result == null){
                    final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    final HttpLoggingInterceptor.Level level = debugMode
                            ? HttpLoggingInterceptor.Level.BODY
                            : HttpLoggingInterceptor.Level.NONE;
                    httpLoggingInterceptor.setLevel(level);
                    final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                    httpClient.addInterceptor(httpLoggingInterceptor)
                            .hostnameVerifier(IvUtils::verifyHostname);

                    final Gson gson = new GsonBuilder()
                            .setLenient()
                            .create();

                    // Requests pass full URLs, so the base URL is only a placeholder
                    result = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .baseUrl("http://localhost/")
                            .client(httpClient.build())
                            .build();
                    retrofit = result;
                }
            }
        }

        return result.create(service);
    }
}
