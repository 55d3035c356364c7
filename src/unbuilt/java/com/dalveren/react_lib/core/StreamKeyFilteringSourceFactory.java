package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

/**
 * PlaylistParserFactory wrapper. Every parser the delegate creates is returned inside a
 * FilteringPlaylistParser together with the stream keys given at construction. Both factory
 * methods pass their arguments to the delegate unchanged, and the stream-key list is kept by
 * reference, not copied.
 */
public final class StreamKeyFilteringSourceFactory implements PlaylistParserFactory {
   public final PlaylistParserFactory delegate;
   public final List<StreamKey> streamKeys;

   public StreamKeyFilteringSourceFactory(PlaylistParserFactory delegate, List<StreamKey> streamKeys) {
      this.delegate = delegate;
      this.streamKeys = streamKeys;
   }

   @Override
   public com.google.android.exoplayer2.upstream.h.a<FeatureConfig> createFilteredParser(com.google.android.exoplayer2.source.hls.playlist.d masterPlaylist,
         @Nullable com.google.android.exoplayer2.source.hls.playlist.c previousPlaylist) {
      // The previous playlist may be null and is forwarded as is.
      return new FilteringPlaylistParser<>(this.delegate.createFilteredParser(masterPlaylist, previousPlaylist), this.streamKeys);
   }

   @Override
   public com.google.android.exoplayer2.upstream.h.a<FeatureConfig> createFilteredParserFactory() {
      return new FilteringPlaylistParser<>(this.delegate.createFilteredParserFactory(), this.streamKeys);
   }
}
