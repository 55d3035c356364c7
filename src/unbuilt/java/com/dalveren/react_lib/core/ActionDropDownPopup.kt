/*
 * Shows a focusable drop-down menu built from a Builder's items. Construction creates the
 * PopupWindow, inflates its layout and adds one row per item, so items must be added to the
 * Builder before build. Each row's tag carries the item's id and tag. A click dismisses the popup,
 * then passes these to the Builder's callback.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.dalveren.sz.library.livechat.R
import com.dalveren.sz.library.livechat.view.filepreview.ActionDropDownItemView

class ActionDropDownPopup(context: Context, val builder: Builder) : View.OnClickListener {
    lateinit var popup: PopupWindow
    /**
     * Set by initView, which must run before addItems; otherwise the null-safe call silently skips
     * every row.
     */
    var layout: LinearLayout? = null

    init {
        popup = PopupWindow(context)
        initView(context)
        addItems(context)
    }

    override fun onClick(v: View?) {
        popup.dismiss()
        // A view without a tag reports id 0 and a null tag.
        val tag = v?.tag as Pair<Int, Any?>?
        builder.listener?.onItemClick(tag?.first ?: 0, tag?.second)
    }

    /**
     * Shifts the popup left by half the anchor's width and up by its height, adjusted by a fixed
     * offset; e.g. a 200 by 80 anchor gives x -100 and y -80 plus that offset.
     */
    fun show(anchorView: View) {
        popup.showAsDropDown(
            anchorView,
            -anchorView.measuredWidth / 2,
            -anchorView.measuredHeight + Dimens.dropDownOffsetY
        )
        popup.update()
    }

    fun addItems(context: Context) {
        builder.items.forEachIndexed { idx, item ->
            val itemView = ActionDropDownItemView(context)
            itemView.bindMenuItem(item)
            // Only the last row hides its divider.
            itemView.setDividerVisibility(idx < builder.items.size - 1)
            // A resource icon takes precedence over one loaded from the description; with neither,
            // no icon is set.
            if (item.iconRes > 0) {
                itemView.setIconResource(item.iconRes)
            } else if (item.description.isNotEmpty()) {
                itemView.loadIcon(item.description)
            }
            itemView.tag = Pair(item.id, item.tag)
            itemView.setOnClickListener(this)
            layout?.addView(
                itemView,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(24.0f) * 2)
            )
        }
    }

    fun initView(context: Context) {
        val rootView = View.inflate(context, R.layout.action_drop_down_layout, null)
        layout = rootView.findViewById(R.id.container)
        popup.apply {
            width = LinearLayout.LayoutParams.WRAP_CONTENT
            height = LinearLayout.LayoutParams.WRAP_CONTENT
            contentView = rootView
            isFocusable = true
            setBackgroundDrawable(BitmapDrawable())
        }
    }

    class Builder {
        private val _items = mutableListOf<Item>()
        val items: List<Item>
            get() = _items

        var listener: Callback? = null

        fun addItem(item: Item) = apply { _items.add(item) }

        fun withCallback(callback: Callback) = apply { listener = callback }

        fun build(context: Context) = ActionDropDownPopup(context, this)
    }

    interface Callback {
        fun onItemClick(id: Int, tag: Any?)
    }


    class Item {
        var id: Int = 0
        var textRes: Int = 0
        var text: String? = null
        var iconRes: Int = 0
        var tag: Any? = null
        var description: String = ""

        fun hasContent() = description.isNotEmpty() || iconRes > 0

        fun resolveText() = if (textRes != 0) Res.strings(textRes) else if (text.isNullOrEmpty().not()) text else ""
    }
}
