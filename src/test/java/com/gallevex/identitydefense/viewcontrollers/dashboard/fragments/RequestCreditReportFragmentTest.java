package com.gallevex.identitydefense.viewcontrollers.dashboard.fragments;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.SignedInSession;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.creditreport.AvailableReportsFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;

/**
 * Request a credit report (first pull): the first poll finds it pending, the next one (10 s later)
 * available, and the available reports list it beside the older one. No present screen opens the
 * first-pull screen, so the test puts it in the main screen's frame.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestCreditReportFragmentTest {
    private BackendServer server;
    private NavigationActivity activity;

    @Before
    public void setUp() throws Exception {
        server = SignedInSession.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void requestedReportIsPendingThenAvailable() {
        activity = SignedInSession.fromLauncher();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, RequestCreditReportFragment.newInstance()).addToBackStack(null).commit();
        waitFor(() -> shown() instanceof RequestCreditReportFragment);
        RequestCreditReportFragment request = (RequestCreditReportFragment) shown();

        Finger.tap(request.requestCreditReportButton);
        String pending = activity.getString(R.string.credit_report_request_title);
        waitFor(() -> pending.equals(request.creditReportTextPrimary.getText().toString()));
        assertEquals("report pending", AppEntry.getCreditReport().getStatus());
        assertEquals(1, request.pollAttempts);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> shown() instanceof AvailableReportsFragment);
        assertEquals(2, request.pollAttempts);
        assertEquals("report available", AppEntry.getCreditReport().getStatus());
        assertEquals(2, AppEntry.getCreditReportSummary().length);
        assertEquals(2, ((AvailableReportsFragment) shown()).reportsAdapter.getItemCount());
    }
}
