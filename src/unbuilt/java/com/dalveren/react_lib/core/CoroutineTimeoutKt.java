/*
 * Adapts java.time.Duration arguments to the millisecond-based coroutine helpers for timeouts,
 * delay, select and flows. Every entry point converts its duration with toMillisClamped and passes
 * the result through. The clamp keeps the conversion from throwing: zero or negative becomes 0,
 * anything above zero up to one millisecond becomes 1, and durations too long for a long of
 * milliseconds become Long.MAX_VALUE.
 */
package com.dalveren.react_lib.core;

import java.time.Duration;
import java.time.temporal.ChronoUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.selects.SelectBuilder;

import org.jetbrains.annotations.NotNull;

public final class CoroutineTimeoutKt {
    /**
     * Worked examples: ofMillis(-3) gives 0, ofNanos(500_000) gives 1, ofNanos(1_900_000) gives 1
     * because toMillis truncates, ofMillis(1500) gives 1500, and ofSeconds(Long.MAX_VALUE) gives
     * Long.MAX_VALUE.
     */
    public static final long toMillisClamped(Duration duration) {
        // 1. 小于等于0 或者 小于等于1毫秒 的处理
        if (duration.compareTo(Duration.ZERO) <= 0) {
            return 0;
        }
        // ChronoUnit.MILLIS.getDuration() is exactly one millisecond, so a positive
        // sub-millisecond wait is rounded up to 1 instead of truncating to 0.
        if (duration.compareTo(ChronoUnit.MILLIS.getDuration()) <= 0) {
            return 1;
        }

        // 2. 检查是否会溢出long
        // Long.MAX_VALUE 毫秒 ≈ 292471208 年
        // 使用接近溢出阈值的安全值，避免直接计算导致溢出
        if (duration.getSeconds() >= 9_223_372_036_854_775L &&
            (duration.getSeconds() != 9_223_372_036_854_775L || duration.getNano() >= 807_000_000)) {
            // Long.MAX_VALUE milliseconds equals 9,223,372,036,854,775 seconds plus 807 ms, which
            // is the boundary tested above. Beyond it, toMillis would throw ArithmeticException.
            return Long.MAX_VALUE;
        }

        // 3. 正常转换
        return duration.toMillis();
    }

    @Nullable
    public static final <T> Object withTimeout(
        @NotNull Duration duration,
        @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> function,
        @NotNull Continuation<? super T> continuation) {
        // A fractional millisecond is dropped, so 2.7 ms becomes a 2 ms timeout.
        return TimeoutKt.withTimeout(toMillisClamped(duration), function, continuation);
    }

    @Nullable
    public static final <T> Object withTimeoutOrNull(
        @NotNull Duration duration,
        @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> function,
        @NotNull Continuation<? super T> continuation) {
        // Same conversion as withTimeout. Only the coroutine call differs, returning null on
        // timeout instead of throwing.
        return TimeoutKt.withTimeoutOrNull(toMillisClamped(duration), function, continuation);
    }

    @ExperimentalFlowApi
    @NotNull
    public static final <T> FlowSource<T> timeoutFlow(@NotNull FlowSource<? extends T> flowSource, @NotNull Duration duration) {
        return FlowTimeouts.timeout(flowSource, toMillisClamped(duration));
    }

    @Nullable
    public static final Object delay(@NotNull Duration duration, @NotNull Continuation<? super Unit> continuation) {
        Object result = DelayKt.delay(toMillisClamped(duration), continuation);
        // When delay actually suspends, the suspension marker is returned so the caller suspends
        // too. Any other return means the delay finished at once, and that is reported as Unit.
        return result == CoroutineIntrinsics.getCoroutineSuspended() ? result : Unit.INSTANCE;
    }

    public static final <R> void onTimeout(@NotNull SelectBuilder<? super R> builder, @NotNull Duration duration, @NotNull Function1<? super Continuation<? super R>, ?> function1) {
        SelectTimeouts.onTimeout(builder, toMillisClamped(duration), function1);
    }

    @ExperimentalFlowApi
    @NotNull
    public static final <T> FlowSource<T> timeoutFlowAlt(@NotNull FlowSource<? extends T> flowSource, @NotNull Duration duration) {
        return FlowTimeouts.timeoutAlt(flowSource, toMillisClamped(duration));
    }
}
