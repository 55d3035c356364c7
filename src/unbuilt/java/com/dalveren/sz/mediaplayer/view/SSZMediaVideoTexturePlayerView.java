/*
 * A video output view built on TextureView: it takes a player object, keeps the video's size and
 * rotation, and on every layout builds a matrix that rotates the picture and scales it to fill or
 * fit the view. Setters store their values and call requestLayout, so the matrix is rebuilt in
 * onLayout rather than in the setter. A nested SurfaceListener stays registered on the view,
 * forwards surface callbacks to any other listener found there, and re-applies the stored player
 * once a surface becomes available. Frame capture reads the current bitmap, applies the view
 * transform and posts the result to the main thread.
 */
package com.dalveren.sz.mediaplayer.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.l0;
import com.dalveren.sz.mediaplayer.contracts.VideoEventListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class SSZMediaVideoTexturePlayerView extends TextureView implements VideoRenderer {
    private static final String TAG = "SSZVideoTexturePalyerView";

    private int videoWidth;
    private int videoHeight;
    private int videoRotation;
    private int renderMode;
    private int renderRotation;
    private int spareIntFirst;
    private int spareIntSecond;
    /**
     * Kept so reattachPlayer can apply the same player again each time a new surface becomes
     * available.
     */
    private l0.j player;
    /**
     * While true, the next captureFrame call reports a null frame and clears the flag instead of
     * reading the surface; deliverBitmap also clears it after each delivery.
     */
    private boolean captureRequested = false;
    private Matrix transformMatrix = new Matrix();
    private SurfaceListener surfaceListener;

    public SSZMediaVideoTexturePlayerView(Context context) {
        super(context);
        init(context);
    }

    public static void onSurfaceReady(SSZMediaVideoTexturePlayerView view) {
        // Called from SurfaceListener.onSurfaceTextureAvailable; it does nothing until setPlayer
        // has stored a non-null player.
        view.reattachPlayer();
    }

    private void reattachPlayer() {
        if (player != null) {
            setPlayer(player);
        }
    }

    private void init(Context context) {
        // Every constructor calls this, so each instance starts with its own SurfaceListener
        // installed before any player is set.
        surfaceListener = new SurfaceListener(this);
        this.setSurfaceTextureListener(surfaceListener);
    }

    public static boolean setCaptureRequested(SSZMediaVideoTexturePlayerView view, boolean requested) {
        view.captureRequested = requested;
        return requested;
    }

    private void deliverBitmap(VideoEventListener listener, Bitmap bitmap) {
        if (listener != null) {
            // Posting to the main looper means the listener runs on the UI thread even when
            // captureFrame was called elsewhere, and only after the current main-thread task
            // finishes.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFrameCaptured(bitmap);
                    }
                    setCaptureRequested(SSZMediaVideoTexturePlayerView.this, false);
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(SSZMediaVideoTexturePlayerView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(SSZMediaVideoTexturePlayerView.class.getName());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Uses the laid-out size, so the matrix always matches the view's current bounds; the
        // setters rely on requestLayout to reach this point.
        updateTransform(this.getWidth(), this.getHeight());
    }


    @Override
    public void setPlayer(l0.j player) {
        if (player != null) {
            // The own listener is removed before the player call; any listener present afterwards
            // is some other one, and it is chained behind surfaceListener so reattachment on
            // surface creation keeps working.
            this.setSurfaceTextureListener(null);
            player.ˆ(this);

            TextureView.SurfaceTextureListener previousListener = getSurfaceTextureListener();
            if (previousListener != null && previousListener != surfaceListener) {
                surfaceListener.setDelegate(previousListener);
                this.setSurfaceTextureListener(surfaceListener);
            }
        }
        // Stored even when null, which makes later surface callbacks skip reattachment.
        this.player = player;
    }

    @Override
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        requestLayout();
    }

    @Override
    public void setRenderRotation(int renderRotation) {
        this.renderRotation = renderRotation;
        requestLayout();
    }

    @Override
    public void captureFrame(VideoEventListener listener) {
        // A pending request is answered with null and no bitmap is read; the flag is cleared so
        // the next call captures normally.
        if (captureRequested) {
            if (listener != null) {
                listener.onFrameCaptured(null);
            }
            captureRequested = false;
            return;
        }

        Bitmap ret = getBitmap();
        if (ret != null) {
            // getTransform(null) returns the matrix set by updateTransform, so the captured bitmap
            // is rotated and scaled as it appears on screen; the untransformed bitmap is recycled
            // once the copy exists.
            Matrix matrix = getTransform(null);
            Bitmap transformed = Bitmap.createBitmap(ret, 0, 0, ret.getWidth(), ret.getHeight(), matrix, true);
            ret.recycle();
            deliverBitmap(listener, transformed);
        }
    }

    private void updateTransform(int width, int height) {
        // Without a known video size there is no ratio to work from, so the last matrix set on the
        // view stays in place.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }

        transformMatrix.reset();
        // First rotate according to video rotation
        if (videoRotation != 0) {
            // For 90 or 270 the rotated picture no longer matches the view box; scaling x by
            // width/height and y by height/width maps it back, e.g. for a 1080x1920 view x is
            // scaled by 0.5625 and y by about 1.78.
            transformMatrix.postRotate(videoRotation, width / 2, height / 2);
            if (videoRotation == 90 || videoRotation == 270) {
                transformMatrix.postScale((float) width / (float) height, (float) height / (float) width, width / 2, height / 2);
            }
        }

        // Height over width of the stored (already rotation-swapped) size; e.g. 1920x1080 gives
        // 0.5625.
        double videoProportion = (double) videoHeight / (double) videoWidth;

        // Mode 0 fills the view and crops the overflow. For a 1080x1920 view and a 1920x1080
        // video, the first height is 607; 1920 > 607, so width becomes 1920/0.5625 = 3413 and
        // height 1920, giving scale 3.16 by 1 around the centre.
        if (renderMode == 0) {
            int videoWidth = width;
            int videoHeight = (int) ((double) width * videoProportion);

            if (height > videoHeight) {
                if (renderRotation == 270) {
                    videoWidth = (int) ((double) width / videoProportion);
                    videoHeight = width;
                } else {
                    videoWidth = (int) ((double) height / videoProportion);
                    videoHeight = height;
                }
            } else {
                if (renderRotation == 270) {
                    videoWidth = height;
                    videoHeight = (int) ((double) height * videoProportion);
                } else {
                    videoWidth = width;
                }
            }
            transformMatrix.postScale(((float) videoWidth / (float) width), ((float) videoHeight / (float) height), width / 2, height / 2);
            // 360 - 270 gives a 90 degree turn about the centre, applied after scaling; the 270
            // branches above already sized the picture for that turn.
            if (renderRotation == 270) {
                transformMatrix.postRotate(360 - renderRotation, width / 2, height / 2);
            }
            setTransform(transformMatrix);
        } else if (renderMode == 1) {
            int videoWidth = width;
            int videoHeight = (int) ((double) width * videoProportion);
            if (height > videoHeight) {
                if (renderRotation == 270) {
                    videoWidth = height;
                    videoHeight = (int) ((double) height * videoProportion);
                } else {
                    videoWidth = width;
                }

            } else {
                if (renderRotation == 270) {
                    videoWidth = (int) ((double) width / videoProportion);
                    videoHeight = width;
                } else {
                    videoWidth = (int) ((double) height / videoProportion);
                    videoHeight = height;
                }
            }
            transformMatrix.postScale(((float) videoWidth / (float) width), ((float) videoHeight / (float) height), width / 2, height / 2);

            if (renderRotation == 270) {
                transformMatrix.postRotate(360 - renderRotation, width / 2, height / 2);
            }
            setTransform(transformMatrix);
        }
    }

    @Override
    public void setHidden(boolean hidden) {
        // Only hides; passing false leaves the current visibility unchanged.
        if (hidden) {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setVideoSize(int width, int height, int rotation) {
        // Zero or negative sizes are ignored, so the previous size and rotation remain in use.
        if (width <= 0 || height <= 0) {
            return;
        }
        // For quarter turns the stored size is swapped, e.g. 1920x1080 at 90 becomes 1080x1920, so
        // the ratio in updateTransform describes the picture as displayed.
        if (rotation == 90 || rotation == 270) {
            videoWidth = height;
            videoHeight = width;
        } else {
            videoWidth = width;
            videoHeight = height;
        }
        videoRotation = rotation;
        requestLayout();
    }

    @Override
    public void setRenderConfig(int renderMode, int renderRotation) {
        // Sets both values before a single requestLayout, so only one transform pass reflects the
        // pair.
        this.renderMode = renderMode;
        this.renderRotation = renderRotation;
        requestLayout();
    }

    public SSZMediaVideoTexturePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SSZMediaVideoTexturePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SSZMediaVideoTexturePlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void release() {
        // The remaining renderer calls are handed to VideoRendererDefaults with this view as the
        // target.
        VideoRendererDefaults.release(this);
    }

    @Override
    public void setStickerRenders(List list) {
        VideoRendererDefaults.setStickerRenders(this, list);
    }

    @Override
    public void setFlag(String name, boolean enabled) {
        VideoRendererDefaults.setFlag(this, name, enabled);
    }

    /**
     * Both references are weak, so this listener keeps neither the view nor the chained listener
     * alive; once either is collected, its calls are skipped.
     */
    public static final class SurfaceListener implements SurfaceTextureListener {
        private WeakReference<SSZMediaVideoTexturePlayerView> viewRef;
        private WeakReference<SurfaceTextureListener> listenerRef;

        public SurfaceListener(@NonNull SSZMediaVideoTexturePlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The chained listener is told first, then the view reattaches its player to the new
            // surface.
            if (listenerRef != null) {
                SurfaceTextureListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onSurfaceTextureAvailable(surface, width, height);
                }
            }
            if (viewRef != null) {
                SSZMediaVideoTexturePlayerView v = viewRef.get();
                if (v != null) {
                    SSZMediaVideoTexturePlayerView.onSurfaceReady(v);
                }
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (listenerRef != null) {
                SurfaceTextureListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onSurfaceTextureDestroyed(surface);
                }
            }
            // Always true whatever the chained listener returns, which tells TextureView it may
            // release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            if (listenerRef != null) {
                SurfaceTextureListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onSurfaceTextureSizeChanged(surface, width, height);
                }
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            if (listenerRef != null) {
                SurfaceTextureListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onSurfaceTextureUpdated(surface);
                }
            }
        }

        public void setDelegate(SurfaceTextureListener listener) {
            // Replaces any earlier delegate, so only one extra listener is forwarded to at a time.
            this.listenerRef = new WeakReference<>(listener);
        }

    }

}
