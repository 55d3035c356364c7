// Stands in for the Xiaomi GetApps install-referrer details (homereferrer, not served); never handed out here.
package com.miui.referrer.api;

public class GetAppsReferrerDetails {
}
