/*
 * Buffers tracking events in a local table and uploads them in batches. enqueueEvent and
 * enqueueBatch post messages to handler, which is built with handleMessage's owner as callback;
 * events are mapped to SZTrackingDBModel rows and inserted after trimming, and a report pass is
 * scheduled. A pass reads up to batchSize rows into pendingModels, uploads them as one wire
 * message and posts a delayed retry; upload success posts MSG_DELETE to remove those rows, while
 * failure resets state so a later pass sends them again. isReporting keeps a new pass from
 * starting while one waits on its upload.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dalveren.sz.sztrackingkit.db.SZTrackingDBModel;
import com.dalveren.sz.sztrackingkit.entity.Event;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public class TrackingReporter2 implements Handler.Callback {

    public TrackingDataConverter mapper;
    public TrackingDao store;
    public TrackingUploader reporter;
    public boolean isReporting;
    /**
     * Set by scheduleReport and cleared only when a pass finds no rows or throws, so while rows
     * remain, further inserts rely on the delayed retry rather than an immediate pass.
     */
    public boolean reportScheduled;
    /**
     * When the row count reaches cacheLimit, trimOldRecords deletes rows until keepCount minus one
     * remain, leaving room for the insert that follows.
     */
    public int cacheLimit = 1000;
    public int keepCount = 500;
    public int retentionLimit = 30;
    public List<SZTrackingDBModel> pendingModels;
    public static final String LOG_TAG = "SZTrackingDBModel %";
    /**
     * Milliseconds between report passes; configure takes this value in seconds.
     */
    public static final int DEFAULT_RETRY_DELAY_MS = 10 * 1000;
    public static final int DEFAULT_BATCH_SIZE = 50;
    public static final int DEFAULT_RETENTION_LIMIT = 30;
    public static final int DEFAULT_CACHE_LIMIT = 1000;
    public int retryDelayMs = DEFAULT_RETRY_DELAY_MS;
    public TrackingLoopManager handler;
    public static final int MSG_REPORT_EVENT = 1;
    public static final int MSG_ENQUEUE_BATCH = 2;
    public static final int MSG_REPORT = 3;
    public static final int MSG_DELETE = 4;
    public int batchSize = DEFAULT_BATCH_SIZE;

    public TrackingReporter2(@NonNull TrackingDao store,
                             @NonNull TrackingUploader reporter) {
        this.handler = new TrackingLoopManager(this);
        this.store = store;
        // The store is initialized before startReporting posts the first pass that queries it.
        store.init();
        this.reporter = reporter;
        this.mapper = new ModelMapperImpl();
        startReporting();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_REPORT:
                // A pass that arrives while another is waiting on its upload is ignored.
                if (!isReporting) {
                    isReporting = true;
                    try {
                        // limit(0, batchSize) reads rows from offset 0; pendingModels holds them
                        // until MSG_DELETE removes them.
                        pendingModels = this.store.query(new QueryBuilder2<>(SZTrackingDBModel.class).limit(0, batchSize));
                        LogFacade.debug(LOG_TAG, "prepare to report: models.size-" + ((pendingModels != null) ? pendingModels.size() : "null"));
                        if (pendingModels != null && pendingModels.size() > 0) {
                            com.squareup.wire.Message entity = this.mapper.fromTrackingModels(pendingModels);
                            reporter.upload(ByteString.of(entity.toByteArray()), new TrackingUploader.UploadCallback() {
                                @Override
                                public void onSuccess() {
                                    LogFacade.debug(LOG_TAG, "onReportSuccess");
                                    TrackingReporter2.this.handleReportSuccess();
                                }

                                @Override
                                public void onFailure() {
                                    LogFacade.debug(LOG_TAG, "onReportFailure");
                                    TrackingReporter2.this.handleReportFailure();
                                }
                            });
                            // The retry is posted whether or not the upload finishes, so passes
                            // repeat every retryDelayMs until a query finds no rows.
                            retryReportMsg();
                        } else {
                            // With nothing to send, both flags are cleared so the next insert
                            // schedules a pass at once.
                            isReporting = false;
                            reportScheduled = false;
                        }
                    } catch (Exception e) {
                        LogFacade.error(e, "sztrakcing post failure");
                        isReporting = false;
                        reportScheduled = false;
                    }
                }
                break;
            case MSG_ENQUEUE_BATCH:
                // While the store reports busy, the message is consumed and its events are not
                // stored.
                if (isStoreBusy()) {
                    return true;
                }
                if (msg.obj instanceof List) {
                    List<Event> events = (List<Event>) msg.obj;
                    List<SZTrackingDBModel> dbModels = new ArrayList<>();
                    for (Event event : events) {
                        dbModels.add(mapper.toTrackingModel(event));
                    }
                    // Trimming runs once per batch before insertion, so a large batch can leave
                    // the count above cacheLimit until the next insert trims it.
                    trimOldRecords();
                    store.insertAll(dbModels);
                    scheduleReport();
                }
                break;
            case MSG_REPORT_EVENT:
                if (isStoreBusy()) {
                    return true;
                }
                if (msg.obj instanceof Event) {
                    SZTrackingDBModel dbModel = this.mapper.toTrackingModel((Event) msg.obj);
                    // A null mapping is skipped without trimming or scheduling.
                    if (dbModel != null) {
                        trimOldRecords();
                        this.store.insert(dbModel);
                        // 每次store表里面有数据进行上报，初次进入会上报一次
                        scheduleReport();
                    }
                }
                break;
            case MSG_DELETE:
                // Deletes the rows sent in the last pass, then resetReportState ends the pass and
                // posts the next delayed one.
                LogFacade.debug(LOG_TAG, "delete db " + pendingModels.size());
                int result = store.delete(pendingModels);
                LogFacade.debug(LOG_TAG, "delete db result" + result);
                resetReportState();
                break;
        }
        return true;
    }

    public final void removeReportMessage() {
        LogFacade.debug(LOG_TAG, "removeReportMsg");
        handler.removeMessages(MSG_REPORT);
    }

    public final void scheduleReport() {
        if (!reportScheduled) {
            reportScheduled = true;
            LogFacade.debug(LOG_TAG, "reportData");
            handler.sendEmptyMessage(TrackingReporter2.MSG_REPORT);
        }
    }

    /**
     * Clearing isReporting lets the next MSG_REPORT run; queued report messages are removed so
     * only the freshly posted delayed one remains.
     */
    public final void resetReportState() {
        isReporting = false;
        removeReportMessage();
        retryReportMsg();
    }

    public final boolean isStoreBusy() {
        return store.isBusy();
    }

    public final void requestDelete() {
        handler.sendEmptyMessage(TrackingReporter2.MSG_DELETE);
    }


    /**
     * handleMessage casts each element of the list to Event.
     */
    public <T> void enqueueBatch(List<T> list) {
        Message message = Message.obtain();
        message.obj = list;
        message.what = MSG_ENQUEUE_BATCH;
        handler.sendMessage(message);
    }

    public final void startReporting() {
        handler.sendEmptyMessage(TrackingReporter2.MSG_REPORT);
        LogFacade.debug(LOG_TAG, "start Post");
    }

    /**
     * Example: retryDelay 10 gives retryDelayMs 10000.
     */
    public void configure(int cacheLimit, int keepCount, int retentionPeriod, int retryDelay, int batchSize) {
        this.cacheLimit = cacheLimit;
        this.keepCount = keepCount;
        this.retentionLimit = retentionPeriod;
        this.retryDelayMs = retryDelay * 1000;
        this.batchSize = batchSize;
    }

    public final void trimOldRecords() {
        long count = store.count(SZTrackingDBModel.class);
        if (count >= cacheLimit) {
            // Example: cacheLimit 1000, keepCount 500 and count 1000 give num = min(501, 1000) =
            // 501, so 499 rows remain and the following insert brings the total to 500.
            int num = (int) Math.min((int) (count - keepCount) + 1, count);
            List<SZTrackingDBModel> models = store.query(new QueryBuilder2<>(SZTrackingDBModel.class).limit(0, num));
            int result = store.delete(models);
            LogFacade.debug(LOG_TAG, "delete: " + models.size() + ", result = " + result);
        }
    }

    public final void retryReportMsg() {
        LogFacade.debug(LOG_TAG, "retryReportMsg");
        handler.sendEmptyMessageDelayed(MSG_REPORT, retryDelayMs);
    }

    /**
     * handleMessage stores the object only if it is an Event.
     */
    public <T> void enqueueEvent(T t) {
        Message message = Message.obtain();
        message.obj = t;
        message.what = MSG_REPORT_EVENT;
        handler.sendMessage(message);
    }

    /**
     * Deletion goes through MSG_DELETE so it runs inside handleMessage like the other store
     * writes.
     */
    private void handleReportSuccess() {
        requestDelete();
    }

    /**
     * Rows stay in the store; resetReportState posts a fresh delayed pass that sends them again.
     */
    private void handleReportFailure() {
        resetReportState();
    }
}
