/*
 * Forwards native calls into the React Native JS runtime and queues them until the main bundle has
 * loaded. callFunction packs a path, a method and optional params into an array, then turns that
 * array into one string inside a wrapper array. The wrapper is either sent at once through the
 * catalyst instance, or added to the static cache along with a new load listener. When a listener
 * fires, it replays every cached wrapper in order and then clears the cache.
 */
package com.dalveren.bke.biz.base.rn.module;

import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.AppLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class JSModule {
    /**
     * Also used as the JS module name in the direct callFunction path.
     */
    private static final String TAG = StringDecryptor.decrypt("3C243A1A11031912", "vwwuuvuwv");

    /**
     * Holds wrappers that are waiting for the main bundle. It is shared between callFunction and
     * the load listener.
     */
    private static final List<WritableNativeArray> cache = Collections.synchronizedList(new ArrayList<WritableNativeArray>());

    /**
     * Every queued call registers its own listener. The first successful one drains the cache, and
     * later ones find it empty and return.
     */
    private static void addLoaderListener() {

        MultiBundleLoaderManager.get().loadMainBundle(new MultiBundleLoaderManager.BundleLoaderListener() {
            @Override
            public void onLoadSuccess() {
                AdapterCore.getLogHandler().d("JSModule", StringDecryptor.decrypt("3C243B1A12021B10561A181711561A161C185615031B121B125519183B191412240216151304054F", "vwvuvwwuv") + System.currentTimeMillis());
                ReactContext reactContext = ReactSDK.get().getReactInstanceManager().getCurrentReactContext();
                // If the context or catalyst instance is not ready, the cache is kept for a later
                // load.
                if (cache.size() <= 0 || reactContext == null || reactContext.getCatalystInstance() == null) {
                    return;
                }
                Iterator<WritableNativeArray> iterator = cache.iterator();
                NativeArray array;
                while (iterator.hasNext()) {
                    array = iterator.next();
                    AdapterCore.getLogHandler().d("JSModule", StringDecryptor.decrypt("3F24381812001A12561616191B30001814021C181B4D", "uwuwvuvwv") + array.toString());
                    reactContext.getCatalystInstance().callFunction(StringDecryptor.decrypt("3C243A1812031B10", "vwwwvvwuw"), StringDecryptor.decrypt("1C063810021D1911", "vuuuvuvuw"), array);
                }
                cache.clear();
            }
        });
    }

    /**
     * Params of any type other than String, WritableMap or WritableArray, null included, are
     * dropped, so JS receives only path and method. For example, callFunction("p", "m", "x") sends
     * a wrapper holding one string: the text form of ["p","m","x"].
     */
    public static void callFunction(String path, String method, Object params) {

        AdapterCore.getLogHandler().d("JSModule", StringDecryptor.decrypt("3F24381A13001B13571616191931001915031C181B4F", "uwuuwuwvw") + path
                + StringDecryptor.decrypt("55575710001915021F1A19391718124C", "uwwvuwvvv") + method+StringDecryptor.decrypt("555655051604161B4C", "uvuuwvwvv") + params);

        ReactContext reactContext = ReactSDK.get().getReactInstanceManager().getCurrentReactContext();
        WritableNativeArray arguments = new WritableNativeArray();
        arguments.pushString(path);
        arguments.pushString(method);
        if (params instanceof String) {
            arguments.pushString((String) params);
        } else if (params instanceof WritableMap) {
            arguments.pushMap((WritableMap) params);
        } else if (params instanceof WritableArray) {
            arguments.pushArray((WritableArray) params);
        }
        WritableNativeArray wrapper = new WritableNativeArray();
        wrapper.pushString(arguments.toString());
        // A missing context is reported, but the call is not lost: it falls into the queueing
        // branch below.
        if (reactContext == null) {
            AdapterCore.getLogHandler().w("JSModule", "JSModule callFunction but context is null!");
            AppLogger.getReporter().report(StringDecryptor.decrypt("3C0435191B03130D013F043803191B3303101803", "vwvvuwvuu"), new HashMap<>());
        }
        if (reactContext != null && checkReady()) {
            AdapterCore.getLogHandler().d("JSModule", StringDecryptor.decrypt("3D26381813021A13550510141B5714171A1931001B14031E19184F", "wuuwwwvvu") + wrapper.toString());
            reactContext.getCatalystInstance().callFunction(TAG, StringDecryptor.decrypt("1F063A13021E1813", "uuwvvvwwu"), wrapper);
        } else {
            AdapterCore.getLogHandler().d("JSModule", StringDecryptor.decrypt("3D263A18110319125516111357191914131005551B1E0602101910055503185501141E015718161E1B5617021B131912571919141355040014141005064D", "wuwwuvuwu") + System.currentTimeMillis());
            cache.add(wrapper);
            addLoaderListener();
        }

    }

    /**
     * Ready means the loader reports that the main bundle has loaded; the context check is done
     * separately by the caller.
     */
    private static boolean checkReady() {
        return MultiBundleLoaderManager.get().isLoadMainBundleSucces();
    }
}
