package com.dalveren.sz.mediasdk.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.MediaSpUtils;
import com.dalveren.sz.mediasdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The beauty panel starts from the stored photo level and stores what the user drags to. */
@RunWith(RobolectricTestRunner.class)
public class SSZBeautyViewTest {

    @Test
    public void loadsAndStoresPhotoBeautyLevel() {
        Context app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().attach(RuntimeEnvironment.getApplication(), app);
        MediaSpUtils.setPhotoBeautyLevel(app, 40);
        SSZBeautyView view = new SSZBeautyView(app);
        float[] mix = {-1};
        view.setOnBeautyAnimCallback(new SSZBeautyView.BeautyAnimCallback() {
            public void onHideStart() { }
            public void onShowStart() { }
            public void onShowEnd() { }
            public void onHideEnd() { }
            public void onBeautyLevelChanged(float m) { mix[0] = m; }
        });

        view.applyBeauty(1, true);
        assertEquals(0.4f, mix[0], 0.001f);

        IndicatorSeekBar bar = view.findViewById(R.id.seek_bar);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 70, true);
        assertEquals(70, MediaSpUtils.getPhotoBeautyLevel(app));
        assertEquals(0.7f, mix[0], 0.001f);
    }
}
