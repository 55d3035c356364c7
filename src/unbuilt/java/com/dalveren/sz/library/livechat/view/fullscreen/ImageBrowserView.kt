/*
 * Shows a full-screen, swipeable browser over a list of images and videos, opened at a given
 * index. The secondary constructor stores the list and index, then calls initViews, which inflates
 * the layout, wires the back and download buttons and installs a BrowserAdapter that reads
 * mediaList and binds each page. Paging keeps the dot indicator in sync. Each video page is tagged
 * so findVideoView can reach it to pause, release or save it. Instance state travels in a Bundle
 * with the selected position, the parent state and the video view's state, and the video part
 * waits until the next video page is bound.
 */
package com.dalveren.sz.library.livechat.view.fullscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.ixtefen.android.uikit.image.browser.GImageBrowserView
import com.ixtefen.android.uikit.image.helper.GTouchViewPager
import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.MediaPagerAdapter
import com.dalveren.react_lib.core.TopBarVisibilityListener
import com.dalveren.react_lib.core.loadImage
import com.dalveren.react_lib.core.viewToFragmentActivity
import com.dalveren.sz.library.livechat.R
import com.dalveren.sz.library.livechat.view.base.LoadingProgress
import com.dalveren.sz.library.livechat.view.base.SafeLiveData
import com.dalveren.sz.library.livechat.view.fullscreen.data.MediaData

