/*
 * Builds string maps describing the device and app, plus per-request parameters, for callers to
 * send or store. Map keys and several fixed values are produced at runtime by
 * NativeCipher.applyKey from encoded strings. buildDeviceInfo gathers build, screen, bundle, app
 * and version data, and adds two extra entries when isFeatureEnabled reads a stored true flag.
 * buildCommonParams collects values that change per call: network type, time, user token, a new
 * request id and a login-extension value. The version code is looked up once and cached in a
 * static field.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.helper.ExtendLoginTimeHelper;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DeviceInfoHelper {

    /**
     * Log tag, used when reading the app name fails.
     */
    public static final String TAG = NativeCipher.applyKey("3F101711120423011F1B06", "wuvuwvvuv");

    /**
     * -1 means not loaded yet; getVersionCode fills it on first use and returns the cached value
     * afterward.
     */
    public static int cachedVersionCode = -1;

    public static int getVersionCode() {
        // If the lookup itself yields -1, the cache stays unfilled and every later call repeats
        // the lookup.
        if (-1 == cachedVersionCode) {
            cachedVersionCode = VersionUtils.getVersionCode(AppProxy.getInstance().getContext(), true);
        }
        return cachedVersionCode;
    }

    /**
     * @return 设备信息
     */
    public static Map<String, String> buildDeviceInfo(boolean isMirror) {
        final Context context = AppProxy.getInstance().getContext();
        // A new map is built on each call, so callers may change it without affecting later
        // results.
        Map<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put(NativeCipher.applyKey("041E18051313581514191D1E1B115B13051A1A", "wvwuvvuwu"), NativeCipher.applyKey("47", "wwwuvuvuw"));
        deviceInfo.put(NativeCipher.applyKey("061D1A0712125B15141B1E1C19105A1904", "uuuwwwvwu"), NativeCipher.applyKey("47", "uvwuuuvwu"));
        deviceInfo.put(NativeCipher.applyKey("051D19051010581514181E1F1B12581112031F1613010C0510", "vuvuuuuwu"), StorageProviderHelper.getDeviceType());
        deviceInfo.put(NativeCipher.applyKey("051E1A051310581514181D1C1B11581A04031304061C191B", "vvuuvuuwu"), NativeCipher.applyKey("371B1304191E12", "vuwvvwvvw") + Build.VERSION.RELEASE);
        deviceInfo.put(NativeCipher.applyKey("051E180512135A1417181D1E1B105B1B17181103161212", "vvwuwvwvv"), AdapterCore.getAppEnvHandler().getCurrentEnvLabel());
        deviceInfo.put(NativeCipher.applyKey("041E180712125B1517191D1E19105A170706011305041E1818", "wvwwwwvwv"), AppProxy.getInstance().getChannel());
        deviceInfo.put(NativeCipher.applyKey("061F1A0712105814141B1C1C19105814060503120714181110", "uwuwwuuvu"), AppProxy.getInstance().getAppType() + "");
        // This entry is always present, with an empty string as its value.
        deviceInfo.put(NativeCipher.applyKey("051D190513105B1716181E1F1B1158051C1018", "vuvuvuvuw"), "");

        deviceInfo.put(NativeCipher.applyKey("041D18061313581514191E1E18115B1112031E16121F12", "wuwvvvuwu"), StorageProviderHelper.getDeviceId());
        deviceInfo.put(NativeCipher.applyKey("061E190510105A15161B1D1F1B125816070758061A14011318051A", "uvvuuuwww"), Build.BRAND);
        deviceInfo.put(NativeCipher.applyKey("061E190612105A17141B1D1F181058160505581B17180213161601000413", "uvvvwuwuu"), Build.MANUFACTURER);
        deviceInfo.put(NativeCipher.applyKey("041E1A0613105B1414191D1C1811581706055A1B1A121319", "wvuvvuvvu"), Build.MODEL);
        // Width and height are joined by a decoded separator into one string value.
        deviceInfo.put(NativeCipher.applyKey("061E190513105B17171B1D1F1B11580516041013185812051F", "uvvuvuvuv"), DensityUtils.getSystemScreenWidth() + NativeCipher.applyKey("0F", "wuvuvvwvu") + DensityUtils.getSystemScreenHeight());
        deviceInfo.put(NativeCipher.applyKey("051F180610135A1714181C1E18125B051A185B011204061F181B", "vwwvuvwuu"), String.valueOf(DensityUtils.getDensity()));
        String revision = ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);
        // The revision entry is left out entirely, rather than set empty, when no newest version
        // is known.
        if (!TextUtils.isEmpty(revision)) {
            deviceInfo.put(NativeCipher.applyKey("051D180613135A1516181E1E18115B0519011307041F1918", "vuwvvvwww"), revision);
        }

        // A failure reading the app name is logged and that key is left out; the rest of the map
        // is still built.
        try {
            String name = AppProxy.getInstance().getAppName();
            deviceInfo.put(NativeCipher.applyKey("041D19051213581517191E1F1B105B1407065A1B171812", "wuvuwvuwv"), name);
        } catch (Exception e) {
            Logger4.error(TAG, NativeCipher.applyKey("300F161206011E1A194F", "uwuwvuwuw"), e);
        }

        // Uses the cached version code; the + "" turns the int into a string, so a failed lookup
        // shows as "-1".
        deviceInfo.put(NativeCipher.applyKey("061F190613125B15161B1C1F18115A1707071C13", "uwvvvwvww"), getVersionCode() + "");
        deviceInfo.put(NativeCipher.applyKey("051E19071313581716181D1F19115B161D161818131B", "vvvwvvuuw"), NativeCipher.applyKey("140506", "uuvwuvuww"));
        deviceInfo.put(NativeCipher.applyKey("351A18011018035B220F0513", "vuvuuvwvv"), NativeCipher.applyKey("1606051B1F1617021F18185A1D051A18", "wvuwvuvvv"));
        deviceInfo.put(NativeCipher.applyKey("061E190713105B17141B1D1F19115818101011131814040C0601", "uvvwvuvuu"), String.valueOf(StorageProviderHelper.getHermesStatus()));

        // Both extra entries are added only when the stored flag is true.
        if (isFeatureEnabled()) {
            deviceInfo.put(NativeCipher.applyKey("041D180710135B1414191E1E19125B1706051E11", "wuwwuvvvu"), NativeCipher.applyKey("12045A0213050158170606", "vvwvvvuuv"));
            deviceInfo.put(NativeCipher.applyKey("241F1906101037141B1C1E181126021C01161F231926101007", "wwvvuuuuu"), NativeCipher.applyKey("02040313", "vvvvwvwuu"));
        }
        return deviceInfo;
    }

    public static boolean isFeatureEnabled() {
        String test = NativeCipher.applyKey("131914141A122A1104", "vwuvvwuuv");
        // Reads from the default MMKV store and falls back to false when the key has never been
        // written.
        return StorageManager2.getInstance().getDefaultMmkv().getBoolean(NativeCipher.applyKey("1218171419132A1205", "wvvvuvuvw"), false);
    }

    public static Map<String, String> buildCommonParams() {
        Map<String, String> params = new HashMap<>();
        params.put(NativeCipher.applyKey("061F1A0713105817141B1C1C1911581B100158030C0713", "uwuwvuuuu"), "" + NetManager.getInstance().getNetType());
        // Wall-clock milliseconds from TrueTimeControl, read again on every call.
        long now = TrueTimeControl.INSTANCE.currentTimeMillis();
        params.put(NativeCipher.applyKey("041D1A0613105B1516191E1C181158021E1A120601171B05", "wuuvvuvww"), "" + now);
        // The user manager service is looked up at call time and its token is stored as returned;
        // a HashMap accepts a null value.
        params.put(NativeCipher.applyKey("051D18071012581514181E1E19125A1402011E1A051E0F16011E1A18", "vuwwuwuwu"), ServiceLocator2.getInstance().getService(IUserManager.class).getToken());
        // A fresh random UUID per call, so each parameter map carries its own request id.
        String requestId = UUID.randomUUID().toString();
        params.put(NativeCipher.applyKey("041F180512125A1417191C1E1B105A03041714123E11", "wwwuwwwvv"), requestId);
        int extensionTime = ExtendLoginTimeHelper.extendLoginTimeFlag();
        // Only a positive value is sent under this key; for 0 or a negative value the else branch
        // writes an empty string under its own key instead.
        if (extensionTime > 0) {
            params.put(NativeCipher.applyKey("041D1A061312581514191E1C18115A0614101910", "wuuvvwuwu"), String.valueOf(extensionTime));
        } else {
            params.put(NativeCipher.applyKey("061D1A0513105817161B1E1C1B11580616121B10", "uuuuvuuuw"), "");
        }

        return params;
    }
}
