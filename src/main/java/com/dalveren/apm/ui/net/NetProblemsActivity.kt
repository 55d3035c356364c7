/*
 * Provides the shared list screen for network records, and subclasses supply loadData. onCreate
 * inflates the layout and calls initList, which attaches ProblemsAdapter to the RecyclerView and
 * then loads data on the IO dispatcher. The loaded rows are appended on the main dispatcher to
 * dataList, which the adapter shares. toLogItem turns a raw NetProcessInfo into a NetProblemsItem
 * with a formatted time, a status summary, pretty JSON and a background color. Tapping a row opens
 * NetDetailActivity with its JSON, and a long press copies the record as a curl command.
 */
package com.dalveren.apm.ui.net

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.net.process.NetProcessInfo
import com.dalveren.apm.ui.R
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.DateFormatThreadLocal
import com.dalveren.react_lib.core.GsonProvider
import com.dalveren.react_lib.core.NetMetrics
import com.dalveren.react_lib.core.NetProblemsItem
import com.dalveren.react_lib.core.isSuccessfulResponse
import com.dalveren.react_lib.core.StringBuilderHolder
import com.dalveren.react_lib.core.toCurlCommand
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * *********************************************************************************************
 *
 * @name: NetProblemsActivity
 * @description: 网络问题列表展示
 */
abstract class NetProblemsActivity : AppCompatActivity() {

    /**
     * The same instance is handed to ProblemsAdapter. It is only appended to, on the main
     * dispatcher, after loading finishes.
     */
    private val dataList = ArrayList<NetProblemsItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchTracker.recordLaunchSource(this, "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problems)
        initList()
    }

