package com.dalveren.bke.lib.compactmodule.rn.ui.keyboard;

/**
 * What the number keyboard module reports to JS when the keyboard shows (JSON).
 */
public class KbdResult {
    public int kbdHeight;
}
