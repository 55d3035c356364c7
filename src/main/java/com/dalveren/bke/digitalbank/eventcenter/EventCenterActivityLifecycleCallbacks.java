/*
 * Reports screen visits to the event center singleton, registered as an activity lifecycle
 * listener. On resume it picks a page name for the activity and hands it, with the activity, to
 * putCustomData. The name is a React bundle name, a link built from the web page's URL host, or an
 * ACTIVITY_NAMES entry. When a session id exists it also sends a start PageEvent once per created
 * activity, and it sends an end PageEvent when an activity is destroyed. The createdActivities
 * marks tie these calls together: onActivityCreated sets them, and the first qualifying resume or
 * the destroy callback clears them.
 */
package com.dalveren.bke.digitalbank.eventcenter;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.PageEvent;
import com.dalveren.react_lib.core.EventCenterManager;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.RNPageOptManager;
import com.dalveren.react_lib.core.StringDecoder;

import id.co.zennevik.digitalbank.guide.GuideActivity;
import id.co.zennevik.digitalbank.verifycode.VerifyCodeActivity;
import id.co.zennevik.digitalbank.login.BackPressListener;
import id.co.zennevik.digitalbank.customerservice.CustomerServiceCallActivity;
import id.co.zennevik.digitalbank.react.DbBaseReactActivity;
import id.co.zennevik.digitalbank.risk.RiskDetectedActivity;
import id.co.zennevik.digitalbank.setpin.SetPinCodeActivity;
import id.co.zennevik.digitalbank.intro.IntroActivity;
import id.co.zennevik.digitalbank.settings.SettingsActivity;
import id.co.zennevik.digitalbank.verifydob.VerifyDobActivity;
import id.co.zennevik.digitalbank.webview.DefaultWebviewActivity;
import id.co.zennevik.digitalbank.profile.ProfileActivity;
import id.co.zennevik.digitalbank.main.MainActivity;
import id.co.zennevik.digitalbank.result.ResultActivity;
import id.co.zennevik.digitalbank.setpwd.SetPwdActivity;
import id.co.zennevik.digitalbank.confirm.ConfirmActivity;
import id.co.zennevik.digitalbank.status.StatusActivity;
import id.co.zennevik.digitalbank.ktpcamera.AutoCaptureHostActivity;
import id.co.zennevik.digitalbank.updatepwd.UpdatePwdActivity;
import id.co.zennevik.digitalbank.register.RegisterActivity;
import id.co.zennevik.digitalbank.senhshs.VerificationSession;
import id.co.zennevik.digitalbank.facialuserinfo.FacialUserInfoActivity;
import id.co.zennevik.digitalbank.detail.DetailActivity;

import java.util.HashMap;
import java.util.Map;

