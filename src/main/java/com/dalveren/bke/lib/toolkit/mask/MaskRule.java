package com.dalveren.bke.lib.toolkit.mask;

/**
 * How a value is masked before it is logged: PHONE for phone numbers, EMAIL for e-mail addresses, DEFAULT for anything else.
 */
public enum MaskRule {
    DEFAULT,
    PHONE,
    EMAIL
}
