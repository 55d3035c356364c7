/*
 * Sends the debug zip of a facial verification run, and optionally photos taken from it, to the
 * server, then deletes the local copies. Callers first set the zip with setDebugFile and set the
 * id number, transaction id and result, because these are only read at upload time. upload() posts
 * the zip with device, environment and user fields as one multipart request. uploadALCPhotos
 * unzips the same file, picks up to five images and compresses them with Luban. It then uploads
 * them with a uuid. Both paths end by deleting the zip; cleanZipFile() keeps it while ALC photos
 * still need uploading. A static flag shared by all instances makes only the first compression
 * error act.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppIdCodec;
import com.dalveren.react_lib.core.FacialUserService;
import com.dalveren.react_lib.core.FileUtils6;
import top.zibin.luban.OnCompressListener;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ThreadUtils2;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import top.zibin.luban.Luban;

public class FacialDebugUploader {
    private static final String TAG = NativeCipher.applyKey("3017151E161B331315031123071B1816121204", "vvvwwwwvw");
    public static final String auroraUploadUrl = NativeCipher.applyKey("5A1603051A07145817051E5901465A1918115A02061B1A1411", "uwvwuuuwv");
    private static final long CONNECT_TIMEOUT = 120000;
    private static final long READ_TIMEOUT = 120000;
    private static final long WRITE_TIMEOUT = 120000;
    private static final int MAX_ALC_PHOTOS = 5;
    /**
     * Static, so every instance shares it; it is cleared by the constructor and by
     * resetIsCompressOnErrorHandle.
     */
    private static volatile boolean isCompressOnErrorHandle = false;
    private String idNumber;
    private String transactionId;
    private String result;
    private File debugFile;
    private String debugFileName;
    /**
     * Looked up once per instance; isNeedUploadALCPhotos tolerates it being null, but upload()
     * calls it directly.
     */
    private final IFacailVerify facialVerifyImpl;

    public FacialDebugUploader() {
        facialVerifyImpl = ServiceLocator2.getInstance().get(IFacailVerify.class);
        isCompressOnErrorHandle = false;
    }

    /**
     * Keeps the zip while ALC photos still need uploading, because uploadALCPhotos extracts its
     * photos from that same file.
     */
    public void cleanZipFile() {
        cleanZipFile(!isNeedUploadALCPhotos());
    }

    public void cleanZipFile(boolean isClean) {
        if (!isClean) {
            return;
        }
        AdapterCore.getLogHandler().d("FacialDebugUploader", "Clean Aurora zip log file~~");
        // 1. 删除 Aurora zip log 日志
        ThreadUtils2.runOnWorker(() -> {
            try {
                // The delete runs later on a worker thread, so it acts on whatever debugFile holds
                // when the task runs, not when cleanZipFile was called.
                if (debugFile != null && debugFile.exists()) {
                    AdapterCore.getLogHandler().d("FacialDebugUploader", NativeCipher.applyKey("24121B190313561112140211101C1A1355", "vwvvuvvuw") + debugFile.delete());
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().d("FacialDebugUploader", NativeCipher.applyKey("2712181A0113571210170212131E1A1256100D141005031F181855", "uwuuwvwvu") + e);
            }
        });
    }

    /**
     * No registered IFacailVerify counts as "no upload needed".
     */
    private boolean isNeedUploadALCPhotos() {
        return null != facialVerifyImpl && facialVerifyImpl.isNeedUploadALCPhotos();
    }

    /**
     * Must be set before upload or uploadALCPhotos; the photo path extracts into this file's
     * parent folder.
     */
    public void setDebugFile(@NotNull File debugFile, @NotNull String debugFileName) {
        this.debugFile = debugFile;
        this.debugFileName = debugFileName;
    }

    /**
     * 上传 Aurora log
     */
    public void upload() {
        AdapterCore.getLogHandler().d("FacialDebugUploader", NativeCipher.applyKey("02051A1A1413563A18104F", "wuvuuwvvw") + debugFile);
        String env;
        // A non-zero env type selects the first label and zero selects the second.
        if (AdapterCore.getAppEnvHandler().getEnvType() != 0) {
            env = NativeCipher.applyKey("02130603", "vvuwuuvvw");
        } else {
            env = NativeCipher.applyKey("191C0310", "uuuuwwwuw");
        }
        MediaType mediaType = MultipartBody.FORM;
        RequestBody platform = RequestBody.create(mediaType, NativeCipher.applyKey("16181105191F11", "wvuwvvuww"));
        // Concatenating with "" turns a null value into the text "null" instead of throwing;
        // transactionId and result below behave the same way.
        RequestBody osVersion = RequestBody.create(mediaType, "" + Build.VERSION.RELEASE);
        RequestBody deviceModel = RequestBody.create(mediaType, "" + Build.MODEL);
        RequestBody transactionId = RequestBody.create(mediaType, "" + this.transactionId);
        RequestBody result = RequestBody.create(mediaType, "" + this.result);
        RequestBody region = RequestBody.create(mediaType, facialVerifyImpl.getRegion());
        RequestBody environment = RequestBody.create(mediaType, env);
        RequestBody clientType = RequestBody.create(mediaType, NativeCipher.applyKey("1714181E1F1811", "uuvuvvvww"));
        RequestBody clientVersion = RequestBody.create(mediaType, NativeCipher.applyKey("1717181D1C1811", "uvvvuvvuv"));
        RequestBody compressedFile = null;
        MultipartBody.Part compressedBody = null;
        // Without a debug file the part stays null and is passed to uploadMultipart as null.
        if (debugFile != null) {
            compressedFile = RequestBody.create(
                    MediaType.parse(NativeCipher.applyKey("5D5A5F", "wuuwvuwvv")), debugFile
            );
            compressedBody =
                    MultipartBody.Part.createFormData(NativeCipher.applyKey("111F1B12", "wvwwuuvuw"), debugFileName, compressedFile);
        }
        // -------- 2. 拼接参数 --------
        String user;
        String utype;
        // The identity comes from the first available source: the logged-in user id, otherwise the
        // encoded idNumber, otherwise the encoded phone number. utype records which source was
        // used, and a null phone number is encoded as the text "null".
        if (ServiceLocator2.getInstance().get(IUserManager.class).isLogin()) {
            user = ServiceLocator2.getInstance().get(IUserManager.class).getUserId();
            utype = NativeCipher.applyKey("22263024293F31", "wuuvvvuww");
        } else {
            if (!TextUtils.isEmpty(this.idNumber)) {
                user = AppIdCodec.encode(this.idNumber);
                utype = NativeCipher.applyKey("3D2325", "vwuuuvuvw");
            } else {
                user = AppIdCodec.encode(
                        ServiceLocator2.getInstance().get(IUserManager.class).getPhoneNo() + ""
                );
                utype = NativeCipher.applyKey("273D383932", "wuwwwuwuw");
            }
        }
        AdapterCore.getLogHandler().d("FacialDebugUploader", NativeCipher.applyKey("000613073C13230F05104F56", "uuvuuwwvu") + utype + NativeCipher.applyKey("5956030510053C124C", "uvvvuwuvv") + user);
        String baseUrl = AdapterCore.getNetAdapterHandler().getBaseUrl();
        // Only the scheme and host are kept; getHost excludes the port, so both the port and any
        // path of the base URL are dropped. If the URL is malformed, the full base URL is used
        // unchanged.
        try {
            URL url = new URL(AdapterCore.getNetAdapterHandler().getBaseUrl());
            String domain = url.getHost();
            baseUrl = url.getProtocol() + NativeCipher.applyKey("4F5959", "uvvuwwwvv") + domain;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The fixed upload path is appended to the reduced base, so the request ignores any path
        // prefix of the configured base URL.
        String endUrl = baseUrl + auroraUploadUrl;
        // 超时时间，单位毫秒
        int connectTimeoutMillis = facialVerifyImpl.getAuroraConnectTimeoutMillis() > 0 ? (int) facialVerifyImpl.getAuroraConnectTimeoutMillis() : 60 * 1000;
        int readTimeoutMillis = facialVerifyImpl.getAuroraReadTimeoutMillis() > 0 ? (int) facialVerifyImpl.getAuroraReadTimeoutMillis() : 60 * 1000;
        int writeTimeoutMillis = facialVerifyImpl.getAuroraWriteTimeoutMillis() > 0 ? (int) facialVerifyImpl.getAuroraWriteTimeoutMillis() : 60 * 1000;
        FacialUserService.uploadMultipart(
                user,
                utype,
                platform,
                osVersion,
                deviceModel,
                result,
                transactionId,
                region,
                environment,
                clientType,
                clientVersion,
                compressedBody,
                endUrl,
                AdapterCore.getNetAdapterHandler().createRetrofitForBaseUrl(baseUrl,
                        AdapterCore.getNetAdapterHandler().createClientWithTimeouts(
                                connectTimeoutMillis,
                                readTimeoutMillis,
                                writeTimeoutMillis, 0
                        ))
        ).subscribe(new BaseRespV2Observer<VoidObject>() {
            // Both outcomes call cleanZipFile(), which deletes the zip unless uploadALCPhotos
            // still needs it.
            @Override
            public void onSuccess(VoidObject response) {
                AdapterCore.getLogHandler().d("FacialDebugUploader", "Aurora upload success");
                cleanZipFile();
            }

            @Override
            public void onError(Throwable e) {
                AdapterCore.getLogHandler().d("FacialDebugUploader", NativeCipher.applyKey("3700051904175703061A1A16125610161F1A13114D", "vuwvvvwvv")
                        + Log.getStackTraceString(e));
                cleanZipFile();
            }
        });
    }

    /**
     * 上传 ALC 照片文件
     */
    public void uploadALCPhotos(Context context, String uuid) {
        // When no ALC upload is needed this returns at once and leaves the zip for the cleanup
        // that upload() does.
        if (!isNeedUploadALCPhotos()) {
            return;
        }
        // Requires setDebugFile to have been called; the parent folder of a null file cannot be
        // read.
        File sourceFile = debugFile;
        // The random suffix gives every call its own extraction folder beside the zip, so repeated
        // runs do not mix their files.
        SecureRandom random = new SecureRandom(SecureRandom.getSeed(20));
        long randomNum = random.nextLong();
        String unzipPath = sourceFile.getParent() + NativeCipher.applyKey("5A02180F1F053602051A05172A", "uwvuvuwww") + randomNum;
        // Each early exit below deletes both the extraction folder and the zip, because no upload
        // will follow.
        if (!FileUtils6.unzipFile(sourceFile.getAbsolutePath(), unzipPath)) {
            AdapterCore.getLogHandler().w("FacialDebugUploader", "[unzipAuroraZip] unzip failed");
            cleanUnzipDirAndZip(new File(unzipPath));
            return;
        }
        File unzipFile = new File(unzipPath);
        if (!unzipFile.exists() || !unzipFile.isDirectory()) {
            AdapterCore.getLogHandler().w("FacialDebugUploader", "[unzipAuroraZip] unzip dir don't exist");
            cleanUnzipDirAndZip(unzipFile);
            return;
        }
        File[] unzipFiles = unzipFile.listFiles();
        if (unzipFiles == null) {
            AdapterCore.getLogHandler().w("FacialDebugUploader", "[uploadALCPhotos] unzipFiles == null");
            cleanUnzipDirAndZip(unzipFile);
            return;
        }
        // 1. 筛选图片文件
        List<File> alcPhotoFiles = new ArrayList<>();
        // Takes at most MAX_ALC_PHOTOS images in listFiles order, which is not sorted; with eight
        // images only the first five listed are sent. Entries that are not images are skipped and
        // do not count.
        for (File unzipFile1 : unzipFiles) {
            if (alcPhotoFiles.size() >= MAX_ALC_PHOTOS) {
                break;
            }
            if (!unzipFile1.exists() || !isImageFile(unzipFile1.getName())) {
                continue;
            }
            alcPhotoFiles.add(unzipFile1);
        }
        // 2. 压缩 ALC 照片
        if (alcPhotoFiles.isEmpty() || context == null) {
            cleanUnzipDirAndZip(unzipFile);
            return;
        }
        List<File> compressFileList = new ArrayList<>();
        if (context != null) {
            // ignoreBy(100) makes Luban return files of 100 KB or less without compressing them;
            // each output file arrives in onSuccess.
            Luban.with(context).load(alcPhotoFiles).ignoreBy(100).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // Once an error has been handled, any output that finishes later is just
                    // deleted and never uploaded.
                    if (isCompressOnErrorHandle) {
                        // 删除已经压缩完成的文件
                        FileUtils6.deleteFileOrDirectory(file);
                        return;
                    }
                    AdapterCore.getLogHandler().d("FacialDebugUploader", NativeCipher.applyKey("2D00071B181611373A35251F180318062B56351A1A070512060556191B240214141005055A55111E1B12551F0556", "vuwwwwuvv") + file);
                    compressFileList.add(file);
                    // The upload starts only when every selected photo has an output; for example,
                    // with three photos it starts on the third onSuccess, so a single error stops
                    // this path.
                    if (compressFileList.size() == alcPhotoFiles.size()) {
                        // 3. 全部压缩完成后上传
                        innerUploads(compressFileList, uuid, unzipFile);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    AdapterCore.getLogHandler().e("FacialDebugUploader", "[uploadALCPhotos] Compress onError, error is ", error);
                    // 上传未压缩的源文件
                    if (!isCompressOnErrorHandle) {
                        // The first error uploads the original images instead. Outputs that were
                        // already compressed are removed without the folder, so the folder is left
                        // for innerUploads to delete.
                        innerUploads(alcPhotoFiles, uuid, unzipFile);
                        // 一并删除执行错误之前已经压缩成功的文件
                        cleanALCPhotoFiles(compressFileList, null);
                        // 发生压缩错误时只处理一次
                        isCompressOnErrorHandle = true;
                    }
                }
            }).launch();
        }
    }

    /**
     * Uploads the files under the uuid, then removes the files, the extraction folder and the zip
     * whether the upload succeeds or fails.
     */
    private void innerUploads(List<File> compressFileList, String uuid, File unzipFile) {
        FacialUserService.uploadFacialImages(compressFileList, uuid).subscribe(new BaseRespV2Observer<VoidObject>() {
            @Override
            public void onSuccess(VoidObject voidObject) {
                AdapterCore.getLogHandler().d("FacialDebugUploader", "facialPhotosUpload success");
                cleanALCPhotoFiles(compressFileList, unzipFile);
            }

            @Override
            public void onError(String code, String msg) {
                AdapterCore.getLogHandler().d("FacialDebugUploader", "facialPhotosUpload error, code is %s, msg is %s", code, msg);
                cleanALCPhotoFiles(compressFileList, unzipFile);
            }
        });
    }

    /**
     * A null or empty list returns before anything is deleted, so in that case the extraction
     * folder and the zip remain.
     */
    private void cleanALCPhotoFiles(List<File> files, File originFileDir) {
        AdapterCore.getLogHandler().d("FacialDebugUploader", "Clean ALC Photos files~~");
        // 压缩文件可能因为上传完毕或者上传错误而清理
        if (files == null || files.isEmpty()) {
            return;
        }
        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                try {
                    // 1. 删除压缩的 ALC 照片
                    for (File file : files) {
                        FileUtils6.deleteFileOrDirectory(file);
                    }
                    // 2. 删除原始解压 Aurora zip 文件夹
                    if (originFileDir != null && originFileDir.exists()) {
                        // 解压过的文件
                        FileUtils6.deleteAllFilesAndDirectory(originFileDir);
                    }
                    // 3. 删除 Aurora zip 文件
                    cleanZipFile(true);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().d("FacialDebugUploader", "[cleanALCPhotoFiles] clean failed ! ", e);
                }
            }
        });
    }

    /**
     * Deletes the extraction folder if it exists and then always deletes the zip, whatever
     * isNeedUploadALCPhotos returns.
     */
    private void cleanUnzipDirAndZip(File unzipDir) {
        ThreadUtils2.executeDefault(() -> {
            try {
                if (unzipDir.exists()) {
                    FileUtils6.deleteAllFilesAndDirectory(unzipDir);
                }
                cleanZipFile(true);
            } catch (Exception e) {
                AdapterCore.getLogHandler().d("FacialDebugUploader", "[cleanUnzipDirAndZip] clean failed ! ", e);
            }
        });
    }

    /**
     * Compares the lower-cased name against three fixed suffixes; a null or empty name is not an
     * image.
     */
    private boolean isImageFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            AdapterCore.getLogHandler().w("FacialDebugUploader", "[isImageFile] fileName is empty");
            return false;
        }
        String lowercaseName = fileName.toLowerCase();
        return lowercaseName.endsWith(NativeCipher.applyKey("591D0710", "wwwwwvvwv")) ||
                lowercaseName.endsWith(NativeCipher.applyKey("5B1D061311", "uwvvvuwww")) ||
                lowercaseName.endsWith(NativeCipher.applyKey("5B051810", "uuvwvvuwu"));
    }

    /**
     * These values are read only when upload() builds its request, so set them before calling it.
     */
    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Needed before running uploadALCPhotos again on the same instance after a compression error,
     * because the shared flag would otherwise make that run ignore its own errors and discard its
     * compressed output.
     */
    public void resetIsCompressOnErrorHandle() {
        isCompressOnErrorHandle = false;
    }
}