    // 长按复制curl
    private fun copyCurl(rawData: NetProcessInfo) {
        // Built from the raw record. It is logged only when ApmLogger.logLevel is at least
        // ApmLogState.DEBUG.value.
        val netCurl = rawData.toCurlCommand()
        copyCurlToClipboard(netCurl)
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
            ApmLogger.debug(TAG, "copyCurl() >>> curl: $netCurl")
        }
    }

    private fun copyCurlToClipboard(netCurl: String) {
        // The safe cast leaves clipboard null if the service is not a ClipboardManager, and the
        // toast is shown either way.
        val clipboard: ClipboardManager? = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText("Curl", netCurl))
        Toast.makeText(this, "Curl copied!", Toast.LENGTH_SHORT).show()
    }

    private fun buildStatusText(rawData: NetProcessInfo): String {
        return StringBuilderHolder(128).stringBuilder.apply {
            append("status=")
            append(rawData.netInfo.status.statusCode)
            append(" | error=")
            append(rawData.netInfo.status.errorMsg)
            append(" | returnCode=")
            append(rawData.netInfo.status.returnCode)
            val dstIp = rawData.netInfo.dstIp
            // Byte and IP lines, separated by CRLF, are added only when dstIp is non-empty.
            // Otherwise the text is the single status line, starting with, for example,
            // 'status=404'.
            if (!dstIp.isNullOrEmpty()) {
                append("\r\n")
                append("bytes=")
                append(rawData.netInfo.sendBodyBytes)
                append("\r\n")
                append("ip=")
                append(dstIp)
            }
        }.toString()
    }

    private fun initList() {
        // The adapter starts over the still-empty dataList, so nothing shows until the coroutine
        // below inserts rows.
        val adapter = ProblemsAdapter(this, dataList, createJumpAction())
        findViewById<RecyclerView>(R.id.rv_problems)!!.apply {
            layoutManager = LinearLayoutManager(this@NetProblemsActivity).apply {
                orientation = RecyclerView.VERTICAL
            }
            this.adapter = adapter
        }
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            // A null result ends the coroutine and leaves the list untouched.
            val data = loadData()?.toList() ?: return@launch
            // The list and adapter are touched only in the main context. The returned sequence is
            // collected to a list beforehand, so any lazy sorting or mapping in it runs on the IO
            // dispatcher.
            withContext(ApmDispatchers.mainScheduler) {
                dataList.addAll(data)
                // Positions start at 0 because dataList is empty before this single addAll. For
                // example, 12 records become positions 0 to 11.
                adapter.notifyItemRangeInserted(0, dataList.size)
            }
        }
    }

    /**
     * Subclasses call this inside loadData, so it runs where the sequence is collected, which is
     * the IO dispatcher in initList.
     */
    fun toLogItem(rawData: NetProcessInfo): NetProblemsItem {
        val netInfo = rawData.netInfo
        return NetProblemsItem(
            timeStr = DATE_FORMAT.formatTime(netInfo.startTime),
            time = netInfo.startTime,
            preview = netInfo.url.orEmpty(),
            type = buildStatusText(rawData),
            content = GsonProvider.getPrettyGson().toJson(rawData),
            blockColor = getStatusColor(netInfo),
            statusCode = netInfo.status.statusCode,
            timeCost = netInfo.cost.totalCost,
            httpType = netInfo.httpType.toString(),
            rawData = rawData,
        )
    }

    private fun getStatusColor(netInfo: NetMetrics): Int {
        // One fixed background color is used for successful responses and another for all others.
        return Color.parseColor(if (netInfo.isSuccessfulResponse()) "#D8D8EB" else "#FFECEC")
    }

    // 异步获取要显示的数据
    abstract fun loadData(): Sequence<NetProblemsItem>?

    protected fun getModuleName(): String? {
        // Null when the launching intent has no moduleName extra, and the subclasses shown then
        // load nothing.
        return intent.getStringExtra("moduleName")
    }

    /**
     * Only the pretty JSON string is passed to NetDetailActivity, under the DETAIL_INFO key.
     */
    private fun createJumpAction(): (completed: NetProblemsItem) -> Unit {
        return { item ->
            val intent = Intent(this, NetDetailActivity::class.java)
            intent.putExtra("DETAIL_INFO", item.content)
            startActivity(intent)
        }
    }

    /**
     * Inner, so a long press can reach the activity's copyCurl. Its dataList is the activity's
     * list, so rows added there appear after notify.
     */
    inner class ProblemsAdapter(
        val activity: Activity,
        val dataList: ArrayList<NetProblemsItem>,
        val jumpAction: (completed: NetProblemsItem) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val inflater = LayoutInflater.from(activity)
            return ItemViewHolder(inflater.inflate(R.layout.rv_item_net_problems, parent, false))
        }

        @SuppressLint("CutPasteId", "SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                val textItem = dataList[position]
                val holderView = holder.itemView
                // Listeners are set again on every bind because holders are recycled, and each one
                // captures this position's item.
                holderView.setOnClickListener { jumpAction(textItem) }
                // Returning true consumes the long press, so the click action does not also fire.
                holderView.setOnLongClickListener {
                    copyCurl(textItem.rawData)
                    true
                }
                val shapeGreen = holderView.findViewById<TextView>(R.id.iv_apm_problems_shape_green)!!
                val shapeRed = holderView.findViewById<TextView>(R.id.iv_apm_problems_shape_red)!!
                // A statusCode of -1 shows the red 'Failed' badge, and any other code, such as
                // 200, shows in the green badge. Each branch hides the other badge, so a recycled
                // row never shows both.
                if (textItem.statusCode == -1) {
                    shapeRed.text = "Failed"
                    shapeRed.visibility = View.VISIBLE
                    shapeGreen.visibility = View.GONE
                } else {
                    shapeGreen.text = textItem.statusCode.toString()
                    shapeGreen.visibility = View.VISIBLE
                    shapeRed.visibility = View.GONE
                }
                // timeCost comes from cost.totalCost, so, for example, 350 displays as '350ms'.
                holderView.findViewById<TextView>(R.id.tv_apm_problems_timeCost)!!.text = textItem.timeCost.toString() + "ms"
                holderView.findViewById<TextView>(R.id.tv_apm_problems_httpType)!!.text = textItem.httpType
                holderView.findViewById<TextView>(R.id.tv_apm_problems_time)!!.text = textItem.timeStr
                holderView.findViewById<ConstraintLayout>(R.id.cl_apm_problems_content)!!.background = ColorDrawable(textItem.blockColor)
                holderView.findViewById<TextView>(R.id.tv_apm_problems_type)!!.text = textItem.type
                holderView.findViewById<TextView>(R.id.tv_apm_problems_content)!!.text = textItem.preview
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }
    }

    /**
     * Holds no view references, so onBindViewHolder looks up views by id on every bind.
     */
    class ItemViewHolder(item: View) : RecyclerView.ViewHolder(item)

    companion object {
        private const val TAG = "NetProblemsActivity"
        private val DATE_FORMAT = DateFormatThreadLocal("yyyy-MM-dd HH:mm:ss")
    }
}
