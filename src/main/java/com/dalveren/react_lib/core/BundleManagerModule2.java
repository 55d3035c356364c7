/*
 * Loads React Native bundles that JavaScript asks for by name and reports the result of each one
 * through a Promise. The result is either a native WritableMap or a JSON string, chosen by
 * isMapResult. For each entry, loadBundles checks it, appends a fixed suffix to make a file name,
 * asks MultiBundleLoaderManager to load it, and records an entry from buildErrorMap or
 * buildErrorJson; both fall back to getResultMessage when no message is given. A successful load
 * calls emitBundleEvent. A 1000014 failure triggers a clean-and-restart, but only when
 * bundleNotExistHandler is set through setBundleNotExistHandler and opts in.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.bke.biz.base.rn.module.multi.IBundleNotExistInterface;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.react.util.ReactExceptionUtils;
import com.dalveren.sz.loguploader.LiveLogManager;

import java.util.HashSet;
import java.util.Iterator;

/**
 * react native 调用 bundle 模块
 */

public class BundleManagerModule2 {

    /**
     * TAG and every KEY_ constant are built once, at class initialization, by
     * StringDecoder.applyKey; the builders and loadBundles all read the same constants, so the
     * keys JavaScript sees match in both result modes.
     */
    public static final String TAG = StringDecoder.applyKey("35021B111A12381618161010073B1811021A123E18051A","wwuuvwuwv");

    // 结果 key
    public static final String KEY_COUNT = StringDecoder.applyKey("050116030005","vuwwuvvwv");
    /**
     * KEY_LIST holds the per-bundle array in the top-level result, next to KEY_COUNT, which holds
     * the overall status.
     */
    public static final String KEY_LIST = StringDecoder.applyKey("15021B131A1029050216030004","wwuwvuvvv");
    /**
     * KEY_CODE, KEY_BUNDLE_NAME and KEY_MESSAGE are the three fields of each per-bundle entry,
     * written by buildResultJson and buildResultMap.
     */
    public static final String KEY_CODE = StringDecoder.applyKey("15181213","vwvvuvwww");
    public static final String KEY_BUNDLE_NAME = StringDecoder.applyKey("140218111B13281B171B12","vwvuwvwuv");
    public static final String KEY_MESSAGE = StringDecoder.applyKey("1B120404141213","vwwwuuvwu");

    // 加载结果
    public static final int RESULT_OK = 0;
    /**
     * loadBundles writes this value (1) as the overall count whenever at least one item fails,
     * whatever the reason.
     */
    public static final int RESULT_ALREADY_LOADED = 1;
    /**
     * Used only when the input list is null or empty.
     */
    public static final int RESULT_NOT_FOUND = -1;
    /**
     * Set when an exception escapes the loading loop.
     */
    public static final int RESULT_EXCEPTION = -2;

    /**
     * Read only for error code 1000014; while it is null, no restart happens.
     */
    public IBundleNotExistInterface bundleNotExistHandler;

    /**
     * 构建结果，map 类型请使用 {@link #buildErrorMap(int, String)}
     * @param errorCode 错误码
     * @param bundleName bundle name
     * @return 结果
     */
    public final JsonObject buildErrorJson(int errorCode, String bundleName) {
        // Passing "" makes buildResultJson use the default message for errorCode.
        return buildResultJson(errorCode, bundleName, "");
    }

