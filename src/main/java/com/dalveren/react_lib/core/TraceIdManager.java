/*
 * Keeps one running trace scene at a time and derives trace ids from it. Once init has set
 * traceListener, scene starts, scene ends and action ids are reported to it. A scene id is an
 * 8-character random prefix plus the scene name cut to 16 characters. An action id appends the
 * action, cut to 24 characters, and the current millis. Scenes change through beginScene,
 * endScene, resolveTraceParams, or JSON messages given to accept.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.trace.TraceParams;
import com.dalveren.bke.lib.trace.TraceTransManager;

import java.util.UUID;

public class TraceIdManager implements StringCallback {
    public static final String SEPARATOR = "-";
    public static final int MAX_ACTION_LENGTH = 24;
    public static final int MAX_SCENE_LENGTH = 16;
    public static final int UUID_PREFIX_LENGTH = 8;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile TraceIdManager instance;
    public static final String TAG = "TraceIdManagerWarning";
    public MessageSink traceListener;
    /**
     * Both fields are null while no scene runs; setRunningScene sets or clears them together.
     */
    public String currentScene;
    public String currentTraceId;

    public static TraceIdManager getInstance() {
        if (instance == null) {
            synchronized (TraceIdManager.class) {
                if (instance == null) {
                    instance = new TraceIdManager();
                }
            }
        }

        return instance;
    }

    /**
     * Falls back to a full random UUID when no scene runs or action is empty. For example,
     * getOrCreateTraceId("load") with no scene returns a 36-character UUID.
     */
    public String getOrCreateTraceId(String action) {
        String traceId = "";
        if (!TextUtils.isEmpty(currentTraceId) && !TextUtils.isEmpty(action)) {
            traceId = generateTraceId(action);
        }

        return TextUtils.isEmpty(traceId) ? UUID.randomUUID().toString() : traceId;
    }

    public final void setRunningScene(String runningScene) {
        if (TextUtils.isEmpty(runningScene)) {
            currentScene = null;
            currentTraceId = null;
        } else {
            currentScene = runningScene;
            // Example: "checkoutPaymentFlow" is cut to "checkoutPaymentF", giving an id like
            // "a1b2c3d4-checkoutPaymentF", while currentScene keeps the full name.
            String scene = (runningScene.length() > MAX_SCENE_LENGTH)
                ? runningScene.substring(0, MAX_SCENE_LENGTH)
                : runningScene;
            currentTraceId = generateShortId() + SEPARATOR + scene;
        }
    }

    /**
     * Only a non-empty id is reported, so nothing is sent when no scene runs.
     */
    public String generateTraceId(String action) {
        String localTraceId = this.generateLocalTraceId(action);
        if (!TextUtils.isEmpty(localTraceId) && traceListener != null) {
            this.traceListener.sendMessage(currentScene, action, currentTraceId, localTraceId);
        }

        return localTraceId;
    }

    /**
     * Parse failures and null results are logged and the message is dropped. The end scene closes
     * before the begin scene opens, so one message can switch scenes. After that, any action id is
     * generated and then discarded.
     */
    @Override
    public void accept(String s) {
        TraceParams params = null;

        try {
            params = GsonUtils.jsonToObject(s, TraceParams.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "handleTrace convert json error", e);
        }

        if (params == null) {
            AdapterCore.getLogHandler().e(TAG, "handleTrace params null");
            return;
        }

        String beginScene = params.beginScene;
        String endScene = params.endScene;
        String action = params.action;
        if (TextUtils.isEmpty(beginScene) && TextUtils.isEmpty(endScene) && TextUtils.isEmpty(action)) {
            AdapterCore.getLogHandler().e(TAG, "params is wrong!! params:%s", s);
        }

        if (!TextUtils.isEmpty(endScene)) {
            endScene(endScene);
        }

        if (!TextUtils.isEmpty(beginScene)) {
            beginScene(beginScene);
        }

        if (!TextUtils.isEmpty(action)) {
            generateTraceId(action);
        }
    }

    /**
     * Asking for the scene that is already running does nothing. A different running scene is
     * ended first, so its end reaches the listener before the new start.
     */
    public void beginScene(String sceneName) {
        if (TextUtils.isEmpty(sceneName)) {
            AdapterCore.getLogHandler().e(TAG, "beginScene name cannot be empty!! scene want to begin is %s", sceneName);
        } else {
            if (TextUtils.equals(sceneName, currentScene)) {
                AdapterCore.getLogHandler().e(TAG, "beginScene already match running scene!! now scene is %s", currentScene);
                return;
            }

            if (!TextUtils.isEmpty(currentTraceId)) {
                AdapterCore.getLogHandler().e(TAG, "will end last scene automatic before begin new scene, last scene is %s, new scene is %s", currentScene, sceneName);
                endScene(currentScene);
            }

            setRunningScene(sceneName);
            if (traceListener != null) {
                traceListener.addParam(sceneName, currentTraceId);
            }
        }
    }

    public void endScene(String sceneName) {
        if (TextUtils.isEmpty(sceneName)) {
            AdapterCore.getLogHandler().e(TAG, "endScene name cannot be empty!! scene want to end is %s", sceneName);
        } else {
            if (!TextUtils.equals(sceneName, currentScene)) {
                AdapterCore.getLogHandler().e(TAG, "endScene not matched running scene!! now is %s, want to end is %s", currentScene, sceneName);
                return;
            }

            // Saved before setRunningScene(null) clears it, so the listener still gets the ended
            // scene's id.
            String endedTraceId = currentTraceId;
            setRunningScene(null);
            if (traceListener != null) {
                traceListener.addHeader(sceneName, endedTraceId);
            }
        }
    }

    public final String generateLocalTraceId(String action) {
        if (TextUtils.isEmpty(action)) {
            AdapterCore.getLogHandler().e(TAG, "generateLocalTraceId action cannot be empty");
            return "";
        }

        if (TextUtils.isEmpty(currentTraceId)) {
            return "";
        }

        String localAction = (action.length() > MAX_ACTION_LENGTH)
            ? action.substring(0, MAX_ACTION_LENGTH)
            : action;

        // The timestamp follows the action with no separator, e.g. "a1b2c3d4-home-tap" followed by
        // the millis digits.
        return currentTraceId + SEPARATOR + localAction + System.currentTimeMillis();
    }

    /**
     * With both scenes, the end runs first, then the begin, and the action is traced in the new
     * scene. With only an end scene, the action is traced before the scene closes, so it still
     * gets an id. When all three are empty, an empty TraceResult is returned.
     */
    public TraceResult resolveTraceParams(String beginScene, String endScene, String action) {
        TraceResult result = new TraceResult();
        if (TextUtils.isEmpty(beginScene) && TextUtils.isEmpty(endScene) && TextUtils.isEmpty(action)) {
            return result;
        } else {
            if (!TextUtils.isEmpty(endScene)) {
                if (!TextUtils.isEmpty(beginScene)) {
                    this.endScene(endScene);
                    this.beginScene(beginScene);
                    if (!TextUtils.isEmpty(action)) {
                        result.setActionTraceId(generateTraceId(action));
                        result.setTraceId(currentTraceId);
                    }
                } else {
                    if (!TextUtils.isEmpty(action)) {
                        result.setActionTraceId(generateTraceId(action));
                        result.setTraceId(currentTraceId);
                    }

                    endScene(endScene);
                }
            } else {
                if (!TextUtils.isEmpty(beginScene)) {
                    beginScene(beginScene);
                }

                if (!TextUtils.isEmpty(action)) {
                    result.setActionTraceId(generateTraceId(action));
                    result.setTraceId(currentTraceId);
                }
            }

            return result;
        }
    }

    /**
     * Registers this instance as TraceTransManager's trace handler and creates the listener; until
     * it runs, nothing is reported.
     */
    public void init() {
        TraceTransManager.get().setTraceHandler(this);
        this.traceListener = new TraceSceneListener();
    }

    public String getTraceId() {
        return currentTraceId;
    }

    /**
     * The prefix is all hex digits, since a UUID string's first dash sits at index 8.
     */
    public final String generateShortId() {
        return UUID.randomUUID().toString().substring(0, UUID_PREFIX_LENGTH);
    }
}
