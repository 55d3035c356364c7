/*
 * Decodes a trimmed segment of a video file into a SurfaceTexture bound to primaryEffect's
 * texture. Each frame it draws the renderers in a fixed order: effects, then primaryEffect with
 * the surface texture, then postEffects. initSurface, called directly or deferred until the first
 * renderInAction, reads metadata, sizes the renderers, creates the VideoDecodePipeLine and
 * SurfaceTexture and prepares decoding. renderInAction then drives render until the decoder
 * reaches one frame before the requested time, and awaitFrame waits on frameLock for
 * onFrameAvailable before latching the image.
 */
package com.dalveren.react_lib.core;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoSource implements VideoRenderer, SurfaceTexture.OnFrameAvailableListener {
    /**
     * Renderers run in three stages. effects and postEffects draw with no surface texture and are
     * sized to the output, while primaryEffect owns the texture the decoder writes into and is
     * sized to the source video.
     */
    public List<BaseTextureRenderer> postEffects;
    public BaseTextureRenderer primaryEffect;
    public List<BaseTextureRenderer> effects;
    /**
     * Copied from config.useHardwareAccel in initSurface. When true, release still frees each
     * renderer but keeps the lists and primaryEffect, and awaitFrame gives up after 40 ms instead
     * of 2000 ms.
     */
    public boolean retainEffects = false;
    public Object frameLock = new Object();
    public boolean frameAvailable;
    public RenderSurface pendingConfig;

    public SurfaceTexture surfaceTexture;
    public String filePath;
    public VideoDecodePipeLine utils;
    public int width;
    public int height;
    public boolean needPreview = false;

    /**
     * Trim bounds in microseconds, the unit initData converts the file duration to. endTime
     * defaults to Long.MAX_VALUE from the Builder until initData clamps it.
     */
    public long endTime;
    public long startTime;
    public boolean rendered = false;
    public boolean initialized = false;
    public Rect sourceRect;
    public Rect targetRect;

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public String getFilePath() {
        return this.filePath;
    }

    @Override
    public long getDuration() {
        // Only meaningful after initData; with the default end of Long.MAX_VALUE the difference is
        // huge until clamped. Example: start 2,000,000 and a 10 s file give end 10,000,000 and a
        // duration of 8,000,000.
        return this.endTime - this.startTime;
    }

    @Override
    public boolean initData() {
        // Returns true only when the file has a video track and reports both width and height. Any
        // exception, such as a missing file or a null duration failing Long.parseLong, yields
        // false, and the retriever is released in every case.
        MediaMetadataRetriever retriever = null;
        try {
            boolean res = false;
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this.filePath);

            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata duration is in milliseconds; multiplying by 1000 gives microseconds to
            // match startTime and endTime.
            long videoDuration = Long.parseLong(duration) * 1000L;
            String isVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);

            if (!TextUtils.isEmpty(isVideo) && isVideo.equals("yes")) {
                // The clamp sets endTime to the file length itself, not to startTime plus that
                // length.
                if (this.endTime - this.startTime > videoDuration) {
                    this.endTime = videoDuration;
                }

                String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String rotationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (widthStr != null && heightStr != null) {
                    this.width = Integer.valueOf(widthStr);
                    this.height = Integer.valueOf(heightStr);
                    if (rotationStr != null) {
                        int rotation = Integer.valueOf(rotationStr);
                        // Width and height swap, e.g. 1920x1080 with rotation 90 becomes
                        // 1080x1920.
                        if (rotation == 90 || rotation == 270) {
                            int temp = this.height;
                            this.height = this.width;
                            this.width = temp;
                        }
                    }
                    res = true;
                }
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean initSurface(RenderSurface config) {
        this.initData();
        retainEffects = config.useHardwareAccel;
        if (this.effects != null) {
            for (int i = 0; i < this.effects.size(); i++) {
                final BaseTextureRenderer baseTextureRenderer = this.effects.get(i);
                baseTextureRenderer.setSize(config.videoWidth, config.videoHeight, config.alignedWidth, config.alignedHeight);
            }
        }

        if (this.primaryEffect != null) {
            primaryEffect.setSize(this.width, this.height, config.alignedWidth, config.alignedHeight);
        }

        if (this.postEffects != null) {
            for (int i = 0; i < this.postEffects.size(); i++) {
                final BaseTextureRenderer baseTextureRenderer = this.postEffects.get(i);
                baseTextureRenderer.setSize(config.videoWidth, config.videoHeight, config.alignedWidth, config.alignedHeight);
            }
        }
        this.utils = new VideoDecodePipeLine(filePath, startTime, endTime, config.muxOnly, needPreview);
        Handler handler = config.handler;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // The SurfaceTexture is created through the config's handler, or the main looper when none
        // is given. Android delivers frame-available callbacks on the creating thread's looper
        // when it has one, so onFrameAvailable arrives there.
        ThreadUtils2.runOnHandler(handler, () -> {
            surfaceTexture = new SurfaceTexture(primaryEffect.getTextureId());
            surfaceTexture.setOnFrameAvailableListener(VideoSource.this);
        });
        // initialized is set before prepare runs, so release still cleans up when prepare reports
        // failure.
        initialized = true;
        rendered = false;
        return utils.prepare(surfaceTexture);
    }

    @Override
    public boolean initSurface(RenderSurface config, boolean lazy) {
        if (lazy) {
            pendingConfig = config;
            return true;
        }
        return initSurface(config);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture s) {
        synchronized (frameLock) {
            // Callbacks arriving before awaitFrame consumes the flag are merged into one, since
            // the flag is only a boolean.
            if (frameAvailable) {
                return;
            }
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }

    @Override
    public void release() {
        // Repeated or premature release calls do nothing. Clearing initialized at the end lets
        // renderInAction initialise again from pendingConfig.
        if (!initialized) return;
        if (this.effects != null) {
            for (int i = 0; i < this.effects.size(); i++) {
                final BaseTextureRenderer baseTextureRenderer = this.effects.get(i);
                baseTextureRenderer.release();
            }
            if(!retainEffects){
                this.effects.clear();
                this.effects = null;
            }
        }
        if(this.primaryEffect!=null){
            this.primaryEffect.release();
            if(! retainEffects) {
                this.primaryEffect = null;

            }
        }

        if (this.postEffects != null) {
            for (int i = 0; i < this.postEffects.size(); i++) {
                final BaseTextureRenderer baseTextureRenderer = this.postEffects.get(i);
                baseTextureRenderer.release();
            }
            if(!retainEffects) {
                this.postEffects.clear();
                this.postEffects = null;
            }
        }
        if (utils != null) {
            utils.release();
            utils = null;
        }

        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        initialized = false;
    }

    @Override
    public long render(long time) {
        while (true) {
            int res = utils.dequeueFrame(time);
            // 1 means a new frame is ready, 0 means decoding has ended
            switch (res) {
                case 0:
                    // At the end of decoding the renderers still draw once, stamped one frame past
                    // time, and -1 signals the end to renderInAction.
                    applyEffects(time + frameDuration);
                    rendered = true;
                    return -1;
                case 1:
                    awaitFrame();
                    applyEffects(time + this.frameDuration);
                    return utils.getElapsedUs();
                default:
                    continue;
            }
        }
    }

    @Override
    public long renderInAction(long time) {
        // -1001 means lazy initialisation failed and -1 means no pipeline or decoding ended;
        // otherwise the requested time is returned.
        if (!initialized && !initSurface(pendingConfig)) {
            return -1001;
        }
        if (this.utils == null) {
            return -1;
        }

        // Decoding advances only while the decoder is more than one frame behind. Example: with
        // frameDuration 33,333 and time 1,000,000, frames are decoded until elapsed reaches
        // 966,667; if it is already there, the current texture is just redrawn.
        if (this.utils.getElapsedUs() < time - this.frameDuration && !rendered) {
            try {
                while (true) {
                    long position = utils.getElapsedUs();
                    if (position >= time - this.frameDuration || rendered) {
                        return time;
                    }
                    if (render(time - this.frameDuration) == -1) {
                        return -1;
                    }
                }

            } catch (Exception e) {
                // An exception before any frame has come out counts as not started yet, so time is
                // returned; after output has begun it ends with -1. An interrupted awaitFrame also
                // lands here, as a RuntimeException.
                if(utils.outputFrameCount == 0) {
                    return time;
                }else {
                    return -1;
                }
            }
        } else {
            this.applyEffects(time);
            return time;
        }
    }

    @Override
    public void seekTo(long time) {
        if(!initialized) return;
        if (this.utils != null) {
            // time is relative to the segment start, and the seek lands one frame early so the
            // next renderInAction decodes up to the wanted frame. Example: start 2,000,000, time
            // 500,000 and frameDuration 33,333 seek to 2,466,667.
            utils.seekTo(startTime + time - this.frameDuration);
        }
    }

    @Override
    public void updateRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        if (this.utils != null) {
            utils.setTrimRange(startTime, endTime);
        }
    }

    /**
     * Must run on the thread holding the GL context that owns the texture, since updateTexImage
     * requires it. Only one timed wait is made. On timeout the flag is still cleared and the
     * previous image stays latched.
     */
    public void awaitFrame() {
        boolean needSkip = false;
        synchronized (frameLock) {
            while (!frameAvailable) {
                try {
                    // Wait for onFrameAvailable() to signal us.  Use a timeout to avoid
                    // stalling if it doesn't arrive.
                    if (retainEffects) {
                        frameLock.wait(40);
                    } else {
                        frameLock.wait(2000);
                    }
                    if (!frameAvailable) {
                        needSkip = true;
                        break;
                    }
                } catch (InterruptedException ie) {
                    throw new RuntimeException(ie);
                }
            }
            frameAvailable = false;
        }
        if (needSkip) {
            return;
        }
        // Latch the data.

        surfaceTexture.updateTexImage();
    }

    public void applyEffects(long dur) {

        // dur is the timestamp handed to every renderer; only primaryEffect receives the surface
        // texture, and the others get null.
        if (this.effects != null) {
            for (int i = 0; i < this.effects.size(); i++) {
                final BaseTextureRenderer baseTextureRenderer = this.effects.get(i);
                baseTextureRenderer.draw(null, dur);
            }
        }
        if(this.primaryEffect != null){
            this.primaryEffect.draw(surfaceTexture, dur);
        }
        if (this.postEffects != null) {
            for (int i = 0; i < this.postEffects.size(); i++) {
                final BaseTextureRenderer baseTextureRenderer = this.postEffects.get(i);
                baseTextureRenderer.draw(null, dur);
            }
        }
    }

    /**
     * Length of one frame in the same unit as the render times, used as a one-frame offset when
     * deciding, drawing and seeking.
     */
    public long frameDuration;

    public static class Builder {
        public String filePath;
        public long startTime = 0;
        public boolean needPreview = false;
        public long frameDuration = 0;
        public long endTime = Long.MAX_VALUE;
        public List<BaseTextureRenderer> postEffectList;
        public List<BaseTextureRenderer> effectList;
        public BaseTextureRenderer primaryEffect;

        public Builder addPostEffect(BaseTextureRenderer effect) {
            if (this.postEffectList == null) {
                this.postEffectList = new ArrayList<>();
            }
            this.postEffectList.add(effect);
            return this;
        }

        public Builder addEffect(BaseTextureRenderer effect) {
            if (this.effectList == null) {
                this.effectList = new ArrayList<>();
            }
            this.effectList.add(effect);
            return this;
        }

        public Builder withFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder withNeedPreview(boolean needPreview) {
            this.needPreview = needPreview;
            return this;
        }

        public Builder withPrimaryEffect(BaseTextureRenderer primaryEffect) {
            this.primaryEffect = primaryEffect;
            return this;
        }

        public Builder withStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder withEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder withPostEffects(List<BaseTextureRenderer> effects) {
            // The list is kept by reference and handed to the source, so release without
            // retainEffects clears the caller's list. It also replaces anything added earlier with
            // addPostEffect.
            this.postEffectList = effects;
            return this;
        }

        public Builder withEffects(List<BaseTextureRenderer> effects) {
            this.effectList = effects;
            return this;
        }

        public Builder withFrameDuration(long frameDuration){
            this.frameDuration = frameDuration;
            return this;
        }

        public VideoSource build() {
            VideoSource source = new VideoSource();
            source.postEffects = this.postEffectList;
            source.effects = this.effectList;
            source.primaryEffect = this.primaryEffect;
            source.filePath = this.filePath;
            source.startTime = this.startTime;
            source.endTime = this.endTime;
            source.frameDuration = this.frameDuration;
            source.needPreview = needPreview;
            return source;
        }
    }
}
