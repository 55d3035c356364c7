/*
 * Timeline of subtitle cues built from a list of timed chunks. The constructor records each cue's
 * start and end pairwise and also keeps all those times sorted, so callers can step through every
 * moment at which the set of visible cues changes. getFramesAt returns the cues active at a given
 * time and gives positions to those without a line value.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CueTimeline implements SampleProvider {

    // Start and end time of each cue, stored pairwise.
    public final long[] startEndTimes;
    /**
     * Every start and end time in ascending order; cues [0,5) and [2,3) give {0,2,3,5}, so the
     * count reported by getTrackCount is twice the number of cues.
     */
    public final long[] sortedEventTimes;
    public final List<ChunkInfo> cueList;

    public CueTimeline(List<ChunkInfo> timedCues) {
        cueList = Collections.unmodifiableList(new ArrayList<>(timedCues));
        startEndTimes = new long[cueList.size() * 2];
        for (int i = 0; i < timedCues.size(); i++) {
            ChunkInfo timedCue = timedCues.get(i);
            startEndTimes[i * 2] = timedCue.startTime;
            startEndTimes[i * 2 + 1] = timedCue.endTime;
        }

        sortedEventTimes = Arrays.copyOf(startEndTimes, startEndTimes.length);
        Arrays.sort(sortedEventTimes);
    }

    @Override
    public int getTrackCount() {
        return sortedEventTimes.length;
    }

    @Override
    public long getFrameTime(int index) {
        com.google.android.exoplayer2.util.Assertions.checkArgument(index >= 0);
        com.google.android.exoplayer2.util.Assertions.checkArgument(index < sortedEventTimes.length);
        return sortedEventTimes[index];
    }

    @Override
    public int findIndex(long timeUs) {
        // Finds the first event time strictly after timeUs, or -1 if there is none; with
        // {0,2,3,5}, time 2 gives index 2 and time 5 gives -1.
        int index = com.google.android.exoplayer2.util.Util.binarySearchCeil(sortedEventTimes, timeUs, false, false);
        return index < sortedEventTimes.length ? index : -1;
    }

    @Override
    public List<com.google.android.exoplayer2.text.Cue> getFramesAt(long timeUs) {
        List<com.google.android.exoplayer2.text.Cue> samples = new ArrayList<>();
        List<ChunkInfo> untimedSamples = new ArrayList<>();
        for (int j = 0; j < cueList.size(); j++) {
            // A cue is active from its start up to but not including its end.
            if ((startEndTimes[j * 2] <= timeUs) && (timeUs < startEndTimes[j * 2 + 1])) {
                ChunkInfo sample = cueList.get(j);
                // Frames without a line value are collected and given one below.
                if (sample.item.line == -3.4028235E38F) {
                    untimedSamples.add(sample);
                } else {
                    samples.add(sample.item);
                }
            }
        }
        // Line-less cues are ordered by start time and appended after the positioned ones with
        // lines -1, -2 and so on, so the earliest one gets -1.
        Collections.sort(untimedSamples, CueTimeline::compareByStartTime);
        for (int j = 0; j < untimedSamples.size(); j++) {
            samples.add(
                    untimedSamples.get(j).item.buildUpon()
                            .setLine(-1 - j, 1)
                            .build());
        }
        return samples;
    }

    public static int compareByStartTime(ChunkInfo a, ChunkInfo b) {
        return Long.compare(a.startTime, b.startTime);
    }
}
