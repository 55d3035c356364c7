package id.co.zennevik.digitalbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build links the app's and the libraries' resources with aapt and Robolectric reads them. */
@RunWith(RobolectricTestRunner.class)
public class BuildResourcesTest {
  @Test
  public void appAndLibraryResourcesResolve() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals("Digital Bank", context.getString(R.string.app_name));
    // a library's R (written per package by build/lib-r.py) points at the same linked resource
    assertEquals(androidx.appcompat.R.string.abc_action_bar_home_description,
        R.string.abc_action_bar_home_description);
    assertNotEquals("", context.getString(androidx.appcompat.R.string.abc_action_bar_home_description));
  }
}
