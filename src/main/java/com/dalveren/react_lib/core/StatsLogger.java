/*
 * Reacts to task callbacks with debug logs whose tags and text all come from
 * StringDecoder.applyKey at run time. Only onError does more: it saves a TaskRecord into
 * PageEventRegistry when the logger hub is enabled, prints a bordered report, then logs per-group
 * totals for trailing tasks. Reports read TaskStats from the task's scheduler, treating timings 1,
 * 2 and 3 as start, end of waiting, and end.
 */
package com.dalveren.react_lib.core;

import android.util.SparseArray;

import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.LinkedHashSet;

public class StatsLogger implements ScanCallback {
  /**
   * Adds a newline, then key and value in a decoded two-slot format, plus a decoded suffix when ms
   * is true. A null builder is ignored.
   */
  public final void appendField(StringBuilder sb, String key, String value, boolean ms) {
    if (sb == null) return;
    sb.append("\n");
    sb.append(String.format(StringDecoder.applyKey("09575005564C56520455", "uwuvvvvww"), key, value));
    if (ms) {
      sb.append(StringDecoder.applyKey("1A04", "wwvuvuuwu"));
    }
  }

  /**
   * Writes a border block. With stats, a success or failure word chosen by isSuccess() and the
   * task name sit between two border strings; with null only the borders appear, which closes a
   * report.
   */
  public final void appendTaskSummary(StringBuilder sb, TaskStats s) {
    if (sb == null) return;
    sb.append("\n");
    sb.append(StringDecoder.applyKey("4A4B4A484B4A4848484A4B4A484B4A4848484A4B4A484B", "wvwuvwuuu"));
    if (s != null) {
      sb.append(String.format(StringDecoder.applyKey("575206575F52065F55", "wwuwwwuvu"), s.isSuccess() ? StringDecoder.applyKey("0607191D131601", "vuvwvuuvw") : StringDecoder.applyKey("0114051C", "uuvwwvvuu"), s.task.name));
    }
    sb.append(StringDecoder.applyKey("4A4B4A4A484B48484B4A4B4A4A484B48484B4A4B4A4A48", "wvwwuvuuv"));
  }

  /**
   * Each tag gets a trailing space: tags a and b give "a b ", and no tags give an empty string.
   */
  public final String joinTags(TaskStats s) {
    StringBuilder sb = new StringBuilder();
    for (String tag : s.tags) {
      sb.append(tag).append(" ");
    }
    return sb.toString();
  }

  /**
   * Runs only for an enabled scheduler and a TrailingTask. Members without stats are skipped and
   * not counted, though the logged count is the full member list size.
   */
  public final void logGroupStatistics(Task5 pv) {
    if (!pv.scheduler.enabled) return;
    if (!(pv instanceof CompositeTask.Builder.TrailingTask)) return;
    
    for (TaskScheduler.TaskGroup group : pv.scheduler.groups) {
      if (group.members == null) continue;
      
      // A value of 0 means unset: the first counted non-LeadingTask start fills it, and a real
      // start of 0 would be overwritten by the next one.
      long groupStartTime = 0;
      long groupTotalTime = 0;
      long lastRunTime = 0;
      Task5 lastCalcTask = null;
      int lastRunIndex = 0;
      int taskCount = 0;
      
      for (Task5 task : group.members) {
        TaskStats stats = pv.scheduler.getStats(task.name);
        if (stats == null) continue;
        
        long recordStart = stats.timings.get(1);
        long recordEnd = stats.timings.get(3);
        
        if (groupStartTime == 0 && !(task instanceof CompositeTask.Builder.LeadingTask)) {
          groupStartTime = recordStart;
        }
        
        // The total sums each member's own duration rather than the span from the first start to
        // the last end.
        long duration = recordEnd - recordStart;
        groupTotalTime += duration;
        
        // The last member that is neither persistent nor a TrailingTask wins. Example: durations
        // 5, 3, 4, with the third a TrailingTask, give total 12, lastRunIndex 1 and lastRunTime 8.
        if (!task.persistent && !(task instanceof CompositeTask.Builder.TrailingTask)) {
          lastCalcTask = task;
          lastRunIndex = taskCount;
          lastRunTime = groupTotalTime;
        }
        
        taskCount++;
      }
      
      AppLoggerHub.getInstance().logger.d(StringDecoder.applyKey("323227333833303B363328333322363C39", "vwwvvwuuu"), String.format(StringDecoder.applyKey("585B5850069FE4C89FC2D99CE0CA93CDD052065A5590C9F692D1FC93E1C39CE2C252055B5590F5CE9DF6E090E0C390E2C39CE1C34C575005595593EAF793E7FB92CDF591CEDD233E91CDCE90FFD752059FF5E193E2C392CAFB90C8D890E7F990E0C09EE2C29AC9EF2D52055B55530628585B5A", "uvuuuvwvw"),
          group.name,
          group.members.size(),
          groupStartTime,
          groupTotalTime,
          lastCalcTask != null ? lastCalcTask.name : StringDecoder.applyKey("91E1D5", "wvuuwvwuu"),
          lastRunIndex,
          lastRunTime
        ), null);
    }
  }

