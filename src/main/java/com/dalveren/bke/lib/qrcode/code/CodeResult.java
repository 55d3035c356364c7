/* The older scanner library (bke.lib.qrcode; not in the tree, written from its callers): one decoded code. */
package com.dalveren.bke.lib.qrcode.code;

public class CodeResult {
    private final String text;

    public CodeResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
