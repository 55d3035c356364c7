/*
 * Decides ExoPlayer load retries from a RetryConfig, which may be null. getRetryDelayMsFor gives
 * the configured interval in milliseconds for errors it treats as retryable and a fixed large
 * negative value otherwise. getMinimumLoadableRetryCount gives the configured maximum plus one,
 * and no fallback selection is offered.
 */
package com.dalveren.sz.sszplayer;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.Loader;

import java.io.FileNotFoundException;

public class PlayerRetryPolicy implements LoadErrorHandlingPolicy {
    public final static long LOAD_TIMEOUT_MS = 60000;
    public final static int DEFAULT_RETRY_COUNT = 3, MAX_RETRY_COUNT = 6;
    public final RetryConfig playInfo;

    public PlayerRetryPolicy(RetryConfig playInfo) {
        this.playInfo = playInfo;
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        if (this.playInfo == null) {
            return -9223372036854775807L;
        }
        if (loadErrorInfo == null) {
            return -9223372036854775807L;
        }
        // Parser, file-not-found and unexpected loader errors never get a delay; with 3 max
        // retries and 3 seconds, error counts 1 to 3 get 3000 ms and count 4 gets the negative
        // value.
        return
            !(loadErrorInfo.exception instanceof ParserException)
                    && !(loadErrorInfo.exception instanceof FileNotFoundException)
                    && !(loadErrorInfo.exception instanceof Loader.UnexpectedLoaderException)
                    && loadErrorInfo.errorCount != this.playInfo.getMaxRetries() + 1
                    ? this.playInfo.getRetryIntervalSeconds() * 1000L
                    : -9223372036854775807L;
    }

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        // With a config, 3 max retries gives 4; without one, data type 7 gets 6 and every other
        // type gets 3.
        return this.playInfo != null ? this.playInfo.getMaxRetries() + 1 : dataType == 7 ? 6 : 3;
    }

    @Override
    @Nullable
    public LoadErrorHandlingPolicy.FallbackSelection getFallbackSelectionFor(LoadErrorHandlingPolicy.FallbackOptions fallbackOptions, LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        return null;
    }

    @Override
    public void onLoadTaskConcluded(long loadDurationMs) {
        LoadErrorHandlingPolicy.super.onLoadTaskConcluded(loadDurationMs);
    }

    public interface RetryConfig {
        int getMaxRetries();

        int getRetryIntervalSeconds();
    }
}
