package com.dalveren.react_lib.core;

/**
 * UNKNOWN (-1) is distinct from NONE (0). The ordinals 1 to 5 follow.
 */
public interface ResultCodes3 {
    int UNKNOWN = -1;
    int NONE = 0;
    int FIRST = 1;
    int SECOND = 2;
    int THIRD = 3;
    int FOURTH = 4;
    int FIFTH = 5;
}
