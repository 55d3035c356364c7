/*
 * A mutable pair of integer x and y coordinates. The fields are public, so direct writes and the
 * setters change the same state.
 */
package com.dalveren.react_lib.core;

/**
 * Integer Point <br/>
 * 整数点
 */
public class IntPoint {

    /**
     * X坐标
     */
    public int x;
    /**
     * Y坐标
     */
    public int y;

    public IntPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getY() {
        return y;
    }

    public int getX() {
        return x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setX(int x) {
        this.x = x;
    }
}
