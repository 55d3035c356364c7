package com.dalveren.react_lib.core;

/** A width:height pair reduced by their greatest common divisor (1280x720 -> 16:9). */
public final class MathUtils5 {
    private MathUtils5() {
    }

    private static int gcd(int a, int b) {
        return b == 0 ? Math.max(Math.abs(a), 1) : gcd(b, a % b);
    }

    public static int getReducedWidth(int width, int height) {
        return width / gcd(width, height);
    }

    public static int getReducedHeight(int width, int height) {
        return height / gcd(width, height);
    }
}
