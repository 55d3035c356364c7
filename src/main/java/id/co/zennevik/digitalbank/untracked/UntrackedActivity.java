package id.co.zennevik.digitalbank.untracked;

import android.app.Activity;

/** A screen AppLifecycleMonitor keeps out of the AppManager stack. */
public class UntrackedActivity extends Activity {
}
