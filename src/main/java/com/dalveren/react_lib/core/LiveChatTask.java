/*
 * Starts the live chat feature by choosing between a React Native chat manager and a web-based
 * SDK, then plugs the host app's services into the chosen one. execute reads the remote high
 * config, sets the static useRnSdk flag, stores it, and then calls initRnSdk or initWebSdk. The
 * web path registers bridge modules that the chat page calls to navigate, open the app store, pick
 * photos and show toasts or dialogs. The three modules registered by name each answer through a
 * KeyedSetter callback with a JSON boolean. The static helpers logout, dispatchEvent and
 * dispatchMessage go to whichever SDK useRnSdk names, so their target depends on execute having
 * run.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.livechat.chatcommon.proto.ApplicationInfo;
import com.dalveren.livechat.chatcore.util.BubbleCsatNavigatorType;
import com.dalveren.livechat.mediabridgebank.MediaProvider;
import com.dalveren.livechat.mediabridgebank.util.PickPhotoHelper;
import com.dalveren.shopeetracker.model.UserActionV3;
import com.dalveren.web.sdk.bridge.internal.BridgeMessage;
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest;

import id.co.zennevik.digitalbank.photopicker.PhotoPickerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class LiveChatTask extends AbstractEventListener {

    /**
     * Each constant is computed once, at class initialization, by StringCipher.decode. The rest of
     * the class uses them as bundle keys, bridge module names, JSON result keys and URL prefixes.
     */
    public static final String ARG_APP_NAME = StringCipher.decode("391F0313351E16012114051E", "uvuvvvwuu");

    public static final String ARG_CLIENT_TYPE = StringCipher.decode("3A1E0312341E16022217041E","vwuwwvwvv");

    public static final String EVENT_BRIDGE_NAME = StringCipher.decode("1B153317151F171B2312041C101F1517031C1818","wvuvvvvwu");

    public static final String ARG_PLATFORM = StringCipher.decode("1A143017151F171A2013051F101F1517021F1919","vwvvvvvvv");

    public static final String NAVIGATE_BRIDGE_NAME = StringCipher.decode("1B17031C10170313","uvuuwvwvw");

    /**
     * JSON key under which sendJsonResult reports the outcome of a bridge call.
     */
    public static final String RESULT_SUCCESS_KEY = StringCipher.decode("0602141413040522193F021A0726161113","uwwwvwvvv");

    public static final String ARG_PAGE_TYPE = StringCipher.decode("040314141205042318380612193606072403180412","wvwwwvwww");

    public static final String ARG_SOURCE = StringCipher.decode("05161010361D17181B101B","uwwuuuvvu");

    public static final String OPEN_APP_STORE_BRIDGE = StringCipher.decode("1A153806101B3407072502180410","vvwvuuuww");

    /**
     * Among non-bank URLs, processUrlJump checks this prefix first; a match opens the target
     * inside the React host.
     */
    public static final String RN_SCHEME_PREFIX = StringCipher.decode("041B58","vuwuwuvvv");

    /**
     * Second prefix checked by processUrlJump; data that starts with it is either a wrapped web
     * URL or a plain route.
     */
    public static final String WEB_SCHEME_PREFIX = StringCipher.decode("1B59","uvvwvwuvw");

    public static final String ARG_CHANNEL_NAME = StringCipher.decode("061F180710121C13","uwwwuwuwu");

    /**
     * Only tested on data that already starts with WEB_SCHEME_PREFIX; whatever follows it is
     * treated as an encoded web URL.
     */
    public static final String WEB_ROUTE_PREFIX = StringCipher.decode("1B59160505580110144A03051948","uvwuuwvuv");

    /**
     * processUrlJump prepends this to a route that does not already start with it.
     */
    public static final String DEFAULT_BASE_URL = StringCipher.decode("58","wuvuuuwuw");

    /**
     * getLanguage returns this value in the main region and LOCALE_CODE_SECONDARY everywhere else.
     */
    public static final String LOCALE_CODE_PRIMARY = StringCipher.decode("1E030106054D595A141E1601141903580612171514181D59151A591F134A1004181B483517191E3F323F13190735121B021305","vwuvvwvuw");

    public static final String LOCALE_CODE_SECONDARY = StringCipher.decode("1D020306064D5858141D1703141A0359021601580413141516191C5B1518581C134811051A1B4A3414191C3E333D131B06361219031207","uvwvuwwww");

    public static final String ARG_ROUTE_NAME = StringCipher.decode("1B163017141F171A2112071F101E1517021E181B321919133300121901","wuvvwvvvw");

    /**
     * Bundle keys for PhotoPickerActivity, filled by openPicturePicker; see that method for which
     * config value goes into each slot.
     */
    public static final String KEY_PICK_MAX = StringCipher.decode("18170F3419021B02","uvwwvwuvw");

    public static final String KEY_PICK_COUNT = StringCipher.decode("020F0610","vvvuwvuuw");

    public static final String KEY_PICK_FLAGS = StringCipher.decode("18160E211C121018251C0D13","uwvwuvuwv");

    public static final String KEY_PICK_WIDTH = StringCipher.decode("1A1F18211E13121A32020417031E1819","wvvwwwwuv");

    public static final String KEY_PICK_HEIGHT = StringCipher.decode("1B140D231F13101832030714011F181B","vuuuvwuwv");

    public static final String ARG_TITLE = StringCipher.decode("00051C3A1C0602","uwuvuuvwu");

    public static final String WEB_APP_ID = StringCipher.decode("3E31","wuvvwuvvw");

    public static final String ARG_TOKEN = StringCipher.decode("191C0110","uuwuvuuuv");

    public static final String ARG_NONCE = StringCipher.decode("001403","uuwwuuvvv");

    public static final String RN_MODULE_NAME = StringCipher.decode("0613171514191E58141A581F13","uvvwuwuvw");

    public static final String RN_BUNDLE_NAME = StringCipher.decode("1414191E", "vuwuvuwvu");

    public static final String ARG_ORIGIN = StringCipher.decode("5B44","vuvwvuuwv");

    /**
     * Stored flag that, outside debug-only mode, forces the React Native path even when the remote
     * config turns it off.
     */
    public static final String PREF_RN_SWITCH_KEY = StringCipher.decode("131B141719133112150312271B26121E","vuuuuvuww");

    /**
     * Channel numbers accepted by the navigate bridge. VALUE_ONE also serves as the
     * CallbackManager2 listener id and as a page extra in the event bridge.
     */
    public static final int VALUE_ZERO = 0;

    public static final int VALUE_ONE = 1;

    /**
     * Selected SDK, written by execute and read by the static helpers. It stays false until
     * execute reads a high config, so any earlier call goes to the web SDK.
     */
    public static boolean useRnSdk;

    /**
     * Registers with AbstractEventListener under a fixed name and a true flag.
     */
    public LiveChatTask() {
        super(StringCipher.decode("3A1E0110341D17032117041C", "vwwuwuvwu"), true);
    }

    /**
     * Always true; it supplies both the React Native AppConfig.isEnabled and the web SDK's
     * authentication provider.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * Serves as the web SDK's tracker provider; each string becomes one UserActionV3 log entry.
     */
    public static void logUserAction(String str) {
        UserActionV3.create(str).log();
    }

    /**
     * Tells only the SDK that useRnSdk selects that the user logged out; the other SDK is not
     * notified.
     */
    public static void logout() {
        if (useRnSdk) {
            RnLiveChatManager.INSTANCE.logout();
        } else {
            LiveChatSdk2.INSTANCE.userDidLogout();
        }
    }

    /**
     * Decided by region alone on every call, so a region change shows up at the next call.
     */
    public static String getLanguage() {
        return AdapterCore.getAppEnvHandler().isMainRegion() ? LOCALE_CODE_PRIMARY : LOCALE_CODE_SECONDARY;
    }

    /**
     * Popup provider for the web SDK, wired in registerBridges. str is the message, str2 the
     * positive label and str3 the negative label, and the dialog is shown without a title. Button
     * clicks reach sessionCallback through DialogClickAdapter.
     */
    private void showConfirmDialog(Context context, String str, String str2, String str3, boolean z, ChatBotManager.SessionCallback sessionCallback) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        CommonDialog build = builder.setMsg(str).setHasTitle(false).setNegative(str3).setPositive(str2).build();
        build.setCommonDialogClickCallback(new DialogClickAdapter(this, sessionCallback));
        build.show();
    }

    /**
     * Forwards a language change to the selected SDK only.
     */
    public static void dispatchEvent(String key) {
        if (useRnSdk) {
            RnLiveChatManager.INSTANCE.onLanguageChanged(key);
        } else {
            LiveChatSdk2.INSTANCE.onLanguageChanged(key);
        }
    }

    /**
     * Reports a login to the selected SDK, passing message through unchanged as its login
     * argument.
     */
    public static void dispatchMessage(String message) {
        if (useRnSdk) {
            RnLiveChatManager.INSTANCE.userDidLogin(message);
        } else {
            LiveChatSdk2.INSTANCE.userDidLogin(message);
        }
    }

    /**
     * Without a high config, the web SDK is used and a stored flag is set to false. Otherwise the
     * remote enableRnSdk value is taken, and the stored preference can only turn it on, never off.
     * For example, remote false with the preference true gives the React Native SDK, unless the
     * app is in debug-only mode, where the preference is ignored.
     */
    @Override
    public void execute(@Nullable String data) {
        LiveChatConfig config = new LiveChatConfig();
        HighConfigResp highConfigResp = (HighConfigResp) ConfigManager.getInstance().getHighConfig();
        // Returning early keeps bankingLiveChatConfigV2 from being read from a null response.
        if (highConfigResp == null) {
            AdapterCore.getLogHandler().w("LiveChatTask", "highConfigResp is null, so initLiveChatWebSdk");
            initWebSdk(config);
            AdapterCore.getStorageAdapterHandler().putBoolean(StringCipher.decode("121916171B103A1F0012141F1403271825121C","wwwuwuvvv"), false);
            return;
        }

        useRnSdk = highConfigResp.bankingLiveChatConfigV2.enableRnSdk;

        if(!AppProxy.getInstance().isDebugOnlyMode()) {
            if(AdapterCore.getStorageAdapterHandler().getBoolean(PREF_RN_SWITCH_KEY, false)) {
                useRnSdk = true;
            }
        }

        // The final choice is stored before either init runs, so storage reflects the SDK started
        // in this run.
        AdapterCore.getStorageAdapterHandler().putBoolean(StringCipher.decode("101B16171B10391C0110161F1403271B26131E","uuwuwuuuw"), useRnSdk);
        if (useRnSdk) {
            initRnSdk(AppProxy.getInstance().getApplication(), config);
        } else {
            initWebSdk(config);
        }
    }

    /**
     * Sets up RnLiveChatManager and its collaborators, then starts it. init runs first with the
     * AppConfig and the bundle name. Next come the photo helper, the application holders and the
     * global router config, then the manager's components. start() comes last, after every setter
     * has run.
     */
    public final void initRnSdk(@NonNull Application application, LiveChatConfig config) {
        AdapterCore.getLogHandler().i("LiveChatTask", "initLiveChatRnSDK");
        RnLiveChatManager rnLiveChatManager = RnLiveChatManager.INSTANCE;

        rnLiveChatManager.init(application, new AppConfig() {
            @Override
            public ApplicationInfo getApplicationInfo() {
                // A new ApplicationInfo is built on each call: a fixed leading value, then the
                // current device id, OS version, device type, app version, region, channel, brand
                // and model.
                return new ApplicationInfo(
                        StringCipher.decode("3E33", "wwuuvwuwv"),
                        StorageProviderHelper.getDeviceId(),
                        AppInfoUtil.buildApplicationData().getAppOSVersion(),
                        StorageProviderHelper.getDeviceType(),
                        AdapterCore.getAppEnvHandler().getAppVersion(),
                        AdapterCore.getAppEnvHandler().getRegionCode(),
                        AppProxy.getInstance().getChannel(),
                        Build.BRAND,
                        Build.MODEL);
            }

            @Override
            public String getUserId() {
                // Returns a fixed value, not a per-user id.
                return StringCipher.decode("5B47", "vvwwuwvwv");
            }
            @Override
            public boolean isEnabled() {
                return LiveChatTask.isEnabled();
            }

        }, RN_BUNDLE_NAME);

        PickPhotoHelper photoHelper = PickPhotoHelper.INSTANCE;
        photoHelper.init(AppProxy.getInstance().getContext(), new PhotoPicker() {
            @Nullable
            @Override
            public List<Uri> parseResult(int resultCode, @Nullable Intent data) {
                // -1 is Activity.RESULT_OK; a cancelled or failed pick returns null instead of a
                // list.
                if(-1 != resultCode) {
                    AdapterCore.getLogHandler().i("LiveChatTask", "Activity.RESULT_OK != resultCode");
                    return null;
                }

                if(data == null)
                    return null;

                Bundle b = data.getExtras();
                // Missing extras also give null; otherwise the picked URIs are read from a
                // parcelable list extra.
                return b != null ? b.getParcelableArrayList(StringCipher.decode("00051F3B1C0502","uwvwuvvuw")) : null;
            }

            @Override
            public boolean launchPicker(@NonNull Activity activity, @NonNull PhotoPicker.PickPhotoConfig config, int requestCode) {
                // openPicturePicker starts PhotoPickerActivity for requestCode, and parseResult
                // above later reads its result. True is returned at once, even when
                // openPicturePicker finds no top activity and returns without launching anything.
                openPicturePicker(requestCode, config);
                return true;
            }
        });
        photoHelper.setEnabled(true);

        // The application is handed to SdkInitializer and AppHolder before the router config is
        // installed and before start() runs.
        SdkInitializer.setApplication(AppProxy.getInstance().getApplication());

        AppHolder.application = AppProxy.getInstance().getApplication();

        // Installs the global ConfigSnapshot before the manager's components are set and start()
        // runs.
        setupRouter();

        rnLiveChatManager.setViewAdder(new WindowViewAdder());
        rnLiveChatManager.setConfig(config);
        rnLiveChatManager.setCsatNavigatorType(BubbleCsatNavigatorType.APPRL);
        rnLiveChatManager.setBubbleNavigator(new LivechatBubbleNavigator());
        rnLiveChatManager.setProviders(new ChatProvider(), new JumpDialogActivityProvider());
        rnLiveChatManager.setEventTracker(new EventTracker2());
        rnLiveChatManager.setEventEmitter(new ReactEventEmitter());
        rnLiveChatManager.setEventSink(new EventSink());
        rnLiveChatManager.setImageLoader(new GlideImageLoader());
        // The upload config is tied to RN_MODULE_NAME and to the MediaProvider instance obtained
        // for the application.
        rnLiveChatManager.setUploadConfig(
                new UploadConfigInitializer(RN_MODULE_NAME),
                MediaProvider.Companion.getInstance(AppProxy.getInstance().getApplication()),
                true);
        rnLiveChatManager.setImageBrowser(new ImageBrowserFactory(), ImageBrowserLauncher.INSTANCE);
        rnLiveChatManager.start();
    }

    /**
     * Sets the token provider, registers every bridge, then initializes LiveChatManager, so all
     * handlers are in place before init runs.
     */
    public final void initWebSdk(LiveChatConfig config) {
        AdapterCore.getLogHandler().i("LiveChatTask", "initLiveChatWebSDK");
        LiveChatSdk2 sdk = LiveChatSdk2.INSTANCE;
        // Each token request logs its nonce, then passes the nonce and callback to
        // config.requestToken, which answers the SDK through that callback.
        sdk.setTokenProvider((nonce, callback) -> {
            Logger4.i(StringCipher.decode("391F0312351F16012214051E", "uvuwvwwuv"), StringCipher.decode("101302231A1D101956001F021F5505111C261604171A064C55", "wvvwuvuwv") + nonce);
            config.requestToken(nonce, callback);
        });
        registerBridges();
        // Passes the fixed WEB_APP_ID, device id, region flag and code, channel and
        // RN_MODULE_NAME.
        LiveChatManager.getInstance().init(AppProxy.getInstance().getApplication(),
                WEB_APP_ID,
                StorageProviderHelper.getDeviceId(),
                AdapterCore.getAppEnvHandler().isMainRegion(),
                AdapterCore.getAppEnvHandler().getRegionCode(),
                AppProxy.getInstance().getChannel(),
                RN_MODULE_NAME);
    }

    /**
     * Builds a ConfigSnapshot from navigation, HTTP, tracking, content info, default and dialog
     * handlers, and installs it with RuntimeRegistry.setConfig. The navigation handler set here
     * only logs, so navigation routed through it does nothing else.
     */
    public final void setupRouter() {

        final ConfigSnapshot.Builder builder = new ConfigSnapshot.Builder();

        builder.setNavigationHandler(new ReactNavigationHandler(new ActivityMessageHandler() {
            @Override
            public void handleMessage(@Nullable Activity activity, @NonNull TabsData data, @NonNull String clickAction) {
                AdapterCore.getLogHandler().i("LiveChatTask", "doNavigateToWeb");
            }
        }));

        // Each request for a client builds a new RetrofitClientProvider and returns its client.
        builder.setOkHttpClientFactory(() -> new RetrofitClientProvider().getClient());

        builder.setTracker(new TrackingEventLogger());

        builder.setContentInfoProvider(new ValueProvider() {
            @Override
            public ContentInfo getValue() {
                // Content info is rebuilt on every getValue call, and its fields carry app and
                // device details. The image URL holds an upper-cased fixed code, the name the
                // device id, the link the OS release and the category the device name.
                final ContentInfo.ContentInfoBuilder builder = new ContentInfo.ContentInfoBuilder()
                        .setImageUrl(StringCipher.decode("3E33", "wwvvuvuww").toUpperCase(Locale.ROOT))
                        .setName(StorageProviderHelper.getDeviceId())
                        .setLink(Build.VERSION.RELEASE)
                        .setCategory(Build.DEVICE);
                // The URL field carries a region marker chosen from two fixed values.
                if (AdapterCore.getAppEnvHandler().isMainRegion()) {
                    builder.setUrl(StringCipher.decode("1B1C0110", "wuwuwvwuw"));
                } else {
                    builder.setUrl(StringCipher.decode("031402", "vuvwuwuuv"));
                }
                // Subtitle, id, extra and author carry the region code, channel, brand and model.
                builder.setSubtitle(AdapterCore.getAppEnvHandler().getRegionCode());
                builder.setId(AppProxy.getInstance().getChannel());
                builder.setExtra(Build.BRAND);
                builder.setAuthor(Build.MODEL);
                return builder.build();
            }
        });

        builder.setDefaultHandler(new DefaultProvider(null));

        builder.setDialogPresenter(new MaterialDialogPresenter());

        RuntimeRegistry.setConfig(builder.build());
    }

    /**
     * Builds the picker's bundle from either config type and starts PhotoPickerActivity for a
     * result. From a PhotoPicker config, max select count goes under KEY_PICK_MAX, media type
     * under KEY_PICK_COUNT, max video duration under KEY_PICK_HEIGHT, min video duration under
     * KEY_PICK_WIDTH and max video size under KEY_PICK_FLAGS. Any other config type leaves the
     * bundle empty but still launches the picker.
     */
    public void openPicturePicker(int requestCode, Object config) {
        Bundle bundle = new Bundle();

        if (config instanceof PhotoPicker.PickPhotoConfig) {
            bundle.putInt(KEY_PICK_MAX, ((PhotoPicker.PickPhotoConfig)config).getMaxSelectCount());
            bundle.putInt(KEY_PICK_COUNT, ((PhotoPicker.PickPhotoConfig)config).getMediaType());
            bundle.putInt(KEY_PICK_HEIGHT, ((PhotoPicker.PickPhotoConfig)config).getVideoMaxDuration());
            bundle.putInt(KEY_PICK_WIDTH, ((PhotoPicker.PickPhotoConfig)config).getVideoMiniDuration());
            bundle.putInt(KEY_PICK_FLAGS, ((PhotoPicker.PickPhotoConfig)config).getVideoMaxSize());
        } else if(config instanceof MediaPicker.PickPhotoConfig) {
            // The MediaPicker components are positional: component1, 2 and 5 go to the max, count
            // and flags keys, component4 to the height key and component3 to the width key.
            bundle.putInt(KEY_PICK_MAX, ((MediaPicker.PickPhotoConfig)config).component1());
            bundle.putInt(KEY_PICK_COUNT, ((MediaPicker.PickPhotoConfig)config).component2());
            bundle.putInt(KEY_PICK_HEIGHT, ((MediaPicker.PickPhotoConfig)config).component4());
            bundle.putInt(KEY_PICK_WIDTH, ((MediaPicker.PickPhotoConfig)config).component3());
            bundle.putInt(KEY_PICK_FLAGS, ((MediaPicker.PickPhotoConfig)config).component5());
        }

        // The picker is launched from the top activity, so the result comes back there. If there
        // is no top activity, nothing is launched and no result ever arrives.
        Activity currentActivity = AppManager.getInstance().getTopActivity();

        if(currentActivity == null) {
            AdapterCore.getLogHandler().w("LiveChatTask", "openSelectPicture currentActivity is null");
            return;
        }
        
        Intent intent = new Intent(currentActivity, PhotoPickerActivity.class);

        intent.putExtras(bundle);

        currentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens data as a bank deep link, a React route, a wrapped web URL or a plain route, and
     * answers callback with a success flag. The return value means the jump was accepted, not that
     * it succeeded: bank links return true at once and report success or failure later from the
     * router callback. Empty data, a missing top activity, a wrapped URL without the expected
     * marker and an unknown scheme all answer false and return false.
     */
    public final boolean processUrlJump(String data, KeyedSetter<Object> callback) {
        Activity currentActivity = AppManager.getInstance().getTopActivity();
        if (TextUtils.isEmpty(data) || currentActivity == null) {
            AdapterCore.getLogHandler().e("LiveChatTask", "[processBankUrlJump] url is null");
            sendJsonResult(callback, false);
            return false;
        }

        try {
            if(!TextUtils.isEmpty(data)) {
                Uri uri = Uri.parse(data);
                // Query values are read before routing. If the flag parameter parses as true
                // (Boolean.parseBoolean, case-insensitive), the whole data string is stored as the
                // user id; a non-empty token parameter is stored as the user token.
                String isUserId = uri.getQueryParameter(StringCipher.decode("1105191A341F1402171803","wwvwwwuvu"));
                if (Boolean.parseBoolean(isUserId)) {
                    AdapterCore.getLogHandler().d("LiveChatTask", StringCipher.decode("06100157052413111E0710160323041A34110110073B19111F1B2400161612050556", "uuuwvvvuw") + data);
                    ChatbotUtils.setUserId(data);
                }
                String token = uri.getQueryParameter(StringCipher.decode("191E0312361E1703251004061E1A183F13", "uwuwuvvwv"));
                if (!TextUtils.isEmpty(token)) {
                    AdapterCore.getLogHandler().d("LiveChatTask", StringCipher.decode("06120157051205041C1A193C1356", "uwuwvwvwu") + token);
                    ChatbotUtils.setUserToken(token);
                }
            }
        } catch (Exception e) {
            // A parse failure is only logged; routing below still runs on the original data.
            AdapterCore.getLogHandler().d("LiveChatTask", StringCipher.decode("07160704105711051A1A341D160115180355120507180757", "wwuwuwwwu") + e);
        }

        // Bank links go through SuperRouterManager, and the callback is answered from onFailure or
        // onSuccess.
        if (isBankUrl(data)) {
            SuperRouterManager.getInstance().navigate(data, currentActivity, new LoadCallback() {
                @Override
                public void onFailure(String url, int errorCode) {
                    AdapterCore.getLogHandler().e("LiveChatTask", "[processBankUrlJump]onFailure, url is %s, code is %s", url, errorCode);
                    sendJsonResult(callback, false);
                }
                @Override
                public void onSuccess(String url, String errorMsg) {
                    AdapterCore.getLogHandler().d("LiveChatTask", "[processBankUrlJump]onSuccess, url is %s, status is %s", url, errorMsg);
                    sendJsonResult(callback, true);
                }
            });
        } else {
            // The route path is taken from the original data before the branches below overwrite
            // data.
            String route = new RouteKey(data).getPath();
            Bundle bundle = new Bundle();

            // React routes are reopened on the React host: data becomes host plus route, and a
            // string array is added to the bundle before openPage.
            if (data.startsWith(RN_SCHEME_PREFIX)) {
                data = ReactSDKEnvironment.get().getReactInterface().getHost() + route;
                bundle.putStringArray(StringCipher.decode("1C130E291E18021207141307021804","wvwvwvvwu"), new String[]{StringCipher.decode("1F19021304151205011905290418","vwvvvvwuu")});
                AdapterCore.getRouter().openPage(currentActivity, data, bundle);
                sendJsonResult(callback, true);
            } else if (data.startsWith(WEB_SCHEME_PREFIX)) {
                if (data.startsWith(WEB_ROUTE_PREFIX)) {
                    // Strips the wrapper prefix. The remainder must begin with a fixed marker and
                    // is then URL-decoded, so an encoded "%3A%2F%2F" in it becomes "://".
                    String url = data.substring(WEB_ROUTE_PREFIX.length());
                    if (url.startsWith(StringCipher.decode("1F030205", "wwvuwuvwv"))) {
                        String content = Uri.decode(url);
                        AdapterCore.getLogHandler().d("LiveChatTask", StringCipher.decode("12101618121222051A564F", "vuuwvwwwv") + content);
                        // Opened as an offline web page with request code 888, from AppProxy's
                        // current activity rather than the top activity fetched above.
                        WebParam webParam = WebParam.create().setUrl(content).setRequestCode(888);
                        webParam.setOffline(true);
                        WebManager.getInstance().openWeb(AppProxy.getInstance().getCurrentActivity(), webParam);
                        sendJsonResult(callback, true);
                    } else {
                        // A remainder without the marker is logged and rejected.
                        AdapterCore.getLogHandler().w("LiveChatTask", StringCipher.decode("02071A55", "wuvuvuwuu") + url + StringCipher.decode("551E0457191901571F0103075B57011C1B1B5505120302041B","uwwwwvuww"));
                        sendJsonResult(callback, false);
                        return false;
                    }
                } else {
                    // Plain routes are normalized to start with DEFAULT_BASE_URL: a route r that
                    // lacks it is opened as DEFAULT_BASE_URL + r, and one that has it is opened
                    // unchanged.
                    if (!route.startsWith(DEFAULT_BASE_URL)) {
                        data = DEFAULT_BASE_URL + route;
                    } else {
                        data = route;
                    }
                    AdapterCore.getRouter().openPage(currentActivity, data, bundle);
                    sendJsonResult(callback, true);
                }
            } else {
                // Any other scheme is rejected.
                sendJsonResult(callback, false);
                return false;
            }
        }
        return true;
    }

    /**
     * Answers with a single boolean under RESULT_SUCCESS_KEY; callback must not be null.
     */
    public final void sendJsonResult(KeyedSetter<Object> callback, boolean result) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(RESULT_SUCCESS_KEY, result);
        callback.put(jsonObject);
    }

    /**
     * Registers the interceptor that decides which navigation requests the SDK hands to this code,
     * and the navigate bridge that carries them out. timeoutObject is created once here and shared
     * by every call of the bridge handler, so values written during one call are still present in
     * later responses.
     */
    public final void registerNavigateBridge() {
        JsonObject timeoutObject = new JsonObject();
        NavigateBridgeModule.registerWbNavigateInterface(new NavigateBridgeModule.WbNavigateInterface() {
            @Override
            public boolean shouldIntercept(@Nullable NavigateRequest request) {
                String url = request != null ? request.getUrl() : "";
                AdapterCore.getLogHandler().d("LiveChatTask", StringCipher.decode("1F14181219103A1F191C550304194F56","wuvvuuvvw") + url);

                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                boolean isLiveChatUrl = url.startsWith(StringCipher.decode("07195A", "uwuuwwvvv"))
                        || url.startsWith(StringCipher.decode("1B5A", "uuwwwwuwv"))
                        || url.contains(StringCipher.decode("061D180513121F12", "uuwuvwvvu"));

                return isLiveChatUrl ? true : isBankUrl(url);
            }
        });
        LiveChatSdk2.INSTANCE.registerModule(NAVIGATE_BRIDGE_NAME, new BridgeHandler() {
            @Override
            public void handleEventWithContext(@NonNull KeyedSetter<Object> callback, @NonNull EventEmitter emitter, @Nullable Object data, @NonNull Context context) {
                AdapterCore.getLogHandler().d("LiveChatTask", "navigate onBridgeCalled");
                // Data that is not a NavigateRequest is answered with false, and nothing is
                // navigated.
                if (!(data instanceof NavigateRequest)) {
                    AdapterCore.getLogHandler().e("LiveChatTask", StringCipher.decode("131701165619021A1A571907571018051B17035602051919100856","wvuwvwwvv") + data);

                    timeoutObject.addProperty(StringCipher.decode("04001516100406231A3D001B0525161212", "wuvuuwuwu"), false);
                    callback.put(timeoutObject);
                    return;
                }
                NavigateRequest request = (NavigateRequest) data;
                String url = request.getUrl();
                // -1 marks a missing or unreadable channel. No config, a config without the field,
                // or a non-integer value all leave it at -1, and the check below then rejects the
                // call.
                int channel = -1;
                try {
                    JsonElement jsonElement = request.getConfig();
                    if (jsonElement != null) {
                        channel = jsonElement.getAsJsonObject().get(StringCipher.decode("06161112351D171819131B","vwvwvuvvw")).getAsInt();
                    }
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e("LiveChatTask", StringCipher.decode("13140216551B02191B571A0457131A051816035501051A1B100B57","wuvwuuwuw") + data);
                }

                AdapterCore.getLogHandler().d("LiveChatTask", StringCipher.decode("141D141818121A57", "wuuvvwvwv") + channel + StringCipher.decode("595602041B55", "uvwvwuwuw") + url);

                // Only channels 0 and 1 with a non-empty URL proceed. Channel 0 hands the URL to
                // processUrlJump, which answers callback itself. Channel 1 builds an external
                // intent from the decoded URL and answers true or false depending on whether any
                // activity resolves it.
                if((VALUE_ZERO == channel || VALUE_ONE == channel) && !TextUtils.isEmpty(url)) {
                    switch (channel) {
                        case VALUE_ZERO:
                            processUrlJump(url, callback);
                            break;
                        case VALUE_ONE:
                            Intent intent = new Intent();
                            intent.setAction(StringCipher.decode("161B1304191E13591C1901121802591614011E1A1958203E3220", "wuwvvwwwu"));
                            intent.setData(Uri.parse(Uri.decode(url)));
                            // Needed because the activity is started from the bridge's context,
                            // which need not be an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Checking resolveActivity first avoids an ActivityNotFoundException
                            // when no app can handle the URL.
                            if(intent.resolveActivity(AppProxy.getInstance().getContext().getPackageManager()) != null) {
                                context.startActivity(intent);
                                timeoutObject.addProperty(StringCipher.decode("04031516100404231A3D031B0525161012", "wvvuuwwwu"), true);
                            } else {
                                AdapterCore.getLogHandler().d("LiveChatTask", "resolveActivity fail");
                                timeoutObject.addProperty(StringCipher.decode("0400151612060522193D001B0527141113", "wuvuwuvvv"), false);
                            }
                            callback.put(timeoutObject);
                            break;
                    }
                } else {
                    AdapterCore.getLogHandler().e("LiveChatTask", "illegal channel or url");
                    timeoutObject.addProperty(StringCipher.decode("05001514100505231A3C001B0725171112", "vuvwuvvwu"), false);
                    callback.put(timeoutObject);
                }
            }
            @Override
            public void handleEvent(@NonNull KeyedSetter<Object> callback, @NonNull EventEmitter emitter, @Nullable Object data) {
                BridgeDefaults.onBridgeCalled(this, callback, emitter, data);
            }
        });
    }

    /**
     * Wires the web SDK's host services in this order: log handler, authentication, toasts,
     * confirm dialog, the event, navigate, app store and web bridges, then photo picking and
     * tracking.
     */
    public void registerBridges() {
        LogManager.setLogHandler(new DefaultLogHandler());
        LiveChatSdk2 sdk = LiveChatSdk2.INSTANCE;
        sdk.setAuthenticationProvider(() -> isEnabled());

        sdk.setShowToast(new LiveChatSdk2.ToastProvider() {
            @Override
            public void showToast(@NonNull Context context, @NonNull String message, int duration, @NonNull String type) {
                // One fixed toast type maps to one status, and every other type falls back to a
                // second status.
                if(StringCipher.decode("06031415130606","uvwvvuuuu").equals(type)) {
                    ToastUtils2.showStatusToast(new ToastMessage(message, StringCipher.decode("06001615130504","uuuvvvwuu")));
                } else {
                    ToastUtils2.showStatusToast(new ToastMessage(message, StringCipher.decode("10171F1B030413","vvvwvvvww")));
                }
            }
        });

        // For this method reference to compile, showConfirmDialog's parameter list must keep
        // matching the PopUpProvider signature.
        sdk.setPopUpProvider(this::showConfirmDialog);
        registerEventBridge();
        registerNavigateBridge();
        registerOpenAppStoreBridge();
        registerWebBridges();
        // Follows the same steps as the React Native picker in initRnSdk: RESULT_OK and extras are
        // required, and launching goes through openPicturePicker.
        sdk.initPickPhoto(AppProxy.getInstance().getContext(), new MediaPicker() {
            @Nullable
            @Override
            public List<Uri> parseResult(int resultCode, @Nullable Intent data) {
                if(-1 != resultCode) {
                    AdapterCore.getLogHandler().i("LiveChatTask", "Activity.RESULT_OK != resultCode");
                    return null;
                }

                if(data == null)
                    return null;

                Bundle b = data.getExtras();
                return b != null ? b.getParcelableArrayList(StringCipher.decode("02051F391E0503","wwvuwvwuv")) : null;
            }

            @Override
            public boolean launchPicker(@NonNull Activity activity, @NonNull MediaPicker.PickPhotoConfig config, int requestCode) {
                openPicturePicker(requestCode, config);
                return true;
            }
        });
        sdk.setUsePickPhoto(true);
        sdk.setTrackerProvider(str -> logUserAction(str));
    }

    /**
     * Bridge that opens an in-app page and later reports a state from it. handleEvent answers at
     * once with true, registers a one-shot CallbackManager2 listener under VALUE_ONE, then opens
     * the page with VALUE_ONE as an extra. The listener is added before the page opens, so it is
     * already in place for the page's state change. The state itself arrives as an emitted event,
     * not through callback.
     */
    public final void registerEventBridge() {
        LiveChatSdk2.INSTANCE.registerModule(EVENT_BRIDGE_NAME, new BridgeHandler() {
            @Override
            public void handleEventWithContext(@NonNull KeyedSetter<Object> callback, @NonNull EventEmitter emitter, @Nullable Object data, @NonNull Context context) {
                // The context variant defers to BridgeDefaults; the real work is in handleEvent.
                BridgeDefaults.onBridgeCalledWithContext(this, callback, emitter, data, context);
            }

            @Override
            public void handleEvent(@NonNull KeyedSetter<Object> callback, @NonNull EventEmitter emitter, @Nullable Object data) {
                JSONObject response = new JSONObject();
                try {
                    // JSONObject.put declares JSONException; a failure is logged and the response
                    // is still sent.
                    response.put(StringCipher.decode("15171A1B3D2535051C12111324021514120605","vvvwwvwwu"), true);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e("LiveChatTask", StringCipher.decode("191935071E12101334171B1B10135A57060202571314031757130F151207011E191956","vwwuwvwvw") + e);
                }
                callback.put(response);
                CallbackManager2.getInstance().addListener(VALUE_ONE, new CallbackManager2.StateListener() {
                    @Override
                    public void onStateChanged(boolean state) {
                        AdapterCore.getLogHandler().d("LiveChatTask", StringCipher.decode("1A1B3020271206001A0155050316141006054A55","uuvvuwuuv") + state);
                        JsonObject statObject = new JsonObject();
                        statObject.addProperty(StringCipher.decode("04021516120506","wwvuwvuwv"), state);
                        // The state is emitted as a JSON string under a fixed event name.
                        emitter.emit(BridgeMessage.forEvent(StringCipher.decode("1B163317151E16192112071C101F1416011E181B311918123203121901","wuuvvwwuw"), statObject.toString()));
                        // Removing itself keeps the listener one-shot; the next bridge call
                        // registers a fresh one.
                        CallbackManager2.getInstance().removeListener(VALUE_ONE);
                    }
                });
                Bundle bundle = new Bundle();
                bundle.putInt(StringCipher.decode("101B02040E061A1F18013C12","uuvvwvuvv"), VALUE_ONE);
                AdapterCore.getRouter().openPage(AppProxy.getInstance().getContext(), StringCipher.decode("5902041204591316141F161B07171110","vwwwvvuww"), bundle);
            }
        });
    }

    /**
     * Each createBridgeView call returns a source whose getItems builds a new one-item list
     * holding a LivechatDfpWebBridgeModule bound to that context.
     */
    public final void registerWebBridges() {
        LiveChatSdk2.INSTANCE.setGetWebBridge(new LiveChatSdk2.WebBridgeProvider() {
            @NonNull
            @Override
            public ContentSource createBridgeView(@NonNull Context context) {
                AdapterCore.getLogHandler().d("LiveChatTask", "getWebBridges~");
                return new ContentSource() {
                    @Override
                    public List<BaseBridgeModule> getItems() {
                        List<BaseBridgeModule> list = new ArrayList<>();
                        list.add(new LivechatDfpWebBridgeModule(context, Void.class, String.class));
                        return list;
                    }
                };
            }
        });
    }

    /**
     * Opens the market page (forced) for AppProxy's app id and answers true without checking
     * whether the store actually opened.
     */
    public final void registerOpenAppStoreBridge() {
        LiveChatSdk2.INSTANCE.registerModule(OPEN_APP_STORE_BRIDGE, new BridgeHandler() {
            @Override
            public void handleEventWithContext(@NonNull KeyedSetter<Object> callback, @NonNull EventEmitter emitter, @Nullable Object data, @NonNull Context context) {
                BridgeDefaults.onBridgeCalledWithContext(this, callback, emitter, data, context);
            }

            @Override
            public void handleEvent(@NonNull KeyedSetter<Object> callback, @NonNull EventEmitter emitter, @Nullable Object data) {
                AdapterCore.getLogHandler().d("LiveChatTask", "lcOpenAppStore onBridgeCalled");
                MarketUtils.jumpToMarketForced(AppProxy.getInstance().getAppId(), true);

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty(StringCipher.decode("05021414100405211A390712193407062601190512","vwwwuwvuu"),true);
                callback.put(jsonObject);
            }
        });
    }

    /**
     * Null or empty URLs are rejected before DeepLinkUtils is called, so isUniversalLink never
     * sees them.
     */
    public final boolean isBankUrl(String url) {
        return !TextUtils.isEmpty(url) && DeepLinkUtils.isUniversalLink(url);
    }

    /**
     * Redeclares both CallbackProvider methods; each bridge here does its work in one of them and
     * delegates the other to BridgeDefaults.
     */
    public interface BridgeHandler extends CallbackProvider {
        @Override
        void handleEvent(@NonNull KeyedSetter<Object> callback, @NonNull EventEmitter emitter, @Nullable Object data);

        @Override
        void handleEventWithContext(@NonNull KeyedSetter<Object> callback, @NonNull EventEmitter emitter, @Nullable Object data, @NonNull Context context);
    }
    
}
