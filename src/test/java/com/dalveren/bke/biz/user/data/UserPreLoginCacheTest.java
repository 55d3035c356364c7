package com.dalveren.bke.biz.user.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalveren.react_lib.core.AppProxy;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pre-login cache of the signed-in user's fields answers only the same user. */
@RunWith(RobolectricTestRunner.class)
public class UserPreLoginCacheTest {
    @Test
    public void cachedFieldsOnlyForTheSameUser() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        Gson gson = new Gson();
        gson.fromJson("{\"uid\":\"u1\",\"phone\":\"081234567890\",\"fullName\":\"Ana Putri\"}", User.class)
                .cacheUserInfoFieldsUsedPreLogin();

        User loggedOut = new User();
        assertEquals("081234567890", loggedOut.getPhoneNo());
        assertEquals("081******890", loggedOut.getMaskPhoneNo());
        assertEquals("u1", loggedOut.getUserId());

        User other = gson.fromJson("{\"uid\":\"u2\"}", User.class);
        assertEquals("", other.getPhoneNo());
    }
}
