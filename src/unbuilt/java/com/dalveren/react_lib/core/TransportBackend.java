package com.dalveren.react_lib.core;

import com.google.android.datatransport.runtime.backends.BackendResponse;

/**
 * Settings are adapted for a backend by prepare, and send carries one request and returns that
 * backend's response.
 */
public interface TransportBackend {

    /**
     * Prepares the given settings for sending with this backend.
     *
     * @param source a set of original settings.
     * @return a set of settings ready for sending with this backend.
     */
    SettingsSnapshot prepare(SettingsSnapshot source);

    /**
     * Sends the given request.
     *
     * @param request the request to send.
     * @return the backend's response.
     */
    BackendResponse send(BatchRequestBuilder request);
}
