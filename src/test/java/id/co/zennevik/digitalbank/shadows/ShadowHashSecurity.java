// Stand-in for the native half of com.dalveren.bke.lib.jni.security.wvwvwvwv (the app's own libsdkutils, which
// cannot load on the JVM): Robolectric replaces the class's library load and the native methods that the start and
// the jobs call. Each answers plainly and decodes nothing; the code's own paths for an empty answer take it on.
package id.co.zennevik.digitalbank.shadows;

import android.content.Context;

import com.dalveren.bke.lib.jni.security.wvwvwvwv;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(wvwvwvwv.class)
public class ShadowHashSecurity {

    @Implementation
    protected static void __staticInitializer__() {
        // no native library on the JVM
    }

    @Implementation
    protected static String vvvwwvv(String[] array, boolean flag) {
        return "";
    }

    @Implementation
    protected static int wwwvvvv(Context context, boolean errorToast) {
        return 0;
    }
}
