/*
 * Assigns each offered track group to one renderer, or to an extra slot for groups no renderer can
 * take, and records every track's raw format-support flags. selectTracks packs these into a
 * MappedTrackInfo and hands it to the subclass's selectPlaybackTracks. It then wraps the returned
 * configurations and selections in a TrackSelectionResult. An activated selection's info is kept
 * in mappedTrackInfo for getCurrentMappedTrackInfo.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Util;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.e0;
import com.google.android.exoplayer2.f0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Arrays;

public abstract class RendererTrackSelector extends TrackSelector {
  /**
   * Written only by onSelectionActivated; null until a selection is activated.
   */
  @Nullable public MappedTrackInfo mappedTrackInfo;

  /**
   * Results of one mapping pass in parallel arrays, indexed by renderer, then by group within that
   * renderer, then by track.
   */
  public static final class MappedTrackInfo {
    /**
     * Support levels returned by getRendererSupport and getTypeSupport, where a larger value means
     * better support.
     */
    public static final int SUPPORT_DRM_ONLY = 2;
    public static final int SUPPORT_EXCEEDS_LIMIT = 3;
    public static final int SUPPORT_NONE = 0;
    public static final int SUPPORT_TYPE_ONLY = 1;
    public final String[] rendererNames;
    public final int[] rendererTrackTypes;
    public final TrackGroupArray[] rendererTrackGroups;
    public final int[][][] rendererFormatSupports;
    public final int[] rendererMixedMimeSupports;
    public final TrackGroupArray unmappedTrackGroups;
    public final int rendererCount;

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({
      ElementType.FIELD,
      ElementType.METHOD,
      ElementType.PARAMETER,
      ElementType.LOCAL_VARIABLE,
      ElementType.TYPE_USE
    })
    public @interface TrackSelectionMarker {
    }

    /**
     * Stores the arrays as given, without copying; rendererCount comes from rendererTrackTypes, so
     * the other per-renderer arrays must be at least that long.
     */
    @VisibleForTesting
    public MappedTrackInfo(
        String[] rendererNames,
        int[] rendererTrackTypes,
        TrackGroupArray[] rendererTrackGroups,
        int[] rendererMixedMimeSupports,
        int[][][] rendererFormatSupports,
        TrackGroupArray unmappedTrackGroups) {
      this.rendererNames = rendererNames;
      this.rendererTrackTypes = rendererTrackTypes;
      this.rendererTrackGroups = rendererTrackGroups;
      this.rendererFormatSupports = rendererFormatSupports;
      this.rendererMixedMimeSupports = rendererMixedMimeSupports;
      this.unmappedTrackGroups = unmappedTrackGroups;
      this.rendererCount = rendererTrackTypes.length;
    }

    /**
     * Reduces each track's flags with CapabilityFlags.getFormatSupport and keeps the best, one
     * step down on this class's scale: levels 0 to 2 count as SUPPORT_TYPE_ONLY, 3 as
     * SUPPORT_DRM_ONLY, and 4 returns SUPPORT_EXCEEDS_LIMIT at once. Tracks at levels 1 and 3 give
     * 2. A renderer with no groups gives SUPPORT_NONE; any other level throws
     * IllegalStateException.
     */
    public int getRendererSupport(int rendererIndex) {
      int bestRendererSupport = SUPPORT_NONE;
      for (int[] trackGroupSupport : rendererFormatSupports[rendererIndex]) {
        for (int trackSupport : trackGroupSupport) {
          int trackSupportLevel = CapabilityFlags.getFormatSupport(trackSupport);
          switch (trackSupportLevel) {
            case SUPPORT_NONE:
            case SUPPORT_TYPE_ONLY:
            case SUPPORT_DRM_ONLY:
              bestRendererSupport = Math.max(bestRendererSupport, SUPPORT_TYPE_ONLY);
              break;
            case SUPPORT_EXCEEDS_LIMIT:
              bestRendererSupport = Math.max(bestRendererSupport, SUPPORT_DRM_ONLY);
              break;
            case 4:
              return SUPPORT_EXCEEDS_LIMIT; // There's no way to get a better support.
            default:
              throw new IllegalStateException();
          }
        }
      }
      return bestRendererSupport;
    }

    /**
     * Keeps only tracks at level 4, or also at 3 when includeCapabilities is set, then rates that
     * subset with getTrackSetAdaptiveSupport. For levels 4, 3 and 1 that is track 0 alone, or
     * tracks 0 and 1.
     */
    public int getAdaptiveSupport(int rendererIndex, int groupIndex, boolean includeCapabilities) {
      int trackCount = rendererTrackGroups[rendererIndex].getTrackGroup(groupIndex).length;
      int[] trackIndices = new int[trackCount];
      int trackIndexCount = 0;
      for (int i = 0; i < trackCount; i++) {
        int fixedSupport = getTrackSupport(rendererIndex, groupIndex, i);
        if (fixedSupport == 4 || (includeCapabilities && fixedSupport == SUPPORT_EXCEEDS_LIMIT)) {
          trackIndices[trackIndexCount++] = i;
        }
      }
      trackIndices = Arrays.copyOf(trackIndices, trackIndexCount);
      return getTrackSetAdaptiveSupport(rendererIndex, groupIndex, trackIndices);
    }

    /**
     * Takes the lowest adaptive support among the listed tracks and, if their sample MIME types
     * differ, also caps it by the renderer's mixed-MIME support; an empty list returns 16. Tracks
     * rated 16 and 8 with different types and a mixed-MIME value of 0 give 0.
     */
    public int getTrackSetAdaptiveSupport(int rendererIndex, int groupIndex, int[] trackIndices) {
      boolean multipleMimeTypes = false;
      int handledTrackCount = 0;
      @Nullable String firstSampleMimeType = null;
      // Start from the highest level; each track can only lower it.
      int adaptiveSupport = 16;
      for (int trackIndex : trackIndices) {
        String sampleMimeType =
            rendererTrackGroups[rendererIndex].getTrackGroup(groupIndex).getFormat(trackIndex).sampleMimeType;
        // The first track sets the reference MIME type; later ones are compared with it using
        // null-tolerant equality.
        if (handledTrackCount++ == 0) {
          firstSampleMimeType = sampleMimeType;
        } else {
          multipleMimeTypes |= !Util.areEqual(firstSampleMimeType, sampleMimeType);
        }
        adaptiveSupport =
            Math.min(
                adaptiveSupport,
                CapabilityFlags.getAdaptiveSupport(
                    rendererFormatSupports[rendererIndex][groupIndex][trackIndex]));
      }
      return multipleMimeTypes
          ? Math.min(adaptiveSupport, rendererMixedMimeSupports[rendererIndex])
          : adaptiveSupport;
    }

    public int getTrackSupport(int rendererIndex, int groupIndex, int trackIndex) {
      return CapabilityFlags.getFormatSupport(
          rendererFormatSupports[rendererIndex][groupIndex][trackIndex]);
    }

    /**
     * Best getRendererSupport over renderers of the given track type; SUPPORT_NONE if none has
     * that type.
     */
    public int getTypeSupport(int trackType) {
      int bestTypeSupport = SUPPORT_NONE;
      for (int i = 0; i < rendererCount; i++) {
        if (rendererTrackTypes[i] == trackType) {
          bestTypeSupport = Math.max(bestTypeSupport, getRendererSupport(i));
        }
      }
      return bestTypeSupport;
    }

    public int getRendererType(int rendererIndex) {
      return rendererTrackTypes[rendererIndex];
    }

    public TrackGroupArray getTrackGroups(int rendererIndex) {
      return rendererTrackGroups[rendererIndex];
    }

    public TrackGroupArray getUnmappedTrackGroups() {
      return unmappedTrackGroups;
    }

    public int getFormatSupport(int rendererIndex, int groupIndex, int trackIndex) {
      return rendererFormatSupports[rendererIndex][groupIndex][trackIndex];
    }

    public int getRendererCount() {
      return rendererCount;
    }

    public String getRendererName(int rendererIndex) {
      return rendererNames[rendererIndex];
    }
  }

  /**
   * Called once per selectTracks with the fresh mapping; the pair's first element becomes the
   * renderer configurations and its second the track selections, which also feed
   * TrackSelectionUtil.buildTracks.
   */
  public abstract Pair<RendererConfiguration[], TrackSelection[]> selectPlaybackTracks(
      MappedTrackInfo mappedTrackInfo,
      int[][][] rendererFormatSupport,
      int[] rendererMixedMimeTypeAdaptationSupport,
      com.google.android.exoplayer2.source.l.b periodId,
      e0 timeline)
      throws ExoPlaybackException;

  @Override
  public final TrackSelectionResult selectTracks(
      RendererCapabilities[] renderers,
      TrackGroupArray trackGroups,
      com.google.android.exoplayer2.source.l.b periodId,
      e0 timeline)
      throws ExoPlaybackException {
    // Each array has an extra slot at index renderers.length for groups no renderer supports, and
    // every slot is sized for all groups because one renderer may receive them all.
    int[] rendererTrackGroupCounts = new int[renderers.length + 1];
    TrackGroup[][] rendererTrackGroups = new TrackGroup[renderers.length + 1][];
    int[][][] rendererFormatSupports = new int[renderers.length + 1][][];
    for (int i = 0; i < rendererTrackGroups.length; i++) {
      rendererTrackGroups[i] = new TrackGroup[trackGroups.length];
      rendererFormatSupports[i] = new int[trackGroups.length][];
    }
    int[] mixedMimeTypeAdaptationSupport = getMixedMimeTypeSupport(renderers);

    for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
      // Groups are mapped in order, so earlier assignments steer later ones through
      // rendererTrackGroupCounts; the tie-break flag is true only for groups whose track type is
      // 5.
      TrackGroup group = trackGroups.getTrackGroup(groupIndex);
      // Associate the group to a preferred renderer.
      int rendererIndex =
          findBestRenderer(
              renderers, group, rendererTrackGroupCounts, group.trackType == 5);
      // Associate the group to the preferred renderer.
      int[] formatSupport =
          rendererIndex == renderers.length
              ? new int[group.length]
              : getFormatSupport(renderers[rendererIndex], group);
      // The count doubles as the next free index in the chosen slot, so a group and its flags land
      // at the same position; groups in the extra slot get all-zero flags.
      int trackGroupIndex = rendererTrackGroupCounts[rendererIndex];
      rendererTrackGroups[rendererIndex][trackGroupIndex] = group;
      rendererFormatSupports[rendererIndex][trackGroupIndex] = formatSupport;
      rendererTrackGroupCounts[rendererIndex]++;
    }

    // Keeps only the filled prefix of each renderer's slot and records the renderer's name and
    // track type.
    TrackGroupArray[] rendererTrackGroupArrays = new TrackGroupArray[renderers.length];
    String[] rendererNames = new String[renderers.length];
    int[] rendererTrackTypes = new int[renderers.length];
    for (int i = 0; i < renderers.length; i++) {
      int rendererTrackGroupCount = rendererTrackGroupCounts[i];
      rendererTrackGroupArrays[i] =
          new TrackGroupArray(Util.nullSafeArrayCopy(rendererTrackGroups[i], rendererTrackGroupCount));
      rendererFormatSupports[i] = Util.nullSafeArrayCopy(rendererFormatSupports[i], rendererTrackGroupCount);
      rendererNames[i] = renderers[i].getName();
      rendererTrackTypes[i] = renderers[i].getTrackType();
    }
    int unassociatedTrackGroupCount = rendererTrackGroupCounts[renderers.length];
    TrackGroupArray unassociatedTrackGroupArray =
        new TrackGroupArray(
            Util.nullSafeArrayCopy(rendererTrackGroups[renderers.length], unassociatedTrackGroupCount));
    MappedTrackInfo mappedTrackInfo =
        new MappedTrackInfo(
            rendererNames,
            rendererTrackTypes,
            rendererTrackGroupArrays,
            mixedMimeTypeAdaptationSupport,
            rendererFormatSupports,
            unassociatedTrackGroupArray);

    Pair<RendererConfiguration[], TrackSelection[]> rendererConfigurationsAndTrackSelections =
        selectPlaybackTracks(
            mappedTrackInfo, rendererFormatSupports, mixedMimeTypeAdaptationSupport, periodId, timeline);
    f0 tracks =
        TrackSelectionUtil.buildTracks(
            mappedTrackInfo, rendererConfigurationsAndTrackSelections.second);
    return new TrackSelectionResult(
        rendererConfigurationsAndTrackSelections.first,
        rendererConfigurationsAndTrackSelections.second,
        tracks,
        mappedTrackInfo);
  }

  /**
   * Takes the activated selection's info; null clears the mapping, and an object that is not a
   * MappedTrackInfo throws ClassCastException.
   */
  @Override
  public final void onSelectionActivated(@Nullable Object info) {
    mappedTrackInfo = (MappedTrackInfo) info;
  }

  /**
   * Returns the mapped track information for the current selection, or null if no selection has
   * been activated.
   */
  @Nullable
  public final MappedTrackInfo getCurrentMappedTrackInfo() {
    return mappedTrackInfo;
  }

  /**
   * Returns the renderer with the highest format-support level over the group's tracks, or
   * renderers.length if none exceeds level 0. Ties keep the earlier renderer, unless the flag is
   * set and a renderer with no groups yet ties one that already has some. If A and B are both at
   * level 4 and only A has a group, the flag picks B, otherwise A.
   */
  public static int findBestRenderer(
      RendererCapabilities[] renderers,
      TrackGroup group,
      int[] rendererTrackGroupCounts,
      boolean allowSelectMultipleTrackTypeRenderers)
      throws ExoPlaybackException {
    int bestRendererIndex = renderers.length;
    int bestRendererFormatSupportLevel = 0;
    // Priority 1 means no groups yet; starting at 1 keeps the tie rule from displacing the
    // unassociated default.
    int bestRendererSelectionPriority = 1;
    for (int i = 0; i < renderers.length; i++) {
      RendererCapabilities renderer = renderers[i];
      int rendererFormatSupportLevel = 0;
      for (int j = 0; j < group.length; j++) {
        rendererFormatSupportLevel =
            Math.max(
                rendererFormatSupportLevel,
                CapabilityFlags.getFormatSupport(renderer.supportsFormat(group.getFormat(j))));
      }
      int rendererSelectionPriority =
          rendererTrackGroupCounts[i] == 0 ? 1 : 0;
      if (rendererFormatSupportLevel > bestRendererFormatSupportLevel
          || (rendererFormatSupportLevel == bestRendererFormatSupportLevel
              && (allowSelectMultipleTrackTypeRenderers
                  && bestRendererSelectionPriority == 0
                  && rendererSelectionPriority == 1))) {
        bestRendererIndex = i;
        bestRendererFormatSupportLevel = rendererFormatSupportLevel;
        bestRendererSelectionPriority = rendererSelectionPriority;
      }
    }
    return bestRendererIndex;
  }

  /**
   * Raw supportsFormat flags for each track of the group, in track order, not reduced to a level.
   */
  public static int[] getFormatSupport(RendererCapabilities renderer, TrackGroup group)
      throws ExoPlaybackException {
    int[] formatSupport = new int[group.length];
    for (int i = 0; i < group.length; i++) {
      formatSupport[i] = renderer.supportsFormat(group.getFormat(i));
    }
    return formatSupport;
  }

  public static int[] getMixedMimeTypeSupport(RendererCapabilities[] renderers)
      throws ExoPlaybackException {
    int[] mixedMimeTypeAdaptationSupport = new int[renderers.length];
    for (int i = 0; i < renderers.length; i++) {
      mixedMimeTypeAdaptationSupport[i] = renderers[i].supportsMixedMimeTypeAdaptation();
    }
    return mixedMimeTypeAdaptationSupport;
  }
}
