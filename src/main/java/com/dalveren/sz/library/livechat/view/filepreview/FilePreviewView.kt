/*
 * Hosts a file preview inside a FrameLayout. Each constructor inflates the layout and starts an
 * indeterminate loading indicator, and setProgress and setLoading then drive that indicator while
 * the file loads. loadPreview hides the indicator and swaps in the view built by the given
 * FileProviderHelper, or defers that swap to a one-shot attach listener when the container is not
 * yet attached. The shared LoadingProgress field switches between a linear bar and a labelled
 * indeterminate mode.
 */
package com.dalveren.sz.library.livechat.view.filepreview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.dalveren.filepreview.unsupported.UnsupportedPreviewView
import com.dalveren.react_lib.core.FileProviderHelper
import com.dalveren.react_lib.core.toFragmentActivity
import com.dalveren.sz.library.livechat.R
import com.dalveren.sz.library.livechat.view.base.LoadingProgress

/**
 * Container view for file preview.
 *
 * The preview view itself is created by the given controller, using the
 * lifecycle of the hosting activity.
 */
class FilePreviewView : FrameLayout {

    @JvmField
    val loadingProgress: LoadingProgress

    constructor(context: Context) : super(context) {
        // The cast throws ClassCastException when the view is built from a context that is not an
        // Activity, so every constructor requires an activity context.
        loadingProgress = LoadingProgress(this.context as Activity)
        View.inflate(this.context, R.layout.view_file_preview, this)
        initLoadingState()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        loadingProgress = LoadingProgress(this.context as Activity)
        View.inflate(this.context, R.layout.view_file_preview, this)
        initLoadingState()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        loadingProgress = LoadingProgress(this.context as Activity)
        View.inflate(this.context, R.layout.view_file_preview, this)
        initLoadingState()
    }

    /**
     * Values 0 to 99 show a linear bar at that percentage, so 45 shows the bar at 45. Any other
     * value, such as 100 or -1, switches to the labelled indeterminate indicator.
     */
    fun setProgress(progress: Int) {
        if (progress in 0..99) {
            loadingProgress.show(pageType = LoadingProgress.PageType.FILE_PAGE)
            loadingProgress.isLinear = true
            loadingProgress.setProgress(progress)
        } else {
            // The flag is read before being cleared, so the bar is hidden only when it was
            // actually showing, just before the labelled indicator replaces it.
            val linear = loadingProgress.isLinear
            loadingProgress.isLinear = false
            if (linear) {
                loadingProgress.hide()
            }
            loadingProgress.show(context.resources.getString(R.string.sp_label_loading), LoadingProgress.PageType.FILE_PAGE)
        }
    }

    fun initLoadingState() {
        loadingProgress.isLinear = false
        loadingProgress.show(pageType = LoadingProgress.PageType.FILE_PAGE)
    }

    fun loadPreview(controller: FileProviderHelper, uriString: String) {
        loadingProgress.hide()

        // When no FragmentActivity is found, the method returns with the indicator already hidden,
        // leaving the container without a preview.
        val activity = toFragmentActivity()
        if (activity == null) return // do nothing
        val view = controller.createView(activity, activity.lifecycle, uriString)

        // When attached, any current children are replaced by the preview, which fills the
        // container.
        if (ViewCompat.isAttachedToWindow(this)) {
            removeAllViews()
            addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            if (view is UnsupportedPreviewView) {
            }
        } else {
            // Defer adding the preview until this view is attached
            addOnAttachStateChangeListener(AttachStateListener(this, this, view))
        }
    }

    fun setLoading(isShowLoading: Boolean) {
        if (isShowLoading) {
            loadingProgress.show(pageType = LoadingProgress.PageType.FILE_PAGE)
        } else {
            loadingProgress.hide()
        }
    }

    private class AttachStateListener(
        private val owner: View,
        private val container: FilePreviewView,
        private val preview: View
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(view: View) {
            // Removing the listener first makes the insertion happen only once, even if the view
            // is attached again later.
            owner.removeOnAttachStateChangeListener(this)
            container.removeAllViews()
            container.addView(preview, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            if (preview is UnsupportedPreviewView) {
            }
        }

        override fun onViewDetachedFromWindow(view: View) {}
    }
}
