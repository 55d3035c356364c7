package com.dalveren.bke.biz.user.multirn.rename.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.bke.lib.storage.provider.BkeStorageProvider;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JS's GARNSoftToken: the current user's soft token comes from the seed the app stored for that user. */
@RunWith(RobolectricTestRunner.class)
public class SofttokenModuleTest {

    @Test
    public void tokenComesFromTheSeedBoundToTheUser() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        ServiceLocator2.getInstance().register(IUserManager.class, (IUserManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IUserManager.class}, (proxy, method, args) -> "getUserId".equals(method.getName()) ? "u-42"
                        : method.getReturnType() == boolean.class ? false : method.getReturnType().isPrimitive() ? 0 : null));
        Robolectric.setupContentProvider(BkeStorageProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".BkeStorageProvider");
        SofttokenModule module = new SofttokenModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        List<Object> answers = new ArrayList<>();

        module.getSofttoken(promise(answers));
        assertEquals("", answers.get(0));

        StorageProviderHelper.setSoftTokenSeed("u-42", "seed-from-verify");
        module.getSofttoken(promise(answers));
        module.getSoftTokenV2("{}", promise(answers));
        assertTrue(((String) answers.get(1)).matches("\\d{6}"));
        assertTrue(((String) answers.get(2)).matches("\\d{6}"));
    }

    @Test
    public void phoneUpdateWithoutANumberStillAnswersJs() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        SofttokenModule module = new SofttokenModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        List<Object> answers = new ArrayList<>();

        module.didUpdatePhone("", promise(answers));
        assertEquals("[false]", answers.toString());
    }

    private static PromiseImpl promise(List<Object> answers) {
        return new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0]));
    }
}
