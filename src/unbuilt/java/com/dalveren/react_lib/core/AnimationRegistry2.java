/*
 * Maps integer animation ids to AnimationTask objects and applies the matching task's transition
 * to an Activity when a page starts or ends. A missing id shows a toast, but only in debug mode.
 * The backing array is created on the first register call, so every lookup treats a null array as
 * an empty registry.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.widget.Toast;

public class AnimationRegistry2 {

	public SparseArray<AnimationTask> animations;

	public AnimationRegistry2() {
	}

	public static AnimationRegistry2 create() {
		return new AnimationRegistry2();
	}

	/**
	 * 给某动画id注册动画任务
	 *
	 * @param id   动画id
	 * @param task 动画任务
	 */
	public void register(int id, AnimationTask task) {
		// The array is created with an initial capacity of four. A later register with the same id
		// replaces the earlier task.
		if (animations == null) {
			animations = new SparseArray<>(4);
		}

		animations.put(id, task);
	}

	/**
	 * 按照标记展示转场动画
	 *
	 * @param context     所在页面
	 * @param inAnimation 入口的动画
	 */
	public void startAnimation(Activity context, int inAnimation) {
		AnimationTask task = animations == null ? null : animations.get(inAnimation);
		if (task == null) {
			// 没有找到动画，提示
			showMissingAnimationToast(context);
		} else {
			task.applyPopTransition(context);
		}
	}

	/**
	 * 按照标记展示转场动画
	 *
	 * @param context      所在页面
	 * @param outAnimation 出口的动画id
	 */
	public void endAnimation(Activity context, int outAnimation) {
		AnimationTask task = animations == null ? null : animations.get(outAnimation);
		if (task == null) {
			// 没有找到动画，提示
			showMissingAnimationToast(context);
		} else {
			task.applyEnterTransition(context);
		}
	}

	/**
	 * 获取已注册的动画任务
	 *
	 * @param id 动画id
	 * @return 动画任务，未注册时为null
	 */
	public AnimationTask get(int id) {
		return animations == null ? null : animations.get(id);
	}

	public boolean isRunning(int id) {
		AnimationTask task = animations == null ? null : animations.get(id);
		// Returns true only when a task is registered under the id and reports isEnabled; an
		// unknown id gives false.
		return task != null && task.isEnabled();
	}

	/**
	 * 在动画注册中心中取不到对应的动画时，调试模式下给出提示
	 *
	 * @param context 当前生命周期的上下文
	 */
	public final void showMissingAnimationToast(Context context) {
		if (NavigatorManager.getInstance().isDebug()) {
			Toast.makeText(context, "animation is not found", Toast.LENGTH_SHORT).show();
		}
	}
}
