/*
 * Draws a bitmap layer that slides horizontally across a masked canvas, positioned by
 * animationPercentage from 0 to 1. startAnimating schedules a TimerTask whose ticks post steps to
 * the main thread, each raising the percentage and redrawing. stopAnimating cancels and drops that
 * task. Nothing is drawn until both bitmaps are set.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;

import java.util.Timer;
import java.util.TimerTask;

public class MaskedLoaderView extends View {

    public Bitmap imageBottomMask = null;
    public Bitmap imageTopLayer = null;

    public float animationPercentage;
    public Timer timer = new Timer();
    public TimerTask animationTask;
    /**
     * Passed to Timer.schedule as the period in milliseconds, so the default 60 gives one step
     * every 60 ms; a new value takes effect only when startAnimating schedules a new task.
     */
    public long animationFPS;
    public boolean easeAnimation;

    public int frameCounter = 0;

    public Paint maskPaint;
    public Paint topLayerPaint;
    /**
     * Set true by the first step run on the main thread, not by startAnimating, so it stays false
     * until that step runs.
     */
    public boolean animating = false;

    public Context context;

    public MaskedLoaderView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public MaskedLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public MaskedLoaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    public final void initPaints(){

        setAnimationPercentage(0);

        animationFPS = 60;
        easeAnimation = true;

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        topLayerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The mask drawn with CLEAR makes the pixels it covers transparent, and DST_OVER then
        // draws the top layer beneath the pixels already there, so the layer shows only where the
        // canvas is transparent.
        topLayerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));

    }

    public float getAnimationFPS() {
        return animationFPS;
    }

    public boolean isEaseAnimation() {
        return easeAnimation;
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        canvas.save();

        if (imageBottomMask != null && imageTopLayer != null){


            canvas.drawBitmap(imageBottomMask, 0, 0, maskPaint);

            float scaledWidth = imageTopLayer.getScaledWidth(canvas);
            float controlledStart = - scaledWidth;
            float controlledFinish = scaledWidth + canvas.getWidth();
            // The layer travels scaledWidth plus the canvas width, starting one layer width off
            // the left edge. With a 100 px layer on a 300 px canvas, 0 gives -100, 0.5 gives 100
            // and 1 gives 300, just past the right edge.
            float relativePosition = controlledFinish * animationPercentage;

            relativePosition = controlledStart + relativePosition;

            canvas.drawBitmap(imageTopLayer, relativePosition, 0, topLayerPaint);

        }

        canvas.restore();

    }

    public void setAnimationFPS(long frameRate) {
        this.animationFPS = frameRate;
    }

    public void setAnimationPercentage(float animationPercentage) {

        // Values above 1 wrap to 0 and also reset the easing count, so the next eased steps start
        // small again.
        if (animationPercentage > 1){
            animationPercentage = 0;
            frameCounter = 0;
        }

        this.animationPercentage = animationPercentage;
        invalidate();

    }

    public void setEaseAnimation(boolean easeAnimation) {
        this.easeAnimation = easeAnimation;
    }

    public void setImageBottomMask(Bitmap bitmap){
        this.imageBottomMask = bitmap;
    }

    public void setImageBottomMask(@DrawableRes int drawable){
        this.imageBottomMask = BitmapFactory.decodeResource(getResources(), drawable);
    }

    public void setImageTopLayer(Bitmap bitmap){
        this.imageTopLayer = bitmap;
    }

    public void setImageTopLayer(@DrawableRes int drawable){
        this.imageTopLayer = BitmapFactory.decodeResource(getResources(), drawable);
    }

    public void startAnimating(){

        // Resets the position and count on every call, even while running, so a repeat call
        // restarts the sweep without scheduling a second task.
        animationPercentage = 0;
        frameCounter = 0;
        if (!animating){

            // This null check, not animating, is what prevents double scheduling, because
            // animating is still false until the first step runs.
            if (animationTask == null){

                animationTask = new TimerTask() {

                    @Override
                    public void run() {
                        // TimerTask.run executes on the Timer's thread, so the step is posted to
                        // the main looper before it touches view state.
                        Handler handler = new Handler(context.getMainLooper());
                        final TimerTask task = this;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                if (animationTask != task) return;
                                animating = true;
                                frameCounter++;

                                if (easeAnimation){

                                    if (animationPercentage < 0.1){
                                        // With easing, each step below 0.1 adds frameCounter times
                                        // 0.002, giving 0.002, 0.006, 0.012 and so on up to 0.11
                                        // on the tenth tick. After that each step adds
                                        // frameCounter times 0.0005, so 0.0055 on the eleventh
                                        // tick.
                                        setAnimationPercentage(animationPercentage + ((float)frameCounter * 0.001f * 2));
                                    } else {
                                        setAnimationPercentage(animationPercentage + ((float)frameCounter * 0.001f / 2));
                                    }

                                } else{

                                    if (animationPercentage <= 1){
                                        // Without easing the sweep advances 0.01 per tick, so one
                                        // sweep takes about 100 ticks.
                                        setAnimationPercentage(animationPercentage + 0.01f);
                                    } else {
                                        setAnimationPercentage(0);
                                    }

                                }

                            }
                        });

                    }
                };

                timer.schedule(animationTask, 0, animationFPS);

            }

        }

    }

    public void stopAnimating(){

        animating = false;
        if (animationTask != null)
        {
            // A cancelled TimerTask cannot be scheduled again, so it is dropped and startAnimating
            // builds a new one. A step already posted does nothing once this task is dropped.
            animationTask.cancel();
            animationTask = null;
        }

    }

}
