/*
 * Precomputed double-precision constants, exposed through JvmField as plain static fields.
 */
package unnamed;

import kotlin.jvm.JvmField;

public final class MathConstants {
    @JvmField
    public static final double LN_2 = Math.log(2.0);
    @JvmField
    public static final double EPSILON = Math.ulp(Double.valueOf(1));
    @JvmField
    public static final double SQRT_EPSILON = Math.sqrt(MathConstants.EPSILON);
    @JvmField
    public static final double FOURTH_ROOT_EPSILON = Math.sqrt(MathConstants.SQRT_EPSILON);
    @JvmField
    public static final double INV_SQRT_EPSILON = 1 / MathConstants.SQRT_EPSILON;
    @JvmField
    public static final double INV_FOURTH_ROOT_EPSILON = 1 / MathConstants.FOURTH_ROOT_EPSILON;
}
