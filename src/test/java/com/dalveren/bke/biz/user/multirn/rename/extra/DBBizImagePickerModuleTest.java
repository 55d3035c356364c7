package com.dalveren.bke.biz.user.multirn.rename.extra;

import static org.junit.Assert.assertEquals;

import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** JS's pickImage on the business image picker without a React page on screen: answered with an empty status-0 result. */
@RunWith(RobolectricTestRunner.class)
public class DBBizImagePickerModuleTest {

    @Test
    public void pickImageWithoutPageAnswersEmptyResult() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        DBBizImagePickerModule module = new DBBizImagePickerModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        List<Object> answers = new ArrayList<>();

        module.pickImage(1, "{\"maxCount\":3,\"allowCrop\":false}", new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0])));
        ShadowLooper.idleMainLooper();

        assertEquals(0, JsonParser.parseString((String) answers.get(0)).getAsJsonObject().get("status").getAsInt());
    }
}
