/*
 * Mutable holder for one string, null until set.
 */
package com.dalveren.shpssdk.data;

public class TextHolder {

    public String text;

}
