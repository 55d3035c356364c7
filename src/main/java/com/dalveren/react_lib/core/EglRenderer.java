/*
 * Renders video frames on a dedicated handler thread that owns an EGL context, with GL work posted
 * to renderHandler. A surface arrives through setSurface, and SurfaceTask creates the EGL window
 * or texture surface and makes it current. Until that happens, attach and redraw requests only set
 * pendingRetry, and SurfaceTask consumes that flag by running renderTask. Once running,
 * renderFrame paces itself by reposting renderTask according to frameIntervalNanos, fits the frame
 * into a letterboxed viewport and asks the attached renderer to draw. release tears down GL and
 * EGL on the render thread, quits the looper and waits for the cleanup to finish.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class EglRenderer {
  public static final String TAG = "SSZPreviewEglRender";
  public final String name;
  public Handler renderHandler;
  public EglBase eglBase;
  public VideoRenderer renderer;
  /**
   * Entry point of the render loop; it is a no-op while no EGL surface is current, so the loop
   * simply stops until something reposts it.
   */
  public Runnable renderTask = new Runnable() {
    @Override
    public void run() {
      if (isEglReady()) {
        renderFrame();
      }
    }
  };
  /**
   * Gap between frames in nanoseconds, written under fpsLock: Long.MAX_VALUE pauses rendering, and
   * 0 (the value before any attach) renders without pacing.
   */
  public long frameIntervalNanos;
  /**
   * Earliest time, in System.nanoTime units, at which the next paced frame may draw; reset to now
   * whenever the interval changes.
   */
  public long lastFrameTimeNanos;
  public final Object fpsLock = new Object();
  /**
   * Set when a render reports failure, so that seek renders again right after moving the renderer.
   */
  public boolean needsRedraw = false;
  /**
   * Set when a render was requested before EGL was current; SurfaceTask clears it and runs
   * renderTask instead of a plain redraw.
   */
  public boolean pendingRetry = false;
  /**
   * Renderer detached while no context was current; SurfaceTask releases it once a context is
   * current again.
   */
  public VideoRenderer pendingRenderer;
  public int viewWidth;
  public int viewHeight;
  public float viewAspectRatio;
  public float frameAspectRatio;
  public final Object sizeLock = new Object();
  public EglRenderer(String name) {
    this.name = name;
    final HandlerThread renderThread = new HandlerThread(name+"EglRenderer");
    renderThread.start();
    renderHandler = new Handler(renderThread.getLooper());
    if (eglBase == null) {
      eglBase = EglBase.createDefault();
    }
  }

  /**
   * Posting at the front runs this before other queued work, and removing renderTask first drops
   * any paced repost so that two loops do not run at once.
   */
  public void redrawNow() {
    if (isEglReady()) {
      renderHandler.postAtFrontOfQueue(new Runnable() {
        @Override
        public void run() {
          renderHandler.removeCallbacks(renderTask);
          renderTask.run();
        }
      });
    } else {
      pendingRetry = true;
    }

  }

  /**
   * Seeks on the render thread so the seek cannot interleave with a render, then re-renders only
   * if the last render failed.
   */
  public void seek(long timeStamp) {
    if (renderHandler != null) {
      renderHandler.post(new Runnable() {
        @Override
        public void run() {
          if (renderer != null) {
            renderer.seekTo(timeStamp);
          }
          if (needsRedraw) {
            renderTask.run();
          }
        }
      });
    }
  }

  /**
   * Example: fps 25 gives 1,000,000,000 / 25 = 40,000,000 ns per frame, while fps of 0 or less
   * gives Long.MAX_VALUE, which pauses renderFrame.
   */
  public void setFpsReduction(float fps) {
    Log.d(TAG,"setFpsReduction: "+fps);
    synchronized (fpsLock) {
      long currentFrameIntervalNanos = frameIntervalNanos;
      if (fps <= 0) {
        frameIntervalNanos = Long.MAX_VALUE;
      } else {
        frameIntervalNanos = (long) (TimeUnit.SECONDS.toNanos(1) / fps);
      }
      if (frameIntervalNanos!=currentFrameIntervalNanos) {
        lastFrameTimeNanos = System.nanoTime();
      }
    }

  }

  /**
   * A zero height makes viewAspectRatio infinite, or NaN when the width is zero too.
   */
  public void setViewSize(int viewWidth,int viewHeight) {
    synchronized (sizeLock) {
      this.viewWidth = viewWidth;
      this.viewHeight = viewHeight;
      this.viewAspectRatio = (float) viewWidth / (float) viewHeight;
    }
  }

  public DecodeCallback callback;
  public RenderSurface videoInfo;
  /**
   * The frame aspect comes from the aligned size, so 1920x1088 gives about 1.765; the video frame
   * rate becomes the pacing rate, and the loop starts now or is deferred through pendingRetry.
   */
  public void attachRenderer(VideoRenderer renderer, DecodeCallback callback, RenderSurface videoInfo) {
    synchronized (lock) {
      this.renderer = renderer;
      this.callback = callback;
      this.videoInfo = videoInfo;
      this.frameAspectRatio = (float) videoInfo.alignedWidth / (float) videoInfo.alignedHeight;
      this.callback = callback;
      setFpsReduction(videoInfo.frameRate);
      if (isEglReady()) {
        renderHandler.post(renderTask);
      } else {
        pendingRetry = true;
      }
    }
  }

  public void applySurface() {
    synchronized (lock) {
      renderHandler.post(surfaceTask);
    }
  }

  /**
   * Returns silently once release has nulled renderHandler.
   */
  public void clearAsync(float r, float g, float b, float a) {
    synchronized (lock) {
      if (renderHandler == null) {
        return;
      }
      renderHandler.postAtFrontOfQueue(() -> {
        clearSurfaceNow(r, g, b, a);
      });
    }
  }
  /**
   * Does nothing unless this thread has the EGL context current.
   */
  public final void clearSurface(float r, float g, float b, float a) {
    if (eglBase != null && eglBase.isCurrent()) {
      Log.d(TAG,"clearSurface");
      GLES20.glClearColor(r,g,b,a);
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT );
      eglBase.setPresentationTime(-1);
    }
  }

  /**
   * Runs ahead of queued work and removes every callback and message queued at that moment,
   * including paced renderTask reposts, which stops the loop.
   */
  public void cancelPendingCallbacks() {
    renderHandler.postAtFrontOfQueue(new Runnable() {
      @Override
      public void run() {

        renderHandler.removeCallbacksAndMessages(null);
      }
    });
  }

  public boolean isEglReady() {
    return eglBase != null && eglBase.isCurrent();
  }

  /**
   * Pacing works like this: at MAX_VALUE nothing draws; if now is still before lastFrameTimeNanos,
   * renderTask is reposted for the remaining milliseconds; otherwise lastFrameTimeNanos moves to
   * max(last + interval, now), which is one interval into the future.
   */
  public final void renderFrame() {
    long startTime = System.nanoTime();

    boolean ready;
    synchronized (fpsLock) {
      if (frameIntervalNanos==Long.MAX_VALUE) {
        ready = false;
      } else if (frameIntervalNanos > 0) {
        final long now = System.nanoTime();
        if (now < lastFrameTimeNanos) {
          ready = false;
          long nextFrameTime = lastFrameTimeNanos - now;
          long delayMillis = nextFrameTime / 1000000;
          renderHandler.postDelayed(renderTask,delayMillis);
        } else {
          ready = true;
          long nextFrameTime = lastFrameTimeNanos + frameIntervalNanos;
          lastFrameTimeNanos = Math.max(nextFrameTime,now);
        }
      } else {
        ready = true;
      }
    }
    if (ready) {
      if (renderer != null) {
        int x = 0;
        int y = 0;
        int width = 0;
        int height = 0;
        // Example: a 1920x1080 view (about 1.778) and a 4:3 frame (about 1.333) give a height of
        // 1080, a width of 1440 and an x offset of (1920 - 1440) / 2 = 240.
        if (viewAspectRatio > frameAspectRatio) {
          // viewport的宽高比大于帧的宽高比
          // 以viewport的高度为基准来调整帧的宽度
          height = viewHeight;
          width = (int) (height * frameAspectRatio);
          x = (viewWidth - width) / 2;
        } else {
          // viewport的宽高比小于帧的宽高比
          // 以viewport的宽度为基准来调整帧的高度
          width = viewWidth;
          height = (int) (width / viewAspectRatio);
          y = (viewHeight - height) / 2;
        }

        GLES20.glViewport(x,y,width,height);
        // Passed to renderWithTimestamp as sync, so the renderer receives the wall-clock time.
        boolean forceRender = true;
        boolean success = renderWithTimestamp(forceRender);
        long presentationTimeStamp = System.nanoTime();
        eglBase.setPresentationTime(-1);
        long span = System.nanoTime() - startTime;
        // Only a successful render keeps the loop going; after a failure, only seek, redrawNow or
        // SurfaceTask restarts it.
        if (success) {
          long temp = frameIntervalNanos - span;
          long delayNanos = temp >= 0 ? temp : 0;
          // Example: a 40 ms interval with a 12 ms render reposts after 28 ms, and an interval of
          // 0 reposts immediately.
          renderHandler.postDelayed(renderTask,delayNanos/1000000L);
        } else {
          needsRedraw = true;
        }
      }
    }
  }

  /**
   * Draws once without rescheduling; with no renderer it fills the surface with
   * videoInfo.resizeMode's colour, or white when there is no videoInfo.
   */
  public final void redrawFrame() {
    if (renderer != null) {
      int x = 0;
      int y = 0;
      int width = 0;
      int height = 0;
      if (viewAspectRatio > frameAspectRatio) {
        // viewport的宽高比大于帧的宽高比
        // 以viewport的高度为基准来调整帧的宽度
        height = viewHeight;
        width = (int) (height * frameAspectRatio);
        x = (viewWidth - width) / 2;
      } else {
        // viewport的宽高比小于帧的宽高比
        // 以viewport的宽度为基准来调整帧的高度
        width = viewWidth;
        height = (int) (width / viewAspectRatio);
        y = (viewHeight - height) / 2;
      }

      GLES20.glViewport(x,y,width,height);
      boolean forceRender = false;
      renderWithTimestamp(forceRender);
      eglBase.setPresentationTime(-1);
    } else {
      if (videoInfo != null) {
        ColorRgba resizeMode = videoInfo.resizeMode;
        GLES20.glClearColor(resizeMode.red, resizeMode.green, resizeMode.blue, resizeMode.alpha);
      } else {
        GLES20.glClearColor(1, 1, 1, 1);
      }
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT );
      eglBase.setPresentationTime(-1);
    }
  }

  /**
   * Guards handler posting against release, which nulls renderHandler inside this same lock.
   */
  public final Object lock = new Object();
  /**
   * Records whether renderer.initSurface has run; clearing it makes the next render initialise
   * again.
   */
  public boolean surfaceInitialized = false;

  /**
   * Stores the surface first so that the posted SurfaceTask sees it on the render thread.
   */
  public void setSurface(Surface surface) {
    surfaceTask.setSurface(surface);
    applySurface();
  }

  /**
   * Releases the renderer now if a context is current, otherwise hands it to pendingRenderer so
   * that SurfaceTask releases it once a context exists.
   */
  public void releaseRenderer() {
    synchronized (lock) {
      if (renderHandler == null) {
        Log.d("VIVIEN","Already released");
        return;
      }
      renderHandler.postAtFrontOfQueue(new Runnable() {
        @Override
        public void run() {
          renderHandler.removeCallbacks(renderTask);
          if (isEglReady()) {
            if (renderer != null) {
              renderer.release();
              renderer = null;
            }
          } else {
            pendingRenderer = renderer;
            renderer = null;
          }
          surfaceInitialized = false;
          needsRedraw=false;
        }
      });
    }
  }

  /**
   * Cleanup goes to the front of the queue, the looper quit goes to the back, and nulling
   * renderHandler makes later calls see the renderer as released before this method waits on the
   * barrier.
   */
  public void release() {

    final CountDownLatch eglCleanupBarrier = new CountDownLatch(1);
    synchronized (lock) {
      if (renderHandler == null) {
        Log.d("VIVIEN","Already released");
        return;
      }
      // Release EGL and GL resources on render thread.
      renderHandler.postAtFrontOfQueue(() -> releaseEglOnThread(eglCleanupBarrier));
      final Looper renderLooper = renderHandler.getLooper();
      // Очищаем renderHandler чтобы больше никто не поставил что-то на очередь.
      renderHandler.post(() -> quitLooper(renderLooper));
      renderHandler = null;
    }
    ThreadUtils2.await(eglCleanupBarrier);
  }

  /**
   * Unbinds the GL program, then releases the renderer and the GL resources before the EGL context
   * they depend on.
   */
  private void releaseEglOnThread(final CountDownLatch eglCleanupBarrier) {
    GLES20.glUseProgram(/* program= */ 0);
    if (renderer != null) {
      renderer.release();
      renderer = null;
    }
    // Release GL resources on render thread.
    GlUtils2.releaseAll();
    if (eglBase != null) {
      Log.d("VIVIEN","eglBase detach and release.");
      eglBase.swapBuffers();
      eglBase.release();
      eglBase = null;
    }
    surfaceInitialized = false;
    needsRedraw=false;
    // Counted down last, so release returns only after eglBase is null.
    eglCleanupBarrier.countDown();
  }

  /**
   * Looper.quit discards messages that are still pending, such as delayed renderTask reposts.
   */
  public static void quitLooper(Looper renderLooper) {
    Log.d("VIVIEN","Quitting render thread.");
    renderLooper.quit();
  }

  /**
   * Clearing the stored surface stops a later applySurface from recreating it; the callback runs
   * at once if the renderer is already released, otherwise on the render thread after cleanup.
   */
  public void releaseSurfaceAsync(Runnable callback) {
    surfaceTask.setSurface(null);
    if (renderHandler != null) {
      renderHandler.postAtFrontOfQueue(() -> releaseSurfaceAndRun(callback));
    } else {
      callback.run();
    }
  }

  /**
   * Removing all queued work first stops the render loop before eglBase is released.
   */
  private void releaseSurfaceAndRun(Runnable callback) {
    renderHandler.removeCallbacksAndMessages(null);
    if (eglBase != null) {
      eglBase.release();
      eglBase.makeNoCurrent();
    }
    Log.d(TAG,"eglBase.releaseSurface");
    callback.run();
  }


  /**
   * Both methods are synchronized so that setSurface on a caller's thread cannot interleave with
   * run on the render thread; the surface is stored as an Object so that it can hold either a
   * Surface or a SurfaceTexture.
   */
  public class SurfaceTask implements Runnable {
    public Object surface;


    @Override
    public synchronized void run() {
      // Creates a surface only when none is current, so posting this task again does not recreate
      // it.
      if (this.surface != null && eglBase != null && !eglBase.isCurrent()) {
        if (this.surface instanceof Surface) {
          eglBase.createWindowSurface((Surface) this.surface);
        } else if (this.surface instanceof SurfaceTexture) {
          eglBase.createTextureSurface((SurfaceTexture) this.surface);
        } else {
          throw new IllegalStateException("Invalid surface: " + this.surface);
        }
        eglBase.makeCurrent();
      }
      if (eglBase != null && eglBase.isCurrent()) {
        if (pendingRenderer != null) {
          pendingRenderer.release();
          pendingRenderer = null;
        }
        // A deferred request gets a full paced render, while a plain surface change only redraws
        // once.
        if (pendingRetry) {
          pendingRetry=false;
          renderTask.run();
        } else {
          redrawFrame();
        }

      }
    }

    public synchronized void setSurface(Object surface) {
      this.surface = surface;
    }
  }
  public final SurfaceTask surfaceTask = new SurfaceTask();


  /**
   * Initialises the renderer's surface once, then maps a non-negative render result to percent
   * progress: 5000 of durationMs 20000 reports 25; a negative result reports an error and returns
   * false.
   */
  public final boolean renderWithTimestamp(boolean sync) {
    boolean success = false;
    if (renderer != null) {
      if (!surfaceInitialized) {
        renderer.initSurface(videoInfo);
        surfaceInitialized = true;
      }
      // A non-forced render passes a fixed timestamp instead of the wall clock.
      long renderProgress = renderer.render(sync ? System.currentTimeMillis() : 9223372036854774806L);
      if (renderProgress >= 0) {
        if (callback != null) {
          callback.onProgress((int)(1.0F * renderProgress/ videoInfo.durationMs *100));
        }
      } else {
        if (callback != null) {
          callback.onError("render failed");
        }
      }
      success = renderProgress >= 0;
    }
    return success;
  }

  /**
   * Runs on the render thread for clearAsync, where clearSurface can find the context current.
   */
  private void clearSurfaceNow(float r,float g,float b,float a) {
    clearSurface(r,g,b,a);
  }
}
