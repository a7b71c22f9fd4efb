/*
 * Float angle helpers: a quarter-turn constant and degrees-to-radians conversion.
 */
package fenvoria.gargantuan.util;

public final class MathUtils {

    public static final float HALF_PI = (float)Math.PI / 2;

    public static float rad (float angle) {
        return angle * (float)Math.PI / 180;
    }

}
