package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体操作单元。
 * <p>此类封装了一个 {@link VideoRenderer 视频渲染器}，
 * 同时维护自身在整体时间轴上的位置（作为一个时间区间 {@link LongRange2}：起始与结束）。</p>
 *
 * <p>使用 {@link SszMediaAction.Builder} 构造实例。注意：</p>
 * <ul>
 * <li>渲染时间超过结束时间后会释放底层渲染器。</li>
 * </ul>
 *
 * @see Builder
 * @see VideoRenderer
 * @see RenderSurface
 * @see LongRange2
 */
public class SszMediaAction extends BaseTimelineAdapter {

    // 实际执行媒体处理的底层对象；可能为 null。
    public VideoRenderer source;

    // 输入文件路径。
    public String filePath;

    /**
     * A null source is skipped. This runs on every frame past the end and on every out-of-range
     * seek, so it can be called many times.
     */
    @Override
    public void release() {
        if (source != null) {
            source.release();
        }
    }

    /**
     * Times are microseconds and the range is inclusive at both ends. Past the end the renderer is
     * released before the range check, so every later frame also returns -1. Before the start
     * nothing is released.
     */
    @Override
    public long renderInAction(long presentTimeUs) {
        // 若已超出有效时间范围，尝试释放资源
        if (presentTimeUs > getEndTime()) {
            release();
        }
        // 若处于有效时段，则渲染
        if (presentTimeUs <= getEndTime() && presentTimeUs >= getStartTime()) {
            return null != source ? source.renderInAction(presentTimeUs) : -1;
        }
        return -1;
    }

    @Override
    public void seekTo(long presentTimeUs) {
        // A seek outside the range releases the renderer rather than forwarding. A later seek back
        // into range reaches the released source.
        if (presentTimeUs >= getStartTime() && presentTimeUs <= getEndTime()) {
            if (source != null) {
                source.seekTo(presentTimeUs);
            }
        } else {
            release();
        }
    }

    @Override
    public void updateRange(long startTimeUs, long endTimeUs) {
        if (null != source) {
            source.updateRange(startTimeUs, endTimeUs);
        }
    }

    /**
     * This and the three methods below dereference source without a check, so build must have
     * produced a non-null source. In composed mode a failed composition throws from build.
     */
    @Override
    public String getFilePath() {
        return source.getFilePath();
    }

    @Override
    public int getRenderType() {
        return source.getRenderType();
    }

    @Override
    public boolean initData() {
        return source.initData();
    }

    @Override
    public boolean initSurface(RenderSurface compressConfig) {
        return source.initSurface(compressConfig, true);
    }

