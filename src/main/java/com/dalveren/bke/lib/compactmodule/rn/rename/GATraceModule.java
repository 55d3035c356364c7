package com.dalveren.bke.lib.compactmodule.rn.rename;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.TraceIdManager;
import com.dalveren.react_lib.core.TraceResult;

/**
 * Exposes TraceIdManager to JS as "GATrace". Results are TraceResult JSON strings, and invalid
 * input resolves with "{}" instead of rejecting.
 */
@ReactModule(name = GATraceModule.NAME)
public class GATraceModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GATrace";

    private static final String TAG = "GATraceModule";


    public GATraceModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }


  /**
	 * Native get traceId, the traceId is taken from the current manager.
	 *
	 * @param promise response traceId built by module.
	 */
	@ReactMethod
	public void getTraceId(Promise promise) {
		// No action traceId is generated here, so the second field is empty.
		promise.resolve(
				GsonUtils.toJsonString(new TraceResult(TraceIdManager.getInstance().getTraceId(), "")));
	}

	/**
	 * Native begin scene traceId.
	 *
	 * @param scene scene to begin, must not be empty.
	 * @param promise response the current traceId.
	 */
	@ReactMethod
	public void beginScene(String scene, Promise promise) {
		if (TextUtils.isEmpty(scene)) {
			AdapterCore.getLogHandler().e(TAG, "beginScene got empty scene param");
			promise.resolve("{}");
			return;
		}
		TraceIdManager.getInstance().beginScene(scene);
		promise.resolve(
				GsonUtils.toJsonString(new TraceResult(TraceIdManager.getInstance().getTraceId(), "")));
	}

	/**
	 * Native release scene center with scene.
	 *
	 * @param scene which scene end, must not be empty.
	 */
	@ReactMethod
	public void endScene(String scene) {
		// There is no promise here, so an empty scene is only logged.
		if (TextUtils.isEmpty(scene)) {
			AdapterCore.getLogHandler().e(TAG, "endScene got empty scene param");
			return;
		}
		TraceIdManager.getInstance().endScene(scene);
	}

	/**
	 * Triggers an action to get the combined traceId (current & action traceId).
	 *
	 * @param params JSON string with TraceParam object.  eg:{"scene":"scene_page_1","action":"action_page_1"}
	 * @param promise response combined traceId (current & action traceId).
	 */
	@ReactMethod
	public void triggerAction(String params, Promise promise) {
		if (TextUtils.isEmpty(params)) {
			AdapterCore.getLogHandler().e(TAG, "triggerAction got empty trace param");
			promise.resolve("{}");
			return;
		}
		// A Gson failure is only logged and then treated the same as a missing action.
		TraceParam traceParam = null;
		try {
			traceParam = GsonUtils.jsonToObject(params, TraceParam.class);
		} catch (Exception e) {
			AdapterCore.getLogHandler().e(TAG, "triggerAction json convert error", e);
		}
		if (traceParam == null || TextUtils.isEmpty(traceParam.action)) {
			AdapterCore.getLogHandler().e(TAG, "triggerAction got empty action");
			promise.resolve("{}");
			return;
		}
		// The scene is optional. When it is present, it begins before either id is read, so both
		// ids are taken after the scene starts.
		if (!TextUtils.isEmpty(traceParam.scene)) {
			TraceIdManager.getInstance().beginScene(traceParam.scene);
		}
		// Java evaluates arguments left to right, so the current traceId is read before the action
		// traceId is generated.
		promise.resolve(GsonUtils.toJsonString(new TraceResult(TraceIdManager.getInstance().getTraceId(),
				TraceIdManager.getInstance().generateTraceId(traceParam.action))));
	}

	@Override
	@NonNull
	public String getName() {
		return NAME;
	}


	/**
	 * Gson fills these private fields by reflection, for example from
	 * {"scene":"s1","action":"a1"}; action is required and scene is optional.
	 */
	public static class TraceParam {
		@SerializedName("action")
		private String action;

		@SerializedName("scene")
		private String scene;
	}
}
