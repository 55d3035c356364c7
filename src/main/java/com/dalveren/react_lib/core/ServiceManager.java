/*
 * Keeps per-scene reminder lists in memory, fetched by posting an EntryPointConfig to noticeUrl
 * through ApiClient2, keeping only reminders with non-empty content. The single instance comes
 * from Holder. init creates a worker-looper handler once and schedules MSG_SYNC every
 * SYNC_INTERVAL_MS, and each sync refetches the scenes passed to the init call that created the
 * handler. fetchNotice fills noticeCache and loadedScenes and notifies that scene's SceneListener.
 * getActiveNotice then reads the cache against the TrueTimeControl clock.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager {

    public static ServiceManager getInstance() {
        return Holder.getInstance();
    }

    public static final int MSG_SYNC = 1;

    public static final long SYNC_INTERVAL_MS = 5 * 60 * 1000L;  //5min

    public static final String REQUEST_PATH = StringDecoder.applyKey("3B19011C14103E121B051307","uvuuwuvww");

    public static final String REQUEST_TOKEN_KEY = StringDecoder.applyKey("5A1405071A161B161010075A014658191E04015A1916031206035A1B1A011E14125A070510581918101E1B","uuuwwwuww");

    public Handler handler;

    /**
     * Default endpoint; init replaces it whenever given a non-empty basePath.
     */
    public String noticeUrl = ApiConfig.getBaseUrl()
            + StringDecoder.applyKey("58160605181419141212055903445A1B1C0603581A1401100401581918021C1610580507125A1A1A121C19","wwvuuuwuu");

    /**
     * The sync handler iterates the array captured when it was created, not this field.
     */
    public String[] pendingScenes;

    /**
     * getNotices returns this same map, so callers iterating it must synchronize on it, as
     * Collections.synchronizedMap requires.
     */
    public final Map<String, List<ReminderResponse.Reminder>> noticeCache = Collections.synchronizedMap(new HashMap());

    /**
     * A scene is appended after every completed fetch, success or error, so repeated syncs add
     * duplicates; contains is unaffected.
     */
    public final List<String> loadedScenes = Collections.synchronizedList(new ArrayList<String>());

    public final ConcurrentHashMap<String, SceneListener> listeners = new ConcurrentHashMap<>();

    public int type = 0;

    /**
     * Drops the notices loaded so far (their texts follow the old language); refresh loads them again.
     */
    public void reset() {
        noticeCache.clear();
        loadedScenes.clear();
    }

    public void refresh() {
        // Calls init with no path and no scenes. If no handler exists yet, this creates one whose
        // periodic sync has no scenes; otherwise it only sets pendingScenes to null.
        init(null,null);
    }

    /**
     * 提醒通知场景,当前应显示的提醒事件
     */
    public ReminderResponse.Reminder getActiveNotice(String displayPage) {
        // The first reminder in server order whose window holds now wins, with both ends
        // inclusive. With windows 100–200 and 150–300 at time 160, the first is returned. The
        // result is null when the scene has no cached list or none is active.
        long currentTime = TrueTimeControl.INSTANCE.currentTimeMillis();
        boolean containKey = noticeCache != null && noticeCache.containsKey(displayPage);
        if (containKey) {
            List<ReminderResponse.Reminder> remindersList = noticeCache.get(displayPage);
            if (remindersList != null && remindersList.size() > 0 ) {
                for (ReminderResponse.Reminder ddReminder : remindersList) {
                    if (ddReminder.startTime <= currentTime && currentTime <= ddReminder.endTime) {
                        return ddReminder;
                    }
                }
            }
        }
        return null;
    }

    public Map<String, List<ReminderResponse.Reminder>> getNotices() {
        return noticeCache;
    }

    public boolean isLoaded(String displayPage) {
        if (displayPage == null) {
            return false;
        }
        // True once any fetch for the scene has finished, even with an error, until reset.
        return loadedScenes.contains(displayPage);
    }

    /**
     * 初始化服务,自动开始场景同步提醒
     */
    public void init(String basePath, String[] displayPageList) {
        if (!TextUtils.isEmpty(basePath)) {
            noticeUrl = basePath;
        }
        pendingScenes = displayPageList;
        // The handler is built once, so later init calls neither change the scene list it syncs
        // nor restart its timer.
        if (handler == null) {
            handler = new MainHandler.Builder(ThreadUtils2.getWorkerLooper()) {
                @Override
                public void dispatchMessage(@NonNull Message e) {
                    AdapterCore.getLogHandler().d("NoticeHelper","handleMessage: sync new notice");
                    if (e.what == MSG_SYNC) {
                        // 同步的是创建 handler 时传入的场景列表
                        for (int i = 0; displayPageList != null && i < displayPageList.length; i++) {
                            syncScene(displayPageList[i]);
                        }
                        // 本次同步完成后, 5min后重新走一次同步逻辑
                        if (handler.hasMessages(MSG_SYNC)) {
                            handler.removeMessages(MSG_SYNC);
                        }
                        handler.sendEmptyMessageDelayed(MSG_SYNC, SYNC_INTERVAL_MS);
                    }
                    super.dispatchMessage(e);
                }
            };
            // The first sync runs only after one interval; init itself fetches nothing.
            handler.sendEmptyMessageDelayed(MSG_SYNC, SYNC_INTERVAL_MS);
        }
    }

    public void addListener(String scene, SceneListener listener) {
        if (!TextUtils.isEmpty(scene) && listener != null) {
            listeners.put(scene, listener);
        } else {
            AdapterCore.getLogHandler().e("NoticeHelper", "scene empty or listener null~~");
        }
    }

    public void removeListener(String scene) {
        if (!TextUtils.isEmpty(scene)) {
            listeners.remove(scene);
        } else {
            AdapterCore.getLogHandler().i("NoticeHelper","scene empty~~");
        }
    }

    public void stopSync() {
        // Only a queued message is removed; a sync already running reschedules itself when it
        // ends.
        if (handler != null && handler.hasMessages(MSG_SYNC)) {
            handler.removeMessages(MSG_SYNC);
        }
    }

    public void startSync() {
        if (handler != null) {
            // Does nothing before init, and adds a message even if one is queued; the next sync's
            // removeMessages collapses the two.
            handler.sendEmptyMessageDelayed(MSG_SYNC, SYNC_INTERVAL_MS);
        }
    }

    public synchronized void syncScene(String scene) {
        fetchNotice(scene, null);
    }

    public synchronized void fetchNotice(
            final String scene,
            final String entryPointId) {
        //1.创建请求Params实例
        EntryPointConfig ddNoticeServiceQueryParams = new EntryPointConfig();
        ddNoticeServiceQueryParams.displayPage = scene;
        // Any type other than DEFAULT or ENTRY_POINT leaves supportType, platform and entryPointId
        // at EntryPointConfig's defaults.
        if (type == EventKind.Type.DEFAULT) {
            ddNoticeServiceQueryParams.supportType = 1;
            ddNoticeServiceQueryParams.platform = EventKind.Platform.DEFAULT;
        } else if (type == EventKind.Type.ENTRY_POINT) {
            StringDecoder.applyKey("4640","vuvuwwwuw");
            ddNoticeServiceQueryParams.supportType = 1;
            // syncScene passes a null entryPointId, so periodic syncs under ENTRY_POINT always get
            // the plain ENTRY_POINT platform; only a caller-supplied id equal to the fixed value
            // selects MATCHED_ENTRY_POINT.
            boolean isMatchedEntryPointId = !TextUtils.isEmpty(entryPointId) && StringDecoder.applyKey("4742","wwwvuvvvw").equals(entryPointId);
            ddNoticeServiceQueryParams.platform = isMatchedEntryPointId ? EventKind.Platform.MATCHED_ENTRY_POINT : EventKind.Platform.ENTRY_POINT;
            ddNoticeServiceQueryParams.entryPointId = entryPointId;
        }
        //2.调用请求接口
        ApiClient2.post(noticeUrl,ddNoticeServiceQueryParams).subscribe(new BaseRespV2Observer<ReminderResponse>() {
            @Override
            public void onSuccess(ReminderResponse response) {
                AdapterCore.getLogHandler().d("NoticeHelper", StringDecoder.applyKey("181B250214151304064D","wuvwwvvwu") + response);
                // A null response or no reminders still stores an empty list, marks the scene
                // loaded and notifies its listener; reminders with empty content are dropped.
                List<ReminderResponse.Reminder> remindersList = new ArrayList<>();
                if(response != null){
                    boolean ddReminderListNotEmpty = response.reminders != null && response.reminders.length > 0;
                    if (ddReminderListNotEmpty) {
                       for (ReminderResponse.Reminder ddReminder: response.reminders) {
                           AdapterCore.getLogHandler().d("NoticeHelper", StringDecoder.applyKey("1B19011E151357031E011A104D","uvuwvvwww") + ddReminder.id);
                           AdapterCore.getLogHandler().d("NoticeHelper",StringDecoder.applyKey("181A021E161356141A18011319014C","vuvwuvvwu") + ddReminder.content);
                           AdapterCore.getLogHandler().d("NoticeHelper", StringDecoder.applyKey("1818031E1513560503170503231F1B134C","vwwwvvvvw") + ddReminder.startTime);
                           AdapterCore.getLogHandler().d("NoticeHelper",StringDecoder.applyKey("1819031E151056101B12221E1A134F","vvwwvuvuu") + ddReminder.endTime);
                           boolean contentNotEmpty = !TextUtils.isEmpty(ddReminder.content);
                           if (contentNotEmpty) {
                               remindersList.add(ddReminder);
                           }
                       }
                    }
                }
                // Replaces the scene's whole list before the listener runs, so the listener reads
                // the new data.
                noticeCache.put(scene, remindersList);
                loadedScenes.add(scene);
                boolean listenersContainsKey = listeners.containsKey(scene);
                if(listenersContainsKey) {
                    SceneListener listener = listeners.get(scene);
                    if (listener != null) {
                        listener.onUpdate();
                    }
                }
            }

            @Override
            public void onError(String code, String message) {
                // On error the scene's previous list stays cached and no listener is told.
                loadedScenes.add(scene);
                AdapterCore.getLogHandler().d("NoticeHelper", StringDecoder.applyKey("191B32070419044F","vuwuvvvuw") + code + StringDecoder.applyKey("5557561804114C","uwvuwvvwv") + message);
            }
        });
    }

    public void configure(int type, String businessUrl) {
        // type is set before init so that later fetches use it; the null scene list means a
        // handler created here syncs no scenes.
        this.type = type;
        init(businessUrl,null);
    }

    public interface SceneListener {
        /**
         * 场景更新通知: 当某个场景的提醒更新时, 调用SceneListener.onUpdate()方法
         */
        void onUpdate();
    }

    public static class Holder {
        /**
         * Created when Holder is first initialised, which the JVM does on first use of Holder.
         */
        public static final ServiceManager INSTANCE = new ServiceManager();

        public static ServiceManager getInstance() {
            return INSTANCE;
        }
    }

}
