package id.co.zennevik.digitalbank.skipped;

import android.app.Activity;

/** A second screen AppLifecycleMonitor keeps out of the AppManager stack. */
public class OtherUntrackedActivity extends Activity {
}
