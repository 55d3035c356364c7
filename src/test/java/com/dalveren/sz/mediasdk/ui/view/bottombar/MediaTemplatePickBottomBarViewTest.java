package com.dalveren.sz.mediasdk.ui.view.bottombar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.sz.mediasdk.data.SSZMediaTemplateEntity;
import com.dalveren.sz.mediasdk.data.SSZMediaTemplateRuleEntity;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The template album's slot bar: Next is enabled only once every slot holds media; a cleared slot disables it again. */
@RunWith(RobolectricTestRunner.class)
public class MediaTemplatePickBottomBarViewTest {

    private static SSZMediaTemplateEntity slot(long durationMs) {
        SSZMediaTemplateRuleEntity rule = new SSZMediaTemplateRuleEntity();
        rule.setDuration(durationMs);
        SSZMediaTemplateEntity entity = new SSZMediaTemplateEntity();
        entity.setRule(rule);
        entity.setData(new SSZLocalMedia());
        return entity;
    }

    @Test
    public void nextFollowsFilledSlots() {
        Context app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().attach(RuntimeEnvironment.getApplication(), app);
        MediaTemplatePickBottomBarView bar = new MediaTemplatePickBottomBarView(app);
        List<SSZMediaTemplateEntity> slots = new ArrayList<>();
        slots.add(slot(2000));
        slots.add(slot(3000));
        bar.setTemplateResources(slots);
        assertFalse(bar.nextButton.isEnabled());

        SSZLocalMedia photo = new SSZLocalMedia("/sdcard/a.jpg", "image/jpeg");
        bar.insertMedia(0, photo);
        bar.insertMedia(1, new SSZLocalMedia("/sdcard/b.jpg", "image/jpeg"));
        assertTrue(bar.nextButton.isEnabled());
        assertTrue(bar.nextButton.getText().toString().endsWith(" (2)"));
        assertEquals(1, bar.indexOfPath("/sdcard/b.jpg"));

        bar.removeMedia(0, photo);
        assertFalse(bar.nextButton.isEnabled());
    }
}
