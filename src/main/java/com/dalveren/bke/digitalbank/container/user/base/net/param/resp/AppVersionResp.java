/*
 * Gson model of the app-version reply, holding the current and upcoming minimum versions and the
 * upcoming effective date as plain strings.
 */
package com.dalveren.bke.digitalbank.container.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.NativeCipher;

public class AppVersionResp {

    @SerializedName("currentMinVersion")
    public String currentMinVersion;

    @SerializedName("upcomingMinVersion")
    public String upcomingMinVersion;

    @SerializedName("upcomingEffectiveDate")
    public String upcomingEffectiveDate;

    @Override
    public String toString() {
        // Each label comes from NativeCipher.applyKey and each value is followed by a quote
        // character, with a closing brace at the end. A null field is printed as "null" by string
        // concatenation.
        return NativeCipher.applyKey("370605231004051E1A18241006050D15020704131B01381F18211004051C1A1B4B51", "vvuuuvvwu")
                + currentMinVersion + '\''
                + NativeCipher.applyKey("5B560006151A181F18103B1C18201007051F18184851", "wvuvvuuvv") + upcomingMinVersion + '\''
                + NativeCipher.applyKey("59570006141A181C18123213101216011C0010331402124852", "uwuvwuuuv") + upcomingEffectiveDate + '\''
                + '}';
    }
}
