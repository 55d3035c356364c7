/*
 * Mutable range [start0, end0) that subclasses describe; crossesBoundary is true when a lies
 * inside and b sits at or past end0.
 */
package com.dalveren.react_lib.core;

abstract public class IndexRange {
    public int start0;
    public int end0;

    public IndexRange(int start, int  end){
        this.start0 = start;
        this.end0 = end;
    }


    public abstract String describe();

    public boolean crossesBoundary(int a, int b) {
        return a >= start0 && a < end0 && b >= end0;
    }

}
