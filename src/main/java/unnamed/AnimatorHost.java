package unnamed;

/**
 * The view whose animations a ThresholdFloatEvaluator serves.
 */
public interface AnimatorHost {
}
