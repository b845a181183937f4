/*
 * ConstraintLayout that places its children on a circle around a center view inflated from
 * material_radial_view_group. The radius comes from the materialCircleRadius attribute. The
 * background is a white shape with relative corners of half the size, so it draws as a circle or a
 * pill. arrangeChildren runs once after inflation and then, through a shared posted Runnable,
 * after each child is added or removed. Removing before posting merges a burst of changes into one
 * pass.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;

public class RadialViewGroup extends ConstraintLayout {
   @Dimension
   public int circleRadius;
   public MaterialShapeDrawable backgroundShape;
   /**
    * A single instance, so that removeCallbacks can cancel a pending arrangement before it is
    * posted again.
    */
   public final Runnable arrangeRunnable;

   public RadialViewGroup(@NonNull Context context) {
      this(context, (AttributeSet)null);
   }

   public RadialViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public RadialViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
      this.backgroundShape = new MaterialShapeDrawable();
      this.backgroundShape.setCornerSize(new RelativeCornerSize(0.5F));
      // As a color int, -1 is opaque white.
      this.backgroundShape.setFillColor(ColorStateList.valueOf(-1));
      ViewCompat.setBackground(this, this.backgroundShape);
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadialViewGroup, defStyleAttr, 0);
      this.circleRadius = a.getDimensionPixelSize(R.styleable.RadialViewGroup_materialCircleRadius, 0);
      this.arrangeRunnable = new Runnable() {
         @Override
         public void run() {
            RadialViewGroup.this.arrangeChildren();
         }
      };
      // The TypedArray is released once the radius has been read and must not be used afterwards.
      a.recycle();
   }

   // Places every child that is not the center or tagged "skip" evenly on a circle around the center view.
   public void arrangeChildren() {
      int childCount = this.getChildCount();
      // Starts at 1 to count the center view, so childCount - skippedCount is the number of views
      // placed on the circle.
      int skippedCount = 1;

      for(int i = 0; i < childCount; ++i) {
         if ("skip".equals(this.getChildAt(i).getTag())) {
            ++skippedCount;
         }
      }

      ConstraintSet constraintSet = new ConstraintSet();
      // Cloning copies the current constraints, so only the circle constraints of the placed
      // children change.
      constraintSet.clone(this);
      float angle = 0.0F;

      for(int i = 0; i < childCount; ++i) {
         View child = this.getChildAt(i);
         int childId = child.getId();
         if (childId != R.id.circle_center && !"skip".equals(child.getTag())) {
            constraintSet.constrainCircle(childId, R.id.circle_center, this.circleRadius, angle);
            // Angles step evenly. With 5 children, one of them tagged skip plus the center, the
            // step is 360 / (5 - 2) = 120, and the three placed views get 0, 120 and 240 degrees.
            angle += 360.0F / (float)(childCount - skippedCount);
         }
      }

      constraintSet.applyTo(this);
   }

   @Override
   public void addView(View child, int index, ViewGroup.LayoutParams params) {
      super.addView(child, index, params);
      // -1 is View.NO_ID; each child needs an id because constraints are keyed by view id.
      if (child.getId() == -1) {
         child.setId(ViewCompat.generateViewId());
      }

      // There is no handler before the view is attached, and in that case nothing is posted here.
      Handler handler = this.getHandler();
      if (handler != null) {
         handler.removeCallbacks(this.arrangeRunnable);
         handler.post(this.arrangeRunnable);
      }

   }

   @Override
   public void onFinishInflate() {
      super.onFinishInflate();
      // Arranges synchronously, once the inflated children are in place.
      this.arrangeChildren();
   }

   @Override
   public void onViewRemoved(View child) {
      super.onViewRemoved(child);
      Handler handler = this.getHandler();
      if (handler != null) {
         handler.removeCallbacks(this.arrangeRunnable);
         handler.post(this.arrangeRunnable);
      }

   }

   @Override
   public void setBackgroundColor(@ColorInt int color) {
      this.backgroundShape.setFillColor(ColorStateList.valueOf(color));
   }

   @Dimension
   public int getCircleRadius() {
      return this.circleRadius;
   }
}
