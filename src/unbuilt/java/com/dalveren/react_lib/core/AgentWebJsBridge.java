/*
 * Exposes a file-upload entry point to page JavaScript and holds the Activity and AgentWeb only
 * weakly. Each call hands the activity, values from the AgentWeb, the accept type and a
 * Handler.Callback to an AgentWeb helper; the callback then passes uploadFileResult and the
 * message string to a call on the AgentWeb.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

import java.lang.ref.WeakReference;

public class AgentWebJsBridge {
    public WeakReference<AgentWeb> agentWebRef = null;
    public WeakReference<Activity> activityRef = null;
    public String logTag = this.getClass().getSimpleName();

    public AgentWebJsBridge(AgentWeb agentWeb, Activity activity) {
        this.agentWebRef = new WeakReference(agentWeb);
        this.activityRef = new WeakReference(activity);
    }

    @JavascriptInterface
    public void uploadFile() {
        this.uploadFile("*/*");
    }

    @JavascriptInterface
    public void uploadFile(String acceptType) {
        AgentWebLog.logInfo(this.logTag, acceptType + "  " + this.activityRef.get() + "  " + this.agentWebRef.get());
        // If either reference has been cleared, nothing happens and the page gets no reply.
        if (this.activityRef.get() != null && this.agentWebRef.get() != null) {
            com.just.agentweb.a.יּ((Activity)this.activityRef.get(), ((AgentWeb)this.agentWebRef.get()).ᐧ().ˊ(), null, null, ((AgentWeb)this.agentWebRef.get()).ˑ(), null, acceptType, new Handler.Callback() {
                public boolean handleMessage(Message message) {
                    // Checked again because the AgentWeb may be collected before the callback
                    // runs; a message object that is not a String is reported as null.
                    if (AgentWebJsBridge.this.agentWebRef.get() != null) {
                        ((AgentWeb)AgentWebJsBridge.this.agentWebRef.get()).ˌ().ˎ("uploadFileResult", new String[]{message.obj instanceof String ? (String)message.obj : null});
                    }

                    return true;
                }
            });
        }
    }
}
