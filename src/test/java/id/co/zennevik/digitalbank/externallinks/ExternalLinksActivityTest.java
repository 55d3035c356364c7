package id.co.zennevik.digitalbank.externallinks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppDelegate;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.RouterModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An external link landing on the declared screen is opened through the app's router adapter. */
@RunWith(RobolectricTestRunner.class)
public class ExternalLinksActivityTest {

    @Test
    public void landingLinkOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        AdapterCore.adaptRouter(new RouterModule()); // as BkeApplication registers it
        new AppDelegate().registerRoutes(); // the start's route table
        String page = "id.co.zennevik.digitalbank.carousel.CarouselActivity";

        ExternalLinksActivity activity = Robolectric.buildActivity(ExternalLinksActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bank://app/user/carousel")).putExtra("from", "mail")).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(page, started.getComponent().getClassName());
        assertEquals("mail", started.getStringExtra("from"));
    }
}
