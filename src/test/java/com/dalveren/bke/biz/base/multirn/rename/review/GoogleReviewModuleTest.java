package com.dalveren.bke.biz.base.multirn.rename.review;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.dalveren.bke.bizbase.basern.R;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** JS asks for an in-app review: the rating question, then Play's review or the feedback path, then thanks. */
@RunWith(RobolectricTestRunner.class)
public class GoogleReviewModuleTest {
    public static class Host extends BaseActivity {
        @Override public int initContentViewId() { return id.co.zennevik.digitalbank.R.layout.activity_webproxy; }
    }

    private Host top;
    private final List<Object> answers = new ArrayList<>();
    private GoogleReviewModule module;

    @Before
    public void setUp() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        top = Robolectric.buildActivity(Host.class).setup().get();
        AppManager.getInstance().addActivity(top);
        module = new GoogleReviewModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        AppManager.getInstance().removeActivity(top);
    }

    private String shownTitle() {
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(com.dalveren.bke.lib.commonui.R.id.dialog_title)).getText().toString();
    }

    private void tap(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    @Test
    public void noLeadsToTheFeedbackQuestionAndSharingEndsWithThanks() {
        module.requestReviewInApp(false, new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
        assertEquals(top.getString(R.string.bke_alert_rating_title), shownTitle());

        tap(com.dalveren.bke.lib.commonui.R.id.btn_dialog_cancel);
        assertEquals(top.getString(R.string.bke_share_feedback_title), shownTitle());

        tap(com.dalveren.bke.lib.commonui.R.id.btn_dialog_confirm);
        assertEquals(top.getString(R.string.bke_thank_feedback_title), shownTitle());
        assertEquals(List.of(true), answers);
    }

    @Test
    public void yesAsksPlayForTheReviewAndThanksWhenPlayHasNone() {
        module.requestReviewInApp(true, new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
        assertEquals(top.getString(R.string.bke_alert_rating_title), shownTitle());

        tap(com.dalveren.bke.lib.commonui.R.id.btn_dialog_confirm);
        // no store app on this device: Play's review request fails and the flow closes with thanks
        for (int i = 0; i < 20 && !top.getString(R.string.bke_thank_feedback_title).equals(shownTitle()); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals(top.getString(R.string.bke_thank_feedback_title), shownTitle());
    }

    @Test
    public void playWithoutAReviewThanksOnlyOnce() {
        module.requestReviewInApp(true, new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
        shownTitle();
        tap(com.dalveren.bke.lib.commonui.R.id.btn_dialog_confirm);
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        int thanks = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(com.dalveren.bke.lib.commonui.R.id.dialog_title);
            if (title != null && top.getString(R.string.bke_thank_feedback_title).equals(title.getText().toString())) {
                thanks++;
            }
        }
        assertEquals(1, thanks);
    }
}
