package com.dalveren.react_lib.core;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.JvmSynthetic;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.LockFreeTaskQueueCore;
import org.jetbrains.annotations.NotNull;

/**
 * Queue whose state lives in a {@link LockFreeTaskQueueCore} that is swapped atomically through
 * {@link #UPDATER}.
 *
 * @param <E> item type
 */
public class LockFreeQueue<E> {

  @NotNull
  public static final AtomicReferenceFieldUpdater UPDATER =
      AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");

  @JvmSynthetic
  @Nullable2
  private volatile Object _cur;

  public LockFreeQueue(boolean singleConsumer) {

    // Every queue starts on a core with capacity 8; the singleConsumer flag goes to the core
    // unchanged.
    _cur = new LockFreeTaskQueueCore<>(8, singleConsumer);
  }

  public final boolean isClosed() {
    return ((LockFreeTaskQueueCore) UPDATER.get(this)).isClosed();
  }

  public final boolean isEmpty() {
    return ((LockFreeTaskQueueCore) UPDATER.get(this)).isEmpty();
  }

  public final int size() {
    return ((LockFreeTaskQueueCore) UPDATER.get(this)).getSize();
  }

  /** Closes the current core, moving on to the next core until closing succeeds. */
  public final void close() {
    // If close() on the current core fails, move the shared reference to its next core and try
    // again, until a core accepts the close.
    while (true) {
      LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) UPDATER.get(this);
      if (cur.close()) {
        return;
      }
      // The result of compareAndSet is ignored: if another thread already moved the reference, the
      // loop rereads it and works on that core.
      UPDATER.compareAndSet(this, cur, cur.next());
    }
  }

  /** Takes the first item from the current core. */
  @SuppressWarnings("unchecked")
  @Nullable2
  public final E removeFirst() {
    while (true) {
      LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) UPDATER.get(this);
      Object result = cur.removeFirstOrNull();
      // Only REMOVE_FROZEN causes a retry on the next core; every other value, null included, goes
      // back to the caller as is.
      if (result != LockFreeTaskQueueCore.REMOVE_FROZEN) {
        return (E) result;
      }
      // Sentinel result: swap in the next core and retry
      UPDATER.compareAndSet(this, cur, cur.next());
    }
  }

  /** Enqueues an item; returns false when the current core refuses it. */
  public final boolean addLast(@NotNull E element) {
    while (true) {
      LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) UPDATER.get(this);
      // Result codes from the core: 0 means added, 1 means move to the next core and retry, and 2
      // means refused, so false is returned.
      int result = cur.addLast(element);
      if (result == 0) {
        return true; // added fine
      } else if (result == 1) {
        UPDATER.compareAndSet(this, cur, cur.next());
      } else if (result == 2) {
        return false;
      }
    }
  }

  /** Repeatedly passes the updater's current value on the target to the consumer; never returns. */
  public final void consumeForever(
      AtomicReferenceFieldUpdater updater, Function1<Object, Unit> consumer, Object target) {
    while (true) {
      // This loop has no exit, so it ends only if the consumer throws.
      consumer.invoke(updater.get(target));
    }
  }

  /** Maps all items in the queue using the given transform function. */
  @NotNull
  public final <R> List<R> mapItems(@NotNull Function1<? super E, ? extends R> transform) {
    // Maps only the core that is current at this moment.
    return (List) ((LockFreeTaskQueueCore) UPDATER.get(this)).map(transform);
  }
}
