package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/** The login request body: the builder's values reach the body under its JSON names, the soft tokens in the risk block. */
public class LoginRequest2Test {
    @Test
    public void buildFillsTheLoginBodyAndItsRiskBlock() {
        LoginRequest2 request = new LoginRequest2().setEncryptedUid("e-1").setLoginType("PIN").setToken("t")
                .setScene("login").setType("1").setSoftToken("s1").setSoftToken2("s2");
        LoginRequestBody body = request.build(LoginRequestBody.class);
        assertEquals("e-1", body.encryptedUid);
        assertEquals("t", body.token);
        assertEquals("login", body.scene);
        assertEquals("s1", body.rdVerifyInfo.softToken);
        assertEquals("s2", body.rdVerifyInfo.softToken2);
        String json = new Gson().toJson(body);
        assertTrue(json, json.contains("\"encryUid\":\"e-1\"") && json.contains("\"type\":\"1\"") && json.contains("\"loginType\":\"PIN\""));
    }
}