    /**
     * 构建结果，map 类型请使用 {@link #buildErrorMap(int, String)}
     * @param errorCode 错误码
     * @param bundleName bundle name
     * @param errorMessage 自定义异常消息
     * @return 结果
     */
    public final JsonObject buildResultJson(int errorCode, String bundleName, String errorMessage) {
        JsonObject errorObject = new JsonObject();

        String message = errorMessage;
        // 如果没有自定义错误消息，则使用默认错误消息
        if (TextUtils.isEmpty(message)) {
            // TextUtils.isEmpty treats null and "" alike, so a null errorMessage also gets the
            // default; for example, buildErrorJson(1000010, "x") gets the message from the 1000010
            // case.
            message = getResultMessage(errorCode);
        }

        errorObject.addProperty(KEY_CODE, errorCode);
        errorObject.addProperty(KEY_BUNDLE_NAME, bundleName);
        errorObject.addProperty(KEY_MESSAGE, message);

        // Logs the finished entry at debug level before returning it.
        AdapterCore.getLogHandler().d("BundleManagerModuleImpl", StringDecoder.applyKey("1A1A141156140318111A1055071305031A014C55","vuuuvvvvu") + errorObject);
        return errorObject;
    }

    /**
     * 构建结果，json 类型请使用 {@link #buildErrorJson(int, String)}
     * @param errorCode 错误码
     * @param bundleName bundle name
     * @return 结果
     */
    public final ReadableMap buildErrorMap(int errorCode, String bundleName) {
        // Passing "" makes buildResultMap use the default message for errorCode.
        return buildResultMap(errorCode, bundleName, "");
    }

    /**
     * 构建结果，json 类型请使用 {@link #buildErrorJson(int, String)}
     * @param errorCode 错误码
     * @param bundleName bundle name
     * @param errorMessage 自定义异常消息
     * @return 结果
     */
    public final ReadableMap buildResultMap(int errorCode, String bundleName, String errorMessage) {
        // Mirrors buildResultJson field for field, so the map and JSON modes produce the same keys
        // and values.
        WritableMap errorObject = new WritableNativeMap();

        String message = errorMessage;
        // 如果没有自定义错误消息，则使用默认错误消息
        if (TextUtils.isEmpty(message)) {
            message = getResultMessage(errorCode);
        }

        errorObject.putInt(KEY_CODE, errorCode);
        errorObject.putString(KEY_BUNDLE_NAME, bundleName);
        errorObject.putString(KEY_MESSAGE, message);

        AdapterCore.getLogHandler().d("BundleManagerModuleImpl", StringDecoder.applyKey("1A19171257140218121A1356041205021A024C56","vvvvwvwvv") + errorObject);
        return errorObject;
    }

    /**
     * 根据错误码获取错误消息
     * @param errorCode 错误码
     * @return 错误消息
     */
    public final String getResultMessage(int errorCode) {
        String message;
        // Only the codes 0, 1000010, 1000011 and 1000014 have their own messages; any other code,
        // including loader codes not listed here, gets the default branch.
        switch (errorCode) {
            case RESULT_OK:
                message = StringDecoder.applyKey("04001414100604","wuwwuuwwv");
                break;
            case 1000010:
                message = StringDecoder.applyKey("14031B131912551B141B13551E0657101805020F","vvuwuwuuu");
                break;
            case 1000011:
                message = StringDecoder.applyKey("151E13161C5714021B121A135504121502071F020F5511161F1B1012","vvvuwwvwu");
                break;
            case 1000014:
                message = StringDecoder.applyKey("1503191119125718180356120D1C0403","wvwuuwwvw");
                break;
            default:
                message = StringDecoder.applyKey("03191D18180119561204051904","vwvvwvwvw");
                break;
        }
        return message;
    }

