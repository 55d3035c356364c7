/*
 * Shows the details of one captured network call, split into request, timing and response
 * sections. onCreate reads a JSON extra and parses it into NetProcessInfo off the main thread.
 * Three builders then turn it into indented "[key]: value" text, sharing the indentLevel counter
 * through indent and outdent. The text is put into three TextViews on the main dispatcher, and
 * each section has a button that shows or hides it.
 */
package com.dalveren.apm.ui.net

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.apm.net.process.NetProcessInfo
import com.dalveren.apm.ui.R
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.DateFormatThreadLocal
import com.dalveren.react_lib.core.GsonProvider
import com.dalveren.react_lib.core.NetMetrics
import com.dalveren.react_lib.core.StringBuilderHolder
import com.dalveren.react_lib.core.fromJsonStringType
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.reflect.Type
import kotlin.math.max

class NetDetailActivity : AppCompatActivity() {
    /**
     * Indentation depth shared by every builder and StringBuilder helper; each level adds three
     * spaces. It is never reset, so indent and outdent calls must stay balanced or later sections
     * start indented.
     */
    private var indentLevel = 0

    private fun buildTimingInfo(netInfo: NetMetrics, process: NetProcessInfo) =
        StringBuilder().apply {
            appendField("startAt", dateFormat.formatTime(netInfo.startTime))
            appendField("connectTimeout", process.connectTimeout.toString())
            appendField("readTimeout", process.readTimeout.toString())
            appendField("writeTimeout", process.writeTimeout.toString())

            appendField("callTimeout", process.callTimeout.toString())

            appendField("queueingCost", netInfo.cost.queueingCost.toString())
            appendField("dnsCost", netInfo.cost.dnsCost.toString())
            appendField("tcpConnectCost", netInfo.cost.tcpCost.toString())
            appendField("sslCost", netInfo.cost.sslCost.toString())
            appendField("reqCost", netInfo.cost.reqCost.toString())
            appendField("waitingTTFBCost", netInfo.cost.ttfbCost.toString())
            appendField("contentDownloadCost", netInfo.cost.downloadCost.toString())
            appendField("totalCost", netInfo.cost.totalCost.toString())
            // Prints true only when timeoutError is exactly 1; any other value prints false.
            appendField("timeoutError", (netInfo.status.timeoutError == 1).toString())
            appendField("httpType", netInfo.httpType.toString())
            // indentLevel is still 0 here, so max in outdent leaves it at 0.
            outdent()
        }.toString()

    private fun buildRequestInfo(netInfo: NetMetrics, process: NetProcessInfo) =
        StringBuilderHolder(128).get().apply {
            appendField("rid", netInfo.requestId)
            // A null url becomes "", which appendField then skips, so the line is left out
            // entirely.
            appendField("url", netInfo.url ?: "")
            appendField("ip", netInfo.dstIp ?: "")
            appendField("headerBytes", netInfo.sendHeaderBytes.toString())
            appendField("bodyBytes", netInfo.sendBodyBytes.toString())
            appendField("retryCount", netInfo.redirectCount.toString())
            appendField("netType", netInfo.netType)
            process.requestHeader?.let { header ->
                ifMapNotEmpty(header) {
                    appendKeyPrefix("header").appendNewLine()
                    indent()
                    for ((k, v) in header) {
                        appendListField(k, v)
                    }
                    outdent()
                }
            }
            process.requestBody?.let { body ->
                ifStringNotEmpty(body) {
                    // The body is written on its own line at the current indent, even when it
                    // spans several lines.
                    appendKeyPrefix("body").appendNewLine().appendTextLine(body)
                }
            }
            outdent()
        }.toString()


