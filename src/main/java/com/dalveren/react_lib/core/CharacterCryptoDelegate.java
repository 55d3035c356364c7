/*
 * Wraps NativeCipher's signString with debug logging: null or empty input and null or empty output
 * are logged under one tag, while the superclass's result is returned unchanged.
 */
package com.dalveren.react_lib.core;

public class CharacterCryptoDelegate extends NativeCipher {

    public static final String ENCRYPTED_TEXT = NativeCipher.applyKey("361D1707141501120736070F05011938161B141213073113191212140113", "uuvuuvuwu");

    @Override
    public String signString(String token_input) {
        if (token_input == null) {
            AdapterCore.getLogHandler().d("CharacterCryptoManagerDelegate", "param is null");
        } else if ("".equals(token_input)) {
            AdapterCore.getLogHandler().d("CharacterCryptoManagerDelegate", "param is empty");
        }

        // The input is forwarded even when it is null or empty; the checks above only log.
        String result = super.signString(token_input);
        if (result == null) {
            AdapterCore.getLogHandler().d("CharacterCryptoManagerDelegate", "result is null");
        } else if ("".equals(result)) {
            AdapterCore.getLogHandler().d("CharacterCryptoManagerDelegate", "result is empty");
        }

        return result;
    }
}
