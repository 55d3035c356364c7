/*
 * Gathers image-loading statistics tied to a BitmapCache. The record methods can be called from
 * any thread and only post messages to a dedicated background HandlerThread. There StatsHandler
 * calls the matching process method, so the counters and running averages change on that thread.
 * createSnapshot copies them, with the cache's max size and current size and the current time,
 * into a PicassoStatsSnapshot. shutdown quits the thread, after which queued messages are no
 * longer handled.
 */
package com.dalveren.react_lib.core;

import static android.os.Process.THREAD_PRIORITY_BACKGROUND;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Utils;

public class PicassoStats {

	public static final String THREAD_NAME = "Picasso-Stats";
	public static final int MSG_CACHE_HIT = 0;
	public static final int MSG_CACHE_MISS = 1;
	public static final int MSG_DECODED_BITMAP = 2;
	public static final int MSG_ORIGINAL_BITMAP = 3;
	public static final int MSG_DOWNLOAD_TIME = 4;

	public final Handler handler;
	public final HandlerThread statsThread;
	public final BitmapCache cache;

	public long cacheHits;
	public long cacheMisses;
	public long totalDownloadTime;
	public long totalDecodedSize;
	public long averageDecodedSize;
	public long totalOriginalSize;
	public long averageOriginalSize;
	public long averageDownloadTime;
	public int decodedCount;
	public int downloadCount;
	public int originalCount;

	/**
	 * The thread is started before its looper is read for the handler; the looper also passes
	 * through Picasso's Utils.flushStackLocalLeaks first.
	 */
	public PicassoStats(BitmapCache cache) {
		this.cache = cache;
		this.statsThread = new HandlerThread(THREAD_NAME, THREAD_PRIORITY_BACKGROUND);
		this.statsThread.start();
		Utils.flushStackLocalLeaks(statsThread.getLooper());
		this.handler = new StatsHandler(statsThread.getLooper(), this);
	}

	public void recordCacheHit() {
		handler.sendEmptyMessage(MSG_CACHE_HIT);
	}

	public void recordCacheMiss() {
		handler.sendEmptyMessage(MSG_CACHE_MISS);
	}

	public void recordDecodedBitmap(Bitmap bitmap) {
		sendBitmapMessage(bitmap, MSG_DECODED_BITMAP);
	}

	public void recordOriginalBitmap(Bitmap bitmap) {
		sendBitmapMessage(bitmap, MSG_ORIGINAL_BITMAP);
	}

	public void recordDownloadTime(long downloadTime) {
		// The duration travels boxed as a Long in obj, which processDownloadTime unboxes.
		handler.sendMessage(handler.obtainMessage(MSG_DOWNLOAD_TIME, downloadTime));
	}

	/**
	 * The byte size is computed on the caller's thread and carried as an int in arg1.
	 */
	public final void sendBitmapMessage(Bitmap bitmap, int messageType) {
		int size = Utils.getBitmapBytes(bitmap);
		Handler h = handler;
		h.sendMessage(h.obtainMessage(messageType, size, 0));
	}

	public void shutdown() {
		statsThread.quit();
	}

	public PicassoStatsSnapshot createSnapshot() {
		return new PicassoStatsSnapshot(cache.maxSize(), cache.size(), cacheHits, cacheMisses, totalDownloadTime,
				totalDecodedSize, totalOriginalSize, averageDownloadTime, averageDecodedSize, averageOriginalSize,
				downloadCount, decodedCount, originalCount, System.currentTimeMillis());
	}

	public void processCacheHit() {
		cacheHits++;
	}

	public void processCacheMiss() {
		cacheMisses++;
	}

	/**
	 * Running average with integer division. Example: sizes 100 then 51 give total 151, count 2,
	 * average 75.
	 */
	public void processDecodedBitmap(long size) {
		decodedCount++;
		totalDecodedSize += size;
		averageDecodedSize = totalDecodedSize / decodedCount;
	}

	public void processOriginalBitmap(long size) {
		originalCount++;
		totalOriginalSize += size;
		averageOriginalSize = totalOriginalSize / originalCount;

	}

	/**
	 * Unboxes downloadTime, so a null obj would throw here on the stats thread.
	 */
	public void processDownloadTime(Long downloadTime) {
		downloadCount++;
		totalDownloadTime += downloadTime;
		averageDownloadTime = totalDownloadTime / downloadCount;
	}

	/**
	 * A count of zero throws ArithmeticException from the long division.
	 */
	public static long getAverage(int count, long total) {
		return total / count;
	}

	public static class StatsHandler extends Handler {

		public final PicassoStats stats;

		public StatsHandler(Looper looper, PicassoStats stats) {
			super(looper);
			this.stats = stats;
		}

		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
				case MSG_CACHE_HIT:
					stats.processCacheHit();
					break;
				case MSG_CACHE_MISS:
					stats.processCacheMiss();
					break;
				case MSG_DECODED_BITMAP:
					stats.processDecodedBitmap(msg.arg1);
					break;
				case MSG_ORIGINAL_BITMAP:
					stats.processOriginalBitmap(msg.arg1);
					break;
				case MSG_DOWNLOAD_TIME:
					stats.processDownloadTime((Long) msg.obj);
					break;
				default:
					// An unknown message code is turned into an AssertionError thrown on
					// Picasso.HANDLER's thread, not on the stats thread.
					Picasso.HANDLER.post(new Runnable() {
						@Override
						public void run() {
							throw new AssertionError("Unhandled stats message." + msg.what);
						}
					});
			}
		}
	}
}
