/*
 * Runs the sign-in screen. onCreate restores the saved user name, wires the buttons, starts the
 * client version check and, when fingerprint login is enabled and registered, opens the
 * fingerprint prompt. The sign-in button and the fingerprint prompt both end in login, which
 * chooses the environment, strips the prefix and queues the request with a LoginCallback.
 * onLoginComplete then opens NavigationActivity at once, or first offers fingerprint registration;
 * every outcome of that registration leads to goToHome once loginComplete is set. The two static
 * fingerprint flags outlive any one instance and are cleared each time the activity is created.
 */
package com.gallevex.identitydefense.viewcontrollers.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallero.android.secureauth.utility.Log;
import com.vallero.android.secureauth.utility.SharedPreferencesHelper;
import com.vallero.android.secureauth.utility.UserHelper;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseActivity;
import com.gallevex.identitydefense.listeners.OnFingerPrintClickListener;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.model.AuthenticatedUser;
import com.gallevex.identitydefense.model.ClientVersioningResponse;
import com.gallevex.identitydefense.model.User;
import com.gallevex.identitydefense.util.ClientVersioningUtil;
import com.gallevex.identitydefense.util.SharedPreferenceUtil;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.profile.LoginOptionsFragment;
import com.gallevex.identitydefense.viewcontrollers.signup.SignupActivity;
import com.gallevex.identitydefense.widgets.AppUpgradeAlertDialog;

import retrofit2.Call;

import unnamed.ClientVersioningCallback;
import unnamed.LoginCallback;

/**
 * The launcher. Checks the client version, signs in with the typed credentials or a registered
 * fingerprint, and opens NavigationActivity. A "staging:" or "test:" prefix on the user name picks
 * that environment for the session.
 */
public class LoginActivity extends BaseActivity implements OnFingerPrintClickListener {
    /**
     * Tag used for this screen's log lines.
     */
    public static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Intent extra key, read when this screen is launched and copied unchanged onto the intent for
     * NavigationActivity.
     */
    public static final String NOTIFICATION_ID_KEY = "notif_id_key";

    /**
     * Set by BaseActivity when the session was opened with a fingerprint, and read before editing
     * protected details.
     */
    public static boolean usedFingerprintToLogin = false;
    /**
     * Cleared in onCreate together with usedFingerprintToLogin, so each new login screen starts
     * with neither flag set.
     */
    public static boolean isFingerprintAuthenticationDeclined = false;

    @BindView(R.id.txt_userName) public EditText emailEditText;
    @BindView(R.id.txt_password) public EditText passwordEditText;
    @BindView(R.id.btn_signIn) public Button signIn;
    @BindView(R.id.login_error_layout) public LinearLayout loginErrorLayout;
    @BindView(R.id.login_error_text) public TextView loginErrorText;
    @BindView(R.id.don_t_have_access) public TextView txtNoAccess;
    @BindView(R.id.txt_login_stu) public TextView txtSTU;
    @BindView(R.id.txt_login_pp) public TextView txtPP;
    @BindView(R.id.txt_forgot_password) public TextView forgotPasswordTextView;
    @BindView(R.id.img_Logo) public ImageView logoImageView;

    /**
     * Kept so that onStop can cancel a request that is still in flight; resetLoginState sets it
     * back to null.
     */
    public Call<AuthenticatedUser> loginCall;

    /**
     * The push notification this screen was opened from, passed on so the app opens on Alerts.
     */
    public String notificationId;

    /**
     * Guards the fingerprint registration callbacks, so they leave for the home screen only after
     * a sign-in has succeeded. It is set in onLoginComplete and never cleared here.
     */
    public boolean loginComplete = false;

    /**
     * Attached to both credential fields, so every edit checks again whether sign-in is allowed.
     */
    public TextWatcher credentialsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateSignInButton();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setOnFingerPrintClickListener(this);

        // Static fields survive from an earlier instance, so they are reset here. Otherwise an
        // earlier fingerprint session would change what onLoginComplete decides.
        usedFingerprintToLogin = false;
        isFingerprintAuthenticationDeclined = false;
        // onNewIntent replaces this value when the activity is reused for a later launch.
        notificationId = getIntent().getStringExtra(NOTIFICATION_ID_KEY);

