/*
 * Normalizes a phone string by deleting regex matches and stripping leading prefixes. A string
 * counts as legitimate by its normalized length and, when AppProxy reports isNeedShowAdvice, also
 * by a required first character.
 */
package com.dalveren.bke.digitalbank.container.user.util;

import android.text.TextUtils;

import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NativeCipher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneRuleUtils {

    public static String dillPhoneNumWithRule(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        // The pattern is compiled on every call. All matches are deleted and the result is trimmed
        // before any prefix check.
        String regEx = NativeCipher.applyKey("2C28455A4C2A", "wvuwuwvvu");
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(phone);
        String num = m.replaceAll("").trim();
        // The checks run in sequence on the already-shortened string, so several prefixes can be
        // cut in one call, dropping 2, 1, 3 and then 4 characters.
        if (num.startsWith(NativeCipher.applyKey("4344", "uvuuuwuuu"))) {
            num = num.substring(2);
        }
        if (num.startsWith(NativeCipher.applyKey("464D", "vuuwuuuuu"))) {
            num = num.substring(1);
        }
        if (num.startsWith(NativeCipher.applyKey("454145", "uwwwvwuwu"))) {
            num = num.substring(3);
        }
        if (num.startsWith(NativeCipher.applyKey("45454147", "uuwuvvvvv"))) {
            num = num.substring(4);
        }
        return num;
    }

    public static boolean isPhoneLegit(String phone) {
        phone = dillPhoneNumWithRule(phone);
        int length = phone == null ? 0 : phone.length();
        // Null or empty gives false. Otherwise the length must be 8 to 13 inclusive; for example,
        // 7 characters fails and 13 passes.
        return !TextUtils.isEmpty(phone) && 8 <= length && length <= 13 && (!AppProxy.getInstance().isNeedShowAdvice() || (AppProxy.getInstance().isNeedShowAdvice() && phone.startsWith(NativeCipher.applyKey("4D", "uwwuwuwwv"))));
    }

}
