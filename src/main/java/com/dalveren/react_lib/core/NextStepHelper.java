/*
 * Static helpers for the login flow that forward to an ICommonInterface and classify LoginParams.
 * The nextStep variants call commonInterface.nextStep with the activity, params and response plus
 * extra strings, each call ending with an empty string. continueWithExtras first notifies the
 * ConfigHolder singleton through onBeforeNextStep. The label getters pass an encoded string
 * through NativeCipher.applyKey and then ApiUrlBuilder.build, and the kind checks compare decoded
 * constants with loginParams.getKind().
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;

public final class NextStepHelper {

    public static void continueWithExtras(ICommonInterface bizUserReactNativeProtocol, Activity activity, LoginParams loginParams, LoginResponse response, String extra1, String extra2) {
        // This hook is called before delegating, so onBeforeNextStep has already run even if the
        // nextStep call throws.
        ConfigHolder.getInstance().onBeforeNextStep();
        bizUserReactNativeProtocol.nextStep(activity, loginParams, response, extra1, extra2, "");
    }

    public static void nextStep(ICommonInterface commonInterface, Activity activity, LoginParams loginParams, LoginResponse response) {
        commonInterface.nextStep(activity, loginParams, response, "");
    }

    public static void nextStepWithMessage(ICommonInterface commonInterface, Activity activity, LoginParams loginParams, LoginResponse response, String message) {
        commonInterface.nextStep(activity, loginParams, response, message, "");
    }

    public static String getFirstLabel(ICommonInterface commonInterface) {
        return ApiUrlBuilder.build(NativeCipher.applyKey("5A0016051F5800445A171C18181303041F16065A18051319", "uuwuvwvvu"));
    }

    public static String getSecondLabel(ICommonInterface commonInterface) {
        return ApiUrlBuilder.build(NativeCipher.applyKey("58004459141F1A1A1003041F1505590312071E100F5B1213031E1612", "wvvvvvuwu"));
    }

    public static String getThirdLabel(ICommonInterface commonInterface) {
        return ApiUrlBuilder.build(NativeCipher.applyKey("590317071F5800445A15191803041615025A02131B071A1602135A15191803131902", "vvvwvwvvu"));
    }

    public static String getFourthLabel(ICommonInterface commonInterface) {
        return ApiUrlBuilder.build(NativeCipher.applyKey("580017071F58034458020613055915071F1211", "wuvwvwuvw"));
    }

    public static boolean isSecondKind(ICommonInterface commonInterface, @NonNull LoginParams loginParams) {
        // The decoded constant is the receiver of equals, so a null kind yields false instead of
        // throwing.
        return NativeCipher.applyKey("3B38313E39", "wwvwwuuvv").equals(loginParams.getKind());
    }

    public static boolean isFirstKind(ICommonInterface commonInterface, LoginParams loginParams) {
        // True when the kind equals any of four decoded constants. The inner parentheses do not
        // change the result, since every operator is ||.
        return (NativeCipher.applyKey("2530313C24222534213E3A38", "wuvuwvwuu").equals(loginParams.getKind())
                || NativeCipher.applyKey("263E38253330283B3C3B3D3632332A2532323C25232737213E383B", "uvwuvuwwu").equals(loginParams.getKind())
                || NativeCipher.applyKey("243D3825303025362E2826323437343B3C282530303C26212736233E3A39", "wuwuuuuww").equals(loginParams.getKind()))
                || NativeCipher.applyKey("3A3E232434292433313E24232434223F3938", "wwwvuvvvv").equals(loginParams.getKind());
    }
}
