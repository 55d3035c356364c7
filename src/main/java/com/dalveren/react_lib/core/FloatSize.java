/*
 * Mutable width and height pair that defaults to 1x1.
 */
package com.dalveren.react_lib.core;

public class FloatSize {
    public float width;
    public float height;

    public FloatSize(float width,float height){
        this.width=width;
        this.height=height;
    }

    public void set(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public FloatSize(){
        this(1,1);
    }

    /**
     * Gives, for example, "2.0x3.0" for width 2 and height 3.
     */
    @Override
    public String toString(){
        return getWidth()+"x"+getHeight();
    }

    /**
     * Overloads equals rather than overriding equals(Object). It uses exact float comparison, so
     * 0.1f+0.2f against 0.3f can differ.
     */
    public boolean equals(float width, float height) {
        return this.width == width && this.height == height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
