/*
 * Shows a list of monitoring records that are read from files under two cache roots, newest first
 * when both roots hold entries. onCreate sets up the RecyclerView, then a background IO coroutine
 * scans the directories. For every file found, it builds an item with a short preview and a colour
 * chosen by the record's type. Back on the main thread, the items are added to the shared list
 * that the adapter reads, and tapping a row opens a detail screen with the file's full text. Each
 * lifecycle callback runs its super call between begin and end calls to ActivityLifecycleManager.
 */
package com.dalveren.apm.ui.preview

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.base.cache.ApmCache
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.apm.ui.ApmProblemDetailActivity
import com.dalveren.apm.ui.R
import com.dalveren.react_lib.core.StringBuilderHolder
import java.io.File
import java.io.FileReader
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApmProblemsActivity : AppCompatActivity() {

    /**
     * Filled once by the background scan, but only changed on the main thread, which is the thread
     * the adapter reads it on.
     */
    private val items = ArrayList<ApmProblemsItem>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The launch source is recorded before createBegin, and setContentView and initList run
        // before createEnd, so layout and list setup fall inside the measured create span.
        LaunchTracker.recordLaunchSource(this, "onCreate")
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problems)
        initList()
        ActivityLifecycleManager.createEnd(this)
    }

    public override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }

    public override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this)
    }

    public override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        ActivityLifecycleManager.resumeEnd(this)
    }

    private fun initList() {
        val adapter = ProblemsAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.rv_problems)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // File scanning and reading are blocking work, so they run on IO, and the shared list is
        // touched only after switching back to Main.
        GlobalScope.launch(Dispatchers.IO) {
            val newItems = fetchItems()
            withContext(Dispatchers.Main) {
                items.addAll(newItems)
                // The list is empty before addAll because initList runs only from onCreate, so the
                // inserted range is 0 to the new size.
                adapter.notifyItemRangeInserted(0, items.size)
            }
        }
    }

    private fun fetchItems(): ArrayList<ApmProblemsItem> {
        val problemsData = ArrayList<ApmProblemsItem>()
        val filesPath = ApmCache.ROOT_DATA_PATH
        // Below, `and` is not short-circuiting, so both roots are scanned even when the first one
        // adds nothing.
        val cachePath = ApmCache.ROOT_CACHE_PATH

        // 只有两个目录都有数据时才排序
        if (!scanDirectory(cachePath, problemsData) and !scanDirectory(filesPath, problemsData)) {
            // Sorts by lastModified, newest first: times 300, 100 and 200 become 300, 200 and 100.
            problemsData.sortWith(Comparator { o1, o2 -> o2.time.compareTo(o1.time) })
        }

        return problemsData
    }

    /**
     * Returns true when the root is missing or lists nothing. Returns false once it has walked the
     * entries, even if no file was read, and appends the items it finds to dataList.
     */
    private fun scanDirectory(apmDir: String, dataList: ArrayList<ApmProblemsItem>): Boolean {
        val apmFile = File(apmDir)
        if (!apmFile.exists()) {
            return true
        }
        // 找到所有的apm监控文件夹 如：fps、crash
        val apmList = apmFile.listFiles()
        if (apmList.isNullOrEmpty()) {
            return true
        }

        for (singleApmFile in apmList) {
            // The first-level folder name is the record type, which sets the label and the colour.
            val apmType = singleApmFile.name
            // listFiles gives null for plain files or on an I/O error, so such entries directly
            // under the root are skipped.
            val fileList = singleApmFile.listFiles() ?: continue

            for (file in fileList) {
                // 单个监控下又区分了子文件夹
                if (file.isDirectory) {
                    // Files inside a subfolder are read the same way, one level deep. The
                    // subfolder's own name is not used.
                    val detailFileList = file.listFiles() ?: continue
                    for (detailFile in detailFileList) {
                        // 详细数据
                        readDetailFile(detailFile, dataList, detailFile.name, apmType)
                    }
                } else {
                    readDetailFile(file, dataList, file.name, apmType)
                }
            }
        }
        return false
    }

    /**
     * The file name becomes the displayed time text, and the file's lastModified time is what the
     * sort uses.
     */
    private fun readDetailFile(detailFile: File, dataList: ArrayList<ApmProblemsItem>, timeStr: String, apmType: String) {
        val textStream = FileReader(detailFile)
        val detailText = textStream.use { it.readText() }

        val previewText: String = buildPreview(detailText)

        val problemItem = ApmProblemsItem(
            timeStr,
            detailFile.lastModified(),
            apmType, previewText, detailText,
            getTypeColor(apmType)
        )
        dataList.add(problemItem)
    }

    private fun buildPreview(detailText: String): String {
        // 获取内容预览
        val lines = detailText.lines()
        // Takes the last line containing "content", or failing that the last line containing
        // "Stack". With 5 lines and a match at index 2, only indices 3 and 4 exist, so the preview
        // has 2 lines.
        var line = lines.indexOfLast { it.contains("content") }
        // 找不到就取 Stack
        if (line < 0) {
            line = lines.indexOfLast { it.contains("Stack") }
        }
        return if (line >= 0) {
            val holder = StringBuilderHolder(512)
            val sb = holder.stringBuilder
            // 从匹配行的下一行开始，取 6 行
            for (i in 0 until 6) {
                lines.getOrNull(i + line + 1)?.run {
                    sb.append(this)
                    sb.append("\n")
                }
            }
            sb.toString()
        } else {
            // No marker line was found, so the preview is the first 100 characters. A 40-character
            // text is returned whole.
            detailText.substring(0, min(100, detailText.length))
        }
    }

    /**
     * Any type outside the four listed gets dark gray.
     */
    private fun getTypeColor(type: String): Int {
        val rs = ApmContext.context.resources
        return when (type) {
            "crash" -> rs.getColor(android.R.color.holo_orange_dark)
            "block" -> rs.getColor(android.R.color.holo_green_light)
            "fps" -> rs.getColor(android.R.color.holo_blue_light)
            "memory_leak" -> rs.getColor(android.R.color.holo_red_light)
            else -> rs.getColor(android.R.color.darker_gray)
        }
    }

    /**
     * content keeps the full file text for the detail screen, while preview is the short form
     * shown in the row.
     */
    data class ApmProblemsItem(
        val timeStr: String,
        val time: Long,
        val type: String,
        val preview: String,
        val content: String,
        val blockColor: Int,
    )

    /**
     * Holds no view references, so the child views are looked up again on every bind.
     */
    class ProblemViewHolder(item: View) : RecyclerView.ViewHolder(item)

    private inner class ProblemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @SuppressLint("CutPasteId", "SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if(holder is ProblemViewHolder) {
                val item = items[position]
                with(holder.itemView) {
                    // The listener is set again on every bind, so a recycled row opens the item it
                    // currently shows.
                    setOnClickListener { openDetail(item, it) }
                    findViewById<TextView>(R.id.tv_apm_problems_time)!!.text = item.timeStr
                    findViewById<LinearLayout>(R.id.cl_apm_problems_content)!!.background =
                        ColorDrawable(item.blockColor)
                    findViewById<TextView>(R.id.tv_apm_problems_type)!!.text = item.type
                    findViewById<TextView>(R.id.tv_apm_problems_content)!!.text = item.preview
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProblemViewHolder {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            return ProblemViewHolder(LayoutInflater.from(this@ApmProblemsActivity).inflate(R.layout.rv_item_apm_problems, parent, false))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        private fun openDetail(textItem: ApmProblemsItem, view: View) {
            // Passes the full content, not the preview.
            ApmProblemDetailActivity.show(this@ApmProblemsActivity, textItem.content)
        }
    }
}
