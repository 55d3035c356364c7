/*
 * Holds five values for one log post record: size, count, costTime, uid and scene. toString joins
 * them with labels that NativeCipher.applyKey decodes on every call.
 */
package com.dalveren.bke.digitalbank.log;

import com.dalveren.react_lib.core.NativeCipher;

public class LogPostBean {
    public long size;
    public long count;
    public long costTime;
    public String uid;
    public String scene;

    @Override
    public String toString() {
        // scene and uid are wrapped in single quotes, the numbers are appended bare, and the text
        // ends with a closing brace.
        return NativeCipher.applyKey("391A11261904013510141B0D0515121B124852", "uuvvvwuwu") + scene + '\'' +
                NativeCipher.applyKey("5B55141A0019034A", "wuwuuwwwv") + count +
                NativeCipher.applyKey("5B55041F0D1248", "wuwvwwuwv") + size +
                NativeCipher.applyKey("595615180501231F1A104B", "uvvwvuwvw") + costTime +
                NativeCipher.applyKey("5956021E114852", "uvwwuuuuu") + uid + '\'' +
                '}';
    }
}
