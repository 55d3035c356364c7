/*
 * Lists everything to download for an HLS stream: getSegments turns a playlist into media playlist
 * requests, fetches each one, and emits Segments with start times for the playlist itself and for
 * its segment files. The constructors chain to the superclass, supplying HlsPlaylistParser and a
 * Runnable::run executor when none is given. addMasterUris and addSegmentUris fill the lists that
 * getSegments passes in.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;

import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A downloader for HLS streams.
 */
public final class HlsDownloader extends SegmentDownloader<FeatureConfig> {
    /**
     * Runs requests on the calling thread.
     */
    public HlsDownloader(com.google.android.exoplayer2.q constructorHelper, com.google.android.exoplayer2.upstream.cache.a.d cacheDataSourceFactory) {
        this(constructorHelper, cacheDataSourceFactory, Runnable::run);
    }

    public HlsDownloader(com.google.android.exoplayer2.q constructorHelper,
                         com.google.android.exoplayer2.upstream.cache.a.d cacheDataSourceFactory, Executor executor) {
        this(constructorHelper, new HlsPlaylistParser(), cacheDataSourceFactory,
                executor);
    }

    public HlsDownloader(com.google.android.exoplayer2.q constructorHelper, com.google.android.exoplayer2.upstream.h.a<FeatureConfig> manifestParser,
                         com.google.android.exoplayer2.upstream.cache.a.d cacheDataSourceFactory, Executor executor) {
        super(constructorHelper, manifestParser, cacheDataSourceFactory, executor);
    }

    @Override
    public List<Segment> getSegments(com.google.android.exoplayer2.upstream.a dataSource, FeatureConfig playlist,
                                        boolean allowIncompleteList) throws IOException, InterruptedException {
        ArrayList<com.google.android.exoplayer2.upstream.b> mediaPlaylistDataSpecs = new ArrayList<>();
        // A playlist of type d is read as multivariant, and each URI in its list becomes one media
        // playlist request; any other playlist is the single media playlist, requested by its
        // baseUri.
        if (playlist instanceof com.google.android.exoplayer2.source.hls.playlist.d) {
            com.google.android.exoplayer2.source.hls.playlist.d multivariantPlaylist = (com.google.android.exoplayer2.source.hls.playlist.d) playlist;
            addMasterUris(multivariantPlaylist.ˏ, mediaPlaylistDataSpecs);
        } else {
            mediaPlaylistDataSpecs.add(createDataSpec(Uri.parse(playlist.baseUri)));
        }

        ArrayList<Segment> segments = new ArrayList<>();
        // Shared across all media playlists, so a URI recorded while reading one playlist is not
        // emitted again for a later one.
        HashSet<Uri> seenEncryptionKeyUris = new HashSet<>();
        for (com.google.android.exoplayer2.upstream.b mediaPlaylistDataSpec : mediaPlaylistDataSpecs) {
            // The media playlist file is recorded as a Segment at start time 0 before it is
            // fetched, so it stays in the list even if the fetch fails.
            segments.add(new Segment(0, mediaPlaylistDataSpec));
            com.google.android.exoplayer2.source.hls.playlist.c mediaPlaylist;
            try {
                mediaPlaylist = (com.google.android.exoplayer2.source.hls.playlist.c) fetchPlaylist(dataSource, mediaPlaylistDataSpec,
                        allowIncompleteList);
            } catch (IOException e) {
                // With allowIncompleteList, a playlist that fails to load is skipped and the rest
                // are still read; otherwise the first IOException aborts the whole listing.
                if (allowIncompleteList) {
                    continue;
                } else {
                    throw e;
                }
            }

            com.google.android.exoplayer2.source.hls.playlist.c.e lastInitSegment = null;
            List<com.google.android.exoplayer2.source.hls.playlist.c.e> mediaSegments = mediaPlaylist.ـ;
            for (int i = 0; i < mediaSegments.size(); i++) {
                com.google.android.exoplayer2.source.hls.playlist.c.e segment = mediaSegments.get(i);
                com.google.android.exoplayer2.source.hls.playlist.c.e initSegment = segment.у;
                // A linked segment is processed only when it differs by reference from the
                // previous one, so a run of segments sharing it adds it once, before the first of
                // them.
                if (initSegment != null && initSegment != lastInitSegment) {
                    lastInitSegment = initSegment;
                    addSegmentUris(mediaPlaylist, initSegment, seenEncryptionKeyUris, segments);
                }
                addSegmentUris(mediaPlaylist, segment, seenEncryptionKeyUris, segments);
            }
        }
        return segments;
    }

    public final void addMasterUris(List<Uri> mediaPlaylistUris, List<com.google.android.exoplayer2.upstream.b> out) {
        for (int i = 0; i < mediaPlaylistUris.size(); i++) {
            out.add(createDataSpec(mediaPlaylistUris.get(i)));
        }
    }

    public final void addSegmentUris(
            com.google.android.exoplayer2.source.hls.playlist.c playlist,
            com.google.android.exoplayer2.source.hls.playlist.c.e segment,
            HashSet<Uri> seenEncryptionKeyUris,
            ArrayList<Segment> out) {
        String segmentBaseUri = playlist.ˊ;
        // Start time is a playlist-level value plus a segment-level value; both Segments added
        // here share it.
        long segmentStartTimeUs = playlist.ʽ + segment.ӵ;
        String initUrl = segment.օ;
        if (initUrl != null) {
            Uri initUri = UriResolver.getUri(segmentBaseUri, initUrl);
            // HashSet.add returns false for a URI already seen, so each such URI produces at most
            // one Segment.
            if (seenEncryptionKeyUris.add(initUri)) {
                out.add(new Segment(segmentStartTimeUs, createDataSpec(initUri)));
            }
        }
        Uri segmentUri = UriResolver.getUri(segmentBaseUri, segment.о);
        // The segment's own request is built directly from its resolved URI and two more segment
        // values, not through createDataSpec, and is always added.
        com.google.android.exoplayer2.upstream.b dataSpec =
                new com.google.android.exoplayer2.upstream.b(segmentUri, segment.ע, segment.ة);
        out.add(new Segment(segmentStartTimeUs, dataSpec));
    }
}
