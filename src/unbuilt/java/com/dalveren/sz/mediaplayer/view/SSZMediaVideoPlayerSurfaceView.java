/*
 * A GLSurfaceView that draws player video through an external OES texture and a
 * VideoFrameRenderer, rendering on demand whenever the SurfaceTexture reports a new frame.
 * setPlayer passes this view to the player. On the GL thread it then creates the texture,
 * SurfaceTexture and Surface, and hands the Surface to the player on the main thread. Changes to
 * size, mode and rotation are queued to the GL thread, where updateTransformMatrices rebuilds the
 * projection and rotation matrices and marks the layout ready; until then each frame is cleared to
 * black. onDrawFrame takes the newest image, passes the matrices to the renderer, and captures any
 * pending snapshot as a flipped bitmap delivered on the main thread.
 */
package com.dalveren.sz.mediaplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.l0;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.dalveren.sz.graphics.GlUtil;
import com.dalveren.sz.mediaplayer.contracts.VideoEventListener;
import com.dalveren.sz.mediaplayer.viewrender.VideoFrameRenderer;

import java.nio.IntBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SSZMediaVideoPlayerSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer,
        VideoRenderer, VideoFrameMetadataListener {

    private SurfaceTexture surfaceTexture;
    private int textureId = -1;
    /**
     * Written in onVideoFrameAboutToBeRendered and read when drawing, so it is volatile for
     * cross-thread visibility.
     */
    private volatile long frameTimeUs;
    private Surface surface;
    /**
     * Holds the displayed size after rotation: setVideoSize swaps width and height for 90 and 270.
     * A value of zero means the size is unknown and keeps updateTransformMatrices from building a
     * layout.
     */
    private int videoWidth;
    private int videoHeight;
    private int videoRotation;

    /**
     * Mode 0 widens the projection along one axis by the aspect ratio. Mode 1 folds scaling along
     * the opposite axis into renderRotationMatrix. Any other value applies neither.
     */
    private int renderMode;
    private int rotation;

    private int viewWidth;
    private int viewHeight;

    private l0.j player;

    private float[] surfaceMatrix = new float[16];
    private float[] videoRotationMatrix = new float[16];
    private float[] projectionMatrix = new float[16];
    private float[] renderRotationMatrix = new float[16];
    /**
     * Column-major 4x4 matrices for android.opengl.Matrix. tempMatrix is scratch space for the
     * factors built in updateTransformMatrices.
     */
    private float[] tempMatrix = new float[16];

    private VideoFrameRenderer renderer = new VideoFrameRenderer();
    private VideoEventListener snapshotCallback;

    /**
     * Set by requestSnapshot, then read and cleared on the GL thread after a frame is drawn.
     */
    private boolean snapshotPending;

    /**
     * Stays false until updateTransformMatrices has a positive video size. releaseSurface resets
     * it, and while it is false onDrawFrame only clears the screen.
     */
    private boolean layoutReady = false;

    public SSZMediaVideoPlayerSurfaceView(Context context) {
        this(context, null);
    }

    public SSZMediaVideoPlayerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses an OpenGL ES 2.0 context. setRenderMode comes after setRenderer because
        // GLSurfaceView only accepts a render mode once a renderer is set.
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void release() {
        VideoRendererDefaults.release(this);
    }

    @Override
    public void setPlayer(l0.j player) {
        this.player = player;
        player.יִ(this);
        // Creating the texture and SurfaceTexture needs the GL context, so initSurface runs on the
        // GL thread.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                initSurface();
            }
        });
    }

    @Override
    public void setStickerRenders(List renders) {
        VideoRendererDefaults.setStickerRenders(this, renders);
    }

    @Override
    public void setRenderMode(int mode) {
        // An unchanged value skips the matrix rebuild.
        if (mode != renderMode) {
            renderMode = mode;
            queueLayoutUpdate();
        }
    }

    @Override
    public void setRenderRotation(int rotation) {
        if (rotation != this.rotation) {
            this.rotation = rotation;
            queueLayoutUpdate();
        }
    }

    @Override
    public void requestSnapshot(VideoEventListener videoEventListener) {
        snapshotPending = true;
        snapshotCallback = videoEventListener;
    }

    @Override
    public void setOption(String key, boolean enabled) {
        if (null != renderer) {
            renderer.setOption(key, enabled);
        }
    }

    @Override
    public void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format) {
        frameTimeUs = presentationTimeUs;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glDisable(GLES20.GL_DITHER);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        renderer.init(getContext().getApplicationContext());
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        renderer.setViewSize(width, height);
        // The view size feeds viewAspect. This callback already runs on the GL thread, so it
        // rebuilds the matrices directly instead of queuing.
        viewWidth = width;
        viewHeight = height;
        updateTransformMatrices();
    }

    @Override
    public void setInvisible(boolean invisible) {
        if (invisible) {
            // Releasing the Surface zeroes the video size and clears layoutReady, so later frames
            // only clear to black until setVideoSize is called again.
            releaseSurface();
            this.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight, int rotation) {
        // for 90 and 270 degree rotations the displayed width and height are swapped
        if (rotation == 90 || rotation == 270) {
            this.videoWidth = videoHeight;
            this.videoHeight = videoWidth;
        } else {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
        }
        // The unswapped rotation is kept for the video rotation matrix. For example, 1920x1080 at
        // 90 is stored as 1080x1920 with videoRotation 90.
        videoRotation = rotation;

        queueLayoutUpdate();
    }

    @Override
    public void setRenderState(int renderMode, int renderRotation) {
        if (renderMode != this.renderMode) {
            this.renderMode = renderMode;
        }
        if (renderRotation != rotation) {
            rotation = renderRotation;
        }
        // Unlike the single setters, this always queues a rebuild, even when neither value
        // changed.
        queueLayoutUpdate();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Until a layout exists, the frame is only cleared to black.
        if (!layoutReady) {
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        } else {
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // Takes the newest frame into textureId. This must come before getTransformMatrix,
            // whose matrix belongs to that frame.
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(surfaceMatrix);

            renderer.setSurfaceMatrix(surfaceMatrix);
            renderer.setVideoRotationMatrix(videoRotationMatrix);
            renderer.setProjectionMatrix(projectionMatrix);
            renderer.setRenderRotationMatrix(renderRotationMatrix);
            renderer.drawFrame(textureId, frameTimeUs, snapshotPending);

            // Runs in the same GL pass right after the draw, so the read-back sees this frame.
            captureSnapshot();
        }
    }

    private void initSurface() {
        // A repeated setPlayer releases the previous SurfaceTexture and deletes its texture before
        // new ones are made.
        if (surfaceTexture != null) {
            surfaceTexture.release();
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
        textureId = GlUtil.createExternalOesTexture();
        surfaceTexture = new SurfaceTexture(textureId);
        surface = new Surface(surfaceTexture);
        // Each frame from the player requests one render, which fits RENDERMODE_WHEN_DIRTY.
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                requestRender();
            }
        });

        // The player field is read on the main thread when this runs, and a null player is
        // skipped.
        new Handler(getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    player.ͺ(surface);
                }
            }
        });
    }

    private void releaseSurface() {
        // Acts only when a Surface exists. The SurfaceTexture and texture stay until initSurface
        // replaces them on a later setPlayer.
        if (surface != null) {
            surface.release();
            surface = null;
            videoWidth = videoHeight = 0;
            layoutReady = false;
        }
    }

    private void queueLayoutUpdate() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                updateTransformMatrices();
            }
        });
    }

    private void updateTransformMatrices() {
        // Without a positive video size, the matrices and layoutReady are left as they are.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }

        renderer.setVideoSize(videoWidth, videoHeight);  //要设置渲染视频的宽和高，旋转90的时候宽和高是交换的
        layoutReady = true;
        // Example: a 1080x1920 video in a 1080x2160 view gives a videoAspect of 0.5625 and a
        // viewAspect of 0.5.
        float videoAspect = (float) videoWidth / videoHeight;
        float viewAspect = (float) viewWidth / viewHeight;

        android.opengl.Matrix.setIdentityM(projectionMatrix, 0);
        android.opengl.Matrix.setIdentityM(renderRotationMatrix, 0);

        android.opengl.Matrix.setIdentityM(videoRotationMatrix, 0);
        // Turns the image by the negative of the video rotation about z, so a 90-degree video is
        // turned -90 degrees.
        android.opengl.Matrix.rotateM(videoRotationMatrix, 0, -1 * videoRotation, 0f, 0f, 1f);

        // Only 270 adds a render rotation; other values, including 90 and 180, leave it as the
        // identity. The view aspect is inverted because the view's axes are swapped after that
        // turn.
        if (rotation == 270) {
            android.opengl.Matrix.rotateM(renderRotationMatrix, 0, rotation, 0f, 0f, 1f);
            viewAspect = 1 / viewAspect;
        }

        // Records which axis the projection widened, true for x and false for y. The translations
        // below act on that same axis.
        boolean keepHorizontal = true;
        if (renderMode == 0) {
            // Tracing the example: 0.5625 > 0.5 gives an orthoRatio of 1.125 and an x range of
            // -1.125 to 1.125, and keepHorizontal stays true.
            if (videoAspect > viewAspect) {
                float orthoRatio = videoAspect / viewAspect;
                android.opengl.Matrix.orthoM(projectionMatrix, 0, -orthoRatio, orthoRatio,
                        -1, 1, -1, 1);
            } else {
                float orthoRatio = viewAspect / videoAspect;
                android.opengl.Matrix.orthoM(projectionMatrix, 0, -1, 1,
                        -orthoRatio, orthoRatio, -1, 1);
                keepHorizontal = false;
            }

            // 标准化到屏幕中心
            android.opengl.Matrix.setIdentityM(tempMatrix, 0);
            android.opengl.Matrix.translateM(tempMatrix, 0, keepHorizontal ? -0.5f : 0, keepHorizontal ? 0 : -0.5f, 0);
            android.opengl.Matrix.multiplyMM(projectionMatrix, 0, projectionMatrix, 0, tempMatrix, 0);

            android.opengl.Matrix.setIdentityM(tempMatrix, 0);
            android.opengl.Matrix.translateM(tempMatrix, 0, keepHorizontal ? 0.5f : 0, keepHorizontal ? 0 : 0.5f, 0);
            android.opengl.Matrix.multiplyMM(projectionMatrix, 0, tempMatrix, 0, projectionMatrix, 0);
        }

        if (renderMode == 1) {
            // 非拉伸模式时，让playerView的显示大小和视频大小一致，不能单纯让playerView的大小变成视频的大小，否则视频可能被拉伸。
            // --------------------------------
            // |          ------             |
            // |          |    |             |
            // |  viewView|视频|  playerView |
            // |          |    |             |
            // |          ------             |
            // -------------------------------
            android.opengl.Matrix.setIdentityM(tempMatrix, 0);
            // Compared with mode 0, the widened axis is swapped, and the scaling goes into
            // renderRotationMatrix instead of the projection.
            if (videoAspect > viewAspect) {
                float orthoRatio = videoAspect / viewAspect;
                android.opengl.Matrix.orthoM(tempMatrix, 0, -1, 1, -orthoRatio, orthoRatio, -1, 1);
            } else {
                float orthoRatio = viewAspect / videoAspect;
                android.opengl.Matrix.orthoM(tempMatrix, 0, -orthoRatio, orthoRatio, -1, 1, -1,
                        1);
            }
            android.opengl.Matrix.multiplyMM(renderRotationMatrix, 0, renderRotationMatrix, 0, tempMatrix, 0);
        }
    }

    private void captureSnapshot() {
        if (snapshotPending) {
            final VideoEventListener callback = snapshotCallback;
            if (callback != null) {
                // Runs on the GL thread right after drawing and reads the pixels back through the
                // renderer.
                IntBuffer bb = renderer.readPixels();
                // Sized from the stored, possibly swapped, video size. copyPixelsFromBuffer needs
                // the buffer to hold at least that many pixels.
                final Bitmap src = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                src.copyPixelsFromBuffer(bb);
                bb.position(0);
                Matrix matrix = new Matrix();
                // GL read-backs start at the bottom row, so a y scale of -1 flips the image into
                // top-down bitmap order.
                matrix.setScale(1, -1);
                final Bitmap flipped = Bitmap.createBitmap(src, 0, 0, videoWidth, videoHeight, matrix, false);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSnapshot(flipped);
                        // Cleared only if no newer request has replaced the callback in the
                        // meantime.
                        if (snapshotCallback == callback) {
                            snapshotCallback = null;
                        }
                    }
                });
            }

            // Cleared even when there is no callback, so one request leads to at most one capture.
            snapshotPending = false;
        }
    }
}
