/*
 * Lets the user switch fingerprint login on or off, and saves the setting as on only after the
 * account password passes a login request. When the view is created, the switch shows the boolean
 * stored under IS_FINGER_PRINT_ENABLED. Turning the switch off writes false straight away. Turning
 * it on opens a password dialog, and confirming that dialog builds a User from the stored user
 * name and the typed password and passes it to requestLogin. That request's callback either stores
 * the tokens and writes true, or turns the switch back off, writes false and shows an alert. The
 * pending request is kept in loginCall so that onStop can cancel it.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.vallero.android.secureauth.utility.Log;
import com.vallero.android.secureauth.utility.SharedPreferencesHelper;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.AuthenticatedUser;
import com.gallevex.identitydefense.model.User;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.util.SharedPreferenceUtil;
import com.gallevex.identitydefense.viewcontrollers.login.LoginErrorHelper;
import com.gallevex.identitydefense.widgets.AppAlertDialog;
import com.gallevex.identitydefense.widgets.InputAlertDialogListener;
import com.gallevex.identitydefense.widgets.LoginInputAlertDialog;

import retrofit2.Call;
import retrofit2.Response;

public class LoginOptionsFragment extends BaseFragment {

    /**
     * Key of the stored boolean that sets the switch's starting state and is written on each
     * outcome of the switch and login flow.
     */
    public static final String IS_FINGER_PRINT_ENABLED = "isFingerPrintEnabled";

    @BindView(R.id.personal_details_title_bar)
    public RelativeLayout titleBar;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarTextView;

    @BindView(R.id.button_switch)
    public Switch buttonSwitch;
    /**
     * Latest login request. It is assigned in requestLogin and cancelled in onStop. Both callbacks
     * check it, so a cancelled request shows no alert and stores no token.
     */
    public Call loginCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_options, container, false);
        // Fields must be bound before the lines below touch titleBarTextView or buttonSwitch.
        ButterKnife.bind(this, view);
        setTextViewWithString(titleBarTextView, R.string.menu_login_option);
        buttonSwitch.setChecked(SharedPreferenceUtil.getPreferenceBoolean(getActivity(), IS_FINGER_PRINT_ENABLED));

        // A click listener runs only for user taps, not for setChecked calls. So the callbacks
        // below can turn the switch back without reopening the dialog, and isChecked here already
        // reports the new state.
        buttonSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Just turned on: the preference is left unchanged until a login succeeds.
                if (buttonSwitch.isChecked()) {
                    showLoginAlertDialog();
                } else {
                    // Turning the feature off needs no password, so false is stored at once.
                    SharedPreferenceUtil.setPreferenceBoolean(getActivity(), IS_FINGER_PRINT_ENABLED, false);
                }
            }
        });
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling means a response that arrives after the screen stops is not acted on, because
        // both callbacks test isCanceled.
        if (loginCall != null) {
            loginCall.cancel();
        }
    }


    /**
     * Builds the password prompt from layout_login_dialog, passing its single EditText to
     * LoginInputAlertDialog.createAlert together with a listener for cancel and confirm.
     */
    public void showLoginAlertDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated with no parent because the view goes into a dialog rather than into this
        // fragment's hierarchy.
        View alertView = layoutInflater.inflate(R.layout.layout_login_dialog, null);
        EditText editText = (EditText) alertView.findViewById(R.id.et_login_dialog);
        LoginInputAlertDialog.createAlert(getActivity(), alertView, editText, new InputAlertDialogListener() {
            @Override
            public void onCancelPressed() {
                Log.d(TAG, "User cancelled login alert");
                // The dialog only opens after the switch is turned on, so toggling here turns it
                // back off. The preference was never written, so it needs no reset.
                buttonSwitch.setChecked(!buttonSwitch.isChecked());
            }

            @Override
            public void onConfirmPressed(final String editTextInput) {
                Log.d(TAG, "User pressed login on login alert");
                // If no user name is stored, confirming does nothing more: no request is sent and
                // the switch stays on.
                if (SharedPreferencesHelper.getPreferenceString(getActivity(), "USER_NAME_KEY") != null) {
                    String userName = SharedPreferencesHelper.getPreferenceString(getActivity(), "USER_NAME_KEY");
                    if (userName != null) {
                        User user = new User();
                        user.setUsername(userName);
                        // The typed text is sent as it is, even if it is empty.
                        user.setPassword(editTextInput);

                        login(user);
                    }
                    else {
                        if (isAdded() && !getActivity().isFinishing()) {
                            showMessage(AppEntry.getContext().getString(R.string.user_profile_error));
                        }
                    }
                }
            }
        });
        // Any dialog already showing is dismissed first, so showDialogIfNotShowing is not blocked
        // by it.
        AppAlertDialog.dismissAlertIfShowing();
        AppAlertDialog.showDialogIfNotShowing();


    }

    private void login(User loginCredentials) {
        requestLogin(loginCredentials);
    }

    /**
     * Creates a fresh service each time and stores the call in loginCall before enqueueing it, so
     * onStop can cancel a request that is still in flight.
     */
    public final void requestLogin(User loginCredentials) {
        ApiClientInterface service = ApiClient.pdrClient().create(ApiClientInterface.class);
        loginCall = service.loginUser(loginCredentials);
        loginCall.enqueue(new PDRCallback<AuthenticatedUser>() {
            @Override
            public void failure(Throwable error) {
                // These resets run before the cancellation check, so even a cancelled request
                // turns the switch back and stores false.
                buttonSwitch.setChecked(!buttonSwitch.isChecked());
                SharedPreferenceUtil.setPreferenceBoolean(getActivity(), IS_FINGER_PRINT_ENABLED, false);
                if (loginAlertDialog != null && loginAlertDialog.isShowing()) {
                    loginAlertDialog.cancel();
                }

                // The error text picks the alert. "401" shows auth failed. "403" shows a lockout
                // dialog with text from LoginErrorHelper. "500" shows service unavailable. Text
                // containing "Unable to resolve" shows network unavailable. Anything else,
                // including empty or null text, shows the generic error.
                if (loginCall != null && !loginCall.isCanceled()) {

                    if ("401".equals(error.getMessage())) {
                        // isAdded is tested first, so getActivity is not null by the time
                        // isFinishing is called on it.
                        if (isAdded() && !getActivity().isFinishing()) {
                            showLoginError(AppEntry.getContext().getString(R.string.login_auth_failed));
                        }
                    } else if ("403".equals(error.getMessage())) {
                        String errorText = LoginErrorHelper.getStringErrorFromSingleLoginError(error);
                        if (isAdded() && !getActivity().isFinishing()) {
                            AppAlertDialog.createAndShowAccountLockout(errorText, getActivity());
                        }
                    } else if ("500".equals(error.getMessage())) {
                        if (isAdded() && !getActivity().isFinishing()) {
                            showLoginError(AppEntry.getContext().getString(R.string.service_unavailable));
                        }
                    } else {
                        // TextUtils.isEmpty also returns true for null, so contains below is never
                        // called on a null message.
                        if (!TextUtils.isEmpty(error.getMessage())) {
                            if (error.getMessage().contains("Unable to resolve")) {
                                if (isAdded() && !getActivity().isFinishing()) {
                                    showLoginError(AppEntry.getContext().getString(R.string.network_unavailable));
                                }
                            } else {
                                if (isAdded() && !getActivity().isFinishing()) {
                                    showLoginError(AppEntry.getContext().getString(R.string.generic_load_error));
                                }
                            }

                        } else {
                            if (isAdded() && !getActivity().isFinishing()) {
                                showLoginError(AppEntry.getContext().getString(R.string.generic_load_error));
                            }
                        }
                    }
                }
            }

            @Override
            public void success(Response<AuthenticatedUser> response) {

                if (loginCall != null && !loginCall.isCanceled()) {
                    try {
                        // Only a 2xx status counts as success. Any other status is treated as
                        // failed authentication, whatever its code.
                        if (response.isSuccessful()) {

                            // A null body throws here. The catch below handles that by resetting
                            // the switch and showing the generic error.
                            String token = response.body().getToken();
                            AppEntry.setAuthToken(token);
                            String xsrfToken = Common.getJwtXsrfToken();
                            AppEntry.setPdrXsrfToken(xsrfToken);

                            Log.d(TAG, "Login successful");
                            // This is the only place the preference becomes true.
                            SharedPreferenceUtil.setPreferenceBoolean(getActivity(), IS_FINGER_PRINT_ENABLED, true);

                        } else {
                            buttonSwitch.setChecked(!buttonSwitch.isChecked());
                            SharedPreferenceUtil.setPreferenceBoolean(getActivity(), IS_FINGER_PRINT_ENABLED, false);
                            Log.e(TAG, "Response error=" + new Gson().toJson(response.errorBody()));
                            if (isAdded() && !getActivity().isFinishing()) {
                                showLoginError(AppEntry.getContext().getString(R.string.login_auth_failed));
                            }
                        }
                    }
                    catch (Exception expt) {
                        Log.e(TAG, "Error on login response", expt);
                        buttonSwitch.setChecked(!buttonSwitch.isChecked());
                        SharedPreferenceUtil.setPreferenceBoolean(getActivity(), IS_FINGER_PRINT_ENABLED, false);
                        if (isAdded() && !getActivity().isFinishing()) {
                            showLoginError(AppEntry.getContext().getString(R.string.generic_load_error));
                        }

                    }
                }
            }
        });

    }

    /**
     * Swaps any dialog on screen for a single-button alert titled with the login-failed string.
     * Nothing is shown once the fragment is detached or its activity is finishing.
     */
    private void showLoginError(String errorMessage) {
        if (isAdded() && !getActivity().isFinishing()) {
            AppAlertDialog.dismissAlertIfShowing();
            AppAlertDialog.createGenericAlertWithDismissButton(getActivity(), AppEntry.getContext().getString(R.string.login_failed_alert_title), errorMessage, AppEntry.getContext().getString(R.string.ok));
            AppAlertDialog.showDialogIfNotShowing();
        }
    }

    /**
     * Shows a short snackbar on the fragment's root view. Nothing appears when the view is gone,
     * and an exception raised while building it is logged rather than thrown.
     */
    public final void showSnackbar(final String message) {

        try {
            if (getView() != null) {
                Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT)
                        .setAction(R.string.retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Used when confirming the password dialog finds no stored user name.
     */
    void showMessage(String message) {
        showSnackbar(message);
    }


}
