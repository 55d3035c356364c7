package id.co.zennevik.digitalbank.facialuserinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalveren.bke.biz.user.ui.IFacialUserInfoActivity;
import com.dalveren.bke.digitalbank.container.user.ui.FacialUserInfoActivityImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.FacialVerificationViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.UserBaseViewModelImpl;
import com.dalveren.react_lib.core.ActivityFacialUserInfoBinding;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.FacialVerifyConfig;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.OkHttpClientConfig;
import com.dalveren.react_lib.core.PageCallbacks;
import com.dalveren.react_lib.core.PageNavigator;
import com.dalveren.react_lib.core.RetrofitClientProvider;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The facial user-info page: it loads the ID types, enables submit once name and ID number are in, posts them and goes on to the call page. */
@RunWith(RobolectricTestRunner.class)
public class FacialUserInfoActivityTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void submitsTheUserInfoAndGoesOnToTheCallPage() throws Exception {
        List<String> posted = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean get = "GET".equals(exchange.getRequestMethod());
            if (!get) posted.add(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            byte[] body = (get ? "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"idTypeOptions\":[{\"code\":\"KTP\",\"displayName\":\"ID card\"}]}}"
                    : "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"token\":\"t1\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
        NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .setAllowHttp(true).build());
        AdapterCore.adaptNet(new RetrofitClientProvider());
        List<String> opened = new CopyOnWriteArrayList<>();
        AdapterCore.adaptRouter((PageNavigator) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{PageNavigator.class},
                (p, m, a) -> { if (m.getName().equals("openPageInActivity")) opened.add((String) a[1]); return m.getReturnType() == boolean.class ? false : null; }));
        ServiceLocator2.getInstance().register(IFacialUserInfoActivity.class, new FacialUserInfoActivityImpl());
        ServiceLocator2.getInstance().register(FacialVerifyConfig.class, new FacialVerificationViewModelImpl());
        ServiceLocator2.getInstance().register(PageCallbacks.class, new UserBaseViewModelImpl());

        FacialUserInfoActivity page = Robolectric.buildActivity(FacialUserInfoActivity.class).setup().get();
        ActivityFacialUserInfoBinding binding = page.binding;
        waitFor(() -> "ID card".contentEquals(binding.firstTextView.getText()));
        assertFalse(binding.button.isEnabled());

        binding.dbEditText.setText("Budi Santoso");
        binding.textEditText.setText("3171234567890001");
        assertTrue(binding.button.isEnabled());
        SeabankClickListener.lastClickTimes.clear();
        binding.button.performClick();
        waitFor(() -> !opened.isEmpty());
        assertEquals(1, posted.size());
        assertTrue(posted.get(0), posted.get(0).contains("Budi Santoso") && posted.get(0).contains("3171234567890001") && posted.get(0).contains("KTP"));
        assertTrue(page.isFinishing());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
