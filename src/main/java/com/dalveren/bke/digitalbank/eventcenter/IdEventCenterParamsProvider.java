/*
 * Supplies the event center with app and user values through the UserInfoProvider2 methods. Most
 * values are fixed applyKey strings. getAppId derives a bundle version from the React SDK and a
 * stored update version, and getUserId and getPlatform read services at call time. getToken
 * depends on whether the environment is a release build.
 */
package com.dalveren.bke.digitalbank.eventcenter;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.react.data.BundleVersion;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.util.VersionUtil;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.MultiProcessStorage;
import com.dalveren.react_lib.core.UserInfoProvider2;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.DeviceIdUtils;
import com.dalveren.react_lib.core.StringDecoder;

import java.util.HashSet;

public class IdEventCenterParamsProvider  implements UserInfoProvider2 {
    /**
     * getToken returns this in release builds and CHANNEL_DISABLED otherwise.
     */
    public static final String CHANNEL_ENABLED = StringDecoder.applyKey("1E030307054D5A5914061A5904131617171B1D591418581E115914061A0458", "vwwwvwuvu");
    public static final String CHANNEL_DISABLED = StringDecoder.applyKey("1D010107064F59581405185802140147590014015B04101414161B1E5B16185B1C12581405180658", "uuuwuuvwu");
    public static final String TAG = IdEventCenterParamsProvider.class.getSimpleName();

    /**
     * getPermissions returns this same instance on every call, so a change made by one caller is
     * seen by every later caller.
     */
    public static final HashSet<String> PERMISSIONS = new HashSet<String>(){
        {
            add(StringDecoder.applyKey("5A030613045A1919101C18", "uvuvvuuvw").replaceFirst(StringDecoder.applyKey("59", "vwwwvuvvv"), ""));
            add(StringDecoder.applyKey("5A00051007590413121C06021007", "uuvuuvvvu").replaceFirst(StringDecoder.applyKey("5A", "uuuvvvwuw"), ""));
            add(StringDecoder.applyKey("5A16070758120E01120719161B", "uwwwwwvuw").replaceFirst(StringDecoder.applyKey("5A", "uuwuuwuvu"), ""));
            // Entries from here on are used as applyKey returns them, without the replaceFirst
            // step applied to the first three.
            add(StringDecoder.applyKey("15190510593D383A335B2045", "vvwuvuwwv"));
            add(StringDecoder.applyKey("161807135A3D383A32", "uwuvuuwww"));
            add(StringDecoder.applyKey("161804105A3B32", "uwvuuvwuv"));
            add(StringDecoder.applyKey("141804105A2325373924313327", "wwvuuwwvw"));
            add(StringDecoder.applyKey("161A04125921273439263435233F3A3B26", "uuvwvuuuw"));
            add(StringDecoder.applyKey("141904125835362431", "wvvwwvwvu"));
            add(StringDecoder.applyKey("04045924245B2534373B", "uvvuvvvwv"));
        }
    };

    @Override
    public String getAppId() {
        // The stored update version is read under the key from MultiBundleUtils; an absent value
        // yields the empty string.
        String updateVersion = MultiProcessStorage.getInstance().getString(MultiBundleUtils.getReactUpdateStorageKey(),"");
        String s =  ReactSDK.get().getRnBundleVersion();

        BundleVersion[] bundleVersions;
        try {
            // A parse failure, or a null or empty array, returns the empty string, so callers get
            // "" rather than an exception.
            bundleVersions = GsonUtils.jsonToObject(s, BundleVersion[].class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG,StringDecoder.applyKey("111003360707350218121912211205041E1918553D04181934181800100503320F141206021C181957", "vuwwwwwwv")+e);
            return "";
        }
        if(null == bundleVersions||bundleVersions.length==0){
            AdapterCore.getLogHandler().e(TAG,"bundleVersions == null");
            return "";
        }
        // Only the first bundle entry is used. With no stored update, that version c is returned.
        // Otherwise updateVersion is returned only when versionCompare(c, updateVersion) returns
        // true, and c in all other cases.
        String c = bundleVersions[0].version;
        if(TextUtils.isEmpty(updateVersion)){
            return c;
        }else if(VersionUtil.versionCompare(c,updateVersion)){
            return updateVersion;
        }
        return c;
    }

    @Override
    public String getUserId() {
        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        // Nothing is cached; each call goes to the located IUserManager.
        return userManager.getUserId();
    }

    @Override
    public String getToken() {
        String channelName = CHANNEL_DISABLED;
        if (AdapterCore.getAppEnvHandler().isRelease()) {
            channelName = CHANNEL_ENABLED;
        }
        return channelName;
    }

    @Override
    public String getRegion() {
        return StringDecoder.applyKey("42424747404540105A151114125B42454C475A144E12405B1210141443154E4510474114", "wuvwvvwuw");
    }

    @Override
    public HashSet<String> getPermissions() {
        return PERMISSIONS;
    }

    @Override
    public String getLocale() {
        return StringDecoder.applyKey("465B47475845", "uuuuvuwuv");
    }

    @Override
    public String getAppVersion() {
        return StringDecoder.applyKey("1E115815185B1717181C171D131A1A171F1A125B121F101C01171A1514181D", "wuvvwuuvv");
    }

    @Override
    public String getDeviceModel() {
        return StringDecoder.applyKey("1C1158161A5B1516191E171D10181A151E1B105B121C121C03161B1714181E", "uuvuuuwww");
    }

    @Override
    public String getPlatform() {
        // Returns the device id for the application, not a platform name.
        return DeviceIdUtils.INSTANCE.getDeviceId(AppProxy.getInstance().getApplication());
    }

}
