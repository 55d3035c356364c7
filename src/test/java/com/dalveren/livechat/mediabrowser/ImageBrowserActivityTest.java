package com.dalveren.livechat.mediabrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalveren.livechat.chatcommon.util.MediaData;
import com.dalveren.livechat.chatcommon.util.image.browser.GImageBrowserView;
import com.dalveren.livechat.mediabrowser.fullscreen.PageIndicatorView;
import com.dalveren.livechat.videolib.R;
import com.dalveren.react_lib.core.ImageBrowserFactory;
import com.dalveren.react_lib.core.LiveChatMediaPage;
import com.dalveren.react_lib.core.ServiceLocator;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat's media browser page: the registered page factory shows the pictures, back answers the shown index. */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowserActivityTest {

    @Test
    public void showsMediaAndAnswersIndexOnBack() {
        ServiceLocator.INSTANCE.register(LiveChatMediaPage.class, ImageBrowserFactory::new);
        Intent intent = new Intent().putExtra("curIndex", 1).putParcelableArrayListExtra("media",
                new ArrayList<>(Arrays.asList(MediaData.createRemote("a.jpg"), MediaData.createRemote("b.jpg"))));
        Activity activity = Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();

        GImageBrowserView browser = activity.findViewById(R.id.browser);
        assertEquals(1, browser.getSelectedIndex());
        assertEquals(2, browser.pager.getAdapter().getCount());
        PageIndicatorView dots = activity.findViewById(R.id.page_indicator);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(2, dots.getChildCount());

        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("index", -1));
    }
}