class ImageBrowserView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var browser: GImageBrowserView? = null
    private var backButton: ImageButton? = null
    private var downloadButton: ImageButton? = null
    private var pageIndicator: WebPageIndicatorView? = null

    /**
     * One-shot flag: set in initViews when the starting item is a video, and cleared by the first
     * bindVideo call.
     */
    private var autoPlayVideo = false
    private var savedVideoState: Parcelable? = null
    private var mediaList: List<MediaData>? = null
    private var curIndex: Int = 0
    private val logTag: String = "ImageBrowserView"
    val permissionStatusData = SafeLiveData<ImageBrowserActivity.PermissionStatus>()

    /**
     * Property initializers such as loadingProgress run through the primary constructor before
     * this body, so they are ready when initViews runs.
     */
    constructor(context: Context, index: Int, mediaList: List<MediaData>) : this(context, null) {
        this.mediaList = mediaList
        curIndex = index
        initViews()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var s = state
        if (s is Bundle) {
            val superState = s.getParcelable<Parcelable>("super")
            // With the two-argument constructor initViews never runs, so browser is null and the
            // saved position is dropped.
            browser?.selectedIndex = s.getInt("pos")
            // The video state is not applied here; bindVideo applies it to the next video page it
            // binds, then clears it.
            savedVideoState = s.getParcelable("video")
            s = superState
        }
        super.onRestoreInstanceState(s)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        browser?.let {
            bundle.putInt("pos", it.selectedIndex)
        }
        bundle.putParcelable("super", super.onSaveInstanceState())
        // Only a video view currently attached inside the pager is found, so the "video" key may
        // be absent.
        findVideoView()?.let {
            bundle.putParcelable("video", it.onSaveInstanceState())
        }
        return bundle
    }

    /**
     * The context must be an Activity, or this cast throws ClassCastException when the view is
     * constructed.
     */
    private val loadingProgress = LoadingProgress(context as Activity)

    private fun initViews() {
        View.inflate(context, R.layout.web_view_image_browser, this)
        browser = findViewById(R.id.browser)
        backButton = findViewById(R.id.back_button)

        downloadButton = findViewById(R.id.download_button)
        pageIndicator = findViewById(R.id.page_indicator)
        // The back button hands the result intent to the hosting activity with RESULT_OK, then
        // finishes that activity.
        backButton?.setOnClickListener{ v ->
            val activity = v?.viewToFragmentActivity()
            activity?.setResult(Activity.RESULT_OK, buildResultIntent())
            activity?.finish()
        }
        downloadButton?.setOnClickListener {
            // Tapping download only posts Granted; whatever observes permissionStatusData decides
            // what happens next.
            permissionStatusData.postValue(ImageBrowserActivity.PermissionStatus.Granted())
        }

        browser?.setBackgroundColor(Color.BLACK)
        browser?.setAdapter(BrowserAdapter())
        browser?.refresh()
        browser?.selectedIndex = curIndex
        val mediaSize = mediaList?.size ?: 0
        pageIndicator?.setIndicators(mediaSize)
        pageIndicator?.setIndicatorActive(curIndex, true)
        // For example, a one-item list hides the indicator, and three items show it with dot
        // curIndex active.
        pageIndicator?.visibility = if (mediaSize <= 1) View.GONE else View.VISIBLE
        // Bounds check before get: index 2 of a 3-item list passes, and autoplay turns on only if
        // that item is a video.
        if (mediaSize > 0 && curIndex >= 0 && curIndex < mediaSize) {
            val media = mediaList?.get(curIndex)
            if (media?.isVideo == true) {
                autoPlayVideo = true
            }
        }
    }

    fun stopVideo() {
        val vv = findVideoView()
        // Pauses only when playback is running, so calling this while paused or with no video page
        // does nothing.
        if (vv != null && vv.isPlaying) {
            AdapterCore.getLogHandler().i(logTag, "stop play video")
            vv.pausePlayback()
        }
    }

    fun buildResultIntent(): Intent {
        return Intent().also { intent ->
            intent.putExtra("index", browser?.selectedIndex)
            findVideoView()?.let {
                intent.putExtra("isPlaying", false)
                intent.putExtra("curTime", 0)
                intent.putExtra("isMuted", false)
            }
        }
    }

    fun showLoading(isShowLoading: Boolean) {
        if (isShowLoading)
            loadingProgress.show(pageType = LoadingProgress.PageType.IMAGE_PAGE)
        else
            loadingProgress.hide()
    }

    fun releaseVideo() {
        val vv = findVideoView()
        vv?.release()
    }

    fun findVideoView(): VideoViewerView? {
        // The browser's first child must be the pager. If it is another non-null type, the cast
        // throws ClassCastException.
        val vp = browser?.getChildAt(0) as GTouchViewPager?
        return vp?.findViewWithTag<VideoViewerView>("video_view")
    }

    inner class BrowserAdapter : MediaPagerAdapter() {
        private inner class TopBarStatusListener internal constructor(): TopBarVisibilityListener {

            override fun onTopBarVisibilityChanged(isVisible: Boolean) {
                // Video top-bar changes toggle the back button. Selecting or unselecting a page
                // forces it back to visible.
                backButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }

        override fun loadItems(): List<MediaData>? {
            return mediaList

        }

        override fun createOverlayView(context: Context?, position: Int): View? {
            return null
        }

        override fun onItemSelected(imageView: View?, overlayView: View?, position: Int) {
            super.onItemSelected(imageView, overlayView, position)
            pageIndicator?.setIndicatorActive(position, true)
            backButton?.visibility = View.VISIBLE
        }

        override fun onItemUnselected(imageView: View?, overlayView: View?, position: Int) {
            super.onItemUnselected(imageView, overlayView, position)
            pageIndicator?.setIndicatorActive(position, false)
            backButton?.visibility = View.VISIBLE
        }

        override fun bindImage(iv: GTouchImageLoadingView, dataPath: String?, position: Int) {
            context.loadImage(iv, dataPath, false)
        }

        override fun bindVideo(view: VideoViewerView?, data: MediaData?, position: Int) {
            // This tag is the key findVideoView searches for.
            view?.tag = "video_view"

            view?.setTopBarStatusListener(TopBarStatusListener())
            if (autoPlayVideo) {
                // The stored time is multiplied by 1000 and truncated to Int, so 2.5 becomes 2500.
                // A null value starts from 0.
                view?.playUrl(data?.path ?: "", true, (1000 * (data?.curTime ?: 0.0)).toInt())

            } else {
                view?.playUrl(data?.path ?: "", false)
            }
            if (savedVideoState != null) {
                view?.onRestoreInstanceState(savedVideoState)
            }
            // Clearing both here means the restored state and autoplay apply only to the first
            // video page bound after init or restore.
            savedVideoState = null
            autoPlayVideo = false
        }

        override fun recycleItem(imageView: View?, overlayView: View?, position: Int) {
            super.recycleItem(imageView, overlayView, position)

            // A null list ends the method, and a position outside the list makes get throw
            // IndexOutOfBoundsException.
            var data = mediaList?.get(position) ?: return
            if (data.isVideo) {
                return
            }

            // clear the tag of a non-video item's image view
            if (imageView != null) {
                imageView.tag = ""
            }
        }
    }
}
