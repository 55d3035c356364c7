/*
 * Glide bitmap transformation that fits an image inside the requested width and height by
 * delegating to TransformationUtils.centerInside. Its cache identity is fixed: updateDiskCacheKey
 * writes the same ID bytes and equals treats every instance as equal, so all instances share
 * cached results.
 */
package com.dalveren.react_lib.core;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CenterInsideTransformation extends BitmapTransformation {

	public static final String ID = "com.bumptech.glide.load.resource.bitmap.CenterInside";
	/**
	 * Encoded once with Glide's Key.CHARSET, so every disk cache key gets identical bytes.
	 */
	public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

	@Override
	public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
		return TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight);
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		messageDigest.update(ID_BYTES);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CenterInsideTransformation;
	}

	@Override
	public int hashCode() {
		// Constant hash that matches equals, which treats all instances as equal.
		return -670243078;
	}
}
