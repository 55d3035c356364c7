package com.dalveren.livechat.chatcore.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

public class TokenManagerTest {

    private final TokenManager tokens = TokenManager.INSTANCE;
    private final AtomicInteger asked = new AtomicInteger();
    private final CountDownLatch firstAsk = new CountDownLatch(1);

    private void listen() {
        tokens.setRefreshCallback(() -> {
            asked.incrementAndGet();
            firstAsk.countDown();
        });
    }

    @After
    public void tearDown() {
        tokens.clearToken();
    }

    @Test
    public void heartbeatAsksOnceForANewTokenWhenTheTokenNearsExpiry() throws Exception {
        listen();
        tokens.clearToken();
        tokens.updateToken("chat-token", 60);

        assertTrue(firstAsk.await(5, TimeUnit.SECONDS));
        Thread.sleep(1500);
        assertEquals(1, asked.get());
        assertTrue(tokens.isTokenValid());
    }

    @Test
    public void thirdFailedRefreshStopsAskingUntilATokenArrives() {
        listen();
        tokens.clearToken();
        tokens.updateToken("chat-token", 3600);
        tokens.pause();

        for (int i = 0; i < 3; i++) tokens.consumeRetry();
        assertEquals(2, asked.get());

        tokens.updateToken("fresh-token", 3600);
        tokens.pause();
        tokens.consumeRetry();
        assertEquals(3, asked.get());
    }
}
