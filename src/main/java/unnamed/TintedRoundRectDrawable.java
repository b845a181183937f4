/*
 * Fills its bounds with an anti-aliased rounded rectangle whose color follows a color state list,
 * optionally tinted by a Porter-Duff filter built from a tint list and mode. Bounds changes go
 * through updateBounds, which keeps a float rectangle for drawing and an integer one for the
 * outline. State changes refresh the paint color and rebuild the tint filter.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TintedRoundRectDrawable extends Drawable {

	/**
	 * Shared paint holding the current state's fill color and any filter passed to setColorFilter.
	 */
	public final Paint paint;
	public float radius;
	public final RectF boundsF;
	public final Rect boundsRect;
	/**
	 * When true, updateBounds insets both rectangles using shadowSize, radius and
	 * preventCornerOverlap.
	 */
	public boolean shouldAddPadding = false;
	public boolean preventCornerOverlap = true;
	public float shadowSize;
	public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
	public ColorStateList colorStateList;
	public ColorStateList tintList;
	/**
	 * Cached result of createTintFilter; it is null whenever the tint list or the mode is null.
	 */
	public PorterDuffColorFilter tintFilter;

	public TintedRoundRectDrawable(ColorStateList backgroundColor, float radius) {
		this.radius = radius;

		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

		// Must come after the paint is created, because setColor writes the state's color into it.
		setColor(backgroundColor);
		boundsF = new RectF();
		boundsRect = new Rect();
	}

	public final void setColor(ColorStateList color) {
		if (color == null) {
			color = ColorStateList.valueOf(Color.TRANSPARENT);
		}
		colorStateList = color;
		paint.setColor(colorStateList.getColorForState(getState(), colorStateList.getDefaultColor()));
	}

	@Override
	public void draw(Canvas canvas) {
		Paint paint = this.paint;
		final boolean clearColorFilter;
		// The tint is used only when no explicit color filter is set. It is removed after drawing
		// so that later draws still find no explicit filter.
		if (tintFilter != null && paint.getColorFilter() == null) {
			paint.setColorFilter(tintFilter);
			clearColorFilter = true;
		} else {
			clearColorFilter = false;
		}
		RectF boundsF = this.boundsF;
		canvas.drawRoundRect(boundsF, radius, radius, paint);
		if (clearColorFilter) {
			paint.setColorFilter(null);
		}
	}

	@Override
	public void getOutline(Outline outline) {
		outline.setRoundRect(boundsRect, radius);
	}

	@Override
	public boolean isStateful() {
		return (tintList != null && tintList.isStateful())
				|| (colorStateList != null && colorStateList.isStateful())
				|| super.isStateful();
	}

	@Override
	public void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		updateBounds(bounds);
	}

	@Override
	public boolean onStateChange(int[] stateSet) {
		// colorStateList is never null here, since setColor replaces null with transparent.
		final ColorStateList newColor = colorStateList;
		final int newColorForState = newColor.getColorForState(stateSet, newColor.getDefaultColor());
		final boolean colorChanged = newColorForState != paint.getColor();
		if (colorChanged) {
			paint.setColor(newColorForState);
		}
		// When a tint is set, the filter is rebuilt for the new state and a change is always
		// reported, even if the tint color did not change.
		if (tintList != null && tintMode != null) {
			tintFilter = createTintFilter(tintList, tintMode);
			return true;
		}
		return colorChanged;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setTintList(ColorStateList tint) {
		tintList = tint;
		tintFilter = createTintFilter(tintList, tintMode);
		invalidateSelf();
	}

	@Override
	public void setTintMode(PorterDuff.Mode tintMode) {
		this.tintMode = tintMode;
		tintFilter = createTintFilter(tintList, this.tintMode);
		invalidateSelf();
	}

	public final void updateBounds(Rect bounds) {
		if (bounds == null) {
			bounds = getBounds();
		}
		boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
		boundsRect.set(bounds);
		// Example: offsets of 2.3 horizontally and 4.0 vertically turn bounds (0,0,100,100) into
		// (3,4,97,96). Rounding up keeps the inset at least as large as calculated.
		if (shouldAddPadding) {
			float vOffset = ShadowPaddingCalculator.calculateVerticalPadding(shadowSize, radius, preventCornerOverlap);
			float hOffset = ShadowPaddingCalculator.calculateHorizontalPadding(shadowSize, radius, preventCornerOverlap);
			boundsRect.inset((int) Math.ceil(hOffset), (int) Math.ceil(vOffset));
			boundsF.set(boundsRect);
		}
	}

	public final PorterDuffColorFilter createTintFilter(ColorStateList tint, PorterDuff.Mode tintMode) {
		if (tint == null || tintMode == null) {
			return null;
		}
		// States that are not in the tint list resolve to transparent.
		final int color = tint.getColorForState(getState(), Color.TRANSPARENT);
		return new PorterDuffColorFilter(color, tintMode);
	}

}
