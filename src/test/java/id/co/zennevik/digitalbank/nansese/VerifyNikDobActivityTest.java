package id.co.zennevik.digitalbank.nansese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.implement.UserManagerImpl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.CommonUserBiz;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.NikDobVerifyUrlProvider;
import com.dalveren.react_lib.core.OkHttpClientConfig;
import com.dalveren.react_lib.core.PageCallbacks;
import com.dalveren.react_lib.core.RetrofitClientProvider;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ToastUtils2;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** NIK + date of birth: the button waits for a full 16-digit NIK and a date; the check goes to a loopback user API and its refusal is shown. */
@RunWith(RobolectricTestRunner.class)
public class VerifyNikDobActivityTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) ->
                m.getName().equals("getNikDobVerifyUrl") ? "user/verify/nikdob" : m.getReturnType() == String.class ? ""
                        : m.getReturnType() == boolean.class ? false : m.getReturnType().isPrimitive() ? 0 : null);
    }

    @Test
    public void continueWaitsForAFullNikAndTheRefusalIsShown() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream is = ex.getRequestBody()) {
                in.write(is.readAllBytes());
            }
            sent.set(in.toString("UTF-8"));
            byte[] body = "{\"code\":\"E100\",\"msg\":\"NIK and date of birth do not match\"}".getBytes(StandardCharsets.UTF_8);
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
        CommonUserBiz.resetHttpClient(); // its retrofit keeps the base URL of the test that loaded it first
        ServiceLocator2 services = ServiceLocator2.getInstance();
        services.register(IUserManager.class, new UserManagerImpl());
        services.register(ICommonInterface.class, stub(ICommonInterface.class));
        services.register(PageCallbacks.class, stub(PageCallbacks.class));
        services.register(NikDobVerifyUrlProvider.class, stub(NikDobVerifyUrlProvider.class));

        Intent start = new Intent(RuntimeEnvironment.getApplication(), VerifyNikDobActivity.class).putExtra("scene", "FORGOT_PIN");
        VerifyNikDobActivity page = Robolectric.buildActivity(VerifyNikDobActivity.class, start).setup().get();
        page.binding.dobText.setText("01-02-1990"); // what the date picker writes
        page.binding.nikInput.setText("320101010190000");
        assertFalse(page.binding.btnContinue.isEnabled()); // 15 digits
        page.binding.nikInput.setText("3201010101900001");
        assertTrue(page.binding.btnContinue.isEnabled());

        page.viewModel.startVerifyNikAndDob(page, page.viewModel.dobText.get(), "19900201");
        for (int i = 0; i < 250 && (sent.get() == null || ToastUtils2.messageView == null || !ToastUtils2.messageView.getText().toString().startsWith("NIK and")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(sent.get(), sent.get().contains("\"nik\":\"3201010101900001\"") && sent.get().contains("\"dob\":\"19900201\""));
        assertEquals("NIK and date of birth do not match", ToastUtils2.messageView.getText().toString());
    }
}
