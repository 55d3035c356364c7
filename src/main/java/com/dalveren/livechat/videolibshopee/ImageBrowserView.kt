/*
 * Full-screen image and video browser built from a fixed MediaData list. The secondary constructor
 * stores the list and the start index, inflates the layout, attaches a MediaPagerAdapter to a
 * GImageBrowserView and sizes the page indicator. The adapter moves the active dot as pages change
 * and sets up video pages. The browser reference lives in the companion, so the static helpers
 * that build the result intent and that pause, resume or release video act on whichever instance
 * ran setupViews last.
 */
package com.dalveren.livechat.videolibshopee

import android.annotation.SuppressLint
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
import com.dalveren.livechat.chatcommon.util.MediaData
import com.dalveren.livechat.chatcommon.util.image.browser.GImageBrowserView
import com.dalveren.livechat.chatcommon.util.image.helper.GTouchViewPager
import com.dalveren.livechat.chatcommon.util.image.touch.GTouchImageLoadingView
import com.dalveren.livechat.mediabrowser.fullscreen.PageIndicatorView
import com.dalveren.livechat.videolib.R
import com.dalveren.react_lib.core.MediaPagerAdapter
import com.dalveren.react_lib.core.VisibilityListener
import com.dalveren.react_lib.core.bindImage
import com.dalveren.react_lib.core.findFragmentActivity

