package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.MediaStore;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Album changes reach listeners once, 3 s after the last change. */
@RunWith(RobolectricTestRunner.class)
public class AlbumObserverManagerTest {

    @Test
    public void changesAreDebounced() {
        AlbumObserverManager manager = AlbumObserverManager.getInstance(RuntimeEnvironment.getApplication());
        manager.register();
        AtomicInteger changes = new AtomicInteger();
        manager.addListener(changes::incrementAndGet);
        try {
            manager.externalObserver.dispatchChange(false, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            manager.internalObserver.dispatchChange(false, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(0, changes.get());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(1, changes.get());
        } finally {
            manager.unregister();
        }
    }
}
