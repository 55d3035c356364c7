/*
 * Turns a login scene into a date-of-birth check URL: each of three scene constants maps to its
 * own path built by ApiUrlBuilder, and any other scene, or a missing one, yields the empty string.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import com.dalveren.react_lib.core.ApiUrlBuilder;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.VerifyDobContract;
import com.dalveren.react_lib.core.NativeCipher;

public class VerifyDobViewModelImpl implements VerifyDobContract {

    public VerifyDobViewModelImpl() {
    }

    @Override
    public String getDobVerifyUrl(LoginParams loginParams) {
        // A null loginParams throws NullPointerException; a null scene returns the empty fallback.
        String remote = loginParams.getScene();
        if (remote == null) {
            return "";
        }
        // Comparisons are exact and the first match returns. An unmatched scene falls through to
        // the empty string rather than null, unlike the URL getters in the other two classes.
        if (remote.equals(NativeCipher.applyKey("313A24303A22282537242621382732282524322A3A38323F39", "wuvwuvwuv"))) {
            return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("580014051E5A034459111A071212015A0604125A191A101C1B59060011", "wuuuwuuvv"));
        } else if (remote.equals(NativeCipher.applyKey("26323B302A2027393F3323", "uwwvuuwuv"))) {
            return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("580214071F59014758041219115903071A1E11035A0703181E051F1A121B03", "wwuwvvwvw"));
        } else if (remote.equals(NativeCipher.applyKey("3039253138222A25333523253328263C3829262432293B39323F38", "vvwvwvuvv"))) {
            return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("5A0016051C5A014758131A05121001580505105A1B1A121C195A071C1B", "uuwuuuwuw"));
        }
        return "";
    }
}
