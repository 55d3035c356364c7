/*
 * Groups named integer result codes in a nested annotation type, whose member fields are
 * implicitly public, static and final.
 */
package com.dalveren.react_lib.core;

public @interface ResultCodes2 {
    @interface Code2 {
        int CODE_10013 = 10013;
        int CODE_10014 = 10014;
        int CODE_4 = 4;
        int CODE_3 = 3;
        int CODE_0 = 0;
        int CODE_11 = 11;

        int CODE_10000 = 10000;
        int CODE_10001 = 10001;
        int CODE_10002 = 10002;
        int CODE_10003 = 10003;
        int CODE_10005 = 10005;
        int CODE_10006 = 10006;
        int CODE_10007 = 10007;
        int CODE_10008 = 10008;
        int CODE_10010 = 10010;
        int CODE_10011 = 10011;
        int CODE_10012 = 10012;

    }
}
