/*
 * Static helpers that read, rotate, down-sample, crop and JPEG-compress bitmaps, and pick where
 * the result is written. Images come in as file paths, URI strings or camera byte arrays. EXIF
 * orientation gives a rotation angle, and a bounds-only decode sets a sample size. Loops that step
 * JPEG quality down by 10 shrink the encoded bytes under a KB limit, and the bytes then go to a
 * File or a MediaStore row. Many methods recycle their input bitmap once a new one exists, so a
 * caller must not reuse a bitmap it passed in unless that same instance came back. Failures are
 * logged through AdapterCore's log handler and mostly end in null or 0 rather than an exception.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 图片压缩工具
 */
public class BitmapUtil2 {

    /**
     * Log tag for most messages here; the crop and file-write paths log under "Camera2Fragment"
     * instead.
     */
    public final static String TAG = "BitmapUtil";

    /**
     * Limit in KB that compressImg and cropAndCompressToFile fall back to when the caller passes a
     * limit below 1.
     */
    public static final int DEFAULT_MAX_SIZE_KB = 500;
    /**
     * Limit in KB that compressImageToFile falls back to for a limit below 1, and the fixed limit
     * used by compressToFile.
     */
    public static final int DEFAULT_COMPRESS_SIZE_KB = 200;

    /**
     * Throws, so the class is only used through its static methods.
     */
    public BitmapUtil2() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Creates an empty, uniquely named .jpg under the app's external Pictures/bitmap directory,
     * creating that directory first. createTempFile adds random characters after the UUID prefix.
     * Returns null when createTempFile throws IOException, which includes the case where mkdirs
     * could not create the directory.
     */
    public static File createImageFile(Context context) {
        String imageFileName = "image-" + UUID.randomUUID().toString();
        File storageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/bitmap/");
        if (!storageDir.exists() && !storageDir.isDirectory()) {
            storageDir.mkdirs();
        }
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            AdapterCore.getLogHandler().w(TAG, "createImageFile is throw : ", e);
        }
        return image;
    }

    /**
     * Inserts an empty JPEG row named IMG_<millis> and returns its content URI, or null if the
     * resolver returns none; the caller then writes the bytes through that URI. With storage
     * mounted the row goes to external media under DCIM/Camera, otherwise to internal media.
     * DATE_TAKEN gets the same millisecond value as the name, stored as a string.
     */
    @Nullable
    public static Uri insertImageToMediaStore(Context context) {
        Uri imageUri = null;
        String externalStorageState = Environment.getExternalStorageState();
        String nowTime = String.valueOf(System.currentTimeMillis());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + nowTime);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, nowTime);
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            // RELATIVE_PATH is a MediaStore column from API 29; getImageSavePath calls this method
            // only from Q on.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
            imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            imageUri = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        return imageUri;
    }

    /**
     * Turns the EXIF orientation of an image into 0, 90, 180 or 270. A string starting with "file"
     * is read through its URI path. One starting with "content" is read from a resolver stream, on
     * API 24+ only. Any other string, an empty one, or content on older devices gives 0. An
     * IOException is logged and also gives 0.
     */
    public static int getBitmapDegree(Context context, String imagePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = null;
            if (!TextUtils.isEmpty(imagePath) && imagePath.startsWith("file")) {
                String imagePathUrl = Uri.parse(imagePath).getPath();
                if (!TextUtils.isEmpty(imagePathUrl)) {
                    exifInterface = new ExifInterface(imagePathUrl);
                }
            } else if (!TextUtils.isEmpty(imagePath) && imagePath.startsWith("content")) {
                // The ExifInterface(InputStream) constructor exists only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    InputStream inputStream = null;
                    try {
                        inputStream = context.getContentResolver().openInputStream(Uri.parse(imagePath));
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().e(TAG, "openInputStream fail " + e);
                    }
                    if (inputStream != null) {
                        try {
                            exifInterface = new ExifInterface(inputStream);
                        } finally {
                            // The stream can be closed right away because ExifInterface reads the
                            // attributes while it is constructed.
                            inputStream.close();
                        }
                    }
                }
            }
            if (exifInterface != null) {
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                // Same mapping as exifOrientationToDegrees; flipped or transposed orientations
                // fall through and stay at 0.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
            }
        } catch (IOException e) {
            AdapterCore.getLogHandler().w(TAG, "getBitmapDegree is throw: ", e);
        }
        return degree;
    }

    /**
     * Two-pass decode. The first pass only fills outWidth/outHeight without allocating pixels.
     * calculateInSampleSize then picks a divisor against the screen size, and the second pass
     * decodes the pixels. Returns null if decoding fails or throws.
     */
    @Nullable
    public static Bitmap decodeSampledFile(DisplayMetrics metrics, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Example: a 4000x3000 file on a 1080x1920 screen has width as its longer side, so
        // 4000/1080 = 3.
        options.inSampleSize = calculateInSampleSize(options, metrics.widthPixels, metrics.heightPixels);
        options.inJustDecodeBounds = false;

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "return null, getBitmapFromFile " + e);
        }
        return bitmap;
    }

    /**
     * Path-only variant of getBitmapDegree. It reads EXIF straight from a filesystem path and
     * returns 0 when the file can't be read.
     */
    public static int getExifRotateDegree(String path) {
        int rotateDegree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            rotateDegree = exifOrientationToDegrees(orientation);
        } catch (IOException e) {
            AdapterCore.getLogHandler().w(TAG, "getExifRotateDegree is throw : ", e);
        }

        return rotateDegree;
    }

    /**
     * Returns 1 when either requested side is below 1 or the image already fits. Otherwise it
     * divides the image's longer side by the requested size of that same side, using integer
     * division. Example: 3000x4000 against 1080x1920 gives 4000/1920 = 2. A result of 0 is
     * possible (2000x1900 against 3000x1000 gives 2000/3000), and BitmapFactory treats any value
     * up to 1 as 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (reqWidth < 1 || reqHeight < 1) {
            return inSampleSize;
        }

        if (height > reqHeight || width > reqWidth) {

            // Divide the longer side by the requested size of that side.
            if (width > height) {
                inSampleSize = width / reqWidth;
            } else {
                inSampleSize = height / reqHeight;
            }
        }

        return inSampleSize;
    }

    /**
     * Returns the same bitmap untouched when its quality-100 JPEG is within bitmapSize KB.
     * Otherwise it re-encodes at quality 90, 80, down to 20 until the bytes fit, and makes a last
     * pass at 10 if they still don't. It then recycles the input and returns a new bitmap decoded
     * from the final JPEG bytes, which can be null if that decode fails.
     */
    public static Bitmap compressImageIfNeed(Bitmap bitmap, int bitmapSize) {
        if (null == bitmap) {
            AdapterCore.getLogHandler().e(TAG, "compressImageIfNeed but null");
            return null;
        }
        Bitmap compressedBitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        boolean shouldCompress = false;
        // Sizes are compared in whole KB, so with a limit of 200 a 205,000-byte encoding (200 KB
        // after integer division) does not trigger compression.
        while (baos.toByteArray().length / 1024 > bitmapSize) {
            shouldCompress = true;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
            // Once quality has dropped to 10, one last encode runs at 10 and the loop stops
            // whether or not the size fits.
            if (options <= 10) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                break;
            }
        }
        if (!shouldCompress) {
            return bitmap;
        }
        // The input can be recycled before decoding because the compressed bytes already sit in
        // baos.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        compressedBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
        return compressedBitmap;
    }


    /**
     * @param activity activity
     * @param path     图片路径
     * @return Uri
     */
    public static Uri getRotatedImageUri(Context context, Activity activity, String path) {
        //检查图片是否需要旋转
        int bitmapDegree = getBitmapDegree(context, path);
        // With no rotation, returns a file URI built from the path string as given. With rotation,
        // it decodes the image through the context's resolver, rotates it (which recycles the
        // decoded bitmap), saves it through the activity's resolver with
        // MediaStore.Images.Media.insertImage, and parses the returned URL.
        if (bitmapDegree != 0) {
            //旋转了就要重新生成bitmap和uri
            Bitmap rawBitmap = null;
            try (InputStream rawStream = context.getContentResolver().openInputStream(Uri.parse(path))) {
                rawBitmap = BitmapFactory.decodeStream(rawStream);
            } catch (IOException e) {
                AdapterCore.getLogHandler().w(TAG, "getRotatedImageUri is throw: ", e);
            }
            Bitmap rerate = rotateBitmapWithDegree(rawBitmap, bitmapDegree);
            String name;
            // The assignment expression passes null as both the title and the description.
            String insertImageUrl = MediaStore.Images.Media.insertImage(activity.getContentResolver(), rerate, name = null, name);
            return Uri.parse(insertImageUrl);
        } else {
            return Uri.fromFile(new File(path));
        }
    }

    /**
     * Rejects a null bitmap, a negative origin or a non-positive size, then requires the rectangle
     * to lie fully inside the bitmap. Example: on a 100x100 bitmap, left 60 with width 40 is valid
     * (60+40 = 100), and width 41 is not. Passing this check keeps Bitmap.createBitmap in
     * cropBitmapFromBytes from failing on bounds.
     */
    public static boolean isCropRectValid(Bitmap bitmap, int cropLeft, int cropTop, int cropWidth, int cropHeight) {
        // 参数是否合法
        if (null == bitmap || cropLeft < 0 || cropTop < 0 || cropWidth <= 0 || cropHeight <= 0) {
            return false;
        }

        // 最终要剪切生成的图要在原图范围内
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        return cropLeft < bitmapWidth && cropTop < bitmapHeight && cropLeft + cropWidth <= bitmapWidth && cropTop + cropHeight <= bitmapHeight;
    }

    /**
     * A null file logs and returns; a limit below 1 becomes 200 KB. The bitmap is encoded at
     * quality 100, and the loop lowers quality by 10 before each retry: 90, 80, down to 20, then a
     * final pass at 10. The last bytes overwrite imageFile. A write IOException is logged and not
     * rethrown. The bitmap is not recycled here.
     */
    public static void compressImageToFile(Bitmap bitmap, File imageFile, int compressSize) {
        if (null == imageFile) {
            AdapterCore.getLogHandler().e(TAG, "compressImageToFile file null");
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "compressImageToFile file: %s, limit size: %d KB", imageFile.getAbsolutePath(), compressSize);

        if (compressSize < 1) {
            AdapterCore.getLogHandler().w(TAG, "compressSize is wrong,turn it to default compress image size");
            compressSize = DEFAULT_COMPRESS_SIZE_KB;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        while (baos.toByteArray().length / 1024 > compressSize) {
            baos.reset();
            options -= 10;
            // At quality 10 the loop encodes once more and stops, so the file may still exceed the
            // limit.
            if (options < 11) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                break;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            AdapterCore.getLogHandler().e("Camera2Fragment", "compressImageToFile %s", e.getMessage());
        } finally {
            AdapterCore.getLogHandler().d(TAG, "compressImageToFile success! " + imageFile.getAbsolutePath());
            try {
                baos.close();
                if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
                AdapterCore.getLogHandler().e("Camera2Fragment", "finally compressImageToFile %s", e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Rotates about the origin without filtering and returns null for a null input. The source is
     * recycled only when createBitmap produced a different bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap src, float degree) {
        if (null == src) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(degree);

        Bitmap rotateBitmap = Bitmap.createBitmap(src, 0, 0, w, h, matrix, false);
        // createBitmap can hand back the source itself, for example an unrotated immutable bitmap;
        // recycling it then would also recycle the result.
        if (rotateBitmap.equals(src)) {
            return rotateBitmap;
        }
        src.recycle();
        return rotateBitmap;
    }

    /**
     * Below Q, returns the absolute path of a new temp file from createImgTempFile. From Q on,
     * returns the content-URI string of a new MediaStore row. Returns null if neither could be
     * created. Callers must open the string the matching way, and compressImg does this with its
     * own API-level check.
     */
    public static String getImageSavePath(Context context) {
        String fileSavePath = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File imgTempFile = createImgTempFile(context);
            if (null == imgTempFile || !imgTempFile.exists()) {
                return null;
            }
            fileSavePath = imgTempFile.getAbsolutePath();
        } else {
            Uri imageUri = insertImageToMediaStore(context);
            if (null != imageUri) {
                fileSavePath = imageUri.toString();
            }
        }
        return fileSavePath;
    }

    /**
     * Tries public DCIM/bke first. Only when that directory is missing and mkdirs fails does it
     * fall back, in order, to the app's external files dir, then the internal files dir, then the
     * external cache dir (created if missing). It then creates a uniquely named .jpg there, or
     * returns null on IOException.
     */
    public static File createImgTempFile(Context context) {
        String imageFileName = "image-compress-" + UUID.randomUUID().toString();
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "bke");
        if ((!storageDir.exists() || !storageDir.isDirectory()) && !storageDir.mkdirs()) {
            storageDir = context.getExternalFilesDir(null);
            if ((null == storageDir || !storageDir.exists())) {
                storageDir = context.getFilesDir();
                if ((null == storageDir || !storageDir.exists())) {
                    storageDir = new File(context.getExternalCacheDir() + File.separator);
                    if (!storageDir.exists()) {
                        storageDir.mkdirs();
                    }
                }
            }
        }
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            AdapterCore.getLogHandler().w(TAG, "createImgTempFile is throw: ", e);
        }
        return image;
    }

    /**
     * Flipped, transposed, unknown and normal orientations all return 0, so mirrored images are
     * never un-mirrored by callers.
     */
    public static int exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    /**
     * Rotates with filtering and then recycles the input, so the caller must pass a non-null
     * bitmap and must not touch it afterwards.
     */
    public static Bitmap rotateBitmapWithDegree(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return rotatedBitmap;
    }

    // 图片压缩
    public static String compressImg(Context context, Uri fileUri, int limitKb) {
        // Loads the image at reduced size, compresses it as JPEG under limitKb (default 500 for
        // values up to 0), and writes it to a new save target from getImageSavePath. Returns the
        // written path: from Q on, this is the path UriPathResolver3 resolves from the content
        // URI. Returns null when decoding fails, no target can be created, or an IOException
        // occurs.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;//只读边,不读内容
        //先看是否是content或file协议的uri
        boolean scheme = fileUri.toString().startsWith("file://") || fileUri.toString().startsWith("content://");
        Bitmap bitmap = null;
        try {
            if (scheme) {
                try (InputStream boundsStream = context.getContentResolver().openInputStream(fileUri)) {
                    // In bounds-only mode decodeStream returns no bitmap; only the out fields of
                    // newOpts are used.
                    bitmap = BitmapFactory.decodeStream(boundsStream, null, newOpts);
                }
            } else {
                bitmap = BitmapFactory.decodeFile(fileUri.getPath(), newOpts);
            }
        } catch (IOException e) {
            AdapterCore.getLogHandler().w(TAG, "compressImg is throw: ", e);
        }

        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        int be = 1;

        // Example: a 4032x3024 landscape image gives 4032/1080 = 3.73, truncated to 3; a 3024x4032
        // portrait gives 4032/1920 = 2. Square images always keep a sample size of 1.
        if (w > h && w > 1080) {
            be = (int) (w / 1080f);
        } else if (w < h && h > 1920) {
            be = (int) (h / 1920f);
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;

        newOpts.inJustDecodeBounds = false;//重新读入图片，读取内容
        //再次解析图片
        try {
            if (scheme) {
                try (InputStream contentStream = context.getContentResolver().openInputStream(fileUri)) {
                    bitmap = BitmapFactory.decodeStream(contentStream, null, newOpts);
                }
            } else {
                bitmap = BitmapFactory.decodeFile(fileUri.getPath(), newOpts);
            }
        } catch (IOException e) {
            AdapterCore.getLogHandler().w(TAG, "compressImg is throw: ", e);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //解码失败则返回null
        if (null == bitmap) {
            return null;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中

        if (limitKb <= 0) {
            limitKb = DEFAULT_MAX_SIZE_KB;
        }

        int options = 100;
        // Quality steps 90, 80, down to 20, then a last encode at 10. The size check uses whole
        // KB.
        while (baos.toByteArray().length / 1024 > limitKb) {    //循环判断如果压缩后图片是否大于该值, 如果大于把图片质量减少10,继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;
            if (options < 11) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                break;
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            }
        }

        try {
            String imagePath = getImageSavePath(context);
            if (null == imagePath) {
                return null;
            }
            OutputStream out = null;
            //跨越10的要用新的保存方式去获取outputstream
            if (SdkVersion.isBelowApi29()) {
                File file = new File(imagePath);
                out = new FileOutputStream(file);
            } else {
                out = context.getContentResolver().openOutputStream(Uri.parse(imagePath));
                // The returned value is swapped from the content URI to a filesystem path, which
                // callers then receive.
                imagePath = UriPathResolver3.getPathFromUri(context, Uri.parse(imagePath));
            }
            try {
                out.write(baos.toByteArray());
                out.flush();
            } finally {
                out.close();
            }
            baos.close();
            return imagePath;
        } catch (IOException e) {
            AdapterCore.getLogHandler().w(TAG, "compressImg is throw: ", e);
        }
        return null;
    }

    /**
     * Decodes at full resolution without sampling, then rotates and recycles the decoded bitmap.
     */
    public static Bitmap decodeAndRotateFile(String path, int degree) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return rotateBitmapWithDegree(bitmap, degree);
    }

    /**
     * Builds the final photo from camera bytes. It decodes as ARGB_8888 and applies the caller's
     * matrix. It turns a landscape result upright (270° for the front camera, 90° otherwise) and
     * scales to previewWidth. It can then crop a rectangle given in cropView's parent coordinates.
     * Each step recycles the previous bitmap when a new one was produced.
     */
    public static Bitmap cropBitmapFromBytes(boolean facingCameraFront, View cropView, int previewWidth, String imagePath,
                                             byte[] bytes, int cropLeft, int cropTop, int cropWidth,
                                             int cropHeight, boolean isCrop, Matrix matrix) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap rawBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        Bitmap orientationBitmap = Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.getWidth(),
                rawBitmap.getHeight(), matrix, true);
        if (null == orientationBitmap) {
            AdapterCore.getLogHandler().e(TAG, "phone can not be null.");
            return null;
        } else {
            // createBitmap may return rawBitmap itself, and that instance must stay alive as the
            // result.
            if (rawBitmap != orientationBitmap && !rawBitmap.isRecycled()) {
                rawBitmap.recycle();
            }
        }

        // 横图旋转90度变成竖图
        if (orientationBitmap.getWidth() > orientationBitmap.getHeight()) {
            Matrix orientationMatrix = new Matrix();
            orientationMatrix.setRotate(facingCameraFront ? 270 : 90, orientationBitmap.getWidth() / 2f, orientationBitmap.getHeight() / 2f);
            Bitmap newImage = null;
            try {
                newImage = Bitmap.createBitmap(orientationBitmap, 0, 0, orientationBitmap.getWidth(),
                        orientationBitmap.getHeight(), orientationMatrix, true);

                if (newImage != orientationBitmap && !orientationBitmap.isRecycled()) {
                    orientationBitmap.recycle();
                }
                orientationBitmap = newImage;
            } catch (OutOfMemoryError error) {
                //报错则还是用原来的图片
                AdapterCore.getLogHandler().e("Camera2Fragment", "OutOfMemoryError %s", error.getMessage());
            }
        }

        //缩放到预览宽度
        int bitmapWidth = orientationBitmap.getWidth();
        int bitmapHeight = orientationBitmap.getHeight();
        // Example: previewWidth 1080 on a 3024x4032 bitmap gives a scale of 0.357 and a 1080x1440
        // result, keeping the aspect ratio.
        float scale = previewWidth * 1.0f / bitmapWidth;
        Bitmap previewWidthBitmap = Bitmap.createScaledBitmap(orientationBitmap, (int) (bitmapWidth * scale),
                (int) (bitmapHeight * scale), true);
        if (previewWidthBitmap != orientationBitmap && !orientationBitmap.isRecycled()) {
            orientationBitmap.recycle();
        }
        orientationBitmap = previewWidthBitmap;


        if (isCrop) {
            // 计算要裁剪出的图的位置
            bitmapWidth = orientationBitmap.getWidth();  // 需要更新bitmapWidth,这里的尺寸有可能和原来的不同
            bitmapHeight = orientationBitmap.getHeight();
            int cropViewWidth = cropView.getWidth();
            int cropViewHeight = cropView.getHeight();

            double bitmapRatio = bitmapWidth * 1.0f / bitmapHeight;
            double cropViewRatio = cropViewWidth * 1.0f / cropViewHeight;

            AdapterCore.getLogHandler().d("Camera2Fragment", "save bitmap ratio compare %s, %s", bitmapRatio, cropViewRatio);
            // Example: a 1080x1440 bitmap (ratio 0.75) against a 1080x1920 view (0.5625) scales by
            // the heights, 1440/1920 = 0.75, so a crop left of 100 with the view at left 0 maps to
            // 75 px. Subtracting getLeft/getTop moves the rectangle into view-relative coordinates
            // first.
            if (cropViewRatio < bitmapRatio) { // 预览View的宽高比例 < 原图
                // 以 图片高度 / view高度 的倍数换算裁剪区域
                float cutScale = bitmapHeight * 1.0f / cropViewHeight;
                cropLeft = (int) ((cropLeft - cropView.getLeft()) * cutScale);
                cropTop = (int) ((cropTop - cropView.getTop()) * cutScale);
                cropWidth = (int) (cropWidth * cutScale);
                cropHeight = (int) (cropHeight * cutScale);
            } else {
                // 算法同上, 倍数 = 图片宽度 / view宽度
                float cutScale = bitmapWidth * 1.0f / cropViewWidth;
                cropLeft = (int) ((cropLeft - cropView.getLeft()) * cutScale);
                cropTop = (int) ((cropTop - cropView.getTop()) * cutScale);
                cropWidth = (int) (cropWidth * cutScale);
                cropHeight = (int) (cropHeight * cutScale);
            }


            // 对位置参数做判断，再裁剪
            if (isCropRectValid(orientationBitmap, cropLeft, cropTop, cropWidth, cropHeight)) {
                Bitmap cropBitmap = Bitmap.createBitmap(orientationBitmap, cropLeft, cropTop, cropWidth, cropHeight, new Matrix(), false);
                if (null != cropBitmap) {
                    AdapterCore.getLogHandler().d("Camera2Fragment", "after crop %s, %s", cropBitmap.getWidth(), cropBitmap.getHeight());
                }
                if (cropBitmap != orientationBitmap && !orientationBitmap.isRecycled()) {
                    orientationBitmap.recycle();
                }
                orientationBitmap = cropBitmap;
            } else {
                AdapterCore.getLogHandler().w("Camera2Fragment", "crop bitmap params is invalid");
            }
        }
        return orientationBitmap;
    }

    /**
     * Produces the cropped bitmap, then writes it as JPEG to imagePath under compressSize KB. A
     * size below 1 becomes 500 here, before compressImageToFile's own 200 default can apply.
     * Returns the File even when the write only logged an error; returns null only when no bitmap
     * was produced.
     */
    public static File cropAndCompressToFile(boolean facingCameraFront, View cropView, int previewWidth,
                             String imagePath, byte[] bytes, int cropLeft, int cropTop, int cropWidth, int cropHeight, boolean isCrop, Matrix matrix, int compressSize) {
        File file = new File(imagePath);
        Bitmap bitmap = cropBitmapFromBytes(facingCameraFront, cropView, previewWidth, imagePath, bytes, cropLeft, cropTop, cropWidth, cropHeight, isCrop, matrix);
        if (null != bitmap) {
            if (compressSize < 1) {
                compressSize = DEFAULT_MAX_SIZE_KB;
            }
            compressImageToFile(bitmap, file, compressSize);
            return file;
        } else {
            return null;
        }
    }

    /**
     * Writes the bitmap under the fixed 200 KB limit.
     */
    public static void compressToFile(Bitmap bitmap, File file) {
        compressImageToFile(bitmap, file, DEFAULT_COMPRESS_SIZE_KB);
    }
}
