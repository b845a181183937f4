/*
 * Interpolates between two Float values as FloatEvaluator does, but any result below 0.1 becomes
 * 0. For example, fraction 0.05 from 0 to 1 gives 0.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public class ThresholdFloatEvaluator implements TypeEvaluator {

    public FloatEvaluator evaluator = new FloatEvaluator();

    public ThresholdFloatEvaluator(AnimatorHost host) {}

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {

        // Both values must be Float objects: other types throw ClassCastException, and null fails
        // on unboxing.
        float startFloat = (Float) startValue;
        float endFloat = (Float) endValue;

        float value = evaluator.evaluate(fraction,  startFloat, endFloat);

        // Values below the threshold snap to zero.
        if (value < 0.1) {
            return 0.0f;
        }
        return value;
    }
}
