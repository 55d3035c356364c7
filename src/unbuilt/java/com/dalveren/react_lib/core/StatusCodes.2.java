/*
 * Source-retained annotation holding integer status constants: zero for default, negative values
 * for none, unsupported and invalid.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StatusCodes {

    int CODE_DEFAULT = 0;
    int CODE_NONE = -1;
    int CODE_UNSUPPORTED = -2;
    int CODE_INVALID = -100;

}
