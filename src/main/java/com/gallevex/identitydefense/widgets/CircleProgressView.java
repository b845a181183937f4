/*
 * Shows a score inside a ring-shaped ProgressBar. The constructors inflate the child layout into
 * this RelativeLayout, and onFinishInflate binds the bar, inner layout and two text views into
 * public fields. showCreditCircleProgress then reattaches the ring drawable, writes the score,
 * tints the text and the ring's foreground layer with one color, and animates the bar. Call
 * showCreditCircleProgress only after onFinishInflate has run, since it reads those bound fields.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.dashboard.CircularProgressBarAnimation;

public class CircleProgressView extends RelativeLayout {


    public static String TAG = CircleProgressView.class.getSimpleName();
    public ProgressBar circleProgressBar;
    public LinearLayout innerScoreLayout;
    public TextView scoreMaxValueLabelTextView, scoreTextView;

    public CircleProgressView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
    }

    /**
     * Inflates the layout with this view as its parent, so the inflated views become children of
     * this RelativeLayout; every constructor calls it, so the children exist before
     * onFinishInflate looks them up.
     */
    public final void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_circle_progress, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        circleProgressBar = (ProgressBar) findViewById(R.id.progressbar_circle_score);
        innerScoreLayout = (LinearLayout) findViewById(R.id.ll_inner_score_layout);
        scoreMaxValueLabelTextView = (TextView) findViewById(R.id.tv_score_value_label);
        scoreTextView = (TextView) findViewById(R.id.tv_circle_score);

    }


    public void showCreditCircleProgress(int score, int color) {
        // Reattaches the ring drawable from resources before coloring, so the casts below work on
        // that resource's layer structure rather than on whatever drawable the bar held.
        Drawable progressDrawable = AppEntry.getContext().getResources().getDrawable(R.drawable.shape_circle_progress);
        circleProgressBar.setProgressDrawable(progressDrawable);
        // The score text is set outside the try, so it still appears when coloring or animation
        // fails.
        scoreTextView.setText(String.valueOf(score));
        try {
            scoreTextView.setTextColor(color);
            // Expects a LayerDrawable whose circle_progress_foreground layer is a RotateDrawable
            // wrapping a GradientDrawable; a different structure or a missing layer throws here,
            // the exception is logged, and the animation below never starts.
            LayerDrawable layerDrawable = (LayerDrawable) circleProgressBar.getProgressDrawable();
            RotateDrawable foreground = (RotateDrawable) layerDrawable.findDrawableByLayerId(R.id.circle_progress_foreground);
            GradientDrawable foregroundShape = (GradientDrawable) foreground.getDrawable();
            int colorId = color;
            foregroundShape.setColor(colorId);
            // Passes 0 and the bar's maximum as the two animation values with a 1000 ms duration;
            // the score is not used for the ring's extent, only shown as text.
            double progress = circleProgressBar.getMax();
            Animation animation = new CircularProgressBarAnimation(circleProgressBar, 0, progress);
            animation.setDuration(1000);
            circleProgressBar
                    .startAnimation(animation);
        } catch (Exception e) {
            Log.e(TAG, "Could not parse color for risk cirlc progress", e);
        }

    }
}
