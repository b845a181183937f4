/*
 * Follows enrolment from the sign-in screen to the web sign-up page and back into the app. setUp
 * taps the no-access link, builds SignupActivity from the captured intent, checks the loaded page,
 * and keeps the WebView's client for direct calls. The first test obtains a session token through
 * the API and sets it as a cookie on the sign-up address. It then feeds the completion address to
 * the client and checks that the home screen starts with that token. The second test checks that a
 * non-https completion address is refused and starts nothing.
 */
package com.gallevex.identitydefense.viewcontrollers.signup;

import static com.gallevex.identitydefense.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.model.User;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Enrolment on the web: the sign-in screen's "don't have access" link opens the sign-up page; when
 * the page reaches the completion address, the session cookie it left signs the app in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private SignupActivity signup;
    private WebViewClient pages;

    @Before
    public void setUp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Finger.tap(login.txtNoAccess);
        // The intent is captured rather than launched, then passed to buildActivity so that
        // SignupActivity receives it as started.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());
        signup = Robolectric.buildActivity(SignupActivity.class, next).setup().get();
        assertEquals(signup.getString(R.string.pdrWebSignupUrl), shadowOf(signup.webView).getLastLoadedUrl());
        // Holding the client lets the tests call shouldOverrideUrlLoading directly, as the WebView
        // would on navigation.
        pages = shadowOf(signup.webView).getWebViewClient();
    }

    @Test
    public void completedEnrolmentOpensTheHomeScreenSignedIn() throws Exception {
        // The web site's session for the new account (the stand-in signs its user in for it).
        User account = new User();
        account.setUsername("camille.tremblay@example.ca");
        account.setPassword("Passw0rd!ca");
        // The token of a normal sign-in for the account serves as the web session value.
        String session = ApiClient.pdrInterface().loginUser(account).execute().body().getAccessToken();
        // The cookie is set for the sign-up address under the name PN-Authorization.
        CookieManager.getInstance().setCookie(signup.getString(R.string.pdrWebSignupUrl), "PN-Authorization=" + session);

        // Handing the completion address to the client is what triggers reading the cookie and
        // starting the home screen.
        pages.shouldOverrideUrlLoading(signup.webView, signup.getString(R.string.pdrWebSignupCompleteUrl));

        Intent home = shadowOf(signup).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        // AppEntry must now hold exactly the token placed in the cookie.
        assertEquals(session, AppEntry.getAuthToken());
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, home).setup().get();
        // NavigationActivity is built from the started intent, and the test waits until it puts a
        // fragment in its container.
        waitFor(() -> navigation.getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null);
        // The Canadian-user flag comes from the features loaded for this account.
        assertTrue(AppEntry.getAppFeatures().isCanadianUser());
    }

    @Test
    public void pageOutsideHttpsIsRefused() {
        // true means the WebView does not load the address itself. The null started intent
        // confirms nothing opened.
        assertTrue(pages.shouldOverrideUrlLoading(signup.webView, "http://localhost/signup/complete"));
        assertNull(shadowOf(signup).getNextStartedActivity());
    }
}
