/*
 * Supplies the web-view host behaviour that WebViewActivitySpi asks for: a host allow-list, a host
 * pattern check, handling of main-frame load errors, and tracking when the toolbar back button is
 * pressed. On a main-frame error, onMainFrameError first restores the title from the activity's
 * WebParam, then hands off to reportMainFrameError, which logs details only when BizBaseConfig
 * enables web error reports. On back press, the first two path segments of the page URL choose a
 * tracking event. For one subgroup, trackingTransferFaq builds the payload from the URL's query
 * parameters. All keys, paths and event names come from StringDecoder.decode when the class is
 * initialised.
 */
package com.dalveren.bke.digitalbank.container.base.web;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.base.webview.WebViewActivitySpi;
import com.dalveren.bke.digitalbank.container.base.config.BizBaseConfig;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.bke.lib.web.webview.BaseWebview;
import com.dalveren.react_lib.core.AbsWebviewActivity;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.UserParamsHelper;
import com.dalveren.sz.loguploader.LiveLogManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewActivityImpl implements WebViewActivitySpi {

    public static final String TAG = StringDecoder.decode("221215211F13013416011E011E020F3F180519", "uwwwvvvuu");

    /**
     * onToolbarBackPressed compares these four constants with the second path segment;
     * URL_PATH_HELP_CENTRE below is compared with the first segment.
     */
    private static final String URL_PATH_HELP_CENTRE_HOME = StringDecoder.decode("1E181812", "vwuwwuvvu");
    private static final String URL_PATH_HELP_CENTRE_SEARCH = StringDecoder.decode("05131705151E", "vvvwvvwvv");
    private static final String URL_PATH_HELP_CENTRE_DETAILS = StringDecoder.decode("121002141C1B04", "vuvuuwwwu");
    private static final String URL_PATH_HELP_CENTRE_TRANSFER_FAQS = StringDecoder.decode("0207161B041110045A10140606", "vuwuwwuvw");

    private static final String URL_PATH_HELP_CENTRE = StringDecoder.decode("1E131B0558161219031304", "vvwuuuwww");

    /**
     * trackingTransferFaq looks for these query-parameter names, and copies each match's value
     * under its own fixed payload key.
     */
    private static final String TRANSFER_FAQS_TRAN_TYPE = StringDecoder.decode("02051418220C0610", "vwuvvuvuv");
    private static final String TRANSFER_FAQS_TRAN_STATUS = StringDecoder.decode("0105171B250114020306", "uwvuvuuvv");
    private static final String TRANSFER_FAQS_TRAN_NO = StringDecoder.decode("0105171B381A", "uwvuvuuvu");
    private static final String TRANSFER_FAQS_REF_NO = StringDecoder.decode("0512133819", "wwuvvwvvv");

    /**
     * When BizBaseConfig.isOpenWebErrorReport() is true, this logs the error code, description and
     * failing URL, then the current network type from NetManager, and emits one LiveLogManager
     * event. Otherwise it writes a single log line and reports nothing else.
     */
    private void reportMainFrameError(int errorCode, String description, String failingUrl) {
        if (BizBaseConfig.isOpenWebErrorReport()) {
            AdapterCore.getLogHandler().log(TAG, StringDecoder.decode("03041F1212100410132415131B104F253632393329223037203C3220293A3A343129253630332930272739275B571F18131A551F0698CBEC1307071A04361813134B", "wvvuuuvuw") + errorCode + StringDecoder.decode("595512130416051C05011C19184A", "uuvvwuwuu") + description + StringDecoder.decode("5A5510141C1B1E1B1123071A48", "vuvuuwwuv") + failingUrl);
            AdapterCore.getLogHandler().log(TAG, StringDecoder.decode("1910030019041D57020E0512571F054C", "wuwwvvvwv") + NetManager.getInstance().getNetType());
            LiveLogManager.logEvent(StringDecoder.decode("001214031E1002291B1816122A07141213281205041A05", "wwvuwuuvw"));
        } else {
            AdapterCore.getLogHandler().log(TAG, StringDecoder.decode("0710071A05033B171E1B3305141A123304051A075B55141818101E12551E063807131820101732070518042412051A0501571E055611141904105B57050218055505100718040259", "uuwuwwvvw"));
        }
    }

    /**
     * The payload always starts with the user id. Only query parameters whose names equal one of
     * the four TRANSFER_FAQS constants are copied, and all others are ignored. If a name repeats
     * in the URL, getQueryParameter gives its first value each time, so the key just gets the same
     * value again. A single track call follows the loop.
     */
    private void trackingTransferFaq(Uri uri) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("001F13", "uvwwuuwww"), AdapterCore.getUserHandler().getUserId());
        for (String parameterName : uri.getQueryParameterNames()) {
            if (TRANSFER_FAQS_TRAN_TYPE.equals(parameterName)) {
                params.put(StringDecoder.decode("0104171B061616011E1A1829010C0710", "uvvuuwuuw"), uri.getQueryParameter(parameterName));
            } else if (TRANSFER_FAQS_TRAN_STATUS.equals(parameterName)) {
                params.put(StringDecoder.decode("02051619051415011F191928040214020005", "vwwwvuvuv"), uri.getQueryParameter(parameterName));
            } else if (TRANSFER_FAQS_TRAN_NO.equals(parameterName)) {
                params.put(StringDecoder.decode("01051418051416021C1A192A180318171307", "uwuvvuuvu"), uri.getQueryParameter(parameterName));
            } else if (TRANSFER_FAQS_REF_NO.equals(parameterName)) {
                params.put(StringDecoder.decode("0713101304131914102A18031B141305", "uvvvvvwwu"), uri.getQueryParameter(parameterName));
            }
        }
        AdapterCore.getTrackingHandler().track(StringDecoder.decode("10170429191F0603", "vvuvuvuww"), "", StringDecoder.decode("1717161E28170218", "uvuuwuvvv"), StringDecoder.decode("141B1C141C", "wwuwwvwvw"), params);
    }

    /**
     * May return null, since it hands back whatever hostWhiteList the high config holds, mapping
     * each key to a list of strings.
     */
    @Nullable
    @Override
    public Map<String, List<String>> getHostWhiteList() {
        return UserConfig.getHighConfig().bankingWebBridgeConfig.hostWhiteList;
    }

    /**
     * A null host gives false. Otherwise String.matches requires the whole host to match the
     * pattern, not just a substring.
     */
    @Override
    public boolean isSeabankHost(String host) {
        if (host == null) {
            return false;
        }
        return host.matches(StringDecoder.decode("5E585D2B585C490413171416191D295814192A581E13", "vvwwvuvwv"));
    }

    @Override
    public void onMainFrameError(AbsWebviewActivity webviewActivity, int errorCode, String description, String failingUrl) {
        // The title is set only when a WebParam exists and its title is non-empty. With no
        // WebParam or an empty title, the current title stays. The error report runs in every
        // case.
        WebParam config = webviewActivity.getWebParam();
        if (config != null && !TextUtils.isEmpty(config.getTitle())) {
            webviewActivity.setTitle(config.getTitle());
            AdapterCore.getLogHandler().log(TAG, StringDecoder.decode("191838161E183104141B13300505190556021314031E120157021C021A10571E054D", "vvuwwvwvu") + config.getTitle());
        }
        reportMainFrameError(errorCode, description, failingUrl);
    }

    @Override
    public void onToolbarBackPressed(BaseWebview webview) {
        // Nothing is tracked when the web view or its URL is null.
        if (webview != null && webview.getUrl() != null) {
            Uri uri = Uri.parse(webview.getUrl());
            List<String> pathSegments = uri.getPathSegments();
            // At least two path segments are needed. For a path /a/b, segment 0 is "a" and segment
            // 1 is "b"; a path with one segment or none returns before any tracking.
            if (pathSegments == null || pathSegments.size() <= 1) {
                return;
            }
            String groupName = pathSegments.get(0);
            String subGroupName = pathSegments.get(1);
            // Only a first segment equal to URL_PATH_HELP_CENTRE leads to tracking. The second
            // segment picks the event, sent with UserParamsHelper's user params, and an unmatched
            // second segment tracks nothing.
            if (TextUtils.equals(groupName, URL_PATH_HELP_CENTRE)) {
                if (TextUtils.equals(subGroupName, URL_PATH_HELP_CENTRE_HOME)) {
                    AdapterCore.getTrackingHandler().track(StringDecoder.decode("1E131A0628141318030413", "vvvvwwvvw"), "", StringDecoder.decode("1516161D28140319", "wwuvwvwww"), StringDecoder.decode("14191E141C", "wuwwwvwuv"), UserParamsHelper.getUserParams());
                } else if (TextUtils.equals(subGroupName, URL_PATH_HELP_CENTRE_SEARCH)) {
                    AdapterCore.getTrackingHandler().track(StringDecoder.decode("1F121907291613180205122A04131404151E281B05", "wwuwvuvvv"), "", StringDecoder.decode("1417141E2817021B", "vvwuwuvuu"), StringDecoder.decode("151B1E161C", "vwwuwwuwu"), UserParamsHelper.getUserParams());
                } else if (TextUtils.equals(subGroupName, URL_PATH_HELP_CENTRE_DETAILS)) {
                    AdapterCore.getTrackingHandler().track(StringDecoder.decode("1F131B062A15131B02051328101407", "wvwvuvvuv"), "", StringDecoder.decode("1516161D29170318", "wwuvvuwvu"), StringDecoder.decode("151B1E161D", "vwwuvwuww"), UserParamsHelper.getUserParams());
                } else if (TextUtils.equals(subGroupName, URL_PATH_HELP_CENTRE_TRANSFER_FAQS)) {
                    // Unlike the other subgroups, this one builds its payload from the URL's query
                    // parameters instead of the shared user params.
                    trackingTransferFaq(uri);
                }
            }
        }
    }
}
