/*
 * Collects app performance data in one shared instance and hands it to three sinks. Activity,
 * fragment and React Native page durations go into consumeTimes keyed by name. saveConsumeTimes
 * persists that table, and reportSavedPageConsumes later reads it back, sends it as Firebase
 * Performance trace metrics and empties the stored copy. Deprecated event records are sorted into
 * ConsumeEventBucket objects by integer type and sent through ReportSender, with addEvent gated by
 * the static enabled flag. Sentry contexts, tags, errors and transactions pass straight through to
 * the SentryReporter. Finish and end calls record a duration only when their name matches the
 * current start state.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import io.sentry.IScope;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import okhttp3.OkHttpClient;

public class ApmEventTrackerManager {
  /**
   * Static, so every instance shares it. Only addEvent reads it, and setEnabled is the only method
   * here that writes it.
   */
  public static boolean enabled = false;
  public static final String UNKNOWN = "unknow";
  public static final String TAG = "StatisticsManager";
  public static final String PAGE_CONSUME_FILE = "stat_consume_file";
  public static final String PAGE_CONSUME_KEY = "page_consume";
  /**
   * Maps an activity name, fragment tag or React Native page name to its measured durations in
   * milliseconds. All three kinds share one key space, and saveConsumeTimes persists the whole
   * table.
   */
  public Hashtable<String, ArrayList<Long>> consumeTimes = new Hashtable(36);
  /**
   * Only one activity and one React Native page are timed at a time: a new start overwrites both
   * the name and its start time.
   */
  public String currentActivity = "";
  public long activityStartTime = 0L;
  public String rnPage = "";
  public long rnStartTime = 0L;
  /**
   * Unlike the single activity slot, this holds many fragment timers at once, one entry per tag,
   * and endFragment removes each entry when it records the duration.
   */
  public Map<String, Long> fragmentStartTimes = Collections.synchronizedMap(new HashMap());
  public ActionCallback startTimer;
  public ActionCallback endTimer;
  public ConsumeEventBucket generalEvents;
  public ConsumeEventBucket pageEvents;
  public ConsumeEventBucket fragmentEvents;
  /**
   * ensureEventsByType builds this lazily, and disabling resets it to null, so reach it through
   * getEventsByType or only after ensureEventsByType.
   */
  public Map<Integer, ConsumeEventBucket> eventsByType;
  public ReportConfig.AppInfo appInfo;
  public OkHttpClient httpClient;
  public int eventSampleRate;
  public SentryReporter reporter;

  /**
   * Returns the instance held by SingletonHolder, which the JVM creates once, on first use of the
   * holder class.
   */
  public static ApmEventTrackerManager getInstance() {
    return SingletonHolder.getInstance();
  }

  public ApmEventTrackerManager() {
    this.generalEvents = new ConsumeEventBucket();
    this.pageEvents = new ConsumeEventBucket();
    this.fragmentEvents = new ConsumeEventBucket();
    this.eventsByType = null;
    this.appInfo = null;
    this.httpClient = null;
    this.eventSampleRate = 0;
    this.reporter = new SentryReporter();
  }

  @Deprecated
  public void addEvent( int type,  ConsumeRecord record) {
    if (enabled) {
      this.ensureEventsByType();
      ConsumeEventBucket bucket;
      switch(type) {
      case 0:
        this.generalEvents.addRecord(record, this.eventSampleRate);
        break;
      case 1:
        this.pageEvents.addRecord(record, this.eventSampleRate);
        break;
      case 2:
        this.fragmentEvents.addRecord(record, this.eventSampleRate);
        break;
      default:
        bucket = this.eventsByType.get(type);
        if (bucket != null) {
          bucket.addRecord(record, this.eventSampleRate);
        } else {
          bucket = new ConsumeEventBucket();
          bucket.addRecord(record, this.eventSampleRate);
          this.eventsByType.put(type, bucket);
        }

        AdapterCore.getLogHandler().w("StatisticsManager", "add new type_event");
      }
    }

  }

  @Deprecated
  public void addGeneralEvent( ConsumeRecord record) {
    this.addEvent(0, record);
  }

  @Deprecated
  public void setEventSampleRate(int sampleRate) {
    this.eventSampleRate = sampleRate;
  }

  @Deprecated
  public void addEventValue( int type, int value) {
    if (this.getEventsByType().containsKey(type)) {
      this.getEventsByType().get(type).setValue(value);
    }

  }

  @Deprecated
  public void addEventName( int type,  String name) {
    if (this.getEventsByType().containsKey(type)) {
      this.getEventsByType().get(type).setName(name);
    }

  }

  @Deprecated
  public void addEventWithName( int type, int value,  String name) {
    if (this.getEventsByType().containsKey(type)) {
      this.getEventsByType().get(type).setName(name);
      this.getEventsByType().get(type).setValue(value);
    }

  }

  @Deprecated
  public ReportConfig.AppInfo getAppInfo() {
    // Falls back to a new placeholder AppInfo on each call without storing it, so setAppInfo can
    // still take effect later.
    return this.appInfo != null ? this.appInfo : new ReportConfig.AppInfo("unknow", "unknow");
  }

  @Deprecated
   public Map<Integer, ConsumeEventBucket> getEventsByType() {
    this.ensureEventsByType();
    return this.eventsByType;
  }

  @Deprecated
  public void putEventsByType(int type, ConsumeEventBucket bucket) {
    this.ensureEventsByType();
    this.eventsByType.put(type, bucket);
  }

  @Deprecated
  public void putAllEventsByType(Map<Integer, ConsumeEventBucket> buckets) {
    this.ensureEventsByType();
    this.eventsByType.putAll(buckets);
  }

  public final void ensureEventsByType() {
    // Types 0, 1 and 2 map to the same bucket objects held in the fields, so records added by
    // either path land in one place. Clearing the map on disable removes only these links. The
    // three field buckets and their records remain and are linked again on the next call.
    if (this.eventsByType == null) {
      this.eventsByType = new HashMap();
      this.eventsByType.put(0, this.generalEvents);
      this.eventsByType.put(1, this.pageEvents);
      this.eventsByType.put(2, this.fragmentEvents);
    }

  }

  @Deprecated
  public void setAppInfo( String first,  String second) {
    if (this.appInfo == null) {
      this.appInfo = new ReportConfig.AppInfo(first, second);
    }

  }

  @Deprecated
  public void setEnabled( Map<ActionCallback, ReactPlaceholder> strategies, boolean isEnabled) {
    enabled = isEnabled;
    if (isEnabled) {
      this.ensureEventsByType();
      if (strategies == null) {
        this.initTimers();
      } else {
        Iterator<Entry<ActionCallback, ReactPlaceholder>> iterator = strategies.entrySet().iterator();

        while(iterator.hasNext()) {
          Entry<ActionCallback, ReactPlaceholder> entry = iterator.next();
          entry.getKey().onEvent(entry.getValue());
        }
      }
    } else {
      if (strategies == null) {
        this.releaseTimers();
      } else {
        Iterator<Entry<ActionCallback, ReactPlaceholder>> iterator = strategies.entrySet().iterator();

        while(iterator.hasNext()) {
          Entry<ActionCallback, ReactPlaceholder> entry = iterator.next();
          entry.getKey().onFinish();
        }
      }

      if (this.eventsByType != null) {
        this.eventsByType.clear();
        this.eventsByType = null;
      }
    }

  }

  @Deprecated
  public void initTimers() {
    if (this.startTimer == null || this.endTimer == null) {
      this.startTimer = new ScheduledReportStrategy();
      this.endTimer = new QuotaReportStrategy();
    }

    this.startTimer.onEvent((ReactPlaceholder)null);
    this.endTimer.onEvent((ReactPlaceholder)null);
  }

  @Deprecated
  public void releaseTimers() {
    if (this.startTimer != null && this.endTimer != null) {
      this.startTimer.onFinish();
      this.endTimer.onFinish();
    }

  }

  @Deprecated
  public void reportImmediately() {
    for (Integer type : getInstance().getEventsByType().keySet()) {
      int typeValue = type;
      final ConsumeEventBucket bucket = getInstance().getEventsByType().get(typeValue);
      if (bucket != null) {
        bucket.prepareRecords();
        if (!TextUtils.isEmpty(bucket.getReportUrl()) && bucket.getRecords().size() > 0) {
          ReportSender.report(bucket.getReportUrl(), bucket.getRecords(), new ReportSender.ReportCallback() {
            @Override
            public void onSuccess() {
              AdapterCore.getLogHandler().d("StatisticsManager", "report Immediately success");
              bucket.clearRecords();
            }

            @Override
            public void onFailure( Throwable error) {
              if (error != null) {
                AdapterCore.getLogHandler().e("StatisticsManager", "report Immediately failed:" + error.toString());
              } else {
                AdapterCore.getLogHandler().e("StatisticsManager", "report Immediately failed");
              }

            }
          }, getAppInfo(), getHttpClient());
        }
      } else {
        AdapterCore.getLogHandler().w("StatisticsManager", "domainEvent is null");
      }
    }
  }

  @Deprecated
  public void setHttpClient( OkHttpClient client) {
    if (client != null) {
      this.httpClient = client;
    }

  }

  @Deprecated
  public OkHttpClient getHttpClient() {
    return this.httpClient != null ? this.httpClient : null;
  }

  /**
   * contexts must not be null. Entries with a null key or value are skipped. Keys are cast to
   * String, so a non-String key throws ClassCastException.
   */
  public static void applyContexts(Map contexts, IScope scope) {
    Iterator iterator = contexts.entrySet().iterator();

    while(iterator.hasNext()) {
      Entry entry = (Entry)iterator.next();
      if (entry != null && entry.getKey() != null && entry.getValue() != null) {
        scope.setContexts((String)entry.getKey(), entry.getValue());
      }
    }

  }

  /**
   * A null map is a no-op. Keys and values are both cast to String before being set as scope tags.
   */
  public static void applyTags(Map tags, IScope scope) {
    Iterator iterator;
    Entry entry;
    if (tags != null) {
      iterator = tags.entrySet().iterator();

      while(iterator.hasNext()) {
        entry = (Entry)iterator.next();
        if (entry != null && entry.getKey() != null && entry.getValue() != null) {
          scope.setTag((String)entry.getKey(), (String)entry.getValue());
        }
      }
    }

  }

  /**
   * Behaves exactly like applyTags; reportError passes it as the scope callback for
   * captureException.
   */
  public static void applyExtraTags(Map tags, IScope scope) {
    Iterator iterator;
    Entry entry;
    if (tags != null) {
      iterator = tags.entrySet().iterator();

      while(iterator.hasNext()) {
        entry = (Entry)iterator.next();
        if (entry != null && entry.getKey() != null && entry.getValue() != null) {
          scope.setTag((String)entry.getKey(), (String)entry.getValue());
        }
      }
    }

  }

  /**
   * Null or empty contexts are only logged. Otherwise the lambda captures the map and applies it
   * whenever the reporter runs the callback through configureScope, whereas initConfigTags goes
   * through configureGlobalScope.
   */
  public void initConfigCommonContexts(Map<String, Object> contexts) {
    if (contexts != null && !contexts.isEmpty()) {
      this.reporter.configureScope(( scope) -> {
        applyContexts(contexts, scope);
      });
    } else {
      AdapterCore.getLogHandler().w("StatisticsManager", "initConfigCommonContexts is null or empty");
    }

  }

  public void initConfigTags(Map<String, String> tags) {
    SentryReporter sentryReporter = this.reporter;
    if (sentryReporter != null) {
      sentryReporter.configureGlobalScope(( scope) -> {
        applyTags(tags, scope);
      });
    }
  }

  /**
   * Builds a new Exception whose message is the event name and passes it to the reporter with the
   * error code and message. The tags are applied through the scope callback, and a null tags map
   * adds none.
   */
  public void reportError(String eventName, int error, String message, Map<String, String> tags) {
    SentryReporter sentryReporter = this.reporter;
    if (sentryReporter != null) {
      sentryReporter.captureException(new Exception(eventName), eventName, message, null, false, error, ( scope) -> {
        applyExtraTags(tags, scope);
      });
    }
  }

  /**
   * Resets the single activity timer, so a second start before a finish discards the first.
   */
  public void startActivity( @Nullable String activityName) {
    this.currentActivity = activityName;
    this.activityStartTime = System.currentTimeMillis();
    AdapterCore.getLogHandler().d("StatisticsManager", "startActivity: " + activityName);
  }

  /**
   * Records only when the name matches the last started activity. The duration is now minus
   * activityStartTime and is appended to that name's list: a start at 1000 ms and a finish at 1350
   * ms appends 350. The start time is not reset, so a second finish appends a longer value
   * measured from the same start.
   */
  public void finishShowActivity( @Nullable String activityName) {
    if (activityName != null && TextUtils.equals(this.currentActivity, activityName)) {
      ArrayList<Long> times;
      long consumed;
      if (this.consumeTimes.containsKey(activityName)) {
        times = this.consumeTimes.get(activityName);
        consumed = System.currentTimeMillis() - this.activityStartTime;
        AdapterCore.getLogHandler().d("StatisticsManager", "finishShowActivity: %s consume time is %d", activityName, consumed);
        times.add(consumed);
      } else {
        times = new ArrayList<>();
        consumed = System.currentTimeMillis() - this.activityStartTime;
        AdapterCore.getLogHandler().d("StatisticsManager", "finishShowActivity: %s consume time is %d", activityName, consumed);
        times.add(consumed);
        this.consumeTimes.put(activityName, times);
      }
    }
  }

  /**
   * Restarting a tag before it ends resets its start time.
   */
  public void startFragment( String fragmentTag) {
    this.fragmentStartTimes.put(fragmentTag, System.currentTimeMillis());
  }

  /**
   * Unlike the activity and page paths, this stores a new one-element list, replacing any earlier
   * durations under the tag. Removing the start entry means a second endFragment for the same tag
   * records nothing.
   */
  public void endFragment( String fragmentTag) {
    if (fragmentTag != null && this.fragmentStartTimes.containsKey(fragmentTag)) {
      long startTime = this.fragmentStartTimes.get(fragmentTag);
      ArrayList times = new ArrayList();
      long consumed = System.currentTimeMillis() - startTime;
      AdapterCore.getLogHandler().d("StatisticsManager", "fragmentEnd: " + fragmentTag + " consume time is " + consumed);
      times.add(consumed);
      this.consumeTimes.put(fragmentTag, times);
      this.fragmentStartTimes.remove(fragmentTag);
    }

  }

  /**
   * Compares against the name that pushRnPage stored with its prefix stripped. After
   * pushRnPage("rn/home"), finishRnPage("home") records a duration and finishRnPage("rn/home")
   * does not. Durations are appended as in finishShowActivity.
   */
  public void finishRnPage( @Nullable String rnPage) {
    if (rnPage != null && TextUtils.equals(this.rnPage, rnPage)) {
      ArrayList times;
      long consumed;
      if (this.consumeTimes.containsKey(rnPage)) {
        times = (ArrayList)this.consumeTimes.get(rnPage);
        consumed = System.currentTimeMillis() - this.rnStartTime;
        AdapterCore.getLogHandler().d("StatisticsManager", "rnFinish: " + rnPage + " consume time is " + consumed);
        times.add(consumed);
      } else {
        times = new ArrayList();
        consumed = System.currentTimeMillis() - this.rnStartTime;
        AdapterCore.getLogHandler().d("StatisticsManager", "rnFinish: " + rnPage + " consume time is " + consumed);
        times.add(consumed);
        this.consumeTimes.put(rnPage, times);
      }
    }

  }

  public void pushRnPage( @Nullable String rnPage) {
    this.rnPage = this.stripRnPrefix(rnPage);
    this.rnStartTime = System.currentTimeMillis();
    AdapterCore.getLogHandler().d("StatisticsManager", "rnPush: " + rnPage + "     save: " + this.rnPage);
  }

  /**
   * Writes the whole table under the file and key constants. The in-memory table is not cleared,
   * so later saves include earlier durations.
   */
  public void saveConsumeTimes() {
    boolean saved = PreferencesUtils.getInstance().saveSerializable("stat_consume_file", "page_consume", this.consumeTimes);
    if (saved) {
      AdapterCore.getLogHandler().d("StatisticsManager", "save pageConsumes success");
    } else {
      AdapterCore.getLogHandler().d("StatisticsManager", "save pageConsumes error");
    }

  }

  /**
   * Creates one trace with a fixed name and attribute, and adds every duration to a metric named
   * after its page. Several durations for one page therefore sum: a list of 120 and 80 yields a
   * metric of 200. All increments happen between start and stop, so they land in this one trace.
   */
  public final void reportPageConsumeTime(Hashtable<String, ArrayList<Long>> pageConsumes) {
    AdapterCore.getLogHandler().d("StatisticsManager", "call reportPageConsumeTime");
    Trace trace = FirebasePerformance.getInstance().newTrace("页面打开耗时");
    trace.start();
    String pageAttribute = "APM_ST_PAGE__ALL";
    trace.putAttribute("APM_PAGE_ST", pageAttribute);
    Iterator entryIterator = pageConsumes.entrySet().iterator();

    while(entryIterator.hasNext()) {
      Entry entry = (Entry)entryIterator.next();
      String pageName = (String)entry.getKey();
      Iterator timeIterator = ((ArrayList)entry.getValue()).iterator();

      while(timeIterator.hasNext()) {
        long consumed = (Long)timeIterator.next();
        AdapterCore.getLogHandler().d("StatisticsManager", pageName + " consume time is " + consumed);
        trace.incrementMetric(pageName, consumed);
      }
    }

    trace.stop();
  }

  /**
   * Any failure while reporting is logged and swallowed, and the stored table is then overwritten
   * with null either way, so each saved batch is reported at most once. A stored value that is not
   * a Hashtable throws ClassCastException at the cast, which sits outside the try.
   */
  public void reportSavedPageConsumes() {
    Serializable saved = PreferencesUtils.getInstance().readSerializable("stat_consume_file", "page_consume");
    if (saved != null) {
      AdapterCore.getLogHandler().d("StatisticsManager", "read pageConsumes success");
      Hashtable pageConsumes = (Hashtable)saved;

      try {
        this.reportPageConsumeTime(pageConsumes);
      } catch (Throwable error) {
        AdapterCore.getLogHandler().d("StatisticsManager", "reportPageConsumeTime throw an exception：", error);
      }

      PreferencesUtils.getInstance().saveSerializable("stat_consume_file", "page_consume", null);
    } else {
      AdapterCore.getLogHandler().e("StatisticsManager", "call report() — read readSerializable：pageConsumes is null");
    }

  }

  /**
   * Removes one leading "rn/" only, so "rn/rn/a" becomes "rn/a". Null, empty and unprefixed names
   * come back unchanged.
   */
  public final String stripRnPrefix( String rnPage) {
    if (!TextUtils.isEmpty(rnPage) && rnPage.startsWith("rn/")) {
      rnPage = rnPage.substring(3);
    }

    return rnPage;
  }

  /**
   * Returns null for a null or empty name, so callers check the result before finishing it.
   */
  public SentryTransaction2 startTransaction( String transactionName,  String description) {
    if (TextUtils.isEmpty(transactionName)) {
      AdapterCore.getLogHandler().e("StatisticsManager", "transactionName is empty");
      return null;
    } else {
      return this.reporter.startTransaction(transactionName, description);
    }
  }

  public SentryTransaction2 startTransactionNamed( String transactionName) {
    return this.startTransaction(transactionName, transactionName);
  }

  /**
   * Despite its name, this finishes the given transaction through the reporter.
   */
  public void addTransactionCallback( SentryTransaction2 transaction) {
    this.reporter.finishTransaction(transaction);
  }

  public void flushReporter() {
    this.reporter.flushPendingEvents();
  }

  public void reportErrorWithTags( String eventName, int error,  Map<String, String> stats) {
    this.reportError(eventName, error, eventName, stats);
  }

  /**
   * Annotation type serving as a holder of int constants.
   */
  @Deprecated
  public @interface EventTypeFlags {
    int TYPE_EVENT_A = 1;
    int TYPE_EVENT_B = 2;
  }

  @Deprecated
  public @interface PageTypeFlags {
    int TYPE_PAGE_START = 0;
    int TYPE_PAGE_END = 1;
    int TYPE_PAGE_ERROR = 2;
  }

  /**
   * The static field is initialized when this class is first used, which gives one shared
   * instance.
   */
  public static class SingletonHolder {
     public static final ApmEventTrackerManager INSTANCE = new ApmEventTrackerManager();

     public static ApmEventTrackerManager getInstance() {
      return INSTANCE;
    }
  }
}
