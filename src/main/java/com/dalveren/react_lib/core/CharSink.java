package com.dalveren.react_lib.core;

public interface CharSink
{
    void append(char ch);

    /**
     * clear and reset are separate methods; implementations define how they differ.
     */
    void clear();

    void reset();
}
