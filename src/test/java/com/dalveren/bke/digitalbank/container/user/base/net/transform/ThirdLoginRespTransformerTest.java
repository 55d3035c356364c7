package com.dalveren.bke.digitalbank.container.user.base.net.transform;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.OkHttpClientConfig;

import io.reactivex.Single;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThirdLoginRespTransformerTest {

    @Test
    public void successWithoutDataReachesTheSubscriberAsSuccess() throws Exception {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
        // The stand-in cipher leaves the service name encoded, so the context answers it with the
        // connectivity service.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                return super.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
        };
        NetManager.init(new OkHttpClientConfig.Builder(context).setBaseUrl("http://127.0.0.1/").setAllowHttp(true).build());
        BaseV2Resp<Object> resp = new BaseV2Resp<>();
        resp.code = NativeCipher.applyKey("454545", "wuuwvwvvv");

        AtomicReference<Object> got = new AtomicReference<>();
        AtomicReference<Throwable> err = new AtomicReference<>();
        Single.just(resp).compose(ThirdLoginRespTransformer.newInstance()).subscribe(got::set, err::set);
        for (int i = 0; i < 250 && got.get() == null && err.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(err.get());
        assertSame(VoidObject.getInstance(), got.get());
    }
}
