package com.dalveren.bke.lib.react.net.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The bundle update module's manifest fetch: the update params go as the query, the body comes back; a url that does not parse fails at once. */
public class HttpUtilTest {

    private static CompletableFuture<String> fetch(String url) {
        CompletableFuture<String> result = new CompletableFuture<>();
        HttpUtil.getContentByUrl(url, Collections.singletonMap("bundle_ver", "1.2"), new ContentLisener() {
            public void onStart() { }
            public void onSuccess(String data) { result.complete("ok:" + data); }
            public void onFinish() { }
            public void onFail(String error) { result.complete("fail"); }
        });
        return result;
    }

    @Test
    public void fetchesTheManifestWithTheParams() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("{\"q\":\"" + exchange.getRequestURI().getQuery() + "\"}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            assertEquals("ok:{\"q\":\"bundle_ver=1.2\"}",
                    fetch("http://127.0.0.1:" + server.getAddress().getPort() + "/manifest").get(10, TimeUnit.SECONDS));
            assertEquals("fail", fetch("561F020207054D58").get(1, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }
}
