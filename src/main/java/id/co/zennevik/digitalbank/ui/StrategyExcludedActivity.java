package id.co.zennevik.digitalbank.ui;

/**
 * Marks an activity that never gets a page strategy when it is created
 * (ActivityLifecycleListener4).
 */
public interface StrategyExcludedActivity {
}
