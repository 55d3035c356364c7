/*
 * Integer constants, each named CODE_ followed by its own value, in three groups: 10–11, 101–109
 * and 200–202. Their meaning comes only from where callers use them.
 */
package com.dalveren.react_lib.core;

public class RequestCodes {
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_200 = 200;
    public static final int CODE_201 = 201;
    public static final int CODE_202 = 202;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_107 = 107;
    public static final int CODE_108 = 108;
    public static final int CODE_109 = 109;

}
