/*
 * Bridges React Native network calls to the native request stack through fetch, encryptedFetch,
 * upload and download, each settling a JS promise. Each call turns the JS options map into a
 * NetRequestInfo in processOption. The plain calls then offer it to a static interceptor shared by
 * every instance before handleNetScene sends it through UploadManager2. Responses are serialized
 * with Gson, parsed into a JSONObject and converted by the bridge converter before the promise is
 * resolved. encryptedFetch adds a generated key, encrypted with a business public key, to the
 * request body, and decrypts the returned data with that same key. Login and error signals go to
 * rnNetCallback when one is set.
 */
package com.dalveren.bke.biz.base.multirn.rename.net;

import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.base.rn.module.net.BusinessEncryptInfo;
import com.dalveren.bke.biz.base.rn.module.net.IBizReactNativeNetModule;
import com.dalveren.bke.biz.base.rn.module.net.NetEncryptHelper;
import com.dalveren.bke.lib.compactmodule.rn.rename.net.ReactNativeNetModule;
import com.dalveren.bke.lib.net.upload.UploadFile;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppIdCodec;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BaseModel;
import com.dalveren.react_lib.core.UploadManager2;
import com.dalveren.react_lib.core.JsonConverter2;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NetConfig;
import com.dalveren.react_lib.core.NetRequestInfo;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ReturnData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with React Native under a fixed module name, so JS code reaches these methods through
 * that name.
 */
@ReactModule(name = "SDBRNNetwork")
public class ReactNativeNetTurboModule extends NativeSDBRNNetworkSpec {

    /**
     * Receives login and network-error signals from the request callbacks; while it is null those
     * signals are dropped. It is public, so it can also be set after construction.
     */
    public ReactNativeNetModule.IRNNetCallback rnNetCallback;
    /**
     * Consulted only by fetch, which replaces a null value with the default implementation on
     * first use; when its fetchInterceptor() returns true, fetch returns before building any
     * request.
     */
    public ReactNativeNetModule.IRNNetInterceptor rnNetInterceptor;
    private static final String TAG = NativeCipher.applyKey("27131716023916011E0313381002230207151A3B1911031B12", "uvvuvwwuw");

    /**
     * Looked up once per instance; when the lookup yields null, encryptedFetch falls back to the
     * NetEncryptHelper singleton for business encryption info.
     */
    private final IBizReactNativeNetModule bizReactNativeNetModuleImpl =
            ServiceLocator2.getInstance().getService(IBizReactNativeNetModule.class);

    /**
     * Notified by addEncryptedKey when the business public key is null or empty; while null,
     * nothing is notified.
     */
    private BizReactNativeNetModule.EmptyKeyDetector emptyKeyDetector = null;

    /**
     * Static, so one interceptor is shared by every instance and replaced for all of them through
     * setFetchOptionsInterceptor. A true result means the request was handled there, and no
     * network call is made.
     */
    private static ReactNativeNetModule.FetchOptionsInterceptor fetchOptionsInterceptor = new ReactNativeNetModule.FetchOptionsInterceptor() {
        @Override
        public boolean intercept(ReactNativeNetModule.Scene scene, NetRequestInfo netRequestInfo, Promise promise) {
            // Only delegates to the interface's default method, so the default behaviour is
            // whatever that method returns.
            return ReactNativeNetModule.FetchOptionsInterceptor.super.intercept(scene, netRequestInfo, promise);
        }
    };

    /**
     * Leaves both rnNetCallback and rnNetInterceptor null, so login and error signals are ignored
     * until one is assigned.
     */
    public ReactNativeNetTurboModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public ReactNativeNetTurboModule(ReactApplicationContext reactContext, ReactNativeNetModule.IRNNetCallback callback) {
        super(reactContext);
        this.rnNetCallback = callback;
    }

