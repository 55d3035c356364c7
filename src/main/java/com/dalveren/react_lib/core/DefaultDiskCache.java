/*
 * StreamStore backed by DiskLruCache that keeps one stream per URL key. A process-wide instance is
 * created lazily with double-checked locking; the first caller's directory wins and later dir
 * arguments are ignored. If no SDK context existed at construction, or opening failed, cache stays
 * null and get and put do nothing. Failures are logged as warnings rather than thrown.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DefaultDiskCache implements StreamStore {
	public static final String TAG = "DefaultDiskCache";
	/**
	 * volatile so that the double-checked locking in getInstance publishes a fully built instance.
	 */
	public static volatile DefaultDiskCache instance;

	public DiskLruCache cache;

	public DefaultDiskCache(String dir) {
		if (WebSdkManager.getInstance().getContext() != null) {
			try {
				// App version 1 and one value per entry, so every stream sits at index 0; the size
				// limit is 20*1024*1024*5 = 104857600 bytes (100 MiB).
				cache = DiskLruCache.open(new File(dir), 1, 1, 20 * 1024 * 1024 * 5);
			} catch (IOException e) {
				AdapterCore.getLogHandler().w(TAG, "Exception:", e);
			}
		}
	}

	public static DefaultDiskCache getInstance(String dir) {
		if (instance == null) {
			synchronized (DefaultDiskCache.class) {
				if (instance == null) {
					instance = new DefaultDiskCache(dir);
				}
			}
		}
		return instance;
	}
	@Override
	public InputStream get(String url) {
		try {
			if (TextUtils.isEmpty(url)) {
				return null;
			}

			if (cache == null) {
				return null;
			}

			DiskLruCache.Snapshot snapshot = null;
			try {
				snapshot = cache.get(url);
			} catch (IOException e) {
				AdapterCore.getLogHandler().w(TAG, "Exception:", e);
			}

			if (snapshot != null) {
				// Returns null for an empty url, a missing cache, a read error or an absent key.
				return snapshot.getInputStream(0);
			}
		} catch (Exception e) {
			AdapterCore.getLogHandler().w(TAG, "Exception:", e);
		}
		return null;
	}

	@Override
	public void put(String url, InputStream inputStream) {
		if (cache == null) {
			return;
		}

		try {
			DiskLruCache.Editor edit = cache.edit(url);

			// DiskLruCache returns null while another edit on the same key is open, and then this
			// write is dropped.
			if (edit == null) {
				return;
			}

			if (inputStream == null) {
				return;
			}

			OutputStream out = edit.newOutputStream(0);
			try {
				byte[] buffer = new byte[1024];
				int len;
				while ((len = inputStream.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}

				out.flush();
			} catch (Exception e) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
				edit.abort();
				throw e;
			}
			out.close();
			edit.commit();

			// Forces buffered journal operations to the filesystem after the commit.
			cache.flush();
		} catch (Exception e) {
			AdapterCore.getLogHandler().w(TAG, "Exception:", e);
		}
	}
}
