package com.dalveren.react_lib.core;

/**
 * Follow-up work that is run with a {@link Task4} and produces a result of its own.
 *
 * @param <TResult> The type of result of the {@link Task4} passed to this continuation.
 * @param <TContinuationResult> The type of result this continuation returns.
 */
public interface Continuation2<TResult, TContinuationResult> {
  /**
   * Runs the follow-up work for the given {@link Task4}.
   *
   * @param task the {@link Task4} to continue from
   * @return some result
   * @throws Exception if the work fails
   */
  TContinuationResult then(bolts.Task<TResult> task) throws Exception;
}
