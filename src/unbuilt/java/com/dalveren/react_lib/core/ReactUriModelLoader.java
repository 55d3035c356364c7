/*
 * Model loader that opens image Uris as InputStreams through UriStreamFetcher, keyed by the Uri
 * itself; the nested Factory builds a new loader from its stored Context on each build call.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

public class ReactUriModelLoader implements ModelLoader<Uri, InputStream> {

	public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

		public final Context context;

		public Factory(Context context) {
			this.context = context;
		}

		@NonNull
		@Override
		public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
			return new ReactUriModelLoader(context);
		}

		@Override
		public void teardown() {
			// Do nothing.
		}
	}

	public final Context appContext;

	public ReactUriModelLoader(Context context) {
		// Keeps the application context rather than the one passed, so a passed Activity is not
		// retained.
		this.appContext = context.getApplicationContext();
	}

	@Override
	public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri path, int width, int height, @NonNull Options options) {
		// Sizes that fail the MediaUriUtils limit check yield null, declining the load for that
		// request.
		if (MediaUriUtils.isWithinLimits(width, height)) {
			return new LoadData<>(new ObjectKey(path), UriStreamFetcher.create(appContext, path));
		}
		return null;
	}

	@Override
	public boolean handles(@NonNull Uri path) {
		return MediaUriUtils.isImageUri(path);
	}
}
