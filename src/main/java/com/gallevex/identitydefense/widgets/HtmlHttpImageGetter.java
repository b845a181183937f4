package com.gallevex.identitydefense.widgets;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URI;

// Uses AsyncTask to download an image in the background and replace the View.

public class HtmlHttpImageGetter implements Html.ImageGetter {
    public TextView textView;
    public URI baseUri;
    public boolean matchWidth;

    /**
     * Without a base URL, every source must be an absolute URI.
     */
    public HtmlHttpImageGetter(TextView textView) {
        this.textView = textView;
        this.matchWidth = false;
    }

    public HtmlHttpImageGetter(TextView textView, String baseUrl) {
        this.textView = textView;
        if (baseUrl != null) {
            this.baseUri = URI.create(baseUrl);
        }
    }

    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchWidth) {
        this.textView = textView;
        this.matchWidth = matchWidth;
        if (baseUrl != null) {
            this.baseUri = URI.create(baseUrl);
        }
    }

    /**
     * Returns an empty, zero-size placeholder at once and fills it when the download ends. The
     * text first lays out without the image.
     */
    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable urlDrawable = new UrlDrawable();
        ImageFetchTask task = new ImageFetchTask(urlDrawable, this, textView, this.matchWidth);
        task.execute(source);
        return urlDrawable;
    }

    public class UrlDrawable extends BitmapDrawable {
        public Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            // override the draw to facilitate refresh function later
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    public static class ImageFetchTask extends AsyncTask<String, Void, Drawable> {
        /**
         * The task holds no strong reference, so it keeps neither the placeholder, the getter nor
         * the view alive while it runs.
         */
        public final WeakReference<UrlDrawable> drawableRef;
        public final WeakReference<HtmlHttpImageGetter> getterRef;
        public final WeakReference<View> viewRef;
        public float scale;
        public boolean matchWidth;
        public String sourceUrl;

        public ImageFetchTask(UrlDrawable drawable, HtmlHttpImageGetter getter, View view, boolean matchWidth) {
            this.drawableRef = new WeakReference<>(drawable);
            this.getterRef = new WeakReference<>(getter);
            this.viewRef = new WeakReference<>(view);
            this.matchWidth = matchWidth;
        }

        @Override
        public Drawable doInBackground(String... params) {
            sourceUrl = params[0];
            String urlString = sourceUrl;
            Drawable drawable = null;
            try {
                InputStream is = null;
                HtmlHttpImageGetter getter = getterRef.get();
                if (getter != null) {
                    // Relative sources resolve against baseUri.
                    if (getter.baseUri != null) {
                        is = (InputStream) getter.baseUri.resolve(urlString).toURL().getContent();
                    } else {
                        is = (InputStream) URI.create(urlString).toURL().getContent();
                    }
                }
                // If the getter is gone the stream is null. Any failure from here on is caught,
                // and the task yields null.
                drawable = Drawable.createFromStream(is, "src");

                // get the actual source dimensions
                int sourceWidth = drawable.getIntrinsicWidth();
                int sourceHeight = drawable.getIntrinsicHeight();
                View view = viewRef.get();
                if (matchWidth && view != null) {
                    // get the base width
                    int containerWidth = view.getWidth();
                    // calculate the scale - assume the Height is at the same ratio as width
                    scale = (float) containerWidth / (float) sourceWidth;
                } else {
                    scale = 1.0f;
                }

                // set the correct bound according to the result from HTTP call
                drawable.setBounds(0, 0, 0 + (int) (sourceWidth * scale), 0 + (int) (sourceHeight * scale));
            } catch (Exception e) {
                // prevent a crash if the resource can't be fetched
                return null;
            }
            return drawable;
        }

        /**
         * Runs on the main thread and reads the scale set in the background.
         */
        @Override
        public void onPostExecute(Drawable result) {
            if (result == null) {
                return;
            }
            // The placeholder needs the result's bounds because the text span measures the
            // placeholder, not the inner drawable.
            UrlDrawable urlDrawable = drawableRef.get();
            if (urlDrawable == null) {
                return;
            }

            // set the correct bound according to the result from HTTP call
            urlDrawable.setBounds(0, 0, 0 + (int) (result.getIntrinsicWidth() * scale), 0 + (int) (result.getIntrinsicHeight() * scale));

            // change the reference of the current drawable to the result from the HTTP call
            urlDrawable.drawable = result;

            // redraw the image by invalidating the container
            HtmlHttpImageGetter getter = getterRef.get();
            // Only textView is refreshed. viewRef is used just for the width.
            if (getter != null) {
                getter.textView.invalidate();
                // re-set text to fix images overlapping text
                getter.textView.setText(getter.textView.getText());
            }
        }
    }
}
