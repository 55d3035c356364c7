package id.co.zennevik.digitalbank.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** The picker screen opens the system photo picker at once and returns the picked image's uri. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    @Test
    public void returnsThePickedImage() {
        Intent start = new Intent().putExtra("type", 1);
        PhotoPickerActivity activity = Robolectric.buildActivity(PhotoPickerActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = shadow.getNextStartedActivityForResult().intent;

        Uri picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/42");
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<Uri> uris = shadow.getResultIntent().getParcelableArrayListExtra("uriList");
        assertEquals(picked, uris.get(0));
    }

    @Test
    public void aRecreatedScreenOpensNoSecondPicker() {
        Intent start = new Intent().putExtra("type", 1);
        ActivityController<PhotoPickerActivity> screen = Robolectric.buildActivity(PhotoPickerActivity.class, start).setup();
        assertNotNull(shadowOf(screen.get()).getNextStartedActivityForResult());
        screen.recreate();
        assertNull(shadowOf(screen.get()).getNextStartedActivityForResult());
    }
}
