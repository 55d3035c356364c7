/*
 * Shows one problem report as text in a full-screen activity, which is started through the
 * companion's show or showSpannable. The message travels in one of two intent extras: onCreate
 * reads the styled one first and falls back to the plain string. Each lifecycle override wraps its
 * super call in ActivityLifecycleManager begin and end calls.
 */
package com.dalveren.apm.ui

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.react_lib.core.launchModuleActivity

/**
 * 用于展示问题的页面
 */
class ApmProblemDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchTracker.recordLaunchSource(this, "onCreate")
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apm_problem_detail)
        // Each launch helper sets only one of the two extras, so the other one reads as null.
        val detailInfo = intent.getCharSequenceExtra(SPANNABLE_DETAIL_INFO_KEY)
        val detailInfoStr = intent.getStringExtra(DETAIL_INFO_KEY)

        findViewById<TextView>(R.id.tv_apm_problem_detail)!!.apply {
            // Literal backslash-n sequences become real line breaks. The doubled form is replaced
            // first, so "a\\nb" becomes two lines instead of leaving a stray backslash before the
            // break.
            text = detailInfo ?: detailInfoStr?.replace("""\\n""", "\n")?.replace("""\n""", "\n")
        }
        ActivityLifecycleManager.createEnd(this)
    }

    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this)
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

    companion object {

        const val SPANNABLE_DETAIL_INFO_KEY = "SPANNABLE_DETAIL_INFO"
        const val DETAIL_INFO_KEY = "DETAIL_INFO"

        /**
         * A null message is sent as an empty string, so the page opens blank.
         */
        fun showSpannable(ctx: Context, msg: CharSequence?) {
            ctx.launchModuleActivity(ApmProblemDetailActivity::class.java) {
                putExtra(SPANNABLE_DETAIL_INFO_KEY, msg ?: "")
            }
        }

        fun show(ctx: Context, msg: String?) {
            ctx.launchModuleActivity(ApmProblemDetailActivity::class.java) {
                putExtra(DETAIL_INFO_KEY, msg ?: "")
            }
        }
    }
}
