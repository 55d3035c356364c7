package com.dalveren.react_lib.core;

/**
 * Draws a value from the shared {@link RandomSeeds} instance and then refreshes it.
 */
public final class SeedRefreshTask implements Runnable {

    @Override
    public void run() {
        // The drawn value is discarded before the refresh.
        RandomSeeds.getInstance().nextInt();
        RandomSeeds.refresh(false);
    }
}
