/*
 * Lazily created process-wide singleton that caches one login response and forwards one-time
 * dialog requests to a pluggable implementation. setOneTimeRespCache stores a response only while
 * canSetCache is true, and only if it requires a one-time password or PIN, or is null, which
 * clears the cache. The showOneTimeDialog overloads do nothing until setOneTimeImpl has registered
 * an IOneTimeInterface.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.os.Bundle;

import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.SeabankActivity;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.StringDecoder;

public class OneTimeHelper {

    private static final String TAG = StringDecoder.applyKey("381813221E1B133F101B061304", "wvvvwvvwu");

    private static volatile OneTimeHelper sInstance;

    /**
     * Starts true; while false, setOneTimeRespCache leaves the cache unchanged.
     */
    private boolean canSetCache = true;

    private LoginResponse cache;

    private IOneTimeInterface oneTimeImpl;

    /**
     * Uses double-checked locking; sInstance is volatile so another thread never sees a partly
     * built instance.
     */
    public static OneTimeHelper get() {

        if (sInstance == null) {
            synchronized (OneTimeHelper.class) {
                if (sInstance == null) {
                    sInstance = new OneTimeHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * The bundle always gets the timeout string. Its type is password when onetimepwd is 1,
     * otherwise PIN when onetimePin is 1, otherwise absent. For example, (1, 1) yields only the
     * password type, and (0, 0) yields only the timeout.
     */
    public Bundle oneTimeHandle(int onetimepwd, int onetimePin, String timeOutine) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.applyKey("071F191913", "wwvwvvwwv"), timeOutine);
        if (onetimepwd == 1) {
            bundle.putSerializable(StringDecoder.applyKey("030F0713", "wvwvvvvuu"), OneTimeType.ONETIMEPASSWORD);
        } else if (onetimePin == 1) {
            bundle.putSerializable(StringDecoder.applyKey("020C0712", "vuwwuuwvv"), OneTimeType.ONETIMEPIN);
        }
        return bundle;
    }

    public LoginResponse getOneTimeRespCache() {
        return this.cache;
    }

    public boolean getCanSetCache() {
        return this.canSetCache;
    }

    public void setCanSetCache(boolean canSetCache) {
        this.canSetCache = canSetCache;
    }

    public void setOneTimeRespCache(LoginResponse loginResponse) {
        AdapterCore.getLogHandler().d("OneTimeHelper", StringDecoder.applyKey("061303391812221E1A10241205063417141F104C", "uvwvvwvww") + canSetCache);
        if (!canSetCache) {
            return;
        }
        // A response with neither flag equal to 1 is ignored, so an earlier cached response
        // survives it; only a null argument clears the cache. For example, oneTimePassword 0 with
        // oneTimePin 1 is cached.
        if (loginResponse == null || loginResponse.oneTimePassword == 1 || loginResponse.oneTimePin == 1) {
            this.cache = loginResponse;
        }
    }

    public void setOneTimeImpl(IOneTimeInterface oneTimeImpl) {
        this.oneTimeImpl = oneTimeImpl;
    }

    /**
     * Each forwarding overload silently does nothing while no implementation is registered.
     */
    public void showOneTimeDialog(SeabankActivity context, OneTimeType oneTimeType) {
        if (oneTimeImpl != null) {
            oneTimeImpl.showOneTimeDialog(context, oneTimeType);
        }
    }

    public void showOneTimeDialog(SeabankActivity context, Bundle bundle) {
        if (oneTimeImpl != null) {
            oneTimeImpl.showOneTimeDialog(context, bundle);
        }
    }

    public void showOneTimeDialog(SeabankActivity activity, String inputSourceType, String mobile,
                                  OneTimeType oneTimeType) {
        if (oneTimeImpl != null) {
            oneTimeImpl.showOneTimeDialog(activity, inputSourceType, mobile, oneTimeType);
        }
    }

    public interface IOneTimeInterface {

        void showOneTimeDialog(SeabankActivity context, OneTimeType oneTimeType);

        void showOneTimeDialog(SeabankActivity context, Bundle bundle);

        void showOneTimeDialog(SeabankActivity activity, String inputSourceType, String mobile,
                               OneTimeType oneTimeType);


    }
}
