/*
 * Single-method source of an Observable2 stream of PlaybackState, with a flag for load-more
 * requests.
 */
package com.dalveren.react_lib.core;

public interface DataFetcher {

  Observable2<PlaybackState> load(boolean isLoadMore);

}
