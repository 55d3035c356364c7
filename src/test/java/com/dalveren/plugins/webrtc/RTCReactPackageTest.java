package com.dalveren.plugins.webrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.react_lib.core.AudioManagerWrapper;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ProviderHolder;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactPackages;
import com.dalveren.react_lib.core.ServiceLocator;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's package list brings the call modules (VirtualCall, AudioManager, SHPRNFloatingBubble) and shares the call audio. */
@RunWith(RobolectricTestRunner.class)
public class RTCReactPackageTest {
  @Test
  public void packageListGivesCallModules() {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    ReactPackage pkg = ReactPackages.getPackages().stream().filter(p -> p instanceof RTCReactPackage).findFirst().get();
    List<String> names = new ArrayList<>();
    for (NativeModule m : pkg.createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) names.add(m.getName());
    assertEquals("[VirtualCall, AudioManager, SHPRNFloatingBubble]", names.toString());
    assertTrue(ServiceLocator.INSTANCE.get(ProviderHolder.class) instanceof AudioManagerWrapper);
  }
}
