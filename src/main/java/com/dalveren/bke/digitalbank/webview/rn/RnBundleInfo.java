/*
 * Carries the version text returned to the caller by the bundle info bridge module.
 */
package com.dalveren.bke.digitalbank.webview.rn;

public class RnBundleInfo {

    public String currentVersion;

}
