package com.dalveren.react_lib.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.apm.base.ApmContext;
import java.util.HashMap;
import org.junit.Test;

/** Sampling: a task whose config rate is 0 is dropped; block/log/config_monitor and tasks without config always report. */
public class ApmReporterTest {
  @Test
  public void samplingRateZeroDropsOnlySampledTasks() {
    ReportConfig never = new ReportConfig();
    never.setParsedSamplingRate(0f);
    HashMap<String, ReportConfig> configs = new HashMap<>();
    configs.put("fps", never);
    configs.put("block", never);
    ApmContext.INSTANCE.setConfig(new ApmConfig2(true, 0L, configs));

    assertFalse(ApmReporter.INSTANCE.isSampled(new TraceTask("fps")));
    assertTrue(ApmReporter.INSTANCE.isSampled(new TraceTask("block")));
    assertTrue(ApmReporter.INSTANCE.isSampled(new TraceTask("activity")));
  }
}
