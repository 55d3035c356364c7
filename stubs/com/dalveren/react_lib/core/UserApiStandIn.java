// Stands in for the bank's user API server (not reachable here): a loopback HTTP server answering the account screens'
// user calls in the API's envelope from what each request sent. Sign-in is plain: no password or code is checked, and
// a sign-in (a request with a phone and a password) is answered with the card info the server returns on it.
package com.dalveren.react_lib.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UserApiStandIn implements Closeable {
    private final HttpServer server;
    private final Map<String, String[]> refusals = new ConcurrentHashMap<>();
    /** Request paths and bodies, in the order they came. */
    public final List<String> paths = new CopyOnWriteArrayList<>(), bodies = new CopyOnWriteArrayList<>();
    /** The step the answers name next (empty: the step the request sent). */
    public volatile String nextStep = "";

    public UserApiStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The base URL to set as the app's API host. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** From now on a request to path gets the error code and message. */
    public UserApiStandIn refuse(String path, String code, String msg) {
        refusals.put(path, new String[]{code, msg});
        return this;
    }

    private void answer(HttpExchange ex) throws IOException {
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        try (InputStream is = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = is.read(b)) > 0; ) in.write(b, 0, n);
        }
        String path = ex.getRequestURI().getPath(), sent = in.toString("UTF-8");
        paths.add(path);
        bodies.add(sent);
        JsonObject reply = new JsonObject(), data = new JsonObject();
        String[] refusal = refusals.get(path);
        if (refusal != null) {
            reply.addProperty("code", refusal[0]);
            reply.addProperty("msg", refusal[1]);
        } else {
            try {
                copyFields(JsonParser.parseString(sent), data);
            } catch (RuntimeException notJson) {
                // a form or empty body: answer with the token only
            }
            data.addProperty("token", UUID.nameUUIDFromBytes(in.toByteArray()).toString());
            if (data.has("phone") && data.has("password")) {
                JsonObject card = new JsonObject();
                card.add("phoneNo", data.get("phone"));
                card.add("cardToken", data.get("token"));
                data.add("cardInfo", card);
            }
            if (!nextStep.isEmpty()) data.addProperty("step", nextStep);
            reply.addProperty("code", "0");
            reply.addProperty("msg", "success");
            reply.add("data", data);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void copyFields(JsonElement from, JsonObject to) {
        if (!from.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> e : from.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonPrimitive()) to.add(e.getKey(), e.getValue());
            else copyFields(e.getValue(), to);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
