/*
 * Holds byte constants named after their values and pure checks over pairs of int status codes,
 * with the old code first and the new code second. isAllowedPair and isInvalidPair both start with
 * the same two rejections: equal codes other than 3 and 5, and any negative old code. Each then
 * applies its own per-code table, and isTerminalStatus tests a DownloadTask's status against 0 and
 * 3.
 */
package com.dalveren.react_lib.core;

public class ByteCodeUtils {

    public static final byte CODE_NEG_2 = -2;
    public static final byte CODE_NEG_1 = -1;
    public static final byte CODE_0 = 0;
    public static final byte CODE_1 = 1;
    public static final byte CODE_2 = 2;
    public static final byte CODE_3 = 3;
    public static final byte CODE_4 = 4;
    public static final byte CODE_5 = 5;
    public static final byte CODE_6 = 6;
    public static final byte CODE_10 = 10;
    public static final byte CODE_11 = 11;
    public static final byte CODE_NEG_4 = -4;
    public static final byte CODE_NEG_3 = -3;

    /**
     * 判断状态码组合是否合法
     *
     * @param byteCode1 旧状态码
     * @param byteCode2 新状态码
     * @return true 合法 false 不合法
     */
    public static boolean isAllowedPair(int byteCode1, int byteCode2) {
        if (byteCode1 == byteCode2 && byteCode1 != CODE_3 && byteCode1 != CODE_5) {
            return false;
        }

        if (isNegative(byteCode1)) {
            return false;
        }

        // This is reached only with a non-negative old code, so -2 and -1 are accepted from every
        // such code, even 4: (4, -1) is true although case 4 rejects every other new code.
        if (byteCode2 == CODE_NEG_2 || byteCode2 == CODE_NEG_1) {
            return true;
        }

        // Examples: (0, 10) is true; (3, 3) passes the first check and is true; (6, 1) is false;
        // an unlisted old code such as 7 is false.
        switch (byteCode1) {
            case CODE_0: return byteCode2 == CODE_10;
            case CODE_1: return byteCode2 == CODE_6;
            case CODE_4: return false;
            case CODE_5: return byteCode2 == CODE_2 || byteCode2 == CODE_5;
            case CODE_2:
            case CODE_3: return byteCode2 == CODE_NEG_3 || byteCode2 == CODE_3 ||
                    byteCode2 == CODE_5;
            case CODE_6: return byteCode2 == CODE_2 || byteCode2 == CODE_5;
            case CODE_10: return byteCode2 == CODE_11;
            case CODE_11: return byteCode2 == CODE_NEG_4 ||
                    byteCode2 == CODE_NEG_3 || byteCode2 == CODE_1;
            default: return false;
        }
    }

    public static boolean isInvalidPair(int byteCode1, int byteCode2) {
        if (byteCode1 == byteCode2 && byteCode1 != CODE_3 && byteCode1 != CODE_5) {
            return false;
        }
        if (isNegative(byteCode1)) {
            return false;
        }
        // Old codes 1 to 6 moving to 10 or 11 return false here. Old code 0 is not positive, so it
        // falls through to the default and (0, 10) is true.
        if (isPositive(byteCode1) && byteCode1 <= CODE_6
                && byteCode2 >= CODE_10 && byteCode2 <= CODE_11) {
            return false;
        }
        boolean result;
        switch (byteCode1) {
            case CODE_1:
                result = byteCode2 != CODE_0;
                break;
            case CODE_2:
                result = byteCode2 != CODE_0 && byteCode2 != CODE_1 && byteCode2 != CODE_6;
                break;
            case CODE_3:
                result = byteCode2 != CODE_0 && byteCode2 != CODE_1
                        && byteCode2 != CODE_2 && byteCode2 != CODE_6;
                break;
            case CODE_5:
                result = byteCode2 != CODE_1 && byteCode2 != CODE_6;
                break;
            case CODE_6:
                result = byteCode2 != CODE_0 && byteCode2 != CODE_1;
                break;
            // Old codes 0, 4, 10, 11 and any other unlisted non-negative code accept every new
            // code that was not rejected above, so (4, 2) is true, while (2, 6) in case 2 is
            // false.
            default:
                result = true;
        }
        return result;
    }

    public static boolean isNegative(int currentCode) {
        return currentCode < 0;
    }

    public static boolean isPositive(int currentCode) {
        return currentCode > 0;
    }

    public static boolean isTerminalStatus(DownloadTask downloadTask) {
        return downloadTask.getStatus() == 0 || downloadTask.getStatus() == 3;
    }
}
