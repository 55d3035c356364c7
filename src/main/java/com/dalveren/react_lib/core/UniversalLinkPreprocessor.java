/*
 * Runs as one step of a router chain: it reads the SuperRouterModel from the chain and rewrites it
 * in place. It then returns either its own holder for the model or chain.getRouter(). An invalid
 * model is logged, reported through DeepLinkUtils.handleErrorRouteByRn with code 1000005, and ends
 * this step. For models whose platform and type match the expected values, the path is tested
 * against two patterns. An account path gets user, account-state, app-version, device and client
 * query parameters plus a one-rule web config. A closable path gets three fixed parameters plus a
 * two-rule config with a close label. One exact path opens live chat instead.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.sz.library.livechat.DefaultLiveChatActivity;

import id.co.zennevik.digitalbank.R;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds query parameters and web configuration to web routes before they are passed on.
 */
public class UniversalLinkPreprocessor implements RequestFactory {
    /**
     * These names come from NativeCipher.applyKey during class initialization, so an exception
     * there stops the class from loading.
     */
    public static final String PARAM_USER_ID = NativeCipher.applyKey("001C11","uuuvwwvvu");
    public static final String PARAM_ACCOUNT_TYPE = NativeCipher.applyKey("050316010206","vwwuwuwww");
    public static final String PARAM_APP_VERSION = NativeCipher.applyKey("16060729011307061C1818","wvwvwvuuu");
    public static final String PARAM_DEVICE_MODEL = NativeCipher.applyKey("1B1A121019","vuvuuwwuw");
    public static final String PARAM_CLIENT = NativeCipher.applyKey("1A06","uuuuvvvuw");
    public static final String PARAM_TAG = NativeCipher.applyKey("1019161719103C19121C1416011A07","uwwuuuuwv");
    public static final String PARAM_SOURCE = NativeCipher.applyKey("0605181204130404231F12003D1F1213121B","vwwuvvwwu");
    public static final String PARAM_MODE = NativeCipher.applyKey("1416161E1325181B1F140E","wwuvvuwwv");
    public static final String CLIENT_ID = NativeCipher.applyKey("16191304181E12","wwwvwwvvw");
    /**
     * Exactly one of these two is sent, chosen in the account branch by isOpendedAccount.
     */
    public static final String ACCOUNT_NOT_OPENED = NativeCipher.applyKey("0605125718195B15181705131E1910","vwwwwwvww");
    public static final String ACCOUNT_OPENED = NativeCipher.applyKey("061906035618185A14191707131F1911","vvuwvwvwv");

    /**
     * Used only in the closable branch, as the PARAM_TAG and PARAM_MODE values.
     */
    public static final String TAG_VALUE_A = NativeCipher.applyKey("45","uwuwvuwvv");
    public static final String TAG_VALUE_B = NativeCipher.applyKey("46","wvvuuuuvv");

    /**
     * Keys of the web config JSON. CONFIG_RULES_KEY holds the rules array, and each rule object
     * carries RULE_TYPE_KEY, RULE_FLAG_KEY and, for the close rule only, CLOSE_LABEL_KEY.
     */
    public static final String CONFIG_RULES_KEY = NativeCipher.applyKey("1916001E1114021F18193806031F1A1805","wwvwvuvvw");
    public static final String RULE_TYPE_KEY = NativeCipher.applyKey("020E0510","vwuuwwwvw");
    public static final String RULE_FLAG_KEY = NativeCipher.applyKey("051C1113","vuuvuuuwu");
    public static final String CLOSE_LABEL_KEY = NativeCipher.applyKey("011C011B13","uuuwvwuuu");

    /**
     * NO_PREFETCH and PREFETCH go under RULE_TYPE_KEY, and ZERO_FLAG and ONE_FLAG go under
     * RULE_FLAG_KEY.
     */
    public static final int NO_PREFETCH = 0;
    public static final int PREFETCH = 1;
    public static final int ZERO_FLAG = 0;
    public static final int ONE_FLAG = 1;

