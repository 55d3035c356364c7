/*
 * Serializable holder of a response code, message and data, without accessors.
 */
package com.dalveren.sz.sztrackingkit.entity;

import java.io.Serializable;

public class UpLoadReposeEntity implements Serializable {
    private int code;
    private String msg;
    private String data;
}
