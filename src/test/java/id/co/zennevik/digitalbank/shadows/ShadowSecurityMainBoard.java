// Stand-in for the native half of com.dalveren.bke.lib.jni.uvuvuvuv (the app's own libsdkutils, which cannot load
// on the JVM): Robolectric replaces the class's library load and the native methods that the PIN and password forms
// and the user session call. Each answers plainly (0, empty string) and hashes nothing.
package id.co.zennevik.digitalbank.shadows;

import com.dalveren.bke.lib.jni.uvuvuvuv;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(uvuvuvuv.class)
public class ShadowSecurityMainBoard {

    @Implementation
    protected static void __staticInitializer__() {
        // no native library on the JVM
    }

    @Implementation
    protected static int uuuuvvv(String first, String second, String third) {
        return 0;
    }

    @Implementation
    protected static int uuuuvvvv(String first, String second, String third) {
        return 0;
    }

    @Implementation
    protected static String uvvuvvu() {
        return "";
    }
}
