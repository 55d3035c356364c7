package com.dalveren.apm.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.react_lib.core.ApmConfig2;
import com.dalveren.react_lib.core.PerfCategoryFlags;
import java.util.HashMap;
import org.junit.Test;

/** Which monitors may run: log always, crash on "enabled" alone, the rest only while active and in the config mask. */
public class ApmContextTest {
  @Test
  public void featureGateFollowsActiveEnabledAndMask() {
    ApmContext context = ApmContext.INSTANCE;
    context.setConfig(new ApmConfig2(true, PerfCategoryFlags.BLOCK, new HashMap<>()));
    context.setActive(false);
    context.setEnabled(true);
    assertTrue(context.isFeatureEnabled("crash"));
    assertTrue(context.isFeatureEnabled("log"));
    assertFalse(context.isFeatureEnabled("block"));

    context.setActive(true);
    assertTrue(context.isFeatureEnabled("block"));
    assertFalse(context.isFeatureEnabled("fps"));
    assertTrue(context.isFeatureEnabled("config_monitor"));
    assertFalse(context.isFeatureEnabled("unknown_task"));
  }
}
