package com.dalveren.sz.mediasdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ConfigSnapshot;
import com.dalveren.react_lib.core.ContentInfo;
import com.dalveren.react_lib.core.NetworkRequest2;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.SSZLibraryParams;
import com.dalveren.sz.mediasdk.data.SSZMediaTemplateEntity;
import com.dalveren.sz.mediasdk.data.SSZMediaTemplateRuleEntity;
import com.dalveren.sz.mediasdk.data.SSZTemplatePreviewParams;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.activity.preview.SSZMediaTemplateFullscreenPreviewActivity;
import com.dalveren.sz.mediasdk.ui.fragment.SSZMediaTemplateAlbumFragment;
import com.dalveren.sz.mediasdk.ui.fragment.SSZTemplatesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The media SDK's template screens: the slot album, the full-screen preview and the template preview. */
@RunWith(RobolectricTestRunner.class)
public class SSZMediaTemplateScreensTest {
    private FragmentActivity caller;
    private SSZMediaGlobalConfig config;

    @Before
    public void setUp() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        MediaSDKSupportLibrary.initWith(RuntimeEnvironment.getApplication());
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        config = new SSZMediaGlobalConfig();
        SSZMediaManager.getInstance().createMediaJob(config);
    }

    private static SSZMediaTemplateRuleEntity rule(long ms) {
        SSZMediaTemplateRuleEntity rule = new SSZMediaTemplateRuleEntity();
        rule.setDuration(ms);
        return rule;
    }

    private File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream os = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return file;
    }

    private SSZTemplatePreviewParams previewParams(SSZLocalMedia... media) {
        ArrayList<SSZMediaTemplateEntity> slots = new ArrayList<>();
        for (SSZLocalMedia m : media) {
            SSZMediaTemplateEntity slot = new SSZMediaTemplateEntity();
            slot.setRule(rule(2000));
            slot.setData(m);
            slots.add(slot);
        }
        SSZTemplatePreviewParams params = new SSZTemplatePreviewParams();
        params.setTemplateEntityList(slots);
        params.setLocalPath(RuntimeEnvironment.getApplication().getCacheDir().getPath());
        params.setTemplateId("t1");
        params.setMediaType(1);
        return params;
    }

    @Test
    public void albumOpensWithOneSlotPerRule() {
        ArrayList<SSZMediaTemplateRuleEntity> rules = new ArrayList<>();
        rules.add(rule(2000));
        rules.add(rule(3000));
        SSZMediaTemplateAlbumActivity.startWithParams(caller, config, new SSZLibraryParams(rules, "/tmp/t1", 1, "t1"), null);
        Intent next = shadowOf(caller).getNextStartedActivity();
        SSZMediaTemplateAlbumActivity album = Robolectric.buildActivity(SSZMediaTemplateAlbumActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SSZMediaTemplateAlbumFragment fragment =
                (SSZMediaTemplateAlbumFragment) album.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        View root = fragment.getView();
        assertNotNull(root);
        TextView tip = root.findViewById(R.id.tv_num_tip);
        assertEquals("Select 2 photos", tip.getText().toString());
        assertFalse(root.findViewById(R.id.tv_pick_top_next).isEnabled());
    }

    /** The full-screen preview of one media, opened for a template with one empty slot. */
    private SSZMediaTemplateFullscreenPreviewActivity fullScreenPreviewWithOneEmptySlot(SSZLocalMedia media) {
        ArrayList<SSZLocalMedia> all = new ArrayList<>();
        all.add(media);
        ArrayList<SSZLocalMedia> slots = new ArrayList<>();
        slots.add(new SSZLocalMedia("", ""));
        SSZMediaTemplateFullscreenPreviewActivity.start(caller, all, slots, 0, config, previewParams(slots.get(0)), 0);
        SSZMediaTemplateFullscreenPreviewActivity page = Robolectric
                .buildActivity(SSZMediaTemplateFullscreenPreviewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void fullScreenPreviewTakesMediaIntoTheCurrentSlot() throws Exception {
        SSZLocalMedia a = new SSZLocalMedia(photo("a.jpg").getPath(), "image/jpeg");
        SSZMediaTemplateFullscreenPreviewActivity page = fullScreenPreviewWithOneEmptySlot(a);
        assertFalse(page.nextText.isEnabled());
        page.uncheckedIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.getSelectedCount());
        assertTrue(page.nextText.isEnabled());
    }

    @Test
    public void fullScreenPreviewChecksPlacedMediaOnceEverySlotIsFilled() throws Exception {
        SSZLocalMedia a = new SSZLocalMedia(photo("c.jpg").getPath(), "image/jpeg");
        SSZMediaTemplateFullscreenPreviewActivity page = fullScreenPreviewWithOneEmptySlot(a);
        page.uncheckedIcon.performClick(); // fills the only slot, so no slot is current
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.checkMediaAllowed(a, 0));
    }

    @Test
    public void templatePreviewExportFailsWithoutRenderer() throws Exception {
        SSZLocalMedia a = new SSZLocalMedia(photo("b.jpg").getPath(), "image/jpeg");
        SSZMediaTemplatePreviewActivity.launch(caller, previewParams(a), config, null, "t1");
        SSZMediaTemplatePreviewActivity page = Robolectric
                .buildActivity(SSZMediaTemplatePreviewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Preview", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, page.bottomBarView.getMediaEditBottomBarEntities().size());
        page.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ToastUtils.toast.getView().findViewById(R.id.toast_message);
        assertEquals("Processing failed, please try again", toast.getText().toString());
    }

    /** The template tab asks for the template list; when the list cannot be had it shows the network error. */
    @Test
    public void templateTabShowsTheErrorWhenTheListCannotBeHad() throws Exception {
        // no server: every call fails as an unreachable network does
        okhttp3.OkHttpClient offline = new okhttp3.OkHttpClient.Builder().addInterceptor(chain -> {
            throw new java.io.IOException("offline");
        }).build();
        RuntimeRegistry.setConfig(new ConfigSnapshot.Builder().setContentInfoProvider(() ->
                new ContentInfo.ContentInfoBuilder().setImageUrl("ID").setUrl("test").build())
                .setHttpClientFactory(() -> offline).build());
        NetworkRequest2.httpClient = offline;
        SSZTemplatesFragment tab = SSZTemplatesFragment.createWithConfig(config);
        caller.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        for (int i = 0; i < 100 && tab.vErrorNetwork.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, tab.vErrorNetwork.getVisibility());
        assertEquals(View.GONE, tab.loadingView.getVisibility());
        RuntimeRegistry.setConfig(null);
    }
}
