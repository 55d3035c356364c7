/*
 * An ErrorHandler that claims two specific error codes and leaves every other code unhandled.
 * handleErrorCode delegates to handleBlackList. On a match, handleBlackList passes the code and
 * message to the injected callback if one is set, reports a business error event through
 * SentryReportManager with the code appended to its label, and returns true. Any other code
 * returns false. handleErrorDefault uses the library's shared default behaviour.
 */
package com.dalveren.bke.digitalbank.container.user.errorcodehandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.react.util.SentryReportManager;
import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.ErrorHandler;
import com.dalveren.react_lib.core.ErrorHandlerDefaults;
import com.dalveren.react_lib.core.NativeCipher;

public class BlackListHandler implements ErrorHandler {
    /**
     * Optional callback. When it is null, matching codes are still reported and still return true.
     */
    public IHandleBlackListInterface  handleBlackListImpl;


    public BlackListHandler(IHandleBlackListInterface handleBlackListImpl) {
        this.handleBlackListImpl = handleBlackListImpl;
    }

    @NonNull
    @Override
    public String getName() {
        return NativeCipher.applyKey("373934363D5B3B3C2521", "uuuuvvwuv");
    }


    @Override
    public boolean handleErrorCode(String code, String msg, @Nullable ErrorCallback2 errCb) {
       return handleBlackList(code, msg);
    }


    /**
     * Handles the black-list error codes and reports them; returns false for any other code.
     */
    private boolean handleBlackList(String code, String msg) {
        // The constant is on the left of equals, so a null code fails both comparisons and returns
        // false.
        if (NativeCipher.applyKey("41454343454646", "uuuvuvvvv").equals(code) || NativeCipher.applyKey("4346414644454F", "wvwvvuvvu").equals(code)) {
            if (handleBlackListImpl != null) {
                handleBlackListImpl.handleBlackListError(code, msg);
            }

            SentryReportManager.getInstance().captureBizErrorEvent(
                    new Exception(NativeCipher.applyKey("373B36353C5B3A3F2421", "uwwvwvvvw")),
                    NativeCipher.applyKey("100407190435191212554C55", "uvuvvvvvw") + code, msg, null);

            return true;
        }

        return false;
    }


    @Override
    public boolean handleErrorDefault(String code, String msg, ErrorCallback2 errCb) {
        return ErrorHandlerDefaults.handleErrorDefault(this, code, msg, errCb);
    }


    public interface IHandleBlackListInterface{
        void handleBlackListError(String code, String msg);
    }
}
