/*
 * Maps Material shape corner sizes. Every size that is not relative is wrapped in an
 * AdjustedCornerSize carrying the fixed adjustment given at construction. Relative sizes pass
 * through unchanged.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.shape.AdjustedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public class AdjustedCornerSizeOperator implements ShapeAppearanceModel.CornerSizeUnaryOperator {
   public final float adjustment;

   public AdjustedCornerSizeOperator(MaterialShapeDrawable shapeDrawable, float adjustment) {
      this.adjustment = adjustment;
   }

   @Override
   @NonNull
   public CornerSize apply(@NonNull CornerSize size) {
      // Relative sizes scale with the bounds and are returned as is; absolute sizes are wrapped
      // together with the stored adjustment.
      return !(size instanceof RelativeCornerSize) ? new AdjustedCornerSize(this.adjustment, size) : size;
   }
}
