/*
 * Static forwards to Glide. Each with* method returns Glide.with for an Activity, View, Fragment,
 * FragmentActivity, legacy android.app.Fragment or Context, cast to ImageRequestManager; the other
 * methods call Glide's init, get and getPhotoCacheDir. The casts succeed only when Glide returns
 * an ImageRequestManager instance; otherwise each with* method throws ClassCastException.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideFacade {
	@Deprecated
	@SuppressLint("VisibleForTests")
	@VisibleForTesting
	public static void initGlide(Glide glide) {
		// Replaces Glide's global instance with the one given; marked for test use.
		Glide.init(glide);
	}
	@SuppressLint("VisibleForTests")
	@VisibleForTesting
	public static void tearDownGlide() {
		Glide.י();
	}
	@NonNull
	public static ImageRequestManager withActivity(@NonNull Activity activity) {
		return (ImageRequestManager)(Glide.with(activity));
	}
	@NonNull
	public static ImageRequestManager withView(@NonNull View view) {
		return (ImageRequestManager)(Glide.with(view));
	}
	@NonNull
	public static ImageRequestManager withFragment(@NonNull Fragment fragment) {
		return (ImageRequestManager)(Glide.with(fragment));
	}
	@NonNull
	public static ImageRequestManager withFragmentActivity(@NonNull FragmentActivity activity) {
		return (ImageRequestManager)(Glide.with(activity));
	}
	@SuppressLint("VisibleForTests")
	@VisibleForTesting
	public static void clearGlide() {
		Glide.ˏ();
	}
	@NonNull
	public static Glide getGlide(@NonNull Context context) {
		return Glide.get(context);
	}
	@Nullable
	public static File getPhotoCacheDir(@NonNull Context context) {
		// Null is allowed by the annotation when Glide cannot provide the directory.
		return Glide.getPhotoCacheDir(context);
	}
	@Nullable
	public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
		// cacheName selects the subdirectory inside Glide's cache location.
		return Glide.getPhotoCacheDir(context, cacheName);
	}
	@Deprecated
	@NonNull
	public static ImageRequestManager withLegacyFragment(@NonNull android.app.Fragment fragment) {
		return (ImageRequestManager)(Glide.with(fragment));
	}
	@NonNull
	public static ImageRequestManager withContext(@NonNull Context context) {
		return (ImageRequestManager)(Glide.with(context));
	}
	@SuppressLint("VisibleForTests")
	@VisibleForTesting
	public static void initWithOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
		// Initialises Glide's global instance from the options held by builder.
		Glide.init(context, builder);
	}
}
