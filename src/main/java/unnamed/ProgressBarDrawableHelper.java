/*
 * Reads a progress bar's indeterminate and progress drawables from style attributes and rebuilds
 * them so that bitmap images become rounded shapes with a repeating bitmap pattern.
 * applyStyledAttributes is the entry point. For an animated indeterminate drawable, it rebuilds
 * each frame through wrapDrawable and forces it to full level. wrapDrawable walks through wrapped
 * and layered drawables recursively. It wraps only the progress and secondary progress layers in
 * clip drawables, so the bar's level decides how much of them shows.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.WrappedDrawable;

public class ProgressBarDrawableHelper {
    /**
     * The order matters: index 0 and index 1 here are what getDrawableIfKnown(0) and
     * getDrawableIfKnown(1) read below.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    /**
     * Set only by the first BitmapDrawable converted; later bitmaps never replace it.
     */
    public Bitmap firstBitmap;
    public final ProgressBar progressBar;

    public ProgressBarDrawableHelper(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void applyStyledAttributes(AttributeSet attributeSet, int i) {
        // i is the default style attribute; the default style resource is 0.
        TintTypedArray obtainStyledAttributes = TintTypedArray.obtainStyledAttributes(this.progressBar.getContext(), attributeSet, ATTRS, i, 0);
        Drawable drawableIfKnown = obtainStyledAttributes.getDrawableIfKnown(0);
        if (drawableIfKnown != null) {
            ProgressBar progressBar = this.progressBar;
            if (drawableIfKnown instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable2 = (AnimationDrawable) drawableIfKnown;
                int numberOfFrames = animationDrawable2.getNumberOfFrames();
                AnimationDrawable animationDrawable = new AnimationDrawable();
                animationDrawable.setOneShot(animationDrawable2.isOneShot());
                for (int i2 = 0; i2 < numberOfFrames; i2++) {
                    Drawable wrapDrawable = wrapDrawable(animationDrawable2.getFrame(i2), true);
                    // 10000 is the highest drawable level, so each frame, wrapped with clipping
                    // on, shows in full rather than being cut.
                    wrapDrawable.setLevel(10000);
                    animationDrawable.addFrame(wrapDrawable, animationDrawable2.getDuration(i2));
                }
                animationDrawable.setLevel(10000);
                drawableIfKnown = animationDrawable;
            }
            progressBar.setIndeterminateDrawable(drawableIfKnown);
        }
        Drawable drawableIfKnown2 = obtainStyledAttributes.getDrawableIfKnown(1);
        if (drawableIfKnown2 != null) {
            this.progressBar.setProgressDrawable(wrapDrawable(drawableIfKnown2, false));
        }
        // Recycled only after both attributes have been read, since the typed array cannot be used
        // afterwards.
        obtainStyledAttributes.recycle();
    }

    // Replaces bitmap drawables with tiled rounded shapes; progress layers are clipped by level.
    public final Drawable wrapDrawable(Drawable drawable, boolean z) {
        if (drawable instanceof WrappedDrawable) {
            WrappedDrawable wrappedDrawable = (WrappedDrawable) drawable;
            Drawable wrappedDrawable2 = wrappedDrawable.getWrappedDrawable();
            if (wrappedDrawable2 != null) {
                // The wrapper object itself is kept and returned; only its inner drawable is
                // swapped for the rebuilt one.
                wrappedDrawable.setWrappedDrawable(wrapDrawable(wrappedDrawable2, z));
            }
        } else {
            if (drawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                int numberOfLayers = layerDrawable.getNumberOfLayers();
                Drawable[] drawableArr = new Drawable[numberOfLayers];
                for (int i = 0; i < numberOfLayers; i++) {
                    int id = layerDrawable.getId(i);
                    // Only layers with the progress or secondaryProgress id get clipping, so a
                    // background layer always draws in full.
                    drawableArr[i] = wrapDrawable(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
                }
                LayerDrawable layerDrawable2 = new LayerDrawable(drawableArr);
                for (int i2 = 0; i2 < numberOfLayers; i2++) {
                    // The ids are copied so the progress bar can still find its progress layers by
                    // id in the new LayerDrawable.
                    layerDrawable2.setId(i2, layerDrawable.getId(i2));
                }
                return layerDrawable2;
            } else if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable2 = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable2.getBitmap();
                if (this.firstBitmap == null) {
                    this.firstBitmap = bitmap;
                }
                // The eight values are x and y radii for the four corners, giving 5 pixel rounding
                // on each corner.
                drawable = new ShapeDrawable(new RoundRectShape(new float[]{5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f}, null, null));
                ((ShapeDrawable) drawable).getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
                ((ShapeDrawable) drawable).getPaint().setColorFilter(bitmapDrawable2.getPaint().getColorFilter());
                if (z) {
                    // Gravity 3 is Gravity.LEFT and 1 is ClipDrawable.HORIZONTAL, so at level 5000
                    // the left half shows.
                    drawable = new ClipDrawable(drawable, 3, 1);
                }
            }
        }
        // Drawables of any other type come back unchanged.
        return drawable;
    }
}
