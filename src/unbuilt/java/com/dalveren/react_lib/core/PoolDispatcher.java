/*
 * Singleton coroutine dispatcher that ignores the coroutine context and sends every block to
 * WorkScheduler with SchedulerSettings.blockingContext, passing true for yields and false for
 * plain dispatches.
 */
package com.dalveren.react_lib.core;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class PoolDispatcher extends CoroutineDispatcher
{

	@NotNull
	public static final PoolDispatcher INSTANCE = new PoolDispatcher();

	@ExperimentalApiMarker
	@Override
	@NotNull
	public CoroutineDispatcher limitedParallelism(int parallelism)
	{
		ParallelismChecker.checkParallelism(parallelism);

		// A limit at or above SchedulerSettings.maxPoolSize returns this dispatcher itself; a
		// smaller one gets the base class's limited view. For example, with a maxPoolSize of 64, a
		// request for 64 returns this and a request for 8 goes to super.
		return parallelism >= SchedulerSettings.maxPoolSize ? this : super.limitedParallelism(parallelism);
	}

	@Override
	public void dispatch(@NotNull final CoroutineContext context, @NotNull final Runnable block)
	{
		WorkScheduler.INSTANCE.dispatchWithContext(block, SchedulerSettings.blockingContext, false);
	}

	@InternalApiMarker
	@Override
	public void dispatchYield(@NotNull final CoroutineContext context, @NotNull final Runnable block)
	{
		WorkScheduler.INSTANCE.dispatchWithContext(block, SchedulerSettings.blockingContext, true);
	}

}
