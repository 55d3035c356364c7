/*
 * Exposes a popup action to JavaScript under the bridge name "GADialog". The JSON popup
 * description is parsed on the calling thread, and the rest of the work moves to the UI thread.
 * There the host tag and the current activity are checked before a subclass-supplied DialogHelper
 * is asked to show the dialog.
 */
package com.dalveren.react.sdk.bridge.modules.ui.dialog.rename;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule;
import com.dalveren.react.sdk.bridge.modules.ui.dialog.DialogHelper;
import com.dalveren.react.sdk.bridge.protocol.PopupData;
import com.dalveren.react.sdk.util.GsonUtil;

@ReactModule(name = DialogModule.NAME)
public abstract class DialogModule extends ReactBaseModule<DialogHelper> {
	public static final String NAME = "GADialog";

	public DialogModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@NonNull
	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public abstract DialogHelper initHelper(IReactHost host);

	@ReactMethod
	public void showPopup(final int reactTag, final String data, final Promise promise) {
		// Parsing happens before the thread switch, so the Runnable only captures the
		// already-built PopupData.
		final PopupData popupData = GsonUtil.GSON.fromJson(data, PopupData.class);
		// Tag matching, activity lookup and dialog display all run on the Android UI thread.
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A popup whose reactTag does not match this module's host is dropped, and the
				// promise is then rejected.
				if (!isMatchingReactTag(reactTag)) {
					promise.reject("E_REACT_TAG_MISMATCH", "reactTag does not match the current host");
					return;
				}
				Activity activity = getCurrentActivity();
				// Without a current activity nothing is shown and the promise is rejected.
				if (activity != null) {
					// The promise is wrapped in a PromiseResolver and handed to the helper, so the
					// helper settles it on this path.
					getHelper().showDialog(activity, getReactApplicationContext(), reactTag, popupData,
							new PromiseResolver<>(promise));
				} else {
					promise.reject("E_NO_ACTIVITY", "No current activity");
				}
			}
		});
	}
}
