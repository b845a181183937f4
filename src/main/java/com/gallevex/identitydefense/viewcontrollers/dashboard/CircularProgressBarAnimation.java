/*
 * An Animation that moves a ProgressBar linearly from startProgress to endProgress as the
 * interpolated time runs from 0 to 1.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class CircularProgressBarAnimation extends Animation {
    public ProgressBar progressBar;
    public double startProgress;
    public double endProgress;

    public CircularProgressBarAnimation(ProgressBar progressBar, double startProgress, double endProgress) {
        this.progressBar = progressBar;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        // Halfway (0.5) from 20 to 80 gives 50; the int cast truncates, so 50.9 would also show as
        // 50.
        double progress = startProgress + ((endProgress - startProgress) * interpolatedTime);
        progressBar.setProgress((int) progress);
    }
}
