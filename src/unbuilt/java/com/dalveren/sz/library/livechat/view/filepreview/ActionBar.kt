/*
 * Builds a horizontal bar of icon buttons from ActionItem values. addActionButton turns each item
 * that has an icon into an ImageButton tagged with that item. A click on any such button opens the
 * drop-down given to setDropDownListener, anchored at that button. The listener is read only at
 * click time, so it may be set before or after buttons are added.
 */
package com.dalveren.sz.library.livechat.view.filepreview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import com.dalveren.react_lib.core.ActionDropDownPopup
import com.dalveren.sz.library.livechat.R

class ActionBar
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var dropDownListener: ActionDropDownPopup? = null
    private var builder: Builder? = null

    // The primary constructor, and with it the layout inflation in init, runs before the builder
    // is stored.
    constructor(context: Context, builder: Builder): this(context) {
        this.builder = builder
    }

    init {
        View.inflate(context, R.layout.action_bar_layout, this)
    }

    override fun onClick(v: View?) {
        // If no drop-down has been set, or the view is null, a click does nothing.
        v?.let { dropDownListener?.show(it) }
    }

    fun setDropDownListener(dropDown: ActionDropDownPopup) {
        dropDownListener = dropDown
    }

    fun addActionButton(actionItem: ActionItem) {
        // Items left at NO_DRAWABLE add no button, so they never show in the bar.
        if (actionItem.hasDrawable()) {
            val button = ImageButton(getContext()).apply {
                // Every button shares this id, so buttons are told apart by the tag set below, not
                // by id.
                id = R.id.action
                setImageResource(actionItem.drawableRes)
                setOnClickListener(this@ActionBar)
            }

            button.tag = actionItem
            addView(button)
        }
    }

    class Builder {
        private var title: String? = null

        fun build(context: Context): ActionBar {
            return ActionBar(context, this)
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }
    }

    class ActionItem() {
        companion object {
            // Marks an item that has no icon
            val NO_DRAWABLE = -1
        }

        /**
         * The empty constructor leaves this at NO_DRAWABLE, so hasDrawable stays false until a
         * resource is assigned.
         */
        var drawableRes: Int = NO_DRAWABLE

        var key: String? = null

        constructor(key: String, drawable: Int) : this() {
            this.key = key
            this.drawableRes = drawable
        }

        fun hasDrawable(): Boolean {
            return drawableRes != NO_DRAWABLE
        }
    }
}
