/*
 * Coroutine that runs in a given context and hands its outcome to a wrapped continuation as a
 * scoped coroutine. afterResume resumes the delegate directly, while afterCompletion resumes it
 * through its interceptor, so completion may be dispatched.
 */
package com.dalveren.react_lib.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;
import kotlinx.coroutines.AbstractCoroutine;

import org.jetbrains.annotations.NotNull;

public class ContinuationDelegate<T> extends AbstractCoroutine<T> implements CallerFrame {
  @ExposedField
  @NotNull
  public final CoroutineContinuation<T> delegate;

  public ContinuationDelegate(@NotNull CoroutineContext context,
      @NotNull CoroutineContinuation<? super T> delegate) {
    super(context, true, true);
    this.delegate = (CoroutineContinuation) delegate;
  }

  @Override
  @Nullable
  public final CallerFrame getCallerFrame() {
    // The delegate is offered as the next frame for stack walking only when it is itself a
    // CallerFrame.
    return this.delegate instanceof CallerFrame ? (CallerFrame) this.delegate : null;
  }

  @Override
  @Nullable
  public final StackTraceElement getStackTraceElement() {
    return null;
  }

  @Override
  public final boolean isScopedCoroutine() {
    return true;
  }

  @Override
  public void afterResume(@Nullable Object state) {
    CoroutineContinuation delegate = this.delegate;
    // The completion state is converted back into a result for the delegate and resumed inline,
    // with no dispatch.
    delegate.resumeWith(CompletionStateHelper.recoverResult(state, delegate));
  }

  @Override
  public void afterCompletion(@Nullable Object state) {
    // Unlike afterResume, this path goes through intercepted(), so the resume may be handed to the
    // delegate's dispatcher rather than run inline.
    DispatchHelper.resumeCancellableWith$default(
        IntrinsicsKt__IntrinsicsJvmKt.intercepted(this.delegate),
        CompletionStateHelper.recoverResult(state, this.delegate), null, 2,
        null);
  }
}