        String savedUserName = SharedPreferencesHelper.getPreferenceString(this, "USER_NAME_KEY");
        if (savedUserName != null) {
            // The watchers are attached only after this prefill, so the prefill does not run
            // updateSignInButton. The explicit call below covers that.
            emailEditText.setText(savedUserName);
        }
        emailEditText.addTextChangedListener(credentialsWatcher);
        passwordEditText.addTextChangedListener(credentialsWatcher);
        updateSignInButton();

        signIn.setOnClickListener(v -> {
            // A button sign-in is not a fingerprint sign-in. Clearing the flag lets
            // onLoginComplete offer fingerprint registration.
            usedFingerprintToLogin = false;
            User user = new User();
            // Only the user name is trimmed. The password is sent exactly as typed, spaces
            // included.
            user.setUsername(emailEditText.getText().toString().trim());
            user.setPassword(passwordEditText.getText().toString());
            login(user);
        });
        forgotPasswordTextView.setOnClickListener(v -> startActivity(new Intent(this, ForgotPasswordActivity.class)));
        txtNoAccess.setOnClickListener(v -> startActivity(new Intent(this, SignupActivity.class)));
        txtSTU.setOnClickListener(v -> launchBrowser("https://product.example/legal/terms-of-use"));
        txtPP.setOnClickListener(v -> launchBrowser("https://www.company.example/privacy-policy/"));

        // The version check runs alongside sign-in. If it fails, the failure is only logged and
        // sign-in still works.
        checkClientVersion();

        // Fingerprint sign-in is offered only once it was turned on in the login options and a
        // user was registered after a password sign-in.
        if (SharedPreferenceUtil.getPreferenceBoolean(this, LoginOptionsFragment.IS_FINGER_PRINT_ENABLED)
                && UserHelper.isUserRegistered(this)) {
            openFingerPrintLogin();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent means later getIntent calls see it rather than the launch intent.
        setIntent(intent);
        // A newer notification replaces the earlier id. An intent without the extra clears it to
        // null.
        notificationId = intent.getStringExtra(NOTIFICATION_ID_KEY);
    }

    /**
     * Sign-in needs a user name of at least min_username_len characters, not counting an
     * environment prefix, and a password.
     */
    public final void updateSignInButton() {
        // Only the part after a prefix is counted. For example, with a minimum of 5, a prefix
        // followed by "abc" counts as 3 and the button stays disabled.
        boolean valid = stripEnvironmentPrefix(emailEditText.getText().toString().trim()).length()
                >= getResources().getInteger(R.integer.min_username_len)
                && passwordEditText.getText().length() > 0;
        signIn.setEnabled(valid);
        // A disabled button is also dimmed to a quarter of its opacity.
        signIn.setAlpha(valid ? 1f : 0.25f);
    }

    /**
     * Removes at most one prefix, and the staging prefix is checked first. The user name must not
     * be null.
     */
    public static String stripEnvironmentPrefix(String username) {
        if (username.startsWith(AppEntry.STAGING_PREFIX)) {
            return username.substring(AppEntry.STAGING_PREFIX.length());
        } else if (username.startsWith(AppEntry.TEST_PREFIX)) {
            return username.substring(AppEntry.TEST_PREFIX.length());
        }
        return username;
    }

    /**
     * Picks the environment from the user name's prefix and sends the credentials without it.
     */
    public void login(User user) {
        String username = user.username;
        // The environment is chosen before the request is built. The else branch also sets it, so
        // every attempt chooses one afresh.
        if (username.startsWith(AppEntry.STAGING_PREFIX)) {
            AppEntry.setUseStaging();
        } else if (username.startsWith(AppEntry.TEST_PREFIX)) {
            AppEntry.setUseTest();
        } else {
            AppEntry.setUseEnvironment("");
        }
        username = stripEnvironmentPrefix(username);
        // The User object is changed in place, so the request body never contains the prefix.
        user.setUsername(username);

        // Hides the error from the previous attempt before the new one starts.
        loginErrorLayout.setVisibility(View.INVISIBLE);
        showProgress();
        // Signed out, so the guest client: a refused password is not retried through a token refresh.
        try {
            loginCall = ApiClient.iddGuestClient().create(ApiClientInterface.class).loginUser(user);
            // The callback receives the stripped user name and the password, the same values
            // onLoginComplete later uses for fingerprint registration.
            loginCall.enqueue(new LoginCallback(this, loginAlertDialog, username, user.password));
        } catch (Exception e) {
            Log.e(TAG, "Could not send login request", e);
            hideProgress();
            showError(this, getString(R.string.generic_load_error));
        }
    }

