package com.dalveren.bke.lib.compactmodule.rn.rename.calendar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.provider.CalendarContract;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** CalendarEvents as AppReactPackage creates it: JS's event opens the calendar app filled in. */
@RunWith(RobolectricTestRunner.class)
public class CalendarEventsTest {

  @Test
  public void addEventOpensTheCalendarWithTheEvent() {
    CalendarEvents module = new CalendarEvents(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    List<Object> answers = new ArrayList<>();
    module.addEvent(JavaOnlyMap.of("title", "Loan due", "startDate", 1.7e12), promise(answers));
    module.addEvent(JavaOnlyMap.of("location", "x"), promise(answers));

    Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_INSERT, intent.getAction());
    assertEquals("Loan due", intent.getStringExtra(CalendarContract.Events.TITLE));
    assertEquals(1700000000000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    assertEquals("[true, E_INVALID_EVENT]", answers.toString());
  }

  private static PromiseImpl promise(List<Object> answers) {
    return new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(((com.facebook.react.bridge.WritableMap) args[0]).getString("code")));
  }
}
