/*
 * Three module identifier strings, each computed by StringDecoder when the interface is first
 * initialized.
 */
package com.dalveren.bke.digitalbank.container.base.config;

import com.dalveren.react_lib.core.StringDecoder;

public interface ConfigConstant {

    String MODULE_AUTH_CENTER = StringDecoder.applyKey("3703031E36121B031304", "vvwvuwuwv");

    String MODULE_APP = StringDecoder.applyKey("362726", "wwvvvuvvw");

    String MODULE_RN = StringDecoder.applyKey("2439", "vwuuuwwuw");
}