@Suppress("LeakingThis")
@SuppressLint("ViewConstructor")
class ImageBrowserView constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mediaList: List<MediaData>? = null
    private var initialIndex = 0
    private var backButton: ImageButton? = null
    private var pageIndicator: PageIndicatorView? = null
    /**
     * Set in setupViews when the start item is local; the first bindVideo call uses it and then
     * clears it.
     */
    private var hasVideo = false
    /**
     * Video view state restored from a saved Bundle, held until the next bindVideo applies it
     * once.
     */
    private var videoState: Parcelable? = null

    /**
     * Only this constructor calls setupViews; the primary constructor alone leaves the view empty.
     */
    constructor(context: Context, position: Int, mediaList: List<MediaData>) : this(context) {
        this.mediaList = mediaList
        initialIndex = position
        setupViews()
    }

    private fun setupViews() {
        inflate(context, R.layout.view_image_browser, this)
        browser = findViewById(R.id.browser)
        backButton = findViewById(R.id.back_button)
        pageIndicator = findViewById(R.id.page_indicator)

        // The back button returns the same intent as createResultIntent and finishes the hosting
        // FragmentActivity, if one is found.
        backButton?.setOnClickListener { view ->
            val activity = view?.findFragmentActivity()
            activity?.setResult(Activity.RESULT_OK, createResultIntent())
            activity?.finish()
        }

        browser?.setBackgroundColor(Color.BLACK)
        browser?.setAdapter(BrowserAdapter())
        browser?.refresh()
        browser?.selectedIndex = initialIndex

        val count = mediaList?.size ?: 0
        pageIndicator?.setIndicators(count)
        pageIndicator?.setIndicatorActive(initialIndex, true)
        // With 0 or 1 items the indicator is hidden; 3 items give three dots, with the start dot
        // white.
        pageIndicator?.visibility = if (count <= 1) View.GONE else View.VISIBLE

        // The range check keeps get() inside the list; count 3 with initialIndex 3 leaves hasVideo
        // false.
        if (count > 0 && initialIndex in  0 until count && mediaList?.get(initialIndex)?.let { it.local } == true) {
            hasVideo = true
        }
    }

    private inner class BrowserAdapter : MediaPagerAdapter() {
        override fun createOverlayView(context: Context?, position: Int): View? {
            return null
        }

        override fun bindImage(view: GTouchImageLoadingView, path: String?, position: Int) {
            bindImage(context, view, path, false)
        }

        override fun bindVideo(view: VideoViewerView?, data: MediaData?, position: Int) {
            // This tag is how getVideoView later finds the video view inside the pager.
            view?.tag = "video_view"
            view?.setTopBarStatusListener(object : VisibilityListener {
                override fun onVisibilityChanged(isControlBarVisible: Boolean) {
                    backButton?.visibility = if (isControlBarVisible) View.VISIBLE else View.GONE
                }
            })
            // Only the first bind after setup passes the duration, in milliseconds: 2.5 seconds
            // becomes 2500; a null duration counts as 0.
            if (hasVideo) {
                view?.initializeUrlAndPlay(data?.path ?: "", true, ((data?.duration ?: 0.0) * 1000).toInt())
            } else {
                view?.initializeUrlAndPlay(data?.path ?: "", false)
            }
            // Saved video state goes to whichever video view binds next and is then dropped.
            videoState?.let { state -> view?.onRestoreInstanceState(state) }
            videoState = null
            hasVideo = false
        }

        override fun loadItems(): List<MediaData>? = mediaList

        override fun onItemActivated(imageView: View?, overlayView: View?, position: Int) {
            super.onItemActivated(imageView, overlayView, position)

            pageIndicator?.setIndicatorActive(position, true)
            backButton?.visibility = View.VISIBLE
        }

        override fun onItemDeactivated(imageView: View?, overlayView: View?, position: Int) {
            super.onItemDeactivated(imageView, overlayView, position)

            // A page that loses focus turns its dot grey again, which pairs with onItemActivated
            // to keep one dot white.
            pageIndicator?.setIndicatorActive(position, false)
            backButton?.visibility = View.VISIBLE
        }

        override fun recycleItem(imageView: View?, overlayView: View?, position: Int) {
            super.recycleItem(imageView, overlayView, position)

            // Returns early when there is no list; only items whose local flag is false get their
            // view tag reset.
            mediaList?.get(position) ?: return

            if(mediaList?.get(position)?.local == false){
                imageView?.tag = ""
            }
        }
    }

    /*****************************
     * Orientation change handling
     */
    override fun onSaveInstanceState(): Parcelable? {
        // The parent state is wrapped under "super" next to the selected index and any video view
        // state; onRestoreInstanceState reads the same keys back.
        return Bundle().apply {
            browser?.let { putInt("pos", it.selectedIndex) }
            putParcelable("super", super.onSaveInstanceState())

            val videoView: VideoViewerView? = getVideoView()
            if (videoView != null) {
                putParcelable("video", videoView.onSaveInstanceState())
            }
        }
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        // A state that is not a Bundle goes to the parent unchanged.
        var state = parcelable
        (parcelable as? Bundle)?.let {
            state = it.getParcelable("super")
            browser?.selectedIndex = it.getInt("pos")
            videoState = it.getParcelable("video")
        }
        super.onRestoreInstanceState(state)
    }

    companion object {
        /**
         * Shared by all instances; each setupViews call overwrites it.
         */
        private var browser : GImageBrowserView? = null

        fun createResultIntent() = Intent().apply {
            putExtra("index", browser?.selectedIndex)

            // Playback info for the calling activity; fixed values are reported
            val videoView: VideoViewerView? = getVideoView()

            // These extras are added only when a tagged video view exists in the pager.
            if (videoView != null) {
                putExtra("isPlaying", false)
                putExtra("curTime", 0)
                putExtra("isMuted", false)
            }
        }

        /** Finds the video view inside the browser's pager */
        private fun getVideoView(): VideoViewerView? {
            // Treats the browser's first child as the pager, then searches it for the "video_view"
            // tag that bindVideo sets.
            val pager = browser?.getChildAt(0) as GTouchViewPager?
            return pager?.findViewWithTag("video_view")
        }

        fun refreshVideo() {
            val videoView = getVideoView()
            videoView?.releasePlayer()
        }

        /**
         * True only while playback that pauseVideo stopped is waiting for resumeVideo, so a video
         * the user paused is not restarted.
         */
        var autoPaused = false

        fun pauseVideo() {
            val videoView: VideoViewerView? = getVideoView()
            if (videoView != null && videoView.isPlaying) {
                autoPaused = true
                videoView.pausePlayback()
            }
        }

        fun resumeVideo() {
            // The flag is cleared before playback restarts, so a second resume call does nothing.
            if (autoPaused) {
                autoPaused = false
                val videoView: VideoViewerView? = getVideoView()
                videoView?.startPlayback()
            }
        }
    }

}
