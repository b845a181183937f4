/*
 * Starts the app for a look rather than for an assertion. It runs the backend server without the
 * rule, resolves the manifest's launcher activity through the package manager, and builds that
 * activity with the launch intent. It then lets it run for two seconds, prints the visible texts
 * of its window and of any dialog still showing, and writes a PNG of the window. Native graphics
 * mode lets drawing produce real pixels, and the qualifiers fix the screen at 360 x 640 dp at
 * xhdpi, that is 720 x 1280 px.
 */
package com.gallevex.identitydefense;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.BackendServer;

/**
 * The start: runs the backend stand-in, launches the manifest's launcher activity against it,
 * prints the screen's visible texts and saves target/screenshots/start.png.
 * Run with: mvn -q -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = StandInBackend.start();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, 0);
            // Takes the first resolved launcher; if the manifest declares none, get(0) throws.
            Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Lets the start-up requests (client version check) answer.
            long end = System.currentTimeMillis() + 2000;
            // The condition depends only on time, so this keeps the main looper running for two
            // seconds of wall-clock time.
            StandInBackend.waitFor(() -> System.currentTimeMillis() > end);

            System.out.println("Screen: " + launcher.getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // Only the most recently created dialog is looked at, and only if it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }

            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Painted white first, so that areas without a background of their own do not stay
            // transparent in the PNG.
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            File out = new File("target/screenshots/start.png");
            // The path is relative to the working directory, which is the project directory under
            // Maven.
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        } finally {
            // Stops the server even when launching or drawing throws.
            server.stop();
        }
    }

    /**
     * Depth first, pruning views that are not VISIBLE. A TextView prints its text, or its hint
     * when the text is empty, and nothing when both are empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
