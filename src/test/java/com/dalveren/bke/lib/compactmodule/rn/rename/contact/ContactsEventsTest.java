package com.dalveren.bke.lib.compactmodule.rn.rename.contact;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.AppReactPackage;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** GAContacts from the app's package list: JS reads the phone book (digits only, sorted); without permission it answers status 1. */
@RunWith(RobolectricTestRunner.class)
public class ContactsEventsTest {

  public static class Phones extends ContentProvider {
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
      MatrixCursor c = new MatrixCursor(new String[] {"_id", "data1", "display_name", "data2", "data3"});
      c.addRow(new Object[] {"2", "+62 812-3456", "Budi", null, null});
      c.addRow(new Object[] {"1", "0811 22", "Ani", null, null});
      c.addRow(new Object[] {"3", "", "Nobody", null, null});
      return c;
    }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues v) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }

  @Test
  public void readsContactsOnlyWithPermission() throws Exception {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    ContactsEvents contacts = null;
    for (NativeModule m : new AppReactPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) {
      if ("GAContacts".equals(m.getName())) contacts = (ContactsEvents) m;
    }
    Robolectric.buildContentProvider(Phones.class).create(ContactsContract.AUTHORITY);
    BlockingQueue<Object> answers = new LinkedBlockingQueue<>();
    contacts.getContacts(new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    assertEquals("{\"contactStatus\":1,\"result\":[]}", answers.poll(5, TimeUnit.SECONDS));

    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    contacts.getContacts(new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    assertEquals("{\"contactStatus\":0,\"result\":[{\"contactId\":\"1\",\"name\":\"Ani\",\"phone\":\"081122\",\"letter\":\"ANI\",\"optionType\":0},"
        + "{\"contactId\":\"2\",\"name\":\"Budi\",\"phone\":\"628123456\",\"letter\":\"BUDI\",\"optionType\":0}]}", answers.poll(5, TimeUnit.SECONDS));
  }
}
