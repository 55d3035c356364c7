package com.dalveren.bke.biz.user.multirn.rename.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveren.bke.biz.user.rn.module.qrcode.DBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.DBQRCodeViewHolder;
import com.dalveren.bke.biz.user.rn.module.qrcode.IDBQRCodeView;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.digitalbank.container.user.rn.ui.qrcode.DBQRCodeViewImpl;
import com.dalveren.bke.digitalbank.container.user.util.QrCodeUtil;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The QR scan view as the registry's manager creates it: title prop, "show my QR" switch, holder on screen. */
@RunWith(RobolectricTestRunner.class)
public class DBQRCodeViewManagerTest {

    @Test
    public void managerBuildsTheScanViewAndAppliesProps() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        ReactChoreographer.initialize(); // done by the React host at start
        ServiceLocator2.getInstance().register(IDBQRCodeView.class, new DBQRCodeViewImpl()); // as UserBizLifeCycle does
        QrCodeUtil.useHuaweiScanner();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ThemedReactContext context = new ThemedReactContext(new ReactApplicationContext(activity.getApplication()), activity);

        DBQRCodeViewManager manager = new DBQRCodeViewManager();
        DBQRCodeView view = manager.createViewInstance(context);
        activity.setContentView(view);
        manager.setTitle(view, "Scan QR");
        manager.setShowMyQRCode(view, false);

        assertEquals("Scan QR", ((TextView) view.findViewById(R.id.tv_qrcode_scan_view_title)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.ll_show_my_qr).getVisibility());
        assertSame(view, DBQRCodeViewHolder.get().getView());
        assertEquals("onNext", ((java.util.Map<?, ?>) manager.getExportedCustomDirectEventTypeConstants().get("topNext")).get("registrationName"));
    }
}
