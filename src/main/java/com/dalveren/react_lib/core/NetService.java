package com.dalveren.react_lib.core;

/**
 * A service factory bound to one base URL (NetManager caches one per base URL).
 */
public interface NetService {

    <S> S create(Class<S> service);
}