    private fun buildResponseInfo(netInfo: NetMetrics, process: NetProcessInfo) =
        StringBuilder().apply {
            appendField("statusCode", netInfo.status.statusCode.toString())
            appendField("errorCode", netInfo.status.errorCode.toString())
            appendField("returnCode", netInfo.status.returnCode)
            appendField("headerBytes", netInfo.receiveHeaderBytes.toString())
            appendField("bodyBytes", netInfo.receiveBodyBytes.toString())
            process.responseHeader?.let { header ->
                ifMapNotEmpty(header) {
                    appendKeyPrefix("header").appendNewLine()
                    indent()
                    for ((k, v) in header) {
                        appendListField(k, v)
                    }
                    outdent()
                }
            }
            process.responseBody?.let { body ->
                ifStringNotEmpty(body) {
                    appendKeyPrefix("body").appendNewLine().appendTextLine(body)
                }
            }
            process.exceptionStack?.let { exception ->
                ifStringNotEmpty(exception) {
                    // it is the same string as exception; the stack trace is only printed when it
                    // is non-empty.
                    appendKeyPrefix("exception").appendNewLine().appendTextLine(it)
                }
            }
            outdent()
        }.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle hook calls its Begin method before super and its End method after it, so
        // the timing brackets the framework work.
        LaunchTracker.recordLaunchSource(this, "onCreate")
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_detail)
        // Parsing and formatting run on the IO dispatcher. If the extra is missing or parses to
        // null, the coroutine returns, so the views stay empty and the buttons get no listeners.
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            val detailJson = intent.getStringExtra(EXTRA_DETAIL_INFO) ?: return@launch
            val gson: Gson = GsonProvider.getGson()
            val type: Type = object : TypeToken<NetProcessInfo>() {}.type
            val netInfo = gson.fromJsonStringType<NetProcessInfo>(detailJson, type) ?: return@launch
            val netMetrics = netInfo.netInfo
            val requestInfo = buildRequestInfo(netMetrics, netInfo)
            val timingInfo = buildTimingInfo(netMetrics, netInfo)
            val responseInfo = buildResponseInfo(netMetrics, netInfo)
            // View work has to switch to the main dispatcher, so this inner launch runs only after
            // all three strings are built.
            GlobalScope.launch(ApmDispatchers.mainScheduler) {
                // Turn escaped line breaks back into real ones
                val requestTv = findViewById<TextView>(R.id.tv_net_detail_request)!!.apply {
                    // The order matters. Two-backslash-n sequences are replaced first; otherwise a
                    // single-backslash replace would turn "\\n" into a stray backslash followed by
                    // a newline.
                    text = requestInfo.replace("\\\\n", "\n").replace("\\n", "\n")
                }
                val timingTv = findViewById<TextView>(R.id.tv_net_detail_time)!!.apply {
                    text = timingInfo.replace("\\\\n", "\n").replace("\\n", "\n")
                }
                val responseTv = findViewById<TextView>(R.id.tv_net_detail_response)!!.apply {
                    text = responseInfo.replace("\\\\n", "\n").replace("\\n", "\n")
                }

                findViewById<Button>(R.id.btn_request)!!.setOnClickListener {
                    // A section that is VISIBLE or INVISIBLE goes to GONE, and only GONE goes back
                    // to VISIBLE.
                    if (requestTv.visibility == View.GONE) {
                        requestTv.visibility = View.VISIBLE
                    } else {
                        requestTv.visibility = View.GONE
                    }
                }
                findViewById<Button>(R.id.btn_time)!!.setOnClickListener {
                    if (timingTv.visibility == View.GONE) {
                        timingTv.visibility = View.VISIBLE
                    } else {
                        timingTv.visibility = View.GONE
                    }
                }
                findViewById<Button>(R.id.btn_response)!!.setOnClickListener {
                    if (responseTv.visibility == View.GONE) {
                        responseTv.visibility = View.VISIBLE
                    } else {
                        responseTv.visibility = View.GONE
                    }
                }
            }
        }
        // This runs as soon as the coroutine is launched, not after the detail text has been
        // shown.
        ActivityLifecycleManager.createEnd(this)
    }

    override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        ActivityLifecycleManager.resumeEnd(this)
    }

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }

    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this)
    }

    /**
     * Calls the block only when the string has at least one character and passes the same string
     * in.
     */
    private fun ifStringNotEmpty(s: String, ifNotEmpty: (String) -> Unit) {
        if (s.isNotEmpty()) {
            ifNotEmpty.invoke(s)
        }
    }

    /**
     * Same guard for maps, used to leave out the header block when there are no entries.
     */
    private fun <K, V> ifMapNotEmpty(
        map: Map<K, V>,
        ifNotEmpty: (Map<K, V>) -> Unit
    ) {
        if (map.isNotEmpty()) {
            ifNotEmpty.invoke(map)
        }
    }

    private fun indent() {
        indentLevel += 1
    }

    /**
     * Clamped at zero, so an extra outdent cannot make indentLevel negative.
     */
    private fun outdent() {
        indentLevel = max((indentLevel - 1), 0)
    }

    /**
     * Adds three spaces per level, e.g. level 2 gives six spaces.
     */
    private fun StringBuilder.appendIndent() =
        apply {
            for (i in 0 until indentLevel) {
                this.append("   ")
            }
        }

    private fun StringBuilder.appendKeyPrefix(k: String) =
        apply {
            appendIndent().append("[").append(k).append("]: ")
        }

    /**
     * Writes nothing when the key or the value is empty, so blank fields leave no line at all.
     */
    private fun StringBuilder.appendField(k: String, v: String) =
        apply {
            if (k.isNotEmpty() && v.isNotEmpty()) {
                appendKeyPrefix(k).append(v).appendNewLine()
            }
        }

    /**
     * Formats the list as k=[a, b], or k=null when the list is null.
     */
    private fun StringBuilder.appendListField(k: String, v: List<String>?) =
        apply {
            appendIndent().append(k).append("=").append(v?.joinToString(", ", "[", "]") ?: "null")
                .appendNewLine()
        }

    /**
     * Every line ends with CRLF.
     */
    private fun StringBuilder.appendNewLine() =
        apply {
            this.append("\r\n")
        }

    private fun StringBuilder.appendTextLine(txt: String) =
        apply {
            appendIndent().append(txt).appendNewLine()
        }

    companion object {
        /**
         * Intent extra key under which the caller passes the NetProcessInfo JSON.
         */
        const val EXTRA_DETAIL_INFO = "DETAIL_INFO"
        /**
         * Pattern used for the startAt timestamp in the timing section.
         */
        private val dateFormat = DateFormatThreadLocal("yyyy-MM-dd HH:mm:ss")
    }
}
