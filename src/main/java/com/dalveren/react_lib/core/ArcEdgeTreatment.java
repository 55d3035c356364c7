/*
 * Material corner treatment that draws each corner as one straight segment between two points on a
 * circle of radius radius times interpolation.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class ArcEdgeTreatment extends CornerTreatment {
	/**
	 * 为拟合圆创建角点处理程序。不建议指定大小。
	 */
	@Deprecated
	public ArcEdgeTreatment(float size) {
	   this.size = size;
	}

	@Override
	public void getCornerPath(
		@NonNull ShapePath shapePath, float angle, float interpolation, float radius) {
	   shapePath.reset(0.0F, radius * interpolation, 180.0F, 180.0F - angle);
	   double sin = Math.sin(Math.toRadians(angle));
	   // The end point is (sin a, cos a) times radius·interpolation. For example, angle 90, radius
	   // 10 and interpolation 1 give a line from (0, 10) to (10, 0).
	   shapePath.lineTo((float)(sin * radius * interpolation), (float)(Math.sin(Math.toRadians(90.0F - angle)) * radius * interpolation));
	}

	public float size;

	/**
	 * 为拟合圆角创建角点处理程序。角落的确切大小由圆角的大小和切角的角度共同决定，因此该构造函数不接受用户指定的大小。
	 */
	public ArcEdgeTreatment() {
	   size = -1f;
	}

}