  /**
   * onStart, onProgress and onFinish only log the task name plus a decoded suffix.
   */
  @Override
  public void onStart(Task5 pv) {
    AppLoggerHub.getInstance().logger.d(StringDecoder.applyKey("26100701", "vuuuvuuuv"), pv.name + StringDecoder.applyKey("565B58571A1B2501140402555A5855", "vvuwuuvuu"), null);
  }

  @Override
  public void onProgress(Task5 pv) {
    AppLoggerHub.getInstance().logger.d(StringDecoder.applyKey("27100703", "wuuwwvvww"), pv.name + StringDecoder.applyKey("555B585618182503191B1F1B11575B5A56", "uvuvwvwvw"), null);
  }

  @Override
  public void onError(Task5 pv) {
    AppLoggerHub.getInstance().logger.d(StringDecoder.applyKey("25100403", "uuvwwwvvv"), pv.name + StringDecoder.applyKey("565858571918301C1B1F061D575B5B56", "vuuwvvvuu"), null);

    // Saving needs the hub enabled; printing after it depends only on the scheduler flag.
    if (AppLoggerHub.getInstance().isEnabled()) {
      saveTaskReport(pv);
    }

    printTaskReport(pv);
    logGroupStatistics(pv);
  }

  @Override
  public void onFinish(Task5 pv) {
    AppLoggerHub.getInstance().logger.d(StringDecoder.applyKey("27100402", "wuvvvuwuv"), pv.name + StringDecoder.applyKey("555A5B56181B27121A1016051357585857", "uwvvwuuwv"), null);
  }

  /**
   * Prints tags, persistent flag and group, then start, wait (nt - st), run (et - nt) and end,
   * each with the ms suffix. Timings 100, 130 and 180 give wait 30 and run 50.
   */
  public final void printTaskReport(Task5 task) {
    if (!task.scheduler.enabled) return;

    TaskStats stats = task.scheduler.getStats(task.name);
    if (stats == null) return;

    long st = stats.timings.get(1);
    long nt = stats.timings.get(2);
    long et = stats.timings.get(3);

    StringBuilder content = new StringBuilder();

    content.append("\n");
    content.append(StringDecoder.applyKey("2136243E29313322363C3B", "uwwuvuvvw"));

    appendTaskSummary(content, stats);

    appendField(content,
        StringDecoder.applyKey("91C9EB9EC0E191CECE90FDD7", "uwvvuwuuu"), joinTags(stats), false);
    appendField(content,
        StringDecoder.applyKey("90EED993E5D093EDD89FE2EC91F7CF91CECC93FCD7", "vvvvuvuuw"), String.valueOf(stats.persistent), false);
    appendField(content,
       StringDecoder.applyKey("90CFC992DDFC91C8D791F4D9", "wuvuuwuwv"), stats.group, false);
    appendField(content,
        StringDecoder.applyKey("92CAF593D2FE91E1C392FECE", "wvuvuuwvu"), String.valueOf(st), true);
    appendField(content, StringDecoder
        .applyKey("92D8FE90C8F29FCAE59DD4FB9DF6E091E2C3", "uuwuvwwuu"), String.valueOf(nt - st),
        true);
    appendField(content, StringDecoder
        .applyKey("9DC8E79FD7F992CDCD90FDD69FF6E290E1C0", "uwwwvuvvv"), String.valueOf(et - nt),
        true);
    appendField(content,
        StringDecoder.applyKey("91CEE490EAE990E2C093FDCC", "vuwvwvvuv"), String.valueOf(et), true);

    appendTaskSummary(content, null);

    AppLoggerHub.getInstance().logger.d(StringDecoder.applyKey("2334253E29333323373E39", "wuvuvwvwv"), content.toString(), null);

    // Persistent tasks get the same report again under a second tag.
    if (stats.persistent) {
      AppLoggerHub.getInstance().logger.d(StringDecoder.applyKey("3739363E39242A313322363C3A", "vwuvvvuuv"), content.toString(), null);
    }
  }

  /**
   * Derives waitTime and runTime as printTaskReport does and appends the record. Unlike printing,
   * it does not check the scheduler flag.
   */
  public final void saveTaskReport(Task5 task) {
    TaskStats stats = task.scheduler.getStats(task.name);
    if (stats == null) return;

    long st = stats.timings.get(1);
    long nt = stats.timings.get(2);
    long et = stats.timings.get(3);

    TaskRecord record = new TaskRecord();
    record.name = task.name;
    record.persistent = stats.persistent;
    record.tags = stats.tags;
    record.group = stats.group;
    record.startTime = st;
    record.waitTime = nt - st;
    record.runTime = et - nt;
    record.endTime = et;

    PageEventRegistry.getInstance().addEvent(record);

    // A TrailingTask closes a batch: its name becomes a cache key, every collected event is stored
    // as JSON under it, and the list is cleared only after that write.
    if (task instanceof CompositeTask.Builder.TrailingTask) {
      PageEventRegistry.getInstance().addCacheKey(task.name);
      AdapterCore.getStorageAdapterHandler().putString(task.name, GsonUtils.toJsonString(PageEventRegistry.getInstance().getEvents()));
      PageEventRegistry.getInstance().clearEvents();
    }
  }
}
