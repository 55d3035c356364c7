/*
 * Shows one row of the action drop-down: an optional icon beside a text label. The row is inflated
 * from a layout whose icon and text children are looked up once in init. The row starts with its
 * icon hidden. bindMenuItem, setIconResource and loadIcon each set the icon's visibility
 * afterwards, so whichever of them runs last decides it.
 */
package com.dalveren.sz.library.livechat.view.filepreview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dalveren.react_lib.core.ActionDropDownPopup
import com.dalveren.react_lib.core.CommonUtils
import com.dalveren.sz.library.livechat.R

class ActionDropDownItemView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    var iconView: ImageView? = null
    private var textView: TextView? = null

    init {
        View.inflate(context, R.layout.action_drop_down_item_layout, this)
        iconView = findViewById(R.id.action_icon)
        textView = findViewById(R.id.text)
        setupView()
    }

    // Only the background resource changes: true picks the popup-menu highlight, false the gray
    // one.
    fun setDividerVisibility(isVisible: Boolean) {
        if (isVisible) {
            setBackgroundResource(R.drawable.popup_menu_background_highlight)
        } else {
            setBackgroundResource(R.drawable.common_gray_background_highlight)
        }
    }

    fun setupView() {
        // Calling setupView again resets any layout params to wrap content and hides the icon
        // again.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        orientation = HORIZONTAL
        isClickable = true
        setPadding(CommonUtils.Dimens.DP_MENU_ITEM_ICON_END_PADDING, 0, 0, 0)
        iconView?.visibility = View.GONE
    }

    fun bindMenuItem(menuItem: ActionDropDownPopup.Item) {
        // This only toggles visibility and sets no image, so the picture must come from an earlier
        // setIconResource or loadIcon.
        iconView?.visibility = if (menuItem.hasContent()) View.VISIBLE else View.GONE
        textView?.text = menuItem.resolveText()
    }

    fun setIconResource(int: Int) {
        iconView?.setImageResource(int)
        iconView?.visibility = View.VISIBLE
    }

    fun loadIcon(url: String) {
        iconView?.let {
            val size = CommonUtils.Dimens.DP_ACTION_ICON_SIZE
            Glide.with(context)
                .load(url)
                .size(size * 2, size * 2)
                .crop()
                .into(it)
        }
        // The icon is made visible at once, before the image has finished loading.
        iconView?.visibility = View.VISIBLE
    }

    fun setTextDrawables(left: Int, top: Int, right: Int, bottom: Int) {
        // The resource ids are passed straight through, and 0 leaves that side without a drawable.
        textView?.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }
}
