// Stand-in for the native half of com.dalveren.bke.digitalbank.container.base.security.SecurityNativeBridge (the
// app's own native library, which cannot load on the JVM): Robolectric replaces the class's library load and the
// native method that the APM start calls. It answers plainly (an empty string) and decodes nothing.
package id.co.zennevik.digitalbank.shadows;

import com.dalveren.bke.digitalbank.container.base.security.SecurityNativeBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SecurityNativeBridge.class)
public class ShadowSecurityNativeBridge {

    @Implementation
    protected static void __staticInitializer__() {
        // no native library on the JVM
    }

    @Implementation
    protected static String wuvuwvwwu(boolean isSandbox) {
        return "";
    }
}
