package com.dalveren.react_lib.core;

import android.animation.TimeInterpolator;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.HONEYCOMB)
public class Easings {
    /**
     * Extending TimeInterpolator lets these curves be passed directly to Android animators. Input
     * is expected in [0, 1].
     */
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    /**
     * Standard linear progression easing function
     */
    public static final EasingFunction LINEAR = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    };

    /**
     * The easing function for a quadratic (t^2)
     */
    public static final EasingFunction QUAD_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input * input;
        }
    };

    /**
     * The easing function for a quadratic (t^2)
     */
    public static final EasingFunction QUAD_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return -input * (input - 2.f);
        }
    };

    /**
     * The easing function for a quadratic (t^2)
     */
    public static final EasingFunction QUAD_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // The input is doubled so each half of the curve works on [0, 1]. For example, 0.5
            // becomes 1, takes the second branch, --input gives 0, and the result is -0.5 * (0 -
            // 1) = 0.5, the midpoint.
            input *= 2.f;
            if (input < 1.f) {
                return 0.5f * input * input;
            }
            --input;
            return -0.5f * (input * (input - 2.f) - 1.f);
        }
    };

    /**
     * The easing function for a cubic (t^3)
     */
    public static final EasingFunction CUBIC_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return (float) Math.pow(input, 3);
        }
    };

    /**
     * The easing function for a cubic (t^3)
     */
    public static final EasingFunction CUBIC_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return (float) Math.pow(input - 1, 3) + 1;
        }
    };

    /**
     * The easing function for a cubic (t^3)
     */
    public static final EasingFunction CUBIC_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // The input is mutated inside the condition, so the second branch sees the doubled
            // value.
            return 0.5f * ((input *= 2.f) < 1 ?
                    (float) Math.pow(input, 3) : (float) Math.pow(input - 2, 3) + 2);
        }
    };

    /**
     * The easing function for a 4th power (t^4)
     */
    public static final EasingFunction QUART_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return (float) Math.pow(input, 4);
        }
    };

    /**
     * The easing function for a 4th power (t^4)
     */
    public static final EasingFunction QUART_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return -((float) Math.pow(input - 1, 4) - 1);
        }
    };

    /**
     * The easing function for a 4th power (t^4)
     */
    public static final EasingFunction QUART_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return (input *= 2.f) < 1 ? 0.5f * (float) Math.pow(input, 4) : -0.5f * ((float) Math.pow(input - 2, 4) - 2);
        }
    };

    /**
     * The easing function for a sine curve
     */
    public static final EasingFunction SINE_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return (float) Math.sin(input * (Math.PI / 2));
        }
    };

    /**
     * The easing function for a sine curve
     */
    public static final EasingFunction SINE_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return (float) Math.sin(input * (Math.PI / 2));
        }
    };

    /**
     * The easing function for a sine curve
     */
    public static final EasingFunction SINE_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return -0.5f * ((float) Math.cos(Math.PI * input) - 1);
        }
    };

    /**
     * The easing function for an exponent of a certain power
     */
    public static final EasingFunction EXPO_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // Returns exactly 0 at the start, because 2^(10 * (0 - 1)) = 2^-10 ≈ 0.001, not 0.
            return (input != 0) ? (float) Math.pow(2, 10 * (input - 1)) : 0;
        }
    };

    /**
     * The easing function for an exponent of a certain power
     */
    public static final EasingFunction EXPO_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // Returns exactly 1 at the end, because 1 - 2^-10 ≈ 0.999.
            return (input != 1) ? -(float) Math.pow(2, -10 * input) + 1 : 1;
        }
    };

    /**
     * The easing function for an exponent of a certain power
     */
    public static final EasingFunction EXPO_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            if (input == 0) {
                return 0;
            }
            if (input == 1) {
                return 1;
            }
            return 0.5f * ((input *= 2f) < 1 ? (float) Math.pow(2, 10 * (input - 1)) : -(float) Math.pow(2, -10 * --input) + 2);
        }
    };

    /**
     * The easing function for an circular (sqrt(1-t^2))
     */
    public static final EasingFunction CIRC_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // For input outside [0, 1], 1 - input * input is negative and Math.sqrt returns NaN.
            return -((float) Math.sqrt(1 - input * input) - 1);
        }
    };

    /**
     * The easing function for an circular (sqrt(1-t^2))
     */
    public static final EasingFunction CIRC_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return (float) Math.sqrt(1 - (input - 1) * (input - 1));
        }
    };

    /**
     * The easing function for an circular (sqrt(1-t^2))
     */
    public static final EasingFunction CIRC_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // (input -= 2) reassigns input before it is squared. Outside [0, 1], sqrt gets a
            // negative argument and the result is NaN.
            return (input *= 2f) < 1 ? -0.5f * ((float) Math.sqrt(1 - input * input) - 1) : 0.5f * ((float) Math.sqrt(1 - (input -= 2) * input) + 1);
        }
    };

    public static final float TWO_PI = (float) Math.PI * 2;

    /**
     * The easing function for an elastic (exponentially decaying sine wave)
     */
    public static final EasingFunction ELASTIC_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // The shift is a quarter of the 0.3 period, so the sine term is -1 when input reaches
            // 1 and the curve lands on 1.
            final float s = 0.3f / 4f;
            // The exact endpoints are pinned because the formula gives only approximate values
            // there.
            if (input == 0) {
                return 0;
            }
            if (input == 1) {
                return 1;
            }
            --input;
            final float postFix = (float) Math.pow(2, 10 * input);
            return -(postFix * (float) Math.sin((input - s) * TWO_PI / 0.3f));
        }
    };

    /**
     * The easing function for an elastic (exponentially decaying sine wave)
     */
    public static final EasingFunction ELASTIC_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            final float s = 0.3f / 4f;
            if (input == 0) {
                return 0;
            }
            if (input == 1) {
                return 1;
            }
            return (float) Math.pow(2, -10 * input) * (float) Math.sin((input - s) * TWO_PI / 0.3f) + 1;
        }
    };

    /**
     * The easing function for an elastic (exponentially decaying sine wave)
     */
    public static final EasingFunction ELASTIC_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // period of 0.45
            final float s = 0.45f / 4f;
            if (input == 0) {
                return 0;
            }
            // The doubling happens inside the test, so the branches below see input in [0, 2).
            if ((input *= 2f) == 2) {
                return 1;
            }
            if (input < 1) {
                // 2.2222223 is 1 / 0.45, so multiplying by it divides by the 0.45 period.
                return -0.5f * ((float) Math.pow(2, 10 * --input) * (float) Math.sin((input - s) * TWO_PI * 2.2222223f));
            }
            return (float) Math.pow(2, -10 * --input) * 0.5f * (float) Math.sin((input - s) * TWO_PI * 2.2222223f) + 1;
        }
    };

    /**
     * The easing function for an over-shooting cubic (t^3)
     */
    public static final EasingFunction BACK_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // s sets how far the curve dips below 0 before rising. At input 1 the result is 1 *
            // (2.70158 - 1.70158) = 1.
            final float s = 1.70158f;
            return input * input * ((s + 1) * input - s);
        }
    };

    /**
     * The easing function for an over-shooting cubic (t^3)
     */
    public static final EasingFunction BACK_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            final float s = 1.70158f;
            return (input - 1) * (input - 1) * ((s + 1) * (input - 1) + s) + 1;
        }
    };

    /**
     * The easing function for an over-shooting cubic (t^3)
     */
    public static final EasingFunction BACK_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // The overshoot constant is scaled by 1.525 for the in-out form.
            final float s = 1.70158f * 1.525f;
            if ((input *= 2) < 1) {
                return input * input * ((s + 1) * input - s) * 0.5f;
            }
            input -= 2;
            return (input * input * ((s + 1) * input + s) + 2) * 0.5f;
        }
    };

    /**
     * The easing function for a bounce (exponentially decaying parabolic bounce)
     */
    public static final EasingFunction BOUNCE_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // This mirrors BOUNCE_OUT in both time and value.
            return 1 - BOUNCE_OUT.getInterpolation(1 - input);
        }
    };

    /**
     * The easing function for a bounce (exponentially decaying parabolic bounce)
     */
    public static final EasingFunction BOUNCE_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            // 7.5625 is 2.75², so the first parabola reaches exactly 1 at 1 / 2.75. Each later
            // segment is re-centred and lifted so the bounces shrink. At input 1 the last segment
            // gives 7.5625 * (0.125 / 2.75)² + 0.984375 = 1.
            if (input < (1 / 2.75f)) {
                return 7.5625f * input * input;
            } else if (input < (2 / 2.75f)) {
                return 7.5625f * (input -= (1.5f / 2.75f)) * input + .75f;
            } else if (input < (2.5f / 2.75f)) {
                return 7.5625f * (input -= (2.25f / 2.75f)) * input + .9375f;
            } else {
                return 7.5625f * (input -= (2.625f / 2.75f)) * input + .984375f;
            }
        }
    };

    /**
     * The easing function for a bounce (exponentially decaying parabolic bounce)
     */
    public static final EasingFunction BOUNCE_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            if (input < 0.5f) {
                // Each half compresses a full bounce curve into half the time and half the range.
                return BOUNCE_IN.getInterpolation(input * 2) * 0.5f;
            } else {
                return BOUNCE_OUT.getInterpolation(input * 2 - 1) * 0.5f + 0.5f;
            }
        }
    };
}
