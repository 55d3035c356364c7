package io.sentry.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import io.sentry.DataCategory;
import io.sentry.RequestDetails;
import io.sentry.SentryEnvelope;
import io.sentry.SentryEvent;
import io.sentry.SentryOptions;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

import okhttp3.OkHttpClient;

import org.junit.Test;

/** The error-report transport posts a gzipped envelope and takes the server's rate limit. */
public class OkHttpConnectionTest {
    @Test
    public void sendsEnvelopeAndHonoursRetryAfter() throws Exception {
        List<String> bodies = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8));
            if (bodies.size() > 1) exchange.getResponseHeaders().add("Retry-After", "60");
            exchange.sendResponseHeaders(bodies.size() > 1 ? 429 : 200, -1);
            exchange.close();
        });
        server.start();
        try {
            SentryOptions options = new SentryOptions();
            RateLimiter limiter = new RateLimiter(options);
            OkHttpConnection connection = new OkHttpConnection(new OkHttpClient(), options,
                    new RequestDetails("http://127.0.0.1:" + server.getAddress().getPort() + "/api/1/envelope/", Collections.emptyMap()), limiter);
            SentryEnvelope envelope = SentryEnvelope.from(options.getSerializer(), new SentryEvent(), null);

            assertTrue(connection.send(envelope).isSuccess());
            assertFalse(limiter.isAnyRateLimitActive());
            assertEquals(429, connection.send(envelope).getResponseCode());
            assertTrue(limiter.isActiveForCategory(DataCategory.Error));
            assertTrue(bodies.get(0).contains("\"event_id\""));
        } finally {
            server.stop(0);
        }
    }
}
