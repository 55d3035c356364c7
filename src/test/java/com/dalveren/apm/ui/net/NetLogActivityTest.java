package com.dalveren.apm.ui.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.apm.filecache.service.FileCacheService;
import com.dalveren.apm.net.process.NetProcessInfo;
import com.dalveren.apm.net.record.NetLogManager;
import com.dalveren.apm.ui.R;
import com.dalveren.react_lib.core.NetMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The net log screen lists the day's failed requests of a status (503 here: the APM object keeps each status's log folder for the
 * whole run, and ApmNetworkModuleTest counts the 500 log); a tap opens the request's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class NetLogActivityTest {

    @Test
    public void failedRequestIsListedAndOpensItsDetail() throws Exception {
        FileCacheService.INSTANCE.initialize(RuntimeEnvironment.getApplication());
        NetMetrics metrics = new NetMetrics("okhttp", "r-1");
        metrics.setUrl("https://bank.example/api/fail");
        metrics.getStatus().setStatusCode(503);
        NetLogManager.INSTANCE.save(new NetProcessInfo(metrics, null, null, "POST", "{\"a\":1}", null, null, null, true, 1, 2, 3, 4));

        NetLogActivity page = Robolectric.buildActivity(NetLogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NetLogActivity.class).putExtra("moduleName", "503")).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_problems);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("503", ((TextView) list.getChildAt(0).findViewById(R.id.iv_apm_problems_shape_green)).getText().toString());
        assertEquals("https://bank.example/api/fail", ((TextView) list.getChildAt(0).findViewById(R.id.tv_apm_problems_content)).getText().toString());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        NetDetailActivity detailPage = Robolectric.buildActivity(NetDetailActivity.class, detail).setup().get();
        TextView request = detailPage.findViewById(R.id.tv_net_detail_request);
        for (int i = 0; i < 100 && request.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(request.getText().toString(), request.getText().toString().contains("[url]: https://bank.example/api/fail"));
        assertTrue(request.getText().toString().contains("{\"a\":1}"));
    }
}