    /**
     * 加载 bundle
     * @param bundleNameList 需要加载的 bundle 名列表
     * @param promise 异步返回加载结果
     */
    public void loadBundles(ReadableArray bundleNameList, Promise promise, boolean isMapResult) {
        //结果
        JsonObject resultObject = new JsonObject();
        // Both containers are created, but only the one chosen by isMapResult is filled and
        // resolved.
        WritableMap resultMap = new WritableNativeMap();

        // A null or empty list short-circuits: count -1 with an empty list is resolved at once,
        // and no load is attempted.
        if (bundleNameList == null || bundleNameList.size() == 0) {
            AdapterCore.getLogHandler().e("BundleManagerModuleImpl", StringDecoder.applyKey("191A1412340319111B1006551119025702051A1B1256061705141A55170018121A123B161810064C56","uuuvvvwuw") + bundleNameList);
            if (isMapResult) {
                resultMap.putInt(KEY_COUNT, RESULT_NOT_FOUND);
                resultMap.putArray(KEY_LIST, new WritableNativeArray());
                promise.resolve(resultMap);
            } else {
                resultObject.addProperty(KEY_COUNT, RESULT_NOT_FOUND);
                resultObject.add(KEY_LIST, new JsonArray());
                promise.resolve(resultObject.toString());
            }
            return;
        }

        // Each input item adds exactly one entry, in input order, unless an exception stops the
        // loop partway.
        JsonArray resultList = new JsonArray();
        WritableArray resultListForMap = new WritableNativeArray();
        try {
            // Set by any failing item; it decides whether the final count is 0 or 1.
            boolean exceptionBundle = false;
            // toArrayList turns bridge values into Java objects, so numbers, maps and nulls show
            // up here as non-String items.
            Iterator iterator = bundleNameList.toArrayList().iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();

                // A non-string item gets code 1000000, an empty bundle name and a message with the
                // item appended; the loop then continues with the next item.
                if (!(item instanceof String)) {
                    if (isMapResult) {
                        resultListForMap.pushMap(buildResultMap(1000000, "", StringDecoder.applyKey("1500181119135719171A10561C0656191802570602071C181057020E05135955140219121B10561B141B12571F044F56","wuvuuvwwv") + item));
                    } else {
                        resultList.add(buildResultJson(1000000, "", StringDecoder.applyKey("1703181319135719141813561E0656191801550502051C181057010C06135B551402191119135619141B12571C064C56","uvvwuvwwu") + item));
                    }

                    AdapterCore.getLogHandler().e("BundleManagerModuleImpl", StringDecoder.applyKey("170018121913561B161810561F0656181A03550602041C181155030C05135A5514031B13191038171813561C044F55","uuvvuvvuw") + item);
                    exceptionBundle = true;
                    continue;
                }

                String bundleName = (String) item;
                // An empty name is reported with code 1000010 and no load is attempted.
                if (TextUtils.isEmpty(bundleName)) {
                    if (isMapResult) {
                        resultListForMap.pushMap(buildErrorMap(1000010, bundleName));
                    } else {
                        resultList.add(buildErrorJson(1000010, bundleName));
                    }
                    exceptionBundle = true;
                    continue;
                }

                // The set holds only this bundle's file name and is passed to the loader together
                // with that name.
                HashSet commonExtByteSet = new HashSet();
                // The file name is the bundle name followed by a fixed suffix produced by
                // StringDecoder.applyKey.
                String bundleFileName = bundleName + StringDecoder.applyKey("58171811051A1E12581C05140019111B13","vvvuwuwvv");
                commonExtByteSet.add(bundleFileName);
                // 0 means loaded; any other value is copied unchanged into the entry's code.
                int errorCode = MultiBundleLoaderManager.get().safeLoadBundleByBundleName(bundleFileName,commonExtByteSet);
                if (errorCode == RESULT_OK) {
                    if (isMapResult) {
                        resultListForMap.pushMap(buildErrorMap(RESULT_OK, bundleName));
                    } else {
                        resultList.add(buildErrorJson(RESULT_OK, bundleName));
                    }
                    // Fires once for each successfully loaded bundle, after its entry has been
                    // recorded.
                    emitBundleEvent(bundleName);
                } else {
                    if (isMapResult) {
                        resultListForMap.pushMap(buildErrorMap(errorCode, bundleName));
                    } else {
                        resultList.add(buildErrorJson(errorCode, bundleName));
                    }

                    // bundle 不存在且需要特殊处理时，清理并立即重启 App
                    if (null != bundleNotExistHandler && bundleNotExistHandler.isHandleBundleNotExist() && errorCode == 1000014) {
                        // Called inside the loop, so it runs before any later items are handled.
                        ReactExceptionUtils.cleanAndRestartAppImmediately(ReactSDKEnvironment.get().getContext());
                    }
                    exceptionBundle = true;
                }
            }
            // 有任一 bundle 未成功加载时结果为 1，否则为 0
            if (isMapResult) {
                // Example: for ["a", ""], the empty name fails with 1000010, so the count is 1
                // even if "a" loaded.
                resultMap.putInt(KEY_COUNT, exceptionBundle ? RESULT_ALREADY_LOADED : RESULT_OK);
            } else {
                resultObject.addProperty(KEY_COUNT, exceptionBundle ? RESULT_ALREADY_LOADED : RESULT_OK);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("BundleManagerModuleImpl", "loadBundles exception: ", e);
            // The entries gathered before the exception are still attached and resolved below,
            // together with count -2.
            if (isMapResult) {
                resultMap.putInt(KEY_COUNT, RESULT_EXCEPTION);
            } else {
                resultObject.addProperty(KEY_COUNT, RESULT_EXCEPTION);
            }
        }

        if (isMapResult) {
            resultMap.putArray(KEY_LIST, resultListForMap);
            AdapterCore.getLogHandler().d("BundleManagerModuleImpl", StringDecoder.applyKey("1B18141334031B131B120455051305001B034D57","wwuwvvuww") + resultMap);

            // Any nonzero count (1 or -2) logs a live event; the -1 case returned earlier and
            // never reaches this point.
            int resultCount = resultMap.getInt(KEY_COUNT);
            if (resultCount != 0) {
                LiveLogManager.logEvent(StringDecoder.applyKey("16181204191C13281B1812031A132A1B18171329140318111B1229120404","wvvvvuwwv"));
            }

            // Map mode resolves with the native map itself, while JSON mode resolves with the
            // serialized string.
            promise.resolve(resultMap);
        } else {
            resultObject.add(KEY_LIST, resultList);
            AdapterCore.getLogHandler().d("BundleManagerModuleImpl", StringDecoder.applyKey("1A1A161337031B11191306570510050019014C55","vuwwuvuuu") + resultObject);

            int resultCount = resultObject.get(KEY_COUNT).getAsInt();
            if (resultCount != 0) {
                LiveLogManager.logEvent(StringDecoder.applyKey("14191307191F11281A1A1302191329191816112815001812191228100505","uwwuvvuww"));
            }

            promise.resolve(resultObject.toString());
        }
    }