    /**
     * Chains to the two-argument constructor, so the callback is stored before the interceptor.
     */
    public ReactNativeNetTurboModule(ReactApplicationContext reactContext, ReactNativeNetModule.IRNNetCallback callback, ReactNativeNetModule.IRNNetInterceptor rnNetInterceptor) {
        this(reactContext, callback);
        this.rnNetInterceptor = rnNetInterceptor;
    }

    /**
     * openTls is written to the shared NetConfig instance, so it applies beyond this module.
     */
    public ReactNativeNetTurboModule(ReactApplicationContext reactContext, ReactNativeNetModule.IRNNetCallback callback, boolean openTls) {
        this(reactContext, callback);
        NetConfig.getInstance().setOpenTls(openTls);
    }

    /**
     * Passing null turns empty-key reporting back off.
     */
    public void setEmptyKeyDetector(BizReactNativeNetModule.EmptyKeyDetector detector) {
        this.emptyKeyDetector = detector;
    }

    // Encrypts the request key with the business public key and adds it, with the key index, to the request body.
    private void addEncryptedKey(NetRequestInfo netRequestInfo, String symmetricKey, @NonNull BusinessEncryptInfo businessEncryptInfo) {
        String publicKey = businessEncryptInfo.publicKey;
        String publicKeyIndex = businessEncryptInfo.publicKeyIndex;

        // An empty public key is reported to the detector, if set, and no key fields are added.
        if (publicKey == null || publicKey.isEmpty()) {
            if (emptyKeyDetector != null) {
                emptyKeyDetector.onEmptyKey();
            }
            return;
        }

        String encryptedKey;

        // Encrypts the symmetric key with the public key; any exception is logged and yields null,
        // in which case the request is still sent, only without the key fields.
        String decodeKey;
        try {
            decodeKey = AppIdCodec.encrypt(symmetricKey, publicKey);
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("ReactNativeNetTurboModule", "encryptByAES256 Exception is ", e);
            decodeKey = null;
        }
        encryptedKey = decodeKey;

        if (encryptedKey == null) {
            return;
        }

        // Encryption runs before this check, so a request without options still pays for the
        // encryption, but nothing is added.
        if (netRequestInfo == null || netRequestInfo.getOptions() == null) {
            return;
        }

        // The body map is changed in place; processOption fills it only when the JS options
        // carried a body, so a request with no body gets no key fields.
        Map<String, Object> body = netRequestInfo.getOptions().getBody();

        if (body != null) {
            // Map.put overwrites any entry with the same name that the caller already sent in the
            // body.
            body.put(NativeCipher.applyKey("131816040C070112133D130C", "vvuvuwuww"), encryptedKey);
            body.put(NativeCipher.applyKey("070014191F163C130E3E1B12100E", "wuvuvuwvw"), publicKeyIndex);
        }
    }