public class EventCenterActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Prefix of the page name for web pages; onActivityResumed appends the host of the page URL to
     * it.
     */
    public static final String DEEP_LINK_PREFIX = StringDecoder.applyKey("1705075801101459", "vuwwvuvvu");
    public static final String TAG = EventCenterActivityLifecycleCallbacks.class.getSimpleName();
    /**
     * Maps an activity's canonical class name to the page name passed to putCustomData. Each value
     * is an applyKey result with the first match of a second applyKey result removed; replaceFirst
     * reads that second string as a regular expression. Some keys are put more than once
     * (MainActivity, VerifyDobActivity, DetailActivity), and a HashMap keeps only the value from
     * the last put for a key.
     */
    public static final Map<String, String> ACTIVITY_NAMES = new HashMap<String, String>() {
        {
            put(MainActivity.class.getCanonicalName(), StringDecoder.applyKey("591606075A130D02130419171B", "vwvwuvuvv").replaceFirst(StringDecoder.applyKey("58", "wvwwvvvwv"), ""));
            put(MainActivity.class.getCanonicalName(), StringDecoder.applyKey("5A170705591B141F18", "uvwuvvuvv").replaceFirst(StringDecoder.applyKey("5A", "uuuvwuuvv"), ""));
            put(BackPressListener.class.getCanonicalName(), StringDecoder.applyKey("590205120759191A101F19", "vwvwuvuuw").replaceFirst(StringDecoder.applyKey("5A", "uuuvwuuvu"), ""));
            put(RegisterActivity.class.getCanonicalName(), StringDecoder.applyKey("5A00051304590413101C06021304", "uuvvvvvvw").replaceFirst(StringDecoder.applyKey("59", "vvuuwwwwu"), ""));
            put(VerifyCodeActivity.class.getCanonicalName(), StringDecoder.applyKey("59020613045A0010051F110C15191113", "vwuvvuvuw").replaceFirst(StringDecoder.applyKey("5A", "uvwuwvvvu"), ""));
            put(GuideActivity.class.getCanonicalName(), StringDecoder.applyKey("5A0306120558101B0110041818151E19101B001B171205", "uvuwwwuuu").replaceFirst(StringDecoder.applyKey("5A", "uvuwuwvvu"), ""));
            put(IntroActivity.class.getCanonicalName(), StringDecoder.applyKey("5802051307590012041E110F061C1815181212", "wwvvuvvwv").replaceFirst(StringDecoder.applyKey("58", "wvwvwvuuu"), ""));
            put(SetPinCodeActivity.class.getCanonicalName(), StringDecoder.applyKey("590206130758061301061E1B151A1310", "vwuvuwuvu").replaceFirst(StringDecoder.applyKey("58", "wwwwvvuuv"), ""));
            put(SetPwdActivity.class.getCanonicalName(), StringDecoder.applyKey("59000413045A04120129050012", "vuwvvuwwu").replaceFirst(StringDecoder.applyKey("58", "wwwvwvvvu"), ""));
            put(UpdatePwdActivity.class.getCanonicalName(), StringDecoder.applyKey("5803051004590006131602132A060111", "wvvuvvuvw").replaceFirst(StringDecoder.applyKey("5A", "uvvuwwvuu"), ""));
            put(ConfirmActivity.class.getCanonicalName(), StringDecoder.applyKey("59000612055A10180213072A070011", "vuuwwuuvv").replaceFirst(StringDecoder.applyKey("58", "wvwvvuwwu"), ""));
            put(VerifyDobActivity.class.getCanonicalName(), StringDecoder.applyKey("5A00041204580012051C130E28121814", "uuwwvwvww").replaceFirst(StringDecoder.applyKey("59", "vvuwwvwww"), ""));
            put(MainActivity.class.getCanonicalName(), StringDecoder.applyKey("5A020513075A1317161C161A06141210", "uwvvuuuvu").replaceFirst(StringDecoder.applyKey("58", "wwwvwvuwv"), ""));
            put(CustomerServiceCallActivity.class.getCanonicalName(), StringDecoder.applyKey("59000412055A1016161F141B2814141A1B", "vuwwwuvwu").replaceFirst(StringDecoder.applyKey("5A", "uuwvwuwuv"), ""));
            put(FacialUserInfoActivity.class.getCanonicalName(), StringDecoder.applyKey("5800041005581017151E141B2A02041304291E1B111A", "wuwuwwvvv").replaceFirst(StringDecoder.applyKey("59", "vuvuuuwwu"), ""));
            put(VerificationSession.class.getCanonicalName(), StringDecoder.applyKey("59000610055A1117141F14192A0110051F111F1614011E1A19", "vuuuwuwvw").replaceFirst(StringDecoder.applyKey("59", "vwvvuvwvu"), ""));
            put(ResultActivity.class.getCanonicalName(), StringDecoder.applyKey("5A030512055A181912011F1B1207140404001A0412", "uvvwwuwww").replaceFirst(StringDecoder.applyKey("58", "wuwvuwuvu"), ""));
            put(StatusActivity.class.getCanonicalName(), StringDecoder.applyKey("590306120559181910021F1812071F19", "vvuwwvwwu").replaceFirst(StringDecoder.applyKey("5A", "uvvuwwwvv"), ""));
            put(ProfileActivity.class.getCanonicalName(), StringDecoder.applyKey("5A020510055A1B1F1C111814", "uwvuwuuvw").replaceFirst(StringDecoder.applyKey("58", "wvvwwuwvu"), ""));
            put(VerifyDobActivity.class.getCanonicalName(), StringDecoder.applyKey("5902051204580110051F110F28121815", "vwvwvwwuw").replaceFirst(StringDecoder.applyKey("59", "vvwvuwuuw"), ""));
            put(DetailActivity.class.getCanonicalName(), StringDecoder.applyKey("590204100758051210060512031C1202", "vwwuuwuvv").replaceFirst(StringDecoder.applyKey("5A", "uuuvvvvwv"), ""));
            put(DetailActivity.class.getCanonicalName(), StringDecoder.applyKey("5A0306120758061213050410011C1201", "uvuwuwvvu").replaceFirst(StringDecoder.applyKey("59", "vvwuwwuwv"), ""));
            put(RiskDetectedActivity.class.getCanonicalName(), StringDecoder.applyKey("580006120458051E051C3110031314031212", "wuuwvwwwv").replaceFirst(StringDecoder.applyKey("58", "wvvuwuvuw"), ""));
            put(MainActivity.class.getCanonicalName(), StringDecoder.applyKey("591605055818171E18", "vwuuwuvwv").replaceFirst(StringDecoder.applyKey("59", "vvwuwvwvw"), ""));
            put(DbBaseReactActivity.class.getCanonicalName(), StringDecoder.applyKey("5A05121415025A15160612", "uwwuvvuww").replaceFirst(StringDecoder.applyKey("5A", "uwvvvvuuw"), ""));
            put(AutoCaptureHostActivity.class.getCanonicalName(), StringDecoder.applyKey("591A135901171C10161305021F131F14140113071E190119", "vwvvuvwuu").replaceFirst(StringDecoder.applyKey("58", "wuwvvuwuv"), ""));
            put(DefaultWebviewActivity.class.getCanonicalName(), StringDecoder.applyKey("5A001317590010171416031F031F030C", "uwvuvwuuu").replaceFirst(StringDecoder.applyKey("59", "vvvvuwuvv"), ""));
            put(SettingsActivity.class.getCanonicalName(), StringDecoder.applyKey("59181259161113051005062806051A1811", "vuwvwuwwu").replaceFirst(StringDecoder.applyKey("58", "wuvwwwuvu"), ""));
        }
    };
    /**
     * Keyed by hashCode, so no reference to the activity is held. An entry is removed when a
     * start event is sent in onActivityResumed or when the activity is destroyed.
     */
    public Map<Integer, Boolean> createdActivities = new HashMap<>();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Marks the activity as new, so that its first resume while a session exists sends one
        // start event; later resumes of the same instance find no mark.
        createdActivities.put(activity.hashCode(), true);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // While the event center is not running nothing is recorded and the created mark is kept,
        // so a later resume can still send the start event.
        if(!EventCenterManager.getInstance().isRunning()) {
            return;
        }
        // Branches are tried in order and the first match wins. The page-opt path returns right
        // after recording the bundle, so no start event is sent there and the mark stays until the
        // activity is destroyed.
        if (RNPageOptManager.isEnabled() && RNPageOptManager.isPageOptActive(activity)) {
            String bundleName = RNPageOptManager.getCurrentBundle(activity);
            if (bundleName != null) {
                // replace removes every literal occurrence, unlike the regex replaceFirst used in
                // ACTIVITY_NAMES; a null bundle name records nothing.
                EventCenterManager.getInstance().putCustomData(bundleName.replace(StringDecoder.applyKey("35051D1805101358041B59", "uvuwuuvuv"), ""), activity);
            }
            return;
        } else {
            if (activity instanceof MainActivity) {
                // MainActivity is recorded only while no user is logged in. ACTIVITY_NAMES.get
                // returns null for a class name with no entry, and that null is passed on as the
                // page name.
                if (!ServiceLocator2.getInstance().getService(IUserManager.class).isLogin()) {
                    String activityClassName = activity.getClass().getCanonicalName();
                    EventCenterManager.getInstance().putCustomData(ACTIVITY_NAMES.get(activityClassName), activity);
                }
            } else if (activity instanceof DbBaseReactActivity) {
                // Same rule as the page-opt path: the bundle name minus the applyKey text, skipped
                // when null.
                String bundleName = ((DbBaseReactActivity) activity).getBundleName();
                if (bundleName != null) {
                    EventCenterManager.getInstance().putCustomData(bundleName.replace(StringDecoder.applyKey("37051D1807101258071959", "wvuwwuwuu"), ""), activity);
                }
            } else if (activity instanceof DefaultWebviewActivity) {
                // The name is DEEP_LINK_PREFIX followed by the URL's host, so a URL whose host is
                // h gives the prefix then h; an empty URL leaves the bare prefix.
                String deepLink = DEEP_LINK_PREFIX;
                String url = ((DefaultWebviewActivity) activity).getWebParam().getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        deepLink += uri.getHost();
                    }
                }
                AdapterCore.getLogHandler().d(TAG, StringDecoder.applyKey("1A1B3714021F011C020C271304031B12115A550213155606161213551B171A134C57", "uuvwvvwuv") + deepLink);
                EventCenterManager.getInstance().putCustomData(deepLink, activity);
            } else {
                String activityClassName = activity.getClass().getCanonicalName();
                // Other activities are recorded only when their class has an entry. Unlisted
                // screens produce no custom data but can still send the start event below.
                if(ACTIVITY_NAMES.containsKey(activityClassName)) {
                    EventCenterManager.getInstance().putCustomData(ACTIVITY_NAMES.get(activity.getClass().getCanonicalName()), activity);
                }
            }
        }

        // The page data above is recorded even without a session; only the start event needs a
        // non-empty session id.
        final String sessionId = EventCenterManager.getInstance().getSessionId();
        if(TextUtils.isEmpty(sessionId)) {
            return;
        }
        final Boolean state = createdActivities.get(activity.hashCode());
        // The mark is removed before the event is built, so a second resume of the same instance
        // sends nothing. Boolean.TRUE.equals also treats a missing (null) entry as not created.
        if(Boolean.TRUE.equals(state)) {
            createdActivities.remove(activity.hashCode());

            // startTime and endTime are taken around building the event, so they differ only by
            // the time spent logging. The event name is a fixed applyKey prefix followed by the
            // session id.
            final PageEvent listener = new PageEvent();
            listener.startTime = System.currentTimeMillis();
            listener.appId = EventCenterManager.getInstance().getAppId();
            listener.eventName = StringDecoder.applyKey("0700051F29", "wuvwvwwwv") + sessionId;
            AdapterCore.getLogHandler().d(TAG, StringDecoder.applyKey("0503051E4F5706161210564B56", "uvvvuwvwu") + listener.appId + StringDecoder.applyKey("5A5519141813574857", "vuwuuvwuw") + listener.eventName);
            listener.endTime = System.currentTimeMillis();
            EventCenterManager.getInstance().addListener(listener);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The mark is cleared before the running and session checks, so entries for destroyed
        // activities are dropped even when no end event is sent.
        createdActivities.remove(activity.hashCode());
        if(!EventCenterManager.getInstance().isRunning()) {
            return;
        }
        final String sessionId = EventCenterManager.getInstance().getSessionId();
        if(TextUtils.isEmpty(sessionId)) {
            return;
        }

        // Built like the start event but with its own name prefix. Unlike the start event, it
        // needs no created mark or class check: every destroyed activity sends one while the
        // center runs with a session.
        final PageEvent listener = new PageEvent();
        listener.startTime = System.currentTimeMillis();
        listener.appId = EventCenterManager.getInstance().getAppId();
        listener.eventName = StringDecoder.applyKey("05180728", "uwwwwwvwu") + sessionId;
        AdapterCore.getLogHandler().d(TAG, StringDecoder.applyKey("061A064D5605161012564856", "vuvwvuwww") + listener.appId + StringDecoder.applyKey("5A5718161812564B55", "vwvwuwvvu") + listener.eventName);
        listener.endTime = System.currentTimeMillis();
        EventCenterManager.getInstance().addListener(listener);
    }
}
