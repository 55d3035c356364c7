package com.dalveren.sz.livechatcontainer

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.core.content.res.ResourcesCompat

/**
 * error view for webpage no network or webview error
 * render different ui though networkConnect
 */
class WebPageErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // error ui state
    var networkConnect = true

    /**
     * Must stay above the view properties, because Kotlin runs initializers in declaration order
     * and the findViewById calls below need the inflated children.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        inflater?.inflate(R.layout.web_page_error_view, this)
    }

    // child views of the inflated layout
    private val errorImageView: ImageView = findViewById<ImageView>(R.id.errorIv)!!
    /**
     * If no inflater is available, nothing is inflated and these non-null lookups throw during
     * construction.
     */
    private val errorTitleView: TextView = findViewById<TextView>(R.id.errorTitleTv)!!
    private val errorMessageView: TextView = findViewById<TextView>(R.id.errorMessageTv)!!
    private val retryButton: View = findViewById<View>(R.id.retryBtn)!!

    var networkErrorImage: Drawable?
    var webErrorImage: Drawable?

    init {
        // preload the default error image for both states
        val resourcesCompat: Drawable? = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_web_error_120, null)
        // Both states share one drawable instance by default. Assign either property before
        // refreshing to show a different image.
        networkErrorImage = resourcesCompat
        webErrorImage = resourcesCompat
    }

    /**
     * update error ui by networkConnect state
     */
    @MainThread
    fun refreshErrorState() {
        // False shows the network error and true the webview error. Changing networkConnect or the
        // images has no visible effect until this runs.
        if (!networkConnect) {
            // render network error ui
            errorImageView.setImageDrawable(networkErrorImage)
            errorTitleView.setText(R.string.sp_web_network_error_title)
            errorMessageView.setText(R.string.sp_web_network_error_message)
        } else {
            // render webview error ui
            errorImageView.setImageDrawable(webErrorImage)
            errorTitleView.setText(R.string.sp_web_error_title)
            errorMessageView.setText(R.string.sp_web_error_message)
        }
    }

    /**
     * set retry button click listener
     */
    fun setOnRetryClickListener(onClickListener: OnClickListener) {
        retryButton.setOnClickListener(onClickListener)
    }
}
