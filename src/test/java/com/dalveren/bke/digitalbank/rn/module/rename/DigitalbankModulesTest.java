package com.dalveren.bke.digitalbank.rn.module.rename;

import static org.junit.Assert.assertEquals;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.AppReactPackage;
import com.dalveren.react_lib.core.CaseRunReporter;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactContextProvider;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GAEventCenter and GALinkWithShopee from the app's package list: a JS report reaches the app's event center with the current page; the link entry follows the app's switch. */
@RunWith(RobolectricTestRunner.class)
public class DigitalbankModulesTest {

  @Test
  public void eventReportAndLinkStatus() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    AdapterCore.adaptReact(new ReactContextProvider());
    RNEventCenterModule events = null;
    LinkModule link = null;
    for (NativeModule m : new AppReactPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) {
      if (m instanceof RNEventCenterModule) events = (RNEventCenterModule) m;
      if (m instanceof LinkModule) link = (LinkModule) m;
    }
    List<CaseRunReporter.RunEvent> reported = new ArrayList<>();
    CaseRunReporter appCenter = AdapterCore.getEventCenterHandler();
    AdapterCore.adaptEventCenter((CaseRunReporter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {CaseRunReporter.class},
        (p, m, a) -> m.getName().equals("report") ? reported.add((CaseRunReporter.RunEvent) a[0]) : "TransferPage"));
    List<Object> answers = new ArrayList<>();
    boolean linkShown = AppProxy.getInstance().isNeedShowThirdEntrance();
    try {
      events.reportData("biz", "transfer_submit", "info", 1000.9, 1500, "{\"amount\":5}", p(answers));
      AppProxy.getInstance().setNeedShowThirdEntrance(false);
      link.getStatus(p(answers));
      AppProxy.getInstance().setNeedShowThirdEntrance(true);
      link.getStatus(p(answers));
    } finally {
      AdapterCore.adaptEventCenter(appCenter);
      AppProxy.getInstance().setNeedShowThirdEntrance(linkShown);
    }
    CaseRunReporter.RunEvent e = reported.get(0);
    assertEquals("biz transfer_submit info 1000 1500 {\"amount\":5} TransferPage",
        e.getTag() + " " + e.getName() + " " + e.getLevel() + " " + e.getStartTime() + " " + e.getEndTime() + " " + e.getData() + " " + e.getPage());
    assertEquals("[null, false, true]", answers.toString());
  }

  private static PromiseImpl p(List<Object> answers) {
    return new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected"));
  }
}
