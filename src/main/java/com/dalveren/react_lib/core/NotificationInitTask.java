/*
 * Sets up push messaging at start-up and routes each incoming notification to an in-app
 * destination. execute builds one PushConfig for either Huawei or Google push and initialises Push
 * with it. It then registers a data callback that turns pushed fields into a remote log-upload
 * configuration. NotificationMsgCallback receives new tokens and notifications. handleNotification
 * reports receipt, picks a URL from the payload, then tries the super router, banking navigation
 * and finally a JS call, stopping at the first that takes the message. The static string constants
 * are the bundle keys and identifiers shared by these steps.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.BizBaseConfig;
import com.dalveren.bke.digitalbank.container.push.PushKitToken;
import com.dalveren.bke.digitalbank.container.push.PushNotificationAPI;
import com.dalveren.bke.digitalbank.container.push.param.PnReportParam;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.cmd.R;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.interfaces.IHandleNotificationIntent;
import com.dalveren.bke.lib.push.core.interfaces.IMsgCallback;
import com.dalveren.bke.lib.push.core.manager.Push;
import com.dalveren.bke.lib.push.core.manager.PushManager;
import com.dalveren.bke.lib.push.core.model.PushConfig;
import com.dalveren.bke.lib.react.JsModule;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterOptions;
import com.dalveren.sz.loguploader.LiveLogManager;
import com.dalveren.sz.loguploader.UploadConfigParam;

import id.co.zennevik.digitalbank.main.MainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationInitTask extends AbstractEventListener {

	public NotificationInitTask() {
        super(NativeCipher.applyKey("3C1B1F032603061F2314061D", "uuvwvvuww"), true);
    }

    @Override
    public void execute(String id) {
    	List<PushConfig> configs = new ArrayList<>();
        // Huawei devices get Huawei push and all others Google push. Only the Huawei branch sets
        // an app id, chosen by debug mode, so a Google config carries the empty string as its app
        // id.
        PushType pushType = PushKitToken.isHuaweiPush() ? PushType.Huawei : PushType.Google;
        String pushAppId = "";
        if (pushType == PushType.Huawei){
            if (AppProxy.getInstance().isDebugMode()){
                pushAppId = debugPushAppId; // for dev test
			} else {
				pushAppId = releasePushAppId;
			}
        }
        // Only one config is added, so Push.init below receives a single-element list.
        configs.add(PushConfig.newInstance(AppProxy.getInstance().getContext())
                .setPushType(pushType)
				.setAppId(pushAppId)
				.setPushSmallIcon(R.mipmap.bke_ic_logo)
				.setPushErrorSmallImage(R.mipmap.bke_ic_bank)
				.setPushErrorBigImage(R.mipmap.bke_ic_logo_seabank)
				.setPushModuleKey(pushModuleKey)
				.setHideLargeIconWhenBigPicture(true)
                .setHandleNotificationIntent(new IHandleNotificationIntent() {
                    @Override
                    public void handlePnIntent(Intent intent) {
                        // The intent is logged before and after the rewrite, as an intent URI or a
                        // fixed marker when null, so the two log lines show any change made below.
                        AdapterCore.getLogHandler().i("InitNotificationTask", NativeCipher.applyKey("1F171912191027193C1902121801551E19551E1803131B01574A55", "wvwvuuwwu") + (intent == null ? NativeCipher.applyKey("19031B1B", "wvwwvuuww") : intent.toUri(Intent.URI_INTENT_SCHEME)));
                        if (intent != null && intent.getData() != null) {
                            // When the intent's data path equals one fixed path, the data is
                            // cleared and a fixed action is set, rewriting the intent in place.
                            // Intents without data pass through untouched.
                            if (NativeCipher.applyKey("59071B28021605121202", "vwuwvwwuw").equals(intent.getData().getPath())){
                                intent.setData(null);
                                intent.setAction(NativeCipher.applyKey("25333435363B3C2838373F3B283636233E233F222C", "vvuwwuwwu"));
                            }
                        }
                        AdapterCore.getLogHandler().i("InitNotificationTask", NativeCipher.applyKey("1F1719121B1227183E190212180357180303571F1902121903564A57", "wvwvwwwvw") + (intent == null ? NativeCipher.applyKey("18001A1A", "vuvvvvwuv") : intent.toUri(Intent.URI_INTENT_SCHEME)));
                    }
                })
                .setMsgCallback(new NotificationMsgCallback())
        );
        Push.init(AppProxy.getInstance().getContext(), configs);
        // Data messages delivered under pushCallbackKey carry log-upload settings, which this
        // callback applies to LiveLogManager.
        PushManager.getInstance().registerPushCallback(pushCallbackKey, new IMsgCallback() {
            @Override
            public void handleData(Bundle data) {
				IUserManager userManager = ServiceLocator2.getInstance().get(IUserManager.class);
				// Acts only when a user manager exists and has a phone number or a user id;
				// otherwise it logs at info level and does nothing. Each non-empty identifier is
				// set on LiveLogManager before parsing, so it stays set even if the config below
				// fails.
				if (userManager != null && (!TextUtils.isEmpty(userManager.getPhoneNo()) || !TextUtils.isEmpty(userManager.getUserId()))){
					if (!TextUtils.isEmpty(userManager.getPhoneNo())){
						LiveLogManager.setExtraInfo(userManager.getPhoneNo());
					}
					if (!TextUtils.isEmpty(userManager.getUserId())){
						LiveLogManager.setUserId(userManager.getUserId());
					}
					try {
						com.dalveren.sz.loguploader.UploadConfigParam.Data.Configs configs = new UploadConfigParam.Data.Configs();
						// Integer.parseInt and Long.parseLong throw NumberFormatException on a
						// missing or non-numeric field (parseInt(null) included). The catch only
						// logs, so applyConfig is skipped. For example, a bundle without the
						// start-time field stops at that line and no partial config is applied.
						configs.setConfigId(Integer.parseInt(data.getString(NativeCipher.applyKey("1C12", "uvvvwwuww"))));
						configs.setLogLevel(data.getString(NativeCipher.applyKey("1918122A1B1003131A", "uwuuwuuvv")));
						configs.setStartTime(Long.parseLong(data.getString(NativeCipher.applyKey("050317040129031C1A13", "vwvvuvwuw"))));
						configs.setEndTime(Long.parseLong(data.getString(NativeCipher.applyKey("12191129011C1813", "wwuvuuuvv"))));
						configs.setAppBundleId(data.getString(NativeCipher.applyKey("16060529140019111B12291C12", "wvuvvuwuw")));
						configs.setExtend(data.getString(NativeCipher.applyKey("130D01131812", "vuuvvvuvv")));
						configs.setUserId(data.getString(NativeCipher.applyKey("020613042A1C11", "wuvvuuuuu")));
						configs.setPhone(data.getString(NativeCipher.applyKey("061D181B13", "vuwuvuuwu")));
						LiveLogManager.applyConfig(configs);
					} catch (Exception e){
						Logger4.error(NativeCipher.applyKey("3E191F033819021F111E1417031F19182216041C", "wwvwvvvvw"), NativeCipher.applyKey("051707041257151918131F125713160217561004071805", "uvuwwwvvv"), e);
					}
				} else {
					Logger4.info(NativeCipher.applyKey("3E1B1C033B18031E111E1614031C18192316041E", "wuuwuwwww"), NativeCipher.applyKey("0207191A14125519...".length() > 0 ? "0207191A141255191A1057100D161305011C181955021C021D1A00035700061004551C1B1118071814021C1A1B" : "", "wwuuuvuuu"));
				}
			}
        });
    }

	public static class NotificationMsgCallback implements IMsgCallback {

        @Override
		public void onNewToken(String is) {
            // Each new push token is handed to AppsFlyer's uninstall tracking along with the
            // application context.
            AppsFlyerLib.getInstance().updateServerUninstallToken(AppProxy.getInstance().getContext(), is);
        }

        @Override
        public void handleNotification(Bundle data) {
            if (data == null) {
                return;
            }

            // Receipt is reported before any filtering, so messages dropped below are still
            // reported if they carry a message id. The report runs asynchronously and does not
            // delay routing.
            reportNotificationReceived(data);
            String type = data.getString(pnTypeKey);
            String url = data.getString(pnUrlKey);
            if (TextUtils.isEmpty(type)) {
                return;
            }
            // typeIndex starts at -1 and becomes 1, 0 or 2 from the three comparisons, checked in
            // that order. Only 0 keeps the URL from the payload. Every other outcome, unknown
            // types included, replaces it with defaultUrl.
            int typeIndex = -1;
            if (type.equals(NativeCipher.applyKey("47", "vwvvwvwuw"))) {
                typeIndex = 1;
            } else if (type.equals(NativeCipher.applyKey("47", "uvwuuwuvw"))) {
                typeIndex = 0;
            } else if (type.equals(NativeCipher.applyKey("46", "uuuvwvvuu"))) {
                typeIndex = 2;
            }
            if (typeIndex != 0) {
                url = defaultUrl;
            }
            // An empty url can only reach here when typeIndex is 0 and the payload URL is missing
            // or empty.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Fetched up front and possibly null; each later use checks for null.
            IUserManager userManager = ServiceLocator2.getInstance().get(IUserManager.class);

            // The super router gets first pick. If it accepts, nothing below runs, including the
            // tracking event and the restart.
            if (tryHandleWithSuperRouter(data)) {
                AdapterCore.getLogHandler().i("InitNotificationTask", "process by superRouter");
                return;
            }

            String tag = data.getString(NativeCipher.applyKey("15141B1D1E191223121A05191703123C13", "wuuvwwuww"));
            // Banking navigation comes next, with the current top activity, which may be null. For
            // its one tag it returns true even when it could not navigate, so the message is
            // consumed either way.
            if (handleBankingNavigation(AppManager.getInstance().getTopActivity(), tag, url)) return;
            String urlSelector = bankingUrlPrefix;

            // For URLs starting with bankingUrlPrefix there are two cases. If the URL also starts
            // with a second fixed prefix, replace removes every occurrence of bankingUrlPrefix.
            // Otherwise only the text after the last separator is kept. If that separator is
            // absent, lastIndexOf gives -1 and the +1 makes substring(0), keeping the whole URL.
            if (url.startsWith(urlSelector)) {
                if (url.startsWith(NativeCipher.applyKey("071B4D5A5A07182307194F", "uuwuuwvvu"))) {
                    url = url.replace(urlSelector, "");
                } else {
                    url = url.substring(url.lastIndexOf(NativeCipher.applyKey("59", "vvwwuvwuv")) + 1);
                }
            }
            // The tracking event carries the user id only when a user manager exists, plus one
            // field copied from the payload, which may be null.
            Map<String, String> extras = new HashMap<>();
            if (userManager != null) {
                extras.put(NativeCipher.applyKey("031C12", "vuvwwuvvu"), userManager.getUserId());
            }
            extras.put(NativeCipher.applyKey("1A1004061611132A1C13", "wuwuwvvuu"), data.getString(NativeCipher.applyKey("14141B1D1E1B113B1205061411123C12", "vuuvwuvvw")));
            ShopeeTrackingSDK.customPost(NativeCipher.applyKey("1919021E131E1614021E1918280502061D", "wvvwuwuuv"), "", NativeCipher.applyKey("1918011F131E1414011E181B", "wwuvuwwuu"), NativeCipher.applyKey("141A1F161D", "wvvuvuwvu"), extras);
            // 不包含 页面 就重启一下
            if (AppManager.getInstance().findActivity(MainActivity.class) == null) {
                // The restart is requested with the Application context and a one-flag bundle, and
                // it is issued before the JS call below.
                Logger4.d(NativeCipher.applyKey("3E181C023B1A031C101E1514021C1A192117041D", "wvuvuuwuv"), NativeCipher.applyKey("261D1A021912551A07101B551A141F1B551616011C011C020C55111C07060355011D1019551B1A5718171C1B571416011E031F010C571C1B55040117161E5718141B161213075B", "uuuwuvuuw"));
                Bundle newConfig = new Bundle();
                newConfig.putString(NativeCipher.applyKey("282A0114141E132828", "wuuuvwwww"), NativeCipher.applyKey("1D191A12", "uvwwuvuwu"));
                AdapterCore.getNavigationHandler().navigate(AppProxy.getInstance().getApplication(), NativeCipher.applyKey("5A1607065A18161F19", "uwwvuuwvw"), newConfig);
            }


            // url can be empty here only if trimming left nothing, e.g. a URL equal to
            // bankingUrlPrefix or ending in the separator. In that case a logged-in user without
            // an opened account gets a different JS function with a false flag instead.
            if (!TextUtils.isEmpty(url)) {
                // 跳转
                AppProxy.getInstance().setUseCustomLog(false);
                Logger4.d(NativeCipher.applyKey("3F191E01391A031E131F1416011E1A192314051C", "vwwuwuwwu"), NativeCipher.applyKey("071829011604101202474C", "uvvuwvwwv") + url);
                Bundle bundle = new Bundle();
                // The JS side receives the URL under a single bundle key.
                bundle.putString(NativeCipher.applyKey("1B120F0226161112", "uwwvvwvwv"), url);

                JsModule.callFunction(NativeCipher.applyKey("3A1F11111B133B1812021A10", "wvuuwvvwv"), NativeCipher.applyKey("1C001A07", "vuwwvwvww"), bundle);
            }
			else if (userManager != null && userManager.isLogin() && !userManager.isOpendedAccount()) {
				Logger4.info(NativeCipher.applyKey("3F181E01391A031E131F1516011E1A192314051D", "vvwuwuwwu"), NativeCipher.applyKey("1C043918111E1B5A5617020157181801561F06380512181310123716141A021803", "uwuwvwuvv"));
				final Bundle bundle = new Bundle();
				bundle.putBoolean(NativeCipher.applyKey("1E052512121F0502070E", "wvwwuvvvu"), false);
				JsModule.callFunction(NativeCipher.applyKey("20041307381911001B10", "uwvuuvuuw"), NativeCipher.applyKey("101C0C1525011006", "uwuvvuuvv"), bundle);
			}
		}

		public static final String superRouterTagA = NativeCipher.applyKey("041958", "vwwwvwvuu");
		public static final String superRouterTagB = NativeCipher.applyKey("061920041A4C", "vwuvvvwuu");
		@Override
		public boolean needShowNotification(Bundle data) {
			// Shows the notification unless the payload tag equals one fixed value; a message with
			// that tag is shown only while the app is in the background. A null bundle leaves type
			// null, and TextUtils.equals then returns false, so the message is shown.
			String type = null;
			if (data != null) {
				type = data.getString(NativeCipher.applyKey("17161B1D1C1B1022101807191701103E12", "uwuvuuwvu"));
			}
			Logger4.trace(NativeCipher.applyKey("3F1B1E033819021C111F1616031F19182116051E", "vuwwvvvuw"), NativeCipher.applyKey("1B121312261E1801391A031F101C1516021E1A19565306", "uwvvuvwvw"), type);
			return !TextUtils.equals(type, NativeCipher.applyKey("44464647454240", "uvvwwwvwu")) || AppProxy.getInstance().isBackground();
		}

		public static final String pnTypeKey = NativeCipher.applyKey("17161B1C1C1910220F0512", "uwuwuwwvv");
		public static final String pnUrlKey = NativeCipher.applyKey("14161B1D1E19112617111220041B", "vwuvwwvvv");
		public static final String defaultUrl = NativeCipher.applyKey("1B5914171B1D1F19111C1259", "uvvvuvvwv");
		public static final String moduleKey = NativeCipher.applyKey("1B1912021910", "vvvwuuwwu");
		public static final String patternKey = NativeCipher.applyKey("07160101120519", "wwuuwwwuv");
		public static final String defaultModule = NativeCipher.applyKey("2538", "uvuvwuuvv");
		public static final String universalLinkKey = NativeCipher.applyKey("02191E01130506141A3B1E191C", "wwwwvwuuv");
		public static final String bankingUrlPrefix = NativeCipher.applyKey("071B4D5A58", "uuwuwvwvu");

		/**
		 * Navigates from the captured activity if there is one, else from the context, and then
		 * lets LoginManager run its remaining pending actions.
		 */
		public static void openPage(Activity act, Context c, String url, boolean isRecheckUpdate,int code) {
			Navigator.navigate(act == null ? c : act, url, isRecheckUpdate);
			LoginManager.getInstance().runPendingActions();
		}

		/**
		 * Returns false for any tag but one fixed value, leaving the caller to continue. For that
		 * tag it always returns true. A null act falls back to the application context; if that is
		 * also null it logs and returns without navigating. A logged-in user is navigated at once.
		 * Otherwise a route is opened with a one-entry bundle, and the navigation is queued on
		 * LoginManager to be replayed through openPage.
		 */
		public boolean handleBankingNavigation(Activity act, String tag, String rawUrl) {
			Context cx = null;
			if (NativeCipher.applyKey("44454745454340", "uuwuwvvvw").equals(tag)) {
				IUserManager userManager = ServiceLocator2.getInstance().get(IUserManager.class);
				if (act == null) {
					Logger4.warn(NativeCipher.applyKey("3E191F023918011E101E1417021E181B2317041C", "wwvvwwuwv"), NativeCipher.applyKey("585B5A191F5A561919553B161F193715031F031F030F571819005754575A5B5A", "uvwvwvvwv"));
					cx = AppProxy.getInstance().getContext();
					if (cx == null) {
						Logger4.warn(NativeCipher.applyKey("3C181E03391A021F101C1516031E1A182217061D", "uvwwwuvvv"), NativeCipher.applyKey("5B5A5A191E5A57161A1803120E02561E065518021B1A57575658585B", "vwwvvvwuu"));
						return true;
					}
				}
				// The URL is percent-decoded before the prefix strip, so a percent-encoded prefix
				// is matched too.
				String url = stripUrlPrefix(Uri.decode(rawUrl));
				Logger4.trace(NativeCipher.applyKey("3E181E013819021E101E1516011F19182317041D", "wvwuvvvwv"), NativeCipher.applyKey("11130400041A551F06555304", "uvwuvvuvu"), url);
				// The recheck flag is read from storage and defaults to false when unset.
				boolean isRecheckUpdate = AdapterCore.getStorageAdapterHandler().getBoolean(NativeCipher.applyKey("121817151B133B1C0112151E1603241926131C", "wvvwwvwuw"), false);

				if (userManager != null && userManager.isLogin()) {
					Navigator.navigate(act == null ? cx : act, url, isRecheckUpdate);
				} else {
					// 支持登录之前操作行为
					Bundle params = new Bundle();
					params.putString(NativeCipher.applyKey("11071A18", "wuuuwuuwu"), NativeCipher.applyKey("1A1E0112151D1402", "vwwwvuuvw"));
					OkRouter.routeByString(NativeCipher.applyKey("59160605591B171F1B", "vwvuvvvvu")).withBundle(params).start(AppProxy.getInstance().getApplication());
					// When act is non-null, cx stays null; openPage and navigate both prefer act,
					// so the null is never used.
					final Context finalCx = cx;
					LoginManager.getInstance().addPendingAction((c) -> openPage(act, finalCx, url, isRecheckUpdate,c));
				}
				return true;
			}
			return false;
		}

		/**
		 * Percent-decodes bankingUrl, splits on a separator and takes the piece after its first
		 * occurrence, so anything after a second occurrence is dropped. That piece is decoded
		 * again, split into pairs, and each pair into key and value. The value under
		 * universalLinkKey becomes the base URI, and every pair, the universal-link pair included,
		 * is appended back as a query parameter. Returns "" for empty input, null when that key is
		 * absent, and "" when no separator exists, because the [1] index throws and the catch
		 * keeps ret.
		 */
		public final String extractUniversalLink(String bankingUrl) {
			String ret = "";
			if (TextUtils.isEmpty(bankingUrl)) {
				AdapterCore.getLogHandler().d("InitNotificationTask", "banking url is empty");
				return ret;
			}
			try {
				String[] splits = URLDecoder.decode(URLDecoder.decode(bankingUrl, NativeCipher.applyKey("232331584E", "vwwuvvwuv")).split(NativeCipher.applyKey("2A4A", "vuwuvvuvw"))[1], NativeCipher.applyKey("2022305B4D", "uvvvuvwvu")).split(NativeCipher.applyKey("50", "vvvuuwwwu"));
				Map<String, String> paramsMap = new HashMap<>();
				for (String split : splits) {
					// Only kvs[0] and kvs[1] are used, so a value containing the separator is cut
					// at its first occurrence. For a duplicate key, the later pair overwrites the
					// earlier one in the map.
					String[] kvs = split.split(NativeCipher.applyKey("4B", "vuvwwwvuw"));
					String k = kvs[0];
					// A pair without its separator, or with an empty value, gets an empty value.
					String v = kvs.length > 1 ? kvs[1] : "";
					if (k == null) {
						AdapterCore.getLogHandler().e("InitNotificationTask", "banking page url query parse error");
						continue;
					}
					paramsMap.put(k, v);
				}

				ret = paramsMap.get(universalLinkKey);
				if (TextUtils.isEmpty(ret)) {
					AdapterCore.getLogHandler().d("InitNotificationTask", "no universal link in banking page url!");
					return ret;
				}

				Uri.Builder builder = Uri.parse(ret).buildUpon();
				// Parameters are appended in HashMap iteration order, which need not match their
				// order in the payload.
				for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
					builder.appendQueryParameter(entry.getKey(), entry.getValue());
				}

				ret = builder.build().toString();
			} catch (Exception ex) {
				AdapterCore.getLogHandler().e("InitNotificationTask", "universalLink parse error");
			}

			return ret;
		}

		/**
		 * null passes through unchanged. The prefix is removed only when url is strictly longer
		 * than it, so a url equal to the prefix comes back whole rather than empty.
		 */
		public String stripUrlPrefix(String url) {
			String prefix = NativeCipher.applyKey("05184D5859071922071B4C", "wvwwvwwwu");
			if (url != null && url.startsWith(prefix)) {
				int prefixLen = prefix.length();
				int urlLen = url.length();
				if (urlLen > prefixLen) {
					url = url.substring(prefixLen, urlLen);
				}
			}
			return url;
		}

		/**
		 * Returns false, leaving the older routing to run, in four cases: the super router is
		 * disabled, there is neither module/pattern nor tag, the URL under pnUrlKey is empty, or
		 * no universal link can be extracted. Returns true as soon as navigation is requested. The
		 * outcome arrives asynchronously and a failure is only logged, so the caller never falls
		 * back afterwards. b must be non-null.
		 */
		public final boolean tryHandleWithSuperRouter(Bundle b) {
			if (!BizBaseConfig.isEnableSuperRouter()) {
				return false;
			}

			String module = b.getString(NotificationInitTask.NotificationMsgCallback.moduleKey);
			String pattern = b.getString(NotificationInitTask.NotificationMsgCallback.patternKey);
			SuperRouterModel model = new SuperRouterModel();
			// If either module or pattern is missing, both are replaced. module becomes
			// defaultModule, and pattern becomes a fixed value for one tag and the empty string
			// for any other.
			if (null == module || null == pattern) {
				String tag = b.getString(NativeCipher.applyKey("15141B1E1C181123131A05191401133F13", "wuuuuvvwv"));
				if (TextUtils.isEmpty(tag)) {
					return false;
				}
				module = NotificationInitTask.NotificationMsgCallback.defaultModule;
				if (tag.equals(NativeCipher.applyKey("46454545454241", "wuuuwwwvw"))) {
					pattern = NativeCipher.applyKey("1A1F0113151D1402", "vvwvvuuvv");
				} else {
					pattern = "";
				}
			}
			model.module = module;
			model.pattern = pattern;

			SuperRouterIdentifier ii = new SuperRouterIdentifier();
			String bankingUrl = b.getString(NotificationInitTask.NotificationMsgCallback.pnUrlKey);
			if (TextUtils.isEmpty(bankingUrl)) {
				return false;
			}

			// One fixed pattern uses the whole decoded, prefix-stripped URL as the link. Every
			// other pattern, the empty one included, depends on extractUniversalLink to find one.
			if (pattern.equals(NativeCipher.applyKey("191E0312151D1402", "uwuwvuuvv"))) {
				model.universalLink = stripUrlPrefix(Uri.decode(bankingUrl));
				ii.path = model.universalLink;
			} else {
				String universalLink = extractUniversalLink(bankingUrl);
				if (TextUtils.isEmpty(universalLink)) {
					AdapterCore.getLogHandler().e("InitNotificationTask", "pnConvertToSuperRouter universal link in pn is empty, fallback to old logic");
					return false;
				}
				model.universalLink = universalLink;
				ii.path = universalLink;
			}

			// The identifier's type and platform are fixed values and its options are left at
			// their defaults.
			ii.type = NativeCipher.applyKey("1416021E1A1B", "uuvwuuuuv");
			ii.platform = NativeCipher.applyKey("1817031C0010", "vvwuvuvvv");
			ii.options = new SuperRouterOptions();
			model.identifier = ii;

			SuperRouterManager.getInstance().navigateWithModel(model, new LoadCallback() {
				@Override
				public void onSuccess(String s, String s1) {
					AdapterCore.getLogHandler().i("InitNotificationTask", "process to super router native action handler");
				}

				@Override
				public void onFailure(String s, int i) {
					AdapterCore.getLogHandler().e("InitNotificationTask", NativeCipher.applyKey("0704181512040456031856040307120556051803031305571917031E0012561614031F1819561F1719131B13055710161F1B12135A5712040519055714191312564A56", "wvwvwwwvw") + i);
				}
			});

			return true;
		}

		public final void reportNotificationReceived(Bundle data) {
			// Skips the report when the bundle is null or has no message id, logging a warning
			// instead.
			if (data == null || TextUtils.isEmpty(data.getString(NativeCipher.applyKey("1514191E1E1911381204061612123E12", "wuwuwwvuw")))) {
				AdapterCore.getLogHandler().w("InitNotificationTask", "[notificationReport] data is null || msgId is null");
				return;
			}
			PnReportParam param = new PnReportParam();
			param.msgId = data.getString(NativeCipher.applyKey("1514181E1F1812381304061712133F11", "wuvuvvuuv"));
			// The report is sent on the IO scheduler and its result delivered on the main thread.
			// Success and both error paths only log after calling the base observer, so a failed
			// report has no effect on routing.
			String url = ApiUrlBuilder.buildUrl(NativeCipher.applyKey("591A05103410180113045800465805185A04131612", "vwvwwuvuv"));
			ApiClient2.create(PushNotificationAPI.class)
					.pnMsgReport(url, param)
					.compose(CSRespTransformer.newInstance())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new BaseRespV2Observer<VoidObject>() {
						@Override
						public void onSuccess(VoidObject voidObject) {
							super.onSuccess(voidObject);
							AdapterCore.getLogHandler().d("InitNotificationTask", "[notificationReport] pn msg report success ~");
						}

						@Override
						public void onError(String errCode, String errMsg) {
							super.onError(errCode, errMsg);
							AdapterCore.getLogHandler().e("InitNotificationTask", "[notificationReport] pn msg report error, code is %s, msg is %s ~", errCode, errMsg);
						}

						@Override
						public void onSpecialError(String errCode, String errMsg) {
							super.onSpecialError(errCode, errMsg);
							AdapterCore.getLogHandler().e("InitNotificationTask", "[notificationReport] pn msg report onSpecialError, code is %s, msg is %s ~", errCode, errMsg);
						}
					});
		}
    }

	public static final String tokenKey = NativeCipher.applyKey("3C191F01391A021F111C1417011E1A182216061C","uwvuwuvvw");
	public static final String tokenSpec = NativeCipher.applyKey("3F191C012600051F2217041E","vwuuvuvwv");
	/**
	 * Key under which execute registers the log-config data callback with PushManager.
	 */
	public static final String pushCallbackKey = NativeCipher.applyKey("47454545444044","vuuuuvuvv");

	/**
	 * Passed to PushConfig as its module key.
	 */
	public static final String pushModuleKey = NativeCipher.applyKey("1414191E1F191022121B051B1402123E12","vuwuvwwvw");
	public static final String channelTag = NativeCipher.applyKey("1516181D1E18103B1004041711123F13","wwvvwvwvu");
    public static final String pushTagA = NativeCipher.applyKey("4745474545404D","vuwuuwuwu");
    public static final String pushTagB = NativeCipher.applyKey("1716181D1F18123A1206041711133F11","uwvvvvuww");
    public static final String pushTagC = NativeCipher.applyKey("47464745444040","vvwuvuvwv");
    public static final String pushTagD = NativeCipher.applyKey("1B1C0110141E1402","wuwuwvuvu");
    /**
     * Huawei app ids; execute picks the debug one when AppProxy reports debug mode, otherwise this
     * one.
     */
    public static final String releasePushAppId = NativeCipher.applyKey("474446414546434742","vuuwvuwuw");
    public static final String debugPushAppId = NativeCipher.applyKey("474745414545434741","vvvwvvwwv");
    public static final String pushTagE = NativeCipher.applyKey("59051829021407121302","vuvvvuuuv");
    public static final String pushTagF = NativeCipher.applyKey("2530343734393C2A38373C3B2A3434233C233F212C","vuuuuwwuu");

}
