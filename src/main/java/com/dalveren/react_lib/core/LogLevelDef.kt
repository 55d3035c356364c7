/*
 * Source-only annotation whose companion lists five integer log levels, from 10 through 50 in
 * steps of ten.
 */
package com.dalveren.react_lib.core

@Retention(AnnotationRetention.SOURCE)
annotation class LogLevelDef {
    companion object {
        const val LEVEL_50 = 50;
        const val LEVEL_10 = 10;
        const val LEVEL_20 = 20;
        const val LEVEL_30 = 30;
        const val LEVEL_40 = 40;
    }
}
