/*
 * Builds and maintains the background drawable stack of a MaterialButton from its styled
 * attributes. loadFromAttributes reads the insets, corner radius, stroke, tints, ripple color,
 * checkable flag and elevation. It then either tints a background the layout supplied or builds a
 * layered one through updateBackground, and finally adds the insets to the button's padding. The
 * stack holds a transparent stroke layer beneath a filled background layer, wrapped by a ripple.
 * getShapeDrawable digs these layers back out, so stroke, shape and elevation changes reach the
 * drawables already on the button. shapeAppearance and the inset fields are shared state that each
 * rebuild reads.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MaterialButtonHelper {
   /**
    * Set to true in the static block, so updateBackground and getShapeDrawable always take the
    * RippleDrawable layout.
    */
   public static final boolean rippleSupported;
   public final MaterialButton button;
   /**
    * When true, the stroke layer draws its outline in the theme's colorSurface instead of
    * transparent.
    */
   public boolean surfaceStroke = false;
   /**
    * Set when the layout supplied its own background; in that case only tinting is applied, and
    * setInsets does not rebuild the stack.
    */
   public boolean backgroundOverwritten = false;
   public boolean cornerRadiusSet = false;
   @Nullable
   public Drawable rippleForeground;
   @NonNull
   public ShapeAppearanceModel shapeAppearance;
   public int insetLeft;
   public int insetRight;
   public int insetTop;
   public int insetBottom;
   public int cornerRadius;
   public int strokeWidth;
   @Nullable
   public PorterDuff.Mode backgroundTintMode;
   @Nullable
   public ColorStateList backgroundTint;
   @Nullable
   public ColorStateList strokeColor;
   @Nullable
   public ColorStateList rippleColor;
   /**
    * Top of the built stack: either a RippleDrawable or a plain three-layer LayerDrawable. It is
    * null until updateBackground runs.
    */
   public LayerDrawable layerDrawable;
   public boolean checkable;
   public int elevation;

   static {
      int sdkInt = Build.VERSION.SDK_INT;
      rippleSupported = true;
   }

   public MaterialButtonHelper(MaterialButton button, @NonNull ShapeAppearanceModel shapeAppearanceModel) {
      this.button = button;
      this.shapeAppearance = shapeAppearanceModel;
   }

   public void loadFromAttributes(@NonNull TypedArray attributes) {
      // Insets default to 0. They shrink the drawn background through wrapWithInset and are added
      // to the padding at the end.
      this.insetLeft = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetLeft, 0);
      this.insetRight = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetRight, 0);
      this.insetTop = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetTop, 0);
      this.insetBottom = attributes.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetBottom, 0);
      // Only an explicit cornerRadius replaces the corners of the current shape model, and
      // cornerRadiusSet records that it did.
      if (attributes.hasValue(R.styleable.MaterialButton_cornerRadius)) {
         this.cornerRadius = attributes.getDimensionPixelSize(R.styleable.MaterialButton_cornerRadius, -1);
         this.setShapeAppearanceModel(this.shapeAppearance.withCornerSize((float)this.cornerRadius));
         this.cornerRadiusSet = true;
      }

      this.strokeWidth = attributes.getDimensionPixelSize(R.styleable.MaterialButton_strokeWidth, 0);
      // When no tint mode is set, the -1 default is passed, and parseTintMode is given SRC_IN as
      // its fallback.
      this.backgroundTintMode = ViewUtils.parseTintMode(attributes.getInt(R.styleable.MaterialButton_backgroundTintMode, -1), android.graphics.PorterDuff.Mode.SRC_IN);
      this.backgroundTint = MaterialResources.getColorStateList(this.button.getContext(), attributes, R.styleable.MaterialButton_backgroundTint);
      this.strokeColor = MaterialResources.getColorStateList(this.button.getContext(), attributes, R.styleable.MaterialButton_strokeColor);
      this.rippleColor = MaterialResources.getColorStateList(this.button.getContext(), attributes, R.styleable.MaterialButton_rippleColor);
      this.checkable = attributes.getBoolean(R.styleable.MaterialButton_android_checkable, false);
      this.elevation = attributes.getDimensionPixelSize(R.styleable.MaterialButton_elevation, 0);
      // Padding is captured before any background is set, because setting a background with
      // padding can replace the view's padding. The saved values are reapplied below.
      int paddingStart = ViewCompat.getPaddingStart(this.button);
      int paddingTop = this.button.getPaddingTop();
      int paddingEnd = ViewCompat.getPaddingEnd(this.button);
      int paddingBottom = this.button.getPaddingBottom();
      if (attributes.hasValue(R.styleable.MaterialButton_android_background)) {
         this.backgroundOverwritten = true;
         this.button.setSupportBackgroundTintList(this.backgroundTint);
         this.button.setSupportBackgroundTintMode(this.backgroundTintMode);
      } else {
         this.updateBackground();
      }

      // Each side gains its inset on top of the saved padding; a start padding of 16 with
      // insetLeft 4 becomes 20.
      ViewCompat.setPaddingRelative(this.button, paddingStart + this.insetLeft, paddingTop + this.insetTop, paddingEnd + this.insetRight, paddingBottom + this.insetBottom);
   }

   /**
    * Pushes the current stroke width and color onto the existing layers without rebuilding them.
    * Nothing changes before updateBackground has created the stack.
    */
   public final void updateStroke() {
      MaterialShapeDrawable backgroundDrawable = this.getBackgroundDrawable();
      MaterialShapeDrawable strokeDrawable = this.getStrokeDrawable();
      if (backgroundDrawable != null) {
         backgroundDrawable.setStroke((float)this.strokeWidth, this.strokeColor);
         if (strokeDrawable != null) {
            // A color of 0 is fully transparent, so without surfaceStroke this layer's outline is
            // invisible.
            strokeDrawable.setStroke((float)this.strokeWidth, this.surfaceStroke ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0);
         }
      }

   }

   @Nullable
   public final MaterialShapeDrawable getStrokeDrawable() {
      return this.getShapeDrawable(true);
   }

   public final void updateBackground() {
      // Each call builds a new stack from the current shape, tints, stroke and insets, replacing
      // rippleForeground, layerDrawable and the button's background.
      MaterialShapeDrawable background = new MaterialShapeDrawable(this.shapeAppearance);
      background.initializeElevationOverlay(this.button.getContext());
      DrawableCompat.setTintList(background, this.backgroundTint);
      if (this.backgroundTintMode != null) {
         DrawableCompat.setTintMode(background, this.backgroundTintMode);
      }

      background.setStroke((float)this.strokeWidth, this.strokeColor);
      MaterialShapeDrawable rippleDrawable = new MaterialShapeDrawable(this.shapeAppearance);
      // The stroke layer's fill is tinted 0 (transparent), so only its outline can show.
      rippleDrawable.setTint(0);
      rippleDrawable.setStroke((float)this.strokeWidth, this.surfaceStroke ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0);
      Drawable rippleMask;
      if (rippleSupported) {
         this.rippleForeground = new MaterialShapeDrawable(this.shapeAppearance);
         // Tinted -1 (opaque white) and passed as the ripple's mask, so the ripple is clipped to
         // the button's shape.
         DrawableCompat.setTint(this.rippleForeground, -1);
         // Inside the inset, the stroke layer sits at index 0 and the background at index 1;
         // getShapeDrawable relies on these indexes.
         this.layerDrawable = new RippleDrawable(RippleUtils.sanitizeRippleDrawableColor(this.rippleColor), this.wrapWithInset(new LayerDrawable(new Drawable[]{rippleDrawable, background})), this.rippleForeground);
         rippleMask = this.layerDrawable;
      } else {
         this.rippleForeground = new RippleDrawableCompat(this.shapeAppearance);
         DrawableCompat.setTintList(this.rippleForeground, RippleUtils.sanitizeRippleDrawableColor(this.rippleColor));
         // Without ripple support, the compat ripple becomes a third layer on top, and the inset
         // wraps the whole stack instead.
         this.layerDrawable = new LayerDrawable(new Drawable[]{rippleDrawable, background, this.rippleForeground});
         rippleMask = this.wrapWithInset(this.layerDrawable);
      }

      this.button.setInternalBackground((Drawable)rippleMask);
      // Elevation is applied to the fill layer once the new stack is installed.
      MaterialShapeDrawable drawable = this.getBackgroundDrawable();
      if (drawable != null) {
         drawable.setElevation((float)this.elevation);
      }

   }

   @NonNull
   public final InsetDrawable wrapWithInset(Drawable background) {
      return new InsetDrawable(background, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
   }

   @Nullable
   public final MaterialShapeDrawable getShapeDrawable(boolean forStroke) {
      if (this.layerDrawable != null && this.layerDrawable.getNumberOfLayers() > 0) {
         // With ripple support the path is ripple layer 0, then its InsetDrawable, then the inner
         // LayerDrawable, then index 1 for the background or 0 for the stroke. Otherwise the same
         // indexes are read from layerDrawable directly.
         return rippleSupported ? (MaterialShapeDrawable)((LayerDrawable)((InsetDrawable)this.layerDrawable.getDrawable(0)).getDrawable()).getDrawable(!forStroke ? 1 : 0) : (MaterialShapeDrawable)this.layerDrawable.getDrawable(!forStroke ? 1 : 0);
      } else {
         return null;
      }
   }

   @Nullable
   public MaterialShapeDrawable getBackgroundDrawable() {
      return this.getShapeDrawable(false);
   }

   @Nullable
   public Shapeable getShapeable() {
      // With three or more layers, the compat ripple at index 2 is used. With two layers, index 1
      // is used, which for a RippleDrawable is its mask, the rippleForeground shape.
      if (this.layerDrawable != null && this.layerDrawable.getNumberOfLayers() > 1) {
         return this.layerDrawable.getNumberOfLayers() > 2 ? (Shapeable)this.layerDrawable.getDrawable(2) : (Shapeable)this.layerDrawable.getDrawable(1);
      } else {
         return null;
      }
   }

   /**
    * Stores the model for later rebuilds and applies it to the fill, stroke and shapeable layers,
    * each only when present.
    */
   public void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel) {
      this.shapeAppearance = shapeAppearanceModel;
      if (this.getBackgroundDrawable() != null) {
         this.getBackgroundDrawable().setShapeAppearanceModel(shapeAppearanceModel);
      }

      if (this.getStrokeDrawable() != null) {
         this.getStrokeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
      }

      if (this.getShapeable() != null) {
         this.getShapeable().setShapeAppearanceModel(shapeAppearanceModel);
      }

   }

   /**
    * Changes only the top and bottom insets and shifts padding by the difference. A top padding of
    * 20 with an inset going from 6 to 10 becomes 20 + 10 - 6 = 24.
    */
   public final void setInsets(@Dimension int insetTop, @Dimension int insetBottom) {
      int paddingStart = ViewCompat.getPaddingStart(this.button);
      int paddingTop = this.button.getPaddingTop();
      int paddingEnd = ViewCompat.getPaddingEnd(this.button);
      int paddingBottom = this.button.getPaddingBottom();
      int previousInsetTop = this.insetTop;
      int previousInsetBottom = this.insetBottom;
      this.insetBottom = insetBottom;
      this.insetTop = insetTop;
      // A layout-supplied background is not rebuilt, so in that case new insets only change the
      // padding.
      if (!this.backgroundOverwritten) {
         this.updateBackground();
      }

      ViewCompat.setPaddingRelative(this.button, paddingStart, paddingTop + insetTop - previousInsetTop, paddingEnd, paddingBottom + insetBottom - previousInsetBottom);
   }
}
