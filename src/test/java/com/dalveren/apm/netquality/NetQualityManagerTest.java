package com.dalveren.apm.netquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.dalveren.apm.netquality.status.NetType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** ApmInit starts network quality with NetQualityManager.init(app); the status reads the system's active network. */
@RunWith(RobolectricTestRunner.class)
public class NetQualityManagerTest {
  @Test
  @SuppressWarnings("deprecation")
  public void activeWifiNetworkIsReportedAndUsable() {
    Application app = RuntimeEnvironment.getApplication();
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

    NetQualityManager manager = NetQualityManager.INSTANCE;
    manager.init(app);
    assertEquals(NetType.WIFI, manager.getStatus().getNetworkType());
    assertTrue(manager.isNetworkUsable());
    assertEquals(NetType.WIFI, manager.buildSnapshot().getNetType());
  }
}
