/*
 * Rounded bitmap drawable for Lollipop and later. It positions the bitmap with the platform
 * Gravity.apply and gives views an outline that matches the drawn rectangle and corner radius. It
 * also reads and sets the bitmap's mipmap flag.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class MipMapRoundedBitmapDrawable extends RoundedBitmapDrawable {

	public MipMapRoundedBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

	@Override
	public void gravityCompatApply(int gravity, int w, int h, Rect bounds, Rect outRect) {
		// Layout direction 0 is left-to-right, so start and end gravities resolve as left and
		// right.
		Gravity.apply(gravity, w, h, bounds, outRect, 0);
	}

	@Override
	public void getOutline(@NonNull Outline outline) {
		// Refreshing the destination rectangle first makes the outline follow the current bounds
		// and gravity, rather than a rectangle left from an earlier draw.
		updateDstRect();
		outline.setRoundRect(mDstRect, getCornerRadius());
	}

	@Override
	public boolean hasMipMap() {
		// With no bitmap the flag reads false, and setMipMap below does nothing.
		return mBitmap != null && mBitmap.hasMipMap();
	}

	@Override
	public void setMipMap(boolean enabled) {
		if (mBitmap != null) {
			mBitmap.setHasMipMap(enabled);
			invalidateSelf();
		}
	}
}
