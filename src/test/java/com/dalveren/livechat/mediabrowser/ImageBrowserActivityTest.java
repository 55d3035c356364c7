package com.dalveren.livechat.mediabrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalveren.livechat.chatcommon.util.MediaData;
import com.dalveren.livechat.chatcommon.util.image.browser.GImageBrowserView;
import com.dalveren.livechat.chatcommon.util.image.touch.GTouchImageLoadingView;
import com.dalveren.livechat.mediabrowser.fullscreen.PageIndicatorView;
import com.dalveren.livechat.videolib.R;
import com.dalveren.react_lib.core.GlideImageLoader;
import com.dalveren.react_lib.core.ImageBrowserFactory;
import com.dalveren.react_lib.core.ImageLoader;
import com.dalveren.react_lib.core.LiveChatMediaPage;
import com.dalveren.react_lib.core.ServiceLocator;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat's media browser page: the registered page factory shows the pictures (through the Glide loader), back answers the shown index. */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowserActivityTest {
    private static final String PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    @Test
    public void showsMediaAndAnswersIndexOnBack() throws Exception {
        ServiceLocator.INSTANCE.register(LiveChatMediaPage.class, ImageBrowserFactory::new);
        ServiceLocator.INSTANCE.register(ImageLoader.class, GlideImageLoader::new);
        Intent intent = new Intent().putExtra("curIndex", 1).putParcelableArrayListExtra("media",
                new ArrayList<>(Arrays.asList(MediaData.createRemote("a.jpg"), MediaData.createRemote(PNG))));
        Activity activity = Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();

        GImageBrowserView browser = activity.findViewById(R.id.browser);
        assertEquals(1, browser.getSelectedIndex());
        assertEquals(2, browser.pager.getAdapter().getCount());
        PageIndicatorView dots = activity.findViewById(R.id.page_indicator);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(2, dots.getChildCount());

        GTouchImageLoadingView page = (GTouchImageLoadingView) ((GImageBrowserView.ItemView) browser.pager.findViewWithTag(1)).getImageView();
        for (int i = 0; i < 100 && page.getActualImageView().getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(page.getActualImageView().getDrawable());

        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("index", -1));
    }
}