    public void emitBundleEvent(String bundleName) {
        // Builds an object with a fixed type field and a nested object holding bundleName, then
        // sends it under a fixed event name to the React context that is current at the time of
        // the call.
        JsonObject sendInfoObject = new JsonObject();
        sendInfoObject.addProperty(StringDecoder.applyKey("020F0712","vvwwwvwuw"), StringDecoder.applyKey("1B19161337031B111A1225021416130606","wvwwuvuuv"));
        JsonObject loadedBundle = new JsonObject();
        loadedBundle.addProperty(StringDecoder.applyKey("170019131B1038171810","uuwwwuvvu"), bundleName);
        sendInfoObject.add(StringDecoder.applyKey("071607161B","wwuwvuwvu"), loadedBundle);
        SendSendReactEventImpl.sendEventToRN(ReactSDK.get().getReactInstanceManager().getCurrentReactContext(),StringDecoder.applyKey("121E11241314121F03133605063301121801","vwuvvwwvu"), sendInfoObject);
    }

    /**
     * 保存 bundle不存在的特殊处理接口
     * @param iBundleNotExistInterface 特殊处理接口
     */
    public void setBundleNotExistHandler(IBundleNotExistInterface iBundleNotExistInterface) {
        // A null argument is only logged and keeps the previous handler, so this method cannot
        // clear it.
        if (null == iBundleNotExistInterface) {
            AdapterCore.getLogHandler().d("BundleManagerModuleImpl", "iBundleNotExistInterface is null");
        } else {
            this.bundleNotExistHandler = iBundleNotExistInterface;
        }
    }
}
