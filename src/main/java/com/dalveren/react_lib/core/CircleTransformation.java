/*
 * Glide bitmap transformation that crops an image to its centred square and paints that square
 * through a BitmapShader as an anti-aliased circle. The fixed ID string feeds both the disk cache
 * key and hashCode, and equals treats every instance as equal to every other, so Glide caches the
 * results of any instance under one key.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.dalveren.sz.chatbot.R;

import java.security.MessageDigest;

public class CircleTransformation extends BitmapTransformation {
	private static final String ID = "com.dalveren.react_lib.core.CircleTransformation";
	/**
	 * Encoded once with Glide's Key.CHARSET so that updateDiskCacheKey feeds identical bytes on
	 * every call.
	 */
	private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

	public Context context;
	public int radius;

	public CircleTransformation(Context context) {
		this.context = context;
		if (context != null) {
			this.radius = context.getResources().getDimensionPixelOffset(R.dimen.chat_bot_header_radius);
		}
	}

	@Override
	public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
		// Centre-crop to a square: for a 300x200 bitmap, size is 200, x is 50 and y is 0, so the
		// middle 200x200 region is kept.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		int x = (bitmap.getWidth() - size) / 2;
		int y = (bitmap.getHeight() - size) / 2;
		Bitmap squaredBitmap = Bitmap.createBitmap(bitmap, x, y, size, size);
		// The output has the square's side and the source's config; outWidth and outHeight do not
		// enter the computation.
		Bitmap output = Bitmap.createBitmap(size, size, bitmap.getConfig());
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		//shader是设置的填充bitmap，当然这里是bitmap的复制，可选的shader有BitmapShader，LinearGradient，RadialGradient，SweepGradient，ComposeShader五大类
		BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		//给paint设置shader绘制bitmap
		paint.setShader(shader);
		paint.setAntiAlias(true);
		//canvas画圆
		float r = size / 2f;
		// Centre and radius are both half the side, so the circle touches all four edges and CLAMP
		// tiling never comes into play inside it.
		canvas.drawCircle(r, r, r, paint);
		//回收背景bitmap
		squaredBitmap.recycle();
		return output;
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		messageDigest.update(ID_BYTES);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CircleTransformation;
	}

	@Override
	public int hashCode() {
		return ID.hashCode();
	}
}
