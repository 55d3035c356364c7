package id.co.zennevik.digitalbank.exempt;

import android.app.Activity;

/** A screen the app's not-shown check (AppLifecycleMonitor.scheduleNotShowCheck) skips. */
public class UnmonitoredActivity extends Activity {
}
