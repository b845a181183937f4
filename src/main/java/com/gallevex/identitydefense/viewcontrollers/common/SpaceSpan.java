/*
 * A ReplacementSpan that draws its covered text followed by one space, and reports as its width
 * the text width plus the width of a space measured with the same Paint, so any following text
 * starts after the added gap.
 */
package com.gallevex.identitydefense.viewcontrollers.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class SpaceSpan extends ReplacementSpan {



    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text.subSequence(start, end) + " ", x, y, paint);

    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {

        float spaceWidth = paint.measureText(" ", 0, 1);
        return (int)(spaceWidth + paint.measureText(text,start,end));        // Get the pixel width of the text based in the passed in Paint object
    }

}
