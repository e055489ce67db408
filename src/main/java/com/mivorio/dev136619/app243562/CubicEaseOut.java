package com.mivorio.dev136619.app243562;

// Cubic easing out - decelerating to zero velocity
public final class CubicEaseOut {

    /**
     * At x = 0 this returns 0, and at x = d it returns t.
     */
    public static float ease(float x, float t, float d) {
        x /= d;
        x--;
        return t*(x*x*x + 1) + 0;
    }
}
