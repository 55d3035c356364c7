/*
 * Decodes images from URIs into bitmaps shrunk so that the side shown horizontally after EXIF
 * rotation is at most a pixel bound, then re-encodes them into files. decodeScaledBitmap is the
 * shared core: it reads the bounds, reads the EXIF orientation, picks a power-of-two sample size
 * with calculateInSampleSize, decodes, and then rotates and fine-scales in one matrix pass.
 * compressToFile and compressImage both settle the bound and the quality in the same order before
 * calling it: the caller's value first, then the readCompressItem result, then 800 and 80.
 * compressToFile calls share a two-permit semaphore, so at most two calls that hold a permit run
 * at once.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;

import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.data.SSZMediaCompressParam;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.Semaphore;

public class ImageCompressUtils {

    public static final String TAG = "l71";

    public static final Semaphore compressSemaphore = new Semaphore(2);

    /**
     * Public but always throws, so the class is used only through its static methods.
     */
    public ImageCompressUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Returns null when the URI cannot be opened or the full decode fails; otherwise the bitmap is
     * rotated by its EXIF orientation and, if still too wide, scaled so its width after rotation
     * equals maxPixelSize.
     */
    public static Bitmap decodeScaledBitmap(
            Context context, Uri uri, float maxPixelSize) {
        //加载指定大小缩略图
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException ignored) {
        }
        if (inputStream == null) {
            return null;
        }
        // The source stream is closed right after wrapping, and each later pass (bounds, EXIF,
        // full decode) reads from its own reusableInputStream.openStream() because every read
        // consumes its stream.
        ReusableInputStream reusableInputStream = new ReusableInputStream(inputStream);
        IoUtils.closeQuietly(inputStream);
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        //只解析图片边沿获取宽高
        decodeOptions.inJustDecodeBounds = true;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
        try {
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight; a failure
            // is logged and the flow goes on.
            BitmapFactory.decodeStream(reusableInputStream.openStream(), null, decodeOptions);
        } catch (Exception e) {
            Logger9.logTrace(e.getMessage());
        }

        final Matrix matrix = new Matrix();
        // For 90 and 270 degree orientations the stored height becomes the displayed width, so
        // isRotate90 picks which stored side is measured against maxPixelSize; 180 rotates without
        // swapping the sides.
        boolean isRotate90 = false;
        //判断是否旋转90度
        try {
            InputStream in = reusableInputStream.openStream();
            if (null == in) {
                isRotate90 = false;
            } else {
                final ExifInterface exifInterface = new ExifInterface(in);
                int orientation = exifInterface.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    isRotate90 = true;
                    matrix.postRotate(90);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    isRotate90 = false;
                    matrix.postRotate(180);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    isRotate90 = true;
                    matrix.postRotate(270);
                }
            }
        } catch (IOException e) {
            isRotate90 = false;
            Logger9.logTrace(e.getMessage());
        }

        //启动采样, 按照计算的采样大小进行采样(采样大小为2的次方数)
        //尺寸为原尺寸的 1/inSampleSize
        decodeOptions.inSampleSize =
                calculateInSampleSize(getImageSide(isRotate90, decodeOptions), (int) maxPixelSize);
        // The sample size is set from the bounds pass, e.g. a 4000-pixel side with maxPixelSize
        // 1080 gives 2, so the decode below yields a 2000-pixel side; clearing inJustDecodeBounds
        // makes the next call allocate pixels.
        decodeOptions.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel and has no alpha, half the memory of ARGB_8888.
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = null;

        // An exception or an out-of-memory error leaves bitmap null, and the method then returns
        // null.
        try {
            bitmap = BitmapFactory.decodeStream(reusableInputStream.openStream(), null, decodeOptions);
        } catch (Exception ignored) {
        } catch (OutOfMemoryError outOfMemoryError) {
            Logger9.logTrace(outOfMemoryError.getMessage());
        }

        //二次压缩：旋转操作需要优化，如果图片没有达到最小要求的话则不需要该步
        //此处操作主要是为了让返回的图片宽高尽量接近设定的宽高
        if (bitmap != null) {

            // After a real decode, outWidth and outHeight hold the sampled size, so in the example
            // 2000 > 1080 and the scale is 1080 / 2000 = 0.54. Dividing by the height when
            // isRotate90 holds is right because postScale runs after the rotation, where the
            // stored height has become the width.
            if (getImageSide(isRotate90, decodeOptions) > maxPixelSize) {
                //缩放操作
                float scale = maxPixelSize / (isRotate90 ? bitmap.getHeight() : bitmap.getWidth());
                matrix.postScale(scale, scale);
            }
            try {
                // Applies rotation and scale in one filtered pass; if this runs out of memory, the
                // unrotated and unscaled decode is returned instead.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * Returns the stored side that will be horizontal once EXIF rotation is applied; outWidth and
     * outHeight must already be filled.
     */
    public static int getImageSide(boolean isRotate90, BitmapFactory.Options decodeOptions) {
        return isRotate90 ? decodeOptions.outHeight : decodeOptions.outWidth;
    }

    /**
     * Stretches to exactly nw by nh without keeping the aspect ratio, e.g. 200x100 to 100x100
     * gives sx 0.5 and sy 1.0; filtering is off.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int nw, int nh) {
        Matrix matrix = new Matrix();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float sx = (float) nw / w;
        float sy = (float) nh / h;
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
    }

    /**
     * Sends an in-memory bitmap through a temporary file so it can pass through
     * decodeScaledBitmap. The temporary copy is written at quality 100 with a random name ending
     * in _compress.jpg, whatever cf is, and is deleted at the end; a FileNotFoundException from
     * either stream reaches the caller.
     */
    public static void compressImage(Context context, Bitmap bitmap, Bitmap.CompressFormat cf, String distPath, String compressKey) throws FileNotFoundException {
        String path = MediaCachePaths.getFilePath(MediaSDKSupportLibrary.get().getApplicationContext(), UUID.randomUUID().toString().replace("-", "") + "_compress.jpg", null);
        FileOutputStream fos0 = new FileOutputStream(path);
        bitmap.compress(cf, 100, fos0);
        FileUtils4.closeQuietly(fos0);
        File file = new File(path);
        // Values parsed from compressKey win. A quality outside 1..100 or a non-positive side
        // falls back to the readCompressItem values, then to 80 and 800; e.g. key quality 0 with
        // an item quality of 70 gives 70, and with no item gives 80.
        int mQuality = AuthorizationRegistry.parseQuality(compressKey);
        float maxWidth = AuthorizationRegistry.parseMaxSide(compressKey);
        SSZMediaCompressParam.CompressItem item = AuthorizationRegistry.readCompressItem(file);
        if (item != null) {
            int maxsize = item.getWidth();
            int mquality = item.getCompressQuality();
            maxWidth = maxWidth <= 0 ? maxsize : maxWidth;
            mQuality = mQuality > 0 && mQuality <= 100 ? mQuality : mquality;
        }
        maxWidth = maxWidth > 0 ? maxWidth : 800;
        mQuality = mQuality > 0 && mQuality <= 100 ? mQuality : 80;

        Bitmap b = null;
        // The output file is opened before decoding, so distPath exists even when decoding fails;
        // that empty file is deleted below.
        FileOutputStream fos = new FileOutputStream(distPath);
        b = decodeScaledBitmap(context, Uri.fromFile(file), maxWidth);
        if (b != null) {
            b.compress(cf, mQuality, fos);
        }
        FileUtils4.closeQuietly(fos);
        if (b == null) {
            new File(distPath).delete();
        }
        FileUtils4.deleteFile(context, file);
    }

    /**
     * Doubles the factor while half the side divided by it still reaches targetSize, so the
     * sampled side stays at or above targetSize. E.g. 4000 and 1080 give 2, because 2000 / 2 =
     * 1000 falls below 1080. A side at or under the target returns 1; targetSize is expected to be
     * positive.
     */
    public static int calculateInSampleSize(int availableSize, int targetSize) {
        int inSampleSize = 1;
        if (availableSize > targetSize) {
            final int halfSize = availableSize / 2;
            while ((halfSize / inSampleSize) >= targetSize) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * maxSize is in kibibytes and the byte length is truncated first, so 2047 bytes counts as 1;
     * reaching the limit counts as exceeded, and any exception also returns true.
     */
    public static boolean isFileSizeExceeded(File file, int maxSize) {
        try {
            long fileSize = file.length() / 1024;
            return fileSize >= maxSize;
        } catch (Exception e) {
            Logger9.logError(e, "checkFileSize error");
            return true;
        }
    }

    /**
     * Writes the compressed image to a path built from distPath and returns that File; if decoding
     * fails, it copies the source bytes unchanged under the source's own extension. sourceUri must
     * be a file URI, since getPath() is used as a file path for readCompressItem and the copy.
     */
    public static File compressToFile(Context context, Uri sourceUri, Bitmap.CompressFormat cf, Bitmap.Config preferredConfig, int quality, float pixelThreshold, String distPath, String prefix, String outfileName) {
        // If the wait is interrupted the work still runs, but acquired stays false, so no permit
        // is released that was never taken.
        boolean acquired = false;
        try {
            compressSemaphore.acquire();
            acquired = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The extension comes from the format name, e.g. CompressFormat.JPEG gives .jpeg.
        String targetPath = buildOutputPath(context, distPath, sourceUri, cf.name().toLowerCase(), prefix, outfileName);
        long now = System.currentTimeMillis();
        MessageLog.logWarn("media_sdk", "压缩图片开始：" + targetPath);
        FileOutputStream output = null;
        // Used only in the log: 1 means the image was re-encoded, 0 that the source was copied.
        int flag = 0;
        try {
            SSZMediaCompressParam.CompressItem item = AuthorizationRegistry.readCompressItem(new File(sourceUri.getPath()));
            if (item != null) {
                int maxsize = item.getWidth();
                int mquality = item.getCompressQuality();
                pixelThreshold = pixelThreshold <= 0 ? maxsize : pixelThreshold;
                quality = quality > 0 && quality <= 100 ? quality : mquality;
            }
            pixelThreshold = pixelThreshold > 0 ? pixelThreshold : 800;
            quality = quality > 0 && quality <= 100 ? quality : 80;
            Bitmap b = decodeScaledBitmap(context, sourceUri, pixelThreshold);
            if (b == null) {
                String ext = FileUtils4.splitFileName(sourceUri.getPath())[1].replace(".", "");
                targetPath = buildOutputPath(context, distPath, sourceUri, ext, prefix, outfileName);
                FileUtils5.copyFile(new File(sourceUri.getPath()), new File(targetPath));
            } else {
                output = new FileOutputStream(targetPath);
                b.compress(cf, quality, output);
                b.recycle();
                flag = 1;
            }
            MessageLog.logWarn("media_sdk", "压缩图片结束：" + targetPath + " , flag:" + flag + "," + "时间：" + (System.currentTimeMillis() - now));
        } catch (FileNotFoundException fnfx) {
            fnfx.printStackTrace();
        } finally {
            IoUtils.closeQuietly(output);
            if (acquired) {
                compressSemaphore.release();
            }
        }

        // Returned even when a FileNotFoundException cut the work short, so the file may not
        // exist.
        return new File(targetPath);
    }

    /**
     * Returns the input unchanged for orientations other than 90, 180 or 270, on an I/O error, or
     * when rotation runs out of memory; otherwise it returns a new rotated bitmap.
     */
    public static Bitmap rotateBitmapByExif(Context context, Uri uri, @NonNull Bitmap bitmap) {
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                final ExifInterface exifInterface = new ExifInterface(inputStream);
                int orientation = exifInterface.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                final Matrix matrix = new Matrix();
                boolean isRotate = true;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270);
                } else {
                    isRotate = false;
                    IoUtils.closeQuietly(inputStream);
                }
                if (isRotate) {
                    try {
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } finally {
                        IoUtils.closeQuietly(inputStream);
                    }
                }
            }
        } catch (IOException ignored) {
        }
        return bitmap;
    }

    /**
     * Creates distPath if needed. A non-empty outfileName is used as is and prefix is ignored,
     * e.g. outfileName out with tailName webp gives distPath/out.webp; otherwise the name comes
     * from the URI with its suffix removed and prefix put in front.
     */
    public static String buildOutputPath(Context context, String distPath, Uri uri, String tailName, String prefix, String outfileName) {
        File folder = new File(distPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        //是否带上前缀
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }
        //解析文件路径，去除后缀信息
        String filename = outfileName;
        if (TextUtils.isEmpty(outfileName)) {
            filename = FileUtils4.getFileNameFromUri(context, uri);
            String nameNoSuffix = FileUtils4.splitFileName(filename)[0];
            filename = prefix + nameNoSuffix;
        }

        return folder.getAbsolutePath() + File.separator + filename + "." + tailName;
    }

}
