/*
 * Drives one Camera2 device behind a TextureView. The surface listener and setViewSize lead to
 * initCameraInfo, which picks the camera for cameraFacing, chooses preview and JPEG sizes, resizes
 * the view, builds a one-image JPEG ImageReader and opens the device; onOpened then builds a
 * session over the texture and reader surfaces with a repeating preview request. takePic stops the
 * preview and sends one still capture, whose JPEG the reader listener copies and posts to
 * CameraListener2 on the main thread. takePicSpecial keeps the preview running and pairs the
 * reader's image with its capture result by sensor timestamp through matchImageQueue before
 * delivering it. Camera callbacks and image listeners run on cameraThread; releaseCamera tears
 * down the session, device and reader, and releaseThread ends the thread.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dalveren.bank.lib.media.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class CameraHelper {
  public static final String TAG = "Camera2Helper";
  public static final String EXCEPTION_TAG = "camera_execption";

  /**
   * Portrait target of 9:16; chooseOptimalSize scores the landscape sizes the camera reports as
   * height/width, so 720/1280 = 0.5625 matches a 1280x720 or 1920x1080 output.
   */
  public static final int PREVIEW_WIDTH = 720;
  public static final int PREVIEW_HEIGHT = 1280;
  /**
   * Fallback 3:4 target (720/960 = 0.75), used by initCameraInfo when the 9:16 pass gives preview
   * and JPEG sizes of different shape.
   */
  public static final int PICTURE_WIDTH = 720;
  public static final int PICTURE_HEIGHT = 960;

  // Preview Params: allow preivew with different fps
  public static final int MIN_FPS = 15;
  /**
   * chooseFpsRange keeps only AE ranges whose lower bound is at most MIN_FPS and whose upper bound
   * is at most MAX_FPS.
   */
  public static final int MAX_FPS = 30;

  /**
   * Capacity of matchImageQueue, which holds special-capture images until matchImage takes them.
   */
  public static final int IMAGE_QUEUE_CAPACITY = 3;

  public FrameLayout container;
  public TextureView textureView;

  /**
   * Started in the constructor and quit by releaseThread; cameraHandler runs on its looper, so
   * device, session and capture callbacks and both image listeners run off the main thread.
   */
  public HandlerThread cameraThread = new HandlerThread("CameraThread");
  public Handler cameraHandler;
  public Activity activity;
  /**
   * Hands captured bytes to CameraListener2 on the UI thread.
   */
  public Handler mainHandler = new Handler(Looper.getMainLooper());
  public CameraDevice cameraDevice;
  public CameraCaptureSession captureSession;
  public ImageReader imageReader;

  public CameraCharacteristics characteristics;
  public CameraManager cameraManager;
  // Collects already finished image captures: [image, image, ...]
  public final ArrayBlockingQueue matchImageQueue;

  public int sensorOrientation;
  public int cameraFacing = CameraCharacteristics.LENS_FACING_BACK;
  public int viewHeight, viewWidth;
  /**
   * lastPreviewSize is assigned only while it is still null, so it keeps the first preview size
   * chosen and later inits compare against that one.
   */
  public Size previewSize, picSize, lastPreviewSize;
  public String cameraId;
  /**
   * Set by each completed preview frame and cleared by releaseCamera; exchangeCamera requires it.
   */
  public boolean cameraOpened = false;
  /**
   * Set by the first completed preview frame; takePic and takePicSpecial check it along with the
   * device, reader and session.
   */
  public boolean previewStarted = false;
  public boolean flashAvailable = false; // 前置摄像头一般默认为false(⊙,⊙)
  public boolean flashEnabled = false;
  /**
   * When true, initCameraInfo opens the camera even if updateLayout reports a cropped preview; set
   * by a texture size change or by a repeat of the first preview shape, and cleared only by
   * exchangeCamera.
   */
  public boolean sizeUnchanged = false;
  /**
   * A second override that makes initCameraInfo open the camera whatever the layout result.
   */
  public boolean enforceOpened = false;

  public CameraListener2 cameraListener;

  /**
   * Reader listener for plain captures; set by initCameraInfo and again by takePic.
   */
  public ImageReader.OnImageAvailableListener normalImageListener = reader -> onImageAvailable(reader);
  /**
   * Reader listener installed by takePicSpecial; it queues images instead of delivering them.
   */
  public final ImageReader.OnImageAvailableListener specialImageListener = reader -> onSpecialImageAvailable(reader);

  /**
   * Attached to the repeating preview request, so onCaptureCompleted runs on cameraThread for
   * every preview frame, not just once.
   */
  public CameraCaptureSession.CaptureCallback previewCaptureCallback = new CameraCaptureSession.CaptureCallback() {
    @Override
    public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
        @NonNull TotalCaptureResult result) {
      super.onCaptureCompleted(session, request, result);

      cameraOpened = true;
      previewStarted = true;
    }

    @Override
    public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
        @NonNull CaptureFailure failure) {
      super.onCaptureFailed(session, request, failure);
    }
  };

  /**
   * Attached to takePic's still capture; the image itself arrives through the reader listener, not
   * here.
   */
  public CameraCaptureSession.CaptureCallback takePicCaptureCallback = new CameraCaptureSession.CaptureCallback() {
    @Override
    public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
        @NonNull TotalCaptureResult result) {
      super.onCaptureCompleted(session, request, result);
      AdapterCore.getLogHandler().d(TAG, "takePicCaptureCb, onCaptureCompleted");
    }
  };

  // we need get timestamp of this result
  public final Object timestampLock = new Object();
  /**
   * SENSOR_TIMESTAMP of the latest special capture result, written on cameraThread and read by
   * matchImage under timestampLock; 0 until the first result.
   */
  public volatile long matchTimestamp = 0;
  /**
   * Posted once per special capture result; each run blocks on matchImageQueue until an image
   * arrives.
   */
  public Runnable matchRunnable = () ->  { matchImage(); };

  /**
   * The result and the image reach this class separately and in either order; recording the
   * timestamp here and then starting matchImage lets the queue wait for an image that has not come
   * yet.
   */
  public final CameraCaptureSession.CaptureCallback specialCaptureCallback = new CameraCaptureSession.CaptureCallback() {
    @Override
    public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request,
        @NonNull TotalCaptureResult result) {
      super.onCaptureCompleted(session, request, result);

      synchronized (CameraHelper.this.timestampLock) {
        matchTimestamp = result.get(CaptureResult.SENSOR_TIMESTAMP);
      }

      AdapterCore.getLogHandler().d(TAG, "takePicCaptureCbForSpecail, onCaptureCompleted %s", matchTimestamp);
      // Running the blocking match loop inline would stall cameraThread, where
      // onSpecialImageAvailable must run to fill the queue.
      ThreadUtils2.executeDefault(matchRunnable);
    }
  };

  public void setEnforceOpened(boolean enforceOpened) {
    AdapterCore.getLogHandler().d("Camera2Helper", "setEnforceOpened %s", enforceOpened);
    this.enforceOpened = enforceOpened;
  }

  /**
   * Starts cameraThread at once, so each instance holds one live thread until releaseThread; the
   * surface listener opens the camera only once the surface exists and setViewSize has given a
   * nonzero size.
   */
  public CameraHelper(Activity activity, FrameLayout container, TextureView textureView) {
    this.activity = activity;
    cameraThread.start();
    cameraHandler = new Handler(cameraThread.getLooper());
    this.container = container;
    this.textureView = textureView;
    this.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
      @Override
      public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        AdapterCore.getLogHandler().d(TAG, "--onSurfaceTextureAvailable--%s, %s", width, height);

        try {
          // If setViewSize has not yet given positive sizes, nothing starts here, and a later
          // initCameraInfo call must open the camera.
          if (viewHeight > 0 && viewWidth > 0) {
            initCameraInfo();
          }
        } catch (Exception e) {
          AdapterCore.getLogHandler().e(TAG, "--onSurfaceTextureAvailable--%s", e.getMessage());
          e.printStackTrace();
        }

      }

      @Override
      public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        AdapterCore.getLogHandler().d(TAG, "--onSurfaceTextureDestroyed--");
        releaseCamera();
        // Returning true lets the TextureView release the SurfaceTexture itself after the camera
        // has been closed.
        return true;
      }

      @Override
      public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        AdapterCore.getLogHandler().d(TAG, "--onSurfaceTextureSizeChanged--%s, %s", width, height);
        try {
          // Forces initCameraInfo to open the camera even though updateLayout may again report
          // cropping, so a restart after a resize always reopens it.
          sizeUnchanged = true;
          releaseCamera();
          initCameraInfo();
        } catch (Exception e) {
          AdapterCore.getLogHandler().e(TAG, "onSurfaceTextureSizeChanged to init Camera again error %s", e.getMessage());
          e.printStackTrace();
        }
      }

      @Override
      public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
      }
    });

    matchImageQueue = new ArrayBlockingQueue<>(IMAGE_QUEUE_CAPACITY);
  }

  /**
   * Copies plane 0, which holds the whole JPEG for this format, then closes the Image before
   * posting; the buffer is not valid after close, and closing frees the reader's single slot.
   */
  private void onImageAvailable(ImageReader ir) {
    AdapterCore.getLogHandler().d(TAG, "---OnImageAvailableListener--- %s", Thread.currentThread().getName());
    Image image = ir == null ? null : ir.acquireNextImage();
    if (image == null) {
      AdapterCore.getLogHandler().d(TAG, "image null");
      return;
    }

    ByteBuffer byteBuffer = image.getPlanes() == null ? null :
        image.getPlanes().length <= 0 ? null : image.getPlanes()[0].getBuffer();
    if (byteBuffer == null) {
      AdapterCore.getLogHandler().d(TAG, "byteBuffer null");
      image.close();
      return;
    }

    byte[] bytes = new byte[byteBuffer.remaining()];
    byteBuffer.get(bytes);
    image.close();
    // The listener runs on the main thread with the copied bytes; if none is set by then, the
    // image is dropped.
    mainHandler.post(() -> {
      if (cameraListener != null) cameraListener.onImageCaptured(bytes);
    });
  }

  /**
   * The Image is not closed here: the queue holds it and matchImage closes it, so it occupies the
   * reader's single slot until then.
   */
  private void onSpecialImageAvailable(ImageReader ir) {
    AdapterCore.getLogHandler().d(TAG, "---onImageAvailableListenerForSpecial--- %s", Thread.currentThread().getName());
    Image image = ir.acquireNextImage();
    // Enqueue image to be matched with result when timestamp is available
    matchImageQueue.add(image);
    AdapterCore.getLogHandler().d(TAG, "Image available in queue: %s", image.getTimestamp());
  }

  /**
   * Takes queued images until one matches the last special capture result, then delivers that one
   * and stops. Below Android Q, or for DEPTH_JPEG, the first dequeued image always counts as a
   * match. Exceptions are logged and end the loop.
   */
  private void matchImage() {
    while (true) {
      try {
        // take blocks until onSpecialImageAvailable queues an image, so a result that arrives
        // first simply waits here.
        Image image = (Image) matchImageQueue.take();
        AdapterCore.getLogHandler().d(TAG, "Matching image dequeued:%s", image.getTimestamp());
        boolean timestampEqualed = false;

        // On Q and later an image matches only when its timestamp equals the result's
        // SENSOR_TIMESTAMP; Camera2 stamps camera images with that same sensor time, so this pairs
        // the image with its capture. A non-matching image is closed below and the loop waits for
        // the next.
        synchronized (timestampLock) {
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
              image.getFormat() == ImageFormat.DEPTH_JPEG ||
              image.getTimestamp() == matchTimestamp) {
                timestampEqualed = true;
              }
        }

        if (timestampEqualed) {
          // Stop receiving further images and drop the queued ones
          imageReader.setOnImageAvailableListener(null, null);

          // Closes every image still queued after the match so none keeps holding the reader's
          // buffers.
          while (matchImageQueue.size() > 0) {
            Image imaged = (Image) matchImageQueue.take();
            imaged.close();
          }

          // Copies before close, as in onImageAvailable, because the buffer belongs to the Image.
          ByteBuffer buffer = image.getPlanes()[0].getBuffer();
          byte[] bytes = new byte[buffer.remaining()];
          buffer.get(bytes);
          image.close();
          mainHandler.post(() -> {
            if (cameraListener != null) cameraListener.onImageCaptured(bytes);
          });
          break;
        }
        image.close();
      } catch (Exception e) {
        AdapterCore.getLogHandler().d(TAG, "take image error %s", e.getMessage());
        break;
      }
    }
  }

  /**
   * 寻找最合适的预览尺寸，理想状态下预览尺寸的拉伸倍数和保存图片的尺寸拉伸倍数接近
   */
  public final Size chooseOptimalSize(@NonNull Size[] choices, int width, int height, int viewHeight) {
    // targetRatio is width/height of the portrait target, while each choice is scored as
    // height/width because the camera lists landscape sizes; 720x1280 gives 0.5625, matching
    // 1920x1080.
    double targetRatio = ((double) width) / height;
    double minDiff = 1;
    double minDiffWidth = Double.MAX_VALUE;

    AdapterCore.getLogHandler().d(TAG, "targetRatio: %s", targetRatio);

    Size targetSize = null;

    for (Size size : choices) {
      double supportedRatio = ((double) size.getHeight()) / size.getWidth();
      AdapterCore.getLogHandler().d(TAG, "campareRatio: %s, [%s, %s]", supportedRatio, size.getHeight(), size.getWidth());
      // Only choices within 0.01 of the target ratio are kept; minDiff starts at 1, so the next
      // check passes for every kept size.
      if (Math.abs(supportedRatio - targetRatio) > 0.01) {
        continue;
      }

      if (Math.abs(supportedRatio - targetRatio) > minDiff) {
        continue;
      }

      // Find minimal ratio
      if (Math.abs(supportedRatio - targetRatio) < minDiff) {
        // A strictly closer ratio resets the width race, so among sizes of the best ratio the one
        // whose width (long side) is nearest viewHeight wins. Example, viewHeight 1920 with
        // 1920x1080, 1280x720 and 1440x1080: 1440x1080 is off by 0.1875 and skipped, 1920x1080
        // wins at distance 0, and 1280x720 ties on ratio but is 640 away.
        minDiff = Math.abs(supportedRatio - targetRatio);
        minDiffWidth = Double.MAX_VALUE;
      }

      if (Math.abs(size.getWidth() - viewHeight) < minDiffWidth) {
        minDiffWidth = Math.abs(size.getWidth() - viewHeight);
        targetSize = size;
      }
    }

    // With no size within 0.01, falls back to the width nearest viewHeight whatever its ratio; an
    // empty choices array returns null.
    if (targetSize == null) {
      minDiffWidth = Double.MAX_VALUE;
      for (Size size : choices) {
        if (Math.abs(size.getWidth() - viewHeight) < minDiffWidth) {
          minDiffWidth = Math.abs(size.getWidth() - viewHeight);
          targetSize = size;
        }
      }
    } else {
      AdapterCore.getLogHandler().d(TAG, "has find optimal size, [%s, %s]", targetSize.getHeight(), targetSize.getWidth());
    }

    return targetSize;
  }

  /**
   * 拍照
   */
  public void takePic() {
    AdapterCore.getLogHandler().d(TAG, "---takePic---");

    // Does nothing unless the preview has run and the device, reader and session all exist;
    // failures inside are only logged, and no callback reports them.
    if (textureView.isAvailable() && previewStarted && cameraDevice != null &&
        imageReader != null && captureSession != null) {
      AdapterCore.getLogHandler().d(TAG, "---can takePic---");

      try {
        final CaptureRequest.Builder captureBuilder =
            cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
        captureBuilder.addTarget(imageReader.getSurface());
        captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

        // chooseFpsRange may return null, in which case the AE range is left at the template
        // default.
        if (chooseFpsRange() != null) {
          captureBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, chooseFpsRange());
        }

        // With flash on, torch mode keeps the LED lit for the whole capture instead of firing a
        // single flash; AE stays ON either way.
        if (flashEnabled && flashAvailable) {
          AdapterCore.getLogHandler().d(TAG, "take pic with flash");
          captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
          captureBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        } else {
          AdapterCore.getLogHandler().d(TAG, "take pic without flash");
          captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
          captureBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        }

        // Back camera: JPEG_ORIENTATION is the raw sensor orientation. Front camera: the display
        // orientation from OrientationUtil is mirrored as (360 - x) % 360, so 270 becomes 90 and 0
        // stays 0.
        int rotation = sensorOrientation;
        if (cameraFacing == CameraCharacteristics.LENS_FACING_FRONT) {
          rotation = (360 - OrientationUtil.getCameraDisplayOrientation(activity, cameraFacing, rotation)) % 360;
        }
        AdapterCore.getLogHandler().d(TAG, "rotaion is %s", rotation);
        captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, rotation);

        // The preview is stopped before the still request; abortCaptures also drops in-flight
        // preview requests, but is skipped on EMUI at API 26 or lower. Nothing here restarts the
        // repeating request after the capture.
        if (DeviceUtils.isEmui() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
          captureSession.stopRepeating();
        } else {
          captureSession.stopRepeating();
          captureSession.abortCaptures();
        }

        // The JPEG arrives through normalImageListener, which is set again here because matchImage
        // clears the reader's listener.
        imageReader.setOnImageAvailableListener(normalImageListener, cameraHandler);
        // The result callback only logs; the JPEG reaches the listener through the reader.
        captureSession.capture(captureBuilder.build(), takePicCaptureCallback, cameraHandler);

      } catch (Exception e) {
        AdapterCore.getLogHandler().e(TAG, "--takePic CameraAccessException---%s", e.getMessage());
        e.printStackTrace();
      }
    }
  }

  /**
   * 拍照
   */
  public void takePicSpecial() {
    AdapterCore.getLogHandler().d(TAG, "---takePic---");

    // Unlike takePic, this leaves the repeating preview running; only the still request targets
    // the reader, so the reader sees just this capture's image.
    if (textureView.isAvailable() && previewStarted && cameraDevice != null &&
        imageReader != null && captureSession != null) {

      // Drain pending images from the reader
      Image pending;
      // Closes images left over from before so the single-slot reader can accept the new capture
      // and matchImage does not see a stale one.
      while ((pending = imageReader.acquireNextImage()) != null) {
        pending.close();
      }

      AdapterCore.getLogHandler().d(TAG, "---can takePic---");

      try {
        final CaptureRequest.Builder captureBuilder =
            cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
        captureBuilder.addTarget(imageReader.getSurface());
        captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

        if (chooseFpsRange() != null) {
          captureBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, chooseFpsRange());
        }

        if (flashEnabled && flashAvailable) {
          AdapterCore.getLogHandler().d(TAG, "take pic with flash");
          captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
          captureBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        } else {
          AdapterCore.getLogHandler().d(TAG, "take pic without flash");
          captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
          captureBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        }

        int rotation = sensorOrientation;
        if (cameraFacing == CameraCharacteristics.LENS_FACING_FRONT) {
          rotation = (360 - OrientationUtil.getCameraDisplayOrientation(activity, cameraFacing, rotation)) % 360;
        }
        AdapterCore.getLogHandler().d(TAG, "rotaion is %s", rotation);
        captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, rotation);

        // 默认所有机型都设置此值
        imageReader.setOnImageAvailableListener(specialImageListener, cameraHandler);

        // specialCaptureCallback records this result's timestamp and starts matchImage, which
        // delivers the image once it is paired.
        captureSession.capture(captureBuilder.build(), specialCaptureCallback, cameraHandler);

      } catch (Exception e) {
        AdapterCore.getLogHandler().e(TAG, "--takePic CameraAccessException---%s", e.getMessage());
        e.printStackTrace();
      }
    }
  }

  /**
   * 设置TextureView和FrameLayout大小，让TextureView充满FrameLayout
   *
   * @return 预览画面是否有被裁剪
   */
  public final boolean updateLayout() {
    AdapterCore.getLogHandler().d(TAG, "--updateLayout---");

    // Without a container no layout is done, and true is returned so the preview counts as
    // cropped.
    if (container == null) {
      return true;
    }

    // Works in portrait terms: the preview's short side is its width and its long side its height,
    // whichever way the camera reports it.
    int mPreviewWidth = Math.min(previewSize.getWidth(), previewSize.getHeight());
    int mPreviewHeight = Math.max(previewSize.getWidth(), previewSize.getHeight());

    double fixRatio = mPreviewWidth * 1.0f / mPreviewHeight;
    double viewRatio = viewWidth * 1.0f / viewHeight;

    AdapterCore.getLogHandler().d(TAG, "ratio compare %s, %s", fixRatio, viewRatio);

    float width = viewWidth * 1.0f;
    float height = viewHeight * 1.0f;
    int leftMargin = 0;
    int topMargin = 0;
    // View narrower than the preview: keep the view height, widen the texture past the view and
    // centre it with a negative left margin. Example, preview 1920x1080 (0.5625) in a 1080x2340
    // view (0.4615): width = 1080*2340/1920 = 1316.25, leftMargin = (int)((1080-1316.25)/2) =
    // -118.
    if (viewRatio < fixRatio) {
      // 以高度为准
      width = mPreviewWidth * viewHeight / (mPreviewHeight * 1.0f);
      leftMargin = (int) ((viewWidth - width) / 2f);
    } else {
      // 以宽度为准
      height = mPreviewHeight * viewWidth / (mPreviewWidth * 1.0f);
      // Otherwise keep the view width and let the taller texture overflow top and bottom; equal
      // ratios give a height equal to viewHeight and a zero margin.
      topMargin = (int) ((viewHeight - height) / 2f);
    }

    AdapterCore.getLogHandler().d(TAG, "extend [%s, %s], position: [%s, %s]", width, height, leftMargin, topMargin);

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) width, (int) height);
    params.topMargin = topMargin;
    params.leftMargin = leftMargin;
    textureView.setLayoutParams(params);

    textureView.requestLayout();
    textureView.invalidate();
    container.requestLayout();
    container.invalidate();

    // True means part of the preview is hidden; initCameraInfo then opens the camera only if
    // enforceOpened or sizeUnchanged is set.
    return leftMargin != 0 || topMargin != 0;
  }

  /**
   * 选择一个合适的帧率范围
   */
  public final Range<Integer> chooseFpsRange() {
    // Reads characteristics, so it needs initCameraInfo to have selected a camera first.
    Range<Integer>[] fpsRanges = characteristics.get(
        CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);

    Range<Integer> bestRange = null;

    // Keeps the widest range whose lower bound is at most 15 and upper bound at most 30; ties keep
    // the first seen. Example: [15,15], [7,30], [30,30], [15,30] gives [7,30], as [30,30] fails
    // the lower bound and [15,30] is narrower. Returns null if no range qualifies.
    for (Range<Integer> range : fpsRanges) {
      AdapterCore.getLogHandler().d(TAG, "available camera AE FPS range: [%s, %s].", String.valueOf(range.getLower()), String.valueOf(range.getUpper()));

      if (range.getLower() <= MIN_FPS && range.getUpper() <= MAX_FPS) {
        if (bestRange == null
            || (range.getUpper() - range.getLower() > bestRange.getUpper() - bestRange
            .getLower())) {
          bestRange = range;
        }
      }
    }

    if (bestRange == null) {
      AdapterCore.getLogHandler().d(TAG, "---AE FPS range: NOT SET---");
    } else {
      AdapterCore.getLogHandler().d(TAG,"---Set camera AE FPS range: [%s, %s]---", bestRange.getLower(), bestRange.getUpper());
    }

    return bestRange;
  }

  /**
   * 初始化各种摄像头信息
   */
  public void initCameraInfo() throws Exception {
    AdapterCore.getLogHandler().d(TAG, "initCameraInfo");
    // Without a live SurfaceTexture nothing is set up; the surface listener calls back here once
    // it exists.
    if (!textureView.isAvailable()) {
      AdapterCore.getLogHandler().d(TAG, "is unAvailable");
      return;
    }

    cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);

    String[] cameraIdList = cameraManager.getCameraIdList();

    // An empty camera list is reported to the user with a toast and nothing is opened.
    if (cameraIdList.length <= 0) {
      ToastUtils2.showStatusToast(new ToastMessage(
        activity.getString(R.string.bke_text_camera_is_occupied), "failure"));
      AdapterCore.getLogHandler().d(TAG, "camera is occupied");
      return;
    }

    boolean facingFound = false;
    // Takes the first camera whose LENS_FACING equals cameraFacing and reports its flash support
    // to the listener; a camera whose characteristics cannot be read is logged and skipped.
    for (String cameraid : cameraIdList) {
        try {
          CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraid);
          Integer facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
          // 前、后置摄像头相关信息
          if (facing == cameraFacing) {
            facingFound = true;
            cameraId = cameraid;
            characteristics = cameraCharacteristics;

            Boolean available = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            flashAvailable = available;

            if (cameraListener != null) {
              cameraListener.onFlashStateChanged(flashAvailable);
            }

            AdapterCore.getLogHandler().d(TAG, "cameraid is %s, and flash is %s", cameraId, flashAvailable);
            break;
          }
        } catch (Exception e) {
          AdapterCore.getLogHandler().e(TAG, "find camera Id error %s", e.getMessage());
        }
    }

    // Without a match the previously selected camera is kept, and cameraFacing follows it.
    if (!facingFound && characteristics != null) {
      cameraFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
    }

    // Reached only when no camera has ever matched, on this call or an earlier one.
    if (characteristics == null) {
      AdapterCore.getLogHandler()
          .e(TAG, "not find any CameraCharacteristics");
      return;
    }

    // LEGACY hardware is only logged; setup continues the same way.
    int supportLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
    AdapterCore.getLogHandler().w(TAG, "supportLevel is %s", supportLevel);

    if (supportLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
      AdapterCore.getLogHandler().w(TAG, "is not support new func");
    }

    // 初始化其他信息
    Integer integer = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
    sensorOrientation = integer;
    AdapterCore.getLogHandler().d(TAG, "cameraSensorOrientation: %s",  sensorOrientation);

    StreamConfigurationMap configurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
    //保存图片可选尺寸
    Size[] saveSize = configurationMap.getOutputSizes(ImageFormat.JPEG);
    //预览图像尺寸
    Size[] previewSizes = configurationMap.getOutputSizes(SurfaceTexture.class);
    // The first pass aims at 9:16 for both the preview and the JPEG, each with its width nearest
    // viewHeight.
    previewSize = chooseOptimalSize(previewSizes, PREVIEW_WIDTH, PREVIEW_HEIGHT, viewHeight);
    picSize = chooseOptimalSize(saveSize, PREVIEW_WIDTH, PREVIEW_HEIGHT, viewHeight);

    double previewHeightRatio = previewSize.getHeight() / (previewSize.getWidth() * 1.0F) ;
    double savedHeightRatio = picSize.getHeight() / (picSize.getWidth() * 1.0F) ;
    // If the two chosen sizes differ in shape by more than 0.001, both are chosen again against
    // 3:4; if they still differ, only a log entry under EXCEPTION_TAG is written and the
    // mismatched pair is used.
    if (Math.abs(previewHeightRatio - savedHeightRatio) > 0.001) {
      AdapterCore.getLogHandler().d(TAG, "use second preview");

      previewSize = chooseOptimalSize(previewSizes, PICTURE_WIDTH, PICTURE_HEIGHT, viewHeight);
      picSize = chooseOptimalSize(saveSize, PICTURE_WIDTH, PICTURE_HEIGHT, viewHeight);

      previewHeightRatio = previewSize.getHeight() / (previewSize.getWidth() * 1.0F) ;
      savedHeightRatio = picSize.getHeight() / (picSize.getWidth() * 1.0F) ;
      if (Math.abs(previewHeightRatio - savedHeightRatio) > 0.001) {
        AdapterCore.getLogHandler().logMessage(EXCEPTION_TAG);
      }
    }

    AdapterCore.getLogHandler().d(TAG, "savePicSize[%s, %s], previewSize[%s, %s]",  picSize.getWidth(), picSize.getHeight(),
            previewSize.getWidth(), previewSize.getHeight());

    // Sizes the texture's buffers to previewSize so the camera can output that stream into it.
    if (textureView.getSurfaceTexture() != null) {
      textureView.getSurfaceTexture().setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
    }

    // Compares with the first preview size: the same size, or a shape within 0.001 of it, sets
    // sizeUnchanged so the camera opens even if the layout crops.
    if (lastPreviewSize != null) {
      if (lastPreviewSize.getWidth() == previewSize.getWidth()
              && lastPreviewSize.getHeight() == previewSize.getHeight()) {
        AdapterCore.getLogHandler().d(TAG, "not need updateLayout for same size");
        sizeUnchanged = true;
      }

      previewHeightRatio = lastPreviewSize.getHeight() / (lastPreviewSize.getWidth() * 1.0f);
      savedHeightRatio = previewSize.getHeight() / (previewSize.getWidth() * 1.0f);
      if (Math.abs(previewHeightRatio - savedHeightRatio) < 0.001) {
        sizeUnchanged = true;
      }
    } else {
      lastPreviewSize = previewSize;
    }

    // updateLayout always runs here; the camera opens when the preview fits uncropped or a flag
    // overrides, and otherwise opening is left to a later initCameraInfo, such as the one the
    // resize callback makes.
    if (!updateLayout() || enforceOpened || sizeUnchanged) {
      // A fresh JPEG reader at picSize with room for one image; it must exist before openCamera,
      // because createPreviewSession adds its surface to the session.
      imageReader = ImageReader.newInstance(picSize.getWidth(), picSize.getHeight(), ImageFormat.JPEG, 1);
      imageReader.setOnImageAvailableListener(normalImageListener, cameraHandler);
      openCamera();
    }
  }

  public boolean  isFlashAvailable() {
    AdapterCore.getLogHandler().d(TAG, "flash %s", flashAvailable);

    return flashAvailable;
  }

  /**
   * 创建预览 Session
   */
  public final void createPreviewSession(CameraDevice cameraDevice) throws Exception {
    // Returns quietly without a SurfaceTexture, leaving the device open with no session.
    if (textureView.getSurfaceTexture() == null) {
      return;
    }

    final CaptureRequest.Builder previewRequestBuilder = cameraDevice
        .createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);

    final Surface surface = new Surface(textureView.getSurfaceTexture());
    previewRequestBuilder.addTarget(surface);

    previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
    if (chooseFpsRange() != null) {
      previewRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, chooseFpsRange());
    }

    // Both surfaces go into the session because later still requests may only target configured
    // surfaces; the repeating request itself targets only the texture.
    final List<Surface> surfaceSaveList = new ArrayList<>();
    surfaceSaveList.add(surface);
    if (imageReader != null) {
      surfaceSaveList.add(imageReader.getSurface());
    }

    cameraDevice.createCaptureSession(
        surfaceSaveList,
        new CameraCaptureSession.StateCallback() {
          @Override
          public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
            // captureSession is stored before the repeating request starts; takePic and
            // releaseCamera use it later.
            captureSession = cameraCaptureSession;

            try {
              cameraCaptureSession.setRepeatingRequest(previewRequestBuilder.build(),
                  previewCaptureCallback, cameraHandler);
            } catch (Exception e) {
              AdapterCore.getLogHandler().e(TAG, "--onConfigured CameraAccessException---%s", e.getMessage());
              e.printStackTrace();
            }
          }

          @Override
          public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
            // Configuration failure is only logged, leaving captureSession null so the capture
            // methods do nothing.
            AdapterCore.getLogHandler().e(TAG, "");
          }
        }, cameraHandler);
  }

  /**
   * 切换前后置摄像头
   */
  public void exchangeCamera() {
    AdapterCore.getLogHandler().d(TAG, "---exchangeCamera---");

    // Switching is refused until a preview frame has completed on the current device.
    if (cameraDevice == null || !cameraOpened || !textureView.isAvailable()) {
      return;
    }

    // Cleared so that after the switch the camera reopens only if updateLayout finds no cropping
    // or enforceOpened is set.
    sizeUnchanged = false;

    AdapterCore.getLogHandler().d(TAG, "---can exchangeCamera---");

    // Flips between front and back; if the other side has no camera, initCameraInfo keeps the old
    // camera and sets cameraFacing back to it.
    if (cameraFacing == CameraCharacteristics.LENS_FACING_FRONT) {
      cameraFacing = CameraCharacteristics.LENS_FACING_BACK;
    } else {
      cameraFacing = CameraCharacteristics.LENS_FACING_FRONT;
    }

    releaseCamera();

    try {
      initCameraInfo();
    } catch (Exception e) {
      AdapterCore.getLogHandler().e(TAG, "--exchangeCamera CameraAccessException---%s", e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * 开启摄像头
   */
  @SuppressLint("MissingPermission")
  public final void openCamera() {
    // Requires the camera permission to be granted already and cameraId to be set; a
    // SecurityException or any other failure is only logged.
    try {
      AdapterCore.getLogHandler().d(TAG, "--openCamera---");
      cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
          // The device is stored before session setup so that releaseCamera can close it even if
          // setup fails.
          cameraDevice = camera;

          try {
            createPreviewSession(camera);
          } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "--onOpened--%s", e.getMessage());
            e.printStackTrace();
          }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
          // Disconnect and error both close the device and then release the session, device and
          // reader, leaving cameraOpened false.
          camera.close();
          releaseCamera();
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
          camera.close();
          releaseCamera();
        }
      }, cameraHandler);
    } catch (Exception e) {
      AdapterCore.getLogHandler().e(TAG, "--openCamera---%s", e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * 释放资源
   */
  public void releaseCamera() {
    AdapterCore.getLogHandler().d(TAG, "releaseCamera");
    // Closes the session, then the device, then the reader, nulling each, so a second call does
    // nothing; cameraThread keeps running for a later open.
    if (captureSession != null) {
      captureSession.close();
      captureSession = null;
    }

    if (cameraDevice != null) {
      cameraDevice.close();
      cameraDevice = null;
    }

    if (imageReader != null) {
      imageReader.close();
      imageReader = null;
    }

    cameraOpened = false;
  }

  /**
   * 释放线程资源
   */
  public void releaseThread() {
    AdapterCore.getLogHandler().d(TAG, "releaseThread");
    // quitSafely lets messages already queued run first; the thread is started only in the
    // constructor, so this instance cannot run camera work afterward.
    cameraThread.quitSafely();
  }

  public void setViewSize(int width, int height) {
    // Call before the surface becomes available: the surface callback and chooseOptimalSize both
    // read viewHeight.
    this.viewHeight = height;
    this.viewWidth = width;
  }

  public void setFlashEnabled(boolean flashEnabled) {
    this.flashEnabled = flashEnabled;
  }

  public void setCameraListener(CameraListener2 cameraListener) {
    this.cameraListener = cameraListener;
  }

  /**
   * 摄像头状态的回调接口
   */
  public interface CameraListener2 {
    /**
     * Called on the main thread with a copy of the JPEG bytes from either capture path.
     */
    void onImageCaptured(byte[] bytes);

    /**
     * Called from initCameraInfo on the calling thread, with whether the selected camera has a
     * flash.
     */
    void onFlashStateChanged(boolean state);
  }

  public int getCameraFacing() {
    return cameraFacing;
  }

  public void setCameraFacing(int cameraFacing) {
    // Takes effect on the next initCameraInfo; the open camera is not switched.
    this.cameraFacing = cameraFacing;
  }

  public int getSensorOrientation() {
    return sensorOrientation;
  }
}
