package id.co.zennevik.digitalbank.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dalveren.bke.bizbase.baseweb.R;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.digitalbank.container.base.service.WebService;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.react_lib.core.AppConfig6;
import com.dalveren.react_lib.core.DownloadManager2;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.OkHttpClientConfig;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.WebManager;
import com.dalveren.react_lib.core.WebPackageManager;
import com.dalveren.react_lib.core.WebSdkManager;
import com.dalveren.sz.loguploader.LiveLogManager;
import com.dalveren.sz.loguploader.LogUploader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** Under the app's own start (BkeApplication's web process config, web adapter, web view config): a local page in the container. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class, instrumentedPackages = "com.dalveren.bke.digitalbank")
public class WebContainerStartTest {
    private static final String PAGE = "file:///android_asset/help.html";

    private final LogUploader uploader = LiveLogManager.service;

    @Before
    public void queueLogEvents() {
        // an earlier test's log service would build its upload with the user manager's native key reader
        LiveLogManager.service = null;
        ShadowChoreographer.setPaused(true); // as StartTest: the started React UI queue asks for every next frame
    }

    @After
    public void dropTheAppsCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        LiveLogManager.service = uploader;
    }

    private static DefaultWebviewActivity open() {
        // NetEnvironmentManager's set-up, with a loopback host: the start's own host stays encoded (string stand-in)
        NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl("http://127.0.0.1:8080/").setAllowHttp(true).build());
        DownloadManager2.getInstance().init(RuntimeEnvironment.getApplication(), 3, 5, 3000L, false, false, false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebManager.getInstance().openWeb(caller, new WebParam().setUrl(PAGE).setTitle("Help").setShowProgress(true));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // the container reads its param under its own hidden key (left encoded by the stand-in reader)
        intent.putExtra(StringDecoder.decode("302E232536282132352A2636253A36", "uvwwwwvww"), (WebParam) intent.getParcelableExtra(WebManager.EXTRA_WEB_PARAM_KEY));
        return Robolectric.buildActivity(DefaultWebviewActivity.class, intent).setup().get();
    }

    @Test
    public void localPageShowsProgressErrorViewAndStoredResources() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DefaultWebviewActivity page = open();
        // the web side as this start configured it (the manager keeps the first start's in one process)
        AppConfig6 web = WebSdkManager.getInstance().getDelegate().provideWebInterface();
        assertSame(app, WebSdkManager.getInstance().getDelegate().provideContext());
        assertEquals(WebService.class, web.getServiceClass());
        assertEquals(app.getPackageName(), web.getProcessName());

        WebView view = page.createWebView();
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith(PAGE));
        assertEquals("Help", page.getTitle().toString());
        ViewGroup container = page.findViewById(R.id.webview_container);
        ProgressBar bar = find(container, ProgressBar.class);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, bar.getVisibility());

        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        View retry = container.findViewById(R.id.retryBtn);
        assertNotNull(retry);
        assertEquals(View.INVISIBLE, view.getVisibility());
        retry.performClick();
        assertNull(container.findViewById(R.id.retryBtn));
        assertEquals(View.VISIBLE, view.getVisibility());

        String url = "https://cdn.example.test/h5/app.js";
        File js = new File(WebPackageManager.getInstance().getWebResDir(), "app.js");
        js.getParentFile().mkdirs();
        Files.write(js.toPath(), "var ready = true;".getBytes(StandardCharsets.UTF_8));
        // where the preload client (DownloadWebViewClient) puts a finished download; its own file-name markers are hidden strings
        WebPackageManager.getInstance().checkResource(url, js.getPath());
        WebResourceResponse served = shadowOf(view).getWebViewClient().shouldInterceptRequest(view, url);
        assertEquals("var ready = true;", new String(served.getData().readAllBytes(), StandardCharsets.UTF_8));
        assertNull(shadowOf(view).getWebViewClient().shouldInterceptRequest(view, "https://cdn.example.test/h5/other.js"));
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