    /**
     * Static and given the activity, so that code holding only a reference to the activity can
     * report a sign-in error.
     */
    public static void showError(LoginActivity activity, String message) {
        activity.loginErrorText.setText(message);
        activity.loginErrorLayout.setVisibility(View.VISIBLE);
    }

    public void resetLoginState() {
        // Dropping the reference means onStop no longer cancels a call that is already finished.
        // The password field is also emptied for a retry.
        loginCall = null;
        passwordEditText.setText("");
        loginErrorLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * After a password sign-in with fingerprint login turned on, the user is offered to register
     * the fingerprint first; the registration callbacks then continue to the app.
     */
    public void onLoginComplete(String username, String password) {
        loginComplete = true;
        // Registration is offered only after a password sign-in with fingerprint login enabled, no
        // user registered yet, a usable fingerprint API and granted permission. Any other case
        // goes straight home.
        if (!usedFingerprintToLogin
                && SharedPreferenceUtil.getPreferenceBoolean(this, LoginOptionsFragment.IS_FINGER_PRINT_ENABLED)
                && !UserHelper.isUserRegistered(this) && isApiAvailable() && checkFingerprintPermissions()) {
            // The key alias must be set before tryFingerprintRegistration starts.
            setKeyAlias("intx-android-fp-pdr-key-alias");
            // This is the fully qualified library User, because the name User already refers to
            // the imported model class.
            tryFingerprintRegistration(new com.vallero.android.secureauth.utility.User(username, password));
        } else {
            goToHome();
        }
    }

    public void goToHome() {
        Intent intent = new Intent(this, NavigationActivity.class);
        // Passes the notification id on so the next screen can act on it.
        if (notificationId != null) {
            intent.putExtra(NOTIFICATION_ID_KEY, notificationId);
        }
        startActivity(intent);
        // Finishing this activity keeps Back from returning to the login screen.
        finish();
    }

    public void checkClientVersion() {
        try {
            // The guest client is used here because no session exists yet.
            clientVersioningCall = ApiClient.iddGuestClient().create(ApiClientInterface.class).getClientVersioning(
                    ClientVersioningUtil.getAppName(), ClientVersioningUtil.getAppVersion(),
                    ClientVersioningUtil.getDeviceType(), ClientVersioningUtil.getHardwareVersion(),
                    ClientVersioningUtil.getOsVersion());
            clientVersioningCall.enqueue(new ClientVersioningCallback(this));
        } catch (Exception e) {
            Log.e(TAG, "Could not check the client version", e);
        }
    }

    /**
     * A response with actions asks for an upgrade: a warning action opens the store, the others
     * dismiss the alert.
     */
    public void onClientVersioningResponse(ClientVersioningResponse response) {
        // The alert is shown only for a response with at least one action, and never on an
        // activity that is finishing.
        if (response != null && response.getActions() != null && !response.getActions().isEmpty()
                && !isFinishing()) {
            AppUpgradeAlertDialog.createAndShowUpgradeAlert(this, response, (dialog, which) -> dialog.dismiss());
        }
    }

    public final void launchBrowser(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onClick(User user) {
        login(user);
    }

    @Override
    public void onUsePasswordClick() {
        // The user chose the password instead of the fingerprint, so the cursor moves to that
        // field.
        passwordEditText.requestFocus();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling on stop means a sign-in request does not outlive the visible screen.
        if (loginCall != null) {
            loginCall.cancel();
        }
    }

    // Once signed in, every end of the fingerprint registration continues to the app.
    @Override
    public void fingerprintRegistrationPassed() {
        // Before sign-in succeeds, this and the callbacks below do nothing.
        if (loginComplete) goToHome();
    }

    @Override
    public void fingerprintRegistrationDeclined() {
        if (loginComplete) goToHome();
    }

    @Override
    public void fingerprintRegistrationDeclinedAfterFailure() {
        if (loginComplete) goToHome();
    }

    @Override
    public void fingerprintRegistrationFailure() {
        if (loginComplete) goToHome();
    }

    @Override
    public void fingerprintRegistrationCancelled() {
        if (loginComplete) goToHome();
    }

    @Override
    public void keyguardNotSecureShown() {
        if (loginComplete) goToHome();
    }

    @Override
    public void noFingerprintsAddedShown() {
        if (loginComplete) goToHome();
    }
}
