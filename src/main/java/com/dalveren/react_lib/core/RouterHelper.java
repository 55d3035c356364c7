/*
 * Static shortcuts that hand a page name to a PageNavigator, started from an Activity or a
 * Context, with or without a Bundle.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public final class RouterHelper {

	public static void navigateActivity(PageNavigator router, Activity activity, String page) {
		// Each helper passes the fixed -1 as the third argument. Activity variants use
		// openActivityForResult, and Context variants use startPageForResult.
		router.openActivityForResult(activity, page, -1, null);
	}

	public static void navigateActivityWithBundle(PageNavigator router, Activity activity, String page, Bundle bundle) {
		router.openActivityForResult(activity, page, -1, bundle);
	}


	public static void navigateContext(PageNavigator router, Context context, String page) {
		router.startPageForResult(context, page, -1, null);
	}

	public static void navigateContextWithBundle(PageNavigator router, Context context, String page, Bundle bundle) {
		router.startPageForResult(context, page, -1, bundle);
	}

	public static void skipNavigation(PageNavigator router, Activity activity) {
	}

	public static Object createResult(PageNavigator router, Bundle bundle) {
		return null;

	}

}
