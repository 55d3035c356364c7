package com.dalveren.react_lib.core;

/**
 * {@link Float} 类型的范围，区间为 (min, max]，不包含 min，包含 max。
 */
public final class FloatRange2 {

	public float min;
	public float max;

	/**
	 * No check that min <= max. If min >= max, inRange is always false.
	 */
	public FloatRange2(float min, float max) {
		this.min = min;
		this.max = max;
	}

	/**
	 * 判断一个 {@code float} 类型值是否在此范围内。
	 * @param value 需要判断的值
	 * @return 如果此范围包括指定的 {@code float} 类型值返回 {@code true}，否则返回 {@code false}。
	 */
	public boolean inRange(float value) {
		// A value equal to min is not in range, yet isBelowMin is also false for it. NaN fails all
		// three checks.
		return value > min && value <= max;
	}

	/**
	 * 判断一个 {@code float} 类型值是否大于右边界。
	 * @param value 需要判断的值
	 * @return 如果指定的 {@code float} 类型值大于右边界返回 {@code true}，否则返回 {@code false}。
	 */
	public boolean isAboveMax(float value) {
		return value > max;
	}

	/**
	 * 判断一个 {@code float} 类型值是否小于左边界。
	 * @param value 需要判断的值
	 * @return 如果指定的 {@code float} 类型值小于左边界返回 {@code true}，否则返回 {@code false}。
	 */
	public boolean isBelowMin(float value) {
		return value < min;
	}
}
