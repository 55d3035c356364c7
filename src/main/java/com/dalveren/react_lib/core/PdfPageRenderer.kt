/*
 * Renders PDF pages to bitmaps on one background thread and keeps them in an in-memory LRU cache.
 * open must complete first: it builds the PdfRenderer, records width-to-height ratios for up to
 * the first 50 pages and pre-renders the first 15 at screen width. renderBitmapAsync then answers
 * from the cache, or renders on the executor and prefetches later pages. close queues the renderer
 * close behind pending work.
 */
package com.dalveren.react_lib.core

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.ParcelFileDescriptor
import androidx.annotation.RequiresApi
import androidx.annotation.WorkerThread
import androidx.collection.LruCache
import androidx.collection.SparseArrayCompat
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.min
import kotlin.math.roundToInt

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class PdfPageRenderer(private val file: File) {
  companion object {
    /**
     * Pages that open pre-renders.
     */
    private const val PRELOAD_COUNT = 15
    /**
     * Limits how many pages open inspects for aspect ratios; it does not set the cache size.
     */
    private const val MAX_CACHED_PAGES = 50
    private const val PREFETCH_AHEAD = 5
  }

  private lateinit var renderer: PdfRenderer
  private lateinit var bitmapCache: LruCache<Int, Bitmap>
  private lateinit var aspectRatioArray: SparseArrayCompat<Float>
  private val executor: ExecutorService = Executors.newSingleThreadExecutor()
  /**
   * Cleared by close and checked before rendering, so work queued before close stops producing
   * bitmaps.
   */
  @Volatile
  private var isReady = true

  /**
   * Cache budget in KB is a tenth of the max heap, so a 256 MB heap gives 26214 KB.
   */
  private fun computeCacheSizeKb(): Int {
    val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
    return maxMemory / 10
  }

  fun open(successListener: (Boolean) -> Unit) {
    executor.submit {
      try {
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // If PdfRenderer construction fails, the descriptor is closed here and the outer catch
        // reports false.
        renderer = try {
          PdfRenderer(descriptor)
        } catch (exception: Throwable) {
          descriptor.close()
          throw exception
        }
        val pageCount = renderer.pageCount
        aspectRatioArray = SparseArrayCompat<Float>(pageCount)
        // Sizes are counted in KB to match the budget. A 1080x1440 ARGB_8888 bitmap takes 6075 KB,
        // so in that example about four fit in 26214 KB and older preloads are evicted.
        bitmapCache = object : LruCache<Int, Bitmap>(computeCacheSizeKb()) {
          override fun sizeOf(key: Int, value: Bitmap): Int {
            return value.byteCount / 1024
          }
        }
        for (pageIndex in 0 until min(pageCount, MAX_CACHED_PAGES)) {
          var page: PdfRenderer.Page? = null
          try {
            page = renderer.openPage(pageIndex)
            val aspectRatio = page.width.toFloat() / page.height
            aspectRatioArray.put(pageIndex, aspectRatio)
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            if (pageIndex < PRELOAD_COUNT) {
              // Height keeps the page ratio: width 1080 with ratio 0.75 gives 1440 pixels.
              val bitmap = Bitmap.createBitmap(screenWidth, (screenWidth / aspectRatio).roundToInt(), Bitmap.Config.ARGB_8888)
              page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
              bitmapCache.put(pageIndex, bitmap)
            }
            page.close()
          } catch (exception: Throwable) {
            if (page != null) {
              try {
                page.close()
              } catch (ignore: Throwable) {
              }
            }
            // Any failing page aborts opening; the listener runs on the executor thread.
            successListener(false)
            return@submit
          }
        }
      } catch (ignore: Throwable) {
        successListener(false)
        return@submit
      }
      successListener(true)
    }
  }

  fun close() {
    isReady = false
    executor.submit { renderer.close() }
    executor.shutdown()
  }

  /**
   * Prefetch helper that renders one page into the cache with no listener. Errors are swallowed,
   * and an OutOfMemoryError empties the cache.
   */
  @WorkerThread
  private fun renderPage(index: Int, width: Int) {
    var page: PdfRenderer.Page? = null
    try {
      var aspectRatio: Float? = aspectRatioArray.get(index)
      page = renderer.openPage(index)
      if (aspectRatio == null || aspectRatio <= 0) {
        aspectRatio = page.width.toFloat() / page.height
        aspectRatioArray.put(index, aspectRatio)
      }
      if (aspectRatio >= 0 && isReady) {
        val bitmap = Bitmap.createBitmap(width, (width / aspectRatio).roundToInt(), Bitmap.Config.ARGB_8888)
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        bitmapCache.put(index, bitmap)
      }
      page.close()
    } catch (exception: Throwable) {
      if (exception is OutOfMemoryError) {
        bitmapCache.evictAll()
      }
      if (page != null) {
        try {
          page.close()
        } catch (ignore: Throwable) {
        }
      }
    }
  }

  /**
   * Requires a successful open. Cache hits and bad indexes answer on the caller's thread; misses
   * answer later on the executor thread.
   */
  fun renderBitmapAsync(index: Int, width: Int, listener: (Bitmap?) -> Unit) {
    if (index < 0 || index >= renderer.pageCount) {
      return listener(null)
    }
    val cache = bitmapCache.get(index)
    if (cache != null) return listener(cache)
    // After close the executor takes no more work, so a miss gets null at once.
    if (!isReady) return listener(null)

    executor.submit {
      var page: PdfRenderer.Page? = null
      try {
        var aspectRatio: Float? = aspectRatioArray.get(index)
        page = renderer.openPage(index)
        if (aspectRatio == null || aspectRatio <= 0) {
          aspectRatio = page.width.toFloat() / page.height
          aspectRatioArray.put(index, aspectRatio)
        }
        // If close happened after this task was queued, the listener gets null instead of a
        // bitmap.
        if (aspectRatio <= 0 || !isReady) {
          listener(null)
        } else {
          val bitmap = Bitmap.createBitmap(width, (width / aspectRatio).roundToInt(), Bitmap.Config.ARGB_8888)
          page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
          bitmapCache.put(index, bitmap)
          listener(bitmap)
        }
        page.close()

        // Render the following pages ahead of time into the cache
        val prefetchTo = min(index + PREFETCH_AHEAD, aspectRatioArray.size() - 1)
        // With index 3 and 50 recorded ratios, prefetchTo is min(8, 49) = 8. Pages 4 to 8 render
        // only if page 8 has no recorded ratio.
        if (isReady && prefetchTo > index && !aspectRatioArray.containsKey(prefetchTo)) {
          for (i in index + 1..prefetchTo) {
            renderPage(i, width)
          }
        }
      } catch (exception: Throwable) {
        // An OutOfMemoryError empties the cache to free bitmap memory; the listener still gets
        // null.
        if (exception is OutOfMemoryError) {
          bitmapCache.evictAll()
        }
        listener(null)
        if (page != null) {
          try {
            page.close()
          } catch (ignore: Throwable) {
          }
        }
      }
    }
  }

  val pageCount: Int
    get() = renderer.pageCount

  /**
   * Returns only positive recorded ratios. Unknown pages, such as those past the first 50 until
   * one is rendered, give null.
   */
  fun getAspectRatio(index: Int): Float? {
    val aspectRatio = aspectRatioArray.get(index)
    if (aspectRatio != null && aspectRatio > 0) {
      return aspectRatio
    }
    return null
  }
}
