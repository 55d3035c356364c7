package com.dalveren.bke.lib.compactmodule.rn.rename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipboardManager;
import android.content.Context;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JS's SDBRNStringMethods: copying empty text answers false and leaves the clipboard alone. */
@RunWith(RobolectricTestRunner.class)
public class StringModuleTest {
    @Test
    public void copyingEmptyTextAnswersFalse() {
        StringModule module = new StringModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        assertEquals("SDBRNStringMethods", module.getName());
        List<Object> answers = new ArrayList<>();
        module.copy("", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
        assertEquals(false, answers.get(0));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());
    }
}
