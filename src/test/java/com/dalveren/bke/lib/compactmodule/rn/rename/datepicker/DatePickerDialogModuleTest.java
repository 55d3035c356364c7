package com.dalveren.bke.lib.compactmodule.rn.rename.datepicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.DatePickerHelper;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** DatePickerAndroid.open: a request the app's picker does not take opens the platform picker. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogModuleTest {

    @Test
    public void aRequestTheAppPickerDoesNotTakeOpensThePlatformPicker() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getInstance().addActivity(activity);
        DatePickerDialogModule module = new DatePickerDialogModule(
                new ReactApplicationContext(RuntimeEnvironment.getApplication()), DatePickerHelper.createDialogBuilder());
        List<Object> answers = new ArrayList<>();
        PromiseImpl promise = new PromiseImpl(args -> answers.add(args[0]), args -> answers.add("rejected"));

        module.open(JavaOnlyMap.of("date", 1.7e12, "minDate", 1.6e12), promise);
        ShadowLooper.idleMainLooper();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getDatePicker().updateDate(2024, 1, 29);
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        ReadableMap picked = (ReadableMap) answers.get(0);
        assertEquals("dateSetAction", picked.getString("action"));
        assertEquals(2024, picked.getInt("year"));
        assertEquals(1, picked.getInt("month"));
        assertEquals(29, picked.getInt("day"));
        AppManager.getInstance().removeActivity(activity);
    }
}
