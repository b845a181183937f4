/*
 * Backs a card view on API 21 and later with a TintedRoundRectDrawable set as the view's
 * background, and uses the platform's own elevation and outline clipping. initialize must run
 * first: it creates the drawable and stores it in field a of the CardView$a delegate. The
 * drawable-based methods then reach it through getRoundRectDrawable. Size setters write the
 * drawable's shadowSize or radius fields and rebuild its bounds only when a value changed.
 * setRadius then has updatePadding recompute the delegate's padding from those same fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView$a;

@RequiresApi(21)
public class CardViewLollipopImpl implements CardViewImpl {

    @Override
    public void initStatic() {
    }

    /**
     * Order matters: the drawable is stored before setRadius runs, because setRadius reads it back
     * through getRoundRectDrawable. The radius argument becomes the view's elevation, while
     * maxElevation is passed to setRadius and so ends up in the drawable's shadowSize.
     */
    @Override
    public void initialize(CardViewDelegate cardView, Context context, ColorStateList color, float elevation, float radius, float maxElevation) {
        TintedRoundRectDrawable drawable = new TintedRoundRectDrawable(color, elevation);
        CardView$a cardViewImpl = (CardView$a) cardView;
        cardViewImpl.a = drawable;
        cardViewImpl.this$0.setBackgroundDrawable(drawable);
        View view = cardViewImpl.this$0;
        view.setClipToOutline(true);
        view.setElevation(radius);
        setRadius(cardViewImpl, maxElevation);
    }

    @Override
    public void setRadius(CardViewDelegate cardView, float radius) {
        TintedRoundRectDrawable drawables = getRoundRectDrawable(cardView);
        CardView$a cardViewImpl = (CardView$a) cardView;
        boolean useCompatPadding = cardViewImpl.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = cardViewImpl.a();
        // Bounds are rebuilt and a redraw requested only when shadowSize or either flag differs,
        // so repeated calls with the same values skip that work; the padding below is still
        // recomputed every time.
        if ((radius != drawables.shadowSize) || (drawables.shouldAddPadding != useCompatPadding) || (drawables.preventCornerOverlap != preventCornerOverlap)) {
            drawables.shadowSize = radius;
            drawables.shouldAddPadding = useCompatPadding;
            drawables.preventCornerOverlap = preventCornerOverlap;
            drawables.updateBounds(null);
            drawables.invalidateSelf();
        }
        updatePadding(cardViewImpl);
    }

    @Override
    public void updatePadding(CardViewDelegate cardView) {
        CardView$a cardViewImpl = (CardView$a) cardView;
        // Without compat padding, the content gets zero padding on all sides and the drawable
        // fields are not read.
        if (!cardViewImpl.this$0.getUseCompatPadding()) {
            cardViewImpl.a(0, 0, 0, 0);
            return;
        }
        float shadowSize = getRoundRectDrawable(cardViewImpl).shadowSize;
        float radius = getRoundRectDrawable(cardViewImpl).radius;
        // Fractional paddings round up so padding never falls short of the computed value; for
        // example, 4.2 becomes 5. The vertical value fills the first and third arguments and the
        // horizontal value fills the second and fourth.
        int ceil = (int) Math.ceil(CardViewMath.computeVerticalPadding(shadowSize, radius, cardViewImpl.a()));
        int ceil2 = (int) Math.ceil(CardViewMath.computeHorizontalPadding(shadowSize, radius, cardViewImpl.a()));
        cardViewImpl.a(ceil, ceil2, ceil, ceil2);
    }

    @Override
    public float getMinWidth(CardViewDelegate cardView) {
        // Minimum width and height are both twice the drawable's radius field; for example, a
        // radius of 8 gives 16.
        return getRoundRectDrawable(cardView).radius * 2.0F;
    }

    @Override
    public float getMinHeight(CardViewDelegate cardView) {
        return getRoundRectDrawable(cardView).radius * 2.0F;
    }

    @Override
    public float getRadius(CardViewDelegate cardView) {
        return getRoundRectDrawable(cardView).shadowSize;
    }

    @Override
    public void setElevation(CardViewDelegate cardView, float elevation) {
        CardView$a cardViewImpl = (CardView$a) cardView;
        cardViewImpl.this$0.setElevation(elevation);
    }

    @Override
    public float getElevation(CardViewDelegate cardView) {
        return ((CardView$a) cardView).this$0.getElevation();
    }

    @Override
    public void setMaxElevation(CardViewDelegate cardView, float maxElevation) {
        TintedRoundRectDrawable drawable = getRoundRectDrawable(cardView);
        // Equal values return early with no bounds rebuild or invalidation; unlike setRadius, this
        // method never recomputes padding.
        if (maxElevation != drawable.radius) {
            drawable.radius = maxElevation;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }
    }

    @Override
    public float getMaxElevation(CardViewDelegate cardView) {
        return getRoundRectDrawable(cardView).radius;
    }

    @Override
    public void onCompatPaddingChanged(CardViewDelegate cardView) {
        // Re-applies the current shadowSize so that setRadius picks up the changed flag. Because
        // the size comparison always matches here, the flag comparison alone decides whether
        // bounds are rebuilt, and padding is refreshed either way.
        setRadius(cardView, getRoundRectDrawable(cardView).shadowSize);
    }

    @Override
    public void onPreventCornerOverlapChanged(CardViewDelegate cardView) {
        setRadius(cardView, getRoundRectDrawable(cardView).shadowSize);
    }

    @Override
    public void setBackgroundColor(CardViewDelegate cardView, @Nullable ColorStateList color) {
        TintedRoundRectDrawable drawable = getRoundRectDrawable(cardView);
        // The explicit invalidateSelf makes sure the new color is repainted.
        drawable.setColor(color);
        drawable.invalidateSelf();
    }

    @Override
    public ColorStateList getBackgroundColor(CardViewDelegate cardView) {
        return getRoundRectDrawable(cardView).colorStateList;
    }

    /**
     * Expects a CardView$a whose field a holds the drawable set in initialize; any other delegate
     * type throws ClassCastException.
     */
    public final TintedRoundRectDrawable getRoundRectDrawable(CardViewDelegate cardView) {
        return (TintedRoundRectDrawable) ((CardView$a) cardView).a;
    }
}
