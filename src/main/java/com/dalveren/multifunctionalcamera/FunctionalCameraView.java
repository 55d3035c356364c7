/*
 * Wraps a CameraView in a FrameLayout and drives it from a CameraConfig plus a use case picked per
 * CameraFunction. The constructor builds and sets up the camera view, reads an optional function
 * from XML attributes, then attaches a dispatcher that forwards camera events to the shared
 * listener list. selectFunction releases the current use case, applies the function's config
 * through setConfig, which pushes only the fields that differ, and binds a new use case that
 * takeAction and cancelAction reach. Opening, closing and destroying follow ON_RESUME, ON_PAUSE
 * and ON_DESTROY once a lifecycle owner is set; otherwise they must be called by hand.
 */
package com.dalveren.multifunctionalcamera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.markers.DefaultAutoFocusMarker;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import com.dalveren.multifunctionalcamera.factory.CameraUseCaseFactory;
import com.dalveren.multifunctionalcamera.function.CameraFunction;
import com.dalveren.multifunctionalcamera.attrparser.AttrParser;
import com.dalveren.multifunctionalcamera.listener.CameraListener;
import com.dalveren.multifunctionalcamera.listener.ListenerDispatcher;
import com.dalveren.multifunctionalcamera.state.CameraState;
import com.dalveren.multifunctionalcamera.usecase.CameraUseCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FunctionalCameraView extends FrameLayout implements LifecycleObserver {
    public static final String TAG = "multifunctionalcamera";

    /**
     * Created in initView, which the constructor runs first so that initAttrs and initListener can
     * use it.
     */
    private CameraView camera;

    /**
     * Baseline for change detection. It is null until the first setConfig, which makes
     * applyNewConfigInternal push every field.
     */
    @Nullable
    private CameraConfig config;

    @NonNull
    private List<CameraListener> cameraListeners = new ArrayList<>();

    /**
     * Use case from the last selectFunction; null before any function is chosen and after
     * destroyCamera.
     */
    @Nullable
    private CameraUseCase cameraUseCase;

    /**
     * Remembered so that setLifecycleOwner can detach this view from the previous owner before it
     * observes a new one.
     */
    private Lifecycle lifecycle;

    public FunctionalCameraView(@NonNull Context context) {
        this(context, null);
    }

    public FunctionalCameraView(@NonNull Context context,
                                @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionalCameraView(@NonNull Context context,
                                @Nullable AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);

        // The order matters: initAttrs can reach selectFunction, which binds a use case to camera,
        // so camera must already exist.
        initView(context);
        initAttrs(context, attrs);
        initListener();
    }

    /**
     * 应用新的配置，只更新与当前配置不同的项。
     *
     * @param newConfig 将要应用的配置
     */
    private void applyNewConfigInternal(@NonNull CameraConfig newConfig) {
        final Facing facing = newConfig.getFacing();
        final Flash flash = newConfig.getFlash();
        final Audio audio = newConfig.getAudio();
        final Mode mode = newConfig.getMode();
        final Size size = newConfig.getSize();

        // Each field is compared with the stored config, so only changes reach the camera; with no
        // stored config, all five are applied.
        if (config == null || config.getAudio() != audio) {
            camera.setAudio(audio);
        }
        // Facing is set between close and open, so after a facing change the camera is left open
        // even if it was closed before.
        if (config == null || config.getFacing() != facing) {
            camera.close();
            camera.setFacing(facing);
            camera.open();
        }
        if (config == null || config.getFlash() != flash) {
            camera.setFlash(flash);
        }
        if (config == null || config.getMode() != mode) {
            camera.setMode(mode);
        }
        // Sizes are compared with equals, while the enum fields above are compared by identity.
        if (config == null || !config.getSize().equals(size)) {
            selectPreviewStreamSize(size);
        }

        // Stored only after every field is applied, as a new CameraConfig built from newConfig,
        // and used as the baseline for the next call.
        config = new CameraConfig(newConfig);
    }

    @NonNull
    private SizeSelector buildSizeSelector() {
        final Point point = new Point();

        WindowManager windowManager = (WindowManager) getContext()
                .getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }

        // For a 1080 x 2340 display, this gives a cap of 1620 x 3510; the cast drops any fraction.
        int width = (int) (point.x * 1.5f);
        int height = (int) (point.y * 1.5f);

         /* 可选硬件流配置目录的优先级：
            1. 宽高都不超过屏幕 1.5 倍，且比例与屏幕接近的流
            2. 比例与屏幕接近的流
            3. 宽高都不超过屏幕 1.5 倍的流
            4. 最大的流 */

        final SizeSelector maxSizeSelector = SizeSelectors.and(
                SizeSelectors.maxWidth(width), SizeSelectors.maxHeight(height));
        final SizeSelector aspectRatioSelector = SizeSelectors.aspectRatio(
                AspectRatio.of(point.x, point.y), 0.1F);

        // SizeSelectors.or takes the first stage that yields sizes, so the stages run in the
        // priority order above and end with the single biggest size.
        return SizeSelectors.or(
                SizeSelectors.and(maxSizeSelector, aspectRatioSelector),
                aspectRatioSelector, maxSizeSelector, SizeSelectors.biggest());
    }

    /**
     * Picks the biggest stream within width x height, or else the smallest stream at least that
     * large. With streams 1920x1080 and 640x480, a 1280 x 720 request gets 640x480; with only
     * 1920x1080, the second stage returns it.
     */
    private SizeSelector buildSizeSelector(int width, int height) {

         /* 可选硬件流配置目录的优先级：
          1. 宽高都不大于配置要求的最大的流
          2. 宽高都不小于配置要求的最小的流 */

        final SizeSelector maxSizeSelector = SizeSelectors.and(
                SizeSelectors.maxWidth(width), SizeSelectors.maxHeight(height));
        final SizeSelector minSizeSelector = SizeSelectors.and(
                SizeSelectors.minWidth(width), SizeSelectors.minHeight(height));

        return SizeSelectors.or(
                SizeSelectors.and(maxSizeSelector, SizeSelectors.biggest()),
                SizeSelectors.and(minSizeSelector, SizeSelectors.smallest()));
    }

    private void initAttrs(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        // Skipped in the layout editor, so no config or use case is applied there.
        if (isInEditMode()) {
            return;
        }

        final Resources.Theme theme = context.getTheme();
        final TypedArray typedArray = theme.obtainStyledAttributes(attrs,
                R.styleable.FunctionalCameraView, 0, 0);
        final AttrParser attrParser = new AttrParser(typedArray);
        // AttrParser is built before the recycle, so any value it needs must be read in its
        // constructor.
        typedArray.recycle();

        final CameraFunction cameraFunction = attrParser.getFunction();
        // With no function attribute, no config is applied, and takeAction and cancelAction do
        // nothing until selectFunction is called.
        if (cameraFunction != null) {
            selectFunction(cameraFunction);
        }
    }

    private void initListener() {
        // The dispatcher is given the same list instance that addCameraListener and
        // removeCameraListener change.
        camera.addCameraListener(new ListenerDispatcher(cameraListeners));
        camera.addFrameProcessor(new FrameProcessor() {
            @Override
            public void process(@NonNull Frame frame) {
            }
        });
    }

    /**
     * This only configures the view; the camera is opened later by openCamera, by a facing change
     * or by a size change on an open camera.
     */
    private void initView(@NonNull Context context) {
        camera = new CameraView(context);

        camera.setExperimental(true);
        camera.setEngine(Engine.CAMERA1);
        camera.setPlaySounds(true);
        camera.setPreview(Preview.GL_SURFACE);
        camera.setAutoFocusMarker(new DefaultAutoFocusMarker());
        camera.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
        camera.setPictureSnapshotMetering(true);
        camera.setPictureMetering(true);

        addView(camera, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Clearing the field after release keeps takeAction, cancelAction and getState away from the
     * released use case and makes a second call do nothing.
     */
    private void releaseUseCase() {
        if (cameraUseCase != null) {
            cameraUseCase.release();
            cameraUseCase = null;
        }
    }

    private void selectPreviewStreamSize(@NonNull Size size) {
        final SizeSelector outputSizeSelector;
        final SizeSelector previewStreamSizeSelector;

        // AUTO_SIZE uses the screen-based selector for picture and video, with a preview selector
        // that matches nothing; an explicit size uses one selector for all three.
        if (CameraConfig.AUTO_SIZE.equals(size)) {
            outputSizeSelector = buildSizeSelector();
            previewStreamSizeSelector = new SizeSelector() {
                @NonNull
                @Override
                public List<Size> select(@NonNull List<Size> source) {
                    return Collections.emptyList();
                }
            };
        } else {
            outputSizeSelector = buildSizeSelector(size.getWidth(), size.getHeight());
            previewStreamSizeSelector = outputSizeSelector;
        }

        camera.setPictureSize(outputSizeSelector);
        camera.setVideoSize(outputSizeSelector);
        camera.setPreviewStreamSize(previewStreamSizeSelector);

        // Reopening only an open camera lets the new sizes take effect without opening a closed
        // one.
        if (camera.isOpened()) {
            camera.close();
            camera.open();
        }
    }

    /**
     * 添加相机事件监听对象。同一对象重复添加时会被忽略。
     *
     * @param listener 相机事件监听器对象
     */
    public void addCameraListener(@NonNull CameraListener listener) {
        // contains compares with equals, so a distinct but equal listener is also ignored.
        if (cameraListeners.contains(listener)) {
            return;
        }

        cameraListeners.add(listener);
    }


    /**
     * Does nothing until a function is selected, and after destroyCamera.
     */
    public void cancelAction() {
        if (cameraUseCase == null) {
            return;
        }
        cameraUseCase.cancel();
    }

    /**
     * 关闭相机。默认的生命周期持有者会自动在组件 onPause 时调用该函数。
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void closeCamera() {
        if (camera != null) {
            camera.close();
        }
    }

    /**
     * 销毁相机。默认的生命周期持有者会自动在组件 onDestroy 时调用该函数。
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroyCamera() {
        if (camera != null) {
            camera.destroy();
        }
        releaseUseCase();
    }

    /**
     * 获取当前配置的副本。
     *
     * @return 当前配置的副本
     */
    @NonNull
    public CameraConfig getCopiedConfig() {
        // Each call returns a new object built from config, which is null until the first
        // setConfig.
        return new CameraConfig(config);
    }

    /**
     * 获取当前相机状态控制器的对象
     *
     * @return 当前相机状态控制器的对象
     */
    @Nullable
    public CameraState getState() {
        // Only a use case that also implements CameraState exposes state; otherwise, or with no
        // use case, this returns null.
        return cameraUseCase instanceof CameraState ? (CameraState) cameraUseCase : null;
    }

    /**
     * 判断当前相机控制组件的相机是否已经打开。
     *
     * @return 如果打开返回 true，否则返回 false
     */
    public boolean isCameraOpened() {
        return camera != null && camera.isOpened();
    }

    /**
     * Takes the arguments of a permission-result callback. The camera opens only when the request
     * code is CameraView's and CAMERA is listed with a granted result at the same index. For
     * example, [RECORD_AUDIO, CAMERA] with [DENIED, GRANTED] opens it, while a results array of
     * length 1 leaves index 1 out of range and is ignored.
     */
    public void onRequestPermissionResult(int requestCode,
                                          @NonNull String[] permissions,
                                          @NonNull int[] grantResults) {
        if (requestCode != CameraView.PERMISSION_REQUEST_CODE) {
            return;
        }

        final int cameraPermissionIndex = Arrays.asList(permissions).indexOf(Manifest.permission.CAMERA);
        if (cameraPermissionIndex < 0 || cameraPermissionIndex >= grantResults.length) {
            return;
        }

        if (grantResults[cameraPermissionIndex] != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        openCamera();
    }

    /**
     * 打开相机。默认的生命周期持有者会自动在组件 onResume 时调用该函数。
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void openCamera() {
        if (camera != null) {
            camera.open();
        }
    }

    /**
     * 移除指定的相机事件监听器对象。
     *
     * @param listener 需要移除的相机事件监听器
     */
    public boolean removeCameraListener(@NonNull CameraListener listener) {
        // Returns whether an equal listener was in the list.
        return cameraListeners.remove(listener);
    }

    /**
     * 切换工作模式。这会释放之前的相机用例。
     *
     * @param cameraFunction 将要切换的相机工作模式
     */
    public void selectFunction(@NonNull CameraFunction cameraFunction) {
        // The old use case is released first, then the config is applied, which may reopen the
        // camera, and only then is the new use case bound to the same CameraView.
        releaseUseCase();

        setConfig(cameraFunction.getConfig());
        cameraUseCase = CameraUseCaseFactory.create(cameraFunction);
        cameraUseCase.bind(camera);
    }

    /**
     * 配置相机。
     *
     * @param newConfig 将要应用的配置
     * @return 如果配置有变化并已应用返回 true，否则返回 false
     */
    public boolean setConfig(@NonNull CameraConfig newConfig) {
        // Relies on equals returning false for a null config, so the first call always applies;
        // the return value tells callers whether the camera was touched.
        if (newConfig.equals(config)) {
            return false;
        }

        applyNewConfigInternal(newConfig);
        return true;
    }

    /**
     * 设置相机组件的生命周期持有者。如果没有设置就需要在对应声明周期里面手动开关相机。
     *
     * @param owner 生命周期持有者对象
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        // Removing the old observer keeps one view from getting events from two owners; owner must
        // not be null.
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }

        lifecycle = owner.getLifecycle();
        lifecycle.addObserver(this);
    }

    /**
     * Does nothing until a function is selected, and after destroyCamera.
     */
    public void takeAction() {
        if (cameraUseCase == null) {
            return;
        }
        cameraUseCase.take();
    }
}
