/*
 * Repeatedly polls a feed and routes new messages to listeners registered by scene name.
 * startPolling resets the stored versions and posts pull onto a worker-looper Handler. pull sends
 * the current version and subVersion; each response may advance those versions and dispatch
 * messages, then posts the next pull after a normal or error delay. A generation counter, shared
 * by stopPolling and schedulePull, stops responses that arrive after a stop from restarting the
 * loop. The receiver, if set, hears each response, success or error.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.LongPollingSingle;
import com.dalveren.bke.lib.net.transform.SuperSingle;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class LongPollingManager {
    /**
     * Handled like NOT_MODIFIED in onError: the next pull waits normalRequestTime, not
     * errorRequestTime.
     */
    private static final String ERROR_CODE = "-1001";
    public static final String TAG = "LongPollingManager";
    public static final String SUCCESS_CODE = "200";
    private static final String UNAUTHORIZED = "401"; // Illegal token.
    private static final String NOT_MODIFIED = "304";

    /**
     * One listener per scene name. Registering a name again replaces the earlier listener, and
     * messages whose key has no entry are dropped.
     */
    private final Map<String, LongPollingSceneListener> scenes = new HashMap<>();

    /**
     * Created lazily by ensureHandler on the worker looper. Every pull, retries included, is
     * posted here, and stopPolling clears its pending posts.
     */
    private Handler handler;
    private LongPollingReceiver receiver;

    /**
     * Starting sub-account version. startPolling restores it into subVersion, and so does a token
     * change between request and response.
     */
    private String baseSubVersion = null;

    /**
     * The latest version of the feed, which will be appended to the request every time it is
     * requested.
     */
    private String version = "";
    /**
     * The latest version of the subAccount Feed, which will be appended with the request subAccount
     * interface will be requested every time.
     */
    private String subVersion = null;

    /**
     * Delay in milliseconds before the next pull after a success, a not-modified reply or
     * ERROR_CODE.
     */
    private int normalRequestTime = 1000;
    /**
     * Delay in milliseconds after any other error except UNAUTHORIZED, which ends the loop
     * instead.
     */
    private int errorRequestTime = 3000;

    /**
     * The request in flight, disposed before each new pull and by stopPolling, so an older
     * request's result is dropped.
     */
    private volatile Disposable pollingSubscription;

    /**
     * Bumped by stopPolling. A response only schedules the next pull if no stop happened since
     * its request was made.
     */
    private volatile int pollGeneration;

    public void setSubVersion(String subVersion) {
        this.baseSubVersion = subVersion;
        this.subVersion = subVersion;
        AdapterCore.getLogHandler().i(TAG, "setLongPollingSubVersion: " + subVersion);
    }

    /**
     * Synchronized with schedulePull, so a response cannot post a pull between the generation bump
     * and the removal of pending callbacks.
     */
    public synchronized void stopPolling() {
        AdapterCore.getLogHandler().d(TAG, "endPolling");
        ensureHandler();
        if (pollingSubscription != null && !pollingSubscription.isDisposed()) {
            pollingSubscription.dispose();
        }
        pollingSubscription = null;
        // A response whose request captured the old value now fails the check in schedulePull and
        // does not restart polling.
        pollGeneration++;
        handler.removeCallbacks(pollingRunnable);
    }

    private final Runnable pollingRunnable =
            new Runnable() {
                @Override
                public void run() {
                    pull();
                }
            };

    /**
     * Called from onSuccess only when the token is unchanged. Each of the two arrays is sorted,
     * the version of its last message after sorting becomes the stored version, and its messages
     * are dispatched. A null or empty array leaves its version as it was, so the next request
     * sends the same value.
     */
    private void handleData(ContentBundle response) {

        if (response.content != null && response.content.length > 0) {

            LinkedList<PollingMessage> messages =
                    new LinkedList<>(Arrays.asList(response.content));

            LongPollingMessageUtils.sortById(messages);

            // getLast cannot throw here because the length check above rules out an empty list.
            version = messages.getLast().version;

            dispatchToScenes(messages);
        }

        if (response.subAccountContent != null && response.subAccountContent.length > 0) {
            LinkedList<PollingMessage> messages =
                    new LinkedList<>(Arrays.asList(response.subAccountContent));

            LongPollingMessageUtils.sortById(messages);

            subVersion = messages.getLast().version;

            dispatchToScenes(messages);
        }
    }

    /**
     * Groups messages by key and hands each group to the listener registered under that key;
     * groups with no listener are skipped and not kept for later.
     */
    private void dispatchToScenes(LinkedList<PollingMessage> messages) {
        Map<String, LinkedList<JsonObject>> map = LongPollingMessageUtils.groupByKey(messages);

        if (!map.isEmpty() && !scenes.isEmpty()) {
            for (Map.Entry<String, LinkedList<JsonObject>> entry : map.entrySet()) {
                LongPollingSceneListener listener = scenes.get(entry.getKey());
                if (listener != null) {
                    AdapterCore.getLogHandler().i(TAG, "pollingResult: key = " + entry.getKey() + ", valueSize =  " + entry.getValue().size());
                    listener.pollingResult(
                            entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * Negative values are ignored and the old delay kept; zero is accepted, and the next pull is
     * then posted with no delay.
     */
    public void setNormalRequestTime(int normalRequestTime) {
        AdapterCore.getLogHandler().d(TAG, "setNormalRequestTime:" + normalRequestTime);
        if (normalRequestTime >= 0) {
            this.normalRequestTime = normalRequestTime;
        }
    }

    /**
     * Resetting version to empty and subVersion to its base makes the first request fetch from the
     * start.
     */
    public void startPolling() {
        AdapterCore.getLogHandler().d(TAG, "startPolling");

        // set the initial version
        this.version = "";
        this.subVersion = baseSubVersion;

        ensureHandler();
        handler.post(pollingRunnable);
    }

    private boolean isLoggedIn() {
        return !TextUtils.isEmpty(AdapterCore.getUserHandler().getToken());
    }

    private synchronized void schedulePull(int generation, int delay) {
        if (generation == pollGeneration) {
            handler.postDelayed(pollingRunnable, delay);
        }
    }

    private void ensureHandler() {
        if (handler == null) {
            handler = new Handler(ThreadUtils2.getWorkerLooper());
        }
    }

    @SuppressWarnings("unchecked")
    public void pull() {
        if (!isLoggedIn()) {
            return;
        }
        if (pollingSubscription != null && !pollingSubscription.isDisposed()) {
            pollingSubscription.dispose();
        }
        ensureHandler();
        // Captured now so onSuccess can tell whether the user changed, and schedulePull whether
        // polling was stopped, while the request was out.
        final String currentToken = AdapterCore.getUserHandler().getToken();
        final int generation = pollGeneration;

        BaseRespV2Observer<ContentBundle> baseRespV2Observer = new BaseRespV2Observer<ContentBundle>() {
            @Override
            public void onError(String code, String msg) {
                AdapterCore.getLogHandler().e(TAG, "getPull onError:" + code + "   msg:" + msg);

                // NOT_MODIFIED or ERROR_CODE retry after normalRequestTime, UNAUTHORIZED never
                // retries, and any other code retries after errorRequestTime. Each retry also
                // needs a token at that moment.
                if (NOT_MODIFIED.equals(code) || code.equals(ERROR_CODE)) {

                    if (isLoggedIn()) {
                        schedulePull(generation, normalRequestTime);
                    }
                } else if (!UNAUTHORIZED.equals(code)) {
                    if (isLoggedIn()) {
                        schedulePull(generation, errorRequestTime);
                    }
                }

                // The receiver gets the code and message whether or not a retry was scheduled,
                // with an empty string as payload.
                if (receiver != null) {
                    receiver.onResult(code, msg, "");
                }
            }

            @Override
            public void onSuccess(ContentBundle response) {

                final String loginToken = AdapterCore.getUserHandler().getToken();

                if (isLoggedIn()) {
                    // If the latest token is the same as the one in the request, and the current
                    // version needs to be updated
                    if (loginToken.equals(currentToken)) {
                        if (response != null) {
                            handleData(response);
                        }
                        AdapterCore.getLogHandler().i(TAG, "getPull onSuccess: version = " + version + ", subVersion = " + subVersion);
                        // Otherwise the token has changed since the request, so the feed version
                        // and the subAccountFeed version are reset
                    } else {
                        // The response belongs to the old token, so its data is discarded and both
                        // versions restart for the new user.
                        LongPollingManager.this.version = "";
                        LongPollingManager.this.subVersion = baseSubVersion;
                    }
                    // Reached from both branches above, so polling also continues at the normal
                    // interval after a token change.
                    schedulePull(generation, normalRequestTime);
                } else {
                    AdapterCore.getLogHandler().w(TAG, "Has not logged.");
                }
                // The receiver gets SUCCESS_CODE and the raw response even when not logged in or
                // when the data was discarded.
                if (receiver != null) {
                    receiver.onResult(SUCCESS_CODE, "", response);
                }
            }
        };

        final SuperSingle request = LongPollingRequests.create(version, subVersion);
        LongPollingSingle<ContentBundle> longPollingSingle = new LongPollingSingle<>(request);
        final BaseRespV2Observer observer = longPollingSingle.encapsulateObserver(baseRespV2Observer);
        // subscribeOn moves the request onto the io scheduler. The value and any throwable go to
        // the observer from encapsulateObserver, and the subscription is stored for the next pull
        // or stopPolling to dispose.
        pollingSubscription =
                longPollingSingle
                        .generateSingle(baseRespV2Observer)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                observer::onSuccess, throwable -> observer.onError((Throwable) throwable));
    }

    public void registerReceiver(LongPollingReceiver receiver) {

        if (receiver == null) {
            return;
        }

        AdapterCore.getLogHandler().i(TAG, "registerReceived");

        this.receiver = receiver;
    }

    public void unRegisterScene(String sceneName) {
        AdapterCore.getLogHandler().d(TAG, "unRegisterScene:" + sceneName);
        scenes.remove(sceneName);
    }

    public void registerScene(String sceneName, LongPollingSceneListener sceneListener) {

        if (TextUtils.isEmpty(sceneName) || sceneListener == null) {
            AdapterCore.getLogHandler().w(TAG, "Invalid listener register:" + sceneName + " " + sceneListener);
            return;
        }

        AdapterCore.getLogHandler().d(TAG, "registerScene:" + sceneName);

        this.scenes.put(sceneName, sceneListener);
    }

    /**
     * Set the polling request failure interval
     */
    public void setErrorRequestTime(int errorRequestTime) {
        AdapterCore.getLogHandler().d(TAG, "setErrorRequestTime:" + errorRequestTime);
        if (errorRequestTime >= 0) {
            this.errorRequestTime = errorRequestTime;
        }
    }

    /**
     * Polling keeps running with no scenes; every message is then dropped, while the versions
     * still advance.
     */
    public void clearScenes() {
        scenes.clear();
    }

    public int getSceneCount() {
        return scenes.size();
    }

    private static volatile LongPollingManager instance = null;

    /**
     * Double-checked lock on the volatile field: the inner null check keeps two threads that both
     * saw null from creating two managers.
     */
    public static LongPollingManager getInstance() {
        if (instance == null) {
            synchronized (LongPollingManager.class) {
                if (instance == null) {
                    instance = new LongPollingManager();
                }
            }
        }
        return instance;
    }
}
