/*
 * Defines a pool that hands out reusable objects and takes them back. BaseObjectPool keeps them in
 * a ConcurrentLinkedQueue reachable only through a WeakReference, so garbage collection may
 * discard the queue along with every idle object. getQueue then installs a fresh empty queue, and
 * take falls back to createObject whenever the queue yields nothing.
 */
package com.dalveren.react_lib.core;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 对象池接口，用于存储可重用的对象，减少对象创建开销
 * <p>
 * 实现类通常使用ConcurrentLinkedQueue存储对象，提供take获取对象和release归还对象的方法
 *
 * @param <T> 池中存储的对象类型
 */
public interface ObjectPool<T> {
  /**
   * 从对象池中获取一个对象
   */
  @androidx.annotation.Nullable
  T take();

  /**
   * 将使用完毕的对象归还到对象池中
   *
   * @param t 要归还的对象
   */
  void release(@androidx.annotation.Nullable T t);

  /**
   * 对象池的基础抽象实现类
   * <p>
   * 使用WeakReference保存对象队列，队列被GC回收后会重新创建
   * <p>
   * 子类需要实现对象的创建方法
   */
  abstract class BaseObjectPool<T> implements ObjectPool<T> {
    /**
     * 当引用为null或队列已被回收时，会创建新的队列
     */
    public volatile WeakReference<ConcurrentLinkedQueue<T>> queue;

    /**
     * 从对象池获取对象，若池中无可用对象则创建新对象
     */
    @Override
    @androidx.annotation.Nullable
    public final T take() {
      final T t = getQueue().poll();
      // May still return null, because createObject is allowed to.
      return t == null ? createObject() : t;
    }

    /**
     * 创建新对象
     * <p>
     * 当对象池为空时调用此方法创建新对象
     */
    @androidx.annotation.Nullable
    public abstract T createObject();

    public final ConcurrentLinkedQueue<T> getQueue() {
      WeakReference<ConcurrentLinkedQueue<T>> queueInstance = this.queue;
      if (queueInstance != null) {
        ConcurrentLinkedQueue<T> queue = queueInstance.get();
        if (queue != null) {
          return queue;
        }
      }

      ConcurrentLinkedQueue<T> t = new ConcurrentLinkedQueue<>();
      this.queue = new WeakReference<>(t);
      return t;
    }

    @Override
    public final void release(final T t) {
      // ConcurrentLinkedQueue.offer throws NullPointerException for a null element.
      getQueue().offer(t);
    }
  }
}
