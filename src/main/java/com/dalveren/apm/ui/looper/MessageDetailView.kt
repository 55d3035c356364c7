/*
 * Shows the details of one looper message inside a layout inflated into the view itself. Every
 * constructor calls initViews, which inflates view_message_detail and caches its child views, so
 * both setData overloads can be called as soon as the view exists. One setData fills the fields
 * from a MessageExecutionInfo for a message that has already run. The other fills them from a
 * MessageSnapshot2 for a message that is still queued, showing "N/A" where that snapshot has no
 * value.
 */
package com.dalveren.apm.ui.looper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalveren.apm.ui.R
import com.dalveren.react_lib.core.MessageExecutionInfo
import com.dalveren.react_lib.core.MessageSnapshot2
import com.dalveren.react_lib.core.ActivityMessages.getMessageName
import com.dalveren.react_lib.core.ActivityMessages.getMessageTypeName
import com.dalveren.react_lib.core.ResultCodes4

internal class MessageDetailView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews(context)
    }

    /**
     * These are lateinit and filled only by initViews; reading them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvType             : TextView
    private lateinit var tvWhat             : TextView
    private lateinit var tvWall             : TextView
    private lateinit var tvCpu              : TextView
    private lateinit var tvHandler          : TextView
    private lateinit var tvCallback         : TextView
    private lateinit var tvStackTrace       : TextView
    private lateinit var tvCounts           : TextView
    private lateinit var ivDoFrame          : ImageView


    /**
     * Uses isDoFrame == true throughout, so a null flag is treated like false: no icon, no suffix
     * and a single wall time.
     */
    fun setData(info : MessageExecutionInfo) {
        val type    = info.messageType.run { getMessageTypeName(this) }
        // For example, a type name "X" with isDoFrame true becomes "X ( DO_FRAME )".
        val typeStr = type.run { if (info.isDoFrame == true) "$this ( DO_FRAME )" else this}
        ivDoFrame.visibility    = if(info.isDoFrame == true) VISIBLE else GONE
        tvType.text             = typeStr
        // A null what leaves an empty string rather than a name lookup.
        tvWhat.text             = info.what?.

                run {
            getMessageName(info.messageType ,this)
        } ?: ""

        tvCounts.text           = info.messageCounts.toString()
        tvCpu.text              = "${info.cpuDuration} ms"
        // For a frame message with wall 40, input 5, anim 3 and traversal 20, this gives four
        // lines starting "total: 40 ms"; any other message shows just "40 ms".
        tvWall.text             = (info.isDoFrame == true).run {
                    if(this) {
                        "total: ${info.wallDuration} ms \n" +
                            "input: ${info.inputDuration} ms \n" +
                            "anim: ${info.animDuration} ms \n" +
                            "traversal:${info.traversalDuration} ms"
                    } else {
                        "${info.wallDuration} ms"
                    }
            }
        tvHandler.text          = info.handler
        tvCallback.text         = info.callback
        tvStackTrace.text       = info.stackTraceString
    }

    /**
     * Inflating with this as the parent attaches the layout's views to this view; each !! throws
     * if the layout lacks that id.
     */
    fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_message_detail, this)

        tvType          = findViewById(R.id.tv_type)!!
        tvWhat          = findViewById(R.id.tv_what)!!
        tvCounts        = findViewById(R.id.tv_counts)!!
        tvCpu           = findViewById(R.id.tv_cpu_duration)!!
        tvWall          = findViewById(R.id.tv_wall_duration)!!
        tvHandler       = findViewById(R.id.tv_handler)!!
        tvCallback      = findViewById(R.id.tv_callback)!!
        tvStackTrace    = findViewById(R.id.tv_stack_trace)!!

        ivDoFrame       = findViewById(R.id.ic_do_frame)!!
    }

    /**
     * Pending messages have no CPU time, count or stack trace, so those fields show "N/A", and the
     * frame icon is always hidden.
     */
    fun setData(info: MessageSnapshot2) {
        tvType.text             = "Pending msg"
        ivDoFrame.visibility    = GONE

        tvWhat.text             = info.what?.run {
            // The name is looked up against ResultCodes4.CODE_CREATE_ACT_RESUME, not against a
            // message type taken from the snapshot.
            getMessageName(ResultCodes4.CODE_CREATE_ACT_RESUME ,this)
        } ?: ""

        tvCpu.text              = "N/A"
        tvCounts.text           = "N/A"
        // The value is printed as-is in both cases, so a timeLeft of -30 is shown as "Pending for:
        // -30 ms".
        tvWall.text             = if(info.timeLeft >= 0) "Time left: ${info.timeLeft} ms" else "Pending for: ${info.timeLeft} ms"
        tvHandler.text          = info.handler
        tvCallback.text         = info.callback
        tvStackTrace.text       = "N/A"
    }
}
