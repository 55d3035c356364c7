package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Made by PreferencesBase: setValue writes through writeValue; a long stored as text is parsed back, other text rethrows; clearAll empties. */
@RunWith(RobolectricTestRunner.class)
public class LongPreference2Test {
    @Test
    public void writesAndParsesText() {
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("lp2", Context.MODE_PRIVATE);
        PreferencesBase base = new PreferencesBase(p) { };
        LongPreference2 pref = base.longPreference("k", 5L);
        pref.setValue(42L);
        assertEquals(42L, p.getLong("k", 0));
        p.edit().putString("k", "17").commit();
        assertEquals(Long.valueOf(17L), pref.readValue(5L));
        p.edit().putString("k", "x").commit();
        try { pref.readValue(5L); throw new AssertionError(); } catch (ClassCastException expected) { }
        base.clearAll();
        assertEquals(Long.valueOf(5L), pref.getValue());
    }
}
