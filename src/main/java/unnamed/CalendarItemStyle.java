/*
 * Holds the fill, text and stroke colors, stroke width, shape and insets for a calendar day cell,
 * and paints them onto a TextView. from reads a MaterialCalendarItem style resource into an
 * immutable instance. applyTo builds fresh drawables on every call, so one style can be applied to
 * many views.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Styling for calendar items.
 * <p>
 * To create a CalendarItemStyle, use {@link #from(Context, int)}.
 */
public final class CalendarItemStyle {
    /**
     * Gap in pixels between the view's bounds and its drawn background; the constructor checks
     * each side is non-negative.
     */
    @NonNull
    public final Rect insets;
    public final ColorStateList textColor;
    public final ColorStateList fillColor;
    public final ColorStateList strokeColor;
    public final int strokeWidth;
    public final ShapeAppearanceModel shapeAppearance;

    public CalendarItemStyle(
            ColorStateList fillColor,
            ColorStateList textColor,
            ColorStateList strokeColor,
            int strokeWidth,
            ShapeAppearanceModel shapeAppearanceModel,
            @NonNull Rect insets) {
        // Any negative inset makes Preconditions throw IllegalArgumentException before a field is
        // assigned.
        Preconditions.checkArgumentNonnegative(insets.left);
        Preconditions.checkArgumentNonnegative(insets.top);
        Preconditions.checkArgumentNonnegative(insets.right);
        Preconditions.checkArgumentNonnegative(insets.bottom);
        this.insets = insets;
        this.textColor = textColor;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;

        shapeAppearance = shapeAppearanceModel;
    }

    /**
     * Creates the corresponding CalendarItemStyle based on the provided style.
     *
     * @param context The context from which to load styling attributes.
     * @param calendarItemStyle @StyleRes for the CalendarItem style to load.
     * @return A corresponding CalendarItemStyle.
     */
    @NonNull
    public static CalendarItemStyle from(@NonNull Context context, @StyleRes int calendarItemStyle) {
        // A style id of 0 is not a valid resource, so it fails fast with IllegalArgumentException.
        Preconditions.checkArgument(
                calendarItemStyle != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray styledAttributes = context.obtainStyledAttributes(calendarItemStyle, R.styleable.MaterialCalendarItem);
        // getDimensionPixelOffset truncates, so an inset of 4.5px becomes 4; a missing attribute
        // gives 0.
        int insetLeft =
                styledAttributes.getDimensionPixelOffset(
                        R.styleable.MaterialCalendarItem_android_insetLeft, 0);
        int insetTop =
                styledAttributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0);
        int insetRight =
                styledAttributes.getDimensionPixelOffset(
                        R.styleable.MaterialCalendarItem_android_insetRight, 0);
        int insetBottom =
                styledAttributes.getDimensionPixelOffset(
                        R.styleable.MaterialCalendarItem_android_insetBottom, 0);
        Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
        ColorStateList fillColor =
                MaterialResources.getColorStateList(
                        context, styledAttributes, R.styleable.MaterialCalendarItem_itemFillColor);
        ColorStateList textColor =
                MaterialResources.getColorStateList(
                        context, styledAttributes, R.styleable.MaterialCalendarItem_itemTextColor);
        ColorStateList strokeColor =
                MaterialResources.getColorStateList(
                        context, styledAttributes, R.styleable.MaterialCalendarItem_itemStrokeColor);
        // getDimensionPixelSize rounds instead, and keeps any nonzero width at least 1px; a
        // missing attribute gives 0.
        int strokeWidth =
                styledAttributes.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
        // The shape merges a base shape appearance with an overlay, each read as a resource id
        // that defaults to 0 when unset.
        ShapeAppearanceModel shapeAppearanceModel =
                ShapeAppearanceModel.builder(
                        context,
                        styledAttributes.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0),
                        styledAttributes.getResourceId(
                                R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0))
                        .build();
        // Recycling is safe only here, after every attribute, including both shape ids, has been
        // read.
        styledAttributes.recycle();
        return new CalendarItemStyle(
                fillColor, textColor, strokeColor, strokeWidth, shapeAppearanceModel, insets);
    }

    /**
     * Loads all styling items onto the provided {@link TextView}.
     *
     * @param textView The TextView to apply styling to.
     */
    public void applyTo(@NonNull TextView textView) {
        // Both drawables get the same shape, but only background gets fill and stroke. The bare
        // one becomes the ripple mask, which keeps the ripple inside the cell's outline.
        MaterialShapeDrawable background = new MaterialShapeDrawable();
        MaterialShapeDrawable defaultRippleBackground = new MaterialShapeDrawable();
        background.setShapeAppearanceModel(shapeAppearance);
        defaultRippleBackground.setShapeAppearanceModel(shapeAppearance);
        background.setFillColor(fillColor);
        background.setStroke(strokeWidth, strokeColor);

        textView.setTextColor(textColor);
        // Ripple color is the text color at alpha 30 of 255, so opaque black text gives a faint
        // black ripple.
        RippleDrawable rippleDrawable =
                new RippleDrawable(textColor.withAlpha(30), background, defaultRippleBackground);
        // InsetDrawable draws the ripple and background inside the insets, so a left inset of 4
        // leaves a 4px undrawn strip on the left.
        ViewCompat.setBackground(
                textView, new InsetDrawable(rippleDrawable, insets.left, insets.top, insets.right, insets.bottom));
    }
}
