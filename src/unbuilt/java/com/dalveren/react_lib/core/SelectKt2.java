/*
 * Entry points for a coroutine select built on the kotlinx.coroutines select builders. Each
 * variant creates a biased or unbiased builder tied to the caller's continuation and runs the
 * caller's block so it registers its clauses. An exception from the block is routed into the
 * builder. The variant returns either the selected result or the suspension marker, and on
 * suspension passes the continuation to CoroutineCleanup.probeCoroutineSuspended. select and
 * selectUnbiasedMarked bracket this with CoroutineMarks.mark(0) and mark(1). The dispatchResume
 * helpers resume a continuation through resumeUndispatched when its context holds a
 * CoroutineDispatcher, and otherwise with resumeWith.
 */
package com.dalveren.react_lib.core;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.selects.SelectBuilder;
import kotlinx.coroutines.selects.SelectBuilderImpl;
import kotlinx.coroutines.selects.UnbiasedSelectBuilderImpl;

import org.jetbrains.annotations.NotNull;

public final class SelectKt2 {
   @Keep2
   public static final <R> Object select(Function1<? super SelectBuilder<? super R>, Unit> builder, vc1<? super R> continuation) {
      CoroutineMarks.mark(0);
      // The builder is created before the block runs, so every clause the block registers attaches
      // to it.
      SelectBuilderImpl selectBuilder = new SelectBuilderImpl<>(continuation);

      try {
         ((Function1) builder).invoke(selectBuilder);
      } catch (Throwable e) {
         // An exception thrown by the block goes to the builder instead of propagating from this
         // method.
         selectBuilder.handleBuilderException(e);
      }

      // getResult yields the selected value or the suspended marker when no clause was ready. The
      // marker must be returned as is so the caller suspends.
      Object result = selectBuilder.getResult();
      // Identity comparison works because the suspended marker is one shared object.
      if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
         CoroutineCleanup.probeCoroutineSuspended(continuation);
      }

      CoroutineMarks.mark(1);
      return result;
   }

   @Nullable2
   @Keep2
   public static final <R> Object selectUnbiased(@NotNull Function1<? super SelectBuilder<? super R>, Unit> builder, @NotNull vc1<? super R> continuation) {
      // The unbiased builder chooses among registered clauses in random order rather than
      // registration order.
      UnbiasedSelectBuilderImpl selectBuilder = new UnbiasedSelectBuilderImpl<>(continuation);

      try {
         ((Function1) builder).invoke(selectBuilder);
      } catch (Throwable e) {
         selectBuilder.handleBuilderException(e);
      }

      // initSelectResult must run only after the block has registered every clause, since it
      // chooses among them.
      Object result = selectBuilder.initSelectResult();
      if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
         CoroutineCleanup.probeCoroutineSuspended(continuation);
      }

      return result;
   }

   @Keep2
   public static final <R> Object selectUnbiasedMarked(Function1<? super SelectBuilder<? super R>, Unit> builder, vc1<? super R> continuation) {
      CoroutineMarks.mark(0);
      UnbiasedSelectBuilderImpl selectBuilder = new UnbiasedSelectBuilderImpl<>(continuation);

      try {
         ((Function1) builder).invoke(selectBuilder);
      } catch (Throwable e) {
         selectBuilder.handleBuilderException(e);
      }

      Object result = selectBuilder.initSelectResult();
      if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
         CoroutineCleanup.probeCoroutineSuspended(continuation);
      }

      CoroutineMarks.mark(1);
      return result;
   }

   public static final <T> void dispatchResume(sp0<? super T> continuation, T value) {
      // The dispatcher is looked up by its context key. When one is present, it is passed with the
      // value to resumeUndispatched.
      CoroutineDispatcher dispatcher = continuation.getContext().get(CoroutineDispatcher.Key);
      if (dispatcher != null) {
         continuation.resumeUndispatched(dispatcher, value);
      } else {
         Result.Companion companion = Result.Companion;
         // Result.constructor_impl wraps the raw value as a successful result.
         continuation.resumeWith(Result.constructor_impl(value));
      }

   }

   public static final void dispatchResumeException(sp0<?> continuation, Throwable e) {
      CoroutineDispatcher dispatcher = continuation.getContext().get(CoroutineDispatcher.Key);
      if (dispatcher != null) {
         continuation.resumeUndispatchedWithException(dispatcher, e);
      } else {
         Result.Companion companion = Result.Companion;
         // ExceptionHelper.createFailure wraps the throwable, so the continuation resumes with the
         // exception rather than a value.
         continuation.resumeWith(Result.constructor_impl(ExceptionHelper.createFailure(e)));
      }

   }

   @Nullable2
   @Keep2
   public static final <R> Object selectUnmarked(@NotNull Function1<? super SelectBuilder<? super R>, Unit> builder, @NotNull vc1<? super R> continuation) {
      SelectBuilderImpl selectBuilder = new SelectBuilderImpl<>(continuation);

      try {
         ((Function1) builder).invoke(selectBuilder);
      } catch (Throwable e) {
         selectBuilder.handleBuilderException(e);
      }

      Object result = selectBuilder.getResult();
      if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
         CoroutineCleanup.probeCoroutineSuspended(continuation);
      }

      return result;
   }

   /**
    * Raw-typed bridges to the typed resume helpers, for callers holding an unparameterised
    * continuation.
    */
   public static final void dispatchResumeUnchecked(sp0 continuation, Object value) {
      dispatchResume(continuation, value);
   }

   public static final void dispatchResumeExceptionUnchecked(sp0 continuation, Throwable e) {
      dispatchResumeException(continuation, e);
   }
}