    public static final String TAG = UniversalLinkPreprocessor.class.getSimpleName();
    /**
     * Both patterns are tried with find, so a match anywhere in the path counts. The account
     * pattern is checked first and wins if both match.
     */
    public static final Pattern ACCOUNT_PATH_PATTERN = Pattern.compile(NativeCipher.applyKey("281F02010504484F2A592B5929265D59141A151F131810055916191B","vwvuuwwuv"));
    public static final Pattern CLOSABLE_PATH_PATTERN = Pattern.compile(NativeCipher.applyKey("5A1B1E160718061E03102A48051410103E13482A135E","uvwuuwuww"));


    @Override
    public RouterModelHolder createRequest(SuperRouterProvider chain) {
        SuperRouterModel model = chain.getModel();
        RouterModelHolder result = new RouterModelHolder(model);

        final boolean ROUTER_MODEL_VALID = DeepLinkUtils.checkRouterModel(model);

        // On failure this step returns its own holder rather than chain.getRouter(), and the model
        // is left unchanged.
        if (!ROUTER_MODEL_VALID) {
            AdapterCore.getLogHandler().e(TAG, NativeCipher.applyKey("051900031205561C05571F1B01161B1F115A57041A02031204554B57", "wvuwwwvuv") + model);
            DeepLinkUtils.handleErrorRouteByRn(model.universalLink, 1000005);
            return result;
        }

        // Only models whose platform matches ignoring case and whose type matches exactly are
        // rewritten. Every other model falls through to chain.getRouter() untouched.
        if (model.identifier.platform.equalsIgnoreCase(NativeCipher.applyKey("021315", "uvwuwwuuv"))) {
            if (model.identifier.type.equals(NativeCipher.applyKey("07161113","wwvvvwvuw"))) {

                String path = model.identifier.path;

                // One builder serves both rewrite branches. appendQueryParameter adds to any query
                // the path already has instead of replacing it.
                Uri.Builder uriBuilder = Uri.parse(path).buildUpon();

                // rule becomes the first entry in either branch, and rules keeps the entries in
                // the order they are added.
                JSONObject webconfig = new JSONObject();
                JSONObject rule = new JSONObject();
                JSONArray rules = new JSONArray();

                if (ACCOUNT_PATH_PATTERN.matcher(path).find()) {
                    // The parameters are appended in the order user id, account state, app
                    // version, device model, then the fixed client value. buildApplicationData is
                    // called once for each of its two values.
                    Uri accountUri = uriBuilder.appendQueryParameter(PARAM_USER_ID, AdapterCore.getUserHandler().getUserId())
                            .appendQueryParameter(PARAM_ACCOUNT_TYPE, ServiceLocator2.getInstance().get(IUserManager.class).getUserInfo().isOpendedAccount() ? ACCOUNT_OPENED : ACCOUNT_NOT_OPENED)
                            .appendQueryParameter(PARAM_APP_VERSION, AppInfoUtil.buildApplicationData().getAppVersion())
                            .appendQueryParameter(PARAM_DEVICE_MODEL, AppInfoUtil.buildApplicationData().getModel())
                            .appendQueryParameter(PARAM_CLIENT, CLIENT_ID)
                            .build();

                    // The path is replaced before the JSON is built. If the JSON step fails, the
                    // model keeps the new path but gets no web config.
                    model.identifier.path = accountUri.toString();

                    try {
                        rule.put(RULE_TYPE_KEY, PREFETCH);
                        rule.put(RULE_FLAG_KEY, ZERO_FLAG);
                        rules.put(rule);

                        webconfig.put(CONFIG_RULES_KEY, rules);
                    } catch (JSONException e) {
                        // A JSON error ends the step with this holder, the same as an invalid
                        // model, instead of continuing to chain.getRouter().
                        AdapterCore.getLogHandler().e(TAG, "webconfig parse error", e);
                        return result;
                    }

                    // Stored as a string of the shape {CONFIG_RULES_KEY: [{RULE_TYPE_KEY: 1,
                    // RULE_FLAG_KEY: 0}]}, using the constants' values as key names.
                    model.identifier.config.put(NativeCipher.applyKey("2A29071A000312042A021317361A19111F12","uvuuuwwvu"), webconfig.toString());
                } else if (CLOSABLE_PATH_PATTERN.matcher(path).find()) {


                    // Closable pages get only the fixed tag, source and mode parameters, with no
                    // user or device data.
                    Uri closableUri = uriBuilder.appendQueryParameter(PARAM_TAG, TAG_VALUE_A)
                            .appendQueryParameter(PARAM_SOURCE, NativeCipher.applyKey("02070313","vuvvvuuvv"))
                            .appendQueryParameter(PARAM_MODE, TAG_VALUE_B)
                            .build();

                    model.identifier.path = closableUri.toString();

                    try {
                        // The first rule is NO_PREFETCH with ZERO_FLAG. The second, added after
                        // it, is PREFETCH with ONE_FLAG and a localized close label.
                        rule.put(RULE_TYPE_KEY, NO_PREFETCH);
                        rule.put(RULE_FLAG_KEY, ZERO_FLAG);
                        rules.put(rule);


                        JSONObject closeRule = new JSONObject();
                        closeRule.put(RULE_TYPE_KEY, PREFETCH);
                        closeRule.put(RULE_FLAG_KEY, ONE_FLAG);
                        // The label is read from string resources through the AppProxy context at
                        // call time, so it follows that context's current locale.
                        closeRule.put(CLOSE_LABEL_KEY, AppProxy.getInstance().getContext().getString(R.string.text_close));
                        rules.put(closeRule);

                        webconfig.put(CONFIG_RULES_KEY, rules);
                    } catch (JSONException e) {
                        AdapterCore.getLogHandler().e(TAG, "webconfig parse error", e);
                        return result;
                    }

                    // Resulting string: {CONFIG_RULES_KEY: [{RULE_TYPE_KEY: 0, RULE_FLAG_KEY: 0},
                    // {RULE_TYPE_KEY: 1, RULE_FLAG_KEY: 1, CLOSE_LABEL_KEY: label}]}.
                    model.identifier.config.put(NativeCipher.applyKey("2929071A020310072A011317361819131C12","vvuuwwuuu"), webconfig.toString());

                } else {
                    // A path that matches neither pattern but equals this fixed value opens live
                    // chat here and never reaches the web processor.
                    if (NativeCipher.applyKey("581B1259161E1602151802","wvwvuvwvw").equals(model.identifier.path)){
                        String url = model.universalLink;
                        // A null or empty universal link falls back to LiveChatTask.getLanguage()
                        // as the URL.
                        if (TextUtils.isEmpty(url)){
                            url = LiveChatTask.getLanguage();
                        }
                        // If processUrl returns false, it is retried with the language URL, but
                        // only while no DefaultLiveChatActivity is found.
                        if (!LiveChatManager.getInstance().processUrl(AppManager.getInstance().getTopActivity(), url)) {
                            if (AppManager.getInstance().findActivity(DefaultLiveChatActivity.class) == null){
                                LiveChatManager.getInstance().processUrl(AppManager.getInstance().getTopActivity(), LiveChatTask.getLanguage());
                            }
                        }

                        // The route is marked handled whether or not either processUrl call
                        // returned true.
                        return result.markHandled();
                    }

                    AdapterCore.getLogHandler().i(TAG, "no need to pre process, direct to web processor");
                }
            }
        }

        // Reached after a successful rewrite and for every model not matched above. The model was
        // changed in place, so the new path and config live on the same object.
        return chain.getRouter();
    }
}
