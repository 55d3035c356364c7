package com.dalveren.react_lib.core;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A list screen on a database helper: the helper opens with the screen and is gone after it. */
@RunWith(RobolectricTestRunner.class)
public class BaseHelperActivityTest {
    public static class Db extends OrmLiteSqliteOpenHelper {
        public Db(Context context) { super(context, "helper-test.db", null, 1); }
        @Override public void onCreate(SQLiteDatabase db, ConnectionSource source) { }
        @Override public void onUpgrade(SQLiteDatabase db, ConnectionSource source, int from, int to) { }
    }

    public static class Screen extends BaseHelperActivity<Db> {
        @Override public Db createHelper(Context context) { return new Db(context); }
    }

    @Test
    public void theHelperLivesFromCreateToDestroy() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).create();
        Screen screen = controller.get();
        assertSame(screen.getHelper().getConnectionSource(), screen.getDelegate());
        assertTrue(screen.getDelegate().isOpen("helper_test"));

        controller.destroy();
        assertThrows(IllegalStateException.class, screen::getHelper);
    }
}
