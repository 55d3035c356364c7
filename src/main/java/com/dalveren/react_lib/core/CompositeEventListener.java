package com.dalveren.react_lib.core;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/** Hands every call event to each listener of the list, in list order. */
public final class CompositeEventListener extends EventListener {
    public final List<EventListener> listeners;

    public CompositeEventListener(List<EventListener> listeners) {
        this.listeners = listeners;
    }

    @Override public void callStart(Call c) { for (EventListener l : listeners) l.callStart(c); }
    @Override public void proxySelectStart(Call c, HttpUrl u) { for (EventListener l : listeners) l.proxySelectStart(c, u); }
    @Override public void proxySelectEnd(Call c, HttpUrl u, List<Proxy> p) { for (EventListener l : listeners) l.proxySelectEnd(c, u, p); }
    @Override public void dnsStart(Call c, String d) { for (EventListener l : listeners) l.dnsStart(c, d); }
    @Override public void dnsEnd(Call c, String d, List<InetAddress> a) { for (EventListener l : listeners) l.dnsEnd(c, d, a); }
    @Override public void connectStart(Call c, InetSocketAddress a, Proxy p) { for (EventListener l : listeners) l.connectStart(c, a, p); }
    @Override public void secureConnectStart(Call c) { for (EventListener l : listeners) l.secureConnectStart(c); }
    @Override public void secureConnectEnd(Call c, Handshake h) { for (EventListener l : listeners) l.secureConnectEnd(c, h); }
    @Override public void connectEnd(Call c, InetSocketAddress a, Proxy p, Protocol pr) { for (EventListener l : listeners) l.connectEnd(c, a, p, pr); }
    @Override public void connectFailed(Call c, InetSocketAddress a, Proxy p, Protocol pr, IOException e) { for (EventListener l : listeners) l.connectFailed(c, a, p, pr, e); }
    @Override public void connectionAcquired(Call c, Connection k) { for (EventListener l : listeners) l.connectionAcquired(c, k); }
    @Override public void connectionReleased(Call c, Connection k) { for (EventListener l : listeners) l.connectionReleased(c, k); }
    @Override public void requestHeadersStart(Call c) { for (EventListener l : listeners) l.requestHeadersStart(c); }
    @Override public void requestHeadersEnd(Call c, Request r) { for (EventListener l : listeners) l.requestHeadersEnd(c, r); }
    @Override public void requestBodyStart(Call c) { for (EventListener l : listeners) l.requestBodyStart(c); }
    @Override public void requestBodyEnd(Call c, long n) { for (EventListener l : listeners) l.requestBodyEnd(c, n); }
    @Override public void requestFailed(Call c, IOException e) { for (EventListener l : listeners) l.requestFailed(c, e); }
    @Override public void responseHeadersStart(Call c) { for (EventListener l : listeners) l.responseHeadersStart(c); }
    @Override public void responseHeadersEnd(Call c, Response r) { for (EventListener l : listeners) l.responseHeadersEnd(c, r); }
    @Override public void responseBodyStart(Call c) { for (EventListener l : listeners) l.responseBodyStart(c); }
    @Override public void responseBodyEnd(Call c, long n) { for (EventListener l : listeners) l.responseBodyEnd(c, n); }
    @Override public void responseFailed(Call c, IOException e) { for (EventListener l : listeners) l.responseFailed(c, e); }
    @Override public void callEnd(Call c) { for (EventListener l : listeners) l.callEnd(c); }
    @Override public void callFailed(Call c, IOException e) { for (EventListener l : listeners) l.callFailed(c, e); }
    @Override public void canceled(Call c) { for (EventListener l : listeners) l.canceled(c); }
    @Override public void satisfactionFailure(Call c, Response r) { for (EventListener l : listeners) l.satisfactionFailure(c, r); }
    @Override public void cacheHit(Call c, Response r) { for (EventListener l : listeners) l.cacheHit(c, r); }
    @Override public void cacheMiss(Call c) { for (EventListener l : listeners) l.cacheMiss(c); }
    @Override public void cacheConditionalHit(Call c, Response r) { for (EventListener l : listeners) l.cacheConditionalHit(c, r); }
}
