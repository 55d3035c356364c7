package id.co.zennevik.digitalbank.onetimepin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalveren.bke.biz.user.ui.IOneTimePinActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.implement.UserManagerImpl;
import com.dalveren.bke.digitalbank.container.user.ui.OneTimePinActivityImpl;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.OkHttpClientConfig;
import com.dalveren.react_lib.core.OneTimeUrlProvider;
import com.dalveren.react_lib.core.PageCallbacks;
import com.dalveren.react_lib.core.RetrofitClientProvider;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One-time PIN: six taps on the PIN keyboard send the check to a loopback user API; its refusal clears the PIN boxes. */
@RunWith(RobolectricTestRunner.class)
public class OneTimePinActivityTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, String url) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) ->
                m.getName().equals("getCheckOneTimeUrl") ? url : m.getReturnType() == String.class ? ""
                        : m.getReturnType() == boolean.class ? false : m.getReturnType().isPrimitive() ? 0 : null);
    }

    @Test
    public void sixKeysSendThePinAndARefusalClearsIt() throws Exception {
        AtomicReference<String> path = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            path.set(ex.getRequestURI().getPath());
            byte[] body = "{\"code\":\"E100\",\"msg\":\"wrong pin\"}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
        NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/").setAllowHttp(true).build());
        AdapterCore.adaptNet(new RetrofitClientProvider());
        ServiceLocator2 services = ServiceLocator2.getInstance();
        services.register(IUserManager.class, new UserManagerImpl());
        services.register(ICommonInterface.class, stub(ICommonInterface.class, null));
        services.register(PageCallbacks.class, stub(PageCallbacks.class, null));
        services.register(OneTimeUrlProvider.class, stub(OneTimeUrlProvider.class, "user/onetime/check"));
        services.register(IOneTimePinActivity.class, new OneTimePinActivityImpl());

        Intent start = new Intent(RuntimeEnvironment.getApplication(), OneTimePinActivity.class).putExtra("loginType", "pin");
        OneTimePinActivity page = Robolectric.buildActivity(OneTimePinActivity.class, start).setup().get();
        for (int id : new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5}) {
            page.binding.keyboardView.findViewById(id).performClick();
        }
        assertEquals("12345", page.binding.verifyCodeInput.getText());
        page.binding.keyboardView.findViewById(R.id.tv_6).performClick();
        for (int i = 0; i < 250 && page.viewModel.events.errorMessage.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("/user/onetime/check", path.get());
        assertEquals("wrong pin", page.viewModel.events.errorMessage.getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the boxes shake, then empty
        assertTrue(page.binding.verifyCodeInput.getText().isEmpty());
    }
}
