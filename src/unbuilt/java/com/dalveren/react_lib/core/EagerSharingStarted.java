package com.dalveren.react_lib.core;

import kotlinx.coroutines.flow.SharingCommand;

import org.jetbrains.annotations.NotNull;

/**
 * Sharing policy that emits {@code START} right away, regardless of the subscription count.
 */
public final class EagerSharingStarted implements kotlinx.coroutines.flow.SharingStarted  {

	@Override
	@NotNull
	public FlowSource<SharingCommand> command(@NotNull ValueProvider3<Integer> subscriptionCount) {
		// Emits one START and never STOP, whatever the subscription count, so sharing starts
		// before any subscriber.
		return FlowBuilders.flowOf(SharingCommand.START);
	}

	@NotNull
	@Override
	public String toString() {
		return "SharingStarted.Eagerly";
	}
	
}
