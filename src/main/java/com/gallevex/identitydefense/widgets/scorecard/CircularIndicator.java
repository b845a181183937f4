/*
 * Draws a semicircular score gauge inside a RelativeLayout by stacking inflated ProgressBar arcs
 * and a SeekBar thumb, each rotated to its start angle and centred in the parent. draw maps the
 * score to an angle from 180 to 360 and picks one of four bands. Bands before it are filled in
 * their colours, and the current band is split at the score angle into a coloured part and a grey
 * part. Later bands are greyed, a thumb is placed at the angle, and the score and band label go
 * into the given TextView. Nothing here removes views, so repeated draw calls layer new arcs over
 * old ones.
 */
package com.gallevex.identitydefense.widgets.scorecard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gallevex.identitydefense.R;

public class CircularIndicator {

    /**
     * Shared container that receives every arc and thumb; all portions are added to it and overlap
     * there.
     */
    public final RelativeLayout indicatorLayout;

    public CircularIndicator(RelativeLayout indicatorLayout) {
        this.indicatorLayout = indicatorLayout;
    }

    /**
     * The start value is used directly as a rotation in degrees, and the span end minus start
     * becomes the bar's progress, so the arc's sweep depends on the max set in the inflated
     * layout.
     */
    public void addArcPortion(Context context, int color, int percentageStart, int percentageEnd) {
        // Create new arc portion
        ProgressBar progressBar = (ProgressBar) LayoutInflater.from(context)
                .inflate(R.layout.dshbd_arc_portion, indicatorLayout, false);

        // Positioning arc portion (start point, end point)
        progressBar.setRotation(percentageStart);
        // For example, start 275 and end 295 rotate the bar 275 degrees and set progress 20.
        progressBar.setProgress(percentageEnd - percentageStart);

        // Set color to new arc portion
        progressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        // Set arc portion layout rule
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        // Centring every portion on the same point makes the separate arcs line up as one ring.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(layoutParams);

        // Add the created arc portion to a main layout
        indicatorLayout.addView(progressBar);
    }

    public void addThumbPortion(Context context, int color, int percentageStart, int percentageEnd) {
        // Create new thumb portion
        SeekBar thumb = (SeekBar) LayoutInflater.from(context)
                .inflate(R.layout.dshbd_thumb, indicatorLayout, false);

        // Positioning thumb
        thumb.setRotation(percentageStart);

        // Set color to new thumb
        thumb.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        // Prevent thumb movement by touch
        thumb.setOnTouchListener((v, event) -> true);

        // Set thumb layout rule
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thumb.getLayoutParams();
        // The thumb uses the same centre as the arcs so it sits on the ring at its rotation.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        thumb.setLayoutParams(layoutParams);

        // Add the created thumb to a main layout
        indicatorLayout.addView(thumb);
    }

    public void draw(Context context, double score, TextView scoreText, double maxScore){
        try {

            // The score fraction is scaled to half a circle. For example, score 650 with maxScore
            // 850 gives about 137.6.
            double angle = score / maxScore * 180;

            System.out.println("CircularIndicator.draw Percentage = " + angle);
            // The cast truncates, and adding 180 moves the value into the 180 to 360 range used by
            // the bands. For example, 137.6 becomes 317, which selects the VeryGood branch.
            int percentage = ((int)angle + 180);
            System.out.println("CircularIndicator.draw Degree = " + percentage);
            // The band limits overlap at 270, 295 and 320, and the first matching test wins, so
            // 270 counts as Poor. A score below zero or above maxScore matches no branch, so
            // nothing is drawn and the text is left unchanged.
            if(percentage >= 180 && percentage <= 270){
                // POOR
                addArcPortion(context, Color.parseColor("#F75C64"),180,percentage);
                addArcPortion(context, Color.parseColor("#DDDDDD"),percentage,270);
                // The five-degree spaces at 270 to 275, 295 to 300 and 320 to 325 are never
                // filled, so they show as gaps between bands.
                addArcPortion(context, Color.parseColor("#DDDDDD"), 275, 295);
                addArcPortion(context, Color.parseColor("#DDDDDD"),300,320);
                addArcPortion(context, Color.parseColor("#DDDDDD"),325,360);
                addThumbPortion(context,Color.parseColor("#F75C64"),percentage,-1);

                // The score is truncated to an int before the label, and the newline puts the band
                // name on a second line.
                scoreText.setText((int)score + "\n" + "Poor");

            } else if(percentage >= 270 && percentage <= 295){
                //GOOD
                addArcPortion(context, Color.parseColor("#F75C64"), 180,270);
                addArcPortion(context, Color.parseColor("#FFBC58"),275,percentage);
                addArcPortion(context, Color.parseColor("#DDDDDD"),percentage,295);
                addArcPortion(context,Color.parseColor("#DDDDDD"), 300, 320);
                addArcPortion(context,Color.parseColor("#DDDDDD"), 325, 360);
                addThumbPortion(context, Color.parseColor("#FFBC58"),percentage,360);

                scoreText.setText((int)score + "\n" + "Good");

            } else if(percentage >= 295 && percentage <= 320){
                //VERY GOOD
                addArcPortion(context, Color.parseColor("#F75C64"),180,270);
                addArcPortion(context, Color.parseColor("#FFBC58"),275, 295);
                addArcPortion(context, Color.parseColor("#F0E772"),300, percentage);
                addArcPortion(context, Color.parseColor("#DDDDDD"),percentage,320);
                addArcPortion(context, Color.parseColor("#DDDDDD"),325,360);
                addThumbPortion(context,Color.parseColor("#F0E772"), percentage,-1);

                scoreText.setText((int)score + "\n" + "VeryGood");

            } else if(percentage >= 320 && percentage <= 360){
                //EXCELLENT
                addArcPortion(context, Color.parseColor("#F75C64"),180,270);
                addArcPortion(context, Color.parseColor("#FFBC58"),275,295);
                addArcPortion(context, Color.parseColor("#F0E772"),300,320);
                addArcPortion(context, Color.parseColor("#40B267"),325, percentage);
                addArcPortion(context, Color.parseColor("#DDDDDD"),percentage,360);
                addThumbPortion(context, Color.parseColor("#40B267"),percentage,-1);

                scoreText.setText((int)score + "\n" + "Excellent");
            }
        } catch (Exception e){
            // Any exception is only printed, so a failure partway through leaves the arcs that
            // were already added in place.
            e.printStackTrace();
        }
    }

}
