/*
 * Builds a card that pairs a CircleProgressView with title and subtitle text and a
 * HorizontalTileButton below. onFinishInflate binds the nested views into public fields.
 * animateCircleProgress and setColor then reach into the nested CircleProgressView's bar and score
 * text, so both depend on that binding and on the nested view having bound its own fields.
 * setColor recolors the score, subtitle and ring foreground together.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.viewcontrollers.dashboard.CircularProgressBarAnimation;

public class CircleScoreWithButtonCard extends RelativeLayout {

    public static final String TAG = CircleScoreWithButtonCard.class.getSimpleName();

    public LinearLayout topScoreCircleCard, circleProgressHolder, sideScoreLabelHolder, bottomReportButtonCard;
    public CircleProgressView circleProgressView;
    public TextView scoreTitleTextView, scoreSubTitleTextView;

    public HorizontalTileButton tileButton;

    public CircleScoreWithButtonCard(Context context) {
        super(context);
        inflateLayout(context);
    }

    public CircleScoreWithButtonCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public CircleScoreWithButtonCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public CircleScoreWithButtonCard(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_circle_score_with_button_card_view, this);
    }

    /**
     * Runs the same CircularProgressBarAnimation as CircleProgressView but with a caller-chosen
     * end value: 0 and the given progress go to the animation, with a 1000 ms duration. Passing
     * the bar's getMax() matches what showCreditCircleProgress does.
     */
    public void animateCircleProgress(double progress){
        Animation animation = new CircularProgressBarAnimation(circleProgressView.circleProgressBar, 0, progress);
        animation.setDuration(1000);
        circleProgressView.circleProgressBar
                .startAnimation(animation);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        topScoreCircleCard = (LinearLayout) findViewById(R.id.ll_top_score_circle_card);
        circleProgressHolder = (LinearLayout) findViewById(R.id.ll_top_score_circle_card);
        circleProgressView = (CircleProgressView) findViewById(R.id.circle_progress_view);
        sideScoreLabelHolder = (LinearLayout) findViewById(R.id.ll_side_score_label_holder);
        scoreTitleTextView = (TextView) findViewById(R.id.tv_score_title);
        scoreSubTitleTextView = (TextView) findViewById(R.id.tv_score_sub_title);
        bottomReportButtonCard = (LinearLayout) findViewById(R.id.ll_bottom_score_report_card_second);
        tileButton = (HorizontalTileButton) findViewById(R.id.htb_score_report_tile_button_second);
    }

    /**
     * Applies one color to the score number, the subtitle and the ring's foreground shape. Unlike
     * showCreditCircleProgress, it does not reattach the drawable, so it recolors whatever
     * progress drawable the bar currently holds. If that drawable is not a LayerDrawable with a
     * RotateDrawable circle_progress_foreground layer over a GradientDrawable, the exception is
     * logged and the text colors already set remain.
     */
    public void setColor(int color){
        try {
            circleProgressView.scoreTextView.setTextColor(color);
            scoreSubTitleTextView.setTextColor(color);
            LayerDrawable layerDrawable = (LayerDrawable) circleProgressView.circleProgressBar.getProgressDrawable();
            RotateDrawable foreground = (RotateDrawable) layerDrawable.findDrawableByLayerId(R.id.circle_progress_foreground);
            GradientDrawable foregroundShape = (GradientDrawable) foreground.getDrawable();
            int colorId = color;
            foregroundShape.setColor(colorId);
        }catch(Exception e){
            Log.e(TAG, "Could not color circle progress", e);
        }
    }
}
