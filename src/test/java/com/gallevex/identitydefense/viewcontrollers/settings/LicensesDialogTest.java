/*
 * Checks the Settings version row. The row's text holds the app version, and tapping it raises the
 * shared AppAlertDialog with a licences title and a WebView. setUp empties the shared dialog
 * instance and tearDown clears the alert, so one test's dialog cannot leak into another in the
 * same process. The helper findWebView walks the dialog's decor view to reach the page. Last, the
 * bundled asset itself is read to confirm its contents.
 */
package com.gallevex.identitydefense.viewcontrollers.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Settings → Version: the row carries the app version, and a tap shows the bundled open-source
 * licences page in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LicensesDialogTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() {
        // The one shared alert may still hold a dialog of an earlier test in this process.
        AppAlertDialog.setInstance(null);
    }

    @After
    public void tearDown() {
        // Clearing the alert after each test pairs with the reset in setUp.
        AppAlertDialog.clearAlert();
    }

    /**
     * Depth-first search over the view tree: it returns the first WebView found in child order,
     * and null when the tree holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void versionRowShowsTheLicences() throws Exception {
        NavigationActivity activity = SignedInSession.fromLauncher();
        SettingsMenuFragment settings = SettingsScreen.open(activity);
        // The first item of the information list carries the version text.
        assertEquals("1.0.6+8", settings.informationAdapter.getSettingsMenuItems().get(0).getText());

        // The row is found by VERSION_MENU_ID through SettingsScreen.tap, not by its position.
        SettingsScreen.tap(settings.informationRecyclerView, SettingsMenuHelper.VERSION_MENU_ID);
        assertTrue(AppAlertDialog.isAlertShowing());
        // alertTitle is the appcompat dialog's own title view, looked up on the shared instance.
        TextView title = AppAlertDialog.INSTANCE.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(R.string.action_licenses), title.getText().toString());
        WebView page = findWebView(AppAlertDialog.INSTANCE.getWindow().getDecorView());
        // The dialog's WebView must have loaded the asset page by its file address.
        assertEquals("file:///android_asset/open_source_licenses.html", shadowOf(page).getLastLoadedUrl());
        // try-with-resources closes the asset stream. The bytes are decoded as UTF-8 and checked
        // for the licence name.
        try (InputStream in = activity.getAssets().open("open_source_licenses.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Apache License 2.0"));
        }
    }
}
