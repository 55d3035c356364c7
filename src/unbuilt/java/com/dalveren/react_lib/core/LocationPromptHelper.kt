/*
 * Decides when to show a dialog asking the user to turn on high-accuracy location, and turns the
 * user's button choice into true or false for the caller. Native requests are limited to one
 * prompt per minute through lastShownTime. Web requests always pass that check and never update
 * the time. showLocationDialog first checks the limit, then shows the dialog, then records when it
 * was shown.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Context

import com.google.gson.JsonObject
import com.dalveren.sz.library.livechat.R

internal class LocationPromptHelper : LocationPromptHandler {

    companion object {
        const val OLD_PROMPT_KEY = "location_service_prompt_old"
        const val NATIVE_PROMPT_KEY = "location_service_native_prompt"
    }

    /**
     * Zero until the first native prompt, so the first native check always passes.
     */
    private var lastShownTime = 0L

    /**
     * Example: after a native prompt shown at 10_000 ms, a native check at 50_000 ms gives 40_000
     * < 60_000, so this returns false.
     */
    override fun shouldShowPrompt(isWeb: Boolean) =
        isWeb || (System.currentTimeMillis() - lastShownTime) >= 1 * 60 * 1000

    override fun markShown(isWeb: Boolean) {
        if (!isWeb) {
            lastShownTime = System.currentTimeMillis()
        }
    }

    override fun getHintText(context: Context): String {
        val id = R.string.sp_to_allow_location_hint
        return context.resources.getString(id)
    }

    /**
     * Only the exact code "MX" is refused, and the comparison is case-sensitive.
     */
    override fun isRegionAllowed(region: String) = region != "MX"

    override fun onActivity(activity: Activity) {
    }

    override fun onPromptResult(positive: Boolean) {
    }

    override fun showLocationDialog(
        context: Context,
        locationSettingsDialogShown: Boolean,
        isWeb: Boolean,
        listener: LocationSettingsDialogCallback
    ) {
        if (!shouldShowPrompt(isWeb)) {
            // A blocked request still gets a false answer, so the listener is always called.
            listener.onResult(false)
            return
        }
        JsonObject().addProperty(
            "last_page",
            if (locationSettingsDialogShown) NATIVE_PROMPT_KEY else "others"
        )
        DialogUtils.showDialog(
            context,
            R.string.sp_tips,
            R.string.sp_location_enable_high_accuracy,
            R.string.sp_ignore,
            R.string.sp_settings,
            LocationPromptListener(listener)
        )
        // The time is recorded when the dialog is shown, not when the user answers it.
        markShown(isWeb)
    }

    /**
     * Maps the Ignore button to false and the Settings button to true.
     */
    internal class LocationPromptListener(private val listener: LocationSettingsDialogCallback) :
        PromptClickListener {
        override fun onIgnore() {
            listener.onResult(false)
        }

        override fun onSettings() {
            listener.onResult(true)
        }

    }
}