    /**
     * Sends an encrypted request only when a scene name is present; otherwise it behaves exactly
     * like fetch.
     */
    @Override
    public void encryptedFetch(ReadableMap options, Promise promise) {

        NetRequestInfo netRequestInfo;

        // Stays null when the scene option is absent, which selects the plain fetch path below.
        String encryptScene = null;
        if (options.hasKey(NativeCipher.applyKey("1500051E1B1004063F33", "wuvwuuwuv"))) {
            encryptScene = options.getString(NativeCipher.applyKey("1502051C191005043F33", "wwvuwuvwv"));
        }

        if (encryptScene == null) {
            // Only this fallback passes through rnNetInterceptor and fetchOptionsInterceptor; the
            // encrypted path below calls neither.
            this.fetch(options, promise);
            return;
        }

        netRequestInfo = this.processOption(options);

        String initKey = null;

        // If key generation throws, initKey stays null: no key fields are added, and null is
        // passed to the response decryption.
        try {
            initKey = AppIdCodec.generateKey();
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("ReactNativeNetTurboModule", "generateKey Exception is ", e);
        }


        if (initKey != null) {
            BusinessEncryptInfo businessEncryptInfo;
            // The injected service wins; the helper singleton is used only when no service was
            // found.
            if (this.bizReactNativeNetModuleImpl == null) {
                businessEncryptInfo = NetEncryptHelper.getInstance().getBusinessEncryptInfo(encryptScene);
            } else {
                businessEncryptInfo = this.bizReactNativeNetModuleImpl.getBusinessEncryptInfo(encryptScene);
            }

            // Missing scene info resolves the promise, rather than rejecting it, with a map
            // holding the code -100000 and a message, and no request is sent.
            if (businessEncryptInfo == null) {
                WritableMap result = Arguments.createMap();
                result.putInt(NativeCipher.applyKey("15191313", "vvwvwwuuw"), -100000);
                result.putString(NativeCipher.applyKey("1B0612", "vuuvuuvww"), NativeCipher.applyKey("3702061C1B120506551C13551B1A0356131A001911", "uwuuuwvuu"));
                promise.resolve(result);
                return;
            }

            this.addEncryptedKey(netRequestInfo, initKey, businessEncryptInfo);
        }

        // Copied into a final local so the anonymous callback can read the key when the response
        // arrives.
        final String symmetricKey = initKey;
        // Unlike handleNetScene, this callback keeps the interface's default netErrorHandle, so
        // network errors are not forwarded to rnNetCallback here.
        UploadManager2.doFetch(netRequestInfo, new UploadManager2.CompactNetCallback<BaseModel>() {
            @Override
            public void netErrorHandle(String netError) {
                UploadManager2.CompactNetCallback.super.netErrorHandle(netError);
            }

            @Override
            public void setLoading(boolean loading, boolean preventLoading) {
                UploadManager2.CompactNetCallback.super.setLoading(loading, preventLoading);
            }

            @Override
            public void retryRequest(NetRequestInfo.SignInfo options) {
                UploadManager2.CompactNetCallback.super.retryRequest(options);
            }

            @Override
            public void openLoginActivity() {
                // Uses the current activity when there is one and otherwise the application
                // context, so a login screen can be opened even from the background.
                if (rnNetCallback != null) {
                    ContextWrapper currentAct = null;
                    if (getCurrentActivity() != null) {
                        currentAct = getCurrentActivity();
                    } else {
                        currentAct = getReactApplicationContext();
                    }
                    rnNetCallback.openLoginActivity(currentAct);
                }
            }

            @Override
            public void fetchResult(BaseModel response) {
                // Any response that is not a ReturnData is rejected with the response's string
                // form appended to the message, and no decryption is tried.
                if (!(response instanceof ReturnData)) {
                    promise.reject(
                            NativeCipher.applyKey("25101616013916031F01103910012302051418381811001B12", "wuwuuwwwv"),
                            NativeCipher.applyKey("121915040F06031211311202151E5A57021B1C19190118561316011657020F06134D57", "wwvvvvwwu") + response);
                    return;
                }

                try {
                    ((ReturnData) response).data = BizReactNativeNetModule.decryptReturnData(((ReturnData) response), symmetricKey);

                    JsonConverter2 converter = ReactApi.getInstance().getNativeBridge();
                    // Without a bridge converter the promise is rejected instead of resolved.
                    if (converter != null) {
                        promise.resolve(converter.fromJsonObject(new JSONObject(GsonUtils.toJsonString(response))).get());
                    } else {
                        promise.reject(NativeCipher.applyKey("25121614033B14011F011239120321000714183A1813021910", "wwwwwuuuv"),
                                NativeCipher.applyKey("2C121915050C07021313311202141D2A561F3D04181822011E1A05574A4A5619001B1A", "wwwvwuwvv"));
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here; the response is logged with the error and
                    // the promise is rejected with it.
                    AdapterCore.getLogHandler().e("ReactNativeNetTurboModule", NativeCipher.applyKey("111203151D5513170116570319550712171603573D253A3B320E161207031F1A1B4D56", "wwwvuuwvu") + response, e);

                    promise.reject(e);
                }
            }
        });
    }

    /**
     * Order matters: rnNetInterceptor may stop the call before parsing, then
     * fetchOptionsInterceptor may take the parsed request, and only then is it sent.
     */
    @Override
    public void fetch(ReadableMap options, Promise promise) {
        if (null == rnNetInterceptor) {
            rnNetInterceptor = new ReactNativeNetModule.DefaultRNNetInterceptorImpl();
        }
        if (rnNetInterceptor.fetchInterceptor()) {
            return;
        }
        NetRequestInfo netRequestInfo = processOption(options);
        // The interceptor receives the promise, so when it returns true this method does not touch
        // the promise.
        if (fetchOptionsInterceptor.intercept(ReactNativeNetModule.Scene.FETCH, netRequestInfo, promise)) {
            AdapterCore.getLogHandler().d("ReactNativeNetTurboModule", "call fetch, intercept by business");
            return;
        }

        handleNetScene(ReactNativeNetModule.Scene.FETCH, netRequestInfo, promise);
    }

    /**
     * Public, so callers can send an already built request for a given scene. One callback serves
     * all three scenes.
     */
    public void handleNetScene(ReactNativeNetModule.Scene scene, NetRequestInfo netRequestInfo, Promise promise) {
        UploadManager2.CompactNetCallback<BaseModel> fetchListener = new UploadManager2.CompactNetCallback<BaseModel>() {
            @Override
            public void netErrorHandle(String netError) {
                // Unlike the encrypted path, network errors here go to rnNetCallback when one is
                // set.
                if (rnNetCallback != null) {
                    rnNetCallback.errorHandle(netError);
                }
            }

            @Override
            public void setLoading(boolean loading, boolean preventLoading) {
                UploadManager2.CompactNetCallback.super.setLoading(loading, preventLoading);
            }

            @Override
            public void retryRequest(NetRequestInfo.SignInfo options) {
                UploadManager2.CompactNetCallback.super.retryRequest(options);
            }

            @Override
            public void openLoginActivity() {
                if (rnNetCallback != null) {
                    ContextWrapper currentAct = null;
                    if (getCurrentActivity() != null) {
                        currentAct = getCurrentActivity();
                    } else {
                        currentAct = getReactApplicationContext();
                    }
                    rnNetCallback.openLoginActivity(currentAct);
                }
            }

            @Override
            public void fetchResult(BaseModel response) {
                // Here the response is serialized without a type check or decryption, whatever
                // BaseModel subtype arrives.
                try {
                    JsonConverter2 converter = ReactApi.getInstance().getNativeBridge();
                    if (converter != null) {
                        promise.resolve(converter.fromJsonObject(new JSONObject(GsonUtils.toJsonString(response))).get());
                    } else {
                        promise.reject(NativeCipher.applyKey("25131614013B16011E011339120121020715183B1813001912", "wvwwuuwuw"),
                                NativeCipher.applyKey("2D1F1418131A10391202241613191328571E3C041A1822021C1B04564A48561903191B", "vwuvwvuww"));
                    }
                } catch (JSONException e) {
                    AdapterCore.getLogHandler().e("ReactNativeNetTurboModule", NativeCipher.applyKey("111001151E5712140316550119560513141403553F253939330D141205011F19194C55", "wuuvvwvuw") + response, e);

                    promise.reject(e);
                }
            }

        };

        // Only FETCH, UPLOAD and DOWNLOAD start a request; any other scene value falls to default
        // and sends nothing.
        switch (scene) {
            case FETCH:
                UploadManager2.doFetch(netRequestInfo, fetchListener);
                break;
            case UPLOAD:
                UploadManager2.doUpload(netRequestInfo, fetchListener);
                break;
            case DOWNLOAD:
                // Downloads need a context, taken from the application held by AppProxy rather
                // than from the React context.
                UploadManager2.downloadFile(netRequestInfo, AppProxy.getInstance().getApplication().getApplicationContext(), fetchListener);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike fetch, upload does not consult rnNetInterceptor; only the static interceptor may
     * intercept it.
     */
    @Override
    public void upload(ReadableMap options, Promise promise) {
        NetRequestInfo netRequestInfo = processOption(options);
        if (fetchOptionsInterceptor.intercept(ReactNativeNetModule.Scene.UPLOAD, netRequestInfo, promise)) {
            AdapterCore.getLogHandler().d("ReactNativeNetTurboModule", "call upload, intercept by business");
            return;
        }

        handleNetScene(ReactNativeNetModule.Scene.UPLOAD, netRequestInfo, promise);
    }

    @Override
    public void download(ReadableMap options, Promise promise) {
        // Same flow as upload, with the DOWNLOAD scene passed to both the interceptor and
        // handleNetScene.
        NetRequestInfo netRequestInfo = processOption(options);

        if (fetchOptionsInterceptor.intercept(ReactNativeNetModule.Scene.DOWNLOAD, netRequestInfo, promise)) {
            AdapterCore.getLogHandler().d("ReactNativeNetTurboModule", "call upload, intercept by business");
            return;
        }

        handleNetScene(ReactNativeNetModule.Scene.DOWNLOAD, netRequestInfo, promise);
    }

    /**
     * Builds a fresh NetRequestInfo from the JS options: a missing url becomes "", and a missing
     * or null nested options map becomes an empty map, so every lookup below falls back to its
     * default.
     */
    private NetRequestInfo processOption(ReadableMap option) {
        NetRequestInfo netRequestInfo = new NetRequestInfo();
        netRequestInfo.setUrl((option.hasKey(NativeCipher.applyKey("00071B", "uuwwwvwuw")) ? option.getString(NativeCipher.applyKey("030719", "vuuuwuvvu")) : ""));

        ReadableMap options = option.hasKey(NativeCipher.applyKey("1907011E1A1904", "vwuwuwwuu")) ?
                option.getMap(NativeCipher.applyKey("1907031F191B04", "vwwvvuwwv")) : new WritableNativeMap();
        if (options == null) {
            options = new WritableNativeMap();
        }

        NetRequestInfo.SignInfo configOptions = new NetRequestInfo.SignInfo();
        // The defaults are an empty method string, false for each boolean flag (&& skips
        // getBoolean when the key is absent), a timeout of 0 and a null action.
        configOptions.setMethod(options.hasKey(NativeCipher.applyKey("1810031E1911", "uuwvvuvvw")) ? options.getString(NativeCipher.applyKey("1A10021F1A11", "wuvwuuuuv")) : "");
        configOptions.setNeedAuth(options.hasKey(NativeCipher.applyKey("1B1012123702011E", "uuwvvwuvv")) && options.getBoolean(NativeCipher.applyKey("1B1312133402011D", "uvwwuwuuu")));
        configOptions.setNeedShowLogin(options.hasKey(NativeCipher.applyKey("19131312241D18003A18111F18", "wvvvwuwwv")) && options.getBoolean(NativeCipher.applyKey("19101212241E19013918121E18", "wuwvwvvvu")));
        configOptions.setNeedSoftToken(options.hasKey(NativeCipher.applyKey("1B131313261A1302211A1D1319", "uvvwuuuvu")) && options.getBoolean(NativeCipher.applyKey("1B12131324181101231A1C1319", "uwvwwwwuw")));
        configOptions.setTimeout(options.hasKey(NativeCipher.applyKey("031C1812190302", "wuuwvvvvv")) ? options.getInt(NativeCipher.applyKey("011F1810190302", "uvuuvvvuv")) : 0);
        configOptions.setNeedSecurity(options.hasKey(NativeCipher.applyKey("1910121325131500051E010E", "wuwwvvvuw")) && options.getBoolean(NativeCipher.applyKey("1910121226101403071E010E", "wuwvuuwvu")));
        configOptions.setAction(options.hasKey(NativeCipher.applyKey("1716021E1A18", "vuvwuvvvv")) ? options.getString(NativeCipher.applyKey("1414021F1A18", "uwvvuvvvu")) : null);
        configOptions.setNeedSignCert(options.hasKey(NativeCipher.applyKey("1B121013261C121934100501", "uwuwuuuww")) && options.getBoolean(NativeCipher.applyKey("19101213241E101836120703", "wuwwwwwvu")));
        configOptions.setForcePullSignCert(options.hasKey(NativeCipher.applyKey("131905141025031A1A261F101936100402", "uvwwuuvvv")) && options.getBoolean(NativeCipher.applyKey("111A07141027001B19241C121936120703", "wuuwuwuwu")));

        ReadableMap headerReadableMap = options.hasKey(NativeCipher.applyKey("1E121411120404", "vwuuwvwuv")) ? options.getMap(NativeCipher.applyKey("1E101413100406", "vuuwuvuwv")) : null;
        if (headerReadableMap != null) {
            Map<String, String> headerMap = new HashMap<>();
            // Each header value is converted with String.valueOf, so a non-string value becomes
            // its text form and a null value becomes "null".
            Iterator<Map.Entry<String, Object>> iterator = headerReadableMap.getEntryIterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                headerMap.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            configOptions.setHeaders(headerMap);
        }

        ReadableMap bodyReadableMap = options.hasKey(NativeCipher.applyKey("151A120E", "wuvwuwvuv")) ? options.getMap(NativeCipher.applyKey("1419120F", "vvvvwvwwu")) : null;
        if (bodyReadableMap != null) {
            // toHashMap gives a mutable HashMap, which addEncryptedKey later adds fields to.
            configOptions.setBody(bodyReadableMap.toHashMap());
        }

        ReadableArray fileArray = options.hasKey(NativeCipher.applyKey("111C1A1006", "wuvuuwvww")) ? options.getArray(NativeCipher.applyKey("131F1A1004", "uvvuwuvuw")) : null;
        if (fileArray != null) {
            List<UploadFile> files = new ArrayList<>();
            // Only entries that arrive as maps become UploadFile objects; other entries are
            // skipped. Each of the four fields is null when its key is missing.
            for (Object object : fileArray.toArrayList()) {
                if (object instanceof HashMap) {
                    HashMap<String, String> value = (HashMap<String, String>) object;
                    UploadFile uploadFile = new UploadFile();
                    uploadFile.setFileName(value.get(NativeCipher.applyKey("131C191038141B12", "uuuuvuvww")));
                    uploadFile.setFileUri(value.get(NativeCipher.applyKey("131C1B1023071F", "uuwuvuvuw")));
                    uploadFile.setMimeType(value.get(NativeCipher.applyKey("181F1A10230E0510", "uvwuwwuuw")));
                    uploadFile.setName(value.get(NativeCipher.applyKey("19161A10", "wwwuuwvvu")));
                    files.add(uploadFile);
                }
            }
            // An empty files array still sets an empty list; the list stays unset only when the
            // key is absent.
            configOptions.setFiles(files);
        }

        ReadableArray encryptScenes = options.hasKey(NativeCipher.applyKey("1403041E19130404321815050E0702241412181304", "vvwwwvwww")) ?
                options.getArray(NativeCipher.applyKey("1703041E1B100605301B15050E05012615101B1304", "uvwwuuuvu")) : null;
        if (encryptScenes != null) {
            List<String> encryptList = new ArrayList<>();
            // Each scene entry is converted with String.valueOf, so non-string entries are kept as
            // text.
            for (Object object : encryptScenes.toArrayList()) {
                encryptList.add(String.valueOf(object));
            }

            configOptions.setBusinessEncryptScenes(encryptList);
        }

        netRequestInfo.setOptions(configOptions);

        return netRequestInfo;
    }

    /**
     * Static, so the change reaches every instance; a null argument is only logged and leaves the
     * current interceptor in place.
     */
    public static void setFetchOptionsInterceptor(ReactNativeNetModule.FetchOptionsInterceptor interceptor) {
        if (interceptor == null) {
            AdapterCore.getLogHandler().d("ReactNativeNetTurboModule", "setFetchOptionsInterceptor, interceptor is null, using default");
            return;
        }
        fetchOptionsInterceptor = interceptor;
    }
}
