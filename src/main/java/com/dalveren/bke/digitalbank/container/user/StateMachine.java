/*
 * Routes a user flow to a page chosen by a step code. nextSteps first rejects a null or empty step
 * with an error log and toast. It then maps the step string to an index through a switch on its
 * hash code. Finally it switches on that index to do nothing, to navigate through the shared
 * router with the caller's bundle, or to warn and toast for an unknown step. Every compared string
 * and route is decoded through NativeCipher at the point it is used, and no state is kept between
 * calls.
 */
package com.dalveren.bke.digitalbank.container.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

public class StateMachine {

    /**
     * Decoded once when the class is initialized, since this static final field is set from a
     * method call rather than a constant.
     */
    private static final String TAG = NativeCipher.decodeStringKeyFromJNI("24011403123B16151D1E1B10", "wuuwwvwvu");

    /**
     * 根据步骤跳转到对应页面，步骤为空或未知时提示错误
     *
     * @param step   步骤
     * @param bundle 跳转参数
     */
    public static void nextSteps(String step, Bundle bundle) {
        // Logs every incoming step under the literal tag "StateMachine" before any checking, so
        // empty and unknown steps are logged too; a null step appears as the text null through
        // string concatenation.
        AdapterCore.getLogHandler().d("StateMachine", NativeCipher.decodeStringKeyFromJNI("1B120D0224031007064F", "uwuvwwuwu") + step);
        // TextUtils.isEmpty is true for both null and "", so this guard also keeps the later
        // step.hashCode() call from throwing on a null step.
        if (TextUtils.isEmpty(step)) {
            // Logs at error level, whereas an unrecognized non-empty step is only logged at
            // warning level further down.
            AdapterCore.getLogHandler().e("StateMachine", "step is empty！");
            ToastMessage msg = new ToastMessage(NativeCipher.decodeStringKeyFromJNI("39130E035606031207571F055718001B1B56", "wvvwvuwww"), NativeCipher.decodeStringKeyFromJNI("10161F1B000713", "vwvwuuvww"));
            // The toast is shown, and the return that follows keeps an empty step away from both
            // switches, so no navigation happens.
            ToastUtils2.showStatusToast(msg);
            return;
        }
        // 先按步骤匹配序号，再按序号跳转
        int index = -1;
        // Switching on hashCode narrows the candidates, and every case re-checks with equals
        // because different strings can share a hash; a mismatch leaves index at -1. For example,
        // a step whose hash is 2114 but whose text differs from the decoded value ends with index
        // -1 and is treated as unknown.
        switch (step.hashCode()) {
            // Case labels run in ascending hash order, while the assigned indexes follow no order;
            // each index from 0 to 24 is assigned by exactly one case.
            case -1784922555:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("2325222A3433", "vuuuvwuuu"))) {
                    index = 21;
                }
                break;
            case 2114:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("3732", "uvvuvvwuv"))) {
                    index = 20;
                }
                break;
            case 2115:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("3732", "uwuuwvwvv"))) {
                    index = 0;
                }
                break;
            case 2125:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("3539", "wvuuuvvwu"))) {
                    index = 7;
                }
                break;
            case 2126:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("3725", "uuvvuvwvw"))) {
                    index = 1;
                }
                break;
            case 65644:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("373238", "uwwuwwvuu"))) {
                    index = 6;
                }
                break;
            case 65669:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("37313F", "uwvwwwwvu"))) {
                    index = 11;
                }
                break;
            case 65682:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("373320", "uuvuvvuvv"))) {
                    index = 19;
                }
                break;
            case 65912:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("343831", "vvuuuvuvv"))) {
                    index = 24;
                }
                break;
            case 65955:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("373A26", "uuvuuuvvu"))) {
                    index = 17;
                }
                break;
            case 65993:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("342521", "vuvwwvuwv"))) {
                    index = 8;
                }
                break;
            case 66078:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("34253A", "vvuuuwuwu"))) {
                    index = 4;
                }
                break;
            case 66083:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("342422", "vwvvvvwvw"))) {
                    index = 16;
                }
                break;
            case 66103:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("37213E", "uuwuvwvuv"))) {
                    index = 12;
                }
                break;
            case 2034069:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("34313A37", "vuuuwvvwv"))) {
                    index = 23;
                }
                break;
            case 2044692:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("37382521", "uwuvvvuww"))) {
                    index = 18;
                }
                break;
            case 2045342:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("37253021", "uuvwwuvuv"))) {
                    index = 2;
                }
                break;
            case 2045572:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("37263833", "uvvwuvuwv"))) {
                    index = 3;
                }
                break;
            case 2045743:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("35272621", "wwuuvvuuv"))) {
                    index = 15;
                }
                break;
            case 2048496:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("3424393B", "vwvuuuuww"))) {
                    index = 5;
                }
                break;
            case 63421529:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("3427213123", "vwvwuuuvu"))) {
                    index = 10;
                }
                break;
            case 63421930:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("3527222422", "wwuwvwwuv"))) {
                    index = 9;
                }
                break;
            case 63503214:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("3424393023", "vwvvuuvvv"))) {
                    index = 14;
                }
                break;
            case 63503615:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("3724382423", "uwwwwwuvw"))) {
                    index = 13;
                }
                break;
            // Index 22 is reached only through hash 80975974, and like the others it needs both
            // the hash and the exact text to match.
            case 80975974:
                if (step.equals(NativeCipher.decodeStringKeyFromJNI("2226283532", "wvwwvvwvv"))) {
                    index = 22;
                }
                break;
            default:
                break;
        }
        // The second switch turns the index into an action; keeping two switches means a
        // recognized step can still map to no action at all.
        switch (index) {
            // Steps with indexes 0, 11, 12, 16 and 20 are recognized but do nothing: no
            // navigation, no log and no toast, unlike an unknown step.
            case 0:
            case 11:
            case 12:
            case 16:
            case 20:
                break;
            // Each navigation case passes the application context from AppProxy and the caller's
            // bundle unchanged to the router, and only the decoded route differs; adding a step
            // needs a new hash case above plus a new index case here.
            case 1:
                // Index 1 navigates to its own route; as in every case here, decoding of the route
                // is requested on each call.
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("59020513045A0113041F110F061F1B14191213", "vwvvvuwvv"), bundle);
                break;
            case 2:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("5900041205580110051F130E071E19141A1313", "vuwwwwwuw"), bundle);
                break;
            case 3:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("5A000513075A0310051C130F061C1B161A1310", "uuvvuuuuw"), bundle);
                break;
            case 4:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("59000610075A0013071F130C161A1113", "vuuuuuvvu"), bundle);
                break;
            case 5:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("5903061204580310041F100C14191310", "vvuwvwuuv"), bundle);
                break;
            case 6:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("5A020612075A0012071C110C141A1113", "uwuwuuvwu"), bundle);
                break;
            case 7:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("59030413055A0013051F100E15181113", "vvwvwuvvw"), bundle);
                break;
            case 8:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("580206100559131B0112052A050012", "wwuuwvvuu"), bundle);
                break;
            case 9:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("590305100459121803130429050112", "vvvuvvwvw"), bundle);
                break;
            case 10:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("5A0205130559101802100529060012", "uwvvwvuvv"), bundle);
                break;
            case 13:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("5903051304590012071F100F15191213", "vvvvvvvwu"), bundle);
                break;
            case 14:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("5A00041307591116151C141B06141112", "uuwvuvwwv"), bundle);
                break;
            case 15:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("5A020410045A0110051C110E051F1B141A1310", "uwwuvuwuw"), bundle);
                break;
            case 17:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("580306130558191912031F1813071E18", "wvuvwwvww"), bundle);
                break;
            case 18:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("5A020610045A181912011E181006140404001A0511", "uwuuvuwww"), bundle);
                break;
            case 19:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("5A02051007591314161C161A05141110", "uwvuuvuuu"), bundle);
                break;
            // Index numbering does not follow route order; index 21 comes from the first hash
            // case, -1784922555, a negative hash that is still a valid switch label.
            case 21:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("59000513045906100229050112", "vuvvvvuuv"), bundle);
                break;
            case 22:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("590206130459051001061E1B15191213", "vwuvvvvuu"), bundle);
                break;
            case 23:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("59020510055A0112071F110F2A131A15", "vwvuwuwwu"), bundle);
                break;
            case 24:
                AdapterCore.getRouter().navigate(AppProxy.getInstance().getApplication(), NativeCipher.decodeStringKeyFromJNI("58020412055A181E1E131815", "wwwwwuvwu"), bundle);
                break;
            // Reached only for index -1, meaning a non-empty step that no case matched, since
            // every index from 0 to 24 has its own case above.
            default:
                // The warning places the raw step between two decoded fragments, so the log shows
                // the exact unrecognized value.
                AdapterCore.getLogHandler().w("StateMachine", NativeCipher.decodeStringKeyFromJNI("021B1E18190256060112054F", "wuuvvuvuu") + step + NativeCipher.decodeStringKeyFromJNI("57011E191956150410161D57051A041413060408", "wvwuuvwvu"));
                // The toast repeats the step in its message, built from a decoded prefix, the step
                // and a decoded suffix, plus a second decoded argument; the method then ends
                // without navigating.
                ToastMessage msg = new ToastMessage(NativeCipher.decodeStringKeyFromJNI("38190357101C181356021E1E0456060212064C56", "vvwwvuvwv") + step + NativeCipher.decodeStringKeyFromJNI("5757", "wvwvvvuuw"), NativeCipher.decodeStringKeyFromJNI("11161F1A000713", "wwvvuuvwu"));
                ToastUtils2.showStatusToast(msg);
                break;
        }
    }
}
