package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Handles a fixed set of error codes by showing a status toast with the caller's message. Any
 * other code returns false so that another handler can take it.
 */
public class NetworkErrorCodeHandler implements ErrorCodeHandler {

    public static final String TAG = StringDecoder.decode("3B1303001A051C3304071905341A13123E171B121B1207", "uvwwuwwvv");
    /**
     * Filled once by the constructor. Lookup is an exact, case-sensitive string match, so numeric
     * codes are stored in decimal text form, e.g. 404 as "404".
     */
    public final ArrayList<String> errorCodes = new ArrayList<>();

    public NetworkErrorCodeHandler() {
        initErrorCodes();
    }

    @Override
    public boolean handleErrorCode(String errorCode, String errorMsg, @Nullable ErrorCallback2 callback) {
        // The callback is never invoked on either path. Returning true marks the code as consumed.
        if (errorCodes.contains(errorCode)) {
            AdapterCore.getLogHandler().d("NetworkErrorCodeHandler", StringDecoder.decode("1D141B1319123307071A0736181112564F55", "uuuwuwvuu") + errorCode);
            ToastUtils2.showStatusToast(new ToastMessage(errorMsg, StringDecoder.decode("11161E1B030713", "wwwwvuvuw")));
            return true;
        }
        return false;
    }

    public final void initErrorCodes() {
        // Stored as "-1". A code string with padding or a plus sign would not match.
        errorCodes.add(String.valueOf(-1));
        errorCodes.add(String.valueOf(403));
        errorCodes.add(String.valueOf(404));
        errorCodes.add(String.valueOf(405));
        errorCodes.add(String.valueOf(408));
        errorCodes.add(String.valueOf(429));
        errorCodes.add(String.valueOf(500));
        errorCodes.add(String.valueOf(502));
        errorCodes.add(String.valueOf(503));
        errorCodes.add(String.valueOf(504));

        // These entries are matched in the same way as the numeric ones above.
        errorCodes.add(StringDecoder.decode("5A46474744", "wwwwuuvvv"));
        errorCodes.add(StringDecoder.decode("5A47464545", "wvvuvuuuw"));
        errorCodes.add(StringDecoder.decode("5A4646464C", "wwvvuvvwu"));
        errorCodes.add(StringDecoder.decode("5846464546", "uwwuvuuvu"));
        errorCodes.add(StringDecoder.decode("5B46474744", "vwvwuwuwu"));
        errorCodes.add(StringDecoder.decode("5A46464747", "wwwwuwvvv"));
        errorCodes.add(StringDecoder.decode("5A44474646", "wuvvuvvwv"));
        errorCodes.add(StringDecoder.decode("5B44444743", "vuuwwwwuw"));
        errorCodes.add(StringDecoder.decode("5B47444743", "vvuwvuuuw"));
        errorCodes.add(StringDecoder.decode("5844464543", "uuwuuuuwv"));
        errorCodes.add(StringDecoder.decode("5B47444741", "vvuwvuvuv"));
        errorCodes.add(StringDecoder.decode("5844474547", "uuuuvuuwu"));
        errorCodes.add(StringDecoder.decode("5A47444745", "wvvwuwwvv"));
        errorCodes.add(StringDecoder.decode("5846454745", "uwwwwwvuu"));
        errorCodes.add(StringDecoder.decode("5844454746", "uuvwvvuwv"));
        errorCodes.add(StringDecoder.decode("5A46444747", "wwwwvwvwu"));
        errorCodes.add(StringDecoder.decode("5B46454544", "vwvuvvvvv"));
    }

    @NonNull
    @Override
    public String getName() {
        return StringDecoder.decode("3813010119051C320704190735191312", "vvuvvwwwu");
    }

    @Override
    public boolean handle(String errorCode, String errorMsg, ErrorCallback2 callback) {
        // Delegates to the shared default logic and passes this handler as the target.
        return ErrorCodeHandler.super.handle(errorCode, errorMsg, callback);
    }
}
