package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns a touch stream into listener callbacks: drag deltas go to moveTo, flings to quadTo and
 * pinch scaling to conicTo.
 */
public class CustomGestureDetector {

    public static final String LOG_TAG = "CustomGestureDetector";
    // 无效的触控点 ID
    public static final int INVALID_POINTER_ID = -1;
    // 缩放手势检测器，用于检测缩放手势
    public final ScaleGestureDetector scaleDetector;

    public int activePointerId = INVALID_POINTER_ID;
    /**
     * Recomputed after every processed event from activePointerId, or from pointer id 0 when none
     * is tracked. findPointerIndex gives -1 for an absent id, so getActiveX/getActiveY fall back
     * to the first pointer.
     */
    public int activePointerIndex = 0;

    // 前一次触控事件的 X 坐标
    public float lastTouchX;
    // 前一次触控事件的 Y 坐标
    public float lastTouchY;
    // 触控滑动的阈值，避免因轻微触碰导致误判为有效滑动
    public final float touchSlop;
    // 触发“抛”操作所需的最小速度，达到该速度才会触发相应的监听器方法
    public final float minFlingVelocity;
    // 手势监听器，用于回调不同手势事件的处理结果
    public PathCommands listener;
    // 标记是否处于拖动状态，true 代表正在拖动，false 代表未拖动
    public boolean isDragging;
    // 速度追踪器，用于追踪触控事件的移动速度
    public VelocityTracker velocityTracker;

    /**
     * 手势检测器的构造函数
     *
     * @param context  上下文对象，用于获取系统配置信息
     * @param listener 手势监听器，用于处理不同手势事件的回调
     */
    public CustomGestureDetector(Context context, PathCommands listener) {
        // 获取系统默认的视图配置信息
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // 从系统配置里获取最小触发“抛”操作的速度
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // 从系统配置里获取触控滑动的阈值
        touchSlop = configuration.getScaledTouchSlop();
        // 赋值手势监听器
        this.listener = listener;

        // 创建缩放手势的监听器
        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            /**
             * 缩放手势开始时调用
             * @param detector 缩放手势检测器
             * @return 是否继续处理缩放手势，这里返回 true 表示允许继续
             */
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on to report onScale for this gesture.
                return true;
            }

            /**
             * 处理缩放手势
             * @param detector 缩放手势检测器
             * @return 是否成功处理缩放手势，这里返回 true 表示处理成功
             */
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // Returning false makes ScaleGestureDetector keep accumulating the span, so a bad
                // factor is folded into the next valid one instead of being lost.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                // A negative factor is consumed without a callback.
                if (scaleFactor >= 0) {
                    CustomGestureDetector.this.listener.conicTo(scaleFactor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }

            /**
             * 缩放手势结束时调用
             * @param detector 缩放手势检测器
             */
            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };
        // 初始化缩放手势检测器
        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    /**
     * 处理触控事件
     *
     * @param ev 触控事件
     * @return 是否处理了触控事件
     */
    public boolean handleTouchEvent(MotionEvent ev)  {
        // The scale detector sees each event first, so isScaling() already reflects this event
        // while processMotionEvent runs.
        try {
            scaleDetector.onTouchEvent(ev);
            return processMotionEvent(ev);
        } catch (IllegalArgumentException e) {
            AdapterCore.getLogHandler().w(LOG_TAG, "onTouchEvent is throw: ", e);
        }
        // Reached only after an exception; still reports the event as handled.
        return true;
    }

    /**
     * 判断当前是否处于拖动状态
     *
     * @return true 代表正在拖动，false 代表未拖动
     */
    public boolean isDragging() {
        return isDragging;
    }

