package com.dalveren.react.sdk.bridge.modules.app.storage;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JS's AsyncStorage on MMKV: set, merge (deep into the stored object) and read back; an empty set is refused. */
@RunWith(RobolectricTestRunner.class)
public class MMKVAsyncStorageModuleTest {
    private final List<Object[]> answers = new ArrayList<>();

    private void await(Runnable call) throws InterruptedException {
        int before = answers.size();
        call.run();
        long end = System.currentTimeMillis() + 5000;
        while (answers.size() == before && System.currentTimeMillis() < end) TimeUnit.MILLISECONDS.sleep(10);
    }

    @Test
    public void setMergeGet() throws InterruptedException {
        ReactApplicationContext ctx = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        MMKVAsyncStorageModule module = new MMKVAsyncStorageModule2(ctx);
        assertEquals("RNC_AsyncSQLiteDBStorage", module.getName());
        module.multiSet(new JavaOnlyArray(), args -> answers.add(args));
        assertEquals("{message=Invalid key}", String.valueOf(answers.get(0)[0]));

        await(() -> module.multiSet(JavaOnlyArray.of(JavaOnlyArray.of("user", "{\"a\":{\"x\":1,\"y\":2}}")), args -> answers.add(args)));
        assertEquals(0, answers.get(1).length);
        await(() -> module.multiMerge(JavaOnlyArray.of(JavaOnlyArray.of("user", "{\"a\":{\"y\":3}}")), args -> answers.add(args)));
        await(() -> module.multiGet(JavaOnlyArray.of("user", "none"), args -> answers.add(args)));
        assertEquals("[[user, {\"a\":{\"x\":1,\"y\":3}}], [none, null]]", String.valueOf(answers.get(3)[1]));
    }
}
