/*
 * Builds a vertical page that stacks a fixed-height action bar above an optional inflated content
 * layout, and routes navigation and host requests to the hosting Activity through a weak
 * reference. The constructor calls initActionBar and then inflateLayout, both overridable, before
 * any subclass fields are initialised. Most navigation and host calls return early once the
 * reference is empty, as it is after onDestroy clears it. The BaseActivity2 hooks forward
 * listeners, flags, setup and commands only when the host is of that type.
 */
package com.ixtefen.android.appkit.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixtefen.android.appkit.tools.BBActionBar;
import com.dalveren.react_lib.core.AppLog;
import com.dalveren.react_lib.core.BaseActivity2;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.EventCallback;
import com.dalveren.react_lib.core.PageBridge;
import com.dalveren.react_lib.core.PageNavigator2;

import java.lang.ref.WeakReference;

public abstract class BBBaseActionView extends BBBaseView implements PageNavigator2 {
	static final public int ACTION_BAR_HEIGHT = 50;

	public BBActionBar actionBar;
	public WeakReference<Activity> activityRef;

	public View contentView;

	public abstract int getLayoutId();

	public BBBaseActionView(Context context) {
		super(context);

		// The context must be an Activity or this cast throws ClassCastException; the weak
		// reference lets the activity be collected while this view still exists.
		activityRef = new WeakReference<>((Activity)context);

		// Runs during construction, so an override sees its own subclass fields still
		// uninitialised, and it must assign actionBar before the addView below uses it.
		initActionBar(context);

		setOrientation(LinearLayout.VERTICAL);
		// The bar height of 50 goes through toPx before becoming the layout height.
		addView(
			actionBar,
			new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				DisplayUtils.getInstance().toPx(ACTION_BAR_HEIGHT)
			)
		);

		// The local shadows the field, so the field is set only when a layout was inflated and
		// stays null when getLayoutId returns 0.
		View contentView = inflateLayout(context);
		if (contentView != null) {
			this.addView(
				contentView,
				new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
				)
			);

			this.contentView = contentView;
		}
	}

	/**
	 * The subclass can override this method to create the action bar.
	 */
	public void initActionBar(Context context) {
		actionBar = new BBActionBar(context);
	}

	@Override
	public void onDestroy() {
		// Runs before the fields are nulled so overrides can still reach actionBar and
		// contentView.
		releaseResources();

		actionBar = null;
		contentView = null;
		// Once cleared, navigation and host calls find no activity and return early.
		activityRef.clear();
	}

	/**
	 * The subclass can override this method to release necessary resources.
	 */
	public void releaseResources() {
	}

	public void setCaption(String caption) {
		if (actionBar != null) {
			actionBar.setTitle(caption);
		}
	}

	public void setActionBarListener(BBActionBar.ActionBarListener l) {
		// Unlike setCaption, this does not check actionBar, so it must be called before onDestroy
		// sets it to null.
		actionBar.setListener(l);
	}

	@Override
	public void openPage(Class<?> activityClazz) {
		openPageWithBundle(activityClazz, null);
	}

	@Override
	public void openPageWithBundle(Class<?> activityClazz, Bundle b) {
		Activity host = activityRef.get();
		if (host == null) {
			return;
		}

		Intent intent = new Intent(host, activityClazz);
		if (b != null) {
			intent.putExtras(b);
		}
		host.startActivity(intent);
	}

	@Override
	public void popPage() {
		Activity host = activityRef.get();
		if (host == null) {
			return;
		}
		host.finish();
	}

	@Override
	public Activity getActivity() {
		return activityRef.get();
	}

	@Override
	public Object findByTag(String tag) {
		Context ctx = activityRef.get();
		if (ctx == null) {
			return null;
		}
		return ctx.getSystemService(tag);
	}

	@Override
	public LayoutInflater getInflater() {
		return LayoutInflater.from(activityRef.get());
	}

	public View inflateLayout(Context context) {
		int layoutId = getLayoutId();
		if (layoutId == 0) {
			return null;
		}

		// Inflating without a parent ignores the root's XML layout params; the constructor
		// supplies MATCH_PARENT params instead.
		return LayoutInflater.from(context).inflate(layoutId, null);
	}

	public void registerActivityCallback(String key, PageBridge.BridgeListener listener) {
		Activity activity = activityRef.get();
		if (activity == null) {
			AppLog.log("Not attach activity.");
			return;
		}

		// Hosts that are not BaseActivity2 are ignored without logging.
		if (!(activity instanceof BaseActivity2)) {
			return;
		}

		BaseActivity2 baseActivity = (BaseActivity2)activity;
		baseActivity.addListener(key, listener);
	}

	public void setActivityOption(String key, boolean value) {
		Activity activity = activityRef.get();
		if (activity == null) {
			AppLog.log("Not attach activity.");
			return;
		}
		if (!(activity instanceof BaseActivity2)) {
			return;
		}

		BaseActivity2 baseActivity = (BaseActivity2)activity;
		baseActivity.putFlag(key, value);
	}

	public void notifyActivityReady() {
		Activity activity = activityRef.get();
		if (activity == null) {
			AppLog.log("Not attach activity.");
			return;
		}
		if (!(activity instanceof BaseActivity2)) {
			return;
		}

		BaseActivity2 baseActivity = (BaseActivity2)activity;
		baseActivity.onSetup();
	}

	@Override
	public void replaceContent(int mode, EventCallback callback) {
		// The cast comes before the null check, so a non-BaseActivity2 host throws
		// ClassCastException while a cleared reference simply returns.
		BaseActivity2 activity = (BaseActivity2)activityRef.get();
		if (activity == null) {
			return;
		}

		activity.registerCommand(mode, callback);
	}

	@Override
	public void onAttach() {
		super.onAttach();

		// Gives subclasses a hook that runs after the base attach handling.
		onPostAttach();
	}

	public void onPostAttach() {
	}
}
