/*
 * Shows the signed-in user's account details and lets them change their email username and
 * password. Each time the fragment resumes, getProfile fetches the profile and caches it in
 * userProfile. Tapping edit may first require the user to log in again, by fingerprint through
 * onClick(User) or by password through showLoginAlertDialog, and loginUser2's success then enters
 * edit mode. Save compares the form with the cached profile and sends updateProfile2 for a changed
 * email and changePassword2 for a filled password form. Every request keeps its Call in a field so
 * that onStop can cancel it and late callbacks can detect the cancellation.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallero.android.secureauth.utility.Log;
import com.vallero.android.secureauth.utility.SharedPreferencesHelper;
import com.vallero.android.secureauth.utility.UserHelper;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseActivity;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.globals.Utilities;
import com.gallevex.identitydefense.listeners.OnFingerPrintClickListener;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.AuthenticatedUser;
import com.gallevex.identitydefense.model.ChangePassword;
import com.gallevex.identitydefense.model.User;
import com.gallevex.identitydefense.model.UserProfile;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.util.SharedPreferenceUtil;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;
import com.gallevex.identitydefense.viewcontrollers.login.LoginErrorHelper;
import com.gallevex.identitydefense.widgets.AppAlertDialog;
import com.gallevex.identitydefense.widgets.ChangePasswordView;
import com.gallevex.identitydefense.widgets.InputAlertDialogListener;
import com.gallevex.identitydefense.widgets.LoginInputAlertDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ExceptionChecker;
import unnamed.LeaveClickListener2;
import unnamed.StayClickListener2;
import unnamed.EditFabClickListener;

public class AccountDetailsFragment extends BaseFragment implements OnFingerPrintClickListener {

    /**
     * Log tag used by every Log call in this class.
     */
    public static final String TAG = AccountDetailsFragment.class.getSimpleName();
    /**
     * Key read from the first object of a server error array in parseErrorMessage.
     */
    public static final String ERROR_MESSAGE_KEY = "message";
    /**
     * Profile cached by getProfile's success handler and null until the first successful response;
     * save, the password dialog and both save success handlers read it, and updateProfile2 writes
     * the new email into it.
     */
    public UserProfile userProfile;
    /**
     * Each of these four fields holds the latest Call of its kind. A new request overwrites the
     * field, so a callback's isCanceled check always looks at the newest call of that kind; onStop
     * cancels the ones that are non-null.
     */
    public Call loginCall = null;
    public Call profileCall = null;
    public Call passwordCall = null;
    public Call updateCall = null;

    @BindView(R.id.account_details_title_bar)
    public RelativeLayout accountDetailsTitleBar;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarTextView;

    @BindView(R.id.tv_login_info_section_header_label)
    public TextView loginInfoSectionHeaderLabelTextView;

    @BindView(R.id.tv_username)
    public TextView userName;

    @BindView(R.id.title_bar_edit_button)
    public ImageButton editBtn;

    @BindView(R.id.fab_edit)
    public FloatingActionButton editFloatingActionButton;

    @BindView(R.id.title_bar_save_button)
    public Button saveButton;

    @BindView(R.id.title_back)
    public RelativeLayout backBtn;

    @BindView(R.id.changes_saved_tv)
    public TextView changesSavedTV;

    @BindView(R.id.change_password_view)
    public ChangePasswordView changePasswordView;

    @BindView(R.id.new_layout)
    public ConstraintLayout layout;

    @BindView(R.id.save_button)
    public Button saveButn;

    @BindView(R.id.cancel_button)
    public Button cancelBtn;

    public static AccountDetailsFragment newInstance() {
        return new AccountDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_account_details, container, false);
        // Binding must happen before any of the @BindView fields is touched, because they stay
        // null until this call.
        ButterKnife.bind(this, view);
        // Start in view mode: the details layout is shown, and the password form and its section
        // header are hidden.
        editBtn.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);

        layout.setVisibility(View.VISIBLE);

        changePasswordView.setVisibility(View.GONE);
        loginInfoSectionHeaderLabelTextView.setVisibility(View.GONE);

        // The edit button swaps the details layout for the password form, then either asks for
        // re-authentication or goes straight into edit mode.
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.setVisibility(View.GONE);
                changePasswordView.setVisibility(View.VISIBLE);
                loginInfoSectionHeaderLabelTextView.setVisibility(View.VISIBLE);


                setTextViewWithString(titleBarTextView, R.string.account_details_edit);
                // Re-authentication is asked for only when the login used a fingerprint, the
                // fingerprint was not declined, and isUserSignedIn is still true. loginUser2 sets
                // that flag to false, so later edits skip this branch.
                if (LoginActivity.usedFingerprintToLogin && !LoginActivity.isFingerprintAuthenticationDeclined
                        && SharedPreferenceUtil.getPreferenceBoolean(getActivity(), "isUserSignedIn")) {
                    ((BaseActivity) getActivity()).openFingerPrintLogin();

                } else {

                    // No re-authentication needed: the fields are editable and validators are
                    // attached right away.
                    changePasswordView.enableEditMode();
                    enterEditMode(AccountDetailsFragment.this);
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel does not leave edit mode directly; it asks the user to choose stay or
                // leave first.
                showLeaveConfirmDialog(AccountDetailsFragment.this);
            }
        });

        // The header label is visible only in edit mode, so this tap only works while editing.
        loginInfoSectionHeaderLabelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeCallSupport();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Save decides from the form contents which requests, if any, to send; one tap can send
        // both the email update and the password change.
        saveButn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (userProfile != null && changePasswordView.userNameEditText.getText().toString().equals(userProfile.getEmailAddress()) && TextUtils.isEmpty(changePasswordView.currentPasswordEditText.getText())
                        && TextUtils.isEmpty(changePasswordView.newPasswordEditText.getText()) && TextUtils.isEmpty(changePasswordView.confirmNewPasswordEditText.getText())) {

                    showViewMode();
                    Utilities.displayTxtBorder(changesSavedTV);

                } else {
                    changePasswordView.userNameEditText.setText(changePasswordView.userNameEditText.getText().toString().trim());
                    // A null profile means getProfile has not succeeded yet; the snackbar's retry
                    // action reloads it.
                    if (userProfile == null) {
                        showBarButtons(false);
                        if (isAdded() && !getActivity().isFinishing()) {
                            showErrorSnackbar(AppEntry.getContext().getString(R.string.user_profile_error));
                        }
                        return;
                    }

                    // The email update is sent only when the trimmed email differs from the cached
                    // one and passes the view's email validation.
                    if (!changePasswordView.userNameEditText.getText().toString().equals(userProfile.getEmailAddress())) {
                        if (changePasswordView.validateEmailUsername()) {
                            // The request body carries only the new email. The cached profile
                            // takes this email in updateProfile2's success handler.
                            UserProfile updatedProfile = new UserProfile();
                            updatedProfile.setEmailAddress(changePasswordView.userNameEditText.getText().toString());
                            updateProfile2(updatedProfile);
                        }
                    }
                    // The password change is attempted only when all three password fields are
                    // filled; a partly filled form sends nothing.
                    if (!TextUtils.isEmpty(changePasswordView.currentPasswordEditText.getText())
                            && !TextUtils.isEmpty(changePasswordView.newPasswordEditText.getText())
                            && !TextUtils.isEmpty(changePasswordView.confirmNewPasswordEditText.getText())) {

                        // getUpdatedPassword is read only after validate passes.
                        if (changePasswordView.validate()) {
                            changePassword2(changePasswordView.getUpdatedPassword());
                        }
                    }

                    Log.e(TAG, "Failed validation");
                }

            }
        });

        setTextViewWithString(titleBarTextView, R.string.account_details);
        // The fragment is created in view mode, with hint animation turned off.
        changePasswordView.disableEditMode();
        changePasswordView.enableHintAnimation(false);

        // The floating edit button's behaviour lives in EditFabClickListener, which is given this
        // fragment.
        editFloatingActionButton.setOnClickListener(new EditFabClickListener(this));

        ((BaseActivity) getActivity()).setOnFingerPrintClickListener(this);
        // The activity has just been given this fragment as its fingerprint listener, so
        // fingerprint results arrive at onClick(User) and onUsePasswordClick.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is fetched again on every resume and the screen is reset to view mode, so
        // edits in progress are dropped when the user returns.
        getProfile();
        showViewMode();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here makes each pending callback see isCanceled and skip its UI updates after
        // the fragment has stopped.
        showViewMode();
        if (loginCall != null) {
            loginCall.cancel();
        }
        if (profileCall != null) {
            profileCall.cancel();
        }
        if (passwordCall != null) {
            passwordCall.cancel();
        }
        if (updateCall != null) {
            updateCall.cancel();
        }
    }

    /**
     * The reverse of enterEditMode: fields are disabled, validators are removed and the details
     * layout is shown again. Called on resume, on stop, on a save with no changes and after a
     * successful save.
     */
    public final void showViewMode() {
        setTextViewWithString(titleBarTextView, R.string.account_details);
        changePasswordView.enableFields(false);
        editBtn.setVisibility(View.VISIBLE);
        changePasswordView.disableEditMode();
        changePasswordView.removeValidators();
        layout.setVisibility(View.VISIBLE);
        changePasswordView.setVisibility(View.GONE);
        loginInfoSectionHeaderLabelTextView.setVisibility(View.GONE);
    }


    /**
     * Makes the password form editable and focused, hides the edit button and adds validators,
     * which showViewMode later removes. It does not show the form itself, and both callers call
     * enableEditMode just before it.
     */
    public static void enterEditMode(AccountDetailsFragment fragment) {
        fragment.changePasswordView.enableFields(true);
        fragment.changePasswordView.requestFocus();
        fragment.editBtn.setVisibility(View.GONE);
        fragment.changePasswordView.addValidators();
    }

    public static void showLeaveConfirmDialog(AccountDetailsFragment fragment) {
        // The dialog is built only while the fragment is attached and its activity is alive,
        // because the builder needs the fragment's context.
        if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.AlertDialogTheme);
            // The dialog cannot be cancelled, so the user must press Stay or Leave.
            builder.setTitle(AppEntry.getContext().getString(R.string.alert_title_str)).setCancelable(false)
                    .setMessage(AppEntry.getContext().getString(R.string.alert_message))
                    .setPositiveButton(AppEntry.getContext().getString(R.string.stay), new StayClickListener2(fragment))
                    .setNegativeButton(AppEntry.getContext().getString(R.string.leave), new LeaveClickListener2(fragment));
            builder.show();
        }
    }

    /**
     * Loads the profile for the user id taken from the JWT. Without an id, it only hides the
     * progress indicator it just showed.
     */
    public final void getProfile() {
        showProgress();
        String jwtUserId = Common.getJwtUserId();
        if (jwtUserId != null) {
            try {
                profileCall = ApiClient.pdrInterface().getProfile(jwtUserId);
                profileCall.enqueue(new PDRCallback<UserProfile>() {
                    @Override
                    public void failure(Throwable error) {
                        hideProgress();
                        // hideProgress has already run, so a cancelled call does not leave the
                        // spinner up; only the UI updates are skipped.
                        if (profileCall == null || profileCall.isCanceled()) {
                            return;
                        }
                        // An error message of exactly "401" is treated as an expired session; any
                        // other failure shows a snackbar with a retry action.
                        if ("401".equals(error.getMessage())) {
                            tokenExpiredError();
                        } else {
                            if (isAdded() && !getActivity().isFinishing()) {
                                showErrorSnackbar(AppEntry.getContext().getString(R.string.personal_details_error));
                            }
                        }
                    }

                    @Override
                    public void success(Response<UserProfile> response) {
                        hideProgress();
                        if (profileCall == null || profileCall.isCanceled()) {
                            return;
                        }
                        if (response.body() != null) {
                            UserProfile userProfile = response.body();
                            // The cached profile is replaced by the response body before the email
                            // and first name are shown from it.
                            AccountDetailsFragment.this.userProfile = userProfile;

                            changePasswordView.fillUserName(userProfile.getEmailAddress());
                            userName.setText(userProfile.getName().getFirst());

                            // Clears errors and focus so that filling in the form does not leave
                            // it focused or marked invalid.
                            changePasswordView.clearErrors();
                            changePasswordView.clearFocus();
                            changePasswordView.userNameEditText.clearFocus();
                            changePasswordView.userNameTextInputLayout.clearFocus();

                        } else {
                            // A successful response with an empty body is reported the same way as
                            // a failure.
                            if (isAdded() && !getActivity().isFinishing()) {
                                showErrorSnackbar(AppEntry.getContext().getString(R.string.personal_details_error));
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // The cause's message is shown only when an exception thrown while creating or
                // enqueuing the call has a cause and ExceptionChecker does not ask for the default
                // text.
                if (e.getCause() != null && !ExceptionChecker.shouldUseDefaultMessage(e)) {
                    showErrorSnackbar(e.getCause().getMessage());
                } else {
                    showErrorSnackbar(AppEntry.getContext().getString(R.string.personal_details_error));
                }

            }
        } else {
            hideProgress();
        }
    }

    @Override
    public void onUsePasswordClick() {
        showLoginAlertDialog();
    }

    @Override
    public void onClick(User user) {
        loginUser2(user);
    }

    public void showBarButtons(boolean show) {
        // Showing also re-enables the button; hiding only changes its visibility.
        if (show) {
            saveButton.setVisibility(View.VISIBLE);
            saveButton.setEnabled(true);
            saveButton.setClickable(true);
        } else {
            saveButton.setVisibility(View.GONE);
        }
    }

    public void showLoginAlertDialog() {
        // The dialog view is inflated without a parent because the alert dialog hosts it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_login_dialog, null);
        EditText etPassword = view.findViewById(R.id.et_login_dialog);

        LoginInputAlertDialog.createAlert(getActivity(), view, etPassword, new InputAlertDialogListener() {
            @Override
            public void onCancelPressed() {
                Log.d(TAG, "User cancelled login alert");
            }

            @Override
            public void onConfirmPressed(String confirmationText) {
                Log.d(TAG, "User pressed login on login alert");
                // The login username comes from the cached profile, so the password dialog cannot
                // log in before getProfile has succeeded.
                if (userProfile != null) {
                    User user = new User();
                    user.setUsername(userProfile.getEmailAddress());
                    user.setPassword(confirmationText);
                    loginUser2(user);
                } else {
                    if (isAdded() && !getActivity().isFinishing()) {
                        showErrorSnackbar(AppEntry.getContext().getString(R.string.user_profile_error));
                    }
                }
            }
        });
        AppAlertDialog.dismissAlertIfShowing();
        AppAlertDialog.showDialogIfNotShowing();
    }

    /**
     * Sends the changed profile for the JWT user. Success updates the cached and stored username
     * and returns to view mode, and failures show a dialog or a snackbar.
     */
    public final void updateProfile2(final UserProfile profile) {
        showProgressWithTitle(AppEntry.getContext().getString(R.string.generic_saving_msg));
        String jwtUserId = Common.getJwtUserId();
        if (jwtUserId != null) {
            try {
                updateCall = ApiClient.pdrInterface().updateProfile(jwtUserId, profile);
                updateCall.enqueue(new PDRCallback<UserProfile>() {
                    @Override
                    public void failure(Throwable error) {
                        hideProgress();
                        if (updateCall == null || updateCall.isCanceled()) {
                            return;
                        }
                        // Apart from an expired session, the failure dialog shows the server's
                        // message when the cause's text parses as an error array, and
                        // generic_load_error otherwise.
                        if ("401".equals(error.getMessage())) {
                            tokenExpiredError();
                        } else {
                            if (isAdded() && !getActivity().isFinishing()) {
                                String fallbackErrorMessage = AppEntry.getContext().getString(R.string.generic_load_error);
                                String errorMessageToDisplay = fallbackErrorMessage;
                                if (error.getCause() != null && !TextUtils.isEmpty(error.getCause().getMessage())) {
                                    String parsedErrorMessage = parseErrorMessage(error.getCause().getMessage());
                                    if (parsedErrorMessage != null) {
                                        errorMessageToDisplay = parsedErrorMessage;
                                    }
                                }
                                AppAlertDialog.createAndShowGenericAlertWithDismissButton(getActivity(), AppEntry.getContext().getString(R.string.account_details_change_password_failed_title), errorMessageToDisplay, AppEntry.getContext().getString(R.string.ok));
                            }
                        }
                    }

                    @Override
                    public void success(Response<UserProfile> response) {
                        hideProgress();
                        if (updateCall == null || updateCall.isCanceled()) {
                            return;
                        }
                        if (response.body() != null) {
                            // The new email is taken from the request, not from the response body.
                            userProfile.setEmailAddress(profile.getEmailAddress());
                            // After the registered user is removed, USER_NAME_KEY is rewritten
                            // with the new email, or with an empty string when the email is empty.
                            UserHelper.removeRegisteredUser(getContext());
                            if (TextUtils.isEmpty(userProfile.getEmailAddress())) {
                                SharedPreferencesHelper.setPreferenceString(getActivity(), "USER_NAME_KEY", "");
                            } else {
                                SharedPreferencesHelper.setPreferenceString(getActivity(), "USER_NAME_KEY", userProfile.getEmailAddress());
                            }

                            showViewMode();
                        } else {
                            if (isAdded() && !getActivity().isFinishing()) {
                                showErrorSnackbar(AppEntry.getContext().getString(R.string.personal_details_error));
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // An exception thrown while creating or enqueuing the call falls back to
                // menu_error, unlike getProfile's fallback.
                if (e.getCause() != null && !ExceptionChecker.shouldUseDefaultMessage(e)) {
                    showErrorSnackbar(e.getCause().getMessage());
                } else
                    showErrorSnackbar(AppEntry.getContext().getString(R.string.menu_error));
            }
        } else {
            hideProgress();
        }
    }

    /**
     * Sends the password change through a client interface created here, without the JWT user id
     * check and try block that updateProfile2 has.
     */
    public final void changePassword2(ChangePassword password) {
        showProgressWithTitle(AppEntry.getContext().getString(R.string.generic_saving_msg));

        ApiClientInterface passwordInterface = ApiClient.pdrClient().create(ApiClientInterface.class);
        passwordCall = passwordInterface.changePassword(password);
        passwordCall.enqueue(new PDRCallback<JsonObject>() {
            @Override
            public void failure(Throwable error) {
                hideProgress();
                if (passwordCall == null || passwordCall.isCanceled()) {
                    return;
                }
                if ("401".equals(error.getMessage())) {
                    tokenExpiredError();
                } else {
                    if (isAdded() && !getActivity().isFinishing()) {
                        // Without a parsable server message, the failure dialog says the password
                        // is incorrect.
                        String fallbackErrorMessage = AppEntry.getContext().getString(R.string.login_incorrect_password);
                        String errorMessageToDisplay = fallbackErrorMessage;
                        if (error.getCause() != null && !TextUtils.isEmpty(error.getCause().getMessage())) {
                            String parsedErrorMessage = parseErrorMessage(error.getCause().getMessage());
                            if (parsedErrorMessage != null) {
                                errorMessageToDisplay = parsedErrorMessage;
                            }
                        }
                        AppAlertDialog.createAndShowGenericAlertWithDismissButton(getActivity(), AppEntry.getContext().getString(R.string.account_details_change_password_failed_title), errorMessageToDisplay, AppEntry.getContext().getString(R.string.ok));
                    }
                }
            }

            @Override
            public void success(Response<JsonObject> response) {
                // Unlike the other success handlers, this one hides progress last, on both the
                // cancelled and the active path.
                if (passwordCall != null && !passwordCall.isCanceled()) {
                    UserHelper.removeRegisteredUser(getContext());
                    // userProfile is non-null here, because the save handler returns before
                    // sending any request when it is null.
                    if (TextUtils.isEmpty(userProfile.getEmailAddress())) {
                        SharedPreferencesHelper.setPreferenceString(getActivity(), "USER_NAME_KEY", "");
                    } else {
                        SharedPreferencesHelper.setPreferenceString(getActivity(), "USER_NAME_KEY", userProfile.getEmailAddress());
                    }
                    showViewMode();
                }
                hideProgress();
            }
        });
    }

    /**
     * Logs in again with the given credentials. On success the new tokens are stored and edit mode
     * starts; on failure an alert is chosen from the error message.
     */
    public final void loginUser2(User user) {
        ApiClientInterface passwordInterface = ApiClient.pdrClient().create(ApiClientInterface.class);
        loginCall = passwordInterface.loginUser(user);
        loginCall.enqueue(new PDRCallback<AuthenticatedUser>() {
            @Override
            public void failure(Throwable error) {
                // In this case, dismiss dialog on failure
                if (loginAlertDialog != null && loginAlertDialog.isShowing()) {
                    loginAlertDialog.cancel();
                }
                // Ignore the result if the call was cancelled.
                if (loginCall == null || loginCall.isCanceled()) {
                    return;
                }
                // The error message is compared as a status code: 401 means wrong credentials, 403
                // shows the lockout alert with the text from LoginErrorHelper, and 500 means the
                // service is unavailable.
                if ("401".equals(error.getMessage())) {
                    if (isAdded() && !getActivity().isFinishing()) {
                        showLoginError(AccountDetailsFragment.this, AppEntry.getContext().getString(R.string.login_auth_failed));
                    }
                } else if ("403".equals(error.getMessage())) {
                    String errorMsg = LoginErrorHelper.getStringErrorFromSingleLoginError(error);
                    if (isAdded() && !getActivity().isFinishing()) {

                        AppAlertDialog.createAndShowAccountLockout(errorMsg, getActivity());

                    }
                } else if ("500".equals(error.getMessage())) {
                    if (isAdded() && !getActivity().isFinishing()) {
                        showLoginError(AccountDetailsFragment.this, AppEntry.getContext().getString(R.string.service_unavailable));
                    }
                } else if (!TextUtils.isEmpty(error.getMessage())) {
                    // A message containing "Unable to resolve" is reported as no network; any
                    // other message, or none at all, gets the generic error.
                    if (error.getMessage().contains("Unable to resolve")) {
                        if (isAdded() && !getActivity().isFinishing()) {
                            showLoginError(AccountDetailsFragment.this, AppEntry.getContext().getString(R.string.network_unavailable));
                        }
                    } else {
                        if (isAdded() && !getActivity().isFinishing()) {
                            showLoginError(AccountDetailsFragment.this, AppEntry.getContext().getString(R.string.generic_load_error));
                        }
                    }
                } else {
                    if (isAdded() && !getActivity().isFinishing()) {
                        showLoginError(AccountDetailsFragment.this, AppEntry.getContext().getString(R.string.generic_load_error));
                    }
                }
            }

            @Override
            public void success(Response<AuthenticatedUser> response) {

                if (loginCall == null || loginCall.isCanceled()) {
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        // The new auth token and the XSRF token taken from the JWT are stored
                        // before edit mode starts, so later save requests can use them.
                        AppEntry.setAuthToken(response.body().getToken());
                        AppEntry.setPdrXsrfToken(Common.getJwtXsrfToken());
                        Log.d(TAG, "Login successful");

                        changePasswordView.enableEditMode();
                        enterEditMode(AccountDetailsFragment.this);
                        // Setting isUserSignedIn to false makes the edit button's next tap skip
                        // re-authentication.
                        SharedPreferenceUtil.setPreferenceBoolean(getActivity(), "isUserSignedIn", false);
                    } else {
                        // A response outside the 2xx range is logged and reported as failed
                        // authentication.
                        Log.e(TAG, "Response error=" + new Gson().toJson(response.errorBody()));
                        if (isAdded() && !getActivity().isFinishing()) {
                            showLoginError(AccountDetailsFragment.this, AppEntry.getContext().getString(R.string.login_auth_failed));
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the success path, such as a null body when reading the
                    // token, shows the generic error instead of crashing.
                    Log.e(TAG, "Error on login response", e);
                    if (isAdded() && !getActivity().isFinishing()) {
                        showLoginError(AccountDetailsFragment.this, AppEntry.getContext().getString(R.string.generic_load_error));
                    }
                }

            }
        });
    }

    public final void showErrorSnackbar(String message) {
        try {
            // Without a root view there is nowhere to anchor the snackbar, so nothing is shown.
            if (getView() != null) {
                Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).setAction(R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry always reloads the profile, even when the error came from saving.
                        getProfile();
                    }
                }).show();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Shows an alert dialog for a failed login with the given message
     *
     * @param accountDetailsFragment fragment showing the alert
     * @param errorMessage message shown in the alert
     */
    public static void showLoginError(AccountDetailsFragment accountDetailsFragment, String errorMessage) {
        // The alert is shown only while the fragment is attached and its activity is not
        // finishing.
        if (accountDetailsFragment.isAdded() && !accountDetailsFragment.getActivity().isFinishing()) {
            AppAlertDialog.createAndShowGenericAlertWithDismissButton(accountDetailsFragment.getActivity(), AppEntry.getContext().getString(R.string.login_failed_alert_title), errorMessage, AppEntry.getContext().getString(R.string.ok));
        }
    }

    /**
     * Expects the error text to be a JSON array and returns the message field of its first object.
     * For example, [{"message":"Too short"}] gives "Too short". An empty array or non-array text
     * such as {"message":"x"} gives null, and callers then keep their fallback text.
     */
    public final String parseErrorMessage(String resultResponse) {
        try {
            JSONArray errorArray = new JSONArray(resultResponse);
            if (errorArray.length() > 0) {
                JSONObject errorJsonObject = errorArray.getJSONObject(0);
                return errorJsonObject.optString(ERROR_MESSAGE_KEY);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return null;
    }
}