    /**
     * 检查缩放手势检测器是否正在检测缩放手势
     *
     * @return true 代表正在检测缩放手势，false 代表未检测
     */
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    /**
     * 处理触摸事件，根据事件动作类型进行不同的处理
     *
     * @param ev 触摸事件对象，包含触摸事件的相关信息，如动作类型、坐标等
     * @return 始终返回 true，表示事件已处理
     */
    public final boolean processMotionEvent(MotionEvent ev) {
        // 获取触摸事件的动作类型
        final int action = ev.getAction();
        // Masking drops the pointer-index bits so multi-touch variants match the plain cases.
        switch (action & MotionEvent.ACTION_MASK) {
            // 按下动作：用户触摸到屏幕
            case MotionEvent.ACTION_DOWN:
                // 记录第一个触摸点的 ID
                activePointerId = ev.getPointerId(0);
                // 创建速度追踪器
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    // 将当前触摸事件添加到速度追踪器中
                    velocityTracker.addMovement(ev);
                }
                // 记录触摸点的 X 坐标
                lastTouchX = getActiveX(ev);
                // 记录触摸点的 Y 坐标
                lastTouchY = getActiveY(ev);
                // 重置拖动状态标志
                isDragging = false;
                // getActiveX/getActiveY here use the index left by the previous event, since
                // activePointerIndex is refreshed only after the switch.
                break;

            // 移动动作：用户手指在屏幕上移动
            case MotionEvent.ACTION_MOVE: {
                // Pointer indices shift once a lifted pointer is removed, so resolve the tracked id for this event.
                activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ?
                        activePointerId : 0);
                // 获取当前触摸点的 X 坐标
                final float x = getActiveX(ev);
                // 获取当前触摸点的 Y 坐标
                final float y = getActiveY(ev);
                // 计算当前触摸点与上一次触摸点在 X 方向上的偏移量
                final float dx = x - lastTouchX;
                // 计算当前触摸点与上一次触摸点在 Y 方向上的偏移量
                final float dy = y - lastTouchY;

                // 检查是否不处于拖动状态
                if (!isDragging) {
                    // 计算偏移距离的大小
                    double dis = Math.sqrt(dx * dx + dy * dy);
                    // 如果偏移距离大于等于触摸阈值，则开始拖动
                    isDragging = dis >= touchSlop;
                }

                // 如果开始拖动，则回调监听器的移动方法
                if (isDragging) {
                    // lastTouch is not moved until dragging starts, so the slop is measured from
                    // the down point and the first delta includes it. With slop 8, a move of (3,4)
                    // gives distance 5 and no drag; a later (6,8) gives 10, and moveTo(6, 8) is
                    // sent.
                    listener.moveTo(dx, dy);
                    // 更新最后一次触摸的 X、Y 坐标
                    lastTouchX = x;
                    lastTouchY = y;

                    // 检查速度追踪器是否不为空，如果不为空则将当前触摸事件添加到速度追踪器中
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }

            // 抬起动作：用户手指离开屏幕
            case MotionEvent.ACTION_UP: {
                // 重置触摸点 ID
                activePointerId = INVALID_POINTER_ID;
                // 检查是否处于拖动状态
                if (isDragging) {
                    // 检查速度追踪器是否不为空
                    if (velocityTracker != null) {
                        // 更新最后一次触摸的 X、Y 坐标
                        lastTouchX = getActiveX(ev);
                        // Velocity is in pixels per second because of the 1000 ms unit below.
                        lastTouchY = getActiveY(ev);
                        // 将当前触摸事件添加到速度追踪器中
                        velocityTracker.addMovement(ev);

                        // 计算当前速度
                        velocityTracker.computeCurrentVelocity(1000);

                        // 获取在 X 轴上的速度
                        final float vX = velocityTracker.getXVelocity(),
                                // 获取在 Y 轴上的速度
                                vY = velocityTracker.getYVelocity();

                        // 如果在 X 或 Y 轴上的速度的最大值大于等于最小抛动速度，回调监听器的 quadTo 方法
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // Velocities are passed negated, with the lift-off position.
                            listener.quadTo(lastTouchX,
                                    lastTouchY, -vX, -vY);
                        }
                    }
                }
                // 检查速度追踪器是否不为空
                if (velocityTracker != null) {
                    // 回收速度追踪器并将其设为 null
                    velocityTracker.recycle();
                    // Released on every UP, dragged or not, so each DOWN starts with a fresh
                    // tracker.
                    velocityTracker = null;
                }
                break;
            }

            // 取消动作：触摸事件被系统取消
            case MotionEvent.ACTION_CANCEL: {
                // 重置触摸点 ID
                activePointerId = INVALID_POINTER_ID;

                // 检查速度追踪器是否不为空
                if (velocityTracker != null) {
                    // 回收速度追踪器并将其设为 null
                    velocityTracker.recycle();
                    // Cancel ends the gesture without any fling. isDragging keeps its value until
                    // the next DOWN.
                    velocityTracker = null;
                }
                break;
            }

            // 指针抬起动作：多点触控中，一个手指离开屏幕
            case MotionEvent.ACTION_POINTER_UP: {
                // 获取动作索引
                final int pointerIndex = ev.getActionIndex();
                // 获取动作索引对应的指针 ID
                final int pointerId = ev.getPointerId(pointerIndex);
                // 检查抬起的指针是否为当前活动指针
                if (pointerId == activePointerId) {
                    // 选择一个新的活动指针作为当前指针
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // When the tracked finger lifts, tracking moves to the other of the first two
                    // pointers. lastTouch is reset to that finger so the next move does not report
                    // a jump.
                    activePointerId = ev.getPointerId(newPointerIndex);
                    // 更新最后一次触摸的 X 坐标
                    lastTouchX = ev.getX(newPointerIndex);
                    // 更新最后一次触摸的 Y 坐标
                    lastTouchY = ev.getY(newPointerIndex);
                }
                break;
            }
        }

        // 更新活动指针索引
        activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ?
                // 如果活动指针 ID 不为无效值，使用活动指针 ID，否则使用默认值 0
                activePointerId : 0);
        // Always true, so the caller keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * 获取当前活动指针的 X 坐标
     *
     * @param ev 触摸事件对象
     * @return 当前活动指针的 X 坐标
     */
    public final float getActiveX(MotionEvent ev) {
        try {
            // 尝试获取活动指针的 X 坐标
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            // 打印异常堆栈信息
            AdapterCore.getLogHandler().w(LOG_TAG, "getActiveX is throw: ", e);
            // 若发生异常，返回触摸事件的 X 坐标
            return ev.getX();
        }
    }

    /**
     * 获取当前活动指针的 Y 坐标
     *
     * @param ev 触摸事件对象
     * @return 当前活动指针的 Y 坐标
     */
    public final float getActiveY(MotionEvent ev) {
        try {
            // 尝试获取活动指针的 Y 坐标
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            // 打印异常堆栈信息
            AdapterCore.getLogHandler().w(LOG_TAG, "getActiveY is throw: ", e);
            // 若发生异常，返回触摸事件的 Y 坐标
            return ev.getY();
        }
    }
}
