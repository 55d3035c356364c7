package com.dalveren.react_lib.core;

/**
 * Whoever a resource request is made for (ResourceRequest.setOwner); told the upload progress.
 */
public interface ResourceOwner {
    void onProgress(long written, long total, boolean done);
}
