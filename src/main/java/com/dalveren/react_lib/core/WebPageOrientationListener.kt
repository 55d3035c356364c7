/*
 * Applies a page's body config to its view: mode 1 lets the user rotate the activity, any other
 * mode locks portrait, and startIndex decides whether reload stays on.
 */
package com.dalveren.react_lib.core

import android.content.pm.ActivityInfo

class WebPageOrientationListener(val mWebPageView: ReactView) : PageConfigHandler {
    override fun applyConfig(config: PageConfig.BodyConfig) {
        var hasImpression = false
        config.apply {
            hasImpression = startIndex == 1
            when(mode){
                1 -> {  mWebPageView.activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_USER
                }
                else ->  mWebPageView.activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        // Example: startIndex 1 makes hasImpression true, turning reload off; startIndex 0 keeps
        // reload enabled.
        mWebPageView.setShouldEnableReload(!hasImpression)
    }

    override fun updateNavbar(navbar: PageConfig.NavbarConfig) {

    }

}