    // 不直接渲染，render恒返回0
    @Override
    public long render(long presentTimeUs) {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SSZMediaAction:");
        // The bounds printed are in microseconds.
        sb.append("[").append(timeline.getStart()).append(":").append(timeline.getEnd()).append("]");
        sb.append(",path=").append(filePath);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * SSZMediaAction 构建器，提供流式 API 用于配置和创建 SSZMediaAction 实例。
     */
    public static class Builder {

        public String filePath;
        /**
         * Starts unbounded. In non-composed mode build caps it per action without changing it.
         */
        public long maxDuration = Long.MAX_VALUE;
        public long start;
        public long end;
        public long trimStart = 0;
        public boolean muted = false;
        public boolean composed = false;
        public boolean looping = false;
        public List<BaseTextureRenderer> overlays;
        public BaseTextureRenderer transition;
        public List<BaseTextureRenderer> effects;

        public Builder() {
        }

        /**
         * 添加叠加层渲染器。
         *
         * @param overlay 要添加的叠加层渲染器
         * @return 当前 Builder 实例
         */
        public Builder addOverlay(BaseTextureRenderer overlay) {
            // Created on first add. setOverlays replaces the list, so later adds append to the
            // caller's list.
            if (overlays == null) {
                overlays = new ArrayList<>();
            }
            overlays.add(overlay);
            return this;
        }

        /**
         * 添加效果渲染器。
         *
         * @param effect 要添加的效果渲染器
         * @return 当前 Builder 实例
         */
        public Builder addEffect(BaseTextureRenderer effect) {
            if (null == effects) {
                effects = new ArrayList<>();
            }
            effects.add(effect);
            return this;
        }

        /**
         * 设置是否启用循环播放。
         *
         * @param isLoop 是否循环播放
         * @return 当前 Builder 实例
         */
        public Builder setLooping(boolean isLoop) {
            this.looping = isLoop;
            return this;
        }


        /**
         * 设置是否启用组合模式。
         *
         * @param composed 是否启用组合模式
         * @return 当前构建器实例，以便链式调用
         */
        public Builder setComposed(boolean composed) {
            this.composed = composed;
            return this;
        }

        /**
         * 设置是否静音 SSZMediaAction 的音频。
         *
         * @param mute 音频是否静音
         * @return 当前构建器实例，以便链式调用
         */
        public Builder setMuted(boolean mute) {
            this.muted = mute;
            return this;
        }

        /**
         * 设置 SSZMediaAction 的图形效果。
         *
         * @param effects 要应用的图形效果列表
         * @return 当前构建器实例，以便链式调用
         */
        public Builder setEffects(List<BaseTextureRenderer> effects) {
            this.effects = effects;
            return this;
        }

        /**
         * 设置 SSZMediaAction 在整体时间轴上的开始时间（毫秒）。
         *
         * @param startTime 此 SSZMediaAction 在整体时间轴上的开始时间
         * @return 当前构建器实例，以便链式调用
         */
        public Builder setStartTime(long startTime) {
            // Stored in microseconds: 1500 ms becomes 1,500,000.
            this.start = TimeUnit.MILLISECONDS.toMicros(startTime);
            return this;
        }

        /**
         * 设置修剪开始时间（毫秒）。
         *
         * @param trimStart 要修剪的起始时间
         * @return 当前构建器实例，以便链式调用
         */
        public Builder setTrimStart(long trimStart) {
            this.trimStart = TimeUnit.MILLISECONDS.toMicros(trimStart);
            return this;
        }

        /**
         * 设置 SSZMediaAction 在整体时间轴上的结束时间（毫秒）。
         *
         * @param endTime 此 SSZMediaAction 在整体时间轴上的结束时间
         * @return 当前构建器实例，以便链式调用
         */
        public Builder setEndTime(long endTime) {
            this.end = TimeUnit.MILLISECONDS.toMicros(endTime);
            return this;
        }

        /**
         * 设置转场渲染器。
         *
         * @param renderer 用于转场的渲染器
         * @return 当前构建器实例，以便链式调用
         */
        public Builder setTransition(BaseTextureRenderer renderer) {
            this.transition = renderer;
            return this;
        }

        /**
         * 设置叠加层渲染器。
         *
         * @param overlays 要应用的叠加层列表
         * @return 当前构建器实例，以便链式调用
         */
        public Builder setOverlays(List<BaseTextureRenderer> overlays) {
            this.overlays = overlays;
            return this;
        }

        /**
         * 设置 SSZMediaAction 的目标输入文件路径。
         *
         * @param filePath 输入媒体文件路径
         * @return 当前构建器实例，以便链式调用
         */
        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /**
         * The setters may be called in any order, since all values are only read here. Composed
         * mode ignores trimStart, muted, looping and maxDuration.
         */
        public SszMediaAction build() {
            SszMediaAction action = new SszMediaAction();
            action.filePath = this.filePath;
            if (composed) {
                // The microsecond span is narrowed to int, so spans above Integer.MAX_VALUE µs,
                // about 35.8 minutes, wrap.
                DefaultVideoRenderer.RenderChainBuilder builder = new DefaultVideoRenderer.RenderChainBuilder();
                DefaultVideoRenderer composition = null;
                try {
                    composition = builder
                            .setDuration((int) (end - start))
                            .setPreEffects(effects)
                            .setPostEffects(overlays)
                            .build();
                } catch (Exception ex) {
                    // On failure no action is returned.
                    ex.printStackTrace();
                    throw new IllegalStateException("Failed to build render chain", ex);
                }
                action.source = composition;
                action.timeline = new LongRange2(start,
                        end);
            } else {
                // Caps the duration at end - start + trimStart. With start 1000 ms, end 4000 ms
                // and trim 500 ms, the cap is 3,500,000 µs.
                long duration = maxDuration;
                if (duration > (end - start + trimStart)) {
                    duration = end - start + trimStart;
                }

                // Same [start, end] µs range that renderInAction and seekTo test against.
                action.timeline = new LongRange2(start,
                        end);
                action.source = new FfmpegFallbackRender(
                        this.filePath,
                        this.start,
                        this.trimStart,
                        duration,
                        this.transition,
                        this.effects,
                        this.overlays,
                        this.muted,
                        this.looping);
            }

            return action;
        }
   }
}
